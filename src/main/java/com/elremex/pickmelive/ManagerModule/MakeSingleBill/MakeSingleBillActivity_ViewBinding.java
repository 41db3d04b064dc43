/*
 * Binds the views of the single-bill activity's layout to that activity's fields and routes the
 * back and send clicks to its onViewClicked. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the activity. The two clickable
 * views also get debouncing listeners. unbind reverses this: it nulls every field and detaches
 * both listeners. It may run only once per binding, because a second call throws
 * IllegalStateException.
 */
package com.elremex.pickmelive.ManagerModule.MakeSingleBill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class MakeSingleBillActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here means the bindings were cleared, which unbind
   * relies on to refuse a second call.
   */
  private MakeSingleBillActivity target;

  /**
   * Kept apart from the activity's own fields so unbind can still reach this view to detach its
   * listener after target.ivBack has been nulled.
   */
  private View ivBackView;

  private View tvSendView;

  @UiThread
  public MakeSingleBillActivity_ViewBinding(MakeSingleBillActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the first required lookup fails with an error naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeSingleBillActivity_ViewBinding(final MakeSingleBillActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and then castView instead of findRequiredViewAsType because the uncast
    // view is also needed below for the listener; the description string names both the field and
    // the handler so a missing id is reported against both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field \'ivBack\' and method \'onViewClicked\'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field \'ivBack\'", ImageView.class);
    ivBackView = view;
    // A debouncing listener ignores a rapid second tap until the next frame, so a double tap on
    // back or send reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler, so the activity must tell back from send by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Each lookup here requires its id in the layout and a view of the stated class; a missing id
    // or wrong type stops binding at that line and leaves later fields unset.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field \'tvNum\'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field \'tv1\'", TextView.class);
    target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field \'etPrice1\'", EditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field \'tv2\'", TextView.class);
    target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field \'etPrice2\'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field \'tv3\'", TextView.class);
    target.etPrice3 = Utils.findRequiredViewAsType(source, R.id.et_price3, "field \'etPrice3\'", EditText.class);
    target.tv1s = Utils.findRequiredViewAsType(source, R.id.tv1s, "field \'tv1s\'", TextView.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field \'cl1\'", ConstraintLayout.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field \'tvUnit1\'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field \'constraintLayout\'", ConstraintLayout.class);
    target.tv2s = Utils.findRequiredViewAsType(source, R.id.tv2s, "field \'tv2s\'", TextView.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field \'cl2\'", ConstraintLayout.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field \'tvUnit2\'", TextView.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field \'constraintLayout2\'", ConstraintLayout.class);
    target.tv3s = Utils.findRequiredViewAsType(source, R.id.tv3s, "field \'tv3s\'", TextView.class);
    target.cl3 = Utils.findRequiredViewAsType(source, R.id.cl_3, "field \'cl3\'", ConstraintLayout.class);
    target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field \'tvUnit3\'", TextView.class);
    target.constraintLayout3 = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field \'constraintLayout3\'", ConstraintLayout.class);
    target.tv4s = Utils.findRequiredViewAsType(source, R.id.tv4s, "field \'tv4s\'", TextView.class);
    target.cl4 = Utils.findRequiredViewAsType(source, R.id.cl_4, "field \'cl4\'", ConstraintLayout.class);
    target.tvUnit4 = Utils.findRequiredViewAsType(source, R.id.tv_unit4, "field \'tvUnit4\'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field \'tvPrice\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field \'tvSend\' and method \'onViewClicked\'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field \'tvSend\'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLastWater = Utils.findRequiredViewAsType(source, R.id.et_last_water, "field \'etLastWater\'", EditText.class);
    target.etCurrentWater = Utils.findRequiredViewAsType(source, R.id.et_current_water, "field \'etCurrentWater\'", EditText.class);
    target.etLastElectricity = Utils.findRequiredViewAsType(source, R.id.et_last_electricity, "field \'etLastElectricity\'", EditText.class);
    target.etCurrentElectricity = Utils.findRequiredViewAsType(source, R.id.et_current_electricity, "field \'etCurrentElectricity\'", EditText.class);
    target.tvWaterValue = Utils.findRequiredViewAsType(source, R.id.tv_water_value, "field \'tvWaterValue\'", TextView.class);
    target.tvElectricityValue = Utils.findRequiredViewAsType(source, R.id.tv_electricity_value, "field \'tvElectricityValue\'", TextView.class);
    target.tvWaterPrice = Utils.findRequiredViewAsType(source, R.id.tv_water_price, "field \'tvWaterPrice\'", TextView.class);
    target.tvElectricityPrice = Utils.findRequiredViewAsType(source, R.id.tv_electricity_price, "field \'tvElectricityPrice\'", TextView.class);
    target.clOther = Utils.findRequiredViewAsType(source, R.id.cl_other, "field \'clOther\'", ConstraintLayout.class);
    // Bound as a plain View, so no cast and no type check apply.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field \'vTop\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and then nulls the field, so a repeated unbind hits the null
    // check and throws instead of clearing twice.
    MakeSingleBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the views are no longer
    // reachable through the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tv1 = null;
    target.etPrice1 = null;
    target.tv2 = null;
    target.etPrice2 = null;
    target.tv3 = null;
    target.etPrice3 = null;
    target.tv1s = null;
    target.cl1 = null;
    target.tvUnit1 = null;
    target.constraintLayout = null;
    target.tv2s = null;
    target.cl2 = null;
    target.tvUnit2 = null;
    target.constraintLayout2 = null;
    target.tv3s = null;
    target.cl3 = null;
    target.tvUnit3 = null;
    target.constraintLayout3 = null;
    target.tv4s = null;
    target.cl4 = null;
    target.tvUnit4 = null;
    target.tvPrice = null;
    target.tvSend = null;
    target.etLastWater = null;
    target.etCurrentWater = null;
    target.etLastElectricity = null;
    target.etCurrentElectricity = null;
    target.tvWaterValue = null;
    target.tvElectricityValue = null;
    target.tvWaterPrice = null;
    target.tvElectricityPrice = null;
    target.clOther = null;
    target.vTop = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable; the saved views are then dropped too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
