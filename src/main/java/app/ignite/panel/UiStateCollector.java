/*
 * Two shared collectors that only log UI state. UI_STATE, kind 0, logs the shortcut bar gravity of
 * each MainUIState, and SHORTCUT_STATE, kind 1, logs the package, orientation and gravity of each
 * UiState. Neither changes any view or state, and emit always returns Unit without suspending.
 */
package app.ignite.panel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.log.GameLog;
import app.log.LogUtil;
import app.floatingmenu2.MainUIState;
import app.floatingmenu2.Orientation;
import app.floatingmenu2.UiState;

public final class UiStateCollector implements FlowCollector {
    public static final UiStateCollector SHORTCUT_STATE;
    public static final UiStateCollector UI_STATE = new UiStateCollector(0);
    public final int kind;

    static {
        UiStateCollector uiStateCollector = new UiStateCollector(1);
        SHORTCUT_STATE = uiStateCollector;
    }

    public UiStateCollector(int i) {
        this.kind = i;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                LogUtil.logWithValue("uiState: collect: ", ((MainUIState) obj).shortcutBarGravity, "IgniteMainPanelPresenter");
                return unit;
            }
            default: {
                // Every kind other than 0 takes this branch, so the value must be a UiState or the
                // cast throws ClassCastException.
                uiState = (UiState) obj;
                String str = uiState.pkgName;
                Orientation orientation = uiState.orientation;
                int i2 = uiState.shortcutBarGravity;
                GameLog.debugWithTag("NewShortcutBarPresenter", "stateUi: collect: current pkgName: " + str + ", orientation: " + orientation + ", shortcut bar gravity: " + i2 + ":");
            }
        }
        return unit;
    }
}
