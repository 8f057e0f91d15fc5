/*
 * Thirty-five primary provider fields map one-to-one to case ids 0 through 34. Each is a
 * CoreSwitchingProvider wrapped by DoubleCheck, which builds its object on the first get and
 * returns that same object afterwards. The eleven second-name fields hold the very same Provider
 * objects as a primary field, so either name yields one shared instance. The constructor assigns
 * every field and passes the component itself to each switching provider, which decides what its
 * id builds.
 */
package app.component;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The application-wide component: one provider per singleton binding, each built by
 * CoreSwitchingProvider and kept as one instance. Some bindings are read under a second name.
 */
public final class SingletonComponent implements dagger.hilt.internal.GeneratedComponent {
    public final ApplicationContextModule applicationContextModule;
    public final Provider localRepositoryProvider;
    public final Provider sharedPrefsManagerProvider;
    public final Provider securedPreferencesManagerProvider;
    public final Provider databaseManagerProvider;
    public final Provider remoteRepositoryProvider;
    public final Provider gosBindingManagerProvider;
    public final Provider gosQueryProvider;
    public final Provider settingsDbManagerProvider;
    public final Provider uriContentManagerProvider;
    public final Provider manualRoutinesManagerProvider;
    public final Provider multiWindowHelperProvider;
    /**
     * The three alias fields dalroVelContextProvider, contextProvider and this one all end up as a
     * single provider; a get on any of them returns the same object.
     */
    public final Provider bridaVioContextProvider;
    public final Provider deviceEnvironmentsProvider;
    public final Provider bridaVioEventManagerProvider;
    public final Provider eventBusProvider;
    public final Provider deviceConditionManagerProvider;
    public final Provider deviceInfoManagerProvider;
    public final Provider platformStatusManagerProvider;
    public final Provider semGameManagerServiceProvider;
    public final Provider featureStoreProvider;
    public final Provider semStatusBarManagerControllerProvider;
    public final Provider navigationBarIconHelperProvider;
    public final Provider bridaVioStatusProvider;
    public final Provider screenRecordingHelperProvider;
    public final Provider memoryHelperProvider;
    public final Provider notificationHelperProvider;
    public final Provider saLoggerProvider;
    public final Provider configurationChangeDetectorsProvider;
    public final Provider performanceLoadMonitorProvider;
    public final Provider floatingWindowHelperProvider;
    public final Provider floatingPresenterModelProvider;
    public final Provider featureStatusProviderProvider;
    public final Provider ignitePresenterModelProvider;
    public final Provider resourceProviderProvider;
    public final Provider localeHelperProvider;
    // second names the callers use for the same bindings
    public final Provider dalroVelContextProvider;
    public final Provider contextProvider;
    public final Provider eventManagerProvider;
    public final Provider hpEventMgrProvider;
    public final Provider guiFeaturesProvider;
    public final Provider hpStatusProvider;
    public final Provider platformStatusProvider;
    public final Provider deviceInfoProvider;
    public final Provider deviceConditionProvider;
    public final Provider settingsManagerProvider;
    public final Provider igPresenterModelProvider;

    /**
     * Each CoreSwitchingProvider is handed this component while it is still only partly built.
     * DoubleCheck does not build anything until get is called, so no provider here should be read
     * before this constructor returns. Otherwise, a field assigned later in the list would still
     * be null.
     */
    public SingletonComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // The case id is the only thing that ties a field to what it builds, so renumbering or
        // swapping these ids changes the object each field yields.
        localRepositoryProvider = provider(0);
        sharedPrefsManagerProvider = provider(1);
        securedPreferencesManagerProvider = provider(2);
        databaseManagerProvider = provider(3);
        remoteRepositoryProvider = provider(4);
        gosBindingManagerProvider = provider(5);
        gosQueryProvider = provider(6);
        settingsDbManagerProvider = provider(7);
        uriContentManagerProvider = provider(8);
        manualRoutinesManagerProvider = provider(9);
        multiWindowHelperProvider = provider(10);
        bridaVioContextProvider = provider(11);
        deviceEnvironmentsProvider = provider(12);
        bridaVioEventManagerProvider = provider(13);
        eventBusProvider = provider(14);
        deviceConditionManagerProvider = provider(15);
        deviceInfoManagerProvider = provider(16);
        platformStatusManagerProvider = provider(17);
        semGameManagerServiceProvider = provider(18);
        featureStoreProvider = provider(19);
        semStatusBarManagerControllerProvider = provider(20);
        navigationBarIconHelperProvider = provider(21);
        bridaVioStatusProvider = provider(22);
        screenRecordingHelperProvider = provider(23);
        memoryHelperProvider = provider(24);
        notificationHelperProvider = provider(25);
        saLoggerProvider = provider(26);
        configurationChangeDetectorsProvider = provider(27);
        performanceLoadMonitorProvider = provider(28);
        floatingWindowHelperProvider = provider(29);
        floatingPresenterModelProvider = provider(30);
        featureStatusProviderProvider = provider(31);
        ignitePresenterModelProvider = provider(32);
        resourceProviderProvider = provider(33);
        localeHelperProvider = provider(34);
        // The aliases must come after the primary fields because they copy them; moved above, they
        // would copy null. Each alias is the same provider object as its primary, for example
        // contextProvider.get() and bridaVioContextProvider.get() give one instance.
        dalroVelContextProvider = bridaVioContextProvider;
        contextProvider = bridaVioContextProvider;
        eventManagerProvider = bridaVioEventManagerProvider;
        hpEventMgrProvider = bridaVioEventManagerProvider;
        guiFeaturesProvider = bridaVioStatusProvider;
        hpStatusProvider = bridaVioStatusProvider;
        platformStatusProvider = platformStatusManagerProvider;
        deviceInfoProvider = deviceInfoManagerProvider;
        deviceConditionProvider = deviceConditionManagerProvider;
        // The settings manager name reads case 0, the same binding as localRepositoryProvider.
        settingsManagerProvider = localRepositoryProvider;
        igPresenterModelProvider = ignitePresenterModelProvider;
    }

    /**
     * Each call builds a new CoreSwitchingProvider and DoubleCheck pair. Calling it twice with one
     * id would therefore give two separate cached instances, which is why the constructor calls it
     * exactly once per id.
     */
    private Provider provider(int caseId) {
        return DoubleCheck.provider(new CoreSwitchingProvider(this, caseId));
    }
}
