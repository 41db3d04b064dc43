/*
 * Wires the activity's layout to its fields in the ButterKnife style. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the activity. Five clickable
 * views get debouncing listeners that forward to onViewClicked. unbind reverses this by nulling
 * the fields and removing the listeners; it works only once.
 */
package com.elremex.pickmelive.ManagerModule.MakeBillMeter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elremex.pickmelive.R;

public class MakeBillMeterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared and blocks a second unbind.
   */
  private MakeBillMeterActivity target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners later.
   */
  private View ivBackView;

  private View ivSearchView;

  private View tvPostRecordView;

  private View clAllView;

  /**
   * tv_show_all has no field on the activity; this reference exists only so its listener can be
   * removed.
   */
  private View tvShowAllView;

  @UiThread
  public MakeBillMeterActivity_ViewBinding(MakeBillMeterActivity target) {
    // Binds against the window's decor view, so all ids are searched in the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeBillMeterActivity_ViewBinding(final MakeBillMeterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; castView then checks that the
    // view has the field's type, and the strings name the member in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap on a
    // button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_record, "field 'tvPostRecord' and method 'onViewClicked'");
    target.tvPostRecord = Utils.castView(view, R.id.tv_post_record, "field 'tvPostRecord'", TextView.class);
    tvPostRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChooseAll = Utils.findRequiredViewAsType(source, R.id.iv_choose_all, "field 'ivChooseAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_all, "field 'clAll' and method 'onViewClicked'");
    target.clAll = Utils.castView(view, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    clAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    // vTop is a plain View field, so it is stored without a cast.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Looked up only to attach the click listener; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_show_all, "method 'onViewClicked'");
    tvShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeBillMeterActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.clTop = null;
    target.clBottom = null;
    target.rv = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.tvPostRecord = null;
    target.ivChooseAll = null;
    target.clAll = null;
    target.ivEmpty = null;
    target.clEmpty = null;
    target.vTop = null;
    target.tvType = null;

    // Removing each listener drops the captured activity reference held by that view, and the
    // stored view is then released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvPostRecordView.setOnClickListener(null);
    tvPostRecordView = null;
    clAllView.setOnClickListener(null);
    clAllView = null;
    tvShowAllView.setOnClickListener(null);
    tvShowAllView = null;
  }
}
