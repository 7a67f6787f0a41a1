// Stand-in for the chart library (com.github.mikephil.charting): easing names for animateY.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInCirc }
}
