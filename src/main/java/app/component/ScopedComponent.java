package app.component;

public final class ScopedComponent implements 
    P6.a_2, 
    P6.e,
    R6.a_2 {
  public final ScopedComponent self = this;

  public final SingletonComponent singletons;

  public final S6.d_2 instanceProvider;

  /**
   * The provider is created once per ScopedComponent, here in the constructor.
   */
  public ScopedComponent(SingletonComponent singletons) {
    this.singletons = singletons;
    instanceProvider = S6.a_2.a(new InstanceProvider());
  }
}
