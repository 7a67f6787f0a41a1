/*
 * Formats and parses times with a new SimpleDateFormat in the default locale on each call, so
 * callers never share a formatter between threads. The current year is read from Calendar.
 */
package com.jalnedor.kfzs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil {
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getSysDate(String format) {
        return getFormatDate(System.currentTimeMillis(), format);
    }

    public static String getFormatDate(long millis, String format) {
        // An invalid pattern throws IllegalArgumentException, which is not caught here or in
        // getStringToDate.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 字符串转毫秒；无法解析（如 ""）时返回当前时间
     */
    public static long getStringToDate(String date, String format) {
        try {
            // parse reads from the start of the string and stops at the first character the
            // pattern does not use, so trailing text is ignored.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            // Unparsable input returns the current time instead of failing, so the caller cannot
            // tell it apart from a real value.
            return System.currentTimeMillis();
        }
    }
}
