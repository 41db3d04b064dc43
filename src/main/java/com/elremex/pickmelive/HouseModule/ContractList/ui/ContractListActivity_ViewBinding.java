/*
 * Binds the contract list screen's views and its two click targets to the activity's fields and
 * handler. It looks views up by id in the given source and checks their types. The back button and
 * the building-name row forward clicks through a debouncing listener. unbind clears every field
 * and removes both listeners, and must run only once.
 */
package com.elremex.pickmelive.HouseModule.ContractList.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elremex.pickmelive.R;

public class ContractListActivity_ViewBinding implements Unbinder {
    private ContractListActivity target;

    /**
     * These keep the two clickable views so unbind can remove their listeners.
     */
    private View view7f0900e0;
    private View view7f09027c;

    @UiThread
    public ContractListActivity_ViewBinding(ContractListActivity target) {
        // With no source view given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractListActivity_ViewBinding(final ContractListActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing makes the lookup throw, naming the field and method in
        // the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f09027c = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap calls onViewClicked at
        // most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.tv_build_name, "field 'tvBuildName'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_build_name, "field 'clBuildName' and method 'onViewClicked'");
        target.clBuildName = Utils.castView(view, R.id.cl_build_name, "field 'clBuildName'", ConstraintLayout.class);
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // Found without a cast because the field is a plain View.
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractListActivity target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivTip = null;
        target.tvBuildName = null;
        target.rv = null;
        target.clTop = null;
        target.clBuildName = null;
        target.refreshLayout = null;
        target.ivEmpty = null;
        target.clEmpty = null;
        target.tvType = null;
        target.vTop = null;

        // Removing the listeners drops their references to the activity before the views are
        // released.
        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
    }
}
