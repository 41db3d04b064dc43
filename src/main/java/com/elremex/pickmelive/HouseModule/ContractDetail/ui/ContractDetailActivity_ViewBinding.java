/*
 * Connects ContractDetailActivity's annotated fields to views found by id and routes the three
 * clickable views to onViewClicked. The single-argument constructor searches the window's decor
 * view. The two-argument constructor looks each view up, casts it to the field's type, and
 * attaches debouncing click listeners. unbind nulls every field and removes the listeners. Its
 * target field doubles as a guard, so unbind can run only once per binding.
 */
package com.elremex.pickmelive.HouseModule.ContractDetail.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.elremex.pickmelive.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ContractDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view7f09027c;

  private View view7f0905fa;

  private View view7f090643;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // Uses the decor view so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent; castView throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09027c = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a double tap
    // cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    target.clCode = Utils.findRequiredViewAsType(source, R.id.cl_code, "field 'clCode'", ConstraintLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    view7f0905fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.tvRentTip = Utils.findRequiredViewAsType(source, R.id.tv_rent_tip, "field 'tvRentTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_list, "field 'tvToList' and method 'onViewClicked'");
    target.tvToList = Utils.castView(view, R.id.tv_to_list, "field 'tvToList'", TextView.class);
    view7f090643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvRoomNo = Utils.findRequiredViewAsType(source, R.id.tv_room_no, "field 'tvRoomNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailActivity target = this.target;
    // Calling unbind a second time fails here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvContractNo = null;
    target.clCode = null;
    target.pdfView = null;
    target.tvPost = null;
    target.clBottom = null;
    target.tvRentTip = null;
    target.tvToList = null;
    target.vTop = null;
    target.webView = null;
    target.tvRoomNo = null;

    // Removing the listeners means the retained views no longer keep the activity reachable
    // through their click handlers.
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
    view7f090643.setOnClickListener(null);
    view7f090643 = null;
  }
}
