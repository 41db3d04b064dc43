/*
 * TimePickerView subclass that adds no behaviour; its constructor just forwards the picker options
 * to the parent.
 */
package com.elremex.pickmelive.ui.time;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

public class MyTimePickerView extends TimePickerView {
    public MyTimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }
}
