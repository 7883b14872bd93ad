// Stand-in for kongzue DialogV3: text style (colour, boldness, gravity) a dialog applies to one of its texts.
package com.kongzue.dialog.util;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextInfo {

    private int fontColor = 1;
    private boolean bold = false;
    private int gravity = -1;

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextInfo setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Applies the style to the given text; colour and gravity only when set. */
    public void applyTo(TextView textView) {
        if (textView == null) {
            return;
        }
        if (fontColor != 1) {
            textView.setTextColor(fontColor);
        }
        if (gravity != -1) {
            textView.setGravity(gravity);
        }
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
