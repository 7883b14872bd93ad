/*
 * Lifts a view 10 pixels up when active and returns it to 0 when inactive. It does this
 * immediately, through a 300 ms anticipating animation, or in proportion to drag progress.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;

public class TranslationYTransition implements ViewTransition {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setPreviewState(View view, boolean active) {
        // The preview sits at 30% of the lift, -3 pixels, whatever active is.
        view.setTranslationY(-10f * 0.3f);
    }

    @Override
    public void setState(View view, boolean active) {
        view.setTranslationY(active ? -10f : 0f);
    }

    @Override
    public void animateState(View view, boolean active) {
        float to = active ? -10 : 0;

        ObjectAnimator y = ObjectAnimator.ofFloat(view, "translationY", to);
        y.setDuration(300);
        // AnticipateInterpolator first moves slightly away from the target before sliding to it.
        y.setInterpolator(new AnticipateInterpolator());
        y.start();
    }

    @Override
    public void applyProgress(View view, float progress) {
        // Progress 1 gives -10, the same as the active state.
        view.setTranslationY(-10f * progress);
    }
}
