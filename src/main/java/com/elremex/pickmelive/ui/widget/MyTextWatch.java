/*
 * Empty beforeTextChanged and onTextChanged, so a subclass need only implement the still abstract
 * afterTextChanged.
 */
package com.elremex.pickmelive.ui.widget;

import android.text.TextWatcher;

/**
 * A TextWatcher whose users only override afterTextChanged.
 */
public abstract class MyTextWatch implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
