package app.component;

import app.feature.FeatureEntryPoint;
import app.feature.FeatureInjector;
import app.solradex.FloatingActionListener;
import app.solradex.FloatingEventListener;
import app.solradex.FloatingLayoutListener;
import app.solradex.FloatingPresenterListener;
import app.solradex.FloatingStateListener;
import app.solradex.FloatingVisibilityListener;
import app.panel.PanelEntryPoint;
import app.panel.PanelInjector;

public final class FeatureComponent implements 
    FeatureInjector, 
    FeatureEntryPoint,
    FloatingStateListener,
    FloatingActionListener,
    FloatingEventListener,
    FloatingLayoutListener,
    FloatingVisibilityListener,
    FloatingPresenterListener,
    PanelInjector,
    PanelEntryPoint,
    R6.a_2 {

  public final SingletonComponent singletons;

  public final S6.d_2 factoryProvider;
  public final S6.d_2 stateProvider;
  public final S6.d_2 eventProvider;

  public FeatureComponent(SingletonComponent singletons) {
    this.singletons = singletons;
    // Each provider is constructed with this FeatureComponent as owner and kind 0. Their caseIds
    // are 1, 0 and 2.
    this.factoryProvider = S6.a_2.a(new SwitchingProvider(singletons, this, 1, 0));
    this.stateProvider = S6.a_2.a(new SwitchingProvider(singletons, this, 0, 0));
    this.eventProvider = S6.a_2.a(new SwitchingProvider(singletons, this, 2, 0));
  }
}
