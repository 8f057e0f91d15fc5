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
        // Each selector here reads the model's own state field that the
        // model's flow of the same index stands for (0 modeFlow ... 7 monitorDataFlow, 10
        // layoutFlow), 8 and 9 (lazies the model never names) the next two. Nothing reads these
        // flows yet. Any other value, negative included, falls through to the feature order.
        switch (selector) {
            case 0:
                return model.modeState;
            case 1:
                return model.touchLockState;
            case 2:
                return model.getTouchProtectionState();
            case 3:
                return model.getMenuVisibilityState();
            case 4:
                return model.performanceState;
            case 5:
                return model.menuPositionState;
            case 6:
                return model.pageState;
            case 7:
                return model.monitorData;
            case 8:
                return model.batteryLiveData;
            case 9:
                return model.popUpAppList;
            case 10:
                return model.layoutState;
            default:
                return model.featureOrderFlow;
        }
    }
}
