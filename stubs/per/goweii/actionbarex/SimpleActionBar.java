// Stand-in for ActionBarEx: a title bar with a left image and text, a centred title, and a right text and image. The
// left image shows from the start; the left text shows once made visible; the right text and right image show when the
// layout sets them (simple_right_text, simple_right_image) or once made visible. Clicks on the left image, right text
// and right image call their listeners.
package per.goweii.actionbarex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class SimpleActionBar extends ActionBarEx {

    private ImageView leftImageView;
    private TextView leftTextView;
    private TextView titleTextView;
    private TextView rightTextView;
    private ImageView rightImageView;

    public SimpleActionBar(Context context) {
        this(context, null);
    }

    public SimpleActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTitleBar(context);
        // The library's attributes, declared in the app's res/values/attrs.xml.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleActionBar);
        // Only the right text and right image come from the layout here; the library's
        // SimpleActionBar also takes the title and the left text and image from its attributes.
        CharSequence rightText = typedArray.getText(R.styleable.SimpleActionBar_simple_right_text);
        if (rightText != null) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(VISIBLE);
        }
        int rightImage = typedArray.getResourceId(R.styleable.SimpleActionBar_simple_right_image, 0);
        if (rightImage != 0) {
            rightImageView.setImageResource(rightImage);
            rightImageView.setVisibility(VISIBLE);
        }
        typedArray.recycle();
    }

    private void initTitleBar(Context context) {
        int barHeight = dp(48);
        int padding = dp(12);
        FrameLayout titleBar = new FrameLayout(context);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        // The title spans the bar under the left and right parts, so it stays centred and they stay clickable.
        titleTextView = newText(context, 17);
        titleTextView.setSingleLine(true);
        titleTextView.setPadding(barHeight + padding, 0, barHeight + padding, 0);
        titleBar.addView(titleTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(left, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        leftImageView = new ImageView(context);
        leftImageView.setPadding(padding, padding, padding, padding);
        leftImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        left.addView(leftImageView, new LinearLayout.LayoutParams(barHeight, barHeight));
        leftTextView = newText(context, 14);
        leftTextView.setVisibility(GONE);
        leftTextView.setPadding(padding, 0, padding, 0);
        left.addView(leftTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(right, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        rightTextView = newText(context, 14);
        rightTextView.setVisibility(GONE);
        rightTextView.setPadding(padding, 0, padding, 0);
        right.addView(rightTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightImageView = new ImageView(context);
        rightImageView.setVisibility(GONE);
        rightImageView.setPadding(padding, padding, padding, padding);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        right.addView(rightImageView, new LinearLayout.LayoutParams(barHeight, barHeight));
    }

    private static TextView newText(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public void setOnLeftImageClickListener(final OnLeftImageClickListener onLeftImageClickListener) {
        leftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftImageClickListener != null) {
                    onLeftImageClickListener.onClick();
                }
            }
        });
    }

    public void setOnRightTextClickListener(final OnRightTextClickListener onRightTextClickListener) {
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightTextClickListener != null) {
                    onRightTextClickListener.onClick();
                }
            }
        });
    }

    public void setOnRightImageClickListener(final OnRightImageClickListener onRightImageClickListener) {
        rightImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightImageClickListener != null) {
                    onRightImageClickListener.onClick();
                }
            }
        });
    }
}
