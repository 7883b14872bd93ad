// Stand-in for SuperTextView (com.coorchice.library): a TextView drawn on a shape with a solid fill and a stroke, whose
// colours the code sets; setDrawableRotate turns the TextView's compound drawables (an arrow indicator).
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private int solid;
    private int strokeColor;
    private GradientDrawable shape;
    private Drawable[] plainDrawables;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fill colour of the shape. */
    public SuperTextView setSolid(int solid) {
        this.solid = solid;
        updateShape();
        return this;
    }

    /** Colour of the shape's stroke. */
    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateShape();
        return this;
    }

    private void updateShape() {
        if (shape == null) {
            shape = new GradientDrawable();
            setBackground(shape);
        }
        shape.setColor(solid);
        // The layouts carry no stroke-width attribute, so the stroke is 1dp wide.
        shape.setStroke(Math.round(getResources().getDisplayMetrics().density), strokeColor);
        invalidate();
    }

    /** Turns the compound drawables (start, top, end, bottom) by the given angle in degrees, about their centres. */
    public SuperTextView setDrawableRotate(float rotate) {
        if (plainDrawables == null) {
            plainDrawables = getCompoundDrawablesRelative();
        }
        Drawable[] turned = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            if (plainDrawables[i] != null) {
                RotateDrawable rotateDrawable = new RotateDrawable();
                rotateDrawable.setDrawable(plainDrawables[i]);
                rotateDrawable.setFromDegrees(rotate);
                rotateDrawable.setToDegrees(rotate);
                turned[i] = rotateDrawable;
            }
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(turned[0], turned[1], turned[2], turned[3]);
        return this;
    }
}
