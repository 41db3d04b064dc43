/*
 * Backend stand-in: rent bills, meter readings, rent collection and income.
 * Routes under /jzero/zf/bill/ are the landlord's, their twins under /jzero/zf/managers/ a manager's; both work on the
 * buildings of HosterRoutes.Scope. A bill is made for the current month of a rented room (isRenting 1, renterId).
 *
 * Row keys of the table bills (TenantRoutes reads them; the tenant pays them):
 *   id (the logId), userId (the tenant), roomId, buildId, hostId (the landlord), roomNo, orderYear, orderMonth (numbers),
 *   orderDate (yyyy-MM-dd the bill was sent), finishDate (MM-dd when paid, else ""), payState YES / NO, payType WX / ZFB /
 *   UNION (when paid), isOverTime YES / NO, lastTon, thisTon, useTon, lastEnergy, thisEnergy, useEnergy (whole
 *   readings), monthRent, propertyFee, waterFee, energyFee, otherFee, pledgeMoney, totalFee (amounts, 2 places),
 *   otherFeeList (JSON text [{name, fee}]), urgeCount, createdTime.
 * Amounts: waterFee = useTon x the building's waterFee, energyFee = useEnergy x its energyFee (half up to 2 places),
 * totalFee = monthRent + propertyFee + otherFee + waterFee + energyFee + pledgeMoney.
 * Its own table meters: one row per room and month (id, roomId, buildId, date yyyy-MM, lastTon, thisTon, tonLogged,
 * lastEnergy, thisEnergy, energyLogged); a month's last readings are the previous month's this readings.
 * Notices to the tenant: type "2", otherFlag 1, ywId (the logId), roomId, isPay, on a bill sent and on a reminder.
 */
package com.elremex.pickmelive.backend;

import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Registers each landlord handler twice through both, once with a landlord Scope and once with a
 * manager Scope, so every query only sees bills whose buildId is in that scope's buildings. Bills
 * are built or rebuilt in one place, send, which batchSend and rentDetailSend call. It merges fees
 * with the request's charges, then computes amounts from a meter row that meterOrNew finds or
 * starts. A new meter row is stored only when it is first saved. Months are compared as yyyy-MM
 * text. monthPowerInput checks every reading, and batchSend looks up every room, before either one
 * writes anything.
 */
final class BillRoutes {
    static final String BILL = "/jzero/zf/bill/";
    /** A room without a tenant, or a bill already paid. */
    static final int WRONG_STATE = 20031;
    /** Meter readings that go backwards. */
    static final int BAD_READING = 20040;

    private BillRoutes() {
    }

