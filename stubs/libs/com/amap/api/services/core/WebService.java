/*
 * Stand-in for AMap search (com.amap.api:search), not a class of the SDK: how the search classes
 * reach AMap's web service. The SDK asks restapi.amap.com, which can't be reached here, so they ask
 * the address in the setting (system property) pickmelive.districtBaseUrl, as the app's district
 * requests do (the backend stand-in answers on AMap's REST paths). A request runs on RxJava's io
 * threads, as the app's own requests do; its reply goes to the answer on the main thread with the
 * SDK's code: 1000 for a reply with status "1", else 1804 (network) or 1900 (unknown error).
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class WebService {
    public static final int SUCCESS = 1000;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Answer {
        /** reply is null unless code is SUCCESS. */
        void answer(JsonObject reply, int code);
    }

    private WebService() {
    }

    public static void get(String path, Map<String, String> params, Answer answer) {
        HttpUrl.Builder url = HttpUrl.get(System.getProperty("pickmelive.districtBaseUrl", "https://restapi.amap.com") + path).newBuilder();
        params.forEach(url::addQueryParameter);
        Request request = new Request.Builder().url(url.build()).build();
        Schedulers.io().scheduleDirect(() -> {
            JsonObject reply = null;
            int code;
            try (Response response = CLIENT.newCall(request).execute()) {
                JsonElement json = JsonParser.parseString(response.body().string());
                boolean ok = json.isJsonObject() && "1".equals(text(json.getAsJsonObject(), "status"));
                reply = ok ? json.getAsJsonObject() : null;
                code = ok ? SUCCESS : 1900;
            } catch (IOException e) {
                code = 1804;
            } catch (RuntimeException e) {
                code = 1900;
            }
            JsonObject result = reply;
            int resultCode = code;
            new Handler(Looper.getMainLooper()).post(() -> answer.answer(result, resultCode));
        });
    }

    /** A text field of a reply; AMap sends an empty array for an empty one. */
    public static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }
}
