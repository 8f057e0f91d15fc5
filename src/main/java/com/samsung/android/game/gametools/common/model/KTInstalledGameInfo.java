/*
 * Pairs an installed package's PackageInfo with an installer name and APN life time strings, all
 * three public fields defaulting to empty. The package name and uid are read from the PackageInfo
 * on demand.
 */
package com.samsung.android.game.gametools.common.model;

import android.content.pm.PackageInfo;

public class KTInstalledGameInfo {
    PackageInfo mPackageInfo = null;
    public String installerName = "";
    public String apnLifeTimeFrom = "";
    public String apnLifeTimeTo = "";

    public KTInstalledGameInfo(PackageInfo packageinfo) {
        mPackageInfo = packageinfo;
    }

    /**
     * Gives {package,uid,installer,from,to}, with null and 0 for the first two when no PackageInfo
     * was given.
     */
    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append(getPackageName()).append(",");
        temp.append(getUID()).append(",");
        temp.append(installerName).append(",");
        temp.append(apnLifeTimeFrom).append(",");
        temp.append(apnLifeTimeTo);
        temp.append("}");
        return temp.toString();
    }

    public String getPackageName() {
        return (mPackageInfo != null) ? mPackageInfo.packageName : null;
    }

    public int getUID() {
        return (mPackageInfo != null) ? mPackageInfo.applicationInfo.uid : 0;
    }
}
