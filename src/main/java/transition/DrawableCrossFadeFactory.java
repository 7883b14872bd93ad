/*
 * Hands out cross-fade transitions for loaded images, except that results served from the memory
 * cache get no transition. The Builder sets the duration, 300 ms by default, and the cross-fade
 * flag.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public class DrawableCrossFadeFactory implements TransitionFactory {
    public static class Builder {
        private final int duration;
        private boolean isCrossFadeEnabled;

        public Builder() {
            this(300);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        public DrawableCrossFadeFactory build() {
            return new DrawableCrossFadeFactory(duration, isCrossFadeEnabled);
        }

        public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            this.isCrossFadeEnabled = isCrossFadeEnabled;
            return this;
        }
    }

    private final int duration;
    private final boolean isCrossFadeEnabled;
    private DrawableCrossFadeTransition cachedTransition;

    protected DrawableCrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
    }

    /**
     * Created lazily once and then returned for every load not served from the memory cache, since
     * its settings never change.
     */
    private Transition getTransition() {
        if (cachedTransition == null) {
            cachedTransition = new DrawableCrossFadeTransition(duration, isCrossFadeEnabled);
        }
        return cachedTransition;
    }

    @Override
    public Transition build(DataSource dataSource, boolean isFirstResource) {
        // Images from the memory cache are shown without animation; isFirstResource plays no part
        // in the choice.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        }

        return getTransition();
    }
}
