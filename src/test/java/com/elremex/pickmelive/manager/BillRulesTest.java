/*
 * Checks the amount and collection rules of the billing routes by sending JSON requests with a
 * user's token, as the app does, then reading both the reply code and the rows left in the store.
 * ManagerData builds the fixtures: a host, a building with property fee 100, water 5 a ton,
 * electricity 1.5 a unit and a 50 extra fee, rooms rented at 1800, and bills. The tests cover fee
 * arithmetic, meter readings that go backwards, income totals and shares, paid and unpaid counts
 * with reminders, and what a manager may touch. The store is shared through ManagerData.backend(),
 * so each test uses its own phone numbers and building names to keep its rows apart.
 */
package com.elremex.pickmelive.manager;

import static com.elremex.pickmelive.manager.ManagerData.MONTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.backend.Store;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * The amount and collection rules the billing jobs rest on, asked of the backend stand-in as the app asks.
 */
public class BillRulesTest {
    /** Codes BillRoutes answers with: a room without a tenant or a paid bill, readings that go backwards. */
    private static final int WRONG_STATE = 20031;
    /**
     * Returned when a new reading is lower than the last one. In the readings test, 80 after 90
     * and 6 tons after 7 are both refused with this code.
     */
    private static final int BAD_READING = 20040;

    /**
     * The fields are set for every test instance, and all of them read and write the one store
     * that TestSupport.backend() hands out.
     */
    private final BackendServer backend = ManagerData.backend();
    private final Store store = backend.store;

    /** The reply envelope of a JSON request made with the user's token. */
    private JsonObject call(String path, Map<String, Object> user, Object... params) {
        // params alternate key and value, as the call sites show ("roomId", id, ...). The token is
        // taken from the user row that ManagerData.user created.
        return TestSupport.call(path, (String) user.get("token"), params);
    }

    private static int code(JsonObject reply) {
        // Routes answer 200 on success. The other values asserted in this class are 20001, 20030,
        // WRONG_STATE and BAD_READING.
        return reply.get("code").getAsInt();
    }

    private Map<String, Object> billOf(Map<String, Object> room) {
        // Takes the first bill whose roomId matches the room id. ManagerData.same compares both
        // ids as longs, so an Integer id and a Long id still match, and a null on either side
        // never does.
        return store.first("bills", bill -> ManagerData.same(bill.get("roomId"), room.get("id")));
    }

