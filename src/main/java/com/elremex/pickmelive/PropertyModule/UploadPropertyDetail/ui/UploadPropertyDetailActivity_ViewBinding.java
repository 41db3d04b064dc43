/*
 * Looks up every view of the property-detail upload screen from one root view, stores each in a
 * field of the activity, and attaches click handlers to ten of them that all forward to the
 * activity's single onViewClicked method. All binding happens at once in the constructor, on the
 * UI thread, and stops with an exception if any id is missing from the inflated layout or points
 * to a view of another type. The binder keeps the activity and the ten clickable views in its own
 * fields so that unbind can later null the activity's view fields and detach the listeners. A
 * second unbind throws instead of repeating the work.
 */
package com.elremex.pickmelive.PropertyModule.UploadPropertyDetail.ui;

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
 * Implements ButterKnife's Unbinder contract, so the activity holds this object after binding and
 * calls unbind when its views should be released.
 */
public class UploadPropertyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private UploadPropertyDetailActivity target;

  /**
   * Each of the ten View fields named with a View suffix keeps a clickable view only so unbind can
   * remove its listener. The activity's own field for the same view has already been nulled by
   * then.
   */
  private View ivBackView;

  private View clStartTimeView;

  private View clCityAreaView;

  private View clDeliverTimeView;

  private View clAddView;

  private View clShowView;

  /**
   * iv1No/iv1 and iv2No/iv2 are separate views, each with its own listener, so unbind must detach
   * all four.
   */
  private View iv1NoView;

  private View iv1View;

  private View iv2NoView;

  private View iv2View;

  /**
   * Convenience form for an activity: the window's decor view is the root, so every id is searched
   * across the whole window.
   */
  @UiThread
  public UploadPropertyDetailActivity_ViewBinding(UploadPropertyDetailActivity target) {
    // getWindow().getDecorView() needs the activity's window to exist, so this must run after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root. `target` is final because the anonymous listeners below
   * capture it, and they keep that reference even after this.target is cleared.
   */
  @UiThread
  public UploadPropertyDetailActivity_ViewBinding(final UploadPropertyDetailActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a typed field and a listener. Each one
    // is reassigned before use.
    View view;
    // findRequiredView throws an IllegalStateException if the id is not under source. The
    // description string names the field and method only so that the message says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the same kind of message on
    // a mismatch, rather than failing later with a ClassCastException.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still being handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten handlers call the same method with the clicked view, so onViewClicked must tell
        // them apart, typically by v.getId(). Adding a clickable view here means adding a case
        // there.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and type check in one step. It is used for every view
    // that needs no listener, so no raw view is kept for it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideoTip = Utils.findRequiredViewAsType(source, R.id.tv_video_tip, "field 'tvVideoTip'", TextView.class);
    target.tvVid = Utils.findRequiredViewAsType(source, R.id.tv_vid, "field 'tvVid'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.tvPicTip = Utils.findRequiredViewAsType(source, R.id.tv_pic_tip, "field 'tvPicTip'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // clStartTime is both a stored field and a click target, unlike tvStartTime above, which is
    // only displayed.
    view = Utils.findRequiredView(source, R.id.cl_start_time, "field 'clStartTime' and method 'onViewClicked'");
    target.clStartTime = Utils.castView(view, R.id.cl_start_time, "field 'clStartTime'", ConstraintLayout.class);
    clStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvCityArea = Utils.findRequiredViewAsType(source, R.id.tv_city_area, "field 'tvCityArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_city_area, "field 'clCityArea' and method 'onViewClicked'");
    target.clCityArea = Utils.castView(view, R.id.cl_city_area, "field 'clCityArea'", ConstraintLayout.class);
    clCityAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    // clSale is bound only as a field, with no listener, so clicks on it are not routed to
    // onViewClicked by this class.
    target.clSale = Utils.findRequiredViewAsType(source, R.id.cl_sale, "field 'clSale'", ConstraintLayout.class);
    target.tvFeatures = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'tvFeatures'", TextView.class);
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_features, "field 'rvFeatures'", RecyclerView.class);
    target.clFeatures = Utils.findRequiredViewAsType(source, R.id.cl_features, "field 'clFeatures'", ConstraintLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_deliver_time, "field 'clDeliverTime' and method 'onViewClicked'");
    target.clDeliverTime = Utils.castView(view, R.id.cl_deliver_time, "field 'clDeliverTime'", ConstraintLayout.class);
    clDeliverTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.etProperty = Utils.findRequiredViewAsType(source, R.id.et_property, "field 'etProperty'", EditText.class);
    target.clProperty = Utils.findRequiredViewAsType(source, R.id.cl_property, "field 'clProperty'", ConstraintLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", EditText.class);
    target.clShop = Utils.findRequiredViewAsType(source, R.id.cl_shop, "field 'clShop'", ConstraintLayout.class);
    target.tvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    target.rvDecoration = Utils.findRequiredViewAsType(source, R.id.rv_decoration, "field 'rvDecoration'", RecyclerView.class);
    target.clDecoration = Utils.findRequiredViewAsType(source, R.id.cl_decoration, "field 'clDecoration'", ConstraintLayout.class);
    target.tvPropertyChoose = Utils.findRequiredViewAsType(source, R.id.tv_property_choose, "field 'tvPropertyChoose'", TextView.class);
    target.rvPropertyChoose = Utils.findRequiredViewAsType(source, R.id.rv_property_choose, "field 'rvPropertyChoose'", RecyclerView.class);
    target.clPropertyChoose = Utils.findRequiredViewAsType(source, R.id.cl_property_choose, "field 'clPropertyChoose'", ConstraintLayout.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.rvHouseType = Utils.findRequiredViewAsType(source, R.id.rv_house_type, "field 'rvHouseType'", RecyclerView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvDet = Utils.findRequiredViewAsType(source, R.id.tv_det, "field 'tvDet'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Bound like the other fields. The id uses camel case, so the generated R.id name matches it
    // as written.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", NestedScrollView.class);
    target.tvPostAddBuild = Utils.findRequiredViewAsType(source, R.id.tv_post_add_build, "field 'tvPostAddBuild'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.clPrice = Utils.findRequiredViewAsType(source, R.id.cl_price, "field 'clPrice'", ConstraintLayout.class);
    // clAdd is clickable, while ivAdd above is bound only as a field. A tap on the image inside
    // still reaches clAdd's listener only if the image does not consume clicks itself.
    view = Utils.findRequiredView(source, R.id.cl_add, "field 'clAdd' and method 'onViewClicked'");
    target.clAdd = Utils.castView(view, R.id.cl_add, "field 'clAdd'", ConstraintLayout.class);
    clAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_show, "field 'clShow' and method 'onViewClicked'");
    target.clShow = Utils.castView(view, R.id.cl_show, "field 'clShow'", ConstraintLayout.class);
    clShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vTop is kept as a plain View, so findRequiredView is used with no cast and no type check.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.iv1_no, "field 'iv1No' and method 'onViewClicked'");
    target.iv1No = Utils.castView(view, R.id.iv1_no, "field 'iv1No'", ImageView.class);
    iv1NoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llStartTime and llDeliverTime are bound between the icon pairs in layout-lookup order. Order
    // here does not matter, because each lookup is independent.
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv2_no, "field 'iv2No' and method 'onViewClicked'");
    target.iv2No = Utils.castView(view, R.id.iv2_no, "field 'iv2No'", ImageView.class);
    iv2NoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDeliverTime = Utils.findRequiredViewAsType(source, R.id.ll_deliver_time, "field 'llDeliverTime'", LinearLayout.class);
    // llDetail is bound with the type ConstraintLayout. The lookup throws if the view in the
    // layout is of any other type.
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPropertyDetailActivity target = this.target;
    // Guards against a double unbind. The exception makes the second call visible instead of
    // failing on the nulled View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step threw, a retry would hit the guard
    // above instead of repeating partial work.
    this.target = null;

    // After this block, any activity code that still touches these fields sees null. Callers must
    // not use the views once unbind has run.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvVideoTip = null;
    target.tvVid = null;
    target.rvVideo = null;
    target.tvPicTip = null;
    target.tvPic = null;
    target.rvPic = null;
    target.tv1 = null;
    target.etName = null;
    target.tv2 = null;
    target.tvStartTime = null;
    target.clStartTime = null;
    target.tv3 = null;
    target.tvCityArea = null;
    target.clCityArea = null;
    target.etAddress = null;
    target.tv4 = null;
    target.tvSale = null;
    target.rvSale = null;
    target.clSale = null;
    target.tvFeatures = null;
    target.rvFeatures = null;
    target.clFeatures = null;
    target.tvMore = null;
    target.tv5 = null;
    target.tvDeliverTime = null;
    target.clDeliverTime = null;
    target.tv6 = null;
    target.etProperty = null;
    target.clProperty = null;
    target.tv7 = null;
    target.etShop = null;
    target.clShop = null;
    target.tvDecoration = null;
    target.rvDecoration = null;
    target.clDecoration = null;
    target.tvPropertyChoose = null;
    target.rvPropertyChoose = null;
    target.clPropertyChoose = null;
    target.tv8 = null;
    target.rvHouseType = null;
    target.ivAdd = null;
    target.tvDetail = null;
    target.tvDet = null;
    target.rvDetail = null;
    target.llContent = null;
    target.myScrollView = null;
    target.tvPostAddBuild = null;
    target.tv9 = null;
    target.etPrice = null;
    target.clPrice = null;
    target.clAdd = null;
    target.tv10 = null;
    target.tvShop = null;
    target.clShow = null;
    target.vTop = null;
    target.iv1No = null;
    target.iv1 = null;
    target.llStartTime = null;
    target.iv2No = null;
    target.iv2 = null;
    target.llDeliverTime = null;
    target.llDetail = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which captured the
    // activity through the constructor's final parameter. Without this the views would keep the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clStartTimeView.setOnClickListener(null);
    clStartTimeView = null;
    clCityAreaView.setOnClickListener(null);
    clCityAreaView = null;
    clDeliverTimeView.setOnClickListener(null);
    clDeliverTimeView = null;
    clAddView.setOnClickListener(null);
    clAddView = null;
    clShowView.setOnClickListener(null);
    clShowView = null;
    iv1NoView.setOnClickListener(null);
    iv1NoView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2NoView.setOnClickListener(null);
    iv2NoView = null;
    iv2View.setOnClickListener(null);
    // Only the ten clickable views are detached. Views bound with findRequiredViewAsType never had
    // a listener set here, so there is nothing to remove for them.
    iv2View = null;
  }
}
