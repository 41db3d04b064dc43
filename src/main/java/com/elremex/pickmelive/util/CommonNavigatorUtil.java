/*
 * Builds MagicIndicator CommonNavigator tab bars in three styles that differ in adapter class, in
 * the color resources passed and in an extra flag. Each factory turns on adjust mode and installs
 * an adapter whose click callback moves the given ViewPager to the tapped position, so tab taps
 * drive the pager. Nothing here attaches the navigator to an indicator view or listens for pager
 * swipes.
 */
package com.elremex.pickmelive.util;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.ui.CustomCommonNavigatorAdapter;
import com.elremex.pickmelive.ui.MoreCommonNavigatorAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CommonNavigatorUtil {

    /**
     * mViewPager is declared final so the anonymous callback can capture it; the other two
     * factories rely on it being effectively final.
     */
    public static CommonNavigator getDefaultNavigator(Context context, String[] titles, final ViewPager mViewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode lays the tabs out to fill the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CustomCommonNavigatorAdapter(titles,
                R.color.color_99,
                R.color.colorBlack,
                R.color.color_yellow,
                new CustomCommonNavigatorAdapter.Callback() {
                    @Override
                    public void onClick(int position) {
                        mViewPager.setCurrentItem(position);
                    }
                }));
        return commonNavigator;
    }

    public static CommonNavigator getHomeNavigator(Context context, String[] titles, ViewPager mViewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        // Same as the default bar but with different color resources and a trailing true argument
        // whose effect is handled inside CustomCommonNavigatorAdapter.
        commonNavigator.setAdapter(new CustomCommonNavigatorAdapter(titles,
                R.color.colorGrayCC,
                R.color.color_yellow,
                R.color.color_yellow,
                new CustomCommonNavigatorAdapter.Callback() {
                    @Override
                    public void onClick(int position) {
                        mViewPager.setCurrentItem(position);
                    }
                }, true));
        return commonNavigator;
    }



    public static CommonNavigator getMoreNavigator(Context context, String[] titles, ViewPager mViewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        // Uses MoreCommonNavigatorAdapter, a separate adapter with its own Callback type, with the
        // same colors as the home bar.
        commonNavigator.setAdapter(new MoreCommonNavigatorAdapter(titles,
                R.color.colorGrayCC,
                R.color.color_yellow,
                R.color.color_yellow,
                new MoreCommonNavigatorAdapter.Callback() {
                    @Override
                    public void onClick(int position) {
                        mViewPager.setCurrentItem(position);
                    }
                }));
        return commonNavigator;
    }

}
