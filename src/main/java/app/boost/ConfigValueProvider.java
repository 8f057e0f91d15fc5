/*
 * Returns one of many fixed values or device lookups through the no-argument Function0 interface,
 * with the value chosen by an integer kind that is fixed at construction. One class can therefore
 * back many lazily computed values. Each invoke call works its value out again, with no caching
 * here: it builds a fresh Handler, array or Material object, or asks FeatureFlags or CscConfig
 * again. Any kind with no case label falls to the default branch, which reads a boolean feature
 * flag.
 */
package app.boost;

import app.device.CscConfig;
import app.device.FeatureFlags;
import kotlin.Lazy;
import androidx.compose.material3.tokens.TypographyTokens;

import android.os.Handler;
import android.os.Looper;

/**
 * Implements the raw Function0 type, so callers receive an Object and must cast it to whatever
 * their kind returns. Casting to the wrong type fails with ClassCastException at the call site,
 * not here.
 */
public final class ConfigValueProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch that invoke takes. It is final and set once, so an instance always
     * produces the same kind of value.
     */
    public final int kind;

    /**
     * Any int is accepted here. Values with no matching case are not rejected; invoke sends them
     * to the default branch.
     */
    public ConfigValueProvider(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The default label sits before case 7, but Java matches cases by value, not by position.
        // So default applies only to kinds with no label of their own, such as -1 or 29.
        switch (this.kind) {
            case 0:
                return "SettingsObserver";
            case 1: {
                Lazy logTag = SharedPrefs.logTag;
                return "SharedPreferencesUtil";
            }
            case 2:
                // A new Handler bound to the main thread's Looper is built on every call, so work
                // posted through it runs on the UI thread. Two invocations never share one
                // Handler.
                return new Handler(Looper.getMainLooper());
            case 3:
                return "cloudgamepadinfo";
            case 4:
                return "gamepadinfo";
            case 5:
                return "alternative";
            case 6:
                // A new four-element array is returned each time, so a caller may modify it
                // without affecting later calls.
                return new String[]{"category", "item", "data1", "data2"};
            default:
                // Reached for every kind that has no label of its own, so an unknown kind yields
                // this flag's value instead of failing.
                return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_SOLTEZO_ONBOARDING_POPUP");
            case 7:
                // Seventeen rows of four strings: fifteen start with the string returned for kind
                // 4, and two with the string for kind 5. On those last two rows the third and
                // fourth fields are empty strings.
                return new String[][]{
                        {
                                "gamepadinfo", "com.gamepass.samsung", "45E", "B0C"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "45E", "B13"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "45E", "2FD"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "45E", "B0C"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "45E", "B0A"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "45E", "2EA"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "45E", "2E3"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "45E", "B00"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "24C6", "891A"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "24C6", "891B"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "24C6", "891D"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "27F8", "BBF"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "1532", "705"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "20D6", "891A"
                        },
                        {
                                "gamepadinfo", "com.gamepass.samsung", "2DC8", "6002"
                        },
                        {
                                "alternative", "com.gamepass", "", ""
                        },
                        {
                                "alternative", "com.gamepass.onestore", "", ""
                        }
                };
            case 8:
                // material3's default colour scheme (lightColorScheme() from its light tokens).
                return MaterialDefaults.lightColors();
            case 9:
                return Boolean.TRUE;
            case 10:
                return Boolean.FALSE;
            case 11:
                return androidx.compose.material3.MotionScheme.Companion.standard$material3();
            case 12:
                // A Shapes instance built with no arguments, so every shape slot takes its
                // constructor default.
                return new androidx.compose.material3.Shapes();
            case 13:
                return MaterialDefaults.rippleConfiguration();
            case 14:
                return MaterialDefaults.zeroDp();
            case 15:
                return androidx.compose.material3.tokens.TypographyTokensKt.getDefaultTextStyle();
            case 16: {
                // Reads the fifteen material3 typography tokens in display, headline, title, body
                // and label order, each from large to small. This matches the order of the
                // Typography constructor's parameters.
                androidx.compose.ui.text.TextStyle first = TypographyTokens.INSTANCE.getDisplayLarge();
                androidx.compose.ui.text.TextStyle second = TypographyTokens.INSTANCE.getDisplayMedium();
                androidx.compose.ui.text.TextStyle third = TypographyTokens.INSTANCE.getDisplaySmall();
                androidx.compose.ui.text.TextStyle fourth = TypographyTokens.INSTANCE.getHeadlineLarge();
                androidx.compose.ui.text.TextStyle fifth = TypographyTokens.INSTANCE.getHeadlineMedium();
                androidx.compose.ui.text.TextStyle sixth = TypographyTokens.INSTANCE.getHeadlineSmall();
                androidx.compose.ui.text.TextStyle sev = TypographyTokens.INSTANCE.getTitleLarge();
                androidx.compose.ui.text.TextStyle eight = TypographyTokens.INSTANCE.getTitleMedium();
                androidx.compose.ui.text.TextStyle nine = TypographyTokens.INSTANCE.getTitleSmall();
                androidx.compose.ui.text.TextStyle ten = TypographyTokens.INSTANCE.getBodyLarge();
                androidx.compose.ui.text.TextStyle a = TypographyTokens.INSTANCE.getBodyMedium();
                androidx.compose.ui.text.TextStyle b = TypographyTokens.INSTANCE.getBodySmall();
                androidx.compose.ui.text.TextStyle c = TypographyTokens.INSTANCE.getLabelLarge();
                androidx.compose.ui.text.TextStyle d = TypographyTokens.INSTANCE.getLabelMedium();
                androidx.compose.ui.text.TextStyle e = TypographyTokens.INSTANCE.getLabelSmall();

                // The thirty arguments are the fifteen styles passed twice. The second set of
                // fifteen slots therefore receives exactly the same style objects as the first,
                // and no style in it differs from its counterpart.
                androidx.compose.material3.Typography bundle = new androidx.compose.material3.Typography(
                    first, second, third, fourth, fifth, sixth, sev, eight,
                    nine, ten, a, b, c, d, e,
                    first, second, third, fourth, fifth, sixth, sev, eight,
                    nine, ten, a, b, c, d, e);
                return bundle;
            }
            case 17:
                return CscConfig.getCscFeature();
            case 18:
                return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY");
            case 19: {
                Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
                // Passes an empty string as the second argument to getStringFeature, alongside the
                // category key.
                return FeatureFlags.getStringFeature("SEC_FLOATING_FEATURE_COMMON_CONFIG_SEP_CATEGORY", "");
            }
            case 20:
                return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP");
            case 21: {
                Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
                return FeatureFlags.getIntFeature("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_FRAME_SPLIT_COUNT", 0);
            }
            case 22: {
                Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
                return FeatureFlags.getIntFeature("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE", 0);
            }
            case 23: {
                Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
                return FeatureFlags.getIntFeature("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_DEFAULT_REFRESH_RATE", 0);
            }
            case 24: {
                Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
                // Unlike the neighbouring int lookups, which pass 0 as the second argument, this
                // one passes 30 and case 25 passes 180000. Primitive results are boxed, because
                // invoke returns Object.
                return FeatureFlags.getIntFeature("SEC_FLOATING_FEATURE_GRAPHICS_CONFIG_SOLTEZO_MORE_HEAT", 30);
            }
            case 25: {
                Lazy dalroVelEnabled = FeatureFlags.dalroVelEnabled;
                return FeatureFlags.getIntFeature("SEC_FLOATING_FEATURE_GRAPHICS_CONFIG_SOLTEZO_SUICIDE_INTERVAL_MS", 180000);
            }
            case 26:
                return FeatureFlags.getFeature();
            case 27:
                return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_SCREEN_RECORDER");
            case 28:
                return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_COMMON_SUPPORT_CONVENTIONAL_MODE");
        }
    }
}