    interface Handler {
        Object handle(Call call, HosterRoutes.Scope scope) throws Exception;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // everything the caller's buildings took in
        server.route(BILL + "getSumIncome", call -> {
            HosterRoutes.Scope scope = HosterRoutes.anyRole(store, call);
            HosterRoutes.self(call, "hostId", scope);
            return Rows.of("sum", sum(paid(bills(store, scope)), "totalFee"));
        });
        // this month's paid bills by part and by channel
        both(server, BILL, "getIncomeDetail", (call, scope) -> {
            HosterRoutes.self(call, scope.manager ? "managerId" : "hostId", scope);
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            return Rows.of("detail", incomeDetail(paid(bills(store, scope).stream()
                    .filter(bill -> month.equals(date(bill))).collect(Collectors.toList()))));
        });
        // the months of a building's bills, and one month's paid bills
        both(server, BILL, "getBuildDate", (call, scope) -> {
            HosterRoutes.self(call, scope.manager ? "managerId" : "hostId", scope);
            TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
            buildingBills(store, scope, call.need("buildingId")).forEach(bill -> months.add(date(bill)));
            return Rows.of("list", new ArrayList<>(months));
        });
        both(server, BILL, "getBuildMonthIncomes", (call, scope) -> {
            String month = month(call);
            List<Map<String, Object>> bills = paid(buildingBills(store, scope, call.need("buildingId")).stream()
                    .filter(bill -> month.equals(date(bill))).collect(Collectors.toList()));
            bills.sort(Comparator.comparing(bill -> Rows.asString(bill.get("finishDate"))));
            return Rows.of("monthTotalIncome", sum(bills, "totalFee"), "list", bills.stream().map(bill -> Rows.of(
                    "totalFee", bill.get("totalFee"), "roomNo", bill.get("roomNo"),
                    "rentDate", bill.get("orderYear") + "-" + bill.get("finishDate"))).collect(Collectors.toList()));
        });
        // how many rooms paid and did not pay
        both(server, BILL, "payStatistic", (call, scope) -> {
            HosterRoutes.self(call, scope.manager ? "managerId" : "hostId", scope);
            String month = month(call);
            List<Map<String, Object>> bills = bills(store, scope).stream().filter(bill -> month.equals(date(bill)))
                    .collect(Collectors.toList());
            int payCount = paid(bills).size();
            return Rows.of("payCount", String.valueOf(payCount), "nopayCount", String.valueOf(bills.size() - payCount));
        });
        both(server, BILL, "rentStatistic", (call, scope) -> {
            HosterRoutes.self(call, scope.manager ? "managerId" : "hostId", scope);
            String year = call.need("year");
            if (!year.matches("\\d{4}")) {
                throw new ApiError(ApiError.BAD_PARAM, "年份格式不正确");
            }
            List<String> rentRooms = new ArrayList<>();
            List<String> nonRooms = new ArrayList<>();
            List<Map<String, Object>> bills = bills(store, scope);
            for (int month = 1; month <= 12; month++) {
                String date = String.format("%s-%02d", year, month);
                List<Map<String, Object>> inMonth = bills.stream().filter(bill -> date.equals(date(bill))).collect(Collectors.toList());
                int payCount = paid(inMonth).size();
                rentRooms.add(String.valueOf(payCount));
                nonRooms.add(String.valueOf(inMonth.size() - payCount));
            }
            return Rows.of("rentRooms", rentRooms, "nonRooms", nonRooms);
        });
        // the rooms that paid, or did not
        both(server, BILL, "getPayStatusRoomsInfo", (call, scope) -> {
            String month = month(call);
            boolean wantPaid = call.num("isRent") == 1;
            if (!wantPaid && call.num("isRent") != 2) {
                throw new ApiError(ApiError.BAD_PARAM, "缺少参数 isRent");
            }
            return Rows.of("list", buildingBills(store, scope, call.need("buildingId")).stream()
                    .filter(bill -> month.equals(date(bill)) && "YES".equals(bill.get("payState")) == wantPaid)
                    .map(bill -> {
                        Map<String, Object> tenant = store.get("users", bill.get("userId"));
                        return Rows.of("logId", Rows.asString(bill.get("id")), "roomId", Rows.asString(bill.get("roomId")),
                                "roomNo", bill.get("roomNo"), "userId", Rows.asString(bill.get("userId")),
                                "userPhone", tenant == null ? "" : tenant.get("userPhone"), "monthRent", bill.get("monthRent"),
                                "propertyFee", bill.get("propertyFee"), "waterFee", bill.get("waterFee"),
                                "energyFee", bill.get("energyFee"), "otherFee", bill.get("otherFee"), "totalFee", bill.get("totalFee"));
                    }).collect(Collectors.toList()));
        });
        both(server, BILL, "oneKeyUrgeRent", (call, scope) -> {
            String month = month(call);
            List<Map<String, Object>> unpaid = buildingBills(store, scope, call.need("buildingId")).stream()
                    .filter(bill -> month.equals(date(bill)) && !"YES".equals(bill.get("payState"))).collect(Collectors.toList());
            if (unpaid.isEmpty()) {
                throw new ApiError(ApiError.NO_DATA, "暂无未交房间");
            }
            for (Map<String, Object> bill : unpaid) {
                bill.put("urgeCount", Rows.asLong(bill.get("urgeCount")) + 1);
                notifyTenant(store, bill, "催缴房租", "请尽快缴纳");
            }
            return null;
        });
        // the bill of one of the caller's rooms, with the tenant to call or message
        for (String prefix : new String[]{HosterRoutes.HOSTER, HosterRoutes.MANAGERS}) {
            boolean manager = HosterRoutes.MANAGERS.equals(prefix);
            server.route(prefix + "getMonthRentInfo", call -> {
                HosterRoutes.Scope scope = new HosterRoutes.Scope(store, call.user(), manager);
                Map<String, Object> bill = store.get("bills", call.need("logId"));
                if (bill == null) {
                    throw new ApiError(ApiError.NO_DATA, "账单不存在");
                }
                scope.room(bill.get("roomId"));
                Map<String, Object> info = new LinkedHashMap<>(bill);
                info.put("logId", Rows.asString(bill.get("id")));
                List<Map<String, Object>> linkMans = new ArrayList<>();
                Map<String, Object> tenant = store.get("users", bill.get("userId"));
                if (tenant != null) {
                    linkMans.add(Rows.of("userId", Rows.asString(tenant.get("id")), "phone", tenant.get("userPhone"),
                            "userName", tenant.get("userName") != null ? tenant.get("userName") : tenant.get("nickName"), "type", "zk"));
                }
                return Rows.of("info", info, "linkMans", linkMans);
            });
        }
        // the rented rooms to bill, with or without this month's readings
        both(server, BILL, "getBuildRoomsToBill", (call, scope) -> {
            String month = now();
            List<Map<String, Object>> hasLog = new ArrayList<>();
            List<Map<String, Object>> noLog = new ArrayList<>();
            for (Map<String, Object> room : rented(scope, call.need("buildingId"))) {
                if (bill(store, room, month) != null) {
                    continue;
                }
                Map<String, Object> meter = meter(store, room, month);
                boolean logged = meter != null && "YES".equals(meter.get("tonLogged")) && "YES".equals(meter.get("energyLogged"));
                (logged ? hasLog : noLog).add(Rows.of("roomId", Rows.asString(room.get("id")), "roomNo", room.get("roomNo"),
                        "buildId", Rows.asString(room.get("buildId")), "hostId", Rows.asString(room.get("hosterId")),
                        "isLog", logged ? "YES" : "NO"));
            }
            return Rows.of("hasLog", hasLog, "noLog", noLog);
        });
        server.route(BILL + "batchRentDetailSendForApp", call -> batchSend(store, call, false));
        server.route(HosterRoutes.MANAGERS + "batchRentDetailSendForApp", call -> batchSend(store, call, true));
        // the rented rooms to log meter readings for
        both(server, BILL, "getBuildRoomsToLog", (call, scope) -> {
            String month = now();
            String roomNo = call.str("roomNo");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> room : rented(scope, call.need("buildingId"))) {
                if (!Rows.asString(room.get("roomNo")).contains(roomNo)) {
                    continue;
                }
                Map<String, Object> meter = meterOrNew(store, room, month);
                list.add(Rows.of("logId", meter.containsKey("id") ? Rows.asString(meter.get("id")) : null,
                        "rId", meter.containsKey("id") ? Rows.asString(meter.get("id")) : null,
                        "roomId", Rows.asString(room.get("id")), "roomNo", room.get("roomNo"), "buildId", Rows.asString(room.get("buildId")),
                        "lastTon", meter.get("lastTon"), "thisTon", meter.get("thisTon"),
                        "lastEnergy", meter.get("lastEnergy"), "thisEnergy", meter.get("thisEnergy")));
            }
            return Rows.of("list", list);
        });
        both(server, BILL, "monthPowerInput", (call, scope) -> {
            long type = call.num("type");
            if (type != 1 && type != 2) {
                throw new ApiError(ApiError.BAD_PARAM, "缺少参数 type");
            }
            List<Object> infos = call.list("powerInfos");
            if (infos.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "缺少参数 powerInfos");
            }
            String month = now();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object item : infos) {
                @SuppressWarnings("unchecked") Map<String, Object> info = (Map<String, Object>) item;
                Map<String, Object> room = scope.room(info.get("roomId"));
                long last = Rows.asLong(info.get("lastPower"));
                long now = Rows.asLong(info.get("thisPower"));
                if (now < last || last < 0) {
                    throw new ApiError(BAD_READING, "房间" + room.get("roomNo") + "的本次数不能比上次数小");
                }
                rows.add(Rows.of("room", room, "last", last, "this", now));
            }
            for (Map<String, Object> row : rows) {
                @SuppressWarnings("unchecked") Map<String, Object> room = (Map<String, Object>) row.get("room");
                Map<String, Object> meter = meterOrNew(store, room, month);
                String kind = type == 1 ? "Ton" : "Energy";
                meter.put("last" + kind, row.get("last"));
                meter.put("this" + kind, row.get("this"));
                meter.put(type == 1 ? "tonLogged" : "energyLogged", "YES");
                if (!meter.containsKey("id")) {
                    store.insert("meters", meter);
                }
            }
            return null;
        });
        // one room's bill (and the unit prices the tenant's bill screen shows)
        for (String prefix : new String[]{BILL, HosterRoutes.MANAGERS}) {
            server.route(prefix + "roomRentDetail", call -> {
                Map<String, Object> room = roomOfCaller(store, call, HosterRoutes.MANAGERS.equals(prefix));
                if (Rows.asLong(room.get("buildId")) != Rows.asLong(call.need("buildingId"))) {
                    throw new ApiError(ApiError.BAD_PARAM, "房间不在该楼栋");
                }
                return preview(store, room);
            });
        }
        both(server, BILL, "rentDetailSend", (call, scope) -> {
            if (call.has("hostId")) {
                HosterRoutes.self(call, "hostId", scope);
            }
            Map<String, Object> room = scope.room(call.need("roomId"));
            Map<String, Object> meter = meterOrNew(store, room, now());
            long lastTon = call.has("lastTon") ? call.num("lastTon") : Rows.asLong(meter.get("lastTon"));
            long thisTon = call.has("thisTon") ? call.num("thisTon") : lastTon;
            long lastEnergy = call.has("lastEnergy") ? call.num("lastEnergy") : Rows.asLong(meter.get("lastEnergy"));
            long thisEnergy = call.has("thisEnergy") ? call.num("thisEnergy") : lastEnergy;
            if (thisTon < lastTon || thisEnergy < lastEnergy) {
                throw new ApiError(BAD_READING, "本次数不能比上次数小");
            }
            if (call.has("logId")) {
                Map<String, Object> bill = store.get("bills", call.str("logId"));
                if (bill == null || Rows.asLong(bill.get("roomId")) != Rows.asLong(room.get("id"))) {
                    throw new ApiError(ApiError.BAD_PARAM, "账单与房间不符");
                }
            }
            Map<String, Object> readings = Rows.of("lastTon", lastTon, "thisTon", thisTon, "tonLogged", "YES",
                    "lastEnergy", lastEnergy, "thisEnergy", thisEnergy, "energyLogged", "YES");
            send(store, room, Rows.of("monthRent", money(call.need("monthRent")), "propertyFee", money(call.str("propertyFee")),
                    "otherFee", money(call.str("otherFee"))), readings);
            meter.putAll(readings);
            if (!meter.containsKey("id")) {
                store.insert("meters", meter);
            }
            return null;
        });
    }

    /** The landlord route and its managers twin. */
    private static void both(BackendServer server, String landlordPrefix, String name, Handler handler) {
        server.route(landlordPrefix + name, call -> handler.handle(call, new HosterRoutes.Scope(server.store, call.user(), false)));
        server.route(HosterRoutes.MANAGERS + name, call -> handler.handle(call, new HosterRoutes.Scope(server.store, call.user(), true)));
    }

    /** The month a request asks about (yyyy-MM). */
    private static String month(Call call) {
        String month = call.need("date");
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw new ApiError(ApiError.BAD_PARAM, "日期格式不正确");
        }
        return month;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /** The month of a bill (yyyy-MM). */
    static String date(Map<String, Object> bill) {
        return String.format("%d-%02d", Rows.asLong(bill.get("orderYear")), Rows.asLong(bill.get("orderMonth")));
    }

    private static List<Map<String, Object>> bills(Store store, HosterRoutes.Scope scope) {
        List<Long> buildings = scope.buildings().stream().map(b -> Rows.asLong(b.get("id"))).collect(Collectors.toList());
        return store.find("bills", bill -> buildings.contains(Rows.asLong(bill.get("buildId"))));
    }

    private static List<Map<String, Object>> buildingBills(Store store, HosterRoutes.Scope scope, String buildingId) {
        long id = Rows.asLong(scope.building(buildingId).get("id"));
        List<Map<String, Object>> bills = store.find("bills", bill -> Rows.asLong(bill.get("buildId")) == id);
        bills.sort(Comparator.comparing(bill -> Rows.asString(bill.get("roomNo"))));
        return bills;
    }

    private static List<Map<String, Object>> paid(List<Map<String, Object>> bills) {
        return bills.stream().filter(bill -> "YES".equals(bill.get("payState"))).collect(Collectors.toList());
    }

    static BigDecimal money(Object value) {
        return (value == null || "".equals(Rows.asString(value).trim()) ? BigDecimal.ZERO
                : new BigDecimal(Rows.asString(value).trim())).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal sum(List<Map<String, Object>> bills, String key) {
        return bills.stream().map(bill -> money(bill.get(key))).reduce(BigDecimal.ZERO.setScale(2), BigDecimal::add);
    }

    /** Sums by part and channel; a share (percent, 2 places) only when there is income to share. */
    static Map<String, Object> incomeDetail(List<Map<String, Object>> paid) {
        BigDecimal total = sum(paid, "totalFee");
        BigDecimal rent = sum(paid, "monthRent");
        Map<String, Object> detail = Rows.of("totalIncome", total, "rentIncome", rent, "pledgeIncome", sum(paid, "pledgeMoney"),
                "propertyIncome", sum(paid, "propertyFee"), "waterIncome", sum(paid, "waterFee"),
                "energyIncome", sum(paid, "energyFee"), "otherIncome", sum(paid, "otherFee"));
        Map<String, BigDecimal> channels = new LinkedHashMap<>();
        for (String[] channel : new String[][]{{"WX", "wx"}, {"ZFB", "zfb"}, {"UNION", "union"}}) {
            BigDecimal amount = sum(paid.stream().filter(bill -> channel[0].equals(bill.get("payType"))).collect(Collectors.toList()), "totalFee");
            detail.put(channel[1] + "PayIncome", amount);
            channels.put(channel[1] + "Pre", amount);
        }
        if (total.signum() > 0) {
            detail.put("rentPre", share(rent, total));
            detail.put("otherPre", share(total.subtract(rent), total));
            channels.forEach((key, amount) -> detail.put(key, share(amount, total)));
        }
        return detail;
    }

    private static BigDecimal share(BigDecimal part, BigDecimal total) {
        return part.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP);
    }

    /** The rented rooms of one of the caller's buildings. */
    private static List<Map<String, Object>> rented(HosterRoutes.Scope scope, String buildingId) {
        return scope.rooms(buildingId).stream().filter(HosterRoutes::renting).collect(Collectors.toList());
    }

    private static Map<String, Object> bill(Store store, Map<String, Object> room, String month) {
        return store.first("bills", bill -> HosterRoutes.same(bill.get("roomId"), room.get("id")) && month.equals(date(bill)));
    }

    private static Map<String, Object> meter(Store store, Map<String, Object> room, String month) {
        return store.first("meters", meter -> HosterRoutes.same(meter.get("roomId"), room.get("id")) && month.equals(meter.get("date")));
    }

    /** The month's readings of a room, or a new (not yet stored) row starting from the latest earlier readings. */
    private static Map<String, Object> meterOrNew(Store store, Map<String, Object> room, String month) {
        Map<String, Object> meter = meter(store, room, month);
        if (meter != null) {
            return meter;
        }
        Map<String, Object> before = store.find("meters", row -> HosterRoutes.same(row.get("roomId"), room.get("id"))
                && Rows.asString(row.get("date")).compareTo(month) < 0).stream()
                .max(Comparator.comparing(row -> Rows.asString(row.get("date")))).orElse(null);
        long ton = before == null ? 0 : Rows.asLong(before.get("thisTon"));
        long energy = before == null ? 0 : Rows.asLong(before.get("thisEnergy"));
        return Rows.of("roomId", room.get("id"), "buildId", room.get("buildId"), "date", month, "lastTon", ton, "thisTon", ton,
                "tonLogged", "NO", "lastEnergy", energy, "thisEnergy", energy, "energyLogged", "NO");
    }

    /** The room's charges: rent of the lease (else of the room), the building's fees and unit prices. */
    private static Map<String, Object> fees(Store store, Map<String, Object> room) {
        Map<String, Object> building = store.get("buildings", room.get("buildId"));
        Map<String, Object> contract = store.first("contracts", c -> HosterRoutes.same(c.get("roomId"), room.get("id"))
                && HosterRoutes.same(c.get("userId"), room.get("renterId")) && "SIGNED".equals(c.get("status")));
        Object rent = contract != null && contract.get("monthRent") != null ? contract.get("monthRent") : room.get("monthRent");
        List<Map<String, Object>> others = new ArrayList<>();
        Object otherFee = building.get("otherFeeList") != null ? building.get("otherFeeList") : building.get("otherFee");
        List<?> items = otherFee instanceof List ? (List<?>) otherFee
                : otherFee == null || "".equals(otherFee) ? new ArrayList<>() : (List<?>) Rows.value(JsonParser.parseString(Rows.asString(otherFee)));
        BigDecimal otherSum = BigDecimal.ZERO.setScale(2);
        for (Object item : items) {
            @SuppressWarnings("unchecked") Map<String, Object> fee = (Map<String, Object>) item;
            others.add(Rows.of("name", fee.get("name"), "fee", money(fee.get("fee"))));
            otherSum = otherSum.add(money(fee.get("fee")));
        }
        return Rows.of("monthRent", money(rent), "propertyFee", money(building.get("propertyFee")), "otherFee", otherSum,
                "otherFeeDetail", others, "otherFeeList", BackendServer.GSON.toJson(others),
                "tonPerFee", money(building.get("waterFee")), "energyPerFee", money(building.get("energyFee")));
    }

    /** The room of a roomRentDetail request: the one the caller rents, else one of the caller's (landlord or manager). */
    private static Map<String, Object> roomOfCaller(Store store, Call call, boolean manager) {
        Map<String, Object> room = store.get("rooms", call.need("roomId"));
        if (!manager && room != null && HosterRoutes.same(room.get("renterId"), call.user().get("id"))) {
            return room;
        }
        return (manager ? new HosterRoutes.Scope(store, call.user(), true) : HosterRoutes.anyRole(store, call)).room(call.str("roomId"));
    }

    /** What this month's bill of the room comes to (MakeBillDetailBean). */
    private static Map<String, Object> preview(Store store, Map<String, Object> room) {
        Map<String, Object> fees = fees(store, room);
        Map<String, Object> bill = bill(store, room, now());
        Map<String, Object> meter = meterOrNew(store, room, now());
        Map<String, Object> amounts = amounts(fees, meter);
        return Rows.of("logId", bill == null ? null : Rows.asString(bill.get("id")),
                "roomId", Rows.asString(room.get("id")), "lastTon", meter.get("lastTon"), "thisTon", meter.get("thisTon"),
                "lastEnergy", meter.get("lastEnergy"), "thisEnergy", meter.get("thisEnergy"),
                "tonPerFee", fees.get("tonPerFee"), "energyPerFee", fees.get("energyPerFee"),
                "monthRent", fees.get("monthRent"), "propertyFee", fees.get("propertyFee"),
                "otherFee", Rows.asString(fees.get("otherFee")), "otherFeeDetail", fees.get("otherFeeDetail"),
                "useTon", amounts.get("useTon"), "useEnergy", amounts.get("useEnergy"),
                "useTonFee", amounts.get("waterFee"), "useEnergyFee", amounts.get("energyFee"),
                "waterFee", amounts.get("waterFee"), "energyFee", amounts.get("energyFee"), "totalFee", amounts.get("totalFee"));
    }

    /** Use and fees from the readings, and the total (see the header). */
    static Map<String, Object> amounts(Map<String, Object> fees, Map<String, Object> meter) {
        long useTon = Rows.asLong(meter.get("thisTon")) - Rows.asLong(meter.get("lastTon"));
        long useEnergy = Rows.asLong(meter.get("thisEnergy")) - Rows.asLong(meter.get("lastEnergy"));
        BigDecimal water = money(fees.get("tonPerFee")).multiply(BigDecimal.valueOf(useTon)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal energy = money(fees.get("energyPerFee")).multiply(BigDecimal.valueOf(useEnergy)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = money(fees.get("monthRent")).add(money(fees.get("propertyFee"))).add(money(fees.get("otherFee")))
                .add(money(fees.get("pledgeMoney"))).add(water).add(energy);
        return Rows.of("useTon", useTon, "useEnergy", useEnergy, "waterFee", water, "energyFee", energy, "totalFee", total);
    }

    /** Sends the bills of the current month for the rooms given, from their fees and this month's readings. */
    private static Object batchSend(Store store, Call call, boolean manager) {
        HosterRoutes.Scope scope = new HosterRoutes.Scope(store, call.user(), manager);
        List<Object> roomIds = call.list("roomIds");
        if (roomIds.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数 roomIds");
        }
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Object id : roomIds) {
            rooms.add(scope.room(id));
        }
        for (Map<String, Object> room : rooms) {
            Map<String, Object> bill = bill(store, room, now());
            if (bill == null || !"YES".equals(bill.get("payState"))) {
                send(store, room, Rows.of(), meterOrNew(store, room, now()));
            }
        }
        return null;
    }

    /** Makes (or remakes, while unpaid) the room's bill of the current month and tells the tenant; charges replace the room's fees. */
    private static Map<String, Object> send(Store store, Map<String, Object> room, Map<String, Object> charges, Map<String, Object> meter) {
        if (!HosterRoutes.renting(room) || room.get("renterId") == null) {
            throw new ApiError(WRONG_STATE, "房间" + room.get("roomNo") + "暂无租客");
        }
        Map<String, Object> fees = fees(store, room);
        fees.putAll(charges);
        Map<String, Object> amounts = amounts(fees, meter);
        Date today = new Date();
        Map<String, Object> bill = bill(store, room, now());
        if (bill != null && "YES".equals(bill.get("payState"))) {
            throw new ApiError(WRONG_STATE, "该账单已缴清");
        }
        boolean isNew = bill == null;
        if (isNew) {
            bill = Rows.of("userId", Rows.asLong(room.get("renterId")), "roomId", room.get("id"), "buildId", room.get("buildId"),
                    "hostId", room.get("hosterId"), "roomNo", room.get("roomNo"),
                    "orderYear", Long.parseLong(new SimpleDateFormat("yyyy").format(today)),
                    "orderMonth", Long.parseLong(new SimpleDateFormat("MM").format(today)),
                    "finishDate", "", "payState", "NO", "payType", "", "isOverTime", "NO", "urgeCount", 0L, "createdTime", Rows.now());
        }
        bill.putAll(Rows.of("orderDate", new SimpleDateFormat("yyyy-MM-dd").format(today),
                "lastTon", meter.get("lastTon"), "thisTon", meter.get("thisTon"), "useTon", amounts.get("useTon"),
                "lastEnergy", meter.get("lastEnergy"), "thisEnergy", meter.get("thisEnergy"), "useEnergy", amounts.get("useEnergy"),
                "monthRent", money(fees.get("monthRent")), "propertyFee", money(fees.get("propertyFee")),
                "waterFee", amounts.get("waterFee"), "energyFee", amounts.get("energyFee"), "otherFee", money(fees.get("otherFee")),
                "otherFeeList", fees.get("otherFeeList"), "pledgeMoney", money(fees.get("pledgeMoney")), "totalFee", amounts.get("totalFee")));
        if (isNew) {
            store.insert("bills", bill);
        }
        notifyTenant(store, bill, "账单通知", "请按时缴纳");
        return bill;
    }

    private static void notifyTenant(Store store, Map<String, Object> bill, String title, String ask) {
        Map<String, Object> building = store.get("buildings", bill.get("buildId"));
        String content = String.format("您%s栋%s号房间%d年%d月的房租账单合计￥%s，%s", building.get("buildNo"), bill.get("roomNo"),
                Rows.asLong(bill.get("orderYear")), Rows.asLong(bill.get("orderMonth")), bill.get("totalFee"), ask);
        store.notify(bill.get("userId"), "2", title, content, Rows.of("otherFlag", 1, "ywId", Rows.asString(bill.get("id")),
                "roomId", Rows.asString(bill.get("roomId")), "isPay", "YES".equals(bill.get("payState")) ? 1 : 0));
    }
}
