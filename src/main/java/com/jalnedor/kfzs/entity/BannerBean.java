/*
 * Plain mutable data holder for one banner entry: a name, two int values named icon and bg, and
 * two title and value string pairs, one for a year figure and one for a month figure. It has no
 * logic; every field is set by the constructor and exposed through a getter and a setter.
 */
package com.jalnedor.kfzs.entity;

public class BannerBean {
    private String name;
    private int icon;
    private int bg;
    private String yearTitle;
    private String yearValue;
    private String monthTitle;
    private String monthValue;

    /**
     * Arguments are assigned in declared order, so a caller that swaps the year and month strings,
     * all of the same type, gets no compile error.
     */
    public BannerBean(String name, int icon, int bg, String yearTitle, String yearValue, String monthTitle, String monthValue) {
        this.name = name;
        this.icon = icon;
        this.bg = bg;
        this.yearTitle = yearTitle;
        this.yearValue = yearValue;
        this.monthTitle = monthTitle;
        this.monthValue = monthValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getYearTitle() {
        return yearTitle;
    }

    public void setYearTitle(String yearTitle) {
        this.yearTitle = yearTitle;
    }

    public String getYearValue() {
        return yearValue;
    }

    public void setYearValue(String yearValue) {
        this.yearValue = yearValue;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public String getMonthValue() {
        return monthValue;
    }

    public void setMonthValue(String monthValue) {
        this.monthValue = monthValue;
    }
}
