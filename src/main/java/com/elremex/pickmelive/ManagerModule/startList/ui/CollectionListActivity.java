/*
 * Shows the two collection lists as swipeable pages under a tab indicator. Both list fragments are
 * the regular room and estate lists, each given an isCollection flag through its arguments. The
 * pager adapter, the indicator and the helper binding keep the page and the highlighted title in
 * step.
 */
package com.elremex.pickmelive.ManagerModule.startList.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elremex.pickmelive.HouseModule.HouseList.ui.HouseListFragment;
import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListFragment;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;
import com.elremex.pickmelive.ui.widget.TabFragmentPagerAdapter;
import com.elremex.pickmelive.util.CommonNavigatorUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * My collections: the collected rooms and the collected estates, a page each.
 */
public class CollectionListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("我的收藏");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // The order here must match the titles array: page 0 is rooms (房源) and page 1 is estates
        // (楼盘).
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(collection(new HouseListFragment()));
        fragments.add(collection(new PropertyListFragment()));
        ViewPager viewPager = findViewById(R.id.vp);
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        indicator.setNavigator(CommonNavigatorUtil.getDefaultNavigator(this, new String[]{"房源", "楼盘"}, viewPager));
        // Forwards the pager's scroll and page changes to the indicator, so swiping moves the
        // highlight.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Replaces any arguments the fragment had with a bundle holding only isCollection = true. It
     * must run before the fragment is added.
     */
    private static Fragment collection(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCollection", true);
        fragment.setArguments(bundle);
        return fragment;
    }
}
