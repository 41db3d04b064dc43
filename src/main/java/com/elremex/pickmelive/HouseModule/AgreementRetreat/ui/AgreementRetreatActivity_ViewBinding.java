/*
 * Connects the fields of AgreementRetreatActivity to its views by id and routes the back arrow's
 * click to onViewClicked; unbind undoes both. Each lookup is required, so the layout must contain
 * every id. One binding object can be cleared only once.
 */
package com.elremex.pickmelive.HouseModule.AgreementRetreat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class AgreementRetreatActivity_ViewBinding implements Unbinder {
  private AgreementRetreatActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the target's fields have been
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public AgreementRetreatActivity_ViewBinding(AgreementRetreatActivity target) {
    // Uses the whole window as the search root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementRetreatActivity_ViewBinding(final AgreementRetreatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run its next queued
    // task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementRetreatActivity target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv = null;
    target.vTop = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
