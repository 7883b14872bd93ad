/*
 * Edit box that can show a fixed mask instead of its text while keeping the real text. setText
 * always records the caller's text in originalText and displays either that text or the mask,
 * depending on maskLevel and revealed. While masked, getText hands back the recorded text, so
 * callers never read the mask. setMaskLevel and reveal both adjust focusability and then replay
 * the stored text through setText to refresh the display.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可脱敏的输入框（HideTextView 的输入框版本）。maskLevel 1 显示原文；2 显示 "******"，点击后显示原文
 * 并通知 OnShowListener；3 始终显示 "******"。脱敏显示时不可编辑，getText() 仍返回原文。
 */
public class HideEditTextView extends AppCompatEditText {

    private CharSequence originalText;
    private int maskLevel = 1;
    private boolean revealed = false;
    private OnShowListener showListener;

    public HideEditTextView(Context context) {
        super(context);
    }

    public HideEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isMasked() {
        // Level 2 is masked only until it is revealed, level 3 is always masked, and any other
        // level shows the text.
        return (maskLevel == 2 && !revealed) || maskLevel == 3;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        super.setText(isMasked() ? "******" : text, type);
    }

    @Override
    public Editable getText() {
        if (isMasked()) {
            // Returns a fresh copy, so edits to the result do not change the view; null text reads
            // as empty.
            return new SpannableStringBuilder(originalText == null ? "" : originalText);
        }
        return super.getText();
    }

    public void setMaskLevel(int level) {
        this.maskLevel = level;
        // A masked view cannot take focus, which keeps the keyboard and any editing away from the
        // mask text.
        setFocusable(!isMasked());
        setFocusableInTouchMode(!isMasked());
        // Reapplies the stored text so the display switches at once; if no text has been set yet,
        // the next setText applies the new level.
        if (originalText != null) {
            setText(originalText);
        }
    }

    public void setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch-down at level 2 is consumed, to reveal the text. revealed is never
        // cleared, so later touches, and a later setMaskLevel(2), keep showing the text.
        if (maskLevel == 2 && !revealed && event.getAction() == MotionEvent.ACTION_DOWN) {
            reveal();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 显示原文并恢复编辑
     */
    public void reveal() {
        revealed = true;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Replays the stored text, which isMasked now lets through at level 2; at level 3 the mask
        // stays even though focus is enabled.
        setText(originalText);
        if (showListener != null) {
            showListener.onShow(this);
        }
    }

    public interface OnShowListener {
        void onShow(View view);
    }
}
