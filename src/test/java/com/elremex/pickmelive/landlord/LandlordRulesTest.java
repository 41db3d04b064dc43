/*
 * Checks the landlord and manager rules by sending JSON requests with a user's token through
 * TestSupport.call, then reading either the reply's code or rows in the backend's store. Rows come
 * from LandlordData or from the routes themselves, and the assertions read fields of row maps
 * fetched before a call, expecting the route's changes to show in them. A code of 200 means
 * success. The tests expect 20030 when a user asks about a building they may not work on, and
 * 20031 when a step is refused because of the row's state or a duplicate. Each test uses its own
 * phone numbers and building names, so store.first lookups by those values find only that test's
 * rows.
 */
package com.elremex.pickmelive.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.Store;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The rules the landlord and manager jobs rest on, asked of the backend stand-in as the app asks:
 * reviews, who may work on which building, room states, move-outs and managers.
 */
public class LandlordRulesTest {
    /**
     * One backend shared through TestSupport; store is the table holder the tests insert rows into
     * and read rows back from.
     */
    private final BackendServer backend = LandlordData.backend();
    private final Store store = backend.store;

    /** The reply envelope of a JSON request made with the user's token. */
    private JsonObject call(String path, Map<String, Object> user, Object... params) {
        // The token is the one set on the user map; params are alternating keys and values passed
        // on unchanged.
        return TestSupport.call(path, (String) user.get("token"), params);
    }

    /**
     * A reply with no code member fails here with a NullPointerException rather than an assertion.
     */
    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    /**
     * A complete building goes straight to HASPASS. Its otherFeeList is stored as a JSON string in
     * otherFee, and hosterId is filled from hostId.
     */
    @Test
    public void aSubmittedBuildingPassesWithEveryFieldAndFailsWithoutItsLocation() {
        Map<String, Object> host = LandlordData.user("13700000001", "GENERAL,HOSTER");
        // Kept as one array of alternating keys and values so the second request can reuse it with
        // two values swapped.
        Object[] body = {"hostId", host.get("id"), "buildType", "XQ", "province", "广东省", "city", "深圳市", "district", "南山区",
                "buildAddr", "南山区科技园", "buildName", "科技苑", "buildNo", "1", "lat", "22.54", "lng", "113.95", "totalFloor", 6,
                "roomNum", 20, "propertyFee", 2.5, "waterFee", 5, "energyFee", 1.2, "status", "CHECKING",
                "otherFeeList", Arrays.asList(Rows.of("name", "网费", "fee", "50"))};
        assertEquals(200, code(call("/jzero/zf/hoster/uploadBuildInfo", host, body)));
        Map<String, Object> building = store.first("buildings", row -> "科技苑".equals(row.get("buildName")));
        assertEquals("HASPASS", building.get("status"));
        assertEquals("[{\"name\":\"网费\",\"fee\":\"50\"}]", building.get("otherFee"));
        assertEquals(host.get("id"), building.get("hosterId"));

        // indexOf finds the first equal element. "科技苑" and "22.54" each occur once in the body
        // ("南山区科技园" is a different string), so exactly the name and the latitude are replaced.
        List<Object> noLocation = new ArrayList<>(Arrays.asList(body));
        noLocation.set(noLocation.indexOf("科技苑"), "无位置苑");
        noLocation.set(noLocation.indexOf("22.54"), "0.0");
        // The reply code is not checked; the outcome is read from the stored row, which is kept as
        // NOPASS with a remark about the location (位置).
        call("/jzero/zf/hoster/uploadBuildInfo", host, noLocation.toArray());
        Map<String, Object> rejected = store.first("buildings", row -> "无位置苑".equals(row.get("buildName")));
        assertEquals("NOPASS", rejected.get("status"));
        assertTrue(String.valueOf(rejected.get("remark")).contains("位置"));
        // The landlord's user id is matched with equals, so the notice's userId must hold the same
        // boxed type as the user's id.
        assertTrue("the landlord is told", store.first("notices", n -> host.get("id").equals(n.get("userId"))
                && "审核未通过".equals(n.get("title"))) != null);
    }

