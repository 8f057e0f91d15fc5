/*
 * Supplies the values behind many lazy initializers. Each instance keeps an index, and invoke
 * switches on it to return one value: a device check, a system service, a tag or key string, a
 * column array, a Gson instance, a window layout or a cipher parameter. Callers wrap an instance
 * in kotlin.LazyKt.lazy, so each result is computed on the first getValue and then cached by that
 * Lazy. The result is a plain Object, and each caller casts it to the type it expects.
 */
package app.boost;

import android.app.ActivityManager;

import javax.crypto.spec.IvParameterSpec;

import app.device.CscConfig;
import app.device.FeatureFlags;
import app.altanor.AltaNorContext;
import app.intent.DeviceUtils;

public final class ConfigSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;

    public ConfigSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 28 each have a case; any other index, negative ones included, falls to the
        // default and returns the settings tag string.
        int i = this.index;
        boolean z = false;
        switch (i) {
            case 0:
                return DeviceUtils.isTablet();
            case 1:
                return ((Boolean) SettingsKeys.settingsKeyLazy.getValue()).booleanValue();
            case 2:
                kotlin.Lazy lazy = FeatureFlags.dalroVelEnabled;
                String str = (String) FeatureFlags.edgeConfig.getValue();
                // ignoreCase is false, so only the lowercase word blocks it. Example: "xyz" gives
                // true, "a,hideinsettings" gives false, and an empty or whitespace-only config
                // also gives false.
                return (kotlin.text.StringsKt.isBlank(str) || kotlin.text.StringsKt.contains(str, "hideinsettings", false)) ? false : true;
            case 3:
                kotlin.Lazy lazy2 = FeatureFlags.dalroVelEnabled;
                // True only when dalroVelEnabled is set and the CscConfig disable flag is clear.
                return ((Boolean) FeatureFlags.dalroVelEnabled.getValue()).booleanValue() && !CscConfig.disableBixby;
            case 4:
                // DeviceInfo trims and upper-cases deviceName, so it is matched exactly against
                // these upper-case codes.
                return kotlin.collections.ArraysKt.contains(new String[]{"B2Q", "SC-54B", "SCG12", "CAZ"}, DeviceInfo.deviceName);
            case 5:
                AltaNorContext altaNorContext = AltaNorContext.instance;
                return com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getWindowManager(AltaNorContext.instance);
            case 6:
                return "FoldablePackagePolicy";
            case 7:
                return new String[]{"category", "data1", "data2"};
            case 8:
                // A new params object is built on each call; fields not set here keep the builder
                // defaults, such as width and height of -1 and no fit-insets types.
                WindowParamsBuilder windowParamsBuilder = new WindowParamsBuilder();
                windowParamsBuilder.title = "SolteZo Snack Bar";
                windowParamsBuilder.flags = 16778024;
                windowParamsBuilder.extensionFlags = Integer.MIN_VALUE;
                windowParamsBuilder.gravity = 81;
                return new FloatingLayoutParams(windowParamsBuilder);
            case 9:
                return new com.google.gson.Gson();
            case 10:
                kotlin.Lazy lazy3 = InstantPauseSender.logTag;
                return "InstantEventUtil";
            case 11:
                return new ActivityManager.MemoryInfo();
            case 12:
                FreeformHelper freeformHelper = FreeformHelper.INSTANCE;
                return "MultiWindow";
            case 13:
                return !SettingsKeys.settingsName.isEmpty();
            case 14:
                return "dalrovel";
            case 15:
                return "floatingblacklist";
            case 16:
                return new String[]{"category", "item"};
            case 17:
                kotlin.Lazy lazy4 = RuntimePermissionUtils.logTag;
                return "PermissionUtil";
            case 18:
                kotlin.Lazy lazy5 = RuntimePermissionUtils.logTag;
                return "android.permission.RECORD_AUDIO";
            case 19:
                return new String[]{(String) RuntimePermissionUtils.snackBarTagKey.getValue()};
            case 20:
                // Computed from the class, so the tag follows any rename of PrefsCipher.
                return PrefsCipher.class.getSimpleName();
            case 21:
                kotlin.Lazy lazy6 = PrefsCipher.logTag;
                return "utf-8";
            case 22:
                kotlin.Lazy lazy7 = PrefsCipher.logTag;
                return "AES/CBC/PKCS7PADDING";
            case 23:
                kotlin.Lazy lazy8 = PrefsCipher.logTag;
                return "GT_ENCRYPT_V2";
            case 24:
                kotlin.Lazy lazy9 = PrefsCipher.logTag;
                return "secure";
            case 25:
                return new IvParameterSpec(new byte[16]);
            case 26:
                kotlin.Lazy lazy10 = GameManagerUtil.logTag;
                return "GameManager";
            case 27:
                // Creates the manager through GameManagerUtil; wrapped in a Lazy it is made only
                // once.
                return GameManagerUtil.newGameManager();
            case 28:
                kotlin.Lazy lazy11 = GameManagerUtil.logTag;
                // Returns the four-letter string "null", not a null reference.
                return "null";
            default:
                kotlin.Lazy lazy12 = GameSettingsUtil.logTag;
                return "SettingData";
        }
    }
}
