/*
 * Backend stand-in: a landlord's and manager's buildings, rooms, tenants, contracts, move-outs and managers.
 * Every route under /jzero/zf/hoster/ has its twin under /jzero/zf/managers/: a landlord works on the buildings
 * whose hosterId is theirs, a manager on the buildings whose managerIds hold their user id.
 * A review (staff work at the real backend) runs at once by rule: every required field present gives HASPASS,
 * else NOPASS with the missing fields in remark.
 *
 * Row keys (HomeRoutes, TenantRoutes and BillRoutes read these tables):
 *   buildings  the uploadBuildInfo body as the app sends it: buildType, lng, lat (strings), province, provinceCode,
 *              city, cityCode, district, districtCode, street (from AMap's reverse geocode), buildAddr, buildName,
 *              buildNo, totalFloor, roomNum (long),
 *              propertyFee, waterFee, energyFee (numbers), otherFeeList ([{name, fee}]), metroCity, metroCityCode,
 *              metroLine, metroLineCode, metroStation, metroStationCode, metroDistance (only when given);
 *              plus id, hostId = hosterId (the landlord's user id), managerIds (list of the managers' user ids),
 *              otherFee (otherFeeList as a JSON string), status EDITING/CHECKING/HASPASS/NOPASS/OFF, remark, createdTime.
 *   rooms      the uploadBuildRoomInfo body: roomNo, monthRent, roomArea, roomFloor, roomFlagNo (strings), roomType,
 *              cashType, directType (query values), roomTags, configureTags (comma lists), metaUrls (list of
 *              picture urls), videoUrl, hostIsAuthen; plus id, buildId (long), hostId = hosterId, managerIds (the
 *              building's), status as above, remark, isRenting 0/1, renterId (the tenant's user id), readNum,
 *              createdTime. A room is listed when status is HASPASS and isRenting is 0.
 *   managers   id (the manageId the app shows), hostId, userId, manageName, managePhone, idNumber, idFrontImg,
 *              idBackImg, buildId ("3,7"), status 1 on duty / 0 left.
 * Rows of TenantRoutes it reads: contracts (roomId, userId, status SIGNED: the lease runs while the room's renterId
 * is its user), renters (contractId), retreats (id = throwId, roomId, status APPLY -> AGREED on the landlord's yes,
 * which also frees the room and takes the tenant's roomId and RENTER role).
 */
