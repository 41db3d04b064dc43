/*
 * Checks the notice routes of the BackendServer over real HTTP: each test seeds rows straight into
 * its Store, calls a route as the app would, and compares the JSON reply envelope. call builds the
 * request, records unwraps the paged list from sysInformForType, and contents and withoutTimes
 * reduce replies to values that compare exactly. Each test makes users with its own phone numbers,
 * so rows other tests put in the store don't enter its results. Some tests change a seeded row map
 * after inserting it and expect the next reply to reflect that change.
 */
package com.elremex.pickmelive.messages;

import static org.junit.Assert.assertEquals;

import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rules the notice jobs rest on, asked of the backend stand-in as the app asks: whose notices a user sees,
 * the unread state of a type, paging, reading, and what a notice points at.
 */
public class MessageRulesTest {
    private final BackendServer backend = startBackend();
    private final Store store = backend.store;

    /**
     * Field initialisers can't throw checked exceptions, so an IOException from starting the
     * server is rethrown as IllegalStateException.
     */
    private static BackendServer startBackend() {
        try {
            return BackendServer.startShared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> user(String phone) {
        // The token is "token-" plus the phone, and userId is the generated id as a string, so the
        // map carries the id and token that call reads.
        Map<String, Object> user = store.insert("users", Rows.of("userPhone", phone, "token", "token-" + phone));
        user.put("userId", String.valueOf(user.get("id")));
        return user;
    }

    /** The reply envelope: GET with the query for the sysInform routes, else a JSON POST. */
    private JsonObject call(String route, Map<String, Object> user, Object... params) {
        try {
            // userId always comes first, then params are read as name/value pairs, e.g.
            // ("formType", 2, "pageNo", 2) gives ?userId=5&formType=2&pageNo=2 for id 5; values
            // are not URL-encoded.
            StringBuilder query = new StringBuilder("?userId=" + user.get("id"));
            for (int i = 0; i < params.length; i += 2) {
                query.append('&').append(params[i]).append('=').append(params[i + 1]);
            }
            // Only routes starting with sysInform get the query; every other route is a POST whose
            // JSON body holds the params alone, so there the user is known only from the token
            // header.
            boolean get = route.startsWith("sysInform");
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.url() + "/jzero/zxw/user/" + route + (get ? query : "")))
                    .header("zhuxuanwo", String.valueOf(user.get("token")));
            if (get) {
                request.GET();
            } else {
                request.header("content-type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(BackendServer.GSON.toJson(Rows.of(params))));
            }
            // Any failure, from the network or from a body that isn't a JSON object, surfaces as
            // IllegalStateException, so tests need no catch.
            return JsonParser.parseString(HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonArray records(Map<String, Object> user, Object... params) {
        JsonObject reply = call("sysInformForType", user, params);
        // The whole reply is the assertion message, so a wrong code shows what the server
        // answered.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data").getAsJsonObject("pageList").getAsJsonArray("records");
    }

    private static List<String> contents(JsonArray records) {
        List<String> contents = new ArrayList<>();
        // Keeps each record's content in the server's order, so list assertions also check the
        // sort.
        records.forEach(record -> contents.add(record.getAsJsonObject().get("content").getAsString()));
        return contents;
    }

    @Test
    public void aUserSeesOnlyTheirNoticesNewestFirstWithTheUnreadStateOfEachType() {
        Map<String, Object> me = user("13900120001");
        Map<String, Object> other = user("13900120002");
        // Setting isRead on the returned row map marks it read: type 2 then has one read (3月) and
        // one unread (4月) notice, and type 5 only a read one.
        store.notify(me.get("id"), "2", "缴费通知", "3月账单", null).put("isRead", 1);
        store.notify(me.get("id"), "2", "缴费通知", "4月账单", null);
        store.notify(me.get("id"), "5", "审核通过", "房间502已通过审核", null).put("isRead", 1);
        store.notify(other.get("id"), "2", "缴费通知", "别人的账单", null);

        JsonArray types = call("sysInformType", me).getAsJsonObject("data").getAsJsonArray("list");
        // Expected: one entry per type, type 5 before type 2 (its notice is newer), each showing
        // its newest content; hasNoRead is 1 only for type 2, and the other user's notice is
        // neither shown nor counted.
        assertEquals("[{\"type\":5,\"content\":\"房间502已通过审核\",\"hasNoRead\":0},{\"type\":2,\"content\":\"4月账单\",\"hasNoRead\":1}]",
                withoutTimes(types));
        assertEquals(List.of("4月账单", "3月账单"), contents(records(me, "formType", 2)));
        // pageSize 1 with pageNo 2 returns the second-newest notice, so pages are numbered from 1.
        assertEquals(List.of("3月账单"), contents(records(me, "formType", 2, "pageNo", 2, "pageSize", 1)));
        // One user's id with another user's token is refused with code 20003 instead of returning
        // a list.
        assertEquals(20003, call("sysInformType", Rows.of("id", other.get("id"), "token", me.get("token"))).get("code").getAsInt());
    }

    private static String withoutTimes(JsonArray types) {
        // createdTime is dropped so the remaining fields can be compared as one exact string.
        types.forEach(type -> type.getAsJsonObject().remove("createdTime"));
        return types.toString();
    }

    @Test
    public void readingMarksOnlyOnesOwnNotice() {
        Map<String, Object> me = user("13900120003");
        Map<String, Object> other = user("13900120004");
        Map<String, Object> mine = store.notify(me.get("id"), "3", "入住通知", "您已签约", null);
        Map<String, Object> theirs = store.notify(other.get("id"), "3", "入住通知", "您已签约", null);

        assertEquals(200, call("readInform", me, "informId", mine.get("id")).get("code").getAsInt());
        // Reading another user's notice is refused with 20003, and the stored rows below show it
        // stays unread.
        assertEquals(20003, call("readInform", me, "informId", theirs.get("id")).get("code").getAsInt());
        assertEquals(1L, Rows.asLong(mine.get("isRead")));
        assertEquals(0L, Rows.asLong(theirs.get("isRead")));
        // Index 0 is the user's only type, 3; with its one notice read, hasNoRead is 0.
        assertEquals(0, call("sysInformType", me).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("hasNoRead").getAsInt());
    }

    @Test
    public void aBillNoticeTellsWhetherTheBillIsPaidAndAMoveOutPointsAtItsRoom() {
        Map<String, Object> me = user("13900120005");
        Map<String, Object> bill = store.insert("bills", Rows.of("userId", me.get("id"), "payState", "NO"));
        // The bill notice's ywId is the bill's id, so isPay follows that bill's payState: NO gives
        // 0, and after the put, YES gives 1 without any change to the notice.
        store.notify(me.get("id"), "2", "缴费通知", "3栋502号房的账单", Rows.of("otherFlag", 1, "roomId", 7, "ywId", bill.get("id")));
        store.notify(me.get("id"), "4", "退租申请", "房间502的租客申请退租", Rows.of("roomId", 7, "ywId", 31));

        assertEquals(0, records(me, "formType", 2).get(0).getAsJsonObject().get("isPay").getAsInt());
        bill.put("payState", "YES");
        JsonObject paid = records(me, "formType", 2).get(0).getAsJsonObject();
        assertEquals(1, paid.get("isPay").getAsInt());
        assertEquals("7", paid.get("roomId").getAsString());
        // The move-out notice was stored with ywId 31, yet its reply carries the room id 7 as
        // ywId, so it points at its room.
        assertEquals("7", records(me, "formType", 4).get(0).getAsJsonObject().get("ywId").getAsString());
    }
}
