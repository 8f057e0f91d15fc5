/*
 * Single-argument function whose behaviour is chosen by its kind code, bundling unrelated
 * callbacks. They cover turning a Sequence into its iterator, identity and null tests, a Compose
 * semantics flag, and reducers that rebuild GameListState or PanelState from an Orbit
 * IntentContext. Others run SQLite reads, deletes and counts over three tables, pick a
 * CoroutineDispatcher out of a context element, or log responses and errors. Every branch runs
 * inside one try block whose catch rethrows the original Throwable through sneakyThrow, so checked
 * exceptions such as JSONException leave invoke unwrapped.
 */
package app.iterate;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.melnevo.ApSetting;
import app.melnevo.GameListState;
import app.melnevo.PanelState;
import app.database.FeatureOrderEntity;
import app.database.FloatingMenuItemEntity;
import app.database.PopupAppsPackage;
import app.log.GameLog;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import org.orbitmvi.orbit.syntax.IntentContext;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ResultHandler implements Function1 {

    /**
     * Set once at construction; values 0 to 28 have their own branch, and every other value,
     * including negatives, falls to the default error logger.
     */
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            boolean matches;
            int kind = this.kind;
            // Shared return value for the branches that act only through side effects.
            Unit unit = Unit.INSTANCE;
            // Stays 0 when a COUNT query yields no row, so counts default to zero.
            int count = 0;
            switch (kind) {
                case 0:
                    Sequence it = (Sequence) value;
                    Intrinsics.checkNotNull(it, "it");
                    return it.iterator();
                case 1:
                    return value;
                case 2:
                    // True exactly when the argument is null; no cast is made, so any type is
                    // accepted.
                    matches = value == null;
                    return Boolean.valueOf(matches);
                case 3:
                    SemanticsPropertyReceiver observe = (SemanticsPropertyReceiver) value;
                    // Marks the receiver's semantics node as a container.
                    SemanticsPropertiesKt.setContainer(observe, true);
                    return unit;
                case 4:
                    // The new state keeps the current package list and sets the second argument to
                    // true; a null list throws before the new state is built.
                    List packageList = ((GameListState) ((IntentContext) value).getState()).packageList;
                    Intrinsics.checkNotNull(packageList, "packageList");
                    return new GameListState(packageList, true);
                case 5:
                    PanelState panelState = (PanelState) ((IntentContext) value).getState();
                    // Returns a new PanelState built from the current one through copy.
                    return PanelState.copy(panelState, true, false, false, null, null, false, false, false, null, false, 0, false, 0, null, null, null, 65534);
                case 6:
                    PanelState panelState2 = (PanelState) ((IntentContext) value).getState();
                    // Unlike kind 5, every boolean argument is false, and an ApSetting copy of the
                    // current draft is passed in.
                    return PanelState.copy(panelState2, false, false, false, null, null, false, false, false, null, false, 0, false, 0, null, ApSetting.copy(panelState2.draft, false, 0, 0, 0, 0, 31), null, 16379);
                case 7:
                    PanelState panelState3 = (PanelState) ((IntentContext) value).getState();
                    // Same shape as kind 5, but the second boolean argument is true instead of the
                    // first.
                    return PanelState.copy(panelState3, false, true, false, null, null, false, false, false, null, false, 0, false, 0, null, null, null, 65533);
                case 8:
                    PanelState panelState4 = (PanelState) ((IntentContext) value).getState();
                    // Passes an ApSetting copy of the committed setting, in a different argument
                    // slot from the draft copy in kind 6.
                    return PanelState.copy(panelState4, false, false, false, null, null, false, false, false, null, false, 0, false, 0, ApSetting.copy(panelState4.committed, false, 0, 0, 0, 0, 31), null, null, 24569);
                case 9:
                    // Reads every feature_order row into a FeatureOrderEntity, in the order SQLite
                    // returns them; a missing column makes getColumnIndexOrThrow throw before any
                    // row is read.
                    SQLiteStatement this_query = ((SQLiteConnection) value).prepare("SELECT * FROM feature_order");
                    try {
                        int keyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(this_query, "featureKey");
                        int orderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(this_query, "orderIndex");
                        ArrayList result = new ArrayList();
                        while (this_query.step()) {
                            // A NULL key stays null rather than calling getText; orderIndex is
                            // read as a long and narrowed to int, so values outside the int range
                            // wrap.
                            String string = this_query.isNull(keyColumn) ? null : this_query.getText(keyColumn);
                            result.add(new FeatureOrderEntity(string, (int) this_query.getLong(orderColumn)));
                        }
                        return result;
                    } finally {
                        // Closing in finally releases the statement on the return path and on any
                        // exception.
                        this_query.close();
                    }
                case 10:
                    SQLiteStatement query = ((SQLiteConnection) value).prepare("DELETE FROM feature_order");
                    try {
                        // One step runs the DELETE; null is returned because the statement
                        // produces no rows.
                        query.step();
                        return null;
                    } finally {
                        query.close();
                    }
                case 11:
                    SQLiteStatement result2 = ((SQLiteConnection) value).prepare("SELECT COUNT(*) FROM feature_order");
                    try {
                        // COUNT(*) yields a single row in SQLite, and this guard keeps count at 0
                        // if step still returns false.
                        if (result2.step()) {
                            count = (int) result2.getLong(0);
                        }
                        return Integer.valueOf(count);
                    } finally {
                        result2.close();
                    }
                case 12:
                    // Same pattern as kind 10, applied to floating_menu_items.
                    SQLiteStatement this_query2 = ((SQLiteConnection) value).prepare("DELETE FROM floating_menu_items");
                    try {
                        this_query2.step();
                        return null;
                    } finally {
                        this_query2.close();
                    }
                case 13:
                    SQLiteStatement this_query3 = ((SQLiteConnection) value).prepare("SELECT * FROM floating_menu_items");
                    try {
                        int keyNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(this_query3, "keyName");
                        int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(this_query3, "type");
                        int orderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(this_query3, "orderIndex");
                        ArrayList result3 = new ArrayList();
                        while (this_query3.step()) {
                            String string2 = this_query3.isNull(keyNameColumn) ? null : this_query3.getText(keyNameColumn);
                            // Both type and orderIndex are narrowed from long to int; a NULL
                            // keyName stays null.
                            result3.add(new FloatingMenuItemEntity(string2, (int) this_query3.getLong(typeColumn), (int) this_query3.getLong(orderColumn)));
                        }
                        return result3;
                    } finally {
                        this_query3.close();
                    }
                case 14:
                    SQLiteStatement result4 = ((SQLiteConnection) value).prepare("SELECT COUNT(*) FROM floating_menu_items");
                    try {
                        if (result4.step()) {
                            count = (int) result4.getLong(0);
                        }
                        return Integer.valueOf(count);
                    } finally {
                        result4.close();
                    }
                case 15:
                    // Same shape as kind 9 for popup_apps_package, producing PopupAppsPackage
                    // entries.
                    SQLiteStatement this_query4 = ((SQLiteConnection) value).prepare("SELECT * FROM popup_apps_package");
                    try {
                        int packageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(this_query4, "packageName");
                        int orderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(this_query4, "orderIndex");
                        ArrayList result5 = new ArrayList();
                        while (this_query4.step()) {
                            String string3 = this_query4.isNull(packageColumn) ? null : this_query4.getText(packageColumn);
                            result5.add(new PopupAppsPackage(string3, (int) this_query4.getLong(orderColumn)));
                        }
                        return result5;
                    } finally {
                        this_query4.close();
                    }
                case 16:
                    SQLiteStatement query2 = ((SQLiteConnection) value).prepare("DELETE FROM popup_apps_package");
                    try {
                        query2.step();
                        return null;
                    } finally {
                        query2.close();
                    }
                case 17:
                    SQLiteStatement result6 = ((SQLiteConnection) value).prepare("SELECT COUNT(*) FROM popup_apps_package");
                    try {
                        if (result6.step()) {
                            count = (int) result6.getLong(0);
                        }
                        return Integer.valueOf(count);
                    } finally {
                        result6.close();
                    }
                case 18:
                    CoroutineContext.Element element = (CoroutineContext.Element) value;
                    // Returns the element itself when it is a CoroutineDispatcher and null for any
                    // other element.
                    matches = element instanceof CoroutineDispatcher;
                    CoroutineDispatcher found = null;
                    if (matches) {
                        found = (CoroutineDispatcher) element;
                    }
                    return found;
                case 19:
                    // The cast still throws ClassCastException for a non-Integer, but the value is
                    // otherwise ignored.
                    Integer num = (Integer) value;
                    return unit;
                case 20:
                    // Kinds 20 and 21 behave identically, logging the Throwable under the same tag
                    // without the null check that kinds 24 and 25 make.
                    GameLog.errorWithThrowable("CustomizeEachGameViewModel", (Throwable) value);
                    return unit;
                case 21:
                    GameLog.errorWithThrowable("CustomizeEachGameViewModel", (Throwable) value);
                    return unit;
                case 22:
                    // The cast rejects a non-String, but the text itself is not used.
                    String text = (String) value;
                    return unit;
                case 23:
                    String response = (String) value;
                    Intrinsics.checkNotNull(response, "response");
                    // Logs the raw response text; a null response throws before anything is
                    // logged.
                    GameLog.debugWithTag("OnBoardingPerformanceSettingViewModel", "setGamePerformanceMode: COMMAND_SET_GLOBAL_DATA response: ".concat(response));
                    return unit;
                case 24:
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNull(error, "e");
                    GameLog.errorWithThrowable("OnBoardingPerformanceSettingViewModel", error);
                    return unit;
                case 25:
                    Throwable error2 = (Throwable) value;
                    Intrinsics.checkNotNull(error2, "e");
                    GameLog.errorWithThrowable("OnBoardingPerformanceSettingViewModel", error2);
                    return unit;
                case 26:
                    String str = (String) value;
                    Intrinsics.checkNotNull(str, "str");
                    // Malformed JSON makes this constructor throw JSONException, which the outer
                    // catch rethrows unchanged. For example, {"successful":true} logs success,
                    // while {} or {"successful":false} both log the failure line.
                    JSONObject json = new JSONObject(str);
                    // A missing key counts as failure, and a value that getBoolean cannot read as
                    // a boolean, such as 1, throws instead.
                    if (!json.has("successful") || !json.getBoolean("successful")) {
                        GameLog.errorWithTag("PowerSavingWhileTouchProtectionFeature", "lock FPS: unsuccessful.");
                        return unit;
                    }
                    GameLog.infoWithTagDirect("PowerSavingWhileTouchProtectionFeature", "lock FPS: 15");
                    return unit;
                case 27:
                    Throwable throwable = (Throwable) value;
                    Intrinsics.checkNotNull(throwable, "e");
                    GameLog.errorWithThrowable("PowerSavingWhileTouchProtectionFeature", throwable);
                    return unit;
                case 28:
                    String str2 = (String) value;
                    Intrinsics.checkNotNull(str2, "str");
                    JSONObject json2 = new JSONObject(str2);
                    // Same check as kind 26, applied to the unlock response.
                    if (!json2.has("successful") || !json2.getBoolean("successful")) {
                        GameLog.errorWithTag("PowerSavingWhileTouchProtectionFeature", "unlock FPS: unsuccessful.");
                        return unit;
                    }
                    GameLog.infoWithTagDirect("PowerSavingWhileTouchProtectionFeature", "unlock FPS: 100");
                    return unit;
                default:
                    // Handles every kind not listed above; a null Throwable throws before logging.
                    Intrinsics.checkNotNull((Throwable) value, "e");
                    GameLog.errorWithThrowable("PowerSavingWhileTouchProtectionFeature", (Throwable) value);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Written as a throw so the branch needs no return value; sneakyThrow never returns,
            // and the caught Throwable leaves with its original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSON parsing) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so it never fails and the original object is what
        // gets thrown.
        throw (T) thrown;
    }
}
