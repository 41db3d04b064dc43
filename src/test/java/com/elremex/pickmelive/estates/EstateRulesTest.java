/*
 * Checks the estate endpoints by sending JSON requests through TestSupport and asserting on reply
 * codes, reply fields and rows in the backend store. Each test sets up users, and sometimes
 * estates, with the Estates helpers, then sends requests through call or data. data fails on any
 * reply code other than 200. names always asks for city 4403 with 50 per page, adds the test's own
 * filter pairs after those, and returns buildName values in reply order, so its assertions check
 * both which estates match and their order. The estates created here are in Guangzhou, so they
 * stay out of the Shenzhen results that names asserts on.
 */
package com.elremex.pickmelive.estates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rules the estate jobs rest on, asked of the backend stand-in as the app asks: which estates
 * a filter finds and in which order, the review of a listing, who may list and change an estate,
 * and collections.
 */
public class EstateRulesTest {
    /**
     * Request paths of the estate endpoints; the three collection paths act for the user whose
     * token is sent.
     */
    private static final String LIST = "/jzero/lp/index/buildList";
    private static final String DETAIL = "/jzero/lp/index/buildDetail";
    private static final String UPLOAD = "/jzero/lp/builds/uploadBuildInfo";
    private static final String COLLECT = "/jzero/lp/collections/collectionBuild";
    private static final String UNCOLLECT = "/jzero/lp/collections/delMyCollection";
    private static final String COLLECTIONS = "/jzero/lp/collections/myCollections";
    /**
     * Reply code the upload gives a user who is not an approved brand or agency seller; both a
     * plain user and an agent still under review get it.
     */
    private static final int NOT_ESTATE_SELLER = 20040;

    /**
     * The same backend the Estates helpers insert into, so rows they create are seen both by
     * requests and by direct store lookups.
     */
    private final BackendServer backend = Estates.backend();

    /** The reply envelope of a JSON request, with the user's token when given. */
    private JsonObject call(String path, Map<String, Object> user, Object... params) {
        // A null user sends no token; otherwise the token that Estates.user last set on the user
        // map is sent as text.
        return TestSupport.call(path, user == null ? null : String.valueOf(user.get("token")), params);
    }

