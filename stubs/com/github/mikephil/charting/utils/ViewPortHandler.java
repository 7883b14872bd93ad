// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: the drawing area handed to a chart's renderer.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
