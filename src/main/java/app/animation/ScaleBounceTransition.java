/*
 * Reports itself disabled and only shrinks or resets the inactive view. The active state is
 * reached solely through an 800 ms keyframe bounce on both axes, and drag progress is ignored.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleBounceTransition implements ViewTransition {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setPreviewState(View v, boolean active) {
        // Active views keep whatever scale they already had.
        if (active) return;
        v.setScaleX(0.75f);
        v.setScaleY(0.75f);
    }

    @Override
    public void setState(View v, boolean active) {
        if (active) return;
        v.setScaleX(1f);
        v.setScaleY(1f);
    }

    @Override
    public void animateState(View v, boolean active) {
        if (!active) return; // 只动画激活态

        AnimatorSet set = new AnimatorSet();

        // The five values are spaced evenly over 800 ms, so each of the four segments lasts 200
        // ms: 0.75 up to 1.3, back to 1.0, up to 1.2, then settling at 1.0.
        ObjectAnimator sx = ObjectAnimator.ofFloat(
                v, "scaleX",
                0.75f, 1.3f, 1.0f, 1.2f, 1.0f
        );

        ObjectAnimator sy = ObjectAnimator.ofFloat(
                v, "scaleY",
                0.75f, 1.3f, 1.0f, 1.2f, 1.0f
        );

        set.playTogether(sx, sy);
        set.setDuration(800);
        set.start();
    }

    @Override
    public void applyProgress(View v, float progress) {
        // 关键帧动画不跟随滑动进度，所以什么都不做
    }
}
