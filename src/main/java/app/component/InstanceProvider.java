package app.component;

/**
 * Each get() constructs a new RetainedLifecycleImpl and keeps no state between calls.
 */
public final class InstanceProvider implements dagger.internal.Provider {
  @Override
  public final Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
