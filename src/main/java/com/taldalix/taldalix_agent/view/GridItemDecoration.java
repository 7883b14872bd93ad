/*
 * Draws a solid-colour gap to the right of and below every grid cell. getItemOffsets reserves
 * space pixels on those two sides and onDraw paints that reserved area, so both rely on the same
 * space value. Instances are created only through Builder; if space or color is never set, it
 * stays 0.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间隔：每格右侧和下方留出 space，并用颜色填充
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint;

    private GridItemDecoration(int space, int color) {
        this.space = space;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // There is no left or top inset, so the first column and the first row touch the list
        // edges.
        outRect.set(0, 0, space, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip also runs space pixels below the cell to cover the corner. For
            // example, with space 10 and a child at (0,0,100,100), the strips are (100,0,110,110)
            // and (0,100,100,110).
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom() + space, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int space;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorResource(int colorRes) {
            // Resolves the resource to a colour int right away, using the builder's context.
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setColorRes(int colorRes) {
            return setColorResource(colorRes);
        }

        /**
         * @param space 间隔（像素）
         */
        public Builder setSpace(int space) {
            this.space = space;
            return this;
        }

        public Builder setSize(int size) {
            return setSpace(size);
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(space, color);
        }
    }
}
