/*
 * Runs MainActivity under Robolectric with native graphics on a 360x640 dp xhdpi screen. It waits
 * until the home tab shows a building name from the test backend's buildings table, then checks
 * the three bottom tabs and the hidden manager tab. For each of the two home lists it clicks the
 * list's tab, grows the window until the list fits, and draws the window. The two drawings are
 * joined side by side into one PNG.
 */
package com.elremex.pickmelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the app as its launcher does, against the backend stand-in (started by TestBaseApplication), prints what the first screen
 * shows and writes the whole home page to target/screenshots/main.png (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void mainActivityStartsWithItsTabs() throws Exception {
        // setup() takes the activity through create, start and resume to visible;
        // try-with-resources closes the controller, which tears the activity down.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            TestSupport.idleFor(500);
            View root = activity.getWindow().getDecorView();
            // the backend's rooms: their building names show on the home tab
            List<Object> buildings = TestSupport.backend().store.table("buildings").stream().map(building -> building.get("buildName"))
                    .collect(Collectors.toList());
            // A building name counts only between two "·" characters, so "x·A·y" matches the name
            // "A".
            TestSupport.idleUntil(() -> TestSupport.texts(root).stream().anyMatch(text -> buildings.stream().anyMatch(name -> text.contains("·" + name + "·"))));
            List<String> texts = TestSupport.texts(root);
            System.out.println("First screen shows: " + texts);
            assertTrue(texts.containsAll(List.of("首页", "消息", "我的")));
            // The manager tab must be GONE in this start state.
            assertEquals(View.GONE, activity.findViewById(R.id.tv_tab_manager).getVisibility());
            assertEquals(MainActivity.TAB_HOME, activity.getCurrentTab());

            // the whole home page, its 租房 list (left) and its 新房 list (right) side by side
            int width = root.getWidth();
            // The window's height before any relayout; layOutWholePage starts from it and bounds
            // its search by it.
            int screen = root.getHeight();
            ViewPager pager = activity.findViewById(R.id.infoPhone_Fragment_pager);
            Bitmap[] pages = new Bitmap[2];
            for (int page = 0; page < 2; page++) {
                TestSupport.click(activity.findViewById(page == 0 ? R.id.tv_tab1 : R.id.tv_tab2));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's turn
                // Relays the window out taller for this page, so the bitmap below takes the grown
                // height.
                layOutWholePage(root, screen, activity.findViewById(R.id.fl_content), pager.getChildAt(page).findViewById(R.id.rv));
                pages[page] = Bitmap.createBitmap(width, root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(pages[page]));
            }
            // Twice the width and the taller page's height; the white fill shows below the shorter
            // page.
            Bitmap bitmap = Bitmap.createBitmap(2 * width, Math.max(pages[0].getHeight(), pages[1].getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(pages[0], 0, 0, null);
            canvas.drawBitmap(pages[1], width, 0, null);
            File out = new File("target/screenshots/main.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // A failed PNG encode fails the test instead of leaving a broken file.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }

    /** Lays the window out as tall as the home tab's page and its room list, so that the picture holds them whole. */
    private static void layOutWholePage(View root, int screen, View content, RecyclerView list) {
        int[] contentAt = new int[2];
        int[] listAt = new int[2];
        // Tries heights from one screen upward in 50 px steps, below 20 screens: a 1280 px screen
        // gives at most 487 tries.
        for (int height = screen; height < 20 * screen; height += 50) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), height);
            content.getLocationInWindow(contentAt);
            list.getLocationInWindow(listAt);
            // Stops once the list's full scroll range fits between its top and the content's
            // bottom: content at y 100, 2000 tall, and the list at y 400 leave 1700, so a range of
            // 1650 stops the search.
            if (list.computeVerticalScrollRange() <= contentAt[1] + content.getHeight() - listAt[1]) {
                return;
            }
        }
        // The page never fitted within 20 screens, so the picture could not hold it whole.
        throw new AssertionError("the home tab's page does not end");
    }
}
