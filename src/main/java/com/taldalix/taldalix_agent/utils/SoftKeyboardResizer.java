/*
 * Keeps an activity's content view above the soft keyboard. On every global layout pass, it
 * compares the visible window height with the root view height and sets the content child's layout
 * height. The constructor attaches the listener at once, so the activity's content view must
 * already be set, or getChildAt(0) yields null. lastVisibleHeight carries the previous measurement
 * between layout passes.
 */
package com.taldalix.taldalix_agent.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 解决键盘遮挡问题
 */
public class SoftKeyboardResizer {
    private Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private boolean fullScreen = false;

    private int lastVisibleHeight = 0;

    public SoftKeyboardResizer(Activity activity) {
        this.activity = activity;
        attachLayoutListener();
    }

    /**
     * In fullScreen mode the status bar area counts as usable, so only the bottom edge is used.
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        if (fullScreen) {
            return r.bottom;
        } else {
            return r.bottom - r.top;
        }
    }

    private int getNavigationBarHeight(Context context) {
        return 0;
    }

    private void adjustContentHeight(Activity activity) {
        int usableHeightNow = getVisibleHeight();
        // The height is recomputed only when the visible height changed since the last pass.
        if (usableHeightNow != lastVisibleHeight) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // When the visible height exceeds the root height, the root width is used as the full
            // size instead.
            if (heightDifference < 0) {
                usableHeightSansKeyboard = contentView.getRootView().getWidth();
                heightDifference = usableHeightSansKeyboard - usableHeightNow;
            }
            // A gap over a quarter means the keyboard is shown. For example, root 2000 and visible
            // 1200 give a gap of 800, which is over 500, so the height becomes 1200. Because
            // getNavigationBarHeight returns 0, every smaller non-negative gap restores the full
            // root height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                contentParams.height = usableHeightSansKeyboard - heightDifference;
            } else if (heightDifference >= getNavigationBarHeight(activity)) {
                // 虚拟键盘
                contentParams.height = usableHeightSansKeyboard - getNavigationBarHeight(activity);
            } else {
                // Keyboard hidden
                contentParams.height = usableHeightNow;
            }
        }
        contentView.requestLayout();
        lastVisibleHeight = usableHeightNow;
    }

    public void attachLayoutListener() {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // Each call adds another listener, so calling this again after construction makes
        // adjustContentHeight run twice per layout.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustContentHeight(activity));
        // The cast holds because the content child's parent is the content FrameLayout.
        contentParams = ((FrameLayout.LayoutParams) contentView.getLayoutParams());
    }
}
