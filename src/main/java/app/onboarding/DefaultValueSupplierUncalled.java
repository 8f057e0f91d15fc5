// Modes 0 and 1 of DefaultValueSupplier, which no current caller builds: they read static fields of
// permission activities the tree lacks, so their bodies were moved here as they were (kept excluded).
package app.onboarding;

import com.samsung.android.game.dalrovel.solradex.activity.DiscordRequestPermissionActivity;
import com.samsung.android.game.dalrovel.solradex.activity.RuntimePermissionActivity;

import kotlin.Lazy;

final class DefaultValueSupplierUncalled {
    static Object invoke(int mode) {
        switch (mode) {
            case 0: {
                // Reading the static field forces its class to initialize first. The returned
                // value is built here, not taken from that field.
                Lazy permissions = DiscordRequestPermissionActivity.REQUIRED_PERMISSIONS;
                return new String[]{"com.discord.permission.CONNECT"};
            }
            case 1: {
                Lazy requestCode = RuntimePermissionActivity.REQUEST_CODE;
                return 3523;
            }
            default:
                throw new IllegalArgumentException("mode " + mode);
        }
    }
}
