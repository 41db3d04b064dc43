package com.elremex.pickmelive.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PagerAdapter that repeats a list of views over Short.MAX_VALUE pages, so the pager can be swiped
 * round and round; page p shows view p % size, and a tap on it reports that view's index. Each
 * page's key is its position. With few views one view serves several live pages, and it is laid
 * out on the page it belongs to, which is the page shown once the pager settles.
 */
public class LoopPageAdapter<T extends View> extends PagerAdapter {
    private final List<T> mList;
    private QuickPageAdapter.Click clickListener;
    /** The page each attached view belongs to. */
    private final Map<View, Object> mPages = new HashMap<>();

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
        return object.equals(mPages.get(view));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int index = position % mList.size();
        T view = mList.get(index);
        // with few views the same view serves several pages: the first page asked for keeps it
        // until setPrimaryItem hands it to the page shown
        if (view.getParent() == null) {
            container.addView(view);
            mPages.put(view, position);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(index);
                }
            }
        });
        return position;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, Object object) {
        if (object == null) {
            return;
        }
        T view = mList.get(position % mList.size());
        if (!object.equals(mPages.put(view, object))) {
            if (view.getParent() == null) {
                container.addView(view);
            }
            container.requestLayout();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // the view stays while it belongs to another live page
        T view = mList.get(position % mList.size());
        if (object.equals(mPages.get(view))) {
            mPages.remove(view);
            container.removeView(view);
        }
    }
}
