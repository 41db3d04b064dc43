/*
 * Connects UploadRoomListActivity's view fields and click handler to its layout. The constructor
 * finds each view by id in source, casts it and stores it in the activity's fields. The back, add
 * and status views also get click listeners that forward to onViewClicked. unbind clears the
 * fields and listeners, and it may run only once per binding.
 */
package com.elremex.pickmelive.HouseModule.UploadRoomList.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elremex.pickmelive.R;

public class UploadRoomListActivity_ViewBinding implements Unbinder {
	private UploadRoomListActivity target;

	/**
	 * Kept only so unbind can detach the click listeners from these three views.
	 */
	private View view7f09027c;
	private View view7f0900da;
	private View view7f09012e;

	@UiThread
	public UploadRoomListActivity_ViewBinding(UploadRoomListActivity target) {
		// With no source view given, views are looked up from the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UploadRoomListActivity_ViewBinding(final UploadRoomListActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout; the description string
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		view7f09027c = view;
		// DebouncingOnClickListener ignores a second click that comes in before the first one is
		// handled, so a double tap does not open a screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
		target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.cl_add, "field 'clAdd' and method 'onViewClicked'");
		target.clAdd = Utils.castView(view, R.id.cl_add, "field 'clAdd'", ConstraintLayout.class);
		view7f0900da = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
		// vTop is kept as a plain View, so no cast is needed.
		target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
		target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
		view = Utils.findRequiredView(source, R.id.cl_statue, "field 'clStatue' and method 'onViewClicked'");
		target.clStatue = Utils.castView(view, R.id.cl_statue, "field 'clStatue'", ConstraintLayout.class);
		view7f09012e = view;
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
		UploadRoomListActivity target = this.target;
		// A second call throws because target was set to null by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.tvTitle = null;
		target.mViewPager = null;
		target.ivAdd = null;
		target.clAdd = null;
		target.clBottom = null;
		target.vTop = null;
		target.tvStatue = null;
		target.clStatue = null;

		// Removing the listeners stops the views from holding the activity through target after
		// unbinding.
		view7f09027c.setOnClickListener(null);
		view7f09027c = null;
		view7f0900da.setOnClickListener(null);
		view7f0900da = null;
		view7f09012e.setOnClickListener(null);
		view7f09012e = null;
	}
}
