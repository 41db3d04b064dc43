/*
 * Shows a bottom sheet with one text field for a custom price name. The sure button passes the
 * typed text to the callback without closing the sheet, and cancel closes it. Every close clears
 * the field and calls onDismiss on the callback. From the second showing on, onShow sets the
 * other_price_name_pop view visible again.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.elremex.pickmelive.R;

public class ChooseOtherPriceNamePopupView extends BottomPopupView {
    private ChooseOtherPriceNamePopupView.Callback callback;

    Context context;
    /**
     * Lets onShow skip the visibility call on the first showing only.
     */
    private boolean isFirst = true; //是否第一次弹出

    public ChooseOtherPriceNamePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    public void setCallback(ChooseOtherPriceNamePopupView.Callback callback) {
        this.callback = callback;
    }

    private EditText et_other_price_name;

    @Override
    protected void onCreate() {
        super.onCreate();

        et_other_price_name = findViewById(R.id.et_other_price_name);
        et_other_price_name.setClickable(false);

        // Puts focus on the cancel button rather than the text field when the sheet opens.
        findViewById(R.id.tv_cancel).requestFocus();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no callback is set; the sheet stays open in either case.
                if (callback == null) return;
                if (et_other_price_name == null) return;
                callback.onClick(et_other_price_name.getText().toString());
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (isFirst) {
            isFirst = false;
        } else {
            findViewById(R.id.other_price_name_pop).setVisibility(VISIBLE);
        }
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
        if (et_other_price_name != null) {
            // Clearing here means the next showing starts with an empty field.
            et_other_price_name.setText("");
        }
        if (callback != null)
            callback.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_choose_other_price_name;
    }


    public interface Callback {
        void onClick(String price);

        void onDismiss();
    }

}
