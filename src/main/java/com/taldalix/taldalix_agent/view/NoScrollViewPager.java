/*
 * A ViewPager whose swipe paging is turned off while scrollLocked is true. Touches are neither
 * intercepted nor consumed by the pager, so children and parents receive them. Page changes then
 * come only from code.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean scrollLocked=true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the whole gesture to child views instead of letting a horizontal
        // drag start paging.
        if(scrollLocked){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not consume the event, so it passes up to the
        // parent.
        if(scrollLocked){
            return  false;
        }
        return super.onTouchEvent(ev);
    }
}
