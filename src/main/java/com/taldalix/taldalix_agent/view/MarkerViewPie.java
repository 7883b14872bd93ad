package com.taldalix.taldalix_agent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

/**
 * @description 饼状图
 */

@SuppressLint("ViewConstructor")
public class MarkerViewPie extends MarkerView {

    private final TextView contentView;


    public MarkerViewPie(Context context, int layoutResource) {
        super(context, layoutResource);

        // this markerview only displays a textview
        contentView = findViewById(R.id.tv_content);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Non-pie entries keep the previous highlight's text.
        if (e instanceof PieEntry) {
            PieEntry pe = (PieEntry) e;
            // Label from pe.getLabel() plus the entry object, which must be a String, formatted as an
            // amount.
            contentView.setText(pe.getLabel() + "：" + AmountFormatter.format((String) pe.getData()));
        }
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Places the marker above and to the left of the touched point.
        return new MPPointF(-getWidth(), -getHeight());
    }
}
