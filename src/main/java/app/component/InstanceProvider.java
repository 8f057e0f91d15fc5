package app.component;

/**
 * Each get() constructs a new O6.f_2 and keeps no state between calls.
 */
public final class InstanceProvider implements S6.d_2 {
  @Override
  public final Object get() {
    return new O6.f_2();
  }
}