    @Test
    public void aManagerWorksOnlyOnTheBuildingsGivenToThemAndOnlyWhileOnDuty() {
        Map<String, Object> host = LandlordData.user("13700000002", "GENERAL,HOSTER");
        Map<String, Object> given = LandlordData.building(host, "给定楼", "HASPASS");
        Map<String, Object> other = LandlordData.building(host, "其他楼", "HASPASS");
        Map<String, Object> stranger = LandlordData.user("13700000003", "GENERAL,HOSTER");
        // The landlord adds a manager by phone for one building. The route creates a user for the
        // unknown phone with the MANAGER role, and a null front image in idImgs still gets 200.
        assertEquals(200, code(call("/jzero/zf/managers/addhostManager", host, "hostId", host.get("id"), "managePhone", "13700000004",
                "manageName", "王管", "buildId", String.valueOf(given.get("id")), "idImgs", Arrays.asList(null, "http://x/back.png"))));
        Map<String, Object> managerUser = store.first("users", u -> "13700000004".equals(u.get("userPhone")));
        assertTrue(String.valueOf(managerUser.get("userRoles")).contains("MANAGER"));
        // Requests made as the new manager need a token on the map; the token- plus phone form is
        // what the following 200 shows the backend accepts.
        managerUser.put("token", "token-13700000004");

        assertEquals(200, code(call("/jzero/zf/managers/getBuildingInfo", managerUser, "buildingId", given.get("id"))));
        // Same landlord but a building not given to this manager gives 20030, as does a different
        // landlord asking through the hoster route.
        assertEquals(20030, code(call("/jzero/zf/managers/getBuildingInfo", managerUser, "buildingId", other.get("id"))));
        assertEquals(20030, code(call("/jzero/zf/hoster/getBuildingInfo", stranger, "buildingId", given.get("id"))));
        // The second add differs in name and images but reuses the phone under the same landlord.
        assertEquals("a phone is one manager per landlord", 20031, code(call("/jzero/zf/managers/addhostManager", host,
                "hostId", host.get("id"), "managePhone", "13700000004", "buildId", String.valueOf(given.get("id")),
                "idImgs", Arrays.asList("a", "b"))));

        Map<String, Object> manager = store.first("managers", m -> "13700000004".equals(m.get("managePhone")));
        // updateManagerState takes the manager off duty: building access is refused again and
        // MANAGER leaves the user's roles. managerRePost then restores the access.
        call("/jzero/zf/managers/updateManagerState", host, "hostId", host.get("id"), "managerId", manager.get("id"));
        assertEquals(20030, code(call("/jzero/zf/managers/getBuildingInfo", managerUser, "buildingId", given.get("id"))));
        assertFalse(String.valueOf(managerUser.get("userRoles")).contains("MANAGER"));
        call("/jzero/zf/managers/managerRePost", host, "hostId", host.get("id"), "managerId", manager.get("id"));
        assertEquals(200, code(call("/jzero/zf/managers/getBuildingInfo", managerUser, "buildingId", given.get("id"))));
    }

    @Test
    public void roomStatesAllowOnlyTheirOwnSteps() {
        Map<String, Object> host = LandlordData.user("13700000005", "GENERAL,HOSTER");
        Map<String, Object> building = LandlordData.building(host, "状态楼", "HASPASS");
        Map<String, Object> listed = LandlordData.room(building, "101", "HASPASS", 0);
        Map<String, Object> rented = LandlordData.room(building, "102", "HASPASS", 1);

        // listed is HASPASS, not a draft, so deletion is refused; rented has isRenting 1, so
        // status 0 is refused for it.
        assertEquals("only drafts are deleted", 20031, code(call("/jzero/zf/hoster/delDraftRoom", host, "roomId", listed.get("id"))));
        assertEquals("a rented room stays on", 20031, code(call("/jzero/zf/hoster/updateRoomRentingStatus", host,
                "roomId", rented.get("id"), "status", 0)));
        // status 0 takes a listed room off by setting status OFF; a room already OFF is refused on
        // a repeat.
        call("/jzero/zf/hoster/updateRoomRentingStatus", host, "roomId", listed.get("id"), "status", 0);
        assertEquals("OFF", listed.get("status"));
        assertEquals("an OFF room is not taken off twice", 20031, code(call("/jzero/zf/hoster/updateRoomRentingStatus", host,
                "roomId", listed.get("id"), "status", 0)));

        // No id is sent, so a new room row is created, and status EDITING keeps it as a draft.
        call("/jzero/zf/hoster/uploadBuildRoomInfo", host, "buildId", String.valueOf(building.get("id")), "roomNo", "103",
                "monthRent", "1500", "status", "EDITING");
        // same compares ids as longs, so the buildId matches whatever numeric or string form it is
        // stored in.
        Map<String, Object> draft = store.first("rooms", r -> "103".equals(r.get("roomNo")) && LandlordData.same(r.get("buildId"), building.get("id")));
        assertEquals("EDITING", draft.get("status"));
        // Sending the draft's id updates that row. With CHECKING the review runs, and with no
        // pictures sent the room ends NOPASS with a remark naming 房间图片.
        call("/jzero/zf/hoster/uploadBuildRoomInfo", host, "id", String.valueOf(draft.get("id")), "buildId", String.valueOf(building.get("id")),
                "roomNo", "103", "monthRent", "1500", "status", "CHECKING");
        assertEquals("NOPASS", draft.get("status"));
        assertTrue(String.valueOf(draft.get("remark")).contains("房间图片"));
    }

    @Test
    public void agreeingToAMoveOutEndsTheLeaseAndFreesTheRoomForRelisting() {
        Map<String, Object> host = LandlordData.user("13700000006", "GENERAL,HOSTER");
        Map<String, Object> building = LandlordData.building(host, "退租楼", "HASPASS");
        Map<String, Object> tenant = LandlordData.user("13700000007", "GENERAL,RENTER");
        Map<String, Object> room = LandlordData.rentedTo(building, "201", tenant);
        // The retreat starts as APPLY and is tied to the SIGNED contract rentedTo made for the
        // room.
        Map<String, Object> retreat = LandlordData.retreat(room, tenant);

        // Agreeing sets the retreat to AGREED, clears isRenting, takes the room OFF and removes
        // RENTER from the tenant's roles.
        assertEquals(200, code(call("/jzero/zf/hoster/agreeThrow", host, "throwId", retreat.get("id"), "operateId", host.get("id"))));
        assertEquals("AGREED", retreat.get("status"));
        assertEquals(0L, Rows.asLong(room.get("isRenting")));
        assertEquals("OFF", room.get("status"));
        assertFalse(String.valueOf(tenant.get("userRoles")).contains("RENTER"));
        assertEquals("answered once", 20031, code(call("/jzero/zf/hoster/agreeThrow", host, "throwId", retreat.get("id"))));
        // upRoomAgain puts the OFF room back on the market as HASPASS.
        call("/jzero/zf/hoster/upRoomAgain", host, "roomId", room.get("id"));
        assertEquals("HASPASS", room.get("status"));
    }
}
