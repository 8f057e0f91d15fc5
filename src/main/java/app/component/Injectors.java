package app.component;

/**
 * The per-screen and per-service injector interfaces that the components implement; a screen or
 * service casts its component to its own one before it reads the singletons.
 */
public final class Injectors {
    private Injectors() {
    }

    // activities and fragments: AppComponent
    public interface CustomizationsGamesInjector { }
    public interface CustomizeEachGameInjector { }
    public interface DefaultFrameRateInjector { }
    public interface EditOrderPopupAppsInjector { }
    public interface EditSelectPopupAppsInjector { }
    public interface OnBoardingPerformanceSettingInjector { }
    public interface PelleLorGameListInjector { }
    public interface PelleLorPanelInjector { }
    public interface ReorderToolsInjector { }
    public interface SolteZoMainInjector { }
    public interface SolteZoPlusInjector { }
    public interface FrameRateFragmentInjector { }

    // services: FeatureComponent
    public interface BigDataServiceInjector { }
    public interface ExternalRequestHandleServiceInjector { }
    public interface ManualRoutinesServiceInjector { }
    public interface RoutineActionServiceInjector { }
}
