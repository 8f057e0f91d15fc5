/*
 * Decides once per process whether the device runs SEP and which variant, caching the answer in
 * static fields. It then compares requested platform versions with the device's SEM platform
 * integer. checkAvailable must run before isVersionSupported, which throws if it has not run or if
 * SEP is unavailable. Both methods take the instance's monitor around reads and writes of
 * sepAvailable.
 */
package app.boost;

import android.content.pm.PackageManager;
import android.os.Build;

import app.device.FeatureFlags;
import app.log.GameLog;
import com.samsung.android.game.dalrovel.application.DalroVelApplication;
import kotlin.Pair;
import kotlin.Lazy;
import kotlin.collections.MapsKt;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public final class SepAvailability {

    public static final SepAvailability INSTANCE = new SepAvailability();

    /**
     * Null until checkAvailable runs. Every branch there assigns it, so after that call it is
     * never null again. The two lite flags are only ever set to true.
     */
    public static Boolean sepAvailable;
    public static boolean isSepLite;
    public static boolean isSepLiteNew;

    /**
     * Maps version strings to integers of the form major times 10000 plus minor times 100; for
     * example, "14.5" maps to 140500. isVersionSupported adds unlisted strings to this map as it
     * computes them.
     */
    public static final LinkedHashMap versionMap = MapsKt.linkedMapOf(new Pair[]{
            new Pair("11", 110000),
            new Pair("11.0", 110000),
            new Pair("11.1", 110100),
            new Pair("11.5", 110500),
            new Pair("12", 120000),
            new Pair("12.0", 120000),
            new Pair("12.1", 120100),
            new Pair("13", 130000),
            new Pair("14", 140000),
            new Pair("14.5", 140500),
            new Pair("15", 150000),
            new Pair("16", 160000),
            new Pair("17", 170000)
    });

    public final synchronized boolean checkAvailable(final DalroVelApplication application) {
        GameLog.infoWithTagDirect("Sep", "checkAvailable");
        if (sepAvailable == null) {
            Lazy logTag5 = FeatureFlags.dalroVelEnabled;
            String tag = (String) FeatureFlags.activityCounterTag.getValue();
            // Hash 0 is the empty string's hash. Each case still compares the string with equals,
            // so an unrelated tag that shares a hash ends with sepAvailable false.
            switch (tag.hashCode()) {
                case 0:
                    if (tag.equals("")) {
                        PackageManager packageManager = application.getPackageManager();
                        // An empty tag leaves the decision to the package manager's system
                        // features. The full feature is checked before the lite one, so a device
                        // reporting both is not marked lite.
                        if (packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile")) {
                            sepAvailable = true;
                        } else {
                            if (packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
                                sepAvailable = true;
                                isSepLite = true;
                            } else {
                                sepAvailable = false;
                            }
                        }
                    } else {
                        sepAvailable = false;
                    }
                    break;
                case 1300805615:
                    if (tag.equals("sep_lite")) {
                        sepAvailable = true;
                        isSepLite = true;
                    } else {
                        sepAvailable = false;
                    }
                    break;
                case 1660794125:
                    if (tag.equals("sep_basic")) {
                        sepAvailable = true;
                    } else {
                        sepAvailable = false;
                    }
                    break;
                case 1772749136:
                    if (tag.equals("sep_lite_new")) {
                        sepAvailable = true;
                        isSepLiteNew = true;
                    } else {
                        sepAvailable = false;
                    }
                    break;
                default:
                    sepAvailable = false;
                    break;
            }
        }

        Boolean sepAvailable = SepAvailability.sepAvailable;
        if (sepAvailable == null) {
            // Reachable only if sepAvailable stayed null. sneakyThrow rethrows the checked
            // Exception unwrapped, even though the method declares nothing.
            throw sneakyThrow(new Exception("isSepAvailable null"));
        }
        return sepAvailable;
    }

    public final boolean isVersionSupported(final String version) {
        synchronized (this) {
            Boolean available = sepAvailable;
            if (available == null) {
                throw new IllegalStateException("Sep.checkAvailable first");
            }

            if (!available.equals(true)) {
                throw new IllegalStateException("Sep not supported device");
            }
        }

        int platformInt = sem.BuildVersionSem.SEM_PLATFORM_INT;
        Integer integer = (Integer) versionMap.get(version);
        // Unlisted strings are parsed with BigDecimal as the integer part times 10000 plus the
        // fraction times 1000, truncated. For example, "15.3" gives 150000 + 300 = 150300, and
        // that result is cached. A non-numeric string throws NumberFormatException.
        if (integer == null) {
            BigDecimal bigDecimal1 = new BigDecimal(version);
            BigDecimal bigDecimal2 = bigDecimal1.subtract(
                    new BigDecimal(bigDecimal1.intValue())
            );
            int i = bigDecimal1.intValue() * 10000;
            integer =
                    bigDecimal2.multiply(new BigDecimal(1000)).intValue() + i;
            versionMap.put(version, integer);
        }

        // True when the device's platform integer is at least the requested one. For example,
        // "14.5" (140500) on a device reporting 150000 returns true.
        return platformInt >= integer;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
