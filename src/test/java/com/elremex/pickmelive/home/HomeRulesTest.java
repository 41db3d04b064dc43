/*
 * Checks the room search, room detail, collection, and city and subway endpoints by calling them
 * with TestSupport.call and comparing the replies with rows in the backend store. Rooms are named
 * by building name and room number: id looks up a room's id in the store, and numbers maps reply
 * cards back to room numbers, so expectations read as room numbers while replies carry ids. data
 * fails on any code other than 200 and returns the data object, and rooms reads that object's
 * pageList. One test inserts a building and a room, then edits the room row in place to move it
 * through review and renting.
 */
package com.elremex.pickmelive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rules the home and room browsing jobs rest on, asked of the backend stand-in as the app asks:
 * which rooms a search finds, in which order and page, the room detail, collections, cities.
 */
public class HomeRulesTest {
    private static final String ROOMS = "/jzero/zf/index/indexRooms";

    private final BackendServer backend = TestSupport.backend();

    private JsonObject data(String path, String token, Object... params) {
        JsonObject reply = TestSupport.call(path, token, params);
        // The whole reply is the failure message, so a wrong code shows the backend's answer.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    private JsonArray rooms(Object... params) {
        // For indexRooms, pageList is the card array itself, whereas the collection replies nest
        // records under pageList.
        return data(ROOMS, null, params).getAsJsonArray("pageList");
    }

