/*
 * Stand-in for the DToast library (com.github.Dovar66:DToast), which no registry here serves:
 * DToast.make(context) ... show() puts the text into tv_content_default of its own toast layout
 * and shows it as a platform Toast.
 */
package com.dovar.dtoast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class DToast {
    private final Toast toast;
    private final View view;

    private DToast(Context context) {
        toast = new Toast(context.getApplicationContext());
        view = LayoutInflater.from(context).inflate(R.layout.layout_toast_default, null);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public static DToast make(Context context) {
        return new DToast(context);
    }

    public DToast setText(int viewId, String text) {
        ((TextView) view.findViewById(viewId)).setText(text);
        return this;
    }

    public DToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    /**
     * Milliseconds; 3500 and more is a long toast.
     */
    public DToast setDuration(int duration) {
        toast.setDuration(duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return this;
    }

    public void show() {
        toast.show();
    }
}
