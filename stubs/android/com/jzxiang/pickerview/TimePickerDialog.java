// Stand-in for the date picker library (com.jzxiang.pickerview): only named by OnDateSetListener, never built.
package com.jzxiang.pickerview;

public class TimePickerDialog {
}
