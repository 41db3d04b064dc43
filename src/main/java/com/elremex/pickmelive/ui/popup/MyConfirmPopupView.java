/*
 * Shows a centred confirm dialog that is set up through chained setters before it is displayed.
 * initPopupContent looks up the title, content, cancel and confirm views and copies the stored
 * texts into them, so setters called after that point do not change what is shown. Cancel runs its
 * listener and always closes the dialog. Confirm runs its listener and closes the dialog only when
 * popupInfo.autoDismiss is set. bindLayout can replace the default layout, and that layout must
 * contain the same four view ids.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.elremex.pickmelive.R;

public class MyConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    String title, content, cancelText, confirmText, hint;
    Spanned spanned;
    TextView tv_title, tv_content, tv_cancel, tv_confirm;
    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;
    boolean isHideCancel = false;

    public MyConfirmPopupView(@NonNull Context context) {
        super(context);
    }


    /**
     * bindLayoutId is read by getImplLayoutId; it must be set before the content is inflated, and
     * 0 keeps the default layout.
     */
    public MyConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // An empty or null title hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(content))
            tv_content.setText(content);
        // A Spanned is applied after the plain content, so when both are set the Spanned text is
        // what shows.
        if (!TextUtils.isEmpty(spanned))
            tv_content.setText(spanned);

        // Unlike the confirm text, the cancel text is set even when it is null or empty, which
        // replaces the text given in the layout.
        tv_cancel.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText))
            tv_confirm.setText(confirmText);

        if (isHideCancel) tv_cancel.setVisibility(GONE);

    }

    protected void applyPrimaryColor() {
        tv_cancel.setTextColor(XPopup.getPrimaryColor());
        tv_confirm.setTextColor(XPopup.getPrimaryColor());
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            // The confirm listener runs before any dismiss, and when autoDismiss is off the dialog
            // stays open for the caller to close.
            if (popupInfo.autoDismiss) dismiss();
        }
    }

    public MyConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    public MyConfirmPopupView setTitleContent(String title, String content, String hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public MyConfirmPopupView setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public MyConfirmPopupView setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public MyConfirmPopupView hideCancelBtn() {
        isHideCancel = true;
        return this;
    }

    public MyConfirmPopupView setSpanned(Spanned spanned) {
        this.spanned = spanned;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // A bound layout id other than 0 replaces the default confirm layout.
        return bindLayoutId != 0 ? bindLayoutId : R.layout.popup_confirm;
    }
}
