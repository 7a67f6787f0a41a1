// Stand-in for the date picker library (com.jzxiang.pickerview): which fields a picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
