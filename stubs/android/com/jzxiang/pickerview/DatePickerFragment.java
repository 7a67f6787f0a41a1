// Stand-in for the date picker library (com.jzxiang.pickerview): the body shared by CustumTimePicker and
// CustumSingleTimePicker, a dialog of one or two DatePickers with cancel and confirm, built in code.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

abstract class DatePickerFragment extends DialogFragment {
    long min, max, start, end;
    int themeColor = Color.WHITE, selectorColor = Color.BLACK;
    String title;
    OnDateSetListener callBack;

    /** Two pickers (start, end) when true. */
    abstract boolean range();

    /** Hands the picked day(s), at the start of the day, to the callback. */
    abstract void confirm(long start, long end);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(themeColor);
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        final DatePicker first = picker(body, range() ? "开始日期" : title, start);
        final DatePicker second = range() ? picker(body, "结束日期", end) : null;
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(body);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(getContext());
        ok.setText("确定");
        ok.setTextColor(selectorColor);
        ok.setOnClickListener(v -> {
            dismiss();
            confirm(millis(first), second == null ? millis(first) : millis(second));
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }

    private DatePicker picker(LinearLayout body, String label, long millis) {
        if (label != null) {
            TextView text = new TextView(getContext());
            text.setText(label);
            text.setPadding(24, 24, 24, 8);
            body.addView(text);
        }
        DatePicker picker = new DatePicker(getContext());
        picker.setMinDate(min);
        picker.setMaxDate(max);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        body.addView(picker);
        return picker;
    }

    private static long millis(DatePicker picker) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return c.getTimeInMillis();
    }

    /** The library's builder: the text, cyclic, colour and type settings of its wheels; only min, max, start, end, colours and callback are used. */
    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B, P>, P extends DatePickerFragment> {
        final P picker;

        Builder(P picker) {
            this.picker = picker;
        }

        /**
         * The unit text is dropped in this stub; the library appends it to each wheel item, while
         * here Android's own DatePicker shows the date.
         */
        public B setYearText(String text) {
            return (B) this;
        }

        public B setMonthText(String text) {
            return (B) this;
        }

        public B setDayText(String text) {
            return (B) this;
        }

        public B setHourText(String text) {
            return (B) this;
        }

        public B setMinuteText(String text) {
            return (B) this;
        }

        /**
         * Cyclic is ignored here; in the library it lets the wheels wrap around from their last
         * item to their first.
         */
        public B setCyclic(boolean cyclic) {
            return (B) this;
        }

        /**
         * The type is ignored in this stub, so every picker shows year, month and day, whereas the
         * library shows only the wheels its type names.
         */
        public B setType(Type type) {
            return (B) this;
        }

        public B setMinMillseconds(long millis) {
            picker.min = millis;
            return (B) this;
        }

        public B setMaxMillseconds(long millis) {
            picker.max = millis;
            return (B) this;
        }

        public B setStartMillis(long millis) {
            picker.start = millis;
            return (B) this;
        }

        public B setEndTimeMillis(long millis) {
            picker.end = millis;
            return (B) this;
        }

        public B setThemeColor(int color) {
            picker.themeColor = color;
            return (B) this;
        }

        public B setWheelItemTextSelectorColor(int color) {
            picker.selectorColor = color;
            return (B) this;
        }

        public B setCallBack(OnDateSetListener callBack) {
            picker.callBack = callBack;
            return (B) this;
        }

        public P build() {
            return picker;
        }
    }
}
