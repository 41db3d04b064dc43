package com.elremex.pickmelive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.util.SPUtils;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * What the home tests share: finding and tapping what a screen shows, opening the screen an
 * activity started, and the seeded rooms.
 */
final class Screens {
    private Screens() {
    }

    /** The first shown text view under root with exactly this text, or null. */
    static TextView withText(View root, String text) {
        List<TextView> found = TestSupport.withText(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text, or the nearest view around it that takes taps, and lets the app run. */
    static void tap(Activity activity, String text) {
        View view = withText(activity, text);
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName(), view);
        tap(view);
    }

    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Lets the app run its posted work and draw its frames for a moment. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The activity the given one started last, which must be of the given class. */
    static Intent started(Activity activity, Class<? extends Activity> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity the given one started last. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Caches the search options as the home tab does when it opens (room tags, types ... read them). */
    static void cacheQueryInfo() {
        String data = TestSupport.call("/jzero/index/search/queryInfo", null).get("data").toString();
        SPUtils.putBean(QueryInfo.class, new Gson().fromJson(data, QueryInfo.class));
    }

    /** The id of a seeded room, by building name and room number. */
    static String roomId(String buildName, String roomNo) {
        Map<String, Object> building = TestSupport.backend().store.first("buildings", row -> buildName.equals(row.get("buildName")));
        return String.valueOf(TestSupport.backend().store.first("rooms", row -> roomNo.equals(row.get("roomNo"))
                && Rows.asLong(row.get("buildId")) == Rows.asLong(building.get("id"))).get("id"));
    }
}
