/*
 * Provides one shared transition that does nothing, plus a factory that returns it for every load.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition implements Transition {
  private static final TransitionFactory FACTORY = new NoTransitionFactory();

  static final NoTransition NO_TRANSITION = new NoTransition();

  public static Transition get() {
    return NO_TRANSITION;
  }

  public static TransitionFactory getFactory() {
    return FACTORY;
  }

  public static class NoTransitionFactory implements TransitionFactory {

    @Override
    public Transition build(DataSource dataSource, boolean isFirstResource) {
      return NO_TRANSITION;
    }
  }

  @Override
  public boolean transition(Object current, ViewAdapter adapter) {
    return false;
  }
}
