/*
 * Adds no behaviour over DividerItemDecoration: the constructor only forwards the context and
 * orientation, so the divider's look comes from the base class.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线（androidx DividerItemDecoration），用 setDrawable 设置分割线
 */
public class CustomDividerItemDecoration extends DividerItemDecoration {

    public CustomDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
