/*
 * Draws one divider after every item of a linear list: below each item when the orientation is
 * LinearLayoutManager.VERTICAL, and to its right otherwise. getItemOffsets reserves dividerHeight
 * pixels on that side, and onDraw paints the divider there. The drawable constructor sets only
 * divider and the colour constructor sets only paint, and which one is set decides how each
 * divider is drawn.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：每项之后一条线，纵向列表在下方、横向列表在右侧；用颜色和高度，或用 drawable
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private int dividerHeight;
    private Paint paint;
    private Drawable divider;

    /**
     * @param orientation   LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param drawableId    分割线 drawable，高度取其固有高度
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        divider = ContextCompat.getDrawable(context, drawableId);
        // The thickness is the drawable's intrinsic height in both orientations, including
        // horizontal, where it is used as a width.
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * @param dividerHeight 分割线高度（像素）
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is handled as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // No position is skipped, so the last item gets a divider too.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int top;
            int right;
            int bottom;
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Vertical dividers span the list width inside its left and right padding.
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                // The divider starts after the child's bottom margin. For example, child bottom
                // 100, bottomMargin 8 and dividerHeight 2 give a line from 108 to 110.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerHeight;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = child.getRight() + params.rightMargin;
                right = left + dividerHeight;
            }
            // divider is null only when the colour constructor was used, which sets paint instead.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
