/*
 * A centred confirmation after a retreat. Cancel just closes it, and sure closes it and then tells
 * the optional callback, which offers to put the room up for rent again.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.elremex.pickmelive.R;

/**
 * Centered notice that a retreat went through, offering to put the room up for rent again.
 */
public class RetreatSuccessPopupView extends CenterPopupView {
    private Callback callback;

    public RetreatSuccessPopupView(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        // Closes first, then notifies, so the callback runs with the popup already on its way out;
        // with no callback, sure behaves like cancel.
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            dismiss();
            if (callback != null) {
                callback.onSure();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_retreat_success;
    }

    public interface Callback {
        void onSure();
    }
}
