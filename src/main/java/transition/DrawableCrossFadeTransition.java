/*
 * Replaces a view's drawable with a TransitionDrawable that fades from the current drawable to the
 * new one over duration milliseconds.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class DrawableCrossFadeTransition implements Transition {
    private final int duration;
    private final boolean isCrossFadeEnabled;

    public DrawableCrossFadeTransition(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        return crossFade((Drawable) current, adapter);
    }

    public boolean crossFade(Drawable current, Transition.ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // When nothing is shown yet, a transparent layer stands in so the new image fades in from
        // empty.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable result = new TransitionDrawable(new Drawable[]{previous, current});
        // When cross-fade is disabled, TransitionDrawable keeps the first layer opaque and only
        // fades the new one in on top.
        result.setCrossFadeEnabled(isCrossFadeEnabled);
        result.startTransition(duration);
        adapter.setDrawable(result);
        return true;
    }
}
