/*
 * Shows a full-screen guide picture chosen by the stored user role. onCreate shows the host images
 * for a landlord or the manager images for a manager. Either confirm button sets the
 * first-look-manager flag in SPUtils to false and closes the popup.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.util.SPUtils;

public class GuidePopupView extends FullScreenPopupView {
    private Context context;
    private Callback callback;
    private int topMar;

    public GuidePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_guide;
    }

    //设置回调
    public void setCallback(GuidePopupView.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The landlord check comes first, so it wins if both roles are true; if neither is true,
        // the four images keep the visibility set in the layout.
        if (SPUtils.isLandlord()){
            findViewById(R.id.iv_make_host).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_sure_guide_host).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_make_manager).setVisibility(GONE);
            findViewById(R.id.iv_sure_guide_manager).setVisibility(GONE);
        }else if (SPUtils.isManager()){
            findViewById(R.id.iv_make_host).setVisibility(GONE);
            findViewById(R.id.iv_sure_guide_host).setVisibility(GONE);
            findViewById(R.id.iv_make_manager).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_sure_guide_manager).setVisibility(View.VISIBLE);
        }
        Log.e("tag", "CustomPartShadowPopupView onCreate");

        // Both confirm buttons do the same thing, so whichever role's button is visible sets the
        // flag to false.
        findViewById(R.id.iv_sure_guide_host).setOnClickListener(view -> {
            SPUtils.setFirstLookManager(false);
            dismiss();
        });

        findViewById(R.id.iv_sure_guide_manager).setOnClickListener(view -> {
            SPUtils.setFirstLookManager(false);
            dismiss();
        });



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

    public interface Callback {
    }
}
