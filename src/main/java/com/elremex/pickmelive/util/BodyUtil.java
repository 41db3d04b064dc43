/*
 * Turns maps or objects into OkHttp JSON request bodies using the app's shared Gson instance.
 * Every body uses the same UTF-8 application/json media type.
 */
package com.elremex.pickmelive.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elremex.pickmelive.BaseApplication;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BodyUtil {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getBody(String url, Map<String, Object> jsonMap) {
        JsonObject jsonObject = new JsonObject();
        try {
            for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
                // Each value becomes a JSON tree, so nested objects and lists keep their structure
                // in the body.
                jsonObject.add(entry.getKey(), BaseApplication.gson.toJsonTree(entry.getValue()));
            }
            // Only the logged text is built here. If this try block fails partway, the body below
            // still holds the entries added before the failure.
            String json = BaseApplication.gson.toJson(jsonObject.toString());
            LogUtils.i("BodyUtil post", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, BaseApplication.gson.toJson(jsonObject));
        return body;
    }

    public static JsonElement getBodyValue(Map<String, Object> jsonMap) {
        // Round-trips the map through a JSON string to get a tree, so values are converted in the
        // same way as in the request bodies.
        JsonElement jsonElement = new JsonParser().parse(BaseApplication.gson.toJson(jsonMap));
        return jsonElement;
    }

    public static RequestBody getBody(Object object) {
        LogUtils.i("BodyUtil map", BaseApplication.gson.toJson(object));
        RequestBody body = RequestBody.Companion.create(BaseApplication.gson.toJson(object), JSON);
        return body;
    }
}