    private static List<String> amounts(Map<String, Object> bill, String... keys) {
        // Rows.asString turns each stored value into text in the order of keys, so BigDecimal
        // amounts keep their scale, e.g. "15.00", and counts stay plain, e.g. "3".
        return java.util.Arrays.stream(keys).map(key -> Rows.asString(bill.get(key))).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void feesComeFromTheReadingsAndTheTotalAddsEveryPart() {
        // Roles are passed as one comma-joined string. This user is both GENERAL and HOSTER.
        Map<String, Object> host = ManagerData.user("13820000001", "GENERAL,HOSTER");
        Map<String, Object> room = ManagerData.room(ManagerData.building(host, "算费苑"), "301", ManagerData.user("13820000101", "RENTER"));
        assertEquals(200, code(call("/jzero/zf/bill/rentDetailSend", host, "hostId", host.get("id"), "roomId", room.get("id"),
                "monthRent", 1800.0, "propertyFee", 100.0, "otherFee", 50.0, "lastTon", 10, "thisTon", 13, "lastEnergy", 200, "thisEnergy", 233)));
        // 3 tons x 5 = 15.00, 33 units x 1.5 = 49.50, 1800 + 100 + 50 + 15 + 49.50
        assertEquals(List.of("3", "15.00", "33", "49.50", "2014.50"), amounts(billOf(room), "useTon", "waterFee", "useEnergy", "energyFee", "totalFee"));
        // The extra fees are stored as a JSON text built from the building's list, with the 50
        // written to two decimals.
        assertEquals("[{\"name\":\"网费\",\"fee\":50.00}]", billOf(room).get("otherFeeList"));

        // no reading of this month: no use and no fee; sending again remakes the unpaid bill
        assertEquals(200, code(call("/jzero/zf/bill/rentDetailSend", host, "roomId", room.get("id"), "logId", billOf(room).get("id"),
                "monthRent", 1800.0, "propertyFee", 0.0, "otherFee", 0.0, "lastTon", 13, "lastEnergy", 233)));
        // Only last readings are sent, so use and fee are 0. With property and other fees given as
        // 0.0, the total is the rent alone: 1800.00.
        assertEquals(List.of("0", "0.00", "1800.00"), amounts(billOf(room), "useTon", "waterFee", "totalFee"));
        // Sending with logId rebuilt the existing unpaid bill instead of adding a second one.
        assertEquals(1, store.find("bills", bill -> ManagerData.same(bill.get("roomId"), room.get("id"))).size());

        // Marks the bill as paid by changing the stored row in place, since the map returned by
        // the store is the row itself.
        billOf(room).put("payState", "YES");
        assertEquals(WRONG_STATE, code(call("/jzero/zf/bill/rentDetailSend", host, "roomId", room.get("id"),
                "monthRent", 1.0, "lastTon", 13, "lastEnergy", 233)));
        // The refused send left the paid bill as it was: still 1800.00, not the 1.0 that was sent.
        assertEquals("1800.00", Rows.asString(billOf(room).get("totalFee")));
    }

    @Test
    public void readingsThatGoBackwardsAreRefusedAndTheNextMonthStartsFromTheLastOnes() {
        Map<String, Object> host = ManagerData.user("13820000002", "GENERAL,HOSTER");
        Map<String, Object> building = ManagerData.building(host, "抄表规则苑");
        Map<String, Object> room = ManagerData.room(building, "301", ManagerData.user("13820000102", "RENTER"));
        // A meter row from an earlier month (2000-01). The building's rows for this month start
        // from its current values, so both last and this show 7 tons and 90 units.
        store.insert("meters", Rows.of("roomId", room.get("id"), "buildId", building.get("id"), "date", "2000-01",
                "lastTon", 1L, "thisTon", 7L, "lastEnergy", 3L, "thisEnergy", 90L));
        JsonObject rows = call("/jzero/zf/bill/getBuildRoomsToLog", host, "buildingId", building.get("id"));
        JsonObject row = rows.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(List.of(7, 7, 90, 90), List.of(row.get("lastTon").getAsInt(), row.get("thisTon").getAsInt(),
                row.get("lastEnergy").getAsInt(), row.get("thisEnergy").getAsInt()));

        // A power reading of 80 after 90 goes backwards.
        Object backwards = List.of(Rows.of("roomId", room.get("id"), "lastPower", 90, "thisPower", 80));
        assertEquals(BAD_READING, code(call("/jzero/zf/bill/monthPowerInput", host, "type", 2, "powerInfos", backwards)));
        // The refused batch left no meter row for this month in the room.
        assertNull(store.first("meters", m -> MONTH.equals(m.get("date")) && ManagerData.same(m.get("roomId"), room.get("id"))));
        // The same rule holds when a bill is sent directly: 6 tons after 7 is refused and no bill
        // is made.
        assertEquals(BAD_READING, code(call("/jzero/zf/bill/rentDetailSend", host, "roomId", room.get("id"),
                "monthRent", 1800.0, "lastTon", 7, "thisTon", 6, "lastEnergy", 90)));
        assertNull(billOf(room));
    }

    @Test
    public void incomeAndItsSharesCountOnlyPaidBills() {
        Map<String, Object> host = ManagerData.user("13820000003", "GENERAL,HOSTER");
        Map<String, Object> building = ManagerData.building(host, "收入规则苑");
        // With no paid bills yet, the detail carries no rentPre share at all.
        assertFalse(call("/jzero/zf/bill/getIncomeDetail", host, "hostId", host.get("id")).getAsJsonObject("data")
                .getAsJsonObject("detail").has("rentPre"));
        // ManagerData.bill adds 100 property fee to every total. So this ZFB bill is 1500 + 100 =
        // 1600, and the UNION bill is 300 + 100 + 100 other = 500.
        ManagerData.bill(ManagerData.room(building, "301", ManagerData.user("13820000103", "RENTER")), MONTH, "ZFB", "1500", "0", "0", "0");
        ManagerData.bill(ManagerData.room(building, "302", ManagerData.user("13820000203", "RENTER")), MONTH, "UNION", "300", "0", "0", "100");
        // payType null makes this bill unpaid (payState NO), so its 9999 counts nowhere.
        ManagerData.bill(ManagerData.room(building, "303", ManagerData.user("13820000303", "RENTER")), MONTH, null, "9999", "0", "0", "0");
        // This paid bill is from another month, so it is left out of this month's detail. It still
        // counts in getSumIncome: 2100 + 1100 = 3200.
        ManagerData.bill(ManagerData.room(building, "304", ManagerData.user("13820000403", "RENTER")), "2000-01", "WX", "1000", "0", "0", "0");

        // Shares are of the 2100 total: rent 1800/2100 = 85.71, the remaining 300/2100 = 14.29,
        // ZFB 1600/2100 = 76.19, UNION 500/2100 = 23.81, and WX has no paid bill this month, so
        // 0.00.
        JsonObject detail = call("/jzero/zf/bill/getIncomeDetail", host, "hostId", host.get("id")).getAsJsonObject("data")
                .getAsJsonObject("detail");
        // this month: 1600 + 500 paid; rent 1800 of 2100
        assertEquals(List.of("2100.00", "1800.00", "200.00", "85.71", "14.29", "1600.00", "76.19", "23.81", "0.00"), List.of(
                detail.get("totalIncome").getAsString(), detail.get("rentIncome").getAsString(), detail.get("propertyIncome").getAsString(),
                detail.get("rentPre").getAsString(), detail.get("otherPre").getAsString(), detail.get("zfbPayIncome").getAsString(),
                detail.get("zfbPre").getAsString(), detail.get("unionPre").getAsString(), detail.get("wxPre").getAsString()));
        // every month paid so far
        assertEquals("3200.00", call("/jzero/zf/bill/getSumIncome", host, "hostId", host.get("id")).getAsJsonObject("data")
                .get("sum").getAsString());
    }

    @Test
    public void collectionCountsByMonthAndRemindersReachOnlyTheUnpaid() {
        Map<String, Object> host = ManagerData.user("13820000004", "GENERAL,HOSTER");
        Map<String, Object> building = ManagerData.building(host, "收租规则苑");
        Map<String, Object> paid = ManagerData.user("13820000104", "RENTER");
        Map<String, Object> owing = ManagerData.user("13820000204", "RENTER");
        ManagerData.bill(ManagerData.room(building, "301", paid), MONTH, "ZFB", "1500", "0", "0", "0");
        ManagerData.bill(ManagerData.room(building, "302", owing), MONTH, null, "1500", "0", "0", "0");
        ManagerData.bill(ManagerData.room(building, "303", ManagerData.user("13820000304", "RENTER")), "2000-03", null, "1", "0", "0", "0");

        // Counts only bills of the month asked for: 301 is paid and 302 is not. The 2000-03 bill
        // of room 303 is left out.
        JsonObject counts = call("/jzero/zf/bill/payStatistic", host, "hostId", host.get("id"), "date", MONTH).getAsJsonObject("data");
        assertEquals(List.of("1", "1"), List.of(counts.get("payCount").getAsString(), counts.get("nopayCount").getAsString()));
        // Both arrays hold twelve string counts, January first. In 2000 the only bill is the
        // unpaid March one, so nonRooms has 1 at index 2 and rentRooms is all zeros.
        JsonObject year = call("/jzero/zf/bill/rentStatistic", host, "hostId", host.get("id"), "year", "2000").getAsJsonObject("data");
        assertEquals("[\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\"]", year.getAsJsonArray("rentRooms").toString());
        assertEquals("[\"0\",\"0\",\"1\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\"]", year.getAsJsonArray("nonRooms").toString());
        // isRent 2 asks for the unpaid rooms of the building in the month, and only 302 comes
        // back.
        JsonObject unpaid = call("/jzero/zf/bill/getPayStatusRoomsInfo", host, "buildingId", building.get("id"), "date", MONTH, "isRent", 2);
        assertEquals("302", unpaid.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("roomNo").getAsString());
        assertEquals(1, unpaid.getAsJsonObject("data").getAsJsonArray("list").size());

        // A one-tap reminder writes a notice to each tenant who owes for the month. The paid
        // tenant of 301 gets none, as the next two lines check.
        assertEquals(200, code(call("/jzero/zf/bill/oneKeyUrgeRent", host, "buildingId", building.get("id"), "date", MONTH)));
        assertEquals(1, store.find("notices", n -> ManagerData.same(n.get("userId"), owing.get("id")) && "催缴房租".equals(n.get("title"))).size());
        assertNull(store.first("notices", n -> ManagerData.same(n.get("userId"), paid.get("id"))));
        // A month with no bills in the building is answered with 20001 instead of 200.
        assertEquals(20001, code(call("/jzero/zf/bill/oneKeyUrgeRent", host, "buildingId", building.get("id"), "date", "1999-01")));
    }

    @Test
    public void aManagerWorksOnlyOnManagedBuildingsAndOnlyRentedRoomsAreBilled() {
        Map<String, Object> host = ManagerData.user("13820000005", "GENERAL,HOSTER");
        Map<String, Object> managed = ManagerData.building(host, "管理苑");
        Map<String, Object> other = ManagerData.building(host, "非管苑");
        Map<String, Object> manager = ManagerData.user("13820000105", "GENERAL,MANAGER");
        // managerIds is set before the rooms are made because ManagerData.room copies the
        // building's managerIds. Only the rooms of the managed building therefore carry the
        // manager.
        managed.put("managerIds", List.of(manager.get("id")));
        Map<String, Object> rented = ManagerData.room(managed, "301", ManagerData.user("13820000205", "RENTER"));
        // A null tenant stores isRenting 0 and no renterId, so the room counts as free.
        Map<String, Object> free = ManagerData.room(managed, "302", null);
        Map<String, Object> elsewhere = ManagerData.room(other, "301", ManagerData.user("13820000305", "RENTER"));

        // 20030 refuses a manager who asks for a building not in their care.
        assertEquals(20030, code(call("/jzero/zf/managers/getBuildRoomsToBill", manager, "buildingId", other.get("id"))));
        // The same 20030 refusal applies to a room that lies in an unmanaged building.
        assertEquals(20030, code(call("/jzero/zf/managers/batchRentDetailSendForApp", manager, "roomIds", List.of(elsewhere.get("id")))));
        // A manager calling the landlord's bill route is refused, even for a room they do manage.
        assertEquals(20030, code(call("/jzero/zf/bill/batchRentDetailSendForApp", manager, "roomIds", List.of(rented.get("id")))));
        // A free room has nobody to bill, so the batch is refused with WRONG_STATE.
        assertEquals(WRONG_STATE, code(call("/jzero/zf/managers/batchRentDetailSendForApp", manager,
                "roomIds", List.of(free.get("id")))));
        assertEquals(200, code(call("/jzero/zf/managers/batchRentDetailSendForApp", manager, "roomIds", List.of(rented.get("id")))));
        // With no readings, the batch bill takes the rent and the building's fees: 1800 + 100 + 50
        // = 1950.00.
        assertEquals(List.of("1800.00", "100.00", "50.00", "1950.00"), amounts(billOf(rented), "monthRent", "propertyFee", "otherFee", "totalFee"));
        // The bill belongs to the building's host, not to the manager who sent it.
        assertEquals(host.get("id"), billOf(rented).get("hostId"));
        // Reading a bill of an unmanaged room is also refused. The bill is created inline only to
        // have an id to ask for.
        assertEquals(20030, code(call("/jzero/zf/managers/getMonthRentInfo", manager, "logId",
                ManagerData.bill(elsewhere, MONTH, null, "1", "0", "0", "0").get("id"))));
    }
}
