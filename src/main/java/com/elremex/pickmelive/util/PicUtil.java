/*
 * Opens images in an XPopup image viewer that loads them through MyImageLoader. Also starts
 * VideoPlayActivity for a video URL, and reads an image's pixel size by downloading and decoding
 * it. showPic pages through a list starting at a given index. The two initImagePage overloads show
 * a single URL with the save button hidden. One overload has no source view, and the other is tied
 * to the ImageView that was tapped.
 */
package com.elremex.pickmelive.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.elremex.pickmelive.common.base.VideoPlayActivity;
import com.elremex.pickmelive.ui.MyImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class PicUtil {
    /**
     * position is the index in list that the viewer opens on, and list holds whatever
     * MyImageLoader accepts as an image source.
     */
    public static void showPic(Context context, ImageView imageView, int position, List<Object> list) {
        new XPopup.Builder(context)
                .asImageViewer(
                        imageView,
                        position,
                        list,
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // 作用是当Pager切换了图片，需要更新源View
                            }
                        },
                        new MyImageLoader()).show();
    }

    public static void startPlay(Context context, String url) {
        // The URL travels under the extra key "data", so VideoPlayActivity must read that same
        // key.
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("data", url);
        context.startActivity(intent);
    }

    public static void initImagePage(Context context, String imageUrls) {

        new XPopup.Builder(context)
                .asImageViewer(null, imageUrls, new MyImageLoader())
                .isShowSaveButton(false) //不显示保存按钮
                .show();
    }

    public static void initImagePage(Context context, ImageView imageView,String imageUrls) {
        new XPopup.Builder(context)
                .asImageViewer(imageView, imageUrls, new MyImageLoader())
                .isShowSaveButton(false) //不显示保存按钮
                .show();
    }


    /**
     * Blocking network call that downloads the whole image and decodes it at full size just to
     * read {width, height}. On Android it must run off the main thread. The bitmap is recycled
     * before returning, so only the sizes survive.
     */
    public static int[] getImgWH(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream inputStream = null;
        try {
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            int[] size = {bitmap.getWidth(), bitmap.getHeight()};
            bitmap.recycle();
            return size;
        } finally {
            // The nested finally still disconnects the connection even when closing the stream
            // throws.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                conn.disconnect();
            }
        }
    }

}
