/*
 * Constructs panel presenters and view models on demand: kind picks between two switch tables, and
 * caseId picks the entry within the chosen table. With kind 0, case 0 reads its owner as a
 * FeatureComponent, while cases 1 and 2 build MainPanelPresenterFactory or
 * EditIgniteMainPanelPresenter from the singleton providers. Any other kind casts the owner to
 * ActionKeys for its saved state handle and builds one of eleven view models. Every call
 * constructs a new object except kind 0, case 0; caching, as in FeatureComponent, comes from
 * DoubleCheck wrappers around these providers.
 */
package app.component;

import app.melnevo.ControlPanelViewModel;
import app.melnevo.ControlPanelViewModel2;
import app.boost.AppInfoProvider;
import app.customization.CustomizationGamesSource;
import app.device.DeviceEnvironments;
import app.device.GameManagerWrapper;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.device.SaLogger;
import app.device.SepPlatformStatus;
import app.floatingmenu2.IgnitePresenter;
import app.panel.MainPanelPresenterFactory;
import app.bridavio.event.BridaVioEventManager;
import app.ignite.panel.EditIgniteMainPanelPresenter;
import app.navigationbar.FloatingWindowHelper;
import app.navigationbar.MultiWindowHelper;
import app.navigationbar.ScreenRecordingHelper;
import app.settings.FeatureStore;
import app.settings.GpuControlViewModel;
import app.settings.OnBoardingPerformanceViewModel;
import app.settings.PerformanceSettingViewModel;
import app.settings.ReorderToolsViewModel;
import app.settings.SelectedPopupAppsViewModel;
import app.settings.SettingCustomizationsGamesViewModel;
import app.settings.SettingDefaultRefreshRateViewModel;
import app.settings.SettingEditOrderPopupAppsViewModel;
import app.settings.UtilityViewModel;
import app.usecase.RepositoryUseCase;



// kind 0 serves the feature component's bindings, any other kind the view model bindings
public final class SwitchingProvider implements dagger.internal.Provider {
    /**
     * The application-wide providers that every case reads.
     */
    public final SingletonComponent singletons;
    /**
     * The component that created this provider. Its required type depends on kind:
     * FeatureComponent for kind 0, case 0, and ActionKeys for any kind other than 0.
     */
    public final dagger.hilt.internal.GeneratedComponent owner;
    /**
     * The entry within the table selected by kind; valid values are 0 to 2 for kind 0 and 0 to 10
     * otherwise.
     */
    public final int caseId;

    /**
     * The last argument is stored as kind, so new SwitchingProvider(s, this, 1, 0) means kind 0,
     * case 1, which is the MainPanelPresenterFactory.
     */
    public SwitchingProvider(SingletonComponent singletons, dagger.hilt.internal.GeneratedComponent owner, int caseId, int id) {
      this.singletons = singletons;
      this.owner = owner;
      this.caseId = caseId;
      this.kind = id;
    }

    public final int kind;

    /**
     * Only dispatches; the table is split into two methods, one per owner type.
     */
    @Override
    public final Object get() {
      // Only kind 0 is tested, so every other value, not just 1, falls through to the view model
      // table.
      switch (kind) {
        case 0:
          return get_0();
        default:
          return get_1();
      }
    }
    
  private Object get_0() {
    {
      Object result;
      switch (caseId) {
        // This returns whatever factoryProvider supplies, so FeatureComponent's stateProvider
        // (case 0) yields a MainPanelPresenterFactory too, not a separate type.
        case 0: {
          // The cast to FeatureComponent throws a ClassCastException if a kind 0, case 0 provider
          // is owned by any other component.
          result = (MainPanelPresenterFactory) (
              (FeatureComponent) owner).factoryProvider.get();
          break;
        }
        case 1: {
          SingletonComponent singletons = this.singletons;
          // Seven singleton providers feed the factory. The presenter in case 2 takes five of the
          // same ones, all except GuiFeatures and DeviceEnvironments.
          result = new MainPanelPresenterFactory(
              (DalroVelContext) singletons.bridaVioContextProvider.get(),
              (GuiFeatures) singletons.bridaVioStatusProvider.get(),
              (DeviceEnvironments) singletons.deviceEnvironmentsProvider.get(),
              (BridaVioEventManager) singletons.bridaVioEventManagerProvider.get(),
              (FloatingWindowHelper) singletons.floatingWindowHelperProvider.get(),
              (IgnitePresenter) singletons.ignitePresenterModelProvider.get(),
              (AppInfoProvider) singletons.resourceProviderProvider.get());
          break;
        }
        case 2: {
          SingletonComponent singletons = this.singletons;
          result = new EditIgniteMainPanelPresenter(
              (DalroVelContext) singletons.bridaVioContextProvider.get(),
              (BridaVioEventManager) singletons.bridaVioEventManagerProvider.get(),
              (FloatingWindowHelper) singletons.floatingWindowHelperProvider.get(),
              (IgnitePresenter) singletons.ignitePresenterModelProvider.get(),
              (AppInfoProvider) singletons.resourceProviderProvider.get());
          break;
        }
        // An unknown case number in either table fails with an AssertionError carrying the caseId.
        default: throw new AssertionError(caseId);
      }
      return result;
    }
  }

