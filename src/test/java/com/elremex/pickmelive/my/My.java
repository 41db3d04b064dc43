package com.elremex.pickmelive.my;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elremex.pickmelive.MainActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TabModule.my.MyFragment;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.util.SPUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        Map<String, Object> user = TestSupport.user(phone, roles);
        user.putAll(Rows.of(values));
        return user;
    }

    /** A picture the user has uploaded, by its URL. */
    static String file(Map<String, Object> user, String name) {
        String url = TestSupport.backend().url() + "/files/" + name;
        TestSupport.backend().store.insert("files", Rows.of("url", url, "fileName", name, "userId", user.get("userId")));
        return url;
    }

    /** The app logged in as the user of the phone, with its roles and row values, in the given role (用户, 租客, 房东, 房管, 楼盘). */
    static Map<String, Object> login(String phone, String roles, String role, Object... values) {
        user(phone, roles, values);
        Map<String, Object> user = TestSupport.loginAs(phone, roles);
        SPUtils.setRole(role);
        return user;
    }

    /** A building of the landlord (and of the managers given) in a review state, with one room in its own state. */
    static Map<String, Object> building(Map<String, Object> host, String status, String roomStatus, Object... managers) {
        Map<String, Object> building = TestSupport.backend().store.insert("buildings", Rows.of("hostId", host.get("id"),
                "hosterId", host.get("id"), "managerIds", new ArrayList<>(Arrays.asList(managers)),
                "buildName", "幸福苑", "buildNo", "1", "totalFloor", 6L, "status", status));
        TestSupport.backend().store.insert("rooms", Rows.of("buildId", building.get("id"), "hostId", host.get("id"),
                "hosterId", host.get("id"), "roomNo", "101", "isRenting", 0L, "status", roomStatus));
        return building;
    }

    /** The My tab as the launcher shows it, once it has shown the stored user. */
    static MyFragment myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_my).performClick();
        MyFragment[] tab = new MyFragment[1];
        TestSupport.idleUntil(() -> {
            for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MyFragment && fragment.getView() != null) {
                    tab[0] = (MyFragment) fragment;
                }
            }
            return tab[0] != null;
        });
        MyFragment my = tab[0];
        String logout = SPUtils.isLogin() ? "退出登录" : "立即登录";
        TestSupport.idleUntil(() -> logout.equals(text(my.getView(), R.id.tv_logout)));
        TestSupport.idleFor(300);
        return my;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view as a user does (the My tab drops a tap that comes within 500 ms of the last). */
    static void tap(View view) {
        TestSupport.idleFor(520);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
    }

    /** Taps the shown text under the root (a popup's button). */
    static void tapText(View root, String text) {
        List<TextView> found = TestSupport.withText(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no " + text + " in " + TestSupport.texts(root));
        }
        found.get(0).performClick();
    }


    /** The screen the app starts next, waited for. */
    static Intent next() {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The intent starts the screen, and the screen runs from it. */
    static void opens(Intent intent, Class<? extends Activity> screen) {
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + ", started " + intent.getComponent().getClassName());
        }
        Robolectric.buildActivity(screen, intent).setup();
        TestSupport.idleFor(200);
    }

    /** The text of the last toast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : TestSupport.texts(toast.getView()).get(0);
    }

    /** Lets the app use the camera and the pictures, as the picture picker asks. */
    static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Answers the picture picker the activity has opened with one picture. */
    static void pick(Activity activity, String name) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, TestSupport.picked(name));
    }

    /** The reply envelope of a JSON request made with the user's token. */
    static JsonObject call(String path, Map<String, Object> user, Object... params) {
        return TestSupport.call(path, (String) user.get("token"), params);
    }

    static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }
}
