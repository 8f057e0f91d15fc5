package app.boost;

import app.device.CscConfig;
import app.device.FeatureFlags;
import kotlin.Lazy;

import android.os.Handler;
import android.os.Looper;

/**
 * Returns one value per kind number. Arrays, handlers and other objects are created anew on every
 * call.
 */
public final class ConfigValueProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ConfigValueProvider(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The default label sits before case 7, but matching does not depend on order. Kinds 0 to
        // 28 all have cases, so only values outside that range get the onboarding-popup flag.
        switch (this.kind) {
            case 0:
                return "SettingsObserver";
            case 1: {
                Lazy logTag = SharedPrefs.logTag;
                return "SharedPreferencesUtil";
            }
            case 2:
                // Each call creates another Handler bound to the main thread's looper.
                return new Handler(Looper.getMainLooper());
            case 3:
                return "cloudgamepadinfo";
            case 4:
                return "gamepadinfo";
            case 5:
                return "alternative";
            case 6:
                // These are four column names. Each row of kind 7 has four entries in this order,
                // and its first entry is one of the category strings of kinds 4 and 5.
                return new String[]{"category", "item", "data1", "data2"};
            default:
                return FeatureFlags.getBooleanFeature("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_SOLTEZO_ONBOARDING_POPUP");
            case 7:
                // Every row must keep exactly four entries. "alternative" rows leave the last two
                // empty.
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
            case 8: {
                long z = P.a_2.z;
                long j = P.a_2.j;
                long A = P.a_2.A;
                long k = P.a_2.k;
                long e = P.a_2.e;
                long E = P.a_2.E;
                long n = P.a_2.n;
                long F = P.a_2.F;
                long o = P.a_2.o;
                long R = P.a_2.R;
                long t = P.a_2.t;
                long S = P.a_2.S;
                long u = P.a_2.u;
                long a = P.a_2.a;
                long g = P.a_2.g;
                long I = P.a_2.I;
                long r = P.a_2.r;
                long Q = P.a_2.Q;
                long s = P.a_2.s;
                long f = P.a_2.f;
                long d = P.a_2.d;
                long b = P.a_2.b;
                long h = P.a_2.h;
                long c = P.a_2.c;
                long i = P.a_2.i;
                long x = P.a_2.x;
                long y = P.a_2.y;
                long D = P.a_2.D;
                long J = P.a_2.J;
                long K = P.a_2.K;
                long L = P.a_2.L;
                long M = P.a_2.M;
                long N = P.a_2.N;
                long O = P.a_2.O;
                long P3 = P.a_2.P_3;
                long B = P.a_2.B;
                long C = P.a_2.C;
                long l = P.a_2.l;
                long m = P.a_2.m;
                long G = P.a_2.G;
                long H = P.a_2.H;
                long p = P.a_2.p;
                long q = P.a_2.q;
                long T = P.a_2.T;
                long U = P.a_2.U;
                long v = P.a_2.v;
                long w = P.a_2.w;
                // The constructor is positional and every argument is a long, so a swapped or
                // misplaced value compiles without any error.
                return new N.a_2(
                    z, j, A, k, e, E, n, F, o,
                    R, t, S, u, a, g, I, r, Q, s, z,
                    f, d, b, h, c, i, x, y, D, J, P3,
                    K, L, M, N, O, B, C, l, m,
                    G, H, p, q, T, U, v, w);
            }
            case 9:
                return Boolean.TRUE;
            case 10:
                return Boolean.FALSE;
            case 11:
                return N.n_2.a;
            case 12:
                return new N.o_2();
            case 13:
                return new N.t_2();
            case 14:
                return new T0.f_2(0);
            case 15:
                return P.g_2.a;
            case 16: {
                androidx.compose.ui.text.TextStyle first = P.f_2.d;
                androidx.compose.ui.text.TextStyle second = P.f_2.e;
                androidx.compose.ui.text.TextStyle third = P.f_2.f;
                androidx.compose.ui.text.TextStyle fourth = P.f_2.g;
                androidx.compose.ui.text.TextStyle fifth = P.f_2.h;
                androidx.compose.ui.text.TextStyle sixth = P.f_2.i;
                androidx.compose.ui.text.TextStyle sev = P.f_2.m;
                androidx.compose.ui.text.TextStyle eight = P.f_2.n;
                androidx.compose.ui.text.TextStyle nine = P.f_2.o;
                androidx.compose.ui.text.TextStyle ten = P.f_2.a;
                androidx.compose.ui.text.TextStyle a = P.f_2.b;
                androidx.compose.ui.text.TextStyle b = P.f_2.c;
                androidx.compose.ui.text.TextStyle c = P.f_2.j;
                androidx.compose.ui.text.TextStyle d = P.f_2.k;
                androidx.compose.ui.text.TextStyle e = P.f_2.l;

                // The same fifteen values are passed twice in identical order. All of them share
                // one type, so a reordering compiles without any error.
                N.A_2 bundle = new N.A_2(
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
