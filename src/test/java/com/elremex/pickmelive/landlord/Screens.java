package com.elremex.pickmelive.landlord;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.lxj.xpopup.core.BasePopupView;

import java.time.Duration;

/**
 * What the landlord screen tests do on a screen: lay it out, find rows and texts, tap, and answer the
 * popup shown last.
 */
final class Screens {
    private Screens() {
    }

    /** Measures and lays out the window, so that lists bind their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits until the list holds count rows, then lays them out. */
    static RecyclerView list(Activity activity, RecyclerView list, int count) {
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layout(activity);
        return list;
    }

    static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The list of a page of a pager (pages are added in their order as the pager reaches them). */
    static RecyclerView page(ViewPager pager, int page) {
        return pager.getChildAt(page).findViewById(R.id.rv);
    }

    /** The shown view under root whose text is exactly text. */
    static TextView text(View root, String text) {
        TextView found = TestSupport.withText(root, text).stream().findFirst().orElse(null);
        assertNotNull("no \"" + text + "\" in " + TestSupport.texts(root), found);
        return found;
    }


    /** Lets the app's clock run on, for work it posts with a delay. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view and lets the app run what the tap started. */
    static void tap(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        TestSupport.idleFor(50);
    }

    /** The popup shown last over the activity. */
    static BasePopupView popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView) {
                return (BasePopupView) decor.getChildAt(i);
            }
        }
        throw new AssertionError("no popup shown");
    }
}
