/*
 * Marker for a stacked bar chart. Each highlight shows the day and the four stack values of the
 * entry, formatted as amounts. getOffset places the marker above and to the left of the touched
 * point.
 */
package com.taldalix.taldalix_agent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

@SuppressLint("ViewConstructor")
public class MarkerViewBar extends MarkerView {

    private final TextView timeView;
    private final TextView directView;
    private final TextView nonDirectView;
    private final TextView awardView;
    private final TextView withdrawView;


    public MarkerViewBar(Context context) {
        super(context, R.layout.custom_bar_marker_view);

        timeView = findViewById(R.id.tv_time);
        directView = findViewById(R.id.tv_zs);
        nonDirectView = findViewById(R.id.tv_fzs);
        awardView = findViewById(R.id.tv_award);
        withdrawView = findViewById(R.id.tv_tx);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The int part of e.getX() is shown with the "号" suffix.
        timeView.setText((int) e.getX() + "号");
        // Only the day label is updated for a non-bar entry or a stack without exactly four
        // values. The amount views keep their previous text.
        if (e instanceof BarEntry) {
            float[] allValue = ((BarEntry) e).getYVals();
            if (allValue != null && allValue.length == 4) {
                // Stack order is direct, non-direct, award, withdraw. Each float becomes a string
                // first, so 1234.5f reaches AmountFormatter as "1234.5".
                directView.setText("直属：" + AmountFormatter.format(String.valueOf(allValue[0])));
                nonDirectView.setText("非直属：" + AmountFormatter.format(String.valueOf(allValue[1])));
                awardView.setText("奖励：" + AmountFormatter.format(String.valueOf(allValue[2])));
                withdrawView.setText("提现：" + AmountFormatter.format(String.valueOf(allValue[3])));
            }
        }
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Shifting by the full width and height puts the marker's bottom-right corner on the
        // highlighted point.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
