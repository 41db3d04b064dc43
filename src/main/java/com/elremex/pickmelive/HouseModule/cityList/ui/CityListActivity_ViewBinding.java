/*
 * Connects the city-list screen's views to the matching fields of a CityListActivity and wires the
 * cancel button's click to the activity's onViewClicked. The two-argument constructor runs every
 * lookup. unbind() reverses it, clearing each field and the click listener, and may run only once
 * per instance.
 */
package com.elremex.pickmelive.HouseModule.cityList.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.elremex.pickmelive.R;

/**
 * Description: 城市列表
 */
public class CityListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind(), which is how a second unbind()
     * is detected.
     */
    private CityListActivity target;

    /**
     * Kept only so unbind() can remove the click listener from the cancel view.
     */
    private View view2131624437;

    @UiThread
    public CityListActivity_ViewBinding(CityListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityListActivity_ViewBinding(final CityListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the quoted string only names the field in
        // that error message.
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.ivSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        // The cancel view is looked up once and used both for the tvCancel field and for the click
        // handler, so its message names both.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131624437 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat taps before forwarding the
        // click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityListActivity target = this.target;
        // A second call fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.vTop = null;
        target.ivSearch = null;
        target.et = null;
        target.ivSearchDelete = null;
        target.llSearch = null;
        target.tvCancel = null;
        target.rvCity = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
        target.rvSearch = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer holds the activity after unbinding.
        view2131624437.setOnClickListener(null);
        view2131624437 = null;
    }
}
