/*
 * Backend stand-in: home page, room search and browsing, cities and districts, collections of rooms,
 * and AMap's district, input-tips and reverse-geocoding web services.
 *
 * Rooms and buildings are the rows HosterRoutes keeps (the landlord's upload bodies: buildType, lat, lng,
 * provinceCode, cityCode, districtCode, metroCityCode, metroLineCode, metroStationCode, buildName, buildAddr ...;
 * rooms: buildId, roomNo, monthRent, roomArea, roomFloor, roomType, cashType, directType, roomTags, configureTags,
 * metaUrls, videoUrl, status, isRenting, readNum, createdTime). home-seed.json seeds a landlord, a manager and
 * their buildings and rooms in that row format (plus street, streetCode of a building and monthSale/types, isGood
 * of a room, which only the platform sets), the option lists, banners, regions (with the centres of some districts)
 * and subway lines, and a few named places that AMap's search knows besides the buildings, estates and districts.
 * A room is on the market when its status is HASPASS and it is not rented.
 */
package com.elremex.pickmelive.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class HomeRoutes {
    static final String SEED = "stubs/server/com/elremex/pickmelive/backend/home-seed.json";
    /** How far "nearby" reaches, in metres. */
    static final double NEARBY_METRES = 5000;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private HomeRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        Store store = server.store;
        Map<String, Object> seed;
        try {
            seed = Call.parseJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        List<Map<String, Object>> banners = (List<Map<String, Object>>) seed.get("banners");
        List<Map<String, Object>> regions = (List<Map<String, Object>>) seed.get("regions");
        List<Map<String, Object>> subways = (List<Map<String, Object>>) seed.get("subways");
        List<Map<String, Object>> queryInfo = new ArrayList<>((List<Map<String, Object>>) seed.get("queryInfo"));
        queryInfo.addAll(EstateRoutes.queryInfo());
        boolean[] filesSaved = {false};
        Runnable saveFiles = () -> {
            // the seed's pictures, videos and pages are served under /files/ once the server runs
            synchronized (filesSaved) {
                if (filesSaved[0]) {
                    return;
                }
                filesSaved[0] = true;
                for (Map<String, Object> banner : banners) {
                    banner.put("bannerUrl", file(server, Rows.asString(banner.get("bannerUrl"))));
                    banner.put("linkUrl", file(server, Rows.asString(banner.get("linkUrl"))));
                }
                for (Map<String, Object> room : store.table("rooms")) {
                    if (room.get("metaUrls") instanceof List) {
                        List<Object> urls = new ArrayList<>();
                        ((List<Object>) room.get("metaUrls")).forEach(url -> urls.add(file(server, Rows.asString(url))));
                        room.put("metaUrls", urls);
                    }
                    if (room.get("videoUrl") != null) {
                        room.put("videoUrl", file(server, Rows.asString(room.get("videoUrl"))));
                    }
                }
            }
        };
        seedListings(store, (List<Map<String, Object>>) seed.get("landlords"));

        server.route("/jzero/zf/index/indexBanner", call -> {
            saveFiles.run();
            return Rows.of("list", banners);
        });
        server.route("/jzero/zf/index/indexStatistic", call -> Rows.of("statistic", Rows.of(
                "hosterCount", store.find("users", user -> hasRole(user, "HOSTER")).size(),
                "estateCount", store.find("estates", estate -> Rows.asLong(estate.get("type")) == 1).size(),
                "userCount", store.find("users", user -> hasRole(user, "RENTER")).size(),
                "buildingRoomCount", store.find("estateBuilds", build -> "HASPASS".equals(build.get("checkStatus"))
                        && Rows.asLong(build.get("status")) == 1).size(),
                "roomNoRentingCount", store.find("rooms", HomeRoutes::onMarket).size(),
                "roomRentingCount", store.find("rooms", room -> Rows.asLong(room.get("isRenting")) == 1).size())));
        server.route("/jzero/index/search/queryInfo", call -> Rows.of("queryInfo", queryInfo));

        BackendServer.Route rooms = call -> {
            saveFiles.run();
            return Rows.of("isReview", 0, "pageList", Rows.page(search(store, call), call.pageNo(), call.pageSize()));
        };
        server.route("/jzero/zf/index/indexRooms", rooms);
        server.route("/jzero/zf/index/indexRoomsForRant", rooms);
        server.route("/jzero/zf/index/indexRoomsForType", call -> {
            call.need("buildType");
            return rooms.handle(call);
        });
        server.route("/jzero/zf/index/indexBuildingRooms", call -> {
            saveFiles.run();
            long buildId = Rows.asLong(call.need("buildingId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> room : store.find("rooms", room -> Rows.asLong(room.get("buildId")) == buildId && onMarket(room))) {
                Map<String, Object> card = card(room, building(store, room), null);
                card.put("roomNo", room.get("roomNo"));
                list.add(card);
            }
            list.sort(Comparator.comparing(card -> Rows.asString(card.get("roomNo"))));
            return Rows.of("list", list);
        });
        server.route("/jzero/zf/renter/getBuildRoomInfo", call -> {
            saveFiles.run();
            return detail(store, call);
        });

        server.route("/jzero/zf/collections/collectionBuild", call -> {
            long userId = call.userId();
            Map<String, Object> room = store.get("rooms", call.need("roomId"));
            if (room == null) {
                throw new ApiError(ApiError.NO_DATA, "房源不存在");
            }
            if (collection(store, userId, room.get("id")) != null) {
                throw new ApiError(ApiError.BAD_PARAM, "已收藏该房源");
            }
            store.insert("collections", Rows.of("userId", userId, "roomId", room.get("id"), "createdTime", Rows.now()));
            return new LinkedHashMap<>();
        });
        server.route("/jzero/zf/collections/delMyCollection", call -> {
            Map<String, Object> row = collection(store, call.userId(), call.need("roomId"));
            if (row == null) {
                throw new ApiError(ApiError.NO_DATA, "未收藏该房源");
            }
            store.table("collections").remove(row);
            return new LinkedHashMap<>();
        });
        server.route("/jzero/zf/collections/myCollections", call -> {
            saveFiles.run();
            long userId = call.userId();
            List<Map<String, Object>> records = new ArrayList<>();
            List<Map<String, Object>> rows = store.find("collections", row -> row.get("roomId") != null && Rows.asLong(row.get("userId")) == userId);
            for (int i = rows.size() - 1; i >= 0; i--) {
                Map<String, Object> room = store.get("rooms", rows.get(i).get("roomId"));
                if (room != null) {
                    records.add(card(room, building(store, room), null));
                }
            }
            return Rows.of("pageList", Rows.of("records", Rows.page(records, call.pageNo(), call.pageSize()), "total", records.size()));
        });

        server.route("/jzero/zf/subway/getChinaCity", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            TreeMap<String, List<Map<String, Object>>> byLetter = new TreeMap<>();
            List<Map<String, Object>> cities = new ArrayList<>();
            regions.forEach(province -> cities.addAll((List<Map<String, Object>>) province.get("city")));
            cities.sort(Comparator.comparing(city -> Rows.asString(city.get("pinyin"))));
            for (Map<String, Object> city : cities) {
                Map<String, Object> bean = Rows.of("code", city.get("code"), "name", Rows.asString(city.get("name")).replace("市", ""));
                if (Boolean.TRUE.equals(city.get("hot"))) {
                    hot.add(bean);
                }
                byLetter.computeIfAbsent(Rows.asString(city.get("pinyin")).substring(0, 1).toUpperCase(), k -> new ArrayList<>()).add(bean);
            }
            List<Map<String, Object>> all = new ArrayList<>();
            byLetter.forEach((letter, list) -> all.add(Rows.of("initial", letter, "cityList", list)));
            return Rows.of("hotCity", hot, "allCity", all);
        });
        server.route("/jzero/zf/subway/getLocalCityDS", call -> {
            String cityCode = call.need("cityCode");
            List<Map<String, Object>> districts = new ArrayList<>();
            for (Map<String, Object> province : regions) {
                for (Map<String, Object> city : (List<Map<String, Object>>) province.get("city")) {
                    if (Rows.asString(city.get("code")).startsWith(cityCode)) {
                        for (Map<String, Object> area : (List<Map<String, Object>>) city.get("area")) {
                            districts.add(Rows.of("code", area.get("code"), "name", area.get("name"),
                                    "streets", area.containsKey("streets") ? area.get("streets") : new ArrayList<>()));
                        }
                    }
                }
            }
            return Rows.of("cityDS", Rows.of("districts", districts));
        });
        server.route("/jzero/zf/subway/getLocalSubway", call -> {
            String cityName = call.need("cityName").replace("市", "");
            for (Map<String, Object> subway : subways) {
                if (cityName.equals(subway.get("city"))) {
                    return Rows.of("subway", subway);
                }
            }
            return Rows.of("subway", Rows.of("city", cityName, "line", new ArrayList<>()));
        });
        // AMap's district web service: its own reply shape, not the app's envelope
        server.route("/v3/config/district", call -> {
            String keywords = call.str("keywords");
            int levels = call.has("subdistrict") ? (int) call.num("subdistrict") : 1;
            List<Map<String, Object>> districts = new ArrayList<>();
            for (Map<String, Object> province : regions) {
                // Only a province whose name equals the keywords exactly is found, and an empty
                // keyword finds nothing. AMap's district service also accepts city and district
                // names, citycode and adcode as keywords. The key parameter that AMap requires is
                // never read here.
                if (!keywords.isEmpty() && keywords.equals(province.get("name"))) {
                    districts.add(district(province, "province", levels));
                }
            }
            return Rows.of("status", "1", "info", "OK", "count", String.valueOf(districts.size()), "districts", districts);
        });
        List<Map<String, Object>> named = (List<Map<String, Object>>) seed.get("places");
        // AMap's input tips: the known places of the asked city whose names hold the keyword
        server.route("/v3/assistant/inputtips", call -> {
            String keyword = call.str("keywords").trim();
            String city = call.str("city").replace("市", "");
            List<Map<String, Object>> tips = new ArrayList<>();
            for (Map<String, Object> place : places(store, regions, named)) {
                // A tip needs the keyword in the place name and the place in the asked city.
                // AMap's input tips also return places outside that city unless citylimit is set.
                if (!keyword.isEmpty() && Rows.asString(place.get("name")).contains(keyword)
                        && Rows.asString(place.get("city")).startsWith(city)) {
                    // Tips here lack the id and typecode fields that AMap's input tips include.
                    tips.add(Rows.of("name", place.get("name"), "district", "" + place.get("province") + place.get("city") + place.get("district"),
                            "adcode", place.get("adcode"), "location", place.get("location"), "address", place.get("address")));
                }
            }
            return Rows.of("status", "1", "info", "OK", "count", String.valueOf(tips.size()), "tips", tips);
        });
        // AMap's reverse geocoding: the address of the known place nearest to the point
        server.route("/v3/geocode/regeo", call -> {
            double[] point = point(call.need("location"));
            // The reply describes whichever known place lies nearest, however far from the point
            // it is. AMap's reverse geocoding resolves the address at the point itself.
            Map<String, Object> place = places(store, regions, named).stream().min(Comparator.comparing(known -> {
                double[] at = point(Rows.asString(known.get("location")));
                return metres(point[1], point[0], at[1], at[0]);
            })).get();
            // addressComponent holds only province, city, district, adcode and township. AMap's
            // also gives citycode, towncode, streetNumber and more.
            return Rows.of("status", "1", "info", "OK", "regeocode", Rows.of(
                    "formatted_address", "" + place.get("province") + place.get("city") + place.get("district") + place.get("address"),
                    "addressComponent", Rows.of("province", place.get("province"), "city", place.get("city"), "district", place.get("district"),
                            "adcode", place.get("adcode"), "township", place.get("street"))));
        });
    }

    /**
     * The places AMap's search knows here: the named places of the seed, the buildings and estates (at the centre of
     * their district when they have no point of their own) and the districts with a centre; each with name, province,
     * city, district, adcode, street (街道), address (after the district) and location ("lng,lat").
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> places(Store store, List<Map<String, Object>> regions, List<Map<String, Object>> named) {
        Map<String, Map<String, Object>> districts = new LinkedHashMap<>();
        for (Map<String, Object> province : regions) {
            for (Map<String, Object> city : (List<Map<String, Object>>) province.get("city")) {
                for (Map<String, Object> area : (List<Map<String, Object>>) city.get("area")) {
                    if (area.get("center") != null) {
                        districts.put(Rows.asString(area.get("code")), Rows.of("name", area.get("name"), "province", province.get("name"),
                                "city", city.get("name"), "district", area.get("name"), "adcode", area.get("code"), "street", "",
                                "address", "", "location", area.get("center")));
                    }
                }
            }
        }
        List<Map<String, Object>> places = new ArrayList<>();
        for (Map<String, Object> place : named) {
            places.add(place(districts, place.get("adcode"), place.get("name"), place.get("street"), place.get("address"), place.get("location")));
        }
        for (Map<String, Object> building : store.find("buildings", row -> true)) {
            places.add(place(districts, building.get("districtCode"), building.get("buildName"), building.get("street"), building.get("buildAddr"),
                    building.get("lat") == null ? null : Rows.asString(building.get("lng")) + "," + Rows.asString(building.get("lat"))));
        }
        for (Map<String, Object> estate : store.find("estateBuilds", row -> true)) {
            places.add(place(districts, estate.get("areaCode"), estate.get("buildName"), "", estate.get("buildAddr"), null));
        }
        places.addAll(districts.values());
        places.removeIf(place -> place == null);
        return places;
    }

    /** A place in the district of that adcode (null without one); its address loses what it says of the district. */
    private static Map<String, Object> place(Map<String, Map<String, Object>> districts, Object adcode, Object name, Object street,
                                             Object address, Object location) {
        Map<String, Object> district = districts.get(Rows.asString(adcode));
        if (district == null) {
            return null;
        }
        String text = Rows.asString(address);
        String districtName = Rows.asString(district.get("district"));
        int at = text.indexOf(districtName);
        Map<String, Object> place = new LinkedHashMap<>(district);
        place.putAll(Rows.of("name", name, "street", Rows.asString(street), "address", at < 0 ? text : text.substring(at + districtName.length()),
                "location", location == null ? district.get("location") : location));
        return place;
    }

    /** "lng,lat" as {lng, lat}. */
    private static double[] point(String location) {
        String[] parts = location.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** The seed's landlords and managers as users, their buildings and rooms as HosterRoutes keeps them. */
    @SuppressWarnings("unchecked")
    private static void seedListings(Store store, List<Map<String, Object>> landlords) {
        for (Map<String, Object> landlord : landlords) {
            Map<String, Object> hoster = seedUser(store, (Map<String, Object>) landlord.get("user"));
            List<Object> managerIds = new ArrayList<>();
            for (Map<String, Object> manager : (List<Map<String, Object>>) landlord.get("managers")) {
                managerIds.add(seedUser(store, manager).get("id"));
            }
            for (Map<String, Object> seedBuilding : (List<Map<String, Object>>) landlord.get("buildings")) {
                Map<String, Object> building = new LinkedHashMap<>(seedBuilding);
                List<Map<String, Object>> rooms = (List<Map<String, Object>>) building.remove("rooms");
                building.put("hostId", hoster.get("id"));
                building.put("hosterId", hoster.get("id"));
                building.put("managerIds", managerIds);
                store.insert("buildings", building);
                for (Map<String, Object> seedRoom : rooms) {
                    Map<String, Object> room = new LinkedHashMap<>(seedRoom);
                    room.put("buildId", building.get("id"));
                    room.put("hostId", hoster.get("id"));
                    room.put("hosterId", hoster.get("id"));
                    room.put("managerIds", managerIds);
                    store.insert("rooms", room);
                }
            }
        }
    }

    private static Map<String, Object> seedUser(Store store, Map<String, Object> fields) {
        Map<String, Object> user = store.insert("users", new LinkedHashMap<>(fields));
        user.put("userId", String.valueOf(user.get("id")));
        return user;
    }

    private static String file(BackendServer server, String name) {
        if (name.isEmpty() || name.startsWith("http")) {
            return name;
        }
        try {
            byte[] bytes = name.endsWith(".png") ? PNG
                    : name.endsWith(".html") ? ("<html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)
                    : new byte[16];
            return server.saveFile(name, bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean hasRole(Map<String, Object> user, String role) {
        return ("," + Rows.asString(user.get("userRoles")) + ",").contains("," + role + ",");
    }

    /** Listed (review passed, not taken off) and not rented. */
    static boolean onMarket(Map<String, Object> room) {
        return "HASPASS".equals(room.get("status")) && Rows.asLong(room.get("isRenting")) != 1;
    }

    static Map<String, Object> building(Store store, Map<String, Object> room) {
        Map<String, Object> building = store.get("buildings", room.get("buildId"));
        return building == null ? new LinkedHashMap<>() : building;
    }

    /**
     * The rooms on the market that match the request's filters, sorted: keyWord, city (a city code's first four
     * digits), province / district / street codes, lat + lng (within NEARBY_METRES, nearest first),
     * metroCity / metroLine / metroStation codes, roomType, roomTag (all of a comma list), minPrice / maxPrice
     * (monthly rent), cashType, directType, isGood 1, buildType, activityType 1 (rooms on offer); orderBy
     * NEWEST (the default), PRICEASC, PRICEDESC, AREADESC.
     */
    static List<Map<String, Object>> search(Store store, Call call) {
        boolean nearby = call.has("lat") && call.has("lng");
        String keyWord = call.str("keyWord").trim().toLowerCase();
        List<String> tags = new ArrayList<>();
        for (String tag : call.str("roomTag").split(",")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> room : store.find("rooms", HomeRoutes::onMarket)) {
            Map<String, Object> building = building(store, room);
            String district = Rows.asString(building.get("districtCode"));
            String cityCode = Rows.asString(building.get("cityCode")).isEmpty() ? district : Rows.asString(building.get("cityCode"));
            double rent = Rows.asDouble(room.get("monthRent"));
            Double distance = nearby ? metres(call.dbl("lat"), call.dbl("lng"), Rows.asDouble(building.get("lat")), Rows.asDouble(building.get("lng"))) : null;
            boolean match = (keyWord.isEmpty() || text(building, room).contains(keyWord))
                    && (!call.has("city") || cityCode.startsWith(prefix(call.str("city"), 4)))
                    && (!call.has("province") || district.startsWith(prefix(call.str("province"), 2)))
                    && same(call, "district", building.get("districtCode"))
                    && same(call, "street", building.get("streetCode"))
                    && (distance == null || distance <= NEARBY_METRES)
                    && same(call, "metroCity", building.get("metroCityCode"))
                    && same(call, "metroLine", building.get("metroLineCode"))
                    && same(call, "metroStation", building.get("metroStationCode"))
                    && same(call, "roomType", room.get("roomType"))
                    && tagsOf(room).containsAll(tags)
                    && (!call.has("minPrice") || rent >= call.dbl("minPrice"))
                    && (!call.has("maxPrice") || rent <= call.dbl("maxPrice"))
                    && same(call, "cashType", room.get("cashType"))
                    && same(call, "directType", room.get("directType"))
                    && (call.num("isGood") != 1 || Rows.asLong(room.get("isGood")) == 1)
                    && same(call, "buildType", building.get("buildType"))
                    && (call.num("activityType") != 1 || Rows.asLong(room.get("types")) == 1);
            if (match) {
                Map<String, Object> card = card(room, building, distance);
                card.put("createdTime", room.get("createdTime"));
                card.put("roomArea", room.get("roomArea"));
                card.put("sortDistance", distance);
                cards.add(card);
            }
        }
        Comparator<Map<String, Object>> newest = Comparator.comparing((Map<String, Object> card) -> Rows.asString(card.get("createdTime")))
                .thenComparing(card -> Rows.asLong(card.get("roomId"))).reversed();
        Comparator<Map<String, Object>> order;
        switch (call.str("orderBy")) {
            case "PRICEASC":
                order = Comparator.comparing(card -> Rows.asDouble(card.get("monthRent")));
                break;
            case "PRICEDESC":
                order = Comparator.comparing((Map<String, Object> card) -> Rows.asDouble(card.get("monthRent"))).reversed();
                break;
            case "AREADESC":
                order = Comparator.comparing((Map<String, Object> card) -> Rows.asDouble(card.get("roomArea"))).reversed();
                break;
            case "NEWEST":
                order = newest;
                break;
            default:
                order = nearby ? Comparator.comparing(card -> (Double) card.get("sortDistance")) : newest;
        }
        cards.sort(order.thenComparing(newest));
        cards.forEach(card -> {
            card.remove("createdTime");
            card.remove("roomArea");
            card.remove("sortDistance");
        });
        return cards;
    }

    private static String prefix(String code, int length) {
        return code.length() > length ? code.substring(0, length) : code;
    }

    private static boolean same(Call call, String key, Object value) {
        return !call.has(key) || call.str(key).equals(Rows.asString(value));
    }

    private static String text(Map<String, Object> building, Map<String, Object> room) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"buildName", "buildAddr", "district", "street", "metroLine", "metroStation"}) {
            text.append(Rows.asString(building.get(key))).append(' ');
        }
        return text.append(Rows.asString(room.get("roomNo"))).toString().toLowerCase();
    }

    static List<String> tagsOf(Map<String, Object> room) {
        List<String> tags = new ArrayList<>();
        for (String tag : Rows.asString(room.get("roomTags")).replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A room card as the lists read it (HomeListBean.PageListBean, MoreRoomListBean, the collected rooms). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> card(Map<String, Object> room, Map<String, Object> building, Double distance) {
        Object pictures = room.get("metaUrls");
        String metaUrl = pictures instanceof List && !((List<Object>) pictures).isEmpty() ? Rows.asString(((List<Object>) pictures).get(0)) : "";
        Map<String, Object> card = Rows.of("roomId", String.valueOf(room.get("id")), "types", Rows.asLong(room.get("types")),
                "buildName", building.get("buildName"), "street", building.get("street"), "roomType", room.get("roomType"),
                "roomTags", Rows.asString(room.get("roomTags")), "metaUrl", metaUrl, "hasMp4", room.get("videoUrl") == null ? 0 : 1,
                "monthRent", Rows.asString(room.get("monthRent")), "readNum", Rows.asLong(room.get("readNum")),
                "distanceDes", distanceDes(building));
        if (room.get("monthSale") != null) {
            card.put("monthSale", Rows.asString(room.get("monthSale")));
        }
        if (distance != null) {
            card.put("distance", String.valueOf(Math.round(distance)));
        }
        return card;
    }

    /** How far the building is from its subway station, or null without one. */
    static String distanceDes(Map<String, Object> building) {
        if (Rows.asString(building.get("metroStation")).isEmpty()) {
            return null;
        }
        return "距" + Rows.asString(building.get("metroLine")).replace("/", "") + building.get("metroStation") + "站"
                + Rows.asString(building.get("metroDistance")) + "米";
    }

    /** HouseDetailEntity: roomInfo, buildInfo, metaLibs (1 video, 2 picture), linkMans ("fd" the landlord), isCollection. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Store store, Call call) {
        Map<String, Object> room = store.get("rooms", call.need("roomId"));
        if (room == null) {
            throw new ApiError(ApiError.NO_DATA, "房源不存在");
        }
        room.put("readNum", Rows.asLong(room.get("readNum")) + 1);
        Map<String, Object> building = building(store, room);
        Map<String, Object> roomInfo = new LinkedHashMap<>();
        for (String key : new String[]{"buildId", "roomNo", "roomFlagNo", "roomType", "directType", "cashType", "roomArea",
                "roomFloor", "roomTags", "configureTags", "monthRent", "status", "remark"}) {
            if (room.get(key) != null) {
                roomInfo.put(key, Rows.asString(room.get(key)));
            }
        }
        Object hosterId = room.get("hosterId") != null ? room.get("hosterId") : room.get("hostId");
        roomInfo.put("id", String.valueOf(room.get("id")));
        roomInfo.put("hostId", Rows.asString(hosterId));
        roomInfo.put("buildTotalFloor", Rows.asString(building.get("totalFloor")));
        roomInfo.put("distanceDes", distanceDes(building));
        roomInfo.put("monthBigDecimal", money(room.get("monthRent")));
        if (room.get("monthSale") != null) {
            roomInfo.put("monthSale", money(room.get("monthSale")));
        }
        roomInfo.put("readNum", room.get("readNum"));
        roomInfo.put("isRenting", HosterRoutes.detailRenting(room));
        Map<String, Object> buildInfo = new LinkedHashMap<>();
        for (String key : new String[]{"buildName", "buildNo", "buildAddr", "district", "lat", "lng", "metroLine"}) {
            buildInfo.put(key, Rows.asString(building.get(key)));
        }
        List<Map<String, Object>> metaLibs = new ArrayList<>();
        if (room.get("videoUrl") != null) {
            metaLibs.add(Rows.of("mateType", 1, "mateUrl", room.get("videoUrl")));
        }
        if (room.get("metaUrls") instanceof List) {
            ((List<Object>) room.get("metaUrls")).forEach(url -> metaLibs.add(Rows.of("mateType", 2, "mateUrl", url)));
        }
        List<Map<String, Object>> linkMans = new ArrayList<>();
        addLinkMan(store, linkMans, hosterId, "fd");
        Object managers = building.get("managerIds") != null ? building.get("managerIds") : room.get("managerIds");
        for (Object managerId : managers instanceof List ? (List<Object>) managers : java.util.Arrays.asList(Rows.asString(managers).split(","))) {
            addLinkMan(store, linkMans, managerId, "gl");
        }
        Map<String, Object> user = call.userOrNull();
        boolean collected = user != null && collection(store, Rows.asLong(user.get("id")), room.get("id")) != null;
        return Rows.of("roomInfo", roomInfo, "buildInfo", buildInfo, "metaLibs", metaLibs, "linkMans", linkMans,
                "isCollection", collected ? "YES" : "NO");
    }

    /** An amount with two decimals, as the backend's decimal columns read. */
    private static String money(Object value) {
        return String.format(java.util.Locale.ROOT, "%.2f", Rows.asDouble(value));
    }

    private static void addLinkMan(Store store, List<Map<String, Object>> linkMans, Object userId, String type) {
        Map<String, Object> user = Rows.asString(userId).isEmpty() ? null : store.get("users", userId);
        if (user != null) {
            linkMans.add(Rows.of("userId", String.valueOf(user.get("id")), "phone", user.get("userPhone"), "type", type));
        }
    }

    private static Map<String, Object> collection(Store store, long userId, Object roomId) {
        long room = Rows.asLong(roomId);
        return store.first("collections", row -> row.get("roomId") != null && Rows.asLong(row.get("userId")) == userId
                && Rows.asLong(row.get("roomId")) == room);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> district(Map<String, Object> region, String level, int levels) {
        // Each entry carries only adcode, name, level and its child districts. AMap's district
        // entries also give citycode and center.
        Map<String, Object> district = Rows.of("adcode", region.get("code"), "name", region.get("name"), "level", level);
        List<Map<String, Object>> children = new ArrayList<>();
        if (levels > 0) {
            String[] next = {"city", "area", "streets"};
            String[] names = {"city", "district", "street"};
            int depth = "province".equals(level) ? 0 : "city".equals(level) ? 1 : "district".equals(level) ? 2 : 3;
            if (depth < 3 && region.get(next[depth]) instanceof List) {
                for (Map<String, Object> child : (List<Map<String, Object>>) region.get(next[depth])) {
                    children.add(district(child, names[depth], levels - 1));
                }
            }
        }
        district.put("districts", children);
        return district;
    }
}
