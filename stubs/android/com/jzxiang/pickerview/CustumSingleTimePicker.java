// Stand-in for the date picker library (com.jzxiang.pickerview): the custom one-day picker with a title.
package com.jzxiang.pickerview;

public class CustumSingleTimePicker extends DatePickerFragment {
    @Override
    boolean range() {
        return false;
    }

    @Override
    void confirm(long start, long end) {
        callBack.onDateSet(this, start);
    }

    public static class Builder extends DatePickerFragment.Builder<Builder, CustumSingleTimePicker> {
        public Builder() {
            super(new CustumSingleTimePicker());
        }

        public Builder setStartTitle(String title) {
            picker.title = title;
            return this;
        }
    }
}
