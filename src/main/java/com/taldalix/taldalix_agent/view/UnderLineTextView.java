/*
 * A text view that draws a light grey line along its bottom edge, with a colour that can be
 * changed through setLineColor.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.taldalix.taldalix_agent.R;

/**
 * note: 重写onDraw方法实现下划线功能
 **/
public class UnderLineTextView extends AppCompatTextView {
    private Paint paint;

    public UnderLineTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public UnderLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public UnderLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.light_gray_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the text, 2 pixels above the bottom edge and across the full width, so its
        // position follows the view's size and not the text's baseline.
        canvas.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2, paint);
    }


    /**
     * Takes a colour resource id, not a colour value, and redraws the view at once.
     */
    public void setLineColor(@ColorRes int color) {
        paint.setColor(getContext().getResources().getColor(color));
        invalidate();
    }
}
