/*
 * Stand-in for PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView), which no
 * registry here serves: told the date picked when the picker's confirm button is tapped.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
