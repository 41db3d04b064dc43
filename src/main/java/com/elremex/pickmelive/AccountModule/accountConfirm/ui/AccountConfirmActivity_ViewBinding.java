/*
 * Connects AccountConfirmActivity's view fields to its layout and routes clicks from eleven views
 * to onViewClicked. The constructor looks up each id in the source view and assigns the result to
 * the activity field. For clickable views it also sets a DebouncingOnClickListener and keeps the
 * view in a private click field. unbind() reverses this: it nulls all 31 activity fields, then
 * detaches each listener through the kept click fields. After unbind() the activity's bound fields
 * are null, so code running later must not use them.
 */
package com.elremex.pickmelive.AccountModule.accountConfirm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class AccountConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the bindings as already released.
   */
  private AccountConfirmActivity target;

  /**
   * Each click field keeps the view whose listener was set, so unbind() can detach it after the
   * activity's own fields are nulled.
   */
  private View clickIvBack;

  private View clickChooseB;

  private View clickChooseI;

  private View clickConPic1;

  private View clickConPic2;

  private View clickChooseS1;

  private View clickPostAddBuild;

  private View clickChooseS2;

  private View clickChooseS3;

  private View clickChooseS4;

  private View clickDelete;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. Call it
   * only after the activity's content view is set, or the required lookups fail.
   */
  @UiThread
  public AccountConfirmActivity_ViewBinding(AccountConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any other root view can be passed as source; every id below must exist under it.
   */
  @UiThread
  public AccountConfirmActivity_ViewBinding(final AccountConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, using this description in its
    // message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickIvBack = view;
    // The debouncing listener ignores clicks that arrive too close together. All eleven listeners
    // forward to onViewClicked, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    // vChooseB and vChooseI are bound as ImageViews; a layout view of any other type fails the
    // cast here.
    view = Utils.findRequiredView(source, R.id.v_choose_b, "field 'vChooseB' and method 'onViewClicked'");
    target.vChooseB = Utils.castView(view, R.id.v_choose_b, "field 'vChooseB'", ImageView.class);
    clickChooseB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvB sits between the two choosers but gets no listener.
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_choose_i, "field 'vChooseI' and method 'onViewClicked'");
    target.vChooseI = Utils.castView(view, R.id.v_choose_i, "field 'vChooseI'", ImageView.class);
    clickChooseI = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivC1 = Utils.findRequiredViewAsType(source, R.id.iv_c1, "field 'ivC1'", ImageView.class);
    // The two picture slots get separate listeners but share the same target method.
    view = Utils.findRequiredView(source, R.id.iv_con_pic1, "field 'ivConPic1' and method 'onViewClicked'");
    target.ivConPic1 = Utils.castView(view, R.id.iv_con_pic1, "field 'ivConPic1'", ImageView.class);
    clickConPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_con_pic2, "field 'ivConPic2' and method 'onViewClicked'");
    target.ivConPic2 = Utils.castView(view, R.id.iv_con_pic2, "field 'ivConPic2'", ImageView.class);
    clickConPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivC3 = Utils.findRequiredViewAsType(source, R.id.iv_c3, "field 'ivC3'", ImageView.class);
    target.tvData1 = Utils.findRequiredViewAsType(source, R.id.tv_data1, "field 'tvData1'", TextView.class);
    // Binding sets no adapter or layout manager on rvPic1.
    target.rvPic1 = Utils.findRequiredViewAsType(source, R.id.rv_pic1, "field 'rvPic1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_choose_s1, "field 'vChooseS1' and method 'onViewClicked'");
    target.vChooseS1 = Utils.castView(view, R.id.v_choose_s1, "field 'vChooseS1'", ImageView.class);
    clickChooseS1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    // tvPostAddBuild is a TextView but is made clickable like the image views.
    view = Utils.findRequiredView(source, R.id.tv_post_add_build, "field 'tvPostAddBuild' and method 'onViewClicked'");
    target.tvPostAddBuild = Utils.castView(view, R.id.tv_post_add_build, "field 'tvPostAddBuild'", TextView.class);
    clickPostAddBuild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearLayout2 and clTip are bound as containers with no listener.
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // The S2 to S4 choosers repeat the S1 pattern: a required lookup, a cast to ImageView, and a
    // debounced listener kept for unbind().
    view = Utils.findRequiredView(source, R.id.v_choose_s2, "field 'vChooseS2' and method 'onViewClicked'");
    target.vChooseS2 = Utils.castView(view, R.id.v_choose_s2, "field 'vChooseS2'", ImageView.class);
    clickChooseS2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_choose_s3, "field 'vChooseS3' and method 'onViewClicked'");
    target.vChooseS3 = Utils.castView(view, R.id.v_choose_s3, "field 'vChooseS3'", ImageView.class);
    clickChooseS3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_choose_s4, "field 'vChooseS4' and method 'onViewClicked'");
    target.vChooseS4 = Utils.castView(view, R.id.v_choose_s4, "field 'vChooseS4'", ImageView.class);
    clickChooseS4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvI = Utils.findRequiredViewAsType(source, R.id.tv_i, "field 'tvI'", TextView.class);
    // Text-only views such as tvErrorTip are bound without listeners, so taps on them never reach
    // onViewClicked.
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    // ivDelete is the eleventh and last clickable view; its listener is also detached last in
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    clickDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clTip = Utils.findRequiredViewAsType(source, R.id.cl_tip, "field 'clTip'", ConstraintLayout.class);
    // vTop is kept as a plain View, so no type check applies to it.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountConfirmActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, another call reports the bindings as cleared.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, in the same order the
    // constructor bound them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvShopType = null;
    target.vChooseB = null;
    target.tvB = null;
    target.vChooseI = null;
    target.ivC1 = null;
    target.ivConPic1 = null;
    target.ivConPic2 = null;
    target.ivC3 = null;
    target.tvData1 = null;
    target.rvPic1 = null;
    target.vChooseS1 = null;
    target.cl = null;
    target.tvPostAddBuild = null;
    target.linearLayout2 = null;
    target.tvName = null;
    target.tvTip = null;
    target.tv1 = null;
    target.vChooseS2 = null;
    target.tv2 = null;
    target.vChooseS3 = null;
    target.tv3 = null;
    target.vChooseS4 = null;
    target.tv4 = null;
    target.tvI = null;
    target.tvErrorTip = null;
    target.ivDelete = null;
    target.clTip = null;
    target.vTop = null;
    target.tvHint = null;

    // Listeners are removed through the kept click fields because the activity's references are
    // already null; each click field is then nulled too.
    clickIvBack.setOnClickListener(null);
    clickIvBack = null;
    clickChooseB.setOnClickListener(null);
    clickChooseB = null;
    clickChooseI.setOnClickListener(null);
    clickChooseI = null;
    clickConPic1.setOnClickListener(null);
    clickConPic1 = null;
    clickConPic2.setOnClickListener(null);
    clickConPic2 = null;
    clickChooseS1.setOnClickListener(null);
    clickChooseS1 = null;
    clickPostAddBuild.setOnClickListener(null);
    clickPostAddBuild = null;
    clickChooseS2.setOnClickListener(null);
    clickChooseS2 = null;
    clickChooseS3.setOnClickListener(null);
    clickChooseS3 = null;
    clickChooseS4.setOnClickListener(null);
    clickChooseS4 = null;
    clickDelete.setOnClickListener(null);
    clickDelete = null;
  }
}