package com.elremex.pickmelive.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class HosterRoutes {
    static final String HOSTER = "/jzero/zf/hoster/";
    static final String MANAGERS = "/jzero/zf/managers/";
    /** A building, room or manager that is not the caller's. */
    static final int NOT_YOURS = 20030;
    /** An action the item's state does not allow. */
    static final int WRONG_STATE = 20031;

    private static final String[][] BUILD_FIELDS = {{"buildType", "楼栋类型"}, {"province", "省份"}, {"city", "城市"},
            {"district", "区县"}, {"buildAddr", "地址"}, {"buildName", "小区名称"}, {"buildNo", "楼栋号"},
            {"lat", "位置"}, {"lng", "位置"}, {"totalFloor", "总层数"}, {"roomNum", "房间数"},
            {"propertyFee", "物业费"}, {"waterFee", "水费"}, {"energyFee", "电费"}};
    private static final String[][] ROOM_FIELDS = {{"metaUrls", "房间图片"}, {"roomNo", "房间号"}, {"monthRent", "月租"},
            {"roomArea", "面积"}, {"roomFloor", "楼层"}, {"roomFlagNo", "房屋编码"}, {"roomType", "户型"},
            {"cashType", "押金方式"}, {"directType", "朝向"}};
    /** Keys of the stored rows that an upload body may not overwrite. */
    private static final Set<String> OWN_KEYS = Set.of("id", "hostId", "hosterId", "managerIds", "status", "remark",
            "isRenting", "renterId", "readNum", "createdTime", "buildId");

    private HosterRoutes() {
    }

    interface Handler {
        Object handle(Call call, Scope scope) throws Exception;
    }

    /** The caller and the buildings they may work on under the route they called. */
    static final class Scope {
        final Store store;
        final Map<String, Object> user;
        final boolean manager;

        Scope(Store store, Map<String, Object> user, boolean manager) {
            this.store = store;
            this.user = user;
            this.manager = manager;
        }

        long userId() {
            return Rows.asLong(user.get("id"));
        }

        boolean owns(Map<String, Object> building) {
            return manager ? ids(building.get("managerIds")).contains(userId()) : Rows.asLong(building.get("hosterId")) == userId();
        }

        List<Map<String, Object>> buildings() {
            return store.find("buildings", this::owns);
        }

        Map<String, Object> building(Object id) {
            Map<String, Object> building = store.get("buildings", id);
            if (building == null || !owns(building)) {
                throw new ApiError(NOT_YOURS, "楼栋不存在或无权操作");
            }
            return building;
        }

        Map<String, Object> room(Object id) {
            Map<String, Object> room = store.get("rooms", id);
            if (room == null) {
                throw new ApiError(NOT_YOURS, "房间不存在或无权操作");
            }
            building(room.get("buildId"));
            return room;
        }

        List<Map<String, Object>> rooms(Object buildingId) {
            long id = Rows.asLong(building(buildingId).get("id"));
            List<Map<String, Object>> rooms = store.find("rooms", room -> Rows.asLong(room.get("buildId")) == id);
            rooms.sort(Comparator.comparing(room -> Rows.asString(room.get("roomNo"))));
            return rooms;
        }
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // buildings
        hoster(server, "getHostBuildingStatus", (call, scope) -> {
            self(call, "hostId", scope);
            List<Map<String, Object>> buildings = scope.buildings();
            buildings.sort(Comparator.comparing(building -> -Rows.asLong(building.get("id"))));
            return list(buildings, building -> Rows.of("buildId", building.get("id"), "buildName", building.get("buildName"),
                    "buildNo", building.get("buildNo"), "totalFloor", building.get("totalFloor"), "status", building.get("status")));
        });
        both(server, "getHostBuildingByStatus", (call, scope) -> {
            self(call, scope.manager ? "managerId" : "hostId", scope);
            return list(scope.buildings().stream().filter(building -> "HASPASS".equals(building.get("status")))
                    .collect(Collectors.toList()), HosterRoutes::tag);
        });
        both(server, "getBuildingInfo", (call, scope) -> {
            return Rows.of("info", scalars(scope.building(call.need("buildingId"))));
        });
        hoster(server, "uploadBuildInfo", (call, scope) -> {
            self(call, "hostId", scope);
            Map<String, Object> building;
            if (call.has("id")) {
                building = scope.building(call.str("id"));
                if ("CHECKING".equals(building.get("status"))) {
                    throw new ApiError(WRONG_STATE, "楼栋审核中，请勿重复提交");
                }
            } else {
                building = Rows.of("hostId", scope.userId(), "hosterId", scope.userId(), "managerIds", new ArrayList<>(),
                        "createdTime", Rows.now());
            }
            copy(call.params, building);
            building.put("otherFee", BackendServer.GSON.toJson(call.list("otherFeeList")));
            review(building, "EDITING".equals(call.str("status")) ? "EDITING" : "CHECKING", BUILD_FIELDS);
            if (!building.containsKey("id")) {
                store.insert("buildings", building);
            }
            reviewed(store, building, 5);
            return null;
        });

        // rooms
        both(server, "getBuildingRooms", (call, scope) -> list(scope.rooms(call.need("buildingId")), room -> Rows.of(
                "roomId", room.get("id"), "roomNo", room.get("roomNo"),
                "status", renting(room) ? "RENTING" : room.get("status"))));
        both(server, "delDraftRoom", (call, scope) -> {
            Map<String, Object> room = scope.room(call.need("roomId"));
            if (!"EDITING".equals(room.get("status"))) {
                throw new ApiError(WRONG_STATE, "只能删除草稿房间");
            }
            store.delete("rooms", room.get("id"));
            return null;
        });
        both(server, "uploadBuildRoomInfo", (call, scope) -> {
            Map<String, Object> building = scope.building(call.need("buildId"));
            Map<String, Object> room;
            if (call.has("id")) {
                room = scope.room(call.str("id"));
                if ("CHECKING".equals(room.get("status"))) {
                    throw new ApiError(WRONG_STATE, "房间审核中，请勿重复提交");
                }
            } else {
                room = Rows.of("buildId", building.get("id"), "isRenting", 0L, "renterId", null, "readNum", 0L,
                        "createdTime", Rows.now());
            }
            copy(call.params, room);
            room.put("hostId", building.get("hosterId"));
            room.put("hosterId", building.get("hosterId"));
            room.put("managerIds", new ArrayList<>(ids(building.get("managerIds"))));
            review(room, "EDITING".equals(call.str("status")) ? "EDITING" : "CHECKING", ROOM_FIELDS);
            if (!room.containsKey("id")) {
                store.insert("rooms", room);
            }
            reviewed(store, room, 4);
            return null;
        });
        both(server, "getRoomInfoToUpdate", (call, scope) -> detail(store, scope.room(call.need("roomId"))));
        // the app asks this one under the landlord path for both roles
        server.route(HOSTER + "getRoomBuildingId", call -> {
            Map<String, Object> room = anyRole(store, call).room(call.need("roomId"));
            return Rows.of("buildId", Rows.asString(room.get("buildId")));
        });
        both(server, "updateRoomRentingStatus", (call, scope) -> {
            Map<String, Object> room = scope.room(call.need("roomId"));
            boolean up = call.num("status") == 1;
            if (renting(room) || !(up ? "OFF" : "HASPASS").equals(room.get("status"))) {
                throw new ApiError(WRONG_STATE, up ? "该房间不能上架" : "该房间不能下架");
            }
            room.put("status", up ? "HASPASS" : "OFF");
            return null;
        });
        both(server, "getBuildingRenting", (call, scope) -> {
            self(call, scope.manager ? "managerId" : "hostId", scope);
            return list(scope.rooms(call.need("buildingId")).stream().filter(room -> "HASPASS".equals(room.get("status")))
                    .collect(Collectors.toList()), room -> roomItem(store, room));
        });

        // tenants and contracts
        both(server, "getBuildContract", (call, scope) -> list(scope.rooms(call.need("buildingId")).stream()
                .filter(room -> lease(store, room) != null)
                .collect(Collectors.toList()), room -> roomItem(store, room)));
        both(server, "getRoomRenters", (call, scope) -> list(scope.rooms(call.need("buildingId")).stream()
                .filter(room -> renting(room) || "HASPASS".equals(room.get("status")) || "OFF".equals(room.get("status")))
                .collect(Collectors.toList()), room -> {
            Map<String, Object> item = roomItem(store, room);
            List<Map<String, Object>> persons = persons(store, room);
            item.put("isLive", renting(room) ? 1 : 0);
            item.put("personNum", persons.size());
            return item;
        }));
        both(server, "getRoomRentersInfo", (call, scope) -> {
            Map<String, Object> room = scope.room(call.need("roomId"));
            return Rows.of("roomInfo", Rows.of("id", room.get("id"), "buildId", room.get("buildId")), "list", persons(store, room));
        });

        // move-outs
        both(server, "getThrowRooms", (call, scope) -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> room : scope.rooms(call.need("buildingId"))) {
                Map<String, Object> retreat = pendingRetreat(store, room);
                if (retreat != null) {
                    Map<String, Object> item = roomItem(store, room);
                    item.put("throwId", retreat.get("id"));
                    items.add(item);
                }
            }
            return Rows.of("list", items);
        });
        both(server, "toAgree", (call, scope) -> {
            Map<String, Object> room = scope.room(call.need("roomId"));
            Map<String, Object> retreat = pendingRetreat(store, room);
            if (retreat == null) {
                throw new ApiError(ApiError.NO_DATA, "该房间没有退租申请");
            }
            Map<String, Object> building = store.get("buildings", room.get("buildId"));
            return Rows.of("info", Rows.of("throwId", retreat.get("id"), "toThrowTime", retreat.get("toThrowTime"),
                    "buildName", building.get("buildName"), "buildAddr", building.get("buildAddr"), "roomType", room.get("roomType"),
                    "roomFloor", room.get("roomFloor"), "monthRent", room.get("monthRent"), "tags", room.get("roomTags")),
                    "roomInfo", Rows.of("id", room.get("id"), "roomNo", room.get("roomNo"), "isRenting", room.get("isRenting")));
        });
        both(server, "agreeThrow", (call, scope) -> {
            Map<String, Object> retreat = store.get("retreats", call.need("throwId"));
            if (retreat == null || !"APPLY".equals(retreat.get("status"))) {
                throw new ApiError(WRONG_STATE, "退租申请不存在或已处理");
            }
            Map<String, Object> room = scope.room(retreat.get("roomId"));
            retreat.put("status", "AGREED");
            retreat.put("operateId", scope.userId());
            retreat.put("agreeTime", Rows.now());
            Map<String, Object> renter = store.get("users", room.get("renterId"));
            if (renter != null) {
                renter.put("userRoles", withRole(renter.get("userRoles"), "RENTER", false));
                renter.remove("roomId");
                store.notify(renter.get("id"), "4", "退租成功", "房东已同意您的退租申请", Rows.of("roomId", room.get("id")));
            }
            room.put("isRenting", 0L);
            room.put("renterId", null);
            room.put("status", "OFF");
            return null;
        });
        both(server, "upRoomAgain", (call, scope) -> {
            Map<String, Object> room = scope.room(call.need("roomId"));
            if (renting(room) || !"OFF".equals(room.get("status"))) {
                throw new ApiError(WRONG_STATE, "该房间不能重新上架");
            }
            room.put("status", "HASPASS");
            return null;
        });

        // managers
        server.route(MANAGERS + "getBuildingManager", call -> {
            Scope scope = new Scope(store, call.user(), false);
            self(call, "hostId", scope);
            List<Map<String, Object>> job = new ArrayList<>();
            List<Map<String, Object>> quit = new ArrayList<>();
            for (Map<String, Object> manager : store.find("managers", row -> same(row.get("hostId"), scope.userId()))) {
                List<Map<String, Object>> buildings = managedBuildings(store, manager);
                (Rows.asLong(manager.get("status")) == 1 ? job : quit).add(Rows.of("manageId", manager.get("id"),
                        "managerName", manager.get("manageName"), "managerPhone", manager.get("managePhone"),
                        "manageStatus", Rows.asString(manager.get("status")),
                        "buildNo", buildings.stream().map(b -> Rows.asString(b.get("buildNo"))).collect(Collectors.joining(",")),
                        "buildName", buildings.stream().map(b -> Rows.asString(b.get("buildName"))).collect(Collectors.joining(","))));
            }
            return Rows.of("jobList", job, "quitList", quit);
        });
        server.route(MANAGERS + "gethostManager", call -> {
            Map<String, Object> manager = hostManager(store, call, call.need("managerId"));
            return Rows.of("manager", Rows.of("manageName", manager.get("manageName"), "managePhone", manager.get("managePhone"),
                    "idNumber", manager.get("idNumber"), "idFrontImg", manager.get("idFrontImg"),
                    "idBackImg", manager.get("idBackImg"), "buildId", manager.get("buildId")));
        });
        server.route(MANAGERS + "addhostManager", call -> {
            Scope scope = new Scope(store, call.user(), false);
            self(call, "hostId", scope);
            String phone = call.need("managePhone");
            if (store.first("managers", row -> same(row.get("hostId"), scope.userId()) && phone.equals(row.get("managePhone"))) != null) {
                throw new ApiError(WRONG_STATE, "该手机号已是您的管理员");
            }
            Map<String, Object> manager = Rows.of("hostId", scope.userId(), "createdTime", Rows.now());
            saveManager(store, call, scope, manager);
            store.insert("managers", manager);
            return null;
        });
        server.route(MANAGERS + "updatehostManager", call -> {
            Map<String, Object> manager = hostManager(store, call, call.need("id"));
            saveManager(store, call, new Scope(store, call.user(), false), manager);
            return null;
        });
        server.route(MANAGERS + "updateManagerState", call -> {
            Map<String, Object> manager = hostManager(store, call, call.need("managerId"));
            onDuty(store, manager, false);
            return null;
        });
        server.route(MANAGERS + "managerRePost", call -> {
            Map<String, Object> manager = hostManager(store, call, call.need("managerId"));
            onDuty(store, manager, true);
            return null;
        });

        // the My tab's checks before the landlord / manager tiles open
        server.route("/jzero/zxw/user/hasPassBuilding", call -> Rows.of("isHas",
                passedBuildings(store, call).isEmpty() ? 0 : 1));
        server.route("/jzero/zxw/user/hasPassBuildingRoom", call -> {
            List<Long> buildings = passedBuildings(store, call).stream().map(b -> Rows.asLong(b.get("id"))).collect(Collectors.toList());
            return Rows.of("isHas", store.first("rooms", room -> buildings.contains(Rows.asLong(room.get("buildId")))
                    && ("HASPASS".equals(room.get("status")) || "OFF".equals(room.get("status")) || renting(room))) == null ? 0 : 1);
        });
    }

    private static void hoster(BackendServer server, String name, Handler handler) {
        server.route(HOSTER + name, call -> handler.handle(call, new Scope(server.store, call.user(), false)));
    }

    /** The landlord route and its managers twin. */
    private static void both(BackendServer server, String name, Handler handler) {
        hoster(server, name, handler);
        server.route(MANAGERS + name, call -> handler.handle(call, new Scope(server.store, call.user(), true)));
    }

    /** The scope of a route both roles call: the caller's own buildings if they have any, else the managed ones. */
    static Scope anyRole(Store store, Call call) {
        Scope landlord = new Scope(store, call.user(), false);
        return landlord.buildings().isEmpty() ? new Scope(store, call.user(), true) : landlord;
    }

    /** An id the app sends for the caller itself must be the caller's. */
    static void self(Call call, String key, Scope scope) {
        if (Rows.asLong(call.need(key)) != scope.userId()) {
            throw new ApiError(NOT_YOURS, "无权操作");
        }
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows, java.util.function.Function<Map<String, Object>, Map<String, Object>> item) {
        return Rows.of("list", rows.stream().map(item).collect(Collectors.toList()));
    }

    static Map<String, Object> tag(Map<String, Object> building) {
        return Rows.of("buildId", Rows.asString(building.get("id")), "buildName", building.get("buildName"),
                "buildNo", building.get("buildNo"), "totalFloor", building.get("totalFloor"));
    }

    /** A room as RoomListBean reads it. */
    private static Map<String, Object> roomItem(Store store, Map<String, Object> room) {
        return Rows.of("roomId", Rows.asString(room.get("id")), "roomNo", room.get("roomNo"), "buildId", Rows.asString(room.get("buildId")),
                "buildName", store.get("buildings", room.get("buildId")).get("buildName"), "isRenting", Rows.asLong(room.get("isRenting")));
    }

    /** Takes over the body's keys, leaving out empty values and the keys the store keeps itself. */
    private static void copy(Map<String, Object> body, Map<String, Object> row) {
        body.forEach((key, value) -> {
            if (!OWN_KEYS.contains(key) && value != null && !"".equals(value)) {
                row.put(key, value);
            }
        });
    }

    /** A draft stays EDITING; anything submitted is reviewed at once. */
    private static void review(Map<String, Object> row, String status, String[][] required) {
        if ("EDITING".equals(status)) {
            row.put("status", "EDITING");
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String[] field : required) {
            Object value = row.get(field[0]);
            boolean empty = value == null || "".equals(Rows.asString(value).trim()) || (value instanceof List && ((List<?>) value).isEmpty())
                    || ("lat".equals(field[0]) || "lng".equals(field[0])) && Rows.asDouble(value) == 0;
            if (empty && !missing.contains(field[1])) {
                missing.add(field[1]);
            }
        }
        row.put("status", missing.isEmpty() ? "HASPASS" : "NOPASS");
        row.put("remark", missing.isEmpty() ? "" : "审核未通过，请补充：" + String.join("、", missing));
    }

    /** Tells the landlord the result of a review: a notice of type 5, otherFlag 4 for a room, 5 for a building. */
    private static void reviewed(Store store, Map<String, Object> row, int flag) {
        if ("EDITING".equals(row.get("status"))) {
            return;
        }
        boolean pass = "HASPASS".equals(row.get("status"));
        String name = flag == 4 ? "房间" + row.get("roomNo") : "楼栋" + row.get("buildName");
        Map<String, Object> extra = Rows.of("otherFlag", flag, "ywId", Rows.asString(row.get("id")), "checkStatus", row.get("status"));
        if (flag == 4) {
            extra.put("roomId", Rows.asString(row.get("id")));
        }
        store.notify(row.get("hosterId"), "5", pass ? "审核通过" : "审核未通过", name + (pass ? "已通过审核" : row.get("remark")), extra);
    }

    static boolean renting(Map<String, Object> room) {
        return Rows.asLong(room.get("isRenting")) == 1;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && Rows.asLong(a) == Rows.asLong(b);
    }

    static List<Long> ids(Object value) {
        List<Long> ids = new ArrayList<>();
        if (value instanceof List) {
            ((List<?>) value).forEach(id -> ids.add(Rows.asLong(id)));
        }
        return ids;
    }

    private static String withRole(Object roles, String role, boolean add) {
        List<String> list = new ArrayList<>(Arrays.asList(Rows.asString(roles).split(",")));
        list.removeIf(r -> r.isEmpty() || r.equals(role));
        if (add) {
            list.add(role);
        }
        return String.join(",", list);
    }

    /** A room as HouseDetailEntity reads it: roomInfo, buildInfo, metaLibs and linkMans. */
    static Map<String, Object> detail(Store store, Map<String, Object> room) {
        Map<String, Object> building = store.get("buildings", room.get("buildId"));
        Map<String, Object> roomInfo = scalars(room);
        roomInfo.put("roomId", room.get("id"));
        roomInfo.put("isRenting", detailRenting(room));
        roomInfo.put("buildTotalFloor", Rows.asString(building.get("totalFloor")));
        List<Map<String, Object>> metaLibs = new ArrayList<>();
        for (Object url : room.get("metaUrls") instanceof List ? (List<?>) room.get("metaUrls") : new ArrayList<>()) {
            metaLibs.add(Rows.of("mateUrl", url, "mateType", 2));
        }
        if (room.get("videoUrl") != null) {
            metaLibs.add(Rows.of("mateUrl", room.get("videoUrl"), "mateType", 1));
        }
        List<Map<String, Object>> linkMans = new ArrayList<>();
        Map<String, Object> host = store.get("users", building.get("hosterId"));
        if (host != null) {
            linkMans.add(Rows.of("userId", host.get("userId"), "phone", host.get("userPhone"), "type", "fd"));
        }
        for (Long id : ids(building.get("managerIds"))) {
            Map<String, Object> manager = store.get("users", id);
            if (manager != null) {
                linkMans.add(Rows.of("userId", manager.get("userId"), "phone", manager.get("userPhone"), "type", "gl"));
            }
        }
        return Rows.of("roomInfo", roomInfo, "buildInfo", scalars(building), "metaLibs", metaLibs, "linkMans", linkMans);
    }

    /** A room detail's isRenting as the app reads it: 0 rented, 1 for rent, 2 off the market. */
    static int detailRenting(Map<String, Object> room) {
        return renting(room) ? 0 : "OFF".equals(room.get("status")) ? 2 : 1;
    }

    /** The row without its list values (they reach the app in other shapes). */
    static Map<String, Object> scalars(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.values().removeIf(value -> value instanceof List || value instanceof Map);
        return copy;
    }

    /** The lease running in a room: the signed contract of its renter. */
    private static Map<String, Object> lease(Store store, Map<String, Object> room) {
        return store.first("contracts", row -> same(row.get("roomId"), room.get("id")) && "SIGNED".equals(row.get("status"))
                && same(row.get("userId"), room.get("renterId")));
    }

    /** The people living in a room: the rows the tenant side keeps for its lease. */
    private static List<Map<String, Object>> persons(Store store, Map<String, Object> room) {
        Map<String, Object> lease = lease(store, room);
        return lease == null ? new ArrayList<>() : store.find("renters", row -> same(row.get("contractId"), lease.get("id")));
    }

    /** The move-out request of a room that waits for the landlord, or null. */
    private static Map<String, Object> pendingRetreat(Store store, Map<String, Object> room) {
        return store.first("retreats", row -> same(row.get("roomId"), room.get("id")) && "APPLY".equals(row.get("status")));
    }

    private static Map<String, Object> hostManager(Store store, Call call, String id) {
        Scope scope = new Scope(store, call.user(), false);
        if (call.has("hostId")) {
            self(call, "hostId", scope);
        }
        Map<String, Object> manager = store.get("managers", id);
        if (manager == null || !same(manager.get("hostId"), scope.userId())) {
            throw new ApiError(NOT_YOURS, "管理员不存在");
        }
        return manager;
    }

    private static List<Map<String, Object>> managedBuildings(Store store, Map<String, Object> manager) {
        List<Map<String, Object>> buildings = new ArrayList<>();
        for (String id : Rows.asString(manager.get("buildId")).split(",")) {
            Map<String, Object> building = id.trim().isEmpty() ? null : store.get("buildings", id.trim());
            if (building != null) {
                buildings.add(building);
            }
        }
        return buildings;
    }

    /** Takes the add / edit form: buildings (the landlord's approved ones), phone, name, ID number and pictures. */
    private static void saveManager(Store store, Call call, Scope scope, Map<String, Object> manager) {
        String phone = call.need("managePhone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_PARAM, "请输入正确的手机号");
        }
        List<Object> images = call.list("idImgs");
        if (images.stream().allMatch(url -> url == null || "".equals(url))) {
            throw new ApiError(ApiError.BAD_PARAM, "请上传管理员身份证照片");
        }
        for (String id : call.need("buildId").split(",")) {
            if (!"HASPASS".equals(scope.building(id.trim()).get("status"))) {
                throw new ApiError(WRONG_STATE, "只能授权审核通过的楼栋");
            }
        }
        boolean onDuty = !manager.containsKey("status") || Rows.asLong(manager.get("status")) == 1;
        if (manager.containsKey("status")) {
            onDuty(store, manager, false);
        }
        Map<String, Object> user = UserRoutes.byPhone(store, phone);
        if (user == null) {
            user = UserRoutes.newUser(store, phone);
        }
        manager.put("userId", user.get("id"));
        manager.put("managePhone", phone);
        manager.put("manageName", call.has("manageName") ? call.str("manageName") : user.get("nickName"));
        manager.put("idNumber", call.str("idNumber"));
        manager.put("idFrontImg", images.size() > 0 ? images.get(0) : null);
        manager.put("idBackImg", images.size() > 1 ? images.get(1) : null);
        manager.put("buildId", call.str("buildId"));
        onDuty(store, manager, onDuty);
    }

    /** Puts a manager on duty (their user gets the MANAGER role and the buildings) or lets them go. */
    private static void onDuty(Store store, Map<String, Object> manager, boolean duty) {
        manager.put("status", duty ? 1L : 0L);
        long userId = Rows.asLong(manager.get("userId"));
        for (Map<String, Object> building : managedBuildings(store, manager)) {
            List<Long> managerIds = ids(building.get("managerIds"));
            managerIds.remove(userId);
            if (duty) {
                managerIds.add(userId);
            }
            building.put("managerIds", managerIds);
            for (Map<String, Object> room : store.find("rooms", room -> same(room.get("buildId"), building.get("id")))) {
                room.put("managerIds", new ArrayList<>(managerIds));
            }
        }
        Map<String, Object> user = store.get("users", userId);
        boolean stillManager = duty || store.first("managers", row -> row != manager && same(row.get("userId"), userId)
                && Rows.asLong(row.get("status")) == 1) != null;
        user.put("userRoles", withRole(user.get("userRoles"), "MANAGER", stillManager));
    }

    /** The approved buildings of the user (by userId) or of the manager (by managePhone). */
    private static List<Map<String, Object>> passedBuildings(Store store, Call call) {
        Map<String, Object> user = call.has("managePhone") ? UserRoutes.byPhone(store, call.str("managePhone")) : store.get("users", call.need("userId"));
        if (user == null) {
            return new ArrayList<>();
        }
        Scope scope = new Scope(store, user, call.has("managePhone"));
        return scope.buildings().stream().filter(building -> "HASPASS".equals(building.get("status"))).collect(Collectors.toList());
    }
}
