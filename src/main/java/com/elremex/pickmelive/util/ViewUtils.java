/*
 * View styling helpers. They tint drawables with a color resource, style a row of tab-like
 * TextViews so only the first looks selected, and clip a view to a rounded rectangle. Colors and
 * drawables are resolved through utils, from the application context.
 */
package com.elremex.pickmelive.util;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.elremex.pickmelive.R;

public class ViewUtils {
    /**
     * Returns the tinted wrapper without putting it back on the view; tint, below, also installs
     * it.
     */
    public static Drawable tintDraw(ImageView view, int colorRes){

        Drawable progressDrawable = view.getDrawable();
        // mutate gives this ImageView's drawable its own state, so the tint does not reach other
        // users of the same resource. A view with no drawable throws here.
        Drawable wrappedDrawable = DrawableCompat.wrap(progressDrawable.mutate());

        DrawableCompat.setTint(wrappedDrawable, utils.getColorByJava(colorRes));
        return wrappedDrawable;
    }
    public static void tint(ImageView view, int colorRes) {

        Drawable progressDrawable = view.getDrawable();
        Drawable wrappedDrawable = DrawableCompat.wrap(progressDrawable.mutate());

        DrawableCompat.setTint(wrappedDrawable, utils.getColorByJava(colorRes));
        view.setImageDrawable(wrappedDrawable);
    }
    public static Drawable tintDraw(Drawable progressDrawable, int colorRes){

        // There is no mutate here, so the tint lands on whatever state the given drawable shares.
        Drawable wrappedDrawable = DrawableCompat.wrap(progressDrawable);

        DrawableCompat.setTint(wrappedDrawable, utils.getColorByJava(colorRes));
        return wrappedDrawable;
    }

    private static void setTabClick(TextView view) {
        view.setTextColor(utils.getColorByJava(R.color.color_yellow));
        view.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_more_room_180));
    }

    private static void setTabNormal(TextView view) {
        view.setTextColor(utils.getColorByJava(R.color.color_99));
        view.setBackground(utils.getDrawableByJava(R.drawable.bg_shape_more_room_180_normal));
    }

    /**
     * The first view gets the yellow selected text color and background; every other view gets the
     * grey normal style. Passing no views does nothing.
     */
    public static void setFirstClick(TextView... views) {
        for (int i = 0; i < views.length; i++) {
            if (i == 0) {
                setTabClick(views[i]);
            } else{
                setTabNormal(views[i]);
            }
        }
    }
    /**
     * 给view设置圆角
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setBgRadius(final View view, final int bgRadius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Computed each time the outline is requested, so the rounded rectangle follows
                // the view's current size. The radius is in pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), bgRadius);
            }
        });
        // Without clipping, the outline would shape only the shadow, not the drawn content.
        view.setClipToOutline(true);
    }
}
