/*
 * Chooses a Transition for a load from its data source and first-resource flag.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory {
    Transition build(DataSource dataSource, boolean isFirstResource);
}
