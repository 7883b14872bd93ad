/*
 * Draws a vertical strip of 27 index labels, A to Z and #, each in an equal slice of the view's
 * height, and turns touches on it into letter selections. While a finger is down, the label under
 * it is highlighted, reported to OnTouchingLetterChangedListener and shown in an optional overlay
 * TextView. Lifting the finger clears the highlight and the strip background and hides the
 * overlay.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taldalix.taldalix_agent.R;

/**
 * 列表右侧的字母索引导航
 */
public class SideBar extends View {

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};
    /**
     * Index into letters of the highlighted label, or -1 when no label is touched.
     */
    private int choose = -1;//选中

    private Paint paint = new Paint();
    private TextView mTextDialog;

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();//获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a 540-pixel-high view gives 20 pixels per label, and any remainder is
        // left blank at the bottom.
        int singleHeight = height / letters.length;//获取每一个字母的高度

        for (int i = 0; i < letters.length; i++) {
            // Style is set again for every label because the paint is reset at the end of each
            // pass, which stops the highlight colour and fake bold from carrying into the next
            // label.
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30);
            //选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            //x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // Text is drawn on its baseline, so placing it at the slot's bottom edge keeps label i
            // inside slot i; with 20-pixel slots the third label sits at y=60.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();//重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();//点击y坐标
        final int oldChoose = choose;//上一次点击的位置
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Maps the touch height to a slot: y=100 in a 540-pixel view gives 100/540*27 = 5.0, which
        // is label F. Drags above or below the view give indexes outside 0..26, and these are
        // ignored below.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackground(new ColorDrawable(0x00000000));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Every action other than UP, including DOWN and MOVE, takes this branch. The
                // listener fires only when the finger enters a new slot, so moving within one
                // label does not repeat the callback.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onLetterChanged(letters[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(letters[c]);
                            mTextDialog.setVisibility(VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }

                break;
        }
        // Returning true consumes every touch, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        public void onLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

}
