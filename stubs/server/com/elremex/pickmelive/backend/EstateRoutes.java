/*
 * Backend stand-in: new-house estates, brands and agencies, their collections.
 *
 * Tables: "estates" are the brands (type 1) and agencies (type 2) an estate is sold by: id,
 * type, estateName, buildLogo. "estateBuilds" are the listed estates: the upload body as
 * UploadPropertyDetailActivity sends it (buildName, buildPrice, buildImgUrls, buildVedioUrl,
 * buildDetailUrls, province / city / area names and provinceCode / cityCode / areaCode, buildAddr,
 * saleStatus, buildTags "3,7", openTime, deliveryTime, propertyYear, devName, decorateStand,
 * propertyType, roomTypeList [{area, price, type, url}], estateId) plus id, userId (the seller),
 * checkStatus HASPASS / NOPASS, rejectReason, status 1 on sale / 0 off sale and createdTime.
 * "estateCollections" are {userId, buildId, createdTime}.
 * A listing is reviewed by rule when it is uploaded: it passes, and goes on sale, when every
 * required field is there.
 */
package com.elremex.pickmelive.backend;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class EstateRoutes {
    /** Listing estates needs a brand or agency account whose estate review passed. */
    static final int NOT_ESTATE_SELLER = 20040;
    /** The estate did not pass its review, so it can't go on sale. */
    static final int NOT_ALLOWED = 20041;

    private static final String[] REQUIRED = {"buildName", "buildPrice", "province", "city", "area", "provinceCode",
            "cityCode", "areaCode", "buildAddr", "saleStatus", "buildTags", "devName", "propertyYear", "decorateStand",
            "propertyType", "estateId"};

    private EstateRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        seed(store);
        server.route("/jzero/lp/index/indexEstates", call -> {
            List<Map<String, Object>> shops = shops(store, call.need("type"), "");
            return Rows.of("list", Rows.page(shops, 1, call.has("showNum") ? (int) call.num("showNum") : 5));
        });
        server.route("/jzero/lp/index/getEstatesList", call -> Rows.of("list", shops(store, call.need("type"), call.str("estateName"))));
        server.route("/jzero/lp/index/buildList", call -> {
            List<Map<String, Object>> builds = filter(store.find("estateBuilds", EstateRoutes::listed), call);
            return Rows.of("list", Rows.page(builds, call.pageNo(), call.pageSize()).stream().map(EstateRoutes::item).collect(Collectors.toList()));
        });
        server.route("/jzero/lp/index/buildDetail", call -> detail(store, build(store, call, false), call.userOrNull()));
        server.route("/jzero/lp/builds/uploadBuildInfo", call -> {
            Map<String, Object> user = call.user();
            String roles = Rows.asString(user.get("userRoles"));
            if (!"HASPASS".equals(user.get("buildChecked")) || !(roles.contains("BRAND") || roles.contains("AGENT"))) {
                throw new ApiError(NOT_ESTATE_SELLER, "请先完成楼盘认证");
            }
            if (store.get("estates", call.need("estateId")) == null) {
                throw new ApiError(ApiError.BAD_PARAM, "所属品牌或中介不存在");
            }
            Map<String, Object> row = store.insert("estateBuilds", new LinkedHashMap<>(call.params));
            row.put("userId", user.get("id"));
            row.put("createdTime", Rows.now());
            String missing = review(call);
            row.put("checkStatus", missing.isEmpty() ? "HASPASS" : "NOPASS");
            row.put("rejectReason", missing.isEmpty() ? "" : "信息不完整：" + missing);
            row.put("status", missing.isEmpty() ? 1 : 0);
            store.notify(user.get("id"), "5", missing.isEmpty() ? "楼盘审核通过" : "楼盘审核未通过",
                    "您上传的楼盘“" + call.str("buildName") + "”" + (missing.isEmpty() ? "已通过审核并在售" : "未通过审核，" + row.get("rejectReason")),
                    Rows.of("otherFlag", 3, "ywId", String.valueOf(row.get("id")), "checkStatus", row.get("checkStatus")));
            return new LinkedHashMap<>();
        });
        server.route("/jzero/lp/builds/myBuilds", call -> {
            long userId = call.userId();
            boolean onSale = call.num("status") == 1;
            List<Map<String, Object>> builds = store.find("estateBuilds", row -> Rows.asLong(row.get("userId")) == userId && listed(row) == onSale);
            builds.sort(Comparator.comparing((Map<String, Object> row) -> Rows.asLong(row.get("id"))).reversed());
            return Rows.of("list", Rows.page(builds, call.pageNo(), call.pageSize()).stream().map(EstateRoutes::item).collect(Collectors.toList()));
        });
        server.route("/jzero/lp/builds/buildStatus", call -> {
            Map<String, Object> row = build(store, call, true);
            long status = Rows.asLong(call.need("status"));
            if (status != 0 && status != 1) {
                throw new ApiError(ApiError.BAD_PARAM, "状态只能是上架或下架");
            }
            if (status == 1 && !"HASPASS".equals(row.get("checkStatus"))) {
                throw new ApiError(NOT_ALLOWED, "楼盘未通过审核，不能上架");
            }
            row.put("status", (int) status);
            return new LinkedHashMap<>();
        });
        server.route("/jzero/lp/collections/collectionBuild", call -> {
            long userId = call.userId();
            Map<String, Object> row = build(store, call, false);
            if (collection(store, userId, row.get("id")) == null) {
                store.insert("estateCollections", Rows.of("userId", userId, "buildId", row.get("id"), "createdTime", Rows.now()));
            }
            return new LinkedHashMap<>();
        });
        server.route("/jzero/lp/collections/delMyCollection", call -> {
            Map<String, Object> collected = collection(store, call.userId(), call.need("buildId"));
            if (collected == null) {
                throw new ApiError(ApiError.NO_DATA, "该楼盘未收藏");
            }
            store.table("estateCollections").remove(collected);
            return new LinkedHashMap<>();
        });
        server.route("/jzero/lp/collections/myCollections", call -> {
            long userId = call.userId();
            List<Map<String, Object>> records = new ArrayList<>();
            List<Map<String, Object>> collected = store.find("estateCollections", row -> Rows.asLong(row.get("userId")) == userId);
            for (int i = collected.size() - 1; i >= 0; i--) {
                Map<String, Object> row = store.get("estateBuilds", collected.get(i).get("buildId"));
                if (row != null) {
                    Map<String, Object> record = item(row);
                    record.put("tagS", tags(row));
                    records.add(record);
                }
            }
            return Rows.of("pageList", Rows.of("records", Rows.page(records, call.pageNo(), call.pageSize())));
        });
    }

    /** The estate keys of the search dictionary (queryInfo): the values the list filters and the upload form use. */
    static List<Map<String, Object>> queryInfo() {
        return Arrays.asList(
                key("buildPrice", value("1万以下", "", "0", "10000"), value("1-2万", "", "10000", "20000"),
                        value("2-4万", "", "20000", "40000"), value("4-6万", "", "40000", "60000"), value("6万以上", "", "60000", "")),
                key("buildOrderBy", value("价格从低到高", "ASC", "", ""), value("价格从高到低", "DESC", "", "")),
                key("buildArea", value("60㎡以下", "", "0", "60"), value("60-90㎡", "", "60", "90"),
                        value("90-120㎡", "", "90", "120"), value("120-150㎡", "", "120", "150"), value("150㎡以上", "", "150", "")),
                key("buildTags", value("现房", "3", "", ""), value("待装修", "4", "", ""), value("车位足", "5", "", ""),
                        value("高绿化", "6", "", ""), value("品牌房", "7", "", "")),
                key("saleStatus", value("在售", "1", "", ""), value("待售", "2", "", "")),
                key("decorateStand", value("毛坯", "1", "", ""), value("精装修", "2", "", "")),
                key("propertyType", value("商用住宅", "1", "", ""), value("公寓", "2", "", ""), value("别墅", "3", "", "")));
    }

    private static Map<String, Object> key(String setKey, Map<?, ?>... values) {
        return Rows.of("setKey", setKey, "setValue", Arrays.asList(values));
    }

    private static Map<String, Object> value(String name, String value, String minValue, String maxValue) {
        return Rows.of("name", name, "value", value, "minValue", minValue, "maxValue", maxValue);
    }

    private static List<Map<String, Object>> shops(Store store, String type, String name) {
        return store.find("estates", row -> type.equals(Rows.asString(row.get("type")))
                && Rows.asString(row.get("estateName")).contains(name == null ? "" : name));
    }

    /** On sale for everyone: the review passed and the seller has it on sale. */
    private static boolean listed(Map<String, Object> row) {
        return "HASPASS".equals(row.get("checkStatus")) && Rows.asLong(row.get("status")) == 1;
    }

    /** The estate of the request's buildId; one that is not on sale only for its seller (always for ownOnly). */
    private static Map<String, Object> build(Store store, Call call, boolean ownOnly) {
        Map<String, Object> row = store.get("estateBuilds", call.need("buildId"));
        Map<String, Object> user = call.userOrNull();
        boolean own = row != null && user != null && Rows.asLong(user.get("id")) == Rows.asLong(row.get("userId"));
        if (row == null || (!own && (ownOnly || !listed(row)))) {
            throw new ApiError(ApiError.NO_DATA, "楼盘不存在或已下架");
        }
        return row;
    }

    private static Map<String, Object> collection(Store store, long userId, Object buildId) {
        long id = Rows.asLong(buildId);
        return store.first("estateCollections", row -> Rows.asLong(row.get("userId")) == userId && Rows.asLong(row.get("buildId")) == id);
    }

    /** The list filters of PropertyListActivity and the sort by price; without a sort the newest come first. */
    static List<Map<String, Object>> filter(List<Map<String, Object>> builds, Call call) {
        List<String> tags = call.has("buildTags") ? Arrays.asList(call.str("buildTags").split(",")) : new ArrayList<>();
        String keyword = call.str("keyword").toLowerCase();
        List<Map<String, Object>> result = builds.stream()
                .filter(row -> same(call, "city", row, "cityCode") && same(call, "province", row, "provinceCode")
                        && same(call, "area", row, "areaCode") && same(call, "estatesId", row, "estateId")
                        && same(call, "saleStatus", row, "saleStatus") && same(call, "decorateStand", row, "decorateStand")
                        && same(call, "propertyType", row, "propertyType")
                        && Rows.asString(row.get("buildAddr")).contains(call.str("buildAddr"))
                        && (Rows.asString(row.get("buildName")) + Rows.asString(row.get("buildAddr")) + Rows.asString(row.get("area")))
                        .toLowerCase().contains(keyword)
                        && Arrays.asList(Rows.asString(row.get("buildTags")).split(",")).containsAll(tags)
                        && within(Rows.asDouble(row.get("buildPrice")), call.str("minPrice"), call.str("maxPrice"))
                        && (!call.has("roomType") && !call.has("minBuildArea") && !call.has("maxBuildArea")
                        || houseTypes(row).stream().anyMatch(type -> (!call.has("roomType") || call.str("roomType").equals(Rows.asString(type.get("type"))))
                        && within(Rows.asDouble(type.get("area")), call.str("minBuildArea"), call.str("maxBuildArea")))))
                .collect(Collectors.toList());
        Comparator<Map<String, Object>> order = Comparator.comparing(row -> Rows.asLong(row.get("id")));
        if ("ASC".equalsIgnoreCase(call.str("priceOrderBy"))) {
            order = Comparator.comparing(row -> Rows.asDouble(row.get("buildPrice")));
        } else if ("DESC".equalsIgnoreCase(call.str("priceOrderBy"))) {
            order = Comparator.comparing((Map<String, Object> row) -> Rows.asDouble(row.get("buildPrice"))).reversed();
        } else {
            order = order.reversed();
        }
        result.sort(order);
        return result;
    }

    private static boolean same(Call call, String param, Map<String, Object> row, String key) {
        return !call.has(param) || call.str(param).equals(Rows.asString(row.get(key)));
    }

    /** min and max are inclusive; an empty bound is open. */
    private static boolean within(double value, String min, String max) {
        return (min.isEmpty() || value >= Double.parseDouble(min)) && (max.isEmpty() || value <= Double.parseDouble(max));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> houseTypes(Map<String, Object> row) {
        Object list = row.get("roomTypeList");
        return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<>();
    }

    /** The fields of a complete listing that are missing, comma separated; empty when it passes. */
    static String review(Call call) {
        List<String> missing = new ArrayList<>();
        for (String key : REQUIRED) {
            if (!call.has(key)) {
                missing.add(key);
            }
        }
        if (call.has("buildPrice") && !call.str("buildPrice").matches("\\d+(\\.\\d+)?")) {
            missing.add("buildPrice");
        }
        if (call.list("buildImgUrls").isEmpty()) {
            missing.add("buildImgUrls");
        }
        List<Object> types = call.list("roomTypeList");
        for (Object type : types) {
            Map<?, ?> houseType = (Map<?, ?>) type;
            if (Rows.asDouble(houseType.get("area")) <= 0 || Rows.asString(houseType.get("price")).isEmpty()
                    || Rows.asString(houseType.get("type")).isEmpty() || Rows.asString(houseType.get("url")).isEmpty()) {
                missing.add("roomTypeList");
                break;
            }
        }
        if (types.isEmpty()) {
            missing.add("roomTypeList");
        }
        return String.join(",", missing);
    }

    /** An estate as PropertyListBean reads it. */
    private static Map<String, Object> item(Map<String, Object> row) {
        List<Object> images = list(row.get("buildImgUrls"));
        return Rows.of("buildId", String.valueOf(row.get("id")), "buildName", row.get("buildName"),
                "buildPrice", Rows.asLong(row.get("buildPrice")), "buildImg", images.isEmpty() ? "" : images.get(0),
                "buildTags", Rows.asString(row.get("buildTags")), "saleStatus", Rows.asLong(row.get("saleStatus")),
                "area", Rows.asString(row.get("areaCode")), "areaBuild", Rows.asString(row.get("area")),
                "hasMp4", Rows.asString(row.get("buildVedioUrl")).isEmpty() ? "0" : "1");
    }

    /** An estate as PropertyDetailBean reads it. */
    private static Map<String, Object> detail(Store store, Map<String, Object> row, Map<String, Object> user) {
        Map<String, Object> seller = store.get("users", row.get("userId"));
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object url : list(row.get("buildImgUrls"))) {
            images.add(Rows.of("mateUrl", url));
        }
        List<Map<String, Object>> video = new ArrayList<>();
        if (!Rows.asString(row.get("buildVedioUrl")).isEmpty()) {
            video.add(Rows.of("mateUrl", row.get("buildVedioUrl")));
        }
        List<Map<String, Object>> houseTypes = new ArrayList<>();
        for (Map<String, Object> type : houseTypes(row)) {
            houseTypes.add(Rows.of("mateUrl", type.get("url"), "roomType", type.get("type"),
                    "roomArea", Rows.asLong(type.get("area")), "roomTypePrice", Rows.asString(type.get("price"))));
        }
        boolean collected = user != null && collection(store, Rows.asLong(user.get("id")), row.get("id")) != null;
        return Rows.of("buildName", row.get("buildName"), "buildPrice", Rows.asString(row.get("buildPrice")),
                "buildAddr", row.get("buildAddr"), "openTime", row.get("openTime"), "deliveryTime", row.get("deliveryTime"),
                "devName", row.get("devName"), "propertyYear", Rows.asString(row.get("propertyYear")),
                "decorateStand", Rows.asString(row.get("decorateStand")), "propertyType", Rows.asLong(row.get("propertyType")),
                "userPhone", seller != null ? seller.get("userPhone") : row.get("userPhone"),
                "isCollection", collected ? "YES" : "NO", "tagS", tags(row), "detailPic", list(row.get("buildDetailUrls")),
                "buildImgs", images, "videoUrl", video, "roomTypeImgs", houseTypes);
    }

    /** The names of the estate's tags, from the buildTags values of the dictionary. */
    private static List<String> tags(Map<String, Object> row) {
        Map<String, String> names = new LinkedHashMap<>();
        for (Object value : list(queryInfo().stream().filter(key -> "buildTags".equals(key.get("setKey"))).findFirst().get().get("setValue"))) {
            names.put(Rows.asString(((Map<?, ?>) value).get("value")), Rows.asString(((Map<?, ?>) value).get("name")));
        }
        List<String> tags = new ArrayList<>();
        for (String code : Rows.asString(row.get("buildTags")).split(",")) {
            if (names.containsKey(code)) {
                tags.add(names.get(code));
            }
        }
        return tags;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    /** Brands, agencies and estates on sale in Shenzhen, for browsing. */
    @SuppressWarnings("unchecked")
    private static void seed(Store store) {
        for (Object row : (List<Object>) Rows.value(JsonParser.parseString(SHOPS))) {
            store.insert("estates", (Map<String, Object>) row);
        }
        for (Object row : (List<Object>) Rows.value(JsonParser.parseString(BUILDS))) {
            Map<String, Object> build = (Map<String, Object>) row;
            build.putAll(Rows.of("province", "广东省", "city", "深圳市", "provinceCode", "44", "cityCode", "4403",
                    "checkStatus", "HASPASS", "status", 1, "createdTime", Rows.now(), "userPhone", "13800000000"));
            store.insert("estateBuilds", build);
        }
    }

    private static final String SHOPS = """
            [{"type": 1, "estateName": "云海地产", "buildLogo": ""}, {"type": 1, "estateName": "金港置业", "buildLogo": ""},
             {"type": 1, "estateName": "华庭集团", "buildLogo": ""}, {"type": 1, "estateName": "南湾地产", "buildLogo": ""},
             {"type": 1, "estateName": "星河置地", "buildLogo": ""}, {"type": 1, "estateName": "启明地产", "buildLogo": ""},
             {"type": 2, "estateName": "安家房产", "buildLogo": ""}, {"type": 2, "estateName": "好居中介", "buildLogo": ""},
             {"type": 2, "estateName": "乐居房产", "buildLogo": ""}, {"type": 2, "estateName": "通达中介", "buildLogo": ""},
             {"type": 2, "estateName": "恒信房产", "buildLogo": ""}, {"type": 2, "estateName": "鹏程置业顾问", "buildLogo": ""}]
            """;

    private static final String BUILDS = """
            [{"buildName": "云海天玺", "buildPrice": "68000", "area": "南山区", "areaCode": "440305", "buildAddr": "南山区科技南路18号",
              "saleStatus": "1", "buildTags": "3,5,7", "decorateStand": "2", "propertyType": "1", "estateId": "1",
              "devName": "云海地产", "propertyYear": "70", "openTime": "2026-03-01", "deliveryTime": "2027-12-31",
              "buildImgUrls": [], "buildDetailUrls": [], "roomTypeList": [{"area": 89, "price": "605", "type": "THREEONE", "url": ""},
              {"area": 128, "price": "870", "type": "FOURUP", "url": ""}]},
             {"buildName": "金港花园", "buildPrice": "52000", "area": "福田区", "areaCode": "440304", "buildAddr": "福田区金田路66号",
              "saleStatus": "1", "buildTags": "5,6", "decorateStand": "2", "propertyType": "1", "estateId": "2",
              "devName": "金港置业", "propertyYear": "70", "openTime": "2026-05-20", "deliveryTime": "2028-06-30",
              "buildImgUrls": [], "buildDetailUrls": [], "roomTypeList": [{"area": 76, "price": "395", "type": "TWOONE", "url": ""}]},
             {"buildName": "华庭公馆", "buildPrice": "38000", "area": "宝安区", "areaCode": "440306", "buildAddr": "宝安区新安六路3号",
              "saleStatus": "2", "buildTags": "4", "decorateStand": "1", "propertyType": "2", "estateId": "8",
              "devName": "华庭集团", "propertyYear": "40", "openTime": "", "deliveryTime": "2028-01-15",
              "buildImgUrls": [], "buildDetailUrls": [], "roomTypeList": [{"area": 45, "price": "171", "type": "ONEONE", "url": ""}]},
             {"buildName": "南湾壹号", "buildPrice": "45000", "area": "宝安区", "areaCode": "440306", "buildAddr": "宝安区西乡大道120号",
              "saleStatus": "1", "buildTags": "3,6", "decorateStand": "2", "propertyType": "1", "estateId": "4",
              "devName": "南湾地产", "propertyYear": "70", "openTime": "2025-11-11", "deliveryTime": "2026-12-31",
              "buildImgUrls": [], "buildDetailUrls": [], "roomTypeList": [{"area": 98, "price": "441", "type": "THREETWO", "url": ""}]},
             {"buildName": "星河湾别墅", "buildPrice": "95000", "area": "南山区", "areaCode": "440305", "buildAddr": "南山区沙河西路9号",
              "saleStatus": "1", "buildTags": "5,6,7", "decorateStand": "2", "propertyType": "3", "estateId": "5",
              "devName": "星河置地", "propertyYear": "70", "openTime": "2026-01-08", "deliveryTime": "2027-06-30",
              "buildImgUrls": [], "buildDetailUrls": [], "roomTypeList": [{"area": 260, "price": "2470", "type": "FOURUP", "url": ""}]}]
            """;
}
