// Stand-in for the chart library (com.github.mikephil.charting): handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
