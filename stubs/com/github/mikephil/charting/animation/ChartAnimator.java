// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: the animation state handed to a chart's renderer.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
