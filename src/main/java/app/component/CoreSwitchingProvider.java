/*
 * Builds the application-wide objects, one kind per provider instance: caseId, fixed at
 * construction, selects which constructor get() runs. Each case gathers its arguments from the
 * application context and from the provider fields of SingletonComponent, so asking for one object
 * pulls its dependencies through their own providers first. For example, DeviceEnvironments first
 * reads the event manager, condition manager and device info providers. Every call to get()
 * constructs a new object, so any sharing depends on how SingletonComponent wraps these providers.
 */
package app.component;

import app.boost.AppInfoProvider;

import app.device.DatabaseManager;
import app.device.DeviceConditionManager;
import app.device.DeviceEnvironments;
import app.device.DeviceInfo;
import app.device.EncryptionHelper;
import app.device.GameManagerWrapper;
import app.device.DalroVelContext;
import app.device.GosQuery;
import app.device.GuiFeatures;
import app.device.LocaleHelper;
import app.device.LocalRepository;
import app.device.ManualRoutinesManager;
import app.device.PrefsManager;
import app.device.RemoteRepository;
import app.device.SaLogger;
import app.device.SepPlatformStatus;
import app.device.SettingsReader;
import app.device.UriContentReader;

import app.domain.GosQueryContract;



import app.bridavio.event.BridaVioEventBus;
import app.bridavio.event.BridaVioEventManager;

import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.IgnitePresenter;

import app.navigationbar.FloatingWindowHelper;
import app.navigationbar.MemoryHelper;
import app.navigationbar.MultiWindowHelper;
import app.navigationbar.NavigationBarIconHelper;
import app.navigationbar.NotificationHelper;
import app.navigationbar.ScreenRecordingHelper;
import app.navigationbar.StatusBarHelper;

import app.settings.ConfigurationChangeDetectors;
import app.settings.FeatureStore;
import app.settings.PerformanceLoadMonitor;

import app.status.GameListHolder;

import android.content.Context;

import com.samsung.android.game.dalrovel.data.GOSBindingManager;

// singleton components
public final class CoreSwitchingProvider implements dagger.internal.Provider {
	/**
	 * The source of the application context module and of every provider a case reads.
	 */
	public final SingletonComponent singletons;
	/**
	 * Selects the object get() builds; the valid values are 0 through 34.
	 */
	public final int caseId;

	public CoreSwitchingProvider(SingletonComponent singletons, int caseId) {
		this.singletons = singletons;
		this.caseId = caseId;
	}

