/*
 * Shows short messages for one Context in two ways. The DToast path puts the text in the
 * tv_content_default view and anchors it bottom-center, 30dp up from the edge. The other path uses
 * plain platform Toasts. showToast and its variants build a new Toast on each call, while
 * getSingleToast reuses one cached Toast and only changes its text.
 */
package com.elremex.pickmelive.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dovar.dtoast.DToast;
import com.elremex.pickmelive.R;

public class ToastUtils {

    /**
     * Held for the object's whole lifetime; used both to resolve resources and to build toasts.
     */
    private Context context;
    /**
     * Created on the first getSingleToast call and reused afterwards. Only getSingleToast reads or
     * writes it.
     */
    private Toast mToast;

    public ToastUtils(Context context) {
        this.context = context;
    }

    /**
     * 只能显示一个toast，弹窗底部居中
     *
     * @param contentRes
     */
    public void showSingleToast(int contentRes) {
        DToast.make(context)
                .setText(R.id.tv_content_default, context.getString(contentRes))
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(30))
                .show();
    }

    /**
     * 只能显示一个toast，弹窗底部居中
     *
     * @param content
     */
    public void showSingleToast(String content) {
        DToast.make(context)
                .setText(R.id.tv_content_default, content)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(30))
                .show();
    }

    /**
     * 只能显示一个toast，弹窗底部居中
     *
     * @param contentRes
     */
    public void showSingleLongToast(int contentRes) {
        DToast.make(context)
                .setText(R.id.tv_content_default, context.getString(contentRes))
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(30))
                .setDuration(3500)
                .show();
    }

    /**
     * 只能显示一个toast，弹窗底部居中
     *
     * @param content
     */
    public void showSingleLongToast(String content) {
        DToast.make(context)
                .setText(R.id.tv_content_default, content)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(30))
                .setDuration(3500)
                .show();
    }

    public void showToast(int contentRes) {
        getToast(contentRes, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String content) {
        getToast(content, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int contentRes) {
        getToast(contentRes, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(String content) {
        getToast(content, Toast.LENGTH_LONG).show();
    }

    public Toast getSingleToast(int contentRes, int duration) {
        // Resolves the string resource, then delegates. An unknown id throws
        // Resources.NotFoundException.
        String content = context.getResources().getText(contentRes).toString();
        return getSingleToast(content, duration);
    }

    public Toast getSingleToast(String content, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, content, duration);
        } else {
            // The duration passed on later calls is ignored, because only the first call's
            // duration reaches makeText.
            mToast.setText(content);
        }
        return mToast;
    }

    public Toast getToast(int contentRes, int duration) {
        String content = context.getResources().getText(contentRes).toString();
        return getToast(content, duration);
    }

    public Toast getToast(String content, int duration) {
        // Makes a fresh Toast on every call, unlike getSingleToast.
        return Toast.makeText(context, content, duration);
    }
}
