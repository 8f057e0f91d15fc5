/*
 * Writes the negation of each incoming Boolean into the shared MutableLiveData; index 0 also logs
 * the value first.
 */
package app.dalrovel.flow;

import app.log.GameLog;
import app.settings.UtilityViewModel;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SettingMainUpdateCardHandler implements Function1 {

    public final int index;
    public final androidx.lifecycle.MutableLiveData observer;

    public SettingMainUpdateCardHandler(androidx.lifecycle.MutableLiveData observer, int index) {
        this.index = index;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                Boolean visible = (Boolean) obj;
                GameLog.debugWithTag("SettingMainPreferenceFragment", "source: isUpdateCardVisible: " + visible);
                // The negation unboxes the Boolean, so a null value throws NullPointerException;
                // true becomes false and false becomes true. setValue must run on the main thread,
                // as LiveData requires.
                this.observer.setValue(!visible);
                return unit;
            }
            default: {
                Boolean states = (Boolean) obj;
                final int[] value = UtilityViewModel.Companion.getRESOLUTION_SCALES();
                this.observer.setValue(!states);
                return unit;
            }
        }
    }
}
