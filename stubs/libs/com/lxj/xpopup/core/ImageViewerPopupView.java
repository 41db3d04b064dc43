/*
 * Stand-in for the XPopup library (com.lxj:xpopup 1.8/1.9, androidx), which no registry here
 * serves: a full-screen viewer that pages through images loaded by the given XPopupImageLoader,
 * shows "n/m" and a save button; a tap on an image closes it.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.R;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through its own copy of the URL list in a plain ViewPager of ImageViews; unlike XPopup's
 * viewer, the images cannot be pinch-zoomed and a drag down does not close it.
 */
public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls = new ArrayList<>();
    private int position;
    private boolean isShowSaveButton = true;
    private XPopupImageLoader imageLoader;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private ViewPager pager;
    private TextView tv_pager_indicator;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        addContainer(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_image_viewer_popup_view;
    }

    /** The viewer opens at position; it has no opening animation from srcView here. */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener srcViewUpdateListener) {
        this.srcViewUpdateListener = srcViewUpdateListener;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveButton) {
        this.isShowSaveButton = isShowSaveButton;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        pager = findViewById(R.id.pager);
        tv_pager_indicator = findViewById(R.id.tv_pager_indicator);
        View tv_save = findViewById(R.id.tv_save);
        tv_save.setVisibility(isShowSaveButton ? VISIBLE : GONE);
        tv_save.setOnClickListener(v -> save(urls.get(pager.getCurrentItem())));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (imageLoader != null) imageLoader.loadImage(position, urls.get(position), imageView);
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        showIndicator(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
            }
        });
    }

    private void showIndicator(int position) {
        tv_pager_indicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        tv_pager_indicator.setText((position + 1) + "/" + urls.size());
    }

    /** Copies the image file the loader gives into the media store, off the main thread. */
    private void save(Object url) {
        // No storage permission is asked before saving in this stub, unlike XPopup, which requests
        // it first and saves only when it is granted.
        Context context = getContext();
        new Thread(() -> {
            boolean saved = false;
            File file = imageLoader == null ? null : imageLoader.getImageFile(context, url);
            if (file != null) {
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            boolean done = saved;
            post(() -> Toast.makeText(context, done ? "已保存到相册！" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
