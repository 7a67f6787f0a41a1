// Stand-in for the date picker library (com.jzxiang.pickerview): receives the picked day(s) in milliseconds.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.CustumSingleTimePicker;
import com.jzxiang.pickerview.CustumTimePicker;
import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);

    void onDateSet(CustumTimePicker timePickerView, long millseconds);

    void onDateSet(CustumTimePicker timePickerView, long startMillseconds, long endMillseconds);

    void onDateSet(CustumSingleTimePicker timePickerView, long millseconds);
}
