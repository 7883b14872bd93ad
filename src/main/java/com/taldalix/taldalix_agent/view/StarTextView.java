/*
 * A text view that can show **** in place of its text while remembering the real text so it can be
 * restored. Every setText call passes through the override, which records the new text and then
 * displays either that text or the mask, depending on hidden.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class StarTextView extends androidx.appcompat.widget.AppCompatTextView{
    public StarTextView(Context context) {
        super(context);
    }

    public StarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean hidden = false;
    CharSequence originalText;

    String mask = "****";

    public void setHide(boolean hide) {
        hidden = hide;
        if (!hide) {
            setText(originalText);
        } else {
            setText(mask);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text equal to the mask is never stored, so the mask written by setHide(true) does not
        // overwrite the real text.
        if (!TextUtils.equals(text, mask)) {
            this.originalText = text;
        }
        if (!hidden) {
            super.setText(originalText, type);
        } else {
            super.setText(mask, type);
        }
    }
}
