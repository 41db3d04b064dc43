/*
 * Shows a full-screen guide with two steps and picks the visible step from two flags read through
 * SPUtils. onCreate calls resetView first, so the popup opens on whichever step the flags select.
 * The step-one button clears the first flag and sets the second, which moves the view to step two.
 * The step-two button clears the second flag and closes the popup.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.util.SPUtils;

public class BillGuidePopupView extends FullScreenPopupView {

    private int topMar;
    private Context context;
    private Callback callback;

    public BillGuidePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        resetView();
        Log.e("tag", "CustomPartShadowPopupView onCreate");

        findViewById(R.id.iv_sure_bill).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are updated before resetView, which reads them to decide which step
                // panel to show.
                SPUtils.setFirstLookMakeBillStepOne(false);
                SPUtils.setFirstLookMakeBillStepTwo(true);
                resetView();
            }
        });

        findViewById(R.id.iv_sure_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The step-one flag was already cleared by the first button, so once this flag is
                // cleared too, resetView would no longer change either panel.
                SPUtils.setFirstLookMakeBillStepTwo(false);
                dismiss();
            }
        });
    }

    /**
     * If both flags are false, neither branch runs, and the panels keep the visibility they
     * already have.
     */
    private void resetView(){
        if (SPUtils.getFirstLookMakeBillStepOne()){
            findViewById(R.id.step1).setVisibility(View.VISIBLE);
            findViewById(R.id.step2).setVisibility(View.GONE);
        } else if (SPUtils.getFirstLookMakeBillStepTwo()){
            findViewById(R.id.step1).setVisibility(View.GONE);
            findViewById(R.id.step2).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bill_guide;
    }

    /**
     * Declares no methods, so setCallback only stores the listener.
     */
    public interface Callback{

    }
}
