package com.elremex.pickmelive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.backend.BackendServer;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend stand-in, waiting for the app's asynchronous work, a logged-in
 * user and the texts a screen shows.
 */
public final class TestSupport {
    private static final AtomicInteger requests = new AtomicInteger();

    private TestSupport() {
    }

    /** The backend of this test JVM, with the app pointed at it (TestBaseApplication calls it before the app starts). */
    public static BackendServer backend() {
        countRequests();
        try {
            return BackendServer.startShared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's requests run on RxJava's io scheduler; here its tasks are counted, so that a wait
     * also sees the requests that a screen sent beside the one it waits for.
     */
    private static synchronized void countRequests() {
        if (RxJavaPlugins.getIoSchedulerHandler() == null) {
            ExecutorService pool = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "io");
                thread.setDaemon(true);
                return thread;
            });
            Scheduler io = Schedulers.from(task -> {
                requests.incrementAndGet();
                pool.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        requests.decrementAndGet();
                    }
                });
            });
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        }
    }

    /**
     * Runs the main looper until the condition holds and no request is on its way (requests run on
     * background threads); while requests never end, the condition is asked at the deadline.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            boolean quiet = requests.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            boolean late = System.currentTimeMillis() > deadline;
            if (((quiet && requests.get() == 0) || late) && condition.getAsBoolean()) {
                return;
            }
            if (late) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps the view and runs the main looper (ButterKnife takes no second tap before it has). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for work that has no visible end. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** The reply envelope of a JSON request to the backend, with the session token when one is given. */
    public static JsonObject call(String path, String token, Object... params) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend().url() + path))
                    .header("content-type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(BackendServer.GSON.toJson(Rows.of(params))));
            if (token != null) {
                request.header("zhuxuanwo", token);
            }
            return JsonParser.parseString(HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body())
                    .getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user with a session token ("token-" + phone), without the app. */
    public static Map<String, Object> user(String phone, String roles) {
        Map<String, Object> user = backend().store.insert("users", Rows.of("userPhone", phone, "nickName", "用户" + phone.substring(7),
                "userRoles", roles, "token", "token-" + phone));
        user.put("userId", String.valueOf(user.get("id")));
        return user;
    }

    /** The app logged in as a manager (房管) of the given buildings. */
    @SafeVarargs
    public static Map<String, Object> manager(String phone, Map<String, Object>... buildings) {
        Map<String, Object> user = loginAs(phone, "GENERAL,MANAGER");
        SPUtils.setRole("房管");
        for (Map<String, Object> building : buildings) {
            List<Object> managerIds = new ArrayList<>((List<?>) building.get("managerIds"));
            managerIds.add(user.get("id"));
            building.put("managerIds", managerIds);
        }
        return user;
    }

    /** A user with a session in the backend, stored in the app as after a login. */
    public static Map<String, Object> loginAs(String phone, String roles) {
        Map<String, Object> user = backend().store.first("users", row -> phone.equals(row.get("userPhone")));
        if (user == null) {
            user = user(phone, roles);
        }
        user.put("userRoles", roles);
        user.put("token", "token-" + phone);
        Gson gson = new Gson();
        UserInfoEntity entity = gson.fromJson(gson.toJson(Rows.of("userInfo", user)), UserInfoEntity.class);
        SPUtils.putBean(UserInfoEntity.class, entity);
        SPUtils.put("token", user.get("token"));
        SPUtils.setuId(String.valueOf(user.get("userId")));
        SPUtils.setLogin(true);
        return user;
    }

    /** The picture picker's answer: files of those names in the app's cache, picked. */
    public static Intent picked(String... names) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try {
                Files.write(file.toPath(), ("picture " + name).getBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            LocalMedia picture = new LocalMedia();
            picture.setPath(file.getPath());
            picture.setOriginalPath(file.getPath());
            picture.setAndroidQToPath(file.getPath());
            media.add(picture);
        }
        return PictureSelector.putIntentResult(media);
    }

    /** Every text shown by the view and its visible children, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView shown : shown(view, new ArrayList<>())) {
            if (shown.getText().length() > 0) {
                texts.add(shown.getText().toString());
            }
        }
        return texts;
    }

    /** The shown text views under root whose text is exactly text, in layout order (popups last). */
    public static List<TextView> withText(View root, String text) {
        List<TextView> views = shown(root, new ArrayList<>());
        views.removeIf(view -> !text.equals(view.getText().toString()));
        return views;
    }

    /** The shown texts under root whose plain fill is too near their colour to read (contrast under 3:1). */
    public static List<String> unreadable(View root) {
        List<String> unreadable = new ArrayList<>();
        for (TextView view : shown(root, new ArrayList<>())) {
            ColorStateList fill = view.getBackground() instanceof GradientDrawable ? ((GradientDrawable) view.getBackground()).getColor() : null;
            if (fill != null && Color.alpha(fill.getDefaultColor()) == 255 && view.length() > 0
                    && ColorUtils.calculateContrast(view.getCurrentTextColor(), fill.getDefaultColor()) < 3) {
                unreadable.add(view.getText().toString());
            }
        }
        return unreadable;
    }

    private static List<TextView> shown(View view, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return views;
        }
        if (view instanceof TextView) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), views);
            }
        }
        return views;
    }
}
