/*
 * ViewPager transformer that scales each page by its distance from the centre slot, so
 * neighbouring pages appear smaller.
 */
package com.taldalix.taldalix_agent.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 卡片式翻页：两侧的页缩小到 0.85
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE;
        if (position > -1 && position < 1) {
            // Linear blend: position 0 gives 1.0 and ±0.5 gives 0.925. At or beyond ±1 the page
            // keeps MIN_SCALE.
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
