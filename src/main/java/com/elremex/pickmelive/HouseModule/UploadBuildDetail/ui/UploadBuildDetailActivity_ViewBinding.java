/*
 * Binds the activity's view fields to views found by ID under one root view, and sends clicks on
 * six of those views to the activity's onViewClicked. The constructor does every lookup at once,
 * and a missing ID or a view of the wrong type makes it throw before the activity can use a
 * half-bound screen. The six clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners after it has nulled the activity's fields. unbind may run only once,
 * because a second call throws.
 */
package com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class UploadBuildDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null there, which marks the
   * bindings as cleared.
   */
  private UploadBuildDetailActivity target;

  /**
   * Kept apart from target.ivBack because unbind nulls the activity's fields before it removes
   * listeners, and it still needs these references then.
   */
  private View viewIvBack;

  private View viewTvPlot;

  private View viewV10;

  private View viewTvWay;

  private View viewIvDelete;

  private View viewIvMore;

  @UiThread
  public UploadBuildDetailActivity_ViewBinding(UploadBuildDetailActivity target) {
    // Uses the window's decor view as the root, so every ID must already be in the view hierarchy;
    // the content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadBuildDetailActivity_ViewBinding(final UploadBuildDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this ID, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the layout and the field type must
    // agree.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener ignores repeated taps that arrive in quick succession, so one tap does
    // not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners forward the tapped view to the same method, so onViewClicked must tell
        // them apart by the view's ID.
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_plot, "field 'tvPlot' and method 'onViewClicked'");
    target.tvPlot = Utils.castView(view, R.id.tv_plot, "field 'tvPlot'", TextView.class);
    viewTvPlot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // have no click handler.
    target.v = Utils.findRequiredViewAsType(source, R.id.v, "field 'v'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", LinearLayout.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", EditText.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.v3, "field 'v3'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_way, "field 'tvWay' and method 'onViewClicked'");
    target.tvWay = Utils.castView(view, R.id.tv_way, "field 'tvWay'", TextView.class);
    viewTvWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWayDis = Utils.findRequiredViewAsType(source, R.id.tv_way_dis, "field 'tvWayDis'", EditText.class);
    target.v4 = Utils.findRequiredViewAsType(source, R.id.v4, "field 'v4'", ConstraintLayout.class);
    target.tvFloorNum = Utils.findRequiredViewAsType(source, R.id.tv_floor_num, "field 'tvFloorNum'", EditText.class);
    target.v5 = Utils.findRequiredViewAsType(source, R.id.v5, "field 'v5'", LinearLayout.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", EditText.class);
    target.v6 = Utils.findRequiredViewAsType(source, R.id.v6, "field 'v6'", LinearLayout.class);
    target.tvManagerPrice = Utils.findRequiredViewAsType(source, R.id.tv_manager_price, "field 'tvManagerPrice'", EditText.class);
    target.v7 = Utils.findRequiredViewAsType(source, R.id.v7, "field 'v7'", LinearLayout.class);
    target.tvWaterPrice = Utils.findRequiredViewAsType(source, R.id.tv_water_price, "field 'tvWaterPrice'", EditText.class);
    target.v8 = Utils.findRequiredViewAsType(source, R.id.v8, "field 'v8'", LinearLayout.class);
    target.tvElPrice = Utils.findRequiredViewAsType(source, R.id.tv_el_price, "field 'tvElPrice'", EditText.class);
    target.v9 = Utils.findRequiredViewAsType(source, R.id.v9, "field 'v9'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v10, "field 'v10' and method 'onViewClicked'");
    target.v10 = Utils.castView(view, R.id.v10, "field 'v10'", LinearLayout.class);
    viewV10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", NestedScrollView.class);
    target.tvPostAddBuild = Utils.findRequiredViewAsType(source, R.id.tv_post_add_build, "field 'tvPostAddBuild'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ll_tip view is bound as a plain View with no type check, so any view class under that ID
    // is accepted.
    target.clTip = Utils.findRequiredView(source, R.id.ll_tip, "field 'clTip'");
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", LinearLayout.class);
    // vTop is also untyped, so the layout may change its widget class without breaking this
    // binding.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBuildDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that runs after unbind
    // will see null for these fields.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPlot = null;
    target.v = null;
    target.tvAddress = null;
    target.v2 = null;
    target.tvFloor = null;
    target.v3 = null;
    target.textView = null;
    target.tvWay = null;
    target.tvWayDis = null;
    target.v4 = null;
    target.tvFloorNum = null;
    target.v5 = null;
    target.tvRoomNum = null;
    target.v6 = null;
    target.tvManagerPrice = null;
    target.v7 = null;
    target.tvWaterPrice = null;
    target.v8 = null;
    target.tvElPrice = null;
    target.v9 = null;
    target.llAdd = null;
    target.v10 = null;
    target.llContent = null;
    target.myScrollView = null;
    target.tvPostAddBuild = null;
    target.linearLayout2 = null;
    target.tvErrorTip = null;
    target.ivDelete = null;
    target.clTip = null;
    target.ivMore = null;
    target.rv = null;
    target.v0 = null;
    target.vTop = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvPlot.setOnClickListener(null);
    viewTvPlot = null;
    viewTvWay.setOnClickListener(null);
    viewTvWay = null;
    viewV10.setOnClickListener(null);
    viewV10 = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
