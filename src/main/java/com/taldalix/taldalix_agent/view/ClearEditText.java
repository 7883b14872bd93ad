/*
 * An EditText that draws a clear icon at its right edge and groups typed characters 3-4-4 with
 * spaces. The icon is a tinted bitmap painted in onDraw, and onMeasure reserves right padding for
 * it. Two animators slide the icon in when text appears and shrink it away when the text becomes
 * empty; onTextChanged decides which one to start. A tap released over the icon area passes the
 * old text to an OnClearListener and then empties the field. getPhoneText returns the text with
 * all whitespace removed.
 */
package com.taldalix.taldalix_agent.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.taldalix.taldalix_agent.R;

import java.util.regex.Pattern;

/**
 * 带有清空按钮的EditText
 */
public class ClearEditText extends AppCompatEditText {

    private OnClearListener clearListener;
    private int iconRes = R.mipmap.icon_delete;
    private int hintColor;

    private Bitmap iconBitmap;
    private final int animDuration = 200;
    /**
     * These are the gap on each side of the icon and the icon's size, in dp; init converts both to
     * pixels.
     */
    private final int iconMargin = 5;
    private final int iconSizeDp = 16;
    private int iconPadding;
    private int iconSize;
    private int totalIconSpace;
    /**
     * Flipped only on empty/non-empty transitions, so each animation starts once per change rather
     * than on every keystroke.
     */
    private boolean iconVisible = false;
    /**
     * Extra pixels kept free at the right edge. They are added to the right padding and subtracted
     * when placing and hit-testing the icon.
     */
    private int rightMargin = 0;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    private void cancelAnimations() {
        // end() jumps an animator to its final value and stops it, so a newly started animation
        // never overlaps a running one.
        hideAnimator.end();
        showAnimator.end();
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 and all others use ARGB_8888 to keep transparency. The
        // bitmap takes the drawable's intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(width, height
                , drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 :
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void init(Context context) {
        hintColor = getCurrentHintTextColor();

        // The icon tint is this fixed light gray. It must be set before loadIcon runs, because
        // loadIcon applies it.
        hintColor = Color.rgb(0xCC, 0xCC, 0xCC);

        iconBitmap = loadIcon(iconRes, context);

        iconPadding = dpToPx(iconMargin);
        iconSize = dpToPx(iconSizeDp);
        // The reserved width is the icon plus a gap on each side, for example 16dp + 5dp + 5dp =
        // 26dp before conversion.
        totalIconSpace = iconSize + iconPadding + iconPadding;

        hideAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(animDuration);
        // The show animator slides the icon from one icon-plus-gap to the right back to 0. The
        // hide animator scales a fraction from 1 to 0. Both run for 200 ms.
        showAnimator = ValueAnimator.ofInt(iconSize + iconPadding, 0).setDuration(animDuration);
        iconVisible = getText() != null && getText().length() > 0;
    }

    private String removeWhitespace(String value) {
        if (value != null) {
            // Removes all whitespace, so "138 1234 5678" becomes "13812345678". A null value
            // yields an empty string.
            return Pattern.compile("\\s*|\t|\r|\n").matcher(value).replaceAll("");
        } else {
            return "";
        }
    }

    private void hideIcon() {
        Context context = getContext();
        cancelAnimations();
        hideAnimator.start();
        invalidate();
    }

    private void showIcon() {
        Context context = getContext();
        cancelAnimations();
        showAnimator.start();
        invalidate();
    }

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Bitmap loadIcon(int res, Context context) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat
                .getDrawable(context, res));
        DrawableCompat.setTint(drawable, hintColor);
        return drawableToBitmap(drawable);
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 5dp at density
        // 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) ((dp) * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void drawIcon(int offset, Canvas canvas) {
        // l is the icon's right edge, placed iconPadding plus rightMargin in from the visible
        // right side. Adding getScrollX keeps the icon still while the text scrolls. A positive
        // offset pushes the icon to the right.
        int l = getWidth() + getScrollX() - iconPadding - rightMargin + offset;
        int t = (getHeight() - iconSize) / 2;
        int r = l - iconSize;
        int b = t + iconSize;
        Rect destRect = new Rect(r, t, l, b);
        canvas.drawBitmap(iconBitmap, null, destRect, null);
    }

    protected void drawIconFading(float fraction, Canvas canvas) {
        float l2 = getWidth() + getScrollX() - iconPadding - rightMargin;
        float r2 = (int) (l2 - (1f - fraction) * iconSize / 2);
        // The icon shrinks around its slot's center. For example, fraction 0.5 with a 48 px icon
        // gives a 24 px square spanning 12 to 36 px in from the slot's right edge.
        float l = (getWidth() + getScrollX() - iconPadding - rightMargin - iconSize * (fraction + ((1f - fraction) / 2)));
        float t = (int) ((getHeight() - (iconSize * fraction)) / 2);
        float b = t + iconSize * fraction;
        Rect destRect = new Rect((int) l, (int) t, (int) r2, (int) b);

        canvas.drawBitmap(iconBitmap, null, destRect, null);
    }

    public String getPhoneText() {
        return removeWhitespace(this.getText().toString());

    }

    public int getmRight() {
        return rightMargin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While an animation runs, invalidate requests another frame so the animated value keeps
        // updating. Once both animations stop, the icon is drawn static, and only if iconVisible
        // is true.
        if (showAnimator.isRunning()) {
            int currVal = (int) showAnimator.getAnimatedValue();
            drawIcon(currVal, canvas);
            invalidate();
        } else if (iconVisible) {
            drawIcon(0, canvas);
        }

        if (hideAnimator.isRunning()) {
            float val = (float) hideAnimator.getAnimatedValue();
            drawIconFading(val, canvas);
            invalidate();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The right padding keeps text from running under the icon. It overwrites any right
        // padding set in XML.
        setPadding(getPaddingLeft(), getPaddingTop(), totalIconSpace + rightMargin, getPaddingBottom());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (showAnimator == null) {
            // Called from the superclass constructor; init sets the initial icon state.
        } else if (text.length() > 0) {
            if (!iconVisible) {
                iconVisible = true;
                showIcon();
            }
        } else {
            if (iconVisible) {
                iconVisible = false;
                hideIcon();
            }
        }


        // Regroups the text as 3-4-4: spaces at index 3 and 8 are kept, other spaces are dropped,
        // and a space is inserted before the 4th and 9th characters when one is missing. For
        // example, typing 13812345678 becomes "138 1234 5678".
        if (text.length() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                if (i != 3 && i != 8 && text.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(text.charAt(i));
                    if (sb.length() == 4 || sb.length() == 9) {
                        char c = sb.charAt(sb.length() - 1);
                        if (!(c == ' ')) {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(sb.toString().trim())) {
                // setText runs only when the grouped text differs. The nested onTextChanged call
                // then sees text that already matches and makes no further change, so this does
                // not loop.
                if (!sb.toString().equals(text.toString())) {
                    setText(sb.toString());
                    setSelection(sb.length());
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the icon's horizontal band, measured from the view width without the
            // scroll offset; the vertical position is not checked.
            if (getWidth() - iconPadding - rightMargin - iconSize < event.getX()
                    && event.getX() < getWidth() - iconPadding - rightMargin) {
                this.setError(null);

                if (null != clearListener) {
                    // The listener receives the text as it was before clearing.
                    clearListener.onClear(this.getText().toString());
                }

                // Clearing triggers onTextChanged, which hides the icon.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setClearListrener(OnClearListener clearListrener) {
        this.clearListener = clearListrener;
    }

    public void setmRight(int mRight) {
        this.rightMargin = mRight;
        invalidate();
    }

    public static abstract class OnClearListener {
        public abstract void onClear(String text);
    }
}
