package com.elremex.pickmelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as its launcher does, against the backend stand-in, prints what the first screen
 * shows and writes it to target/screenshots/main.png (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void mainActivityStartsWithItsTabs() throws Exception {
        TestSupport.backend();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            TestSupport.idleFor(500);
            View root = activity.getWindow().getDecorView();
            List<String> texts = TestSupport.texts(root);
            System.out.println("First screen shows: " + texts);
            assertTrue(texts.containsAll(List.of("首页", "消息", "我的")));
            assertEquals(View.GONE, activity.findViewById(R.id.tv_tab_manager).getVisibility());
            assertEquals(MainActivity.TAB_HOME, activity.getCurrentTab());

            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/main.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }
}
