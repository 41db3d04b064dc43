package com.elremex.pickmelive.manager;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.util.SPUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * Rows of the billing tests in the backend stand-in's tables (buildings and rooms as HosterRoutes keeps them, bills as
 * BillRoutes does) and the users who work on them.
 */
final class ManagerData {
    /** This month, as the bills made now carry it. */
    static final String MONTH = new SimpleDateFormat("yyyy-MM").format(new Date());

    private ManagerData() {
    }

    static BackendServer backend() {
        return TestSupport.backend();
    }

    /** A user with a session token ("token-" + phone), without the app. */
    static Map<String, Object> user(String phone, String roles) {
        return TestSupport.user(phone, roles);
    }

    /** The app logged in as a landlord (房东). */
    static Map<String, Object> landlord(String phone) {
        Map<String, Object> user = TestSupport.loginAs(phone, "GENERAL,HOSTER");
        SPUtils.setRole("房东");
        return user;
    }

    /** The app logged in as a manager (房管) of the given buildings. */
    @SafeVarargs
    static Map<String, Object> manager(String phone, Map<String, Object>... buildings) {
        return TestSupport.manager(phone, buildings);
    }

    /** An approved building: property fee 100 a month, water 5 a ton, electricity 1.5 a unit, a 50 internet fee. */
    static Map<String, Object> building(Map<String, Object> host, String name) {
        return backend().store.insert("buildings", Rows.of("hostId", host.get("id"), "hosterId", host.get("id"),
                "managerIds", new ArrayList<>(), "buildType", "XQ", "province", "广东省", "city", "深圳市", "district", "南山区",
                "buildAddr", "南山区" + name, "buildName", name, "buildNo", "3", "lat", "22.54", "lng", "113.95", "totalFloor", 8L,
                "roomNum", 10L, "propertyFee", 100.0, "waterFee", 5.0, "energyFee", 1.5,
                "otherFeeList", Arrays.asList(Rows.of("name", "网费", "fee", "50")), "otherFee", "[{\"name\":\"网费\",\"fee\":\"50\"}]",
                "status", "HASPASS", "remark", "", "createdTime", Rows.now()));
    }

    /** A room rented at 1800 a month by the tenant (who may be null for a room that is free). */
    static Map<String, Object> room(Map<String, Object> building, String roomNo, Map<String, Object> tenant) {
        return backend().store.insert("rooms", Rows.of("buildId", building.get("id"), "hostId", building.get("hosterId"),
                "hosterId", building.get("hosterId"), "managerIds", building.get("managerIds"), "roomNo", roomNo,
                "monthRent", "1800", "roomFloor", "3", "roomType", "ONE", "status", "HASPASS", "remark", "",
                "isRenting", tenant == null ? 0L : 1L, "renterId", tenant == null ? null : tenant.get("id"), "readNum", 0L,
                "createdTime", Rows.now()));
    }

    /** A bill of the room for the month (yyyy-MM), paid through the channel given or unpaid (payType null). */
    static Map<String, Object> bill(Map<String, Object> room, String month, String payType, String monthRent, String waterFee,
                                    String energyFee, String otherFee) {
        BigDecimal total = new BigDecimal(monthRent).add(new BigDecimal("100.00")).add(new BigDecimal(waterFee))
                .add(new BigDecimal(energyFee)).add(new BigDecimal(otherFee));
        return backend().store.insert("bills", Rows.of("userId", room.get("renterId"), "roomId", room.get("id"),
                "buildId", room.get("buildId"), "hostId", room.get("hosterId"), "roomNo", room.get("roomNo"),
                "orderYear", Long.parseLong(month.substring(0, 4)), "orderMonth", Long.parseLong(month.substring(5)),
                "orderDate", month + "-01", "finishDate", payType == null ? "" : month.substring(5) + "-05",
                "payState", payType == null ? "NO" : "YES", "payType", payType == null ? "" : payType, "isOverTime", "NO",
                "lastTon", 10L, "thisTon", 12L, "useTon", 2L, "lastEnergy", 100L, "thisEnergy", 120L, "useEnergy", 20L,
                "monthRent", new BigDecimal(monthRent), "propertyFee", new BigDecimal("100.00"), "waterFee", new BigDecimal(waterFee),
                "energyFee", new BigDecimal(energyFee), "otherFee", new BigDecimal(otherFee), "otherFeeList", "[]",
                "pledgeMoney", BigDecimal.ZERO, "totalFee", total, "createdTime", Rows.now()));
    }

    static Map<String, Object> readings(Map<String, Object> room, long lastTon, long thisTon, long lastEnergy, long thisEnergy) {
        return backend().store.insert("meters", Rows.of("roomId", room.get("id"), "buildId", room.get("buildId"), "date", MONTH,
                "lastTon", lastTon, "thisTon", thisTon, "tonLogged", "YES", "lastEnergy", lastEnergy, "thisEnergy", thisEnergy,
                "energyLogged", "YES"));
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && Rows.asLong(a) == Rows.asLong(b);
    }
}
