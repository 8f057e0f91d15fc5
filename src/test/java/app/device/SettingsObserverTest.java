/*
 * Checks that SettingsObserver, on a change, reads its key again through SettingsReader from the
 * system settings scope and hands the value to its callback, which here collects it into seen.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsObserverTest {
    @Test
    public void aChangeRereadsTheKeyFromItsTableAndHandsItOn() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> seen = new ArrayList<>();
        SettingsObserver observer = new SettingsObserver(value -> {
            seen.add(value);
            return Unit.INSTANCE;
        }, new SettingsReader(context), SystemSettingsScope.INSTANCE, "screen_brightness_mode", new Handler(Looper.getMainLooper()), 0);
        Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 1);
        // onChange is called directly rather than through a content notification; the value
        // written as the int 1 reaches the callback as the string "1".
        observer.onChange(false);
        assertEquals(List.of("1"), seen);
    }
}
