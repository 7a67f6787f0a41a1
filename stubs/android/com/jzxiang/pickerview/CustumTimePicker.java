// Stand-in for the date picker library (com.jzxiang.pickerview): the custom range picker (start and end day).
package com.jzxiang.pickerview;

public class CustumTimePicker extends DatePickerFragment {
    @Override
    boolean range() {
        return true;
    }

    @Override
    void confirm(long start, long end) {
        callBack.onDateSet(this, start, end);
    }

    public static class Builder extends DatePickerFragment.Builder<Builder, CustumTimePicker> {
        public Builder() {
            super(new CustumTimePicker());
        }
    }
}
