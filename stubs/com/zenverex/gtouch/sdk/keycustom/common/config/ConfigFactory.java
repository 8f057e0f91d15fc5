/* Stand-in for the SDK's per-model setting pages (the pages of each controller model are not in the tree). It
 * behaves as a controller with nothing to set: the configuration it gives has no tabs and no pages. */
package com.zenverex.gtouch.sdk.keycustom.common.config;

import android.content.Context;

import com.zenverex.gtouch.device.bluetooth.model.DeviceConnectStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.sdk.keycustom.common.view.SettingView;

import java.util.ArrayList;

public class ConfigFactory {
    public static SettingConfig create(Context context, DeviceConnectStatusInfo connectInfo, DeviceStatusInfo statusInfo) {
        return new SettingConfig() {
            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public int[] getTabTitles() {
                return new int[0];
            }

            @Override
            public int[] getTabIcons() {
                return new int[0];
            }

            @Override
            public ArrayList<SettingView> getSettingViews() {
                return new ArrayList<>();
            }
        };
    }
}
