/*
 * Animates a loaded object into a view through a ViewAdapter that reads and replaces its drawable.
 */
package transition;

import android.graphics.drawable.Drawable;

public interface Transition {

    interface ViewAdapter {
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }

    boolean transition(Object current, ViewAdapter adapter);
}
