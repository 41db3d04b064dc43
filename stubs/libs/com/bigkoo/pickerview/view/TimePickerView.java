/*
 * Stand-in for PickerView's TimePickerView (com.contrarywind:Android-PickerView), which no registry
 * here serves. show() lays the picker over the bottom of its decor view: a bar with cancel, title
 * and confirm, and a number wheel for each field the options' type turns on, starting at the
 * options' date. Confirm passes the picked date, kept within the options' range, to the time select
 * listener; confirm, cancel or a tap outside close the picker.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELD_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    protected PickerOptions mPickerOptions;
    private final ViewGroup rootView;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        rootView = (ViewGroup) LayoutInflater.from(pickerOptions.context).inflate(R.layout.pickerview_time, null);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(pickerOptions.textContentTitle);
        rootView.findViewById(R.id.rv_topbar).setBackgroundColor(pickerOptions.bgColorTitle);
        TextView submit = rootView.findViewById(R.id.btnSubmit);
        submit.setTextColor(pickerOptions.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        TextView cancel = rootView.findViewById(R.id.btnCancel);
        cancel.setTextColor(pickerOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Calendar date = clamp(pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance());
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = rootView.findViewById(FIELD_IDS[i]);
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setMinValue(pickerOptions.startDate != null ? pickerOptions.startDate.get(Calendar.YEAR) : 1900);
        wheels[0].setMaxValue(pickerOptions.endDate != null ? pickerOptions.endDate.get(Calendar.YEAR) : 2100);
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        wheels[2].setMinValue(1);
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        wheels[5].setMaxValue(59);
        wheels[0].setValue(date.get(Calendar.YEAR));
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        updateDays();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        wheels[0].setOnValueChangedListener(monthChanged);
        wheels[1].setOnValueChangedListener(monthChanged);
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar date) {
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) {
            return (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) {
            return (Calendar) mPickerOptions.endDate.clone();
        }
        return date;
    }

    private void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // Even in the range's first or last year, the month and day wheels take any value, unlike
        // PickerView, which narrows them there. A date outside the range is only pulled back here,
        // on confirm, so the listener gets a copy of startDate or endDate instead.
        mPickerOptions.timeSelectListener.onTimeSelect(clamp(date).getTime(), null);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decorView = mPickerOptions.decorView;
        if (decorView == null) {
            decorView = ((Activity) mPickerOptions.context).findViewById(android.R.id.content);
        }
        // The picker appears here, and is removed in dismiss, at once, without the slide in and
        // out at the bottom that PickerView animates.
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
