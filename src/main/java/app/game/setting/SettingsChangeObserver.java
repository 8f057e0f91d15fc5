/*
 * ContentObserver that forwards a settings change to one target chosen by kind. It sets the
 * enabled state of the auto brightness or edge touch controller, unlocks the navigation lock, or
 * sends a signal into a coroutine channel.
 */
package app.game.setting;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.soltezo.feature.NavigationLockManager;
import app.soltezo.feature.AutoBrightnessManager;
import app.log.GameLog;

import kotlinx.coroutines.channels.SendChannel;

import kotlin.Unit;

/**
 * What target must be depends on kind: 0 AutoBrightnessController, 1 EdgeTouchController, 2
 * NavigationLockManager, 3 SendChannel. A mismatch fails with ClassCastException on the first
 * change.
 */
public final class SettingsChangeObserver extends ContentObserver {

    public final int kind;
    public final Object target;

    public SettingsChangeObserver(Object target, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                super.onChange(selfChange);
                AutoBrightnessController valueProvider = (AutoBrightnessController) obj;
                GameLog.debugWithTag(valueProvider.tag, "onChange:");
                AutoBrightnessManager.INSTANCE.getClass();
                Context context = valueProvider.context;
                // A missing brightness mode reads as 0 and disables the row; any nonzero mode
                // enables it.
                valueProvider.setEnabledState(android.provider.Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode", 0) != 0);
                break;
            case 1:
                super.onChange(selfChange);
                EdgeTouchController edgeTouchController = (EdgeTouchController) obj;
                GameLog.debugWithTag(edgeTouchController.tag, "onChange:");
                // The edge touch row is enabled exactly when the controller reports the edge panel
                // as enabled.
                edgeTouchController.setEnabledState(edgeTouchController.isEdgePanelEnabled());
                break;
            case 2:
                ((NavigationLockManager) obj).unlock();
                break;
            default:
                super.onChange(selfChange);
                break;
        }
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            case 3:
                ((SendChannel) this.target).offer(Unit.INSTANCE);
                break;
            default:
                // ContentObserver's default implementation forwards this call to
                // onChange(boolean), which is how kinds 0 to 2 are reached when the system calls
                // the Uri variant.
                super.onChange(selfChange, uri);
                break;
        }
    }
}
