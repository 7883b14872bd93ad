/*
 * Spins a view through one full turn; only animateState and applyProgress change the view, while
 * the preview and immediate-state setters leave it untouched.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;

public class RotationTransition implements ViewTransition {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setPreviewState(View view, boolean active) {

    }

    @Override
    public void setState(View view, boolean active) {

    }

    @Override
    public void animateState(View view, boolean active) {
        float to = active ? 360 : 0;

        ObjectAnimator y = ObjectAnimator.ofFloat(view, "rotation", to);
        y.setDuration(400);
        // AnticipateInterpolator first swings briefly opposite to the target before the 400 ms
        // turn.
        y.setInterpolator(new AnticipateInterpolator());
        y.start();
    }

    @Override
    public void applyProgress(View view, float progress) {
        // Progress 0.5 gives 180 degrees; progress is not clamped, so values beyond 1 keep
        // turning.
        view.setRotation(360f * progress);
    }
}
