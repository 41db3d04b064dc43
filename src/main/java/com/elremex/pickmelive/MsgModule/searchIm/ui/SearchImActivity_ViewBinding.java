/*
 * Connects SearchImActivity's annotated fields to the views of its layout and routes back-button
 * clicks to onViewClicked; unbind reverses both. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set. Each lookup fails with
 * the quoted field description when the id is missing or the view has another type.
 */
package com.elremex.pickmelive.MsgModule.searchIm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class SearchImActivity_ViewBinding implements Unbinder {
  private SearchImActivity target;

  /**
   * Kept so unbind can remove the click listener after the field has been cleared.
   */
  private View ivBackView;

  @UiThread
  public SearchImActivity_ViewBinding(SearchImActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchImActivity_ViewBinding(final SearchImActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a burst of
    // taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchImActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.et = null;
    target.rv = null;
    target.ivEmpty = null;
    target.clEmpty = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
