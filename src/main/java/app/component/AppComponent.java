/*
 * Serves as the activity-level component: it joins the application-wide SingletonComponent with
 * the retained ScopedComponent that built it, and it implements the activity, fragment and feature
 * injector interfaces. Its builders hand out child components. Retained builds create a new
 * ScopedComponent, service builds create a new FeatureComponent, and fragment builds return this
 * same object, so fragments reuse the activity graph. The view model factory is built from the
 * keys in ActionKeys.VIEW_MODELS together with a ViewModelCBuilder over the same singletons.
 */
package app.component;

import app.mainhome.BridaVioEntryInjector;
import app.mainhome.BridaVioMainInjector;
import app.device.DeviceEnvironments;
import com.samsung.android.game.dalrovel.setting.PanelSettingRepository;
import com.samsung.android.game.dalrovel.setting.SolteZoSettingSearchProvider;

import java.util.Collections;
import java.util.Map;

public final class AppComponent implements 
    BridaVioEntryInjector, 
    BridaVioMainInjector, 
    Injectors.CustomizationsGamesInjector, 
    Injectors.CustomizeEachGameInjector, 
    Injectors.DefaultFrameRateInjector, 
    Injectors.EditOrderPopupAppsInjector, 
    Injectors.EditSelectPopupAppsInjector, 
    Injectors.OnBoardingPerformanceSettingInjector, 
    Injectors.PelleLorGameListInjector, 
    Injectors.PelleLorPanelInjector, 
    Injectors.ReorderToolsInjector, 
    Injectors.SolteZoMainInjector, 
    Injectors.SolteZoPlusInjector, 
    Injectors.FrameRateFragmentInjector, 
    app.dalrovel.flow.GeneratedComponent, 
    dagger.hilt.android.components.ActivityComponent, 
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, 
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, 
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, 
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, 
    dagger.hilt.android.components.FragmentComponent, 
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, 
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, 
    SolteZoSettingSearchProvider.SearchProviderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
  /**
   * Lets the anonymous builders below return the enclosing component, because inside them a bare
   * this would be the builder.
   */
  public final AppComponent self = this;

  /**
   * The application-wide graph; every provider read in this class, such as the DeviceEnvironments
   * provider, comes from it.
   */
  public final SingletonComponent singletons;

  /**
   * The retained component this instance was built from; ScopedComponent passes itself when it
   * builds one.
   */
  public final ScopedComponent activityComponent;

  public AppComponent(SingletonComponent singletons, ScopedComponent activityComponent) {
    this.singletons = singletons;
    this.activityComponent = activityComponent;
  }

  /** Each activity's retained component shares the singletons. */
  @Override
  public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
        // The holder is ignored, and returning the builder keeps the call chainable before
        // build().
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityRetainedComponent build() {
        // Each build() yields a fresh ScopedComponent, and with it a separate retained lifecycle.
        return new ScopedComponent(singletons);
      }
    };
  }

  /** A fragment is served by its activity's component, which holds the fragment injectors too. */
  @Override
  public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        // The fragment is not recorded, since build() does not depend on it.
        return this;
      }

      @Override
      public dagger.hilt.android.components.FragmentComponent build() {
        // No new object is made here, so two fragments of one activity get the same component
        // instance.
        return self;
      }
    };
  }

  /** No module disables the fragment context fix, so Hilt keeps its default. */
  @Override
  public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /** Each service's component shares the singletons. */
  @Override
  public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
      @Override
      public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
        // The service instance is not kept, and build() ignores which service asked.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ServiceComponent build() {
        // A new FeatureComponent is made per build, so its cached presenter providers belong to
        // one service component and are not shared between services.
        return new FeatureComponent(singletons);
      }
    };
  }

  /** Settings search reads the panel settings through this entry point. */
  @Override
  public final PanelSettingRepository settingRepository() {
    // Returns a new repository on every call, wrapping whatever DeviceEnvironments the singleton
    // provider returns; a caller that needs one instance must keep it.
    return new PanelSettingRepository((DeviceEnvironments) singletons.deviceEnvironmentsProvider.get());
  }

  public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // LinkedHashMap keeps the keys in ActionKeys.VIEW_MODELS order, and a repeated key collapses
    // into one entry with the value TRUE.
    Map contributions = new java.util.LinkedHashMap();
    for (String viewModel : ActionKeys.VIEW_MODELS) {
      contributions.put(viewModel, Boolean.TRUE);
    }
    // With the eleven view models above, the map is never empty here. The EMPTY_MAP branch only
    // applies if every view model is removed.
    Map map = contributions.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(contributions);
    final Map keyFactory =
        dagger.internal.LazyClassKeyMap.of(map);
    // The unmodifiable key map and a new ViewModelCBuilder over the same singletons are the two
    // inputs of the returned factory, and a new factory is built on every call.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyFactory, new ViewModelCBuilder(singletons));
  }
}
