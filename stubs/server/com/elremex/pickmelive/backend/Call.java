/*
 * Backend stand-in: one request as a route sees it: the JSON body or form / query parameters,
 * the headers, an uploaded file, and the user its token belongs to.
 */
package com.elremex.pickmelive.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {
    public final String method;
    public final String path;
    public final Map<String, String> headers;
    /** Body keys (JSON or form) and query parameters together. */
    public final Map<String, Object> params;
    /** The uploaded file of a multipart request, else null. */
    public final Upload upload;
    private final Store store;

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        public Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Call(Store store, String method, String path, Map<String, String> headers, Map<String, Object> params, Upload upload) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.params = params;
        this.upload = upload;
    }

    static Map<String, Object> parseJson(String body) {
        if (body == null || body.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        Object value = Rows.value(JsonParser.parseString(body));
        if (value instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) value;
            return map;
        }
        return new LinkedHashMap<>();
    }

    public boolean has(String key) {
        Object value = params.get(key);
        return value != null && !"".equals(value.toString().trim());
    }

    public String str(String key) {
        return Rows.asString(params.get(key));
    }

    /** A parameter the route can't do without: missing or empty is a BAD_PARAM error. */
    public String need(String key) {
        if (!has(key)) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数 " + key);
        }
        return str(key);
    }

    public long num(String key) {
        return has(key) ? Rows.asLong(params.get(key)) : 0;
    }

    public double dbl(String key) {
        return has(key) ? Rows.asDouble(params.get(key)) : 0;
    }

    public int pageNo() {
        return has("pageNo") ? (int) num("pageNo") : has("page") ? (int) num("page") : 1;
    }

    public int pageSize() {
        return has("pageSize") ? (int) num("pageSize") : 10;
    }

    @SuppressWarnings("unchecked")
    public List<Object> list(String key) {
        Object value = params.get(key);
        if (value instanceof List) {
            return (List<Object>) value;
        }
        if (value instanceof String && ((String) value).trim().startsWith("[")) {
            return (List<Object>) Rows.value(JsonParser.parseString((String) value));
        }
        return new java.util.ArrayList<>();
    }

    /** The logged-in user of this request (token header "zhuxuanwo"), or null. */
    public Map<String, Object> userOrNull() {
        String token = headers.get("zhuxuanwo");
        if (token == null || token.isEmpty()) {
            return null;
        }
        return store.first("users", user -> token.equals(user.get("token")));
    }

    /** The logged-in user; a request without a valid token is a NOT_LOGGED_IN error. */
    public Map<String, Object> user() {
        Map<String, Object> user = userOrNull();
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return user;
    }

    public long userId() {
        return Rows.asLong(user().get("id"));
    }

    public JsonObject json() {
        return JsonParser.parseString(BackendServer.GSON.toJson(params)).getAsJsonObject();
    }
}
