/*
 * Builds one title view per string and one line indicator for a MagicIndicator CommonNavigator.
 * Each title gets its normal and selected colours from resource ids resolved per context, and a
 * tap reports its index to the optional callback. In home mode the selection callbacks also switch
 * size and weight, so the active tab grows from 15 to 18 and turns bold.
 */
package com.elremex.pickmelive.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elremex.pickmelive.util.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab titles of a MagicIndicator bar: the titles in the normal colour, the current one in the
 * selected colour over a short line in the indicator colour (all colour resources); a tap on a
 * title reports its index to the callback. The home bar also shows the current title larger and bold.
 */
public class CustomCommonNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Read by index in getTitleView; a null array gives a bar with no tabs.
     */
    private final String[] titles;
    /**
     * The three colours are resource ids, not colour values; ContextCompat resolves them when the
     * views are built.
     */
    private final int normalColor;
    private final int selectedColor;
    private final int indicatorColor;
    /**
     * May be null, in which case taps only change the selection through the navigator itself.
     */
    private final Callback callback;
    private final boolean isHome;

    public interface Callback {
        void onClick(int position);
    }

    public CustomCommonNavigatorAdapter(String[] titles, int normalColor, int selectedColor, int indicatorColor, Callback callback) {
        // Defaults to the plain style, where the size and typeface stay fixed.
        this(titles, normalColor, selectedColor, indicatorColor, callback, false);
    }

    public CustomCommonNavigatorAdapter(String[] titles, int normalColor, int selectedColor, int indicatorColor, Callback callback, boolean isHome) {
        this.titles = titles;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.indicatorColor = indicatorColor;
        this.callback = callback;
        this.isHome = isHome;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Subclassed inline so that selection changes can restyle the text on top of the library's
        // colour switch.
        SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                if (isHome) {
                    // setTextSize takes sp, so the active home tab is 18sp against the 15sp base
                    // set below.
                    setTextSize(18);
                    setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                if (isHome) {
                    setTextSize(15);
                    setTypeface(Typeface.DEFAULT);
                }
            }
        };
        titleView.setText(titles[index]);
        // Sets the same 15sp the deselected home style uses, so a home tab looks the same before
        // its first selection callback.
        titleView.setTextSize(15);
        titleView.setNormalColor(ContextCompat.getColor(context, normalColor));
        titleView.setSelectedColor(ContextCompat.getColor(context, selectedColor));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // index is the one captured when this view was built, so it matches the tab's
                    // position in titles.
                    callback.onClick(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width below, whatever the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(DensityUtil.dp2px(20));
        indicator.setLineHeight(DensityUtil.dp2px(3));
        // 1.5dp is half the 3dp height, giving the line fully rounded ends.
        indicator.setRoundRadius(DensityUtil.dp2px(1.5f));
        indicator.setColors(ContextCompat.getColor(context, indicatorColor));
        return indicator;
    }
}
