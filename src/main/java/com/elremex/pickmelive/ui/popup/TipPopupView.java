package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.elremex.pickmelive.R;

/**
 * Centered notice showing a text, for example an agreement's tip, with a button that closes it.
 */
public class TipPopupView extends CenterPopupView {
    private String content;

    public TipPopupView(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_sure).setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }
}
