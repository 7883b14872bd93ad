/*
 * Flips a view around its vertical axis, between 0 degrees when inactive and 180 degrees when
 * active. It can do this immediately, through a 400 ms decelerating animation, or in direct
 * proportion to drag progress, and it shows fixed angles for the preview.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class RotationYTransition implements ViewTransition {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setPreviewState(View view, boolean active) {
        // 预览时 rotationY 到 30% 位置
        float rotation = 54f;
        if (!active) {
            // The inactive preview mirrors the angle: 180 - 54 = 126 degrees, 30% of the way back
            // from the 180 end.
            rotation = 180f - rotation;
        }
        view.setRotationY(rotation);
    }

    @Override
    public void setState(View view, boolean active) {
        view.setRotationY(active ? 180f : 0f);
    }

    @Override
    public void animateState(View view, boolean active) {
        float to = active ? 180f : 0f;

        ObjectAnimator flip = ObjectAnimator.ofFloat(view, "rotationY", to);
        flip.setDuration(400);
        flip.setInterpolator(new DecelerateInterpolator());
        flip.start();
    }

    @Override
    public void applyProgress(View view, float progress) {
        // Progress 0.3 gives 54 degrees, the same angle as the active preview.
        view.setRotationY(180f * progress);
    }
}
