package com.elremex.pickmelive.my;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * What the My-tab and verification tests share: users and uploaded files in the backend
 * stand-in, and requests made as the app makes them.
 */
final class My {
    private My() {
    }

    /** A user with a session token ("token-" + phone) and the given row values, without the app. */
    static Map<String, Object> user(String phone, String roles, Object... values) {
        BackendServer backend = TestSupport.backend();
        Map<String, Object> user = backend.store.insert("users", Rows.of("userPhone", phone, "nickName", "用户" + phone.substring(7),
                "userRoles", roles, "token", "token-" + phone));
        user.put("userId", String.valueOf(user.get("id")));
        user.putAll(Rows.of(values));
        return user;
    }

    /** A picture the user has uploaded, by its URL. */
    static String file(Map<String, Object> user, String name) {
        String url = TestSupport.backend().url() + "/files/" + name;
        TestSupport.backend().store.insert("files", Rows.of("url", url, "fileName", name, "userId", user.get("userId")));
        return url;
    }

    /** Lets the app use the camera and the pictures, as the picture picker asks. */
    static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Answers the picture picker the activity has opened with one picture. */
    static void pick(Activity activity, String name) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), name);
        try {
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setOriginalPath(picture.getPath());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** The reply envelope of a JSON request made with the user's token. */
    static JsonObject call(String path, Map<String, Object> user, Object... params) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(TestSupport.backend().url() + path))
                    .header("content-type", "application/json").header("zhuxuanwo", (String) user.get("token"))
                    .POST(HttpRequest.BodyPublishers.ofString(BackendServer.GSON.toJson(Rows.of(params)))).build();
            return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
                    .getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }
}