  private Object get_1() {
    {
      Object result;
      // The cast happens before the switch, so if the owner is not an ActionKeys, even an unknown
      // caseId fails here first with a ClassCastException.
      ActionKeys actionKeys = (ActionKeys) owner;
      SingletonComponent singletons = this.singletons;
      switch (caseId) {
        case 0: {
          // Both control panel view models take the saved state handle from ActionKeys plus the
          // RemoteRepository.
          result = new ControlPanelViewModel(
              actionKeys.savedStateHandle,
              (RemoteRepository) singletons.remoteRepositoryProvider.get());
          break;
        }
        case 1: {
          result = new ControlPanelViewModel2(
              actionKeys.savedStateHandle,
              (RemoteRepository) singletons.remoteRepositoryProvider.get());
          break;
        }
        case 2: {
          DeviceEnvironments deviceEnvironments = (DeviceEnvironments) singletons.deviceEnvironmentsProvider.get();
          RemoteRepository remoteRepository = (RemoteRepository) singletons.remoteRepositoryProvider.get();
          // Dispatchers.getDefault() is null-checked before the view model receives it, and cases
          // 4 and 10 use the same call.
          kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
          dagger.internal.Preconditions.checkNotNullFromProvides(ioDispatcher);
          result = new GpuControlViewModel(
              deviceEnvironments,
              remoteRepository,
              ioDispatcher);
          break;
        }
        case 3: {
          RemoteRepository remoteRepository = (RemoteRepository) singletons.remoteRepositoryProvider.get();
          LocalRepository localRepository = (LocalRepository) singletons.localRepositoryProvider.get();
          GameManagerWrapper gameManager = (GameManagerWrapper) singletons.semGameManagerServiceProvider.get();
          DeviceEnvironments deviceEnvironments = (DeviceEnvironments) singletons.deviceEnvironmentsProvider.get();
          // The arguments are fetched in one order and passed in another: the constructor takes
          // the environment first, then the local repository, the remote repository and the game
          // manager.
          result = new OnBoardingPerformanceViewModel(
              deviceEnvironments,
              localRepository,
              remoteRepository,
              gameManager);
          break;
        }
        case 4: {
          RepositoryUseCase useCase = new RepositoryUseCase(
              1,
              (RemoteRepository) singletons.remoteRepositoryProvider.get());
          // The use case and the games source are created fresh for each view model, while the
          // RemoteRepository they both take comes from the shared provider, which is read twice.
          CustomizationGamesSource gamesSource = new CustomizationGamesSource(
              dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule),
              (RemoteRepository) singletons.remoteRepositoryProvider.get());
          kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
          dagger.internal.Preconditions.checkNotNullFromProvides(ioDispatcher);
          result = new SettingCustomizationsGamesViewModel(
              useCase, 
              gamesSource,
              ioDispatcher);
          break;
        }
        case 5: {
          // The refresh rate settings need only the game manager and environment providers.
          result = new SettingDefaultRefreshRateViewModel(
              (GameManagerWrapper) singletons.semGameManagerServiceProvider.get(),
              (DeviceEnvironments) singletons.deviceEnvironmentsProvider.get());
          break;
        }
        case 6: {
          // Cases 6 and 7 take the same two providers, the local repository and the multi-window
          // helper, in the same order.
          result = new SettingEditOrderPopupAppsViewModel(
              (LocalRepository) singletons.localRepositoryProvider.get(),
              (MultiWindowHelper) singletons.multiWindowHelperProvider.get());
          break;
        }
        case 7: {
          result = new SelectedPopupAppsViewModel(
              (LocalRepository) singletons.localRepositoryProvider.get(),
              (MultiWindowHelper) singletons.multiWindowHelperProvider.get());
          break;
        }
        case 8: {
          LocalRepository localRepository = (LocalRepository) singletons.localRepositoryProvider.get();
          RemoteRepository remoteRepository = (RemoteRepository) singletons.remoteRepositoryProvider.get();
          DeviceEnvironments deviceEnvironments = (DeviceEnvironments) singletons.deviceEnvironmentsProvider.get();
          GameManagerWrapper gameManager = (GameManagerWrapper) singletons.semGameManagerServiceProvider.get();
          // Uses the same constructor shape as case 3: environment, local repository, remote
          // repository, game manager.
          result = new PerformanceSettingViewModel(
              deviceEnvironments,
              localRepository,
              remoteRepository,
              gameManager);
          break;
        }
        case 9: {
          // Reads the SaLogger provider, so the logger is built by the singleton provider rather
          // than here.
          result = new ReorderToolsViewModel(
              (LocalRepository) singletons.localRepositoryProvider.get(),
              (FeatureStore) singletons.featureStoreProvider.get(),
              (SaLogger) singletons.saLoggerProvider.get());
          break;
        }
        case 10: {
          Object companion = UtilityViewModel.Companion;
          DeviceEnvironments deviceEnvironments = (DeviceEnvironments) singletons.deviceEnvironmentsProvider.get();
          SepPlatformStatus platformStatus = (SepPlatformStatus) singletons.platformStatusManagerProvider.get();
          LocalRepository localRepository = (LocalRepository) singletons.localRepositoryProvider.get();
          ScreenRecordingHelper screenRecordingHelper = (ScreenRecordingHelper) singletons.screenRecordingHelperProvider.get();
          kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
          dagger.internal.Preconditions.checkNotNullFromProvides(ioDispatcher);
          result = new UtilityViewModel(
              deviceEnvironments,
              platformStatus,
              localRepository,
              screenRecordingHelper,
              ioDispatcher);
          break;
        }
        default: throw new AssertionError(caseId);
      }
      return result;
    }
  }
}
