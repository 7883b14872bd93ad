// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer: the data of a pie chart (one data set).
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
