/*
 * Serves as the per-service component: it implements four service injector interfaces and exposes
 * three cached providers built from SwitchingProvider with kind 0. factoryProvider and
 * stateProvider both yield the same MainPanelPresenterFactory, while eventProvider yields an
 * EditIgniteMainPanelPresenter. The three remaining fields are aliases for the singletons and for
 * two of those providers.
 */
package app.component;

public final class FeatureComponent implements 
    Injectors.BigDataServiceInjector,
    Injectors.ExternalRequestHandleServiceInjector,
    Injectors.ManualRoutinesServiceInjector,
    Injectors.RoutineActionServiceInjector,
    dagger.hilt.android.components.ServiceComponent,
    dagger.hilt.internal.GeneratedComponent {

  public final SingletonComponent singletons;

  public final dagger.internal.Provider factoryProvider;
  public final dagger.internal.Provider stateProvider;
  public final dagger.internal.Provider eventProvider;
  // the names the injected services read
  public final SingletonComponent appComponent;
  public final dagger.internal.Provider editMainPanelHelperProvider;
  public final dagger.internal.Provider igniteEditMainPanelPresenterProvider;

  public FeatureComponent(SingletonComponent singletons) {
    this.singletons = singletons;
    // DoubleCheck builds each value once per FeatureComponent and returns that same object
    // afterwards.
    this.factoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletons, this, 1, 0));
    this.stateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletons, this, 0, 0));
    this.eventProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletons, this, 2, 0));
    this.appComponent = singletons;
    this.editMainPanelHelperProvider = factoryProvider;
    this.igniteEditMainPanelPresenterProvider = eventProvider;
  }
}
