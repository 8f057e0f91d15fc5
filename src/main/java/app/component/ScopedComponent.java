package app.component;

public final class ScopedComponent implements 
    P6.a_2, 
    P6.e,
    dagger.hilt.internal.GeneratedComponent {
  public final ScopedComponent self = this;

  public final SingletonComponent singletons;

  public final dagger.internal.Provider instanceProvider;

  /**
   * The provider is created once per ScopedComponent, here in the constructor.
   */
  public ScopedComponent(SingletonComponent singletons) {
    this.singletons = singletons;
    instanceProvider = dagger.internal.DoubleCheck.provider(new InstanceProvider());
  }
}