    /**
     * Static so the home tab test can reuse it; a card without the key gives null instead of
     * failing, which keeps positions aligned with the cards.
     */
    static List<String> values(JsonArray cards, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement card : cards) {
            JsonElement value = card.getAsJsonObject().get(key);
            values.add(value == null ? null : value.getAsString());
        }
        return values;
    }

    @Test
    public void cityListsOnlyRoomsOnTheMarketNewestFirst() {
        List<String> ids = values(rooms("city", "4403", "pageSize", 100), "roomId");
        // 天河公寓 is found under 440106 at the end of this test, never under 4403.
        assertFalse(values(rooms("city", "4403", "pageSize", 100), "buildName").contains("天河公寓"));
        // Rented and withdrawn rooms must be missing from the full Shenzhen page.
        assertFalse("rented", ids.contains(id("华强北城中村", "302")));
        assertFalse("taken off", ids.contains(id("海上世界小区", "901")));
        // Order checks: room 502 before 501 in the same building, and 龙华新村's 501 before 西乡花园's
        // 101.
        assertTrue(ids.indexOf(id("龙华新村", "502")) < ids.indexOf(id("龙华新村", "501")));
        assertTrue(ids.indexOf(id("龙华新村", "501")) < ids.indexOf(id("西乡花园", "101")));
        // A district code passed as city also matches: 440106 finds only the two 天河公寓 rooms, 1002
        // before 1001.
        assertEquals(List.of(id("天河公寓", "1002"), id("天河公寓", "1001")), values(rooms("city", "440106"), "roomId"));
    }

    @Test
    public void pagesFollowOneAnother() {
        List<String> all = values(rooms("city", "4403", "pageSize", 100), "roomId");
        List<String> paged = new ArrayList<>(values(rooms("city", "4403", "pageNo", 1, "pageSize", 5), "roomId"));
        paged.addAll(values(rooms("city", "4403", "pageNo", 2, "pageSize", 5), "roomId"));
        // Two pages of five, joined, must equal the first ten of one large page, so paging neither
        // skips nor repeats rooms.
        assertEquals(all.subList(0, 10), paged);
        // A page far past the end returns an empty array, not an error.
        assertEquals(0, rooms("city", "4403", "pageNo", 99, "pageSize", 10).size());
    }

    @Test
    public void filtersByDistrictStreetSubwayAndKeyword() {
        // roomNo maps each returned id back to its room number; the street code narrows the search
        // to three rooms, A03 first.
        assertEquals(List.of("A03", "A02", "A01"), values(rooms("province", "44", "city", "4403", "district", "440305",
                "street", "440305006"), "roomId").stream().map(this::roomNo).collect(java.util.stream.Collectors.toList()));
        assertEquals(List.of("801", "802", "303", "301"), numbers(rooms("metroCity", "440300", "metroLine", "4403L02", "orderBy", "PRICEDESC")));
        assertEquals(List.of("201", "102", "101"), numbers(rooms("metroLine", "4403L01", "metroStation", "4403L01S26")));
        JsonArray found = rooms("keyWord", "上步村");
        // The keyword 上步村 matches rooms 303 and 301, and the first card's distanceDes names a
        // station and a distance in metres.
        assertEquals(List.of("303", "301"), numbers(found));
        assertEquals("距2号线蛇口线华强北站200米", values(found, "distanceDes").get(0));
    }

    @Test
    public void filtersByTypeRentTagsTermsAndFlags() {
        assertEquals(List.of("1500", "1800", "2200"), values(rooms("city", "4403", "roomType", "ONE", "orderBy", "PRICEASC"), "monthRent"));
        // Both price bounds are inclusive: rents of exactly 2000 and 2600 are returned.
        assertEquals(List.of("2000", "2200", "2400", "2600"),
                values(rooms("city", "4403", "minPrice", "2000", "maxPrice", "2600", "orderBy", "PRICEASC"), "monthRent"));
        // roomTag starts with a comma; every card returned must carry both tags, whatever other
        // tags it also has.
        for (JsonElement card : rooms("city", "4403", "roomTag", ",METRO,ELEVATOR", "pageSize", 100)) {
            String tags = card.getAsJsonObject().get("roomTags").getAsString();
            assertTrue(tags, tags.contains("METRO") && tags.contains("ELEVATOR"));
        }
        assertEquals(List.of("A02"), numbers(rooms("city", "4403", "directType", "WEST")));
        assertEquals(List.of("802", "801", "A03"), numbers(rooms("city", "4403", "cashType", "CASHTHREE")));
        assertEquals(List.of("801", "A01"), numbers(rooms("city", "4403", "isGood", 1)));
        // activityType alone, with no city, still returns cards; their monthSale values are
        // compared as text.
        assertEquals(List.of("5200", "1500"), values(rooms("activityType", 1), "monthSale"));
        // indexRoomsForType with buildType CZC finds 303 and 301, and leaving buildType out
        // answers 20003.
        assertEquals(List.of("303", "301"), numbers(data("/jzero/zf/index/indexRoomsForType", null,
                "city", "4403", "buildType", "CZC").getAsJsonArray("pageList")));
        assertEquals(20003, TestSupport.call("/jzero/zf/index/indexRoomsForType", null, "city", "4403").get("code").getAsInt());
    }

    @Test
    public void sortsByRentAreaAndNearness() {
        List<Double> rents = new ArrayList<>();
        // Rents are compared as numbers, since in text order "800" would sort above "5200".
        values(rooms("city", "4403", "orderBy", "PRICEDESC", "pageSize", 100), "monthRent").forEach(rent -> rents.add(Double.valueOf(rent)));
        List<Double> sorted = new ArrayList<>(rents);
        sorted.sort(java.util.Collections.reverseOrder());
        assertEquals(sorted, rents);
        // AREADESC puts room 801 first.
        assertEquals("801", numbers(rooms("city", "4403", "orderBy", "AREADESC")).get(0));
        // near 后海: the rooms within 5 km, nearest first, with their distance in metres
        JsonArray near = rooms("city", "4403", "lat", "22.5135", "lng", "113.9379");
        assertEquals(List.of("科技园青年公寓", "科技园青年公寓", "科技园青年公寓", "海上世界小区", "海上世界小区"), values(near, "buildName"));
        // distance is whole metres as text; the nearest room is 3061 m away.
        assertEquals("3061", values(near, "distance").get(0));
        // Without lat and lng, no card reports a distance of "0"; cards without the field give
        // null, which passes.
        assertFalse(values(rooms("city", "4403"), "distance").contains("0"));
    }

    @Test
    public void aListedRoomOfALandlordIsFoundOnceItPassesReview() {
        // The inserted maps are the store's rows, so the put calls below change what later
        // searches see without any request.
        Map<String, Object> building = backend.store.insert("buildings", Rows.of("buildType", "GY", "lat", "22.55", "lng", "114.05",
                "provinceCode", "44", "cityCode", "4403", "districtCode", "440304", "buildName", "莲花公寓", "status", "HASPASS"));
        Map<String, Object> room = backend.store.insert("rooms", Rows.of("buildId", building.get("id"), "roomNo", "1203",
                "monthRent", "4321", "roomType", "TWOONE", "roomTags", "METRO", "metaUrls", List.of("http://p/1.png"),
                "status", "CHECKING", "isRenting", 0L, "readNum", 0L, "createdTime", Rows.now()));
        // While the room is CHECKING, a keyword search does not find it.
        assertEquals(List.of(), numbers(rooms("keyWord", "莲花公寓")));
        room.put("status", "HASPASS");
        // With the room reviewed, price bounds of 4321 to 4321 in district 440304 single it out.
        JsonObject card = rooms("district", "440304", "minPrice", "4321", "maxPrice", "4321").get(0).getAsJsonObject();
        assertEquals("莲花公寓", card.get("buildName").getAsString());
        // The first of metaUrls becomes metaUrl; with only a .png url, hasMp4 is 0.
        assertEquals("http://p/1.png", card.get("metaUrl").getAsString());
        assertEquals(0, card.get("hasMp4").getAsInt());
        room.put("isRenting", 1L);
        // A rented room drops out of the search again.
        assertEquals(List.of(), numbers(rooms("keyWord", "莲花公寓")));
    }

    @Test
    public void detailCountsReadsAndNamesTheLandlordFirst() {
        long roomId = Long.parseLong(id("西乡花园", "101"));
        // readNum is read from the store before the call, since fetching the detail adds one to
        // it.
        long before = Rows.asLong(backend.store.get("rooms", roomId).get("readNum"));
        JsonObject detail = data("/jzero/zf/renter/getBuildRoomInfo", null, "roomId", roomId);
        JsonObject roomInfo = detail.getAsJsonObject("roomInfo");
        assertEquals(before + 1, roomInfo.get("readNum").getAsLong());
        // monthBigDecimal carries two decimals: a rent of 2600 reads "2600.00".
        assertEquals("2600.00", roomInfo.get("monthBigDecimal").getAsString());
        assertEquals("18", roomInfo.get("buildTotalFloor").getAsString());
        // The fd contact comes before gl.
        assertEquals(List.of("fd", "gl"), values(detail.getAsJsonArray("linkMans"), "type"));
        assertEquals(List.of("1", "2", "2"), values(detail.getAsJsonArray("metaLibs"), "mateType"));
        assertEquals("NO", detail.get("isCollection").getAsString());
        // An unknown room id answers 20001.
        assertEquals(20001, TestSupport.call("/jzero/zf/renter/getBuildRoomInfo", null, "roomId", 99999).get("code").getAsInt());
    }

    @Test
    public void collectionsBelongToTheLoggedInUser() {
        String token = "token-rules-collector";
        // A user row inserted with a fixed token lets requests authenticate without logging in.
        backend.store.insert("users", Rows.of("userPhone", "13700001111", "token", token, "userRoles", "GENERAL"));
        String roomId = id("科技园青年公寓", "A02");
        String path = "/jzero/zf/collections/";
        assertEquals(20002, TestSupport.call(path + "collectionBuild", null, "roomId", roomId).get("code").getAsInt());
        data(path + "collectionBuild", token, "roomId", roomId);
        // Collecting the same room again answers 20003; the estate collection instead accepts a
        // repeat.
        assertEquals(20003, TestSupport.call(path + "collectionBuild", token, "roomId", roomId).get("code").getAsInt());
        assertEquals("YES", data("/jzero/zf/renter/getBuildRoomInfo", token, "roomId", roomId).get("isCollection").getAsString());
        JsonArray records = data(path + "myCollections", token, "pageNo", 1, "pageSize", 10).getAsJsonObject("pageList").getAsJsonArray("records");
        assertEquals(List.of(roomId), values(records, "roomId"));
        data(path + "delMyCollection", token, "roomId", roomId);
        assertEquals(20001, TestSupport.call(path + "delMyCollection", token, "roomId", roomId).get("code").getAsInt());
        // myCollections without paging parameters still answers, here with no records.
        assertEquals(0, data(path + "myCollections", token).getAsJsonObject("pageList").getAsJsonArray("records").size());
    }

    @Test
    public void citiesDistrictsAndSubwayLines() {
        JsonObject cities = data("/jzero/zf/subway/getChinaCity", null);
        assertTrue(values(cities.getAsJsonArray("hotCity"), "name").containsAll(List.of("深圳", "广州")));
        JsonArray districts = data("/jzero/zf/subway/getLocalCityDS", null, "cityCode", "4403").getAsJsonObject("cityDS").getAsJsonArray("districts");
        // Districts keep the dictionary's order: index 2 is 南山区, and its street at index 5 is
        // 粤海街道.
        assertEquals("南山区", districts.get(2).getAsJsonObject().get("name").getAsString());
        assertEquals("粤海街道", districts.get(2).getAsJsonObject().getAsJsonArray("streets").get(5).getAsJsonObject().get("name").getAsString());
        JsonArray lines = data("/jzero/zf/subway/getLocalSubway", null, "cityName", "深圳市").getAsJsonObject("subway").getAsJsonArray("line");
        assertEquals("1号线/罗宝线", lines.get(0).getAsJsonObject().get("lineName").getAsString());
        // A city with no subway data gets an empty line array rather than an error.
        assertEquals(0, data("/jzero/zf/subway/getLocalSubway", null, "cityName", "珠海").getAsJsonObject("subway").getAsJsonArray("line").size());
        // Asks for the AMap district configuration with subdistrict 2: the province, then its
        // cities, then their districts.
        JsonObject amap = TestSupport.call("/v3/config/district", null, "keywords", "广东省", "subdistrict", "2");
        JsonObject shenzhen = amap.getAsJsonArray("districts").get(0).getAsJsonObject().getAsJsonArray("districts").get(1).getAsJsonObject();
        assertEquals("深圳市", shenzhen.get("name").getAsString());
        // Levels below subdistrict 2 are not filled in, so Shenzhen's first district has an empty
        // districts array.
        assertEquals(0, shenzhen.getAsJsonArray("districts").get(0).getAsJsonObject().getAsJsonArray("districts").size());
    }

    private String id(String buildName, String roomNo) {
        // Finds the building by name, then the room with that number inside it, and returns the id
        // as text; an unknown name or number makes it throw instead of returning null.
        Map<String, Object> building = backend.store.first("buildings", row -> buildName.equals(row.get("buildName")));
        return String.valueOf(backend.store.first("rooms", row -> roomNo.equals(row.get("roomNo"))
                && Rows.asLong(row.get("buildId")) == Rows.asLong(building.get("id"))).get("id"));
    }

    private String roomNo(String roomId) {
        // Store lookup by the id text that cards carry.
        return Rows.asString(backend.store.get("rooms", roomId).get("roomNo"));
    }

    private List<String> numbers(JsonArray cards) {
        List<String> numbers = new ArrayList<>();
        // Keeps the card order, so assertions on the result check ordering as well.
        values(cards, "roomId").forEach(roomId -> numbers.add(roomNo(roomId)));
        return numbers;
    }
}
