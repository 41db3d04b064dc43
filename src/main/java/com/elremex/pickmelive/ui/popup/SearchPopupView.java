/*
 * Shows a partial-shadow popup with one text field that reports its contents when the keyboard's
 * search action fires. onCreate applies the stored input type and hint, then installs the editor
 * listener. A caller registers a Callback with setCallback; on search it receives the text and the
 * popup closes. restText can later clear the field.
 */
package com.elremex.pickmelive.ui.popup;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.elremex.pickmelive.R;

public class SearchPopupView extends PartShadowPopupView {

    private Callback callback;
    Context context;

    public SearchPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private int firstPosition;

    /**
     * Input type given to the field in onCreate and restText; defaults to plain text.
     */
    private int type = InputType.TYPE_CLASS_TEXT;

    /**
     * An empty value keeps the layout's own hint, because onCreate sets only a non-empty one.
     */
    private String hint = "";

    public SearchPopupView(@NonNull Context context,int type,String hint) {
        super(context);
        this.context = context;
        this.hint = hint;
    }
    public void restText(){
        // Before onCreate has inflated the layout, the field lookup finds nothing. The resulting
        // exception is only printed here.
        try {
            EditText et = (EditText) findViewById(R.id.et);
            et.setInputType(type);
            et.setText("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et = (EditText) findViewById(R.id.et);
        et.setInputType(type);
        if (!TextUtils.isEmpty(hint)) {
            et.setHint(hint);
        }

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false, so the editor
                // handles them normally. With no callback set, the action is still consumed but
                // the popup stays open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (callback != null) {
                        callback.onClick(et.getText().toString());
                        dismiss();
                    }
                    return true;

                }
                return false;

            }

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


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_search;
    }


    public interface Callback {
        void onClick(String text);
    }
}
