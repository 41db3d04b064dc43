/*
 * Each view in the list is added to the container when the pager asks for its page and removed
 * when the page is dropped. The view itself is the page key, so isViewFromObject checks identity.
 */
package com.elremex.pickmelive.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * PagerAdapter with one page for each view of a list.
 */
public class QuickPageAdapter<T extends View> extends PagerAdapter {
    /**
     * The list is held by reference, so changes to it need notifyDataSetChanged before the pager
     * sees them.
     */
    private final List<T> mList;

    /** Told the index of the page tapped. */
    public interface Click {
        /**
         * Receives an index into the list.
         */
        void onClick(int position);
    }

    public QuickPageAdapter(List<T> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T view = mList.get(position);
        // addView throws if the view already has a parent, so each entry must be a distinct view
        // that is not attached elsewhere.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
