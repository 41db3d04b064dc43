package com.elremex.pickmelive.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The plain base of every screen: colours the status bar over the screen's top spacer view.
 */
public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Colours the status bar with colorRes (dark icons when darkFont) and sizes statusBarView,
     * the screen's top spacer, to the status bar's height.
     */
    public void setBarColor(int colorRes, boolean darkFont, View statusBarView) {
        ImmersionBar bar = ImmersionBar.with(this).statusBarColor(colorRes).statusBarDarkFont(darkFont);
        if (statusBarView != null) {
            bar.statusBarView(statusBarView);
        }
        bar.init();
    }
}
