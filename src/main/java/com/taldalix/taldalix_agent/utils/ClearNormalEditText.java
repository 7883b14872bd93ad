/*
 * EditText that keeps all three standard constructors so it can be inflated from layouts, adding
 * one setter for the right padding.
 */
package com.taldalix.taldalix_agent.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 普通输入框；setmRight 设置右侧内边距（像素）
 */
public class ClearNormalEditText extends AppCompatEditText {

    public ClearNormalEditText(Context context) {
        super(context);
    }

    public ClearNormalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearNormalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmRight(int mRight) {
        // Rereads the current left, top and bottom padding so that only the right side changes.
        // Any padding set earlier on those sides is kept.
        setPadding(getPaddingLeft(), getPaddingTop(), mRight, getPaddingBottom());
    }
}
