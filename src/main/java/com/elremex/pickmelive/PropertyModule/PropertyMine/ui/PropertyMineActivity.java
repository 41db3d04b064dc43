/*
 * Shows my estates in two tabs, each a PropertyListFragment that is added on its first visit and
 * afterwards hidden or shown rather than rebuilt. After the activity is recreated, fragments are
 * found again by their "page" tag, so restored pages are reused and not added twice.
 */
package com.elremex.pickmelive.PropertyModule.PropertyMine.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elremex.pickmelive.PropertyModule.PropertyList.ui.PropertyListFragment;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;

/**
 * My listed estates: those on sale (status 1) and those taken off sale (status 0), a tab each.
 */
public class PropertyMineActivity extends BaseActivity {
    /**
     * Slot 0 is the on-sale page and slot 1 the off-sale page; a null slot means that page has not
     * been added yet.
     */
    private final Fragment[] pages = new Fragment[2];
    private TextView[] tabs;
    /**
     * -1, so the first show(0) is never skipped by the same-tab check.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_mine);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("我的楼盘");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tabs = new TextView[]{findViewById(R.id.tv_on_sale), findViewById(R.id.tv_off_sale)};
        tabs[0].setOnClickListener(v -> show(0));
        tabs[1].setOnClickListener(v -> show(1));
        for (int i = 0; i < pages.length; i++) {
            pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
        }
        // The on-sale tab opens first, also after recreation, whichever tab was open before.
        show(0);
    }

    private void show(int index) {
        if (index == current) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i != index && pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        if (pages[index] == null) {
            Bundle bundle = new Bundle();
            // Tab index maps to status inversely: index 0 sends status 1 and index 1 sends status
            // 0.
            bundle.putInt("status", index == 0 ? 1 : 0);
            bundle.putBoolean("isMy", true);
            pages[index] = new PropertyListFragment();
            pages[index].setArguments(bundle);
            transaction.add(R.id.fl_content, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved;
        // such a change can be lost if that state is restored.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }
}
