/*
 * Connects the room upload activity's view fields and its two click handlers to the layout, and
 * undoes it all in unbind. The constructor looks up each view by resource id and writes it into a
 * field of the activity. It fails on the first id that is missing or has the wrong type. The back
 * and delete images both send clicks to the same onViewClicked. Their views are kept so unbind can
 * remove those listeners after it has cleared every field. unbind may run only once per binding.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomDetail.ui;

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

/**
 * Binds the activity's view fields and click handlers to the layout, and clears both again in
 * unbind.
 */
public class UploadRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that as its "already
   * cleared" marker.
   */
  private UploadRoomDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener after target.ivBack has been set to null.
   */
  private View ivBackView;

  /**
   * Kept for the same reason as ivBackView, for the delete image.
   */
  private View ivDeleteView;

  /**
   * Binds against the whole window, so the activity's content view must already be set when this
   * runs.
   */
  @UiThread
  public UploadRoomDetailActivity_ViewBinding(UploadRoomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in a fixed order, and the first missing or wrongly typed id throws. Fields
   * after it stay unset, and the delete listener is not attached if the failure comes before it.
   */
  @UiThread
  public UploadRoomDetailActivity_ViewBinding(final UploadRoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Checks that the view really is an ImageView, and fails with the field name if it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a second click that comes right after the first, so one tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so onViewClicked must tell back and delete apart by
        // their ids.
        target.onViewClicked(clicked);
      }
    });
    // The AsType lookups find and cast in one step; the field's declared type must match the class
    // given here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", NestedScrollView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    // Plain findRequiredView with no cast: the field takes any View type, so the layout can change
    // this element's class freely.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvVid = Utils.findRequiredViewAsType(source, R.id.tv_vid, "field 'tvVid'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    // Same pattern as the back button, and it goes to the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // A second, separate debouncing listener, so a click on back does not block a quick click on
    // delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    // Field clTip is bound to the id ll_tip; a rename must change the field and the id separately.
    target.clTip = Utils.findRequiredView(source, R.id.ll_tip, "field 'clTip'");
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etRoomNum = Utils.findRequiredViewAsType(source, R.id.et_room_num, "field 'etRoomNum'", EditText.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.cl5 = Utils.findRequiredViewAsType(source, R.id.cl5, "field 'cl5'", ConstraintLayout.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.rvHouseType = Utils.findRequiredViewAsType(source, R.id.rv_house_type, "field 'rvHouseType'", RecyclerView.class);
    target.rvDeposit = Utils.findRequiredViewAsType(source, R.id.rv_deposit, "field 'rvDeposit'", RecyclerView.class);
    target.rvTowards = Utils.findRequiredViewAsType(source, R.id.rv_towards, "field 'rvTowards'", RecyclerView.class);
    target.rvHouseTag = Utils.findRequiredViewAsType(source, R.id.rv_house_tag, "field 'rvHouseTag'", RecyclerView.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.rvHouseMatch = Utils.findRequiredViewAsType(source, R.id.rv_house_match, "field 'rvHouseMatch'", RecyclerView.class);
    target.cl3 = Utils.findRequiredViewAsType(source, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    target.tvPostAddBuild = Utils.findRequiredViewAsType(source, R.id.tv_post_add_build, "field 'tvPostAddBuild'", TextView.class);
    target.cl4 = Utils.findRequiredViewAsType(source, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    target.floorTip = Utils.findRequiredViewAsType(source, R.id.floor_tip, "field 'floorTip'", TextView.class);
    // The last lookup; the constructor finishes with every field set, or throws before this point.
    target.clPrice = Utils.findRequiredView(source, R.id.cl_price, "field 'clPrice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadRoomDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, which shows up binding code that unbinds
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Every bound field is set to null, so the activity keeps no reference to its views after
    // unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.llEdit = null;
    target.myScrollView = null;
    target.linearLayout2 = null;
    target.tvPic = null;
    target.rvPic = null;
    target.vLine = null;
    target.tvVid = null;
    target.rvVideo = null;
    target.textView10 = null;
    target.ivDelete = null;
    target.tvErrorTip = null;
    target.clTip = null;
    target.textView2 = null;
    target.tv1 = null;
    target.etRoomNum = null;
    target.textView3 = null;
    target.tv2 = null;
    target.etPrice = null;
    target.tv3 = null;
    target.etArea = null;
    target.tv4 = null;
    target.tv5 = null;
    target.etCode = null;
    target.cl5 = null;
    target.cl1 = null;
    target.textView9 = null;
    target.rvHouseType = null;
    target.rvDeposit = null;
    target.rvTowards = null;
    target.rvHouseTag = null;
    target.cl2 = null;
    target.textView11 = null;
    target.textView12 = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.textView13 = null;
    target.rvHouseMatch = null;
    target.cl3 = null;
    target.tvPostAddBuild = null;
    target.cl4 = null;
    target.vTop = null;
    target.etFloor = null;
    target.floorTip = null;
    target.clPrice = null;

    // The listeners are removed from the kept views, so a click arriving later cannot reach an
    // activity that has been unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
