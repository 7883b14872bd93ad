package shadow;

import android.graphics.drawable.Drawable;

/**
 * An interface which allows control over a view being used as a shadow.
 */
public interface ShadowViewDelegate {
    /**
     * Returns the radius.
     */
    float getRadius();

    /**
     * Sets the background drawable.
     */
    void setBackgroundDrawable(Drawable background);

    /**
     * Returns whether compat padding is enabled.
     */
    boolean isCompatPaddingEnabled();

    /**
     * Sets padding for the shadow view.
     */
    void setShadowPadding(int left, int top, int right, int bottom);
}
