/*
 * Connects FeedbackActivity to its layout views for ButterKnife. The constructor looks up each
 * required view by id and casts it into the activity's fields. It also attaches debounced click
 * listeners to the back and post views, and both forward to onViewClicked. unbind clears the
 * fields and the listeners, and it may run only once.
 */
package com.elremex.pickmelive.SetModule.Feedback.ui;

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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131296892;

  /**
   * Holds the post view for the same reason.
   */
  private View view2131297786;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // When binding from an activity, its window's decor view is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The given description names
    // the field and method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296892 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    view2131297786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvPic = null;
    target.tvPost = null;
    target.et = null;
    target.vTop = null;

    // Removing the listeners drops their hold on the activity through target.
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
  }
}
