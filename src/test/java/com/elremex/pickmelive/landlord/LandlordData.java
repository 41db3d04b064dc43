package com.elremex.pickmelive.landlord;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Rows of the landlord tests in the backend stand-in's tables (as HosterRoutes and TenantRoutes keep them) and
 * the users who work on them.
 */
final class LandlordData {
    private LandlordData() {
    }

    static BackendServer backend() {
        return TestSupport.backend();
    }

    /** A user with a session token ("token-" + phone), without the app. */
    static Map<String, Object> user(String phone, String roles) {
        return TestSupport.user(phone, roles);
    }

    /** The option lists (building and room types, deposits, tags ...) the app keeps from queryInfo, as the home tab does. */
    static void queryInfo() {
        SPUtils.putBean(QueryInfo.class, new Gson().fromJson(TestSupport.call("/jzero/index/search/queryInfo", null).get("data"), QueryInfo.class));
    }

    /** The app logged in as a landlord (房东). */
    static Map<String, Object> landlord(String phone) {
        user(phone, "GENERAL,HOSTER").put("hostChecked", "HASPASS");
        Map<String, Object> user = TestSupport.loginAs(phone, "GENERAL,HOSTER");
        SPUtils.setRole("房东");
        return user;
    }

    /** The app logged in as a manager (房管) of the given buildings. */
    @SafeVarargs
    static Map<String, Object> manager(String phone, Map<String, Object>... buildings) {
        return TestSupport.manager(phone, buildings);
    }

    static Map<String, Object> building(Map<String, Object> host, String name, String status) {
        return backend().store.insert("buildings", Rows.of("hostId", host.get("id"), "hosterId", host.get("id"),
                "managerIds", new ArrayList<>(), "buildType", "XQ", "province", "广东省", "provinceCode", "44", "city", "深圳市",
                "cityCode", "4403", "district", "南山区", "districtCode", "440305", "buildAddr", "南山区" + name, "buildName", name,
                "buildNo", "1", "lat", "22.54", "lng", "113.95", "totalFloor", 8L, "roomNum", 10L, "propertyFee", 2.5,
                "waterFee", 5.0, "energyFee", 1.2, "otherFee", "[]", "status", status, "remark", "", "createdTime", Rows.now()));
    }

    static Map<String, Object> room(Map<String, Object> building, String roomNo, String status, int isRenting) {
        return backend().store.insert("rooms", Rows.of("buildId", building.get("id"), "hostId", building.get("hosterId"),
                "hosterId", building.get("hosterId"), "managerIds", building.get("managerIds"), "roomNo", roomNo,
                "monthRent", "1800", "roomArea", "30", "roomFloor", "3", "roomFlagNo", "4403050000000000000000" + roomNo,
                "roomType", "ONE", "cashType", "CASHONE", "directType", "SOUTH", "roomTags", "", "configureTags", "",
                "metaUrls", Arrays.asList("http://127.0.0.1/files/room.png"), "hostIsAuthen", "CHECKING", "status", status,
                "remark", "", "isRenting", (long) isRenting, "renterId", null, "readNum", 0L, "createdTime", Rows.now()));
    }

    /** A manager the landlord put on duty for the building: their user and the managers row. */
    static Map<String, Object> staff(Map<String, Object> host, Map<String, Object> building, String phone, String name) {
        Map<String, Object> user = user(phone, "GENERAL,MANAGER");
        List<Object> managerIds = new ArrayList<>((List<?>) building.get("managerIds"));
        managerIds.add(user.get("id"));
        building.put("managerIds", managerIds);
        return backend().store.insert("managers", Rows.of("hostId", host.get("id"), "userId", user.get("id"), "manageName", name,
                "managePhone", phone, "idNumber", "", "idFrontImg", "http://127.0.0.1/files/front.png",
                "idBackImg", "http://127.0.0.1/files/back.png", "buildId", String.valueOf(building.get("id")), "status", 1L));
    }

    /** A room the tenant has signed for, with the signer living in it. */
    static Map<String, Object> rentedTo(Map<String, Object> building, String roomNo, Map<String, Object> tenant) {
        Map<String, Object> room = room(building, roomNo, "HASPASS", 1);
        room.put("renterId", tenant.get("id"));
        tenant.put("roomId", String.valueOf(room.get("id")));
        Map<String, Object> contract = backend().store.insert("contracts", Rows.of("userId", tenant.get("id"), "roomId", room.get("id"),
                "buildId", building.get("id"), "hostId", building.get("hosterId"), "status", "SIGNED", "contractNo", "HT" + room.get("id")));
        backend().store.insert("renters", Rows.of("userId", tenant.get("id"), "contractId", contract.get("id"), "roomId", room.get("id"),
                "buildId", building.get("id"),
                "personType", 1, "isThrow", "NO", "signUser", "租客" + roomNo, "userPhone", tenant.get("userPhone")));
        return room;
    }

    /** The tenant's move-out request, waiting for the landlord. */
    static Map<String, Object> retreat(Map<String, Object> room, Map<String, Object> tenant) {
        Map<String, Object> contract = backend().store.first("contracts", c -> same(c.get("roomId"), room.get("id")));
        return backend().store.insert("retreats", Rows.of("userId", tenant.get("id"), "roomId", room.get("id"),
                "buildId", room.get("buildId"), "hostId", room.get("hosterId"), "contractId", contract.get("id"),
                "status", "APPLY", "toThrowTime", Rows.now(), "createdTime", Rows.now()));
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && Rows.asLong(a) == Rows.asLong(b);
    }
}
