package com.elremex.pickmelive.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * PagerAdapter that repeats a list of views over Short.MAX_VALUE pages, so the pager can be swiped
 * round and round; page p shows view p % size, and a tap on it reports that view's index.
 */
public class LoopPageAdapter<T extends View> extends PagerAdapter {
    private final List<T> mList;
    private QuickPageAdapter.Click clickListener;

    public LoopPageAdapter(List<T> list) {
        mList = list;
    }

    public void setClickListener(QuickPageAdapter.Click clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return mList.isEmpty() ? 0 : Short.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int index = position % mList.size();
        T view = mList.get(index);
        // with few views the same view serves several pages: move it to the page asked for
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(index);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // the view may already show another page; instantiateItem moves it when needed
    }
}