    private JsonObject data(String path, Map<String, Object> user, Object... params) {
        JsonObject reply = call(path, user, params);
        // Fails with the whole reply as the message unless the code is 200, and returns only the
        // data object for chaining.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    /** The names of the Shenzhen estates on sale that the filter finds, in the order given. */
    private List<String> names(Object... filter) {
        // Base filter of city 4403 and 50 per page; the caller's pairs are appended after it, so a
        // repeated key such as city follows the default pair in the request.
        List<Object> params = new ArrayList<>(List.of("city", "4403", "pageSize", 50));
        params.addAll(List.of(filter));
        List<String> names = new ArrayList<>();
        // Reads the list array from data, so a non-200 reply fails the test before any name is
        // collected.
        for (JsonElement item : data(LIST, null, params.toArray()).getAsJsonArray("list")) {
            names.add(item.getAsJsonObject().get("buildName").getAsString());
        }
        return names;
    }

    /** A complete listing in Guangzhou as the upload form sends it, key after value. */
    private List<Object> listing(String name) {
        // Returned as a mutable ArrayList so a test can replace one value by key, as the
        // incomplete listing does at indexOf(key) + 1.
        return new ArrayList<>(List.of("buildName", name, "buildPrice", "30000", "province", "广东省", "city", "广州市",
                "area", "天河区", "provinceCode", "44", "cityCode", "4401", "areaCode", "440106", "buildAddr", "天河路2号",
                "saleStatus", "1", "buildTags", "3,6", "devName", "云海地产", "propertyYear", "70", "decorateStand", "2",
                "propertyType", "1", "estateId", "7", "buildImgUrls", List.of(backend.url() + "/files/a.png"),
                "roomTypeList", List.of(Rows.of("area", 80, "price", "240", "type", "TWOONE", "url", backend.url() + "/files/b.png"))));
    }

    @Test
    public void filtersByAreaPriceTagsHouseTypeAndTheMoreGroups() {
        // Each filter is checked alone over the same Shenzhen estates, and each expected list also
        // keeps the default order asserted in the sorting test.
        assertEquals(List.of("星河湾别墅", "云海天玺"), names("province", "44", "area", "440305"));
        assertEquals(List.of("南湾壹号", "金港花园"), names("minPrice", "45000", "maxPrice", "60000"));
        assertEquals(List.of("星河湾别墅", "金港花园"), names("buildTags", "5,6"));
        // The area bounds split the FOURUP estates: only 星河湾别墅 passes a 150 minimum, and only 云海天玺
        // passes a 150 maximum.
        assertEquals(List.of("星河湾别墅"), names("roomType", "FOURUP", "minBuildArea", "150"));
        assertEquals(List.of("云海天玺"), names("roomType", "FOURUP", "maxBuildArea", "150"));
        assertEquals(List.of("华庭公馆"), names("saleStatus", "2", "decorateStand", "1", "propertyType", "2"));
        assertEquals(List.of("南湾壹号"), names("keyword", "西乡"));
        assertEquals(List.of("南湾壹号"), names("estatesId", "4"));
        // An area code that matched Shenzhen estates above finds nothing when the city is 4401.
        assertEquals(List.of(), names("city", "4401", "area", "440305"));
    }

    @Test
    public void sortsByPriceEitherWayElseNewestFirstAndPages() {
        // The DESC list is exactly the ASC list reversed.
        assertEquals(List.of("华庭公馆", "南湾壹号", "金港花园", "云海天玺", "星河湾别墅"), names("priceOrderBy", "ASC"));
        assertEquals(List.of("星河湾别墅", "云海天玺", "金港花园", "南湾壹号", "华庭公馆"), names("priceOrderBy", "DESC"));
        assertEquals(List.of("星河湾别墅", "南湾壹号", "华庭公馆", "金港花园", "云海天玺"), names());
        // pageNo counts from 1: page 2 of size 2 holds the third and fourth estates of the default
        // order (华庭公馆, 金港花园).
        assertEquals(List.of("华庭公馆", "金港花园"), names("pageNo", 2, "pageSize", 2));
        // Page 4 of size 2 would start at the seventh estate, past the five listed, so it comes
        // back empty rather than as an error.
        assertEquals(List.of(), names("pageNo", 4, "pageSize", 2));
    }

    @Test
    public void onlyAnApprovedBrandOrAgencyMayListAndAnIncompleteListingStaysOffSale() {
        Map<String, Object> general = Estates.user("13900000101", "GENERAL", null);
        // A GENERAL-only user and an agent whose review is CHECKING are both refused.
        assertEquals(NOT_ESTATE_SELLER, call(UPLOAD, general, listing("审核楼盘").toArray()).get("code").getAsInt());
        Map<String, Object> checking = Estates.user("13900000102", "GENERAL,AGENT", "CHECKING");
        assertEquals(NOT_ESTATE_SELLER, call(UPLOAD, checking, listing("审核楼盘").toArray()).get("code").getAsInt());

        Map<String, Object> seller = Estates.user("13900000103", "GENERAL,AGENT", "HASPASS");
        List<Object> incomplete = listing("缺户型图楼盘");
        // The room type's picture url is emptied; the upload still answers 200, but the stored row
        // is NOPASS with a reject reason that names roomTypeList.
        incomplete.set(incomplete.indexOf("roomTypeList") + 1, List.of(Rows.of("area", 80, "price", "200", "type", "TWOONE", "url", "")));
        data(UPLOAD, seller, incomplete.toArray());
        // Found in the store by name, because the upload reply is not read.
        Map<String, Object> row = backend.store.first("estateBuilds", build -> "缺户型图楼盘".equals(build.get("buildName")));
        assertEquals("NOPASS", row.get("checkStatus"));
        assertTrue(String.valueOf(row.get("rejectReason")).contains("roomTypeList"));
        // Putting a NOPASS listing on sale is refused with code 20041.
        assertEquals(20041, call("/jzero/lp/builds/buildStatus", seller, "buildId", row.get("id"), "status", 1).get("code").getAsInt());
        assertEquals(List.of(), names("city", "4401", "keyword", "缺户型图"));
        // The failed review leaves a notice for the seller; user ids are compared as longs through
        // Rows.asLong.
        assertEquals("楼盘审核未通过", backend.store.first("notices", notice -> Rows.asLong(notice.get("userId")) == Rows.asLong(seller.get("id"))).get("title"));
    }

    @Test
    public void onlyTheSellerSeesAnEstateOffSaleOrChangesIt() {
        Map<String, Object> seller = Estates.user("13900000104", "GENERAL,BRAND", "HASPASS");
        Map<String, Object> other = Estates.user("13900000105", "GENERAL,BRAND", "HASPASS");
        Map<String, Object> estate = Estates.estate(seller, "下架楼盘", 0);
        // Estate status 0 hides the detail from another seller and from an anonymous caller (code
        // 20001), while its own seller can still read it.
        assertEquals(20001, call(DETAIL, other, "buildId", estate.get("id")).get("code").getAsInt());
        assertEquals(20001, call(DETAIL, null, "buildId", estate.get("id")).get("code").getAsInt());
        assertEquals("下架楼盘", data(DETAIL, seller, "buildId", estate.get("id")).get("buildName").getAsString());
        assertEquals(20001, call("/jzero/lp/builds/buildStatus", other, "buildId", estate.get("id"), "status", 1).get("code").getAsInt());
        // A status of 2 is refused with code 20003, even for the seller.
        assertEquals(20003, call("/jzero/lp/builds/buildStatus", seller, "buildId", estate.get("id"), "status", 2).get("code").getAsInt());
        // Status 1 puts the estate on sale, after which another user can read its detail.
        data("/jzero/lp/builds/buildStatus", seller, "buildId", estate.get("id"), "status", 1);
        assertEquals("下架楼盘", data(DETAIL, other, "buildId", estate.get("id")).get("buildName").getAsString());
    }

    @Test
    public void collectionsBelongToTheirUser() {
        Map<String, Object> one = Estates.user("13900000106", "GENERAL", null);
        Map<String, Object> two = Estates.user("13900000107", "GENERAL", null);
        data(COLLECT, one, "buildId", 1);
        // Collecting the same estate twice still answers 200 but counts once: three calls leave
        // two records below.
        data(COLLECT, one, "buildId", 1);
        data(COLLECT, one, "buildId", 2);
        // isCollection is per user: YES for the collector, NO for another user asking about the
        // same estate.
        assertEquals("YES", data(DETAIL, one, "buildId", 1).get("isCollection").getAsString());
        assertEquals("NO", data(DETAIL, two, "buildId", 1).get("isCollection").getAsString());
        assertEquals(2, data(COLLECTIONS, one, "pageNo", 1, "pageSize", 10).getAsJsonObject("pageList").getAsJsonArray("records").size());
        assertEquals(0, data(COLLECTIONS, two, "pageNo", 1, "pageSize", 10).getAsJsonObject("pageList").getAsJsonArray("records").size());
        // Another user cannot remove this collection (code 20001).
        assertEquals(20001, call(UNCOLLECT, two, "buildId", 1).get("code").getAsInt());
        data(UNCOLLECT, one, "buildId", 1);
        // Once removed, removing it again fails with 20001, while collecting twice succeeded.
        assertEquals(20001, call(UNCOLLECT, one, "buildId", 1).get("code").getAsInt());
        // Without a token, collecting answers 20002.
        assertEquals(20002, call(COLLECT, null, "buildId", 1).get("code").getAsInt());
    }
}
