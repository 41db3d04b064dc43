/*
 * Backend stand-in: notices and IM search.
 *
 * Notices are the rows of "notices" that other routes add with Store.notify(userId, type, title, content, extra):
 * type 1 link (toUrl), 2 bill (otherFlag 1 the tenant's, 2 the owner's; roomId, ywId = the bill's id), 3 contract
 * (roomId), 4 move-out (roomId), 5 review result (otherFlag 3 estate, 4 room, 5 building, 6-9 identity; ywId,
 * checkStatus). A notice reaches the app as MsgListEntity's record: id, type, otherFlag, title, content,
 * createdTime, coverUrl, roomId, ywId, toUrl, isRead (0 unread), isPay (1 the bill is paid), checkStatus.
 * The IM search of the app asks the IM service; its notice calls are these same routes.
 */
package com.elremex.pickmelive.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("/jzero/zxw/user/sysInformType", call -> {
            // the newest notice of each type, newest first, and whether the type has unread ones
            Map<Long, Map<String, Object>> newest = new LinkedHashMap<>();
            Map<Long, Boolean> unread = new LinkedHashMap<>();
            for (Map<String, Object> notice : notices(store, call)) {
                long type = Rows.asLong(notice.get("type"));
                newest.putIfAbsent(type, notice);
                unread.merge(type, Rows.asLong(notice.get("isRead")) == 0, Boolean::logicalOr);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            newest.forEach((type, notice) -> list.add(Rows.of("type", type, "content", notice.get("content"),
                    "createdTime", notice.get("createTime"), "hasNoRead", unread.get(type) ? 1 : 0)));
            return Rows.of("list", list);
        });
        server.route("/jzero/zxw/user/sysInformForType", call -> {
            long type = Rows.asLong(call.need("formType"));
            List<Map<String, Object>> notices = notices(store, call).stream()
                    .filter(notice -> Rows.asLong(notice.get("type")) == type).collect(Collectors.toList());
            return page(store, call, notices);
        });
        server.route("/jzero/zxw/user/sysInform", call -> page(store, call, notices(store, call)));
        server.route("/jzero/zxw/user/readInform", call -> {
            long userId = call.userId();
            Map<String, Object> notice = store.get("notices", call.need("informId"));
            if (notice == null || Rows.asLong(notice.get("userId")) != userId) {
                throw new ApiError(ApiError.BAD_PARAM, "消息不存在");
            }
            notice.put("isRead", 1);
            return null;
        });
    }

    /** The notices of the caller (the userId sent must be the token's user), newest first. */
    private static List<Map<String, Object>> notices(Store store, Call call) {
        long userId = call.userId();
        if (Rows.asLong(call.need("userId")) != userId) {
            throw new ApiError(ApiError.BAD_PARAM, "用户不一致");
        }
        List<Map<String, Object>> notices = store.find("notices", notice -> Rows.asLong(notice.get("userId")) == userId);
        notices.sort(Comparator.comparing((Map<String, Object> notice) -> Rows.asLong(notice.get("id"))).reversed());
        return notices;
    }

    private static Map<String, Object> page(Store store, Call call, List<Map<String, Object>> notices) {
        List<Map<String, Object>> records = Rows.page(notices, call.pageNo(), call.pageSize()).stream()
                .map(notice -> record(store, notice)).collect(Collectors.toList());
        return Rows.of("pageList", Rows.of("records", records, "total", notices.size()));
    }

    private static Map<String, Object> record(Store store, Map<String, Object> notice) {
        Map<String, Object> record = new LinkedHashMap<>(notice);
        record.remove("userId");
        record.remove("createTime");
        long type = Rows.asLong(notice.get("type"));
        record.put("id", Rows.asString(notice.get("id")));
        record.put("type", type);
        record.put("otherFlag", Rows.asLong(notice.get("otherFlag")));
        record.put("createdTime", notice.get("createTime"));
        for (String key : new String[]{"roomId", "ywId"}) {
            if (notice.get(key) != null) {
                record.put(key, Rows.asString(notice.get(key)));
            }
        }
        if (type == 4 && notice.get("roomId") != null) {
            // the app looks the room of a move-out up by ywId
            record.put("ywId", Rows.asString(notice.get("roomId")));
        }
        if (type == 2) {
            Map<String, Object> bill = notice.get("ywId") == null ? null : store.get("bills", notice.get("ywId"));
            record.put("isPay", bill == null ? Rows.asLong(notice.get("isPay")) : "YES".equals(bill.get("payState")) ? 1 : 0);
        }
        return record;
    }
}
