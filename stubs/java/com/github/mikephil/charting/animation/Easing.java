// Stand-in for MPAndroidChart 3.0.x (not served): the easing names that animateX/animateY take; charts redraw at once.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear, EaseInOutQuad }
}
