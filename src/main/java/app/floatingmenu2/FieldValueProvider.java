package app.floatingmenu2;

/**
 * Reads one state field of the owning model, chosen by the selector fixed at construction.
 */
public final class FieldValueProvider implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final FloatingPresenterModel owner;

    public FieldValueProvider(FloatingPresenterModel model, int selector) {
        this.selector = selector;
        this.owner = model;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        FloatingPresenterModel model = this.owner;
        // Selectors 0-6 and 10 read featureSettings, 7-9 read appConfig; any other value, negative
        // included, falls through to menuState.
        switch (selector) {
            case 0:
                return model.featureSettings.toolsState;
            case 1:
                return model.featureSettings.statusState;
            case 2:
                return model.featureSettings.shortcutState;
            case 3:
                return model.featureSettings.popupState;
            case 4:
                return model.featureSettings.routineState;
            case 5:
                return model.featureSettings.healthState;
            case 6:
                return model.featureSettings.settingsState;
            case 7:
                return model.appConfig.configState;
            case 8:
                return model.appConfig.themeState;
            case 9:
                return model.appConfig.layoutState;
            case 10:
                return model.featureSettings.panelState;
            default:
                return model.featureSettings.menuState;
        }
    }
}
