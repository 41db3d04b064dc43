/*
 * Binds ServiceActivity's annotated view fields and its click handler to views found under a root
 * view, and undoes this on unbind. The constructor looks up each id, casts the view to the field's
 * type, and puts a DebouncingOnClickListener on the back and post views that forwards to
 * onViewClicked. It keeps those two views so that unbind can remove their listeners. unbind nulls
 * the target's fields and the listeners, and works only once.
 */
package com.elremex.pickmelive.HouseModule.service.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View ivBackView;

  private View tvPostView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so every id must
    // already be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, using the description string to name the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // Clearing target first means a second unbind throws here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.tvPost = null;
    target.vTop = null;

    // Listeners are removed through the views stored in this class, because the target's fields
    // were just nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
