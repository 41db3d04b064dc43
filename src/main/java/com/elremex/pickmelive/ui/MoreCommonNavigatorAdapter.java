package com.elremex.pickmelive.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.elremex.pickmelive.util.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab titles of the "more" MagicIndicator bar: the titles and taps of {@link CustomCommonNavigatorAdapter},
 * the current one over a line as wide as its text in the indicator colour.
 */
public class MoreCommonNavigatorAdapter extends CustomCommonNavigatorAdapter {
    private final int indicatorColor;

    public MoreCommonNavigatorAdapter(String[] titles, int normalColor, int selectedColor, int indicatorColor, Callback callback) {
        super(titles, normalColor, selectedColor, indicatorColor, callback);
        this.indicatorColor = indicatorColor;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setLineHeight(DensityUtil.dp2px(2));
        indicator.setColors(ContextCompat.getColor(context, indicatorColor));
        return indicator;
    }
}
