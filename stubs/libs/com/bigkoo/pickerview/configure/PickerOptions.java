/*
 * Stand-in for PickerView's PickerOptions (com.contrarywind:Android-PickerView), which no registry
 * here serves: the settings a builder collects for a TimePickerView.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_TIME = 2;

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which fields show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** The date shown first; now when null. */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Where the picker shows; the activity's content view when null. */
    public ViewGroup decorView;
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;

    public PickerOptions(int buildType) {
    }
}
