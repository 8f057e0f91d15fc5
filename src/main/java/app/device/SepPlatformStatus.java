/*
 * Decides once whether the device runs a SEP platform and of which type. It uses the
 * FeatureFlags.activityCounterTag string, or system features when that tag is empty. It then
 * answers version checks against sem.BuildVersionSem.SEM_PLATFORM_INT. Version strings map to the
 * major number times 10000 plus the minor digit times 100, so "14.5" is 140500. Both checks throw
 * IllegalStateException when isAvailable is false.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.log.GameLog;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public final class SepPlatformStatus {
    /**
     * Static and mutable: isAtLeastVersion121 may add entries, and the map is shared by every
     * instance.
     */
    public static final LinkedHashMap versionMap;
    public final boolean isAvailable;
    /**
     * 0, 1 or 2 for the three recognised tags, 0 or 1 from feature detection, and -1 whenever
     * isAvailable is false.
     */
    public final int platformType;

    static {
        kotlin.Pair[] pairArr = new kotlin.Pair[13];
        Integer valueOf = 110000;
        pairArr[0] = new kotlin.Pair("11", valueOf);
        pairArr[1] = new kotlin.Pair("11.0", valueOf);
        Integer valueOf2 = 110100;
        pairArr[2] = new kotlin.Pair("11.1", valueOf2);
        Integer valueOf3 = 110500;
        pairArr[3] = new kotlin.Pair("11.5", valueOf3);
        Integer valueOf4 = 120000;
        pairArr[4] = new kotlin.Pair("12", valueOf4);
        pairArr[5] = new kotlin.Pair("12.0", valueOf4);
        Integer valueOf5 = 120100;
        pairArr[6] = new kotlin.Pair("12.1", valueOf5);
        Integer valueOf6 = 130000;
        pairArr[7] = new kotlin.Pair("13", valueOf6);
        Integer valueOf7 = 140000;
        pairArr[8] = new kotlin.Pair("14", valueOf7);
        Integer valueOf8 = 140500;
        pairArr[9] = new kotlin.Pair("14.5", valueOf8);
        Integer valueOf9 = 150000;
        pairArr[10] = new kotlin.Pair("15", valueOf9);
        Integer valueOf10 = 160000;
        pairArr[11] = new kotlin.Pair("16", valueOf10);
        Integer valueOf11 = 170000;
        pairArr[12] = new kotlin.Pair("17", valueOf11);
        versionMap = kotlin.collections.MapsKt.linkedMapOf(pairArr);
    }

    public SepPlatformStatus(Context context) {
        kotlin.Lazy lazy = FeatureFlags.dalroVelEnabled;
        String str = (String) FeatureFlags.activityCounterTag.getValue();
        // The hash comparisons followed by equals act as a string switch. equals decides the
        // branch, so a different string with the same hash falls to the unavailable case.
        int hashCode = str.hashCode();
        if (hashCode != 0) {
            if (hashCode != 1300805615) {
                if (hashCode != 1660794125) {
                    if (hashCode == 1772749136 && str.equals("sep_lite_new")) {
                        this.isAvailable = true;
                        this.platformType = 2;
                    } else {
                        this.isAvailable = false;
                        this.platformType = -1;
                    }
                } else if (str.equals("sep_basic")) {
                    this.isAvailable = true;
                    this.platformType = 0;
                } else {
                    this.isAvailable = false;
                    this.platformType = -1;
                }
            } else if (str.equals("sep_lite")) {
                this.isAvailable = true;
                this.platformType = 1;
            } else {
                this.isAvailable = false;
                this.platformType = -1;
            }
        } else if (str.equals("")) {
            // No configured platform: detect it from the system features
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile")) {
                this.platformType = 0;
                this.isAvailable = true;
            } else if (packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
                this.platformType = 1;
                this.isAvailable = true;
            } else {
                this.platformType = -1;
                this.isAvailable = false;
            }
        } else {
            this.isAvailable = false;
            this.platformType = -1;
        }
        GameLog.infoWithTagDirect("PlatformStatusManager", "init: SEP isAvailable: " + this.isAvailable + ", platform-type: " + this.platformType);
    }

    /**
     * Compares the platform integer with the entry for "12.1", which is 120100, so 120000 fails
     * while 120100 or 140000 passes. If the entry were absent, it would be rebuilt as 12 × 10000
     * plus 0.1 × 1000, again 120100, and stored.
     */
    public final boolean isAtLeastVersion121() {
        if (!this.isAvailable) {
            throw new IllegalStateException("Sep not supported device.");
        }
        int i = sem.BuildVersionSem.SEM_PLATFORM_INT;
        LinkedHashMap linkedHashMap = versionMap;
        Integer num = (Integer) linkedHashMap.get("12.1");
        if (num == null) {
            BigDecimal bigDecimal = new BigDecimal("12.1");
            BigDecimal subtract = bigDecimal.subtract(new BigDecimal(bigDecimal.intValue()));
            int intValue = bigDecimal.intValue() * 10000;
            num = Integer.valueOf(subtract.multiply(new BigDecimal(1000)).intValue() + intValue);
            linkedHashMap.put("12.1", num);
        }
        return i >= num.intValue();
    }

    public final boolean isSepVersion(String info) {
        if (this.isAvailable) {
            // Only the major part is compared: platform 140500 divided by 10000 is 14, so "14"
            // matches. intValueExact throws ArithmeticException for a fractional string such as
            // "14.5", and a non-numeric string throws NumberFormatException.
            return sem.BuildVersionSem.SEM_PLATFORM_INT / 10000 == new BigDecimal(info).intValueExact();
        }
        throw new IllegalStateException("Sep not supported device.");
    }
}
