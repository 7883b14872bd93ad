/*
 * Grows a view uniformly to 1.2 when active and returns it to 1.0 when inactive. This happens
 * immediately, through a 300 ms animation of both axes together, or in proportion to drag
 * progress.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleTransition implements ViewTransition {

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * The preview ignores active, so both states show 1.1, halfway between the two resting scales.
     */
    @Override
    public void setPreviewState(View v, boolean active) {
        // 预览：恒定放大一点
        v.setScaleX(1.1f);
        v.setScaleY(1.1f);
    }

    @Override
    public void setState(View v, boolean active) {
        v.setScaleX(active ? 1.2f : 1.0f);
        v.setScaleY(active ? 1.2f : 1.0f);
    }

    @Override
    public void animateState(View v, boolean active) {
        AnimatorSet set = new AnimatorSet();

        float target = active ? 1.2f : 1.0f;

        // With a single target value, each animator starts from the view's current scale.
        ObjectAnimator sx = ObjectAnimator.ofFloat(v, "scaleX", target);
        ObjectAnimator sy = ObjectAnimator.ofFloat(v, "scaleY", target);

        set.playTogether(sx, sy);
        set.setDuration(300);
        set.start();
    }

    @Override
    public void applyProgress(View v, float progress) {
        // 从 1 到 1.2，随滑动值变化
        float scale = 1f + 0.2f * progress;
        // Progress 0.5 gives 1.1, matching the preview scale.
        v.setScaleX(scale);
        v.setScaleY(scale);
    }
}