	@Override
	public final Object get() {
		// Each branch casts provider results to concrete types, so a provider field pointing at
		// the wrong caseId fails with a ClassCastException at the first get() that reads it.
		switch (caseId) {
		case 0: {
			// The three storage helpers are fetched before the repository exists, so a failure in
			// any of them aborts this case before a LocalRepository is built.
			PrefsManager prefsManager = (PrefsManager) singletons.sharedPrefsManagerProvider.get();
			EncryptionHelper encryptionHelper = (EncryptionHelper) singletons.securedPreferencesManagerProvider.get();
			DatabaseManager databaseManager = (DatabaseManager) singletons.databaseManagerProvider.get();
			kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
			// LocalRepository takes the IO dispatcher before the default dispatcher, so keep that
			// order in the constructor call.
			kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
			// checkNotNullFromProvides throws a NullPointerException if the dispatcher is null,
			// rather than passing null into the constructor.
			dagger.internal.Preconditions.checkNotNullFromProvides(defaultDispatcher);
			kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
			dagger.internal.Preconditions.checkNotNullFromProvides(ioDispatcher);
			return new LocalRepository(
					prefsManager,
					encryptionHelper,
					databaseManager,
					ioDispatcher,
					defaultDispatcher);
		}
		case 1: {
			// Cases 1, 2, 3, 5, 7, 8, 9, 17 and 24 take only the application context from
			// applicationContextModule.
			return new PrefsManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 2: {
			return new EncryptionHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 3: {
			return new DatabaseManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 4: {
			// RemoteRepository needs five collaborators plus the IO dispatcher. The query object
			// is taken as the GosQueryContract interface, so whatever gosQueryProvider yields must
			// implement it.
			Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule);
			GOSBindingManager manager = (GOSBindingManager) singletons.gosBindingManagerProvider.get();
			GosQueryContract gosQuery = (GosQueryContract) singletons.gosQueryProvider.get();
			SettingsReader settingsReader = (SettingsReader) singletons.settingsDbManagerProvider.get();
			UriContentReader uriContentReader = (UriContentReader) singletons.uriContentManagerProvider.get();
			ManualRoutinesManager manualRoutinesManager = (ManualRoutinesManager) singletons.manualRoutinesManagerProvider.get();
			// This is the same null check as in case 0, but only the IO dispatcher is passed here.
			kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
			dagger.internal.Preconditions.checkNotNullFromProvides(ioDispatcher);
			return new RemoteRepository(
					context,
					manager,
					gosQuery,
					settingsReader,
					uriContentReader,
					manualRoutinesManager,
					ioDispatcher);
		}
		case 5: {
			return new GOSBindingManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 6: {
			// Wraps the binding manager from its provider rather than creating a second one.
			return new GosQuery((GOSBindingManager) singletons.gosBindingManagerProvider.get());
		}
		case 7: {
			return new SettingsReader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 8: {
			return new UriContentReader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 9: {
			return new ManualRoutinesManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 10: {
			// Takes DalroVelContext and DeviceEnvironments side by side, and the DalroVelContext
			// of case 11 is itself built from a DeviceEnvironments.
			return new MultiWindowHelper(
					dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule),
					(DalroVelContext) singletons.bridaVioContextProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get());
		}
		case 11: {
			return new DalroVelContext(
					dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get(),
					(SepPlatformStatus) singletons.platformStatusManagerProvider.get());
		}
		case 12: {
			// The objects built by cases 15 and 16 each read the RemoteRepository provider. When
			// those providers are wired to them, building DeviceEnvironments also requires a
			// RemoteRepository.
			return new DeviceEnvironments(
					dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule),
					(BridaVioEventManager) singletons.bridaVioEventManagerProvider.get(),
					(DeviceConditionManager) singletons.deviceConditionManagerProvider.get(),
					(DeviceInfo) singletons.deviceInfoManagerProvider.get());
		}
		case 13: {
			// The event manager wraps the bus from eventBusProvider, and case 14 builds a bus with
			// no arguments.
			return new BridaVioEventManager((BridaVioEventBus) singletons.eventBusProvider.get());
		}
		case 14: {
			return new BridaVioEventBus();
		}
		case 15: {
			return new DeviceConditionManager(
					dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule),
					(RemoteRepository) singletons.remoteRepositoryProvider.get());
		}
        case 16: {
            return new DeviceInfo((RemoteRepository) singletons.remoteRepositoryProvider.get());
        }
		case 17: {
			return new SepPlatformStatus(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 18: {
			dagger.hilt.android.internal.modules.ApplicationContextModule contextModule = singletons.applicationContextModule;
			return new GameManagerWrapper();
		}
		case 19: {
			// FeatureStore has the widest fan-in here, with twelve providers: both repositories,
			// the environment, DalroVelContext, GuiFeatures, the event manager, and the status
			// bar, navigation bar, multi-window, screen recording, memory and notification
			// helpers.
			return new FeatureStore(
					(LocalRepository) singletons.localRepositoryProvider.get(),
					(RemoteRepository) singletons.remoteRepositoryProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get(),
					(StatusBarHelper) singletons.semStatusBarManagerControllerProvider.get(),
					(NavigationBarIconHelper) singletons.navigationBarIconHelperProvider.get(),
					(DalroVelContext) singletons.bridaVioContextProvider.get(),
					(GuiFeatures) singletons.bridaVioStatusProvider.get(),
					(BridaVioEventManager) singletons.bridaVioEventManagerProvider.get(),
					(MultiWindowHelper) singletons.multiWindowHelperProvider.get(),
					(ScreenRecordingHelper) singletons.screenRecordingHelperProvider.get(),
					(MemoryHelper) singletons.memoryHelperProvider.get(),
					(NotificationHelper) singletons.notificationHelperProvider.get());
		}
		case 20: {
			// This is one of several cases that read the RemoteRepository provider directly;
			// others include 15, 16, 23 and 28.
			return new StatusBarHelper(
					dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule),
					(RemoteRepository) singletons.remoteRepositoryProvider.get());
		}
		case 21: {
			// NavigationBarIconHelper reads the status bar helper provider, and FeatureStore reads
			// both of them, so building a FeatureStore reaches that provider twice.
			return new NavigationBarIconHelper(
					(DalroVelContext) singletons.bridaVioContextProvider.get(),
					(GuiFeatures) singletons.bridaVioStatusProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get(),
					(LocalRepository) singletons.localRepositoryProvider.get(),
					(StatusBarHelper) singletons.semStatusBarManagerControllerProvider.get());
		}
		case 22: {
			// GuiFeatures and cases 14, 18 and 34 pass no constructor arguments.
			return new GuiFeatures();
		}
		case 23: {
			return new ScreenRecordingHelper(
					(DalroVelContext) singletons.bridaVioContextProvider.get(),
					(GuiFeatures) singletons.bridaVioStatusProvider.get(),
					(RemoteRepository) singletons.remoteRepositoryProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get());
		}
		case 24: {
			return new MemoryHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule));
		}
		case 25: {
			// Combines the context, environment, event manager and local repository, and
			// FeatureStore receives the result as its last argument.
			return new NotificationHelper(
					(DalroVelContext) singletons.bridaVioContextProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get(),
					(BridaVioEventManager) singletons.bridaVioEventManagerProvider.get(),
					(LocalRepository) singletons.localRepositoryProvider.get());
		}
		case 26: {
			// The GosQuery passed here is constructed inline from the binding manager, so SaLogger
			// gets its own GosQuery rather than the object gosQueryProvider returns.
			return new SaLogger(
					dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule),
					(PrefsManager) singletons.sharedPrefsManagerProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get(),
					(GameManagerWrapper) singletons.semGameManagerServiceProvider.get(),
					new GosQuery((GOSBindingManager) singletons.gosBindingManagerProvider.get()));
		}
		case 27: {
			return new ConfigurationChangeDetectors(
					(DalroVelContext) singletons.bridaVioContextProvider.get(),
					(BridaVioEventManager) singletons.bridaVioEventManagerProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get());
		}
		case 28: {
			return new PerformanceLoadMonitor(
					dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletons.applicationContextModule),
					(RemoteRepository) singletons.remoteRepositoryProvider.get());
		}
		case 29: {
			return new FloatingWindowHelper((DalroVelContext) singletons.bridaVioContextProvider.get());
		}
		case 30: {
			// Reads the FeatureStore provider directly, and the GameListHolder built by case 31 is
			// constructed from a FeatureStore too.
			return new FloatingPresenterModel(
					(DalroVelContext) singletons.bridaVioContextProvider.get(),
					(GuiFeatures) singletons.bridaVioStatusProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get(),
					(LocalRepository) singletons.localRepositoryProvider.get(),
					(RemoteRepository) singletons.remoteRepositoryProvider.get(),
					(MultiWindowHelper) singletons.multiWindowHelperProvider.get(),
					(FeatureStore) singletons.featureStoreProvider.get(),
					(GameListHolder) singletons.featureStatusProviderProvider.get());
		}
		case 31: {
			// Each get() here first obtains a FeatureStore, which may mean resolving its twelve
			// dependencies.
			return new GameListHolder((FeatureStore) singletons.featureStoreProvider.get());
		}
		case 32: {
			// IgnitePresenter combines both repositories, the game list holder, the multi-window
			// helper and the environment.
			return new IgnitePresenter(
					(LocalRepository) singletons.localRepositoryProvider.get(),
					(RemoteRepository) singletons.remoteRepositoryProvider.get(),
					(GameListHolder) singletons.featureStatusProviderProvider.get(),
					(MultiWindowHelper) singletons.multiWindowHelperProvider.get(),
					(DeviceEnvironments) singletons.deviceEnvironmentsProvider.get());
		}
		case 33: {
			return new AppInfoProvider((DalroVelContext) singletons.bridaVioContextProvider.get());
		}
		case 34: {
			return new LocaleHelper();
		}
		// Cases 0 through 34 are defined. Any other caseId is a wiring error and throws when get()
		// runs.
		default:
				// The AssertionError carries the bad caseId as its message.
				throw new AssertionError(caseId);
		}
	}
}
