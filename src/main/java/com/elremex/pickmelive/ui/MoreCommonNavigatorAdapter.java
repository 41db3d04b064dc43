package com.elremex.pickmelive.ui;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elremex.pickmelive.util.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab titles of the "more" MagicIndicator bar: the titles in the normal colour, the current one in
 * the selected colour over a line as wide as its text in the indicator colour (all colour
 * resources); a tap on a title reports its index to the callback.
 */
public class MoreCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private final String[] titles;
    private final int normalColor;
    private final int selectedColor;
    private final int indicatorColor;
    private final Callback callback;

    public interface Callback {
        void onClick(int position);
    }

    public MoreCommonNavigatorAdapter(String[] titles, int normalColor, int selectedColor, int indicatorColor, Callback callback) {
        this.titles = titles;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.indicatorColor = indicatorColor;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles[index]);
        titleView.setTextSize(15);
        titleView.setNormalColor(ContextCompat.getColor(context, normalColor));
        titleView.setSelectedColor(ContextCompat.getColor(context, selectedColor));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(index);
                }
            }
        });
        return titleView;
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
