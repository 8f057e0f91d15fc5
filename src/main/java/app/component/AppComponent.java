package app.component;

import app.appbar.Bounds;
import app.pellelor.PelleLorEvents;
import app.pellelor.PelleLorListener;
import app.game.setting.BasePreferenceController;
import app.border.DefaultAppsHelper;
import app.dalrovel.flow.FloatingShortcutCheck;
import app.dalrovel.flow.FlowListener;
import app.dalrovel.flow.FlowObserver;
import app.dalrovel.flow.PackageNamesContinuation;
import app.onboarding.OnboardingListener;
import app.screens.ScreenEntryPoint;
import app.screens.ScreenInjector;
import gamemode.ui.GameModeListener;

import java.util.Collections;
import java.util.Map;

/**
 * Joins the singleton and activity-scoped components so this one object can serve every listener,
 * injector and entry-point interface it declares.
 */
public final class AppComponent implements 
    OnboardingListener, 
    BasePreferenceController, 
    FlowListener, 
    FlowObserver, 
    DefaultAppsHelper, 
    PackageNamesContinuation, 
    FloatingShortcutCheck, 
    GameModeListener, 
    ScreenInjector, 
    ScreenEntryPoint, 
    PelleLorListener, 
    PelleLorEvents, 
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, 
    P6.g_2,
    dagger.hilt.internal.GeneratedComponent {
  public final AppComponent self = this;

  public final SingletonComponent singletons;

  public final ScopedComponent activityComponent;

  public AppComponent(SingletonComponent singletons, ScopedComponent activityComponent) {
    this.singletons = singletons;
    this.activityComponent = activityComponent;
  }

  /**
   * Builds a new map and result on every call. All eleven keys map to TRUE, and the map is wrapped
   * unmodifiable so nothing downstream can add or drop an entry.
   */
  public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    Map contributions = new java.util.LinkedHashMap();
    contributions.put("N5.f", Boolean.TRUE);
    contributions.put("N5.q", Boolean.TRUE);
    contributions.put("T4.M", Boolean.TRUE);
    contributions.put("T4.S", Boolean.TRUE);
    contributions.put("T4.h0", Boolean.TRUE);
    contributions.put("T4.i0", Boolean.TRUE);
    contributions.put("T4.j0", Boolean.TRUE);
    contributions.put("T4.m0", Boolean.TRUE);
    contributions.put("T4.q0", Boolean.TRUE);
    contributions.put("T4.r0", Boolean.TRUE);
    contributions.put("T4.t0", Boolean.TRUE);
    // With eleven puts above, the map is never empty here. The EMPTY_MAP branch only applies if
    // every put is removed.
    Map map = contributions.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(contributions);
    final Map keyFactory =
        dagger.internal.LazyClassKeyMap.of(map);
    final Bounds bounds = new Bounds(singletons, 3, activityComponent);
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyFactory, bounds);
  }
}
