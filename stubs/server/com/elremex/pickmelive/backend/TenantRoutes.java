/*
 * Backend stand-in: booking, coupons, orders, signing, contracts, co-residents and move-out of a tenant.
 *
 * Rows this file writes (other areas read them with these keys):
 *   orders     id, userId, roomId, room_no, room_name, mate_url, created_time, order_status ("UNPAID" until
 *              Alipay reports it; then "0" paid, "1" offer won, "2" refunded, "3" refund pending), original_cost,
 *              sale, platform_sale, sale_total, amount_pay, couponId, outTradeNo
 *   coupons    the CouponListBean keys: id, coupon_id, user_id, coupon_name, type ("0" amount off, "1" discount),
 *              reduce_amount, discount, order_amount, suit_type, coupon_state ("0" unused, "1" used, "2" expired),
 *              valid_begin_time, valid_end_time (yyyy-MM-dd)
 *   contracts  id, contractNo, userId, roomId, buildId, hostId, cashType, monthRent, pledgeMoney, firstRent, totalFee,
 *              personNum, tenancyTerm, checkinDate, signTime, expireDate, status UNPAID / SIGNED (the lease runs while
 *              the room's renterId is the user),
 *              contractFile (URL of its PDF), createdTime
 *   renters    the people of a rented room, RoomPersonsBean.MsgBean keys: id, userId, contractId, roomId, buildId, personType
 *              (1 the signer, 2 a co-resident), signUser, userPhone, homeAddr, idNumber, idFrontImg, idBackImg, isThrow
 *   retreats   id (the throwId), userId, roomId, buildId, hostId, contractId, status APPLY / AGREED / CANCELED,
 *              toThrowTime (when the landlord's 24 hours end), createdTime
 *   contractNos  the contract numbers issued: id, userId, contractNo
 *   payments   id, outTradeNo, kind ORDER / SIGN / RENT, refId (the order, contract or bill id), userId, amount,
 *              status WAIT / PAID
 * Rows it reads: rooms and buildings (HosterRoutes: hosterId or hostId, buildId, isRenting, renterId, status,
 * monthRent, monthSale, cashType ...), users (roomId, userRoles, generalChecked), and bills (BillRoutes):
 *   id (the logId), userId, roomId, buildId, hostId, roomNo, orderYear, orderMonth, orderDate (yyyy-MM-dd),
 *   finishDate (MM-dd), payState YES / NO, payType, isOverTime, lastTon, thisTon, useTon, lastEnergy, thisEnergy,
 *   useEnergy, monthRent, propertyFee, waterFee, energyFee, otherFee, otherFeeList, pledgeMoney, totalFee.
 * A payment becomes paid only through alipayNotify, what Alipay's notice to the server does (tests call it).
 */
