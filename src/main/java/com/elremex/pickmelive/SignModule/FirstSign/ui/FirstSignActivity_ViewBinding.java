/*
 * ButterKnife binding for FirstSignActivity, looked up by ButterKnife.bind. The constructor finds
 * each annotated view under a root view, casts it into the activity's field, and attaches a
 * debouncing click listener to the five views handled by onViewClicked. Those clickable views are
 * also kept in private fields, so that unbind can detach their listeners after nulling the
 * activity's view fields. One instance binds one target, and unbind may be called only once.
 */
package com.elremex.pickmelive.SignModule.FirstSign.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class FirstSignActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
     */
    private FirstSignActivity target;

    /**
     * Views carrying click listeners, kept only so that unbind can clear them.
     */
    private View ivBackClick;
    private View tvToConfirmClick;
    private View tvTime1Click;
    private View tvTime2Click;
    private View tvTime3Click;
    @UiThread
    public FirstSignActivity_ViewBinding(FirstSignActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstSignActivity_ViewBinding(final FirstSignActivity target, View source) {
        this.target = target;
        View view;
        // Clickable views are fetched as plain View, cast for the field, then given a listener
        // that forwards to onViewClicked, where the activity tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick=view;
        // DebouncingOnClickListener drops a click while an earlier click from any debouncing
        // listener is still being processed, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_confirm, "field 'tvToConfirm' and method 'onViewClicked'");
        target.tvToConfirm = Utils.castView(view, R.id.tv_to_confirm, "field 'tvToConfirm'", TextView.class);
        tvToConfirmClick=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time1, "field 'tvTime1' and method 'onViewClicked'");
        target.tvTime1 = Utils.castView(view, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        tvTime1Click=view;
       view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time2, "field 'tvTime2' and method 'onViewClicked'");
        target.tvTime2 = Utils.castView(view, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        tvTime2Click=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time3, "field 'tvTime3' and method 'onViewClicked'");
        target.tvTime3 = Utils.castView(view, R.id.tv_time3, "field 'tvTime3'", TextView.class);
       tvTime3Click=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
        // vTop stays a plain View because the activity only passes it to setBarColor.
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.tvRoomNo = Utils.findRequiredViewAsType(source, R.id.tv_room_no, "field 'tvRoomNo'", TextView.class);
        target.tvDistanceDes = Utils.findRequiredViewAsType(source, R.id.tv_distance_des, "field 'tvDistanceDes'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvOrderingPrice = Utils.findRequiredViewAsType(source, R.id.tv_ordering_price, "field 'tvOrderingPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstSignActivity target = this.target;
        // A second call throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields releases the activity's references to the bound views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvToConfirm = null;
        target.tvShop = null;
        target.tvTime1 = null;
        target.tvTime2 = null;
        target.tvTime3 = null;
        target.etMonth = null;
        target.tvTime = null;
        target.etNum = null;
        target.tvPrice = null;
        target.tvDeposit = null;
        target.tvAllPrice = null;
        target.vTop = null;
        target.tvRoomNo = null;
        target.tvDistanceDes = null;
        target.rv = null;
        target.tvCode = null;
        target.tvOrderingPrice = null;
        // Removing each listener stops the view from holding an anonymous class that references
        // the activity.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        tvToConfirmClick.setOnClickListener(null);
        tvToConfirmClick = null;
        tvTime1Click.setOnClickListener(null);
        tvTime1Click = null;
        tvTime2Click.setOnClickListener(null);
        tvTime2Click = null;
        tvTime3Click.setOnClickListener(null);
        tvTime3Click = null;

    }
}
