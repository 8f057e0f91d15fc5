/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: its firmware version comparison:
 * versions are compared part by part as dotted numbers. */
package com.zenverex.gtouch.sdk.ota.utils;

import com.zenverex.gtouch.device.bluetooth.model.FirmwareInfo;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;

import java.util.List;

public class VersionUtil {
    /** Above 0 when v1 is newer than v2, 0 when equal, below 0 when older. */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static boolean isNewVersion(String deviceName, String serverVersion, String currentVersion) {
        return compareVersion(serverVersion, currentVersion) > 0;
    }

    public static boolean needUpgrade(String deviceName, String currentVersion, String serverVersion, boolean force,
                                      List<FirmwareInfo> firmwareInfoList, List<GameSirersionsState.FirmwareDataBean> manifest) {
        return compareVersion(serverVersion, currentVersion) > 0;
    }
}