package com.elremex.pickmelive.backend;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class TenantRoutes {
    static final int NOT_FREE = 20030;
    static final int NOT_VERIFIED = 20031;
    static final int WRONG_AMOUNT = 20032;
    static final int ALREADY_PAID = 20033;
    static final int NOT_PAID = 20034;
    static final int RENT_OWED = 20035;
    /** Codes the app checks: nothing read from the ID card, a move-out already applied for. */
    static final int ID_NOT_READ = 20022;
    static final int RETREAT_PENDING = 20038;

    private TenantRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/jzero/admin/manage/coupon/getCouponListById", call -> {
            long userId = me(call);
            return Rows.of("couponList", coupons(store, userId));
        });
        server.route("/jzero/admin/manage/coupon/getCouponUserListById", call -> {
            long userId = me(call);
            BigDecimal price = money(call.params.get("price"));
            List<Map<String, Object>> available = new ArrayList<>();
            List<Map<String, Object>> unavailable = new ArrayList<>();
            for (Map<String, Object> coupon : coupons(store, userId)) {
                if ("1".equals(coupon.get("coupon_state"))) {
                    continue;
                }
                (usable(coupon, price, call.str("types")) ? available : unavailable).add(coupon);
            }
            return Rows.of("availablList", available, "unAvailablList", unavailable);
        });
        server.route("/jzero/admin/manage/coupon/getCouponPayListById", call -> {
            long userId = me(call);
            List<Map<String, Object>> orders = store.find("orders", o -> Rows.asLong(o.get("userId")) == userId
                    && !"UNPAID".equals(o.get("order_status")));
            orders.sort(Comparator.comparing((Map<String, Object> o) -> Rows.asLong(o.get("id"))).reversed());
            return Rows.of("payList", orders);
        });
        server.route("/jzero/pay/activity/aliPay", call -> {
            long userId = me(call);
            Map<String, Object> room = freeRoom(store, call.need("roomId"));
            BigDecimal original = money(room.get("monthRent"));
            BigDecimal sale = room.get("monthSale") == null ? original : money(room.get("monthSale"));
            BigDecimal off = BigDecimal.ZERO;
            Map<String, Object> coupon = null;
            if (call.has("couponId")) {
                coupon = store.first("coupons", c -> call.str("couponId").equals(Rows.asString(c.get("coupon_id")))
                        && Rows.asLong(c.get("user_id")) == userId);
                if (coupon == null || "1".equals(coupon.get("coupon_state")) || !usable(coupon, sale, "1")) {
                    throw new ApiError(ApiError.BAD_PARAM, "优惠券不可用");
                }
                off = couponOff(coupon, sale);
            }
            if (store.first("orders", o -> Rows.asLong(o.get("userId")) == userId && Rows.asLong(o.get("roomId")) == Rows.asLong(room.get("id"))
                    && !"UNPAID".equals(o.get("order_status"))) != null) {
                throw new ApiError(ALREADY_PAID, "您已抢过该房源");
            }
            BigDecimal pay = sale.subtract(off);
            checkAmount(call, "originalCost", original);
            checkAmount(call, "sale", sale);
            checkAmount(call, "saleTotal", original.subtract(sale).add(off));
            checkAmount(call, "amountPay", pay);
            if (coupon != null) {
                checkAmount(call, "platformSale", off);
            }
            Map<String, Object> order = store.insert("orders", Rows.of("userId", userId, "roomId", room.get("id"),
                    "room_no", room.get("roomNo"), "room_name", call.str("roomName"), "mate_url", firstPicture(room),
                    "created_time", Rows.now(), "order_status", "UNPAID", "original_cost", original, "sale", sale,
                    "platform_sale", off, "sale_total", original.subtract(sale).add(off), "amount_pay", pay,
                    "couponId", coupon == null ? null : coupon.get("coupon_id")));
            return alipayOrder(store, "ORDER", order, userId, pay, "抢单 " + room.get("roomNo"));
        });

        server.route("/jzero/zf/renter/toSign", call -> {
            long userId = me(call);
            if (currentContract(store, userId) != null) {
                throw new ApiError(NOT_FREE, "您已经租了房间");
            }
            Map<String, Object> room = freeRoom(store, call.need("roomId"));
            if (Rows.asLong(hostOf(room)) == userId) {
                throw new ApiError(NOT_FREE, "不能租自己的房间");
            }
            Map<String, Object> building = store.get("buildings", room.get("buildId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("buildAudit", building != null && "HASPASS".equals(building.get("status")) ? 0 : 1);
            return answer;
        });
        server.route("/jzero/pay/sign/aliPay", call -> {
            long userId = me(call);
            Map<String, Object> user = call.user();
            if (!"HASPASS".equals(user.get("generalChecked"))) {
                throw new ApiError(NOT_VERIFIED, "请先完成实名认证");
            }
            if (currentContract(store, userId) != null) {
                throw new ApiError(NOT_FREE, "您已经租了房间");
            }
            Map<String, Object> room = freeRoom(store, call.need("roomId"));
            if (Rows.asLong(call.need("buildId")) != Rows.asLong(room.get("buildId"))
                    || Rows.asLong(call.need("hostId")) != Rows.asLong(hostOf(room))) {
                throw new ApiError(ApiError.BAD_PARAM, "房间信息不符");
            }
            BigDecimal rent = money(room.get("monthRent"));
            String cashType = Rows.asString(room.get("cashType"));
            if (!cashType.equals(call.str("cashType"))) {
                throw new ApiError(ApiError.BAD_PARAM, "押金方式不符");
            }
            checkAmount(call, "monthRent", rent);
            BigDecimal pledge = rent.multiply(new BigDecimal("CASHTWO".equals(cashType) ? 2 : "CASHTHREE".equals(cashType) ? 3 : 1));
            checkAmount(call, "pledgeMoney", pledge);
            int months = (int) Rows.asLong(call.need("tenancyTerm"));
            if (months < 1 || Rows.asLong(call.need("personNum")) < 1) {
                throw new ApiError(ApiError.BAD_PARAM, "租期和入住人数至少为1");
            }
            Date checkin = day(call.need("checkinDate"));
            if (checkin.before(day(new SimpleDateFormat("yyyy-MM-dd").format(new Date())))) {
                throw new ApiError(ApiError.BAD_PARAM, "入住日期不能早于今天");
            }
            BigDecimal firstRent = firstRent(rent, checkin);
            Map<String, Object> contract = store.first("contracts", c -> Rows.asLong(c.get("userId")) == userId
                    && Rows.asLong(c.get("roomId")) == Rows.asLong(room.get("id")) && "UNPAID".equals(c.get("status")));
            if (contract == null) {
                contract = store.insert("contracts", Rows.of("userId", userId, "roomId", room.get("id"), "status", "UNPAID",
                        "createdTime", Rows.now()));
            }
            Calendar expire = Calendar.getInstance();
            expire.setTime(checkin);
            expire.add(Calendar.MONTH, months);
            contract.putAll(Rows.of("buildId", room.get("buildId"), "hostId", hostOf(room), "cashType", cashType,
                    "monthRent", rent, "pledgeMoney", pledge, "firstRent", firstRent, "totalFee", firstRent.add(pledge),
                    "personNum", Rows.asLong(call.str("personNum")), "tenancyTerm", months, "checkinDate", call.str("checkinDate"),
                    "signTime", call.has("signTime") ? call.str("signTime") : call.str("checkinDate"),
                    "expireDate", new SimpleDateFormat("yyyy-MM-dd").format(expire.getTime())));
            if (call.has("contractNo")) {
                contract.put("contractNo", call.str("contractNo"));
            }
            return alipayOrder(store, "SIGN", contract, userId, firstRent.add(pledge), "签约 " + room.get("roomNo"));
        });
        server.route("/jzero/zf/renter/contractNo", call -> {
            Map<String, Object> issued = store.insert("contractNos", Rows.of("userId", me(call)));
            issued.put("contractNo", "HT" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%04d", Rows.asLong(issued.get("id"))));
            return Rows.of("contractNo", issued.get("contractNo"));
        });
        server.route("/jzero/zf/renter/showContract", call -> {
            long userId = me(call);
            Map<String, Object> room = store.get("rooms", call.need("roomId"));
            if (room == null) {
                throw new ApiError(ApiError.NO_DATA, "房间不存在");
            }
            return contractPdf(call.need("contractNo"), room, userId, call.params);
        });
        server.route("/jzero/zf/renter/roomContract", call -> {
            long userId = me(call);
            long roomId = Rows.asLong(call.need("roomId"));
            Map<String, Object> contract = store.first("contracts", c -> Rows.asLong(c.get("roomId")) == roomId
                    && "SIGNED".equals(c.get("status")) && (Rows.asLong(c.get("userId")) == userId || Rows.asLong(c.get("hostId")) == userId
                    || HosterRoutes.ids(store.get("buildings", c.get("buildId")).get("managerIds")).contains(userId)));
            if (contract == null) {
                throw new ApiError(ApiError.NO_DATA, "暂无合同");
            }
            if (contract.get("contractFile") == null) {
                contract.put("contractFile", server.saveFile(contract.get("contractNo") + ".pdf",
                        contractPdf(Rows.asString(contract.get("contractNo")), store.get("rooms", roomId),
                                Rows.asLong(contract.get("userId")), contract)));
            }
            return Rows.of("url", contract.get("contractFile"));
        });

        server.route("/jzero/zf/renter/getUserMonthRentLogs", call -> {
            long userId = me(call);
            List<Map<String, Object>> bills = store.find("bills", b -> Rows.asLong(b.get("userId")) == userId).stream()
                    .map(b -> {
                        Map<String, Object> item = new LinkedHashMap<>(b);
                        item.put("logId", b.get("id"));
                        // the list shows orderYear-orderDate, so the date goes without its year
                        String date = Rows.asString(b.get("orderDate"));
                        item.put("orderDate", date.length() > 5 ? date.substring(5) : date);
                        return item;
                    })
                    .sorted(Comparator.comparing((Map<String, Object> b) -> Rows.asString(b.get("orderYear")) + String.format("%02d",
                            Rows.asLong(b.get("orderMonth")))).reversed())
                    .collect(Collectors.toList());
            return Rows.of("list", bills);
        });
        server.route("/jzero/zf/renter/getMonthRentInfo", call -> {
            Map<String, Object> bill = myBill(store, call);
            Map<String, Object> info = new LinkedHashMap<>(bill);
            info.put("logId", bill.get("id"));
            List<Map<String, Object>> linkMans = new ArrayList<>();
            Map<String, Object> host = store.get("users", bill.get("hostId"));
            if (host != null) {
                linkMans.add(Rows.of("userId", Rows.asString(host.get("id")), "phone", host.get("userPhone"),
                        "userName", host.get("nickName"), "type", "fd"));
            }
            return Rows.of("info", info, "linkMans", linkMans);
        });
        server.route("/jzero/pay/rent/aliPay", call -> {
            Map<String, Object> bill = myBill(store, call);
            if ("YES".equals(bill.get("payState"))) {
                throw new ApiError(ALREADY_PAID, "该账单已支付");
            }
            return alipayOrder(store, "RENT", bill, me(call), money(bill.get("totalFee")),
                    "房租 " + bill.get("orderYear") + "-" + bill.get("orderMonth"));
        });
        server.route("/jzero/zf/renter/payMonthRent", call -> {
            Map<String, Object> bill = myBill(store, call);
            Map<String, Object> payment = store.first("payments", p -> call.need("orderNo").equals(p.get("outTradeNo"))
                    && "RENT".equals(p.get("kind")) && Rows.asLong(p.get("refId")) == Rows.asLong(bill.get("id")));
            if (payment == null || !"PAID".equals(payment.get("status"))) {
                throw new ApiError(NOT_PAID, "未查询到支付结果");
            }
            return new LinkedHashMap<>();
        });

        server.route("/jzero/zf/renter/getRoomPersons", call -> {
            Map<String, Object> contract = myContract(store, call);
            long roomId = Rows.asLong(contract.get("roomId"));
            return Rows.of("roomInfo", Rows.of("id", Rows.asString(roomId), "buildId", Rows.asString(contract.get("buildId"))),
                    "list", store.find("renters", r -> Rows.asLong(r.get("contractId")) == Rows.asLong(contract.get("id"))));
        });
        server.route("/jzero/zf/renter/delRoomPerson", call -> {
            Map<String, Object> person = coResident(store, myContract(store, call), call.need("personId"));
            store.delete("renters", person.get("id"));
            return new LinkedHashMap<>();
        });
        server.route("/jzero/zf/renter/saveOrUpdateRoomPerson", call -> {
            long userId = me(call);
            Map<String, Object> contract = myContract(store, call);
            if (call.has("roomId") && Rows.asLong(call.str("roomId")) != Rows.asLong(contract.get("roomId"))) {
                throw new ApiError(ApiError.BAD_PARAM, "不是您租住的房间");
            }
            for (String key : new String[]{"signUser", "userPhone", "homeAddr", "idNumber"}) {
                call.need(key);
            }
            if (!call.str("idNumber").matches("\\d{17}[\\dXx]")) {
                throw new ApiError(ApiError.BAD_PARAM, "身份证号格式不正确");
            }
            if (!call.str("userPhone").matches("1\\d{10}")) {
                throw new ApiError(ApiError.BAD_PARAM, "手机号格式不正确");
            }
            List<Object> images = call.list("idImgs");
            if (images.size() != 2 || images.stream().anyMatch(image -> Rows.asString(image).isEmpty())) {
                throw new ApiError(ApiError.BAD_PARAM, "请上传身份证正反面");
            }
            Map<String, Object> person = call.has("id") ? coResident(store, contract, call.str("id"))
                    : store.insert("renters", Rows.of("userId", userId, "contractId", contract.get("id"), "roomId", contract.get("roomId"),
                    "buildId", contract.get("buildId"), "personType", 2, "isThrow", "NO"));
            person.putAll(Rows.of("signUser", call.str("signUser"), "userPhone", call.str("userPhone"),
                    "homeAddr", call.str("homeAddr"), "idNumber", call.str("idNumber").toUpperCase(),
                    "idFrontImg", Rows.asString(images.get(0)), "idBackImg", Rows.asString(images.get(1))));
            return new LinkedHashMap<>();
        });
        server.route("/jzero/zf/renter/getIdCartInfo", call -> {
            me(call);
            call.need("idFrontUrl");
            // no OCR service here: nothing is read, the user types the fields
            throw new ApiError(ID_NOT_READ, "未识别到身份证信息");
        });

        server.route("/jzero/zf/renter/toThrow", call -> {
            Map<String, Object> contract = myContract(store, call);
            if (pendingRetreat(store, contract) != null) {
                throw new ApiError(RETREAT_PENDING, "您已提交退租申请");
            }
            Map<String, Object> room = store.get("rooms", contract.get("roomId"));
            Map<String, Object> building = store.get("buildings", contract.get("buildId"));
            Map<String, Object> info = Rows.of("buildName", building == null ? "" : building.get("buildName"),
                    "buildAddr", building == null ? "" : building.get("buildAddr"), "roomType", room.get("roomType"),
                    "roomFloor", Rows.asString(room.get("roomFloor")), "monthRent", Rows.asString(room.get("monthRent")),
                    "tags", room.get("roomTags"));
            return Rows.of("info", info, "roomInfo", Rows.of("id", Rows.asString(room.get("id")), "roomNo", room.get("roomNo"),
                    "isRenting", room.get("isRenting")));
        });
        server.route("/jzero/zf/renter/applyThrow", call -> {
            long userId = me(call);
            Map<String, Object> contract = myContract(store, call);
            if (pendingRetreat(store, contract) != null) {
                throw new ApiError(RETREAT_PENDING, "您已提交退租申请");
            }
            if (store.first("bills", b -> Rows.asLong(b.get("userId")) == userId && "NO".equals(b.get("payState"))) != null) {
                throw new ApiError(RENT_OWED, "您还未结清房租费用，请先结清再办理退租申请");
            }
            Calendar deadline = Calendar.getInstance();
            deadline.add(Calendar.HOUR_OF_DAY, 24);
            Map<String, Object> retreat = store.insert("retreats", Rows.of("userId", userId, "roomId", contract.get("roomId"),
                    "buildId", contract.get("buildId"), "hostId", contract.get("hostId"), "contractId", contract.get("id"),
                    "status", "APPLY", "toThrowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(deadline.getTime()),
                    "createdTime", Rows.now()));
            Map<String, Object> room = store.get("rooms", contract.get("roomId"));
            store.notify(contract.get("hostId"), "4", "退租申请", "房间" + room.get("roomNo") + "的租客申请退租，请在24小时内处理",
                    Rows.of("roomId", contract.get("roomId"), "ywId", retreat.get("id")));
            return new LinkedHashMap<>();
        });
        server.route("/jzero/zf/renter/backThrow", call -> {
            Map<String, Object> retreat = pendingRetreat(store, myContract(store, call));
            if (retreat == null) {
                throw new ApiError(ApiError.NO_DATA, "未找到退租申请");
            }
            retreat.put("status", "CANCELED");
            return new LinkedHashMap<>();
        });
        server.route("/jzero/zf/renter/throwContract", call -> {
            Map<String, Object> contract = myContract(store, call);
            Map<String, Object> room = store.get("rooms", contract.get("roomId"));
            List<String> lines = new ArrayList<>();
            lines.add("Contract No. " + contract.get("contractNo") + ", room " + room.get("roomNo"));
            lines.add("Tenant user " + contract.get("userId") + " asks to end the lease and move out.");
            lines.add("The landlord answers within 24 hours; without an answer the lease ends.");
            lines.add("Rent and fees must be paid in full before the application.");
            return pdf("Move-out agreement", lines);
        });
    }

    /** The logged-in user's id; a userId the app sends must be that user's. */
    static long me(Call call) {
        long userId = call.userId();
        if (call.has("userId") && Rows.asLong(call.str("userId")) != userId) {
            throw new ApiError(ApiError.BAD_PARAM, "用户不符");
        }
        return userId;
    }

    /**
     * What Alipay's asynchronous notice does: the payment is paid, and with it the order, the contract (the room is
     * rented, the user a renter) or the bill.
     */
    public static synchronized void alipayNotify(Store store, String outTradeNo) {
        // Alipay's real asynchronous notice is a signed POST that carries trade_status and
        // total_amount along with out_trade_no. This stub takes only the trade number, and it
        // marks the matching WAIT payment PAID without looking at any status, amount or signature.
        Map<String, Object> payment = store.first("payments", p -> outTradeNo.equals(p.get("outTradeNo")));
        if (payment == null || "PAID".equals(payment.get("status"))) {
            return;
        }
        payment.put("status", "PAID");
        switch (Rows.asString(payment.get("kind"))) {
            case "ORDER": {
                Map<String, Object> order = store.get("orders", payment.get("refId"));
                order.put("order_status", "0");
                Map<String, Object> coupon = store.first("coupons", c -> order.get("couponId") != null
                        && Rows.asString(order.get("couponId")).equals(Rows.asString(c.get("coupon_id"))));
                if (coupon != null) {
                    coupon.put("coupon_state", "1");
                }
                break;
            }
            case "SIGN": {
                Map<String, Object> contract = store.get("contracts", payment.get("refId"));
                contract.put("status", "SIGNED");
                Map<String, Object> room = store.get("rooms", contract.get("roomId"));
                room.put("isRenting", 1);
                room.put("renterId", contract.get("userId"));
                Map<String, Object> user = store.get("users", contract.get("userId"));
                user.put("roomId", Rows.asString(room.get("id")));
                if (!Rows.asString(user.get("userRoles")).contains("RENTER")) {
                    user.put("userRoles", user.get("userRoles") == null ? "RENTER" : user.get("userRoles") + ",RENTER");
                }
                store.insert("renters", Rows.of("userId", contract.get("userId"), "contractId", contract.get("id"), "roomId", room.get("id"),
                        "buildId", room.get("buildId"), "personType", 1, "isThrow", "NO",
                        "signUser", user.get("userName") != null ? user.get("userName") : user.get("nickName"),
                        "userPhone", user.get("userPhone"), "idNumber", user.get("idNumber"),
                        "idFrontImg", user.get("idFrontImg"), "idBackImg", user.get("idBackImg")));
                store.notify(contract.get("hostId"), "3", "新租客签约", "房间" + room.get("roomNo") + "已签约",
                        Rows.of("roomId", room.get("id")));
                break;
            }
            default: {
                Map<String, Object> bill = store.get("bills", payment.get("refId"));
                bill.put("payState", "YES");
                bill.put("payType", "ZFB");
                bill.put("finishDate", new SimpleDateFormat("MM-dd").format(new Date()));
                break;
            }
        }
    }

    /** A payment waiting for Alipay and the order string the app hands to the Alipay SDK. */
    private static Map<String, Object> alipayOrder(Store store, String kind, Map<String, Object> ref, long userId,
                                                   BigDecimal amount, String subject) {
        String outTradeNo = kind + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ref.get("id")
                + String.format("%03d", store.table("payments").size() + 1);
        store.insert("payments", Rows.of("outTradeNo", outTradeNo, "kind", kind, "refId", ref.get("id"),
                "userId", userId, "amount", amount, "status", "WAIT", "createdTime", Rows.now()));
        ref.put("outTradeNo", outTradeNo);
        // This stub's order string differs from the one Alipay's app payment
        // (alipay.trade.app.pay) takes. Alipay requires the sign_type, timestamp and version
        // parameters, which are absent here. Alipay also expects URL-encoded values and a sign
        // that is an RSA or RSA2 signature made with the merchant's private key. Here the
        // parameters stay unencoded, and the sign is just an MD5 of the string, so the real Alipay
        // SDK would reject it.
        String info = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + BackendServer.GSON.toJson(Rows.of("out_trade_no", outTradeNo, "total_amount", amount.toPlainString(),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        return Rows.of("info", info + "&sign=" + BackendServer.md5(info), "outTradeNo", outTradeNo);
    }

    private static List<Map<String, Object>> coupons(Store store, long userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> list = store.find("coupons", c -> Rows.asLong(c.get("user_id")) == userId);
        for (Map<String, Object> coupon : list) {
            if ("0".equals(coupon.get("coupon_state")) && today.compareTo(Rows.asString(coupon.get("valid_end_time"))) > 0) {
                coupon.put("coupon_state", "2");
            }
        }
        return list;
    }

    /** An unused coupon for this kind of room whose threshold the price reaches. */
    private static boolean usable(Map<String, Object> coupon, BigDecimal price, String types) {
        return "0".equals(coupon.get("coupon_state")) && types.equals(Rows.asString(coupon.get("suit_type")))
                && money(coupon.get("order_amount")).compareTo(price) <= 0;
    }

    private static BigDecimal couponOff(Map<String, Object> coupon, BigDecimal price) {
        if ("0".equals(Rows.asString(coupon.get("type")))) {
            return money(coupon.get("reduce_amount")).min(price);
        }
        return price.multiply(BigDecimal.ONE.subtract(money(coupon.get("discount")))).setScale(2, RoundingMode.HALF_UP);
    }

    /** The prorated rent from the check-in day to the end of its month: the daily rate to 2 places times the days. */
    static BigDecimal firstRent(BigDecimal rent, Date checkin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(checkin);
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        return rent.divide(new BigDecimal(maxDay), 2, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(maxDay - calendar.get(Calendar.DATE) + 1));
    }

    /** An amount the app computed must be the backend's, to the cent. */
    private static void checkAmount(Call call, String key, BigDecimal expected) {
        if (money(call.need(key)).setScale(2, RoundingMode.HALF_UP).compareTo(expected.setScale(2, RoundingMode.HALF_UP)) != 0) {
            throw new ApiError(WRONG_AMOUNT, "金额不符：" + key);
        }
    }

    private static BigDecimal money(Object value) {
        return value == null || "".equals(value) ? BigDecimal.ZERO : new BigDecimal(Rows.asString(value));
    }

    private static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (java.text.ParseException e) {
            throw new ApiError(ApiError.BAD_PARAM, "日期格式不正确");
        }
    }

    private static Object hostOf(Map<String, Object> room) {
        return room.get("hosterId") != null ? room.get("hosterId") : room.get("hostId");
    }

    private static Object firstPicture(Map<String, Object> room) {
        Object urls = room.get("metaUrls");
        return urls instanceof List && !((List<?>) urls).isEmpty() ? ((List<?>) urls).get(0) : null;
    }

    /** A listed room nobody rents. */
    private static Map<String, Object> freeRoom(Store store, String roomId) {
        Map<String, Object> room = store.get("rooms", roomId);
        if (room == null || !"HASPASS".equals(room.get("status"))) {
            throw new ApiError(ApiError.NO_DATA, "房间不存在或已下架");
        }
        if (Rows.asLong(room.get("isRenting")) == 1) {
            throw new ApiError(NOT_FREE, "该房间已出租");
        }
        return room;
    }

    /** The user's signed contract of the room they rent now (a move-out the landlord agreed to ends it). */
    private static Map<String, Object> currentContract(Store store, long userId) {
        return store.first("contracts", c -> Rows.asLong(c.get("userId")) == userId && "SIGNED".equals(c.get("status"))
                && store.first("rooms", r -> Rows.asLong(r.get("id")) == Rows.asLong(c.get("roomId"))
                && Rows.asLong(r.get("renterId")) == userId) != null);
    }

    private static Map<String, Object> myContract(Store store, Call call) {
        Map<String, Object> contract = currentContract(store, me(call));
        if (contract == null) {
            throw new ApiError(ApiError.NO_DATA, "您还没有租住的房间");
        }
        return contract;
    }

    private static Map<String, Object> myBill(Store store, Call call) {
        long userId = me(call);
        Map<String, Object> bill = store.get("bills", call.need("logId"));
        if (bill == null || Rows.asLong(bill.get("userId")) != userId) {
            throw new ApiError(ApiError.NO_DATA, "账单不存在");
        }
        return bill;
    }

    private static Map<String, Object> coResident(Store store, Map<String, Object> contract, String id) {
        Map<String, Object> person = store.get("renters", id);
        if (person == null || Rows.asLong(person.get("contractId")) != Rows.asLong(contract.get("id"))
                || Rows.asLong(person.get("personType")) != 2) {
            throw new ApiError(ApiError.NO_DATA, "随住人不存在");
        }
        return person;
    }

    private static Map<String, Object> pendingRetreat(Store store, Map<String, Object> contract) {
        return store.first("retreats", r -> Rows.asLong(r.get("contractId")) == Rows.asLong(contract.get("id"))
                && "APPLY".equals(r.get("status")));
    }

    private static byte[] contractPdf(String contractNo, Map<String, Object> room, long userId, Map<String, Object> terms) {
        List<String> lines = new ArrayList<>();
        lines.add("Contract No. " + contractNo);
        lines.add("Room " + room.get("roomNo") + " (room id " + room.get("id") + ", building id " + room.get("buildId") + ")");
        lines.add("Landlord user " + hostOf(room) + ", tenant user " + userId);
        lines.add("Check-in " + Rows.asString(terms.get("checkinDate")) + ", term " + Rows.asString(terms.get("tenancyTerm")) + " months");
        lines.add("Monthly rent " + Rows.asString(terms.get("monthRent")) + ", deposit " + Rows.asString(terms.get("pledgeMoney"))
                + " (" + Rows.asString(terms.get("cashType")) + ")");
        lines.add("Persons " + Rows.asString(terms.get("personNum")));
        return pdf("Lease contract", lines);
    }

    /** A one-page PDF with a title and lines of text (Latin letters; Helvetica). */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 60 780 Td (" + escape(title) + ") Tj /F1 11 Tf");
        for (String line : lines) {
            text.append(" 0 -24 Td (").append(escape(line)).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
