/*
 * For kind 0, run finds one package name for the pad given by GamePadListener.keyA and keyB, from
 * the SCPM policy provider when isPolicyProviderAvailable finds it and otherwise from the
 * InstalledPackageFinder table. With install set it either ends the job or hands the name to
 * UpdateChecker.checkUpdate. With launch set it starts that package or the first installed
 * alternative, unless the foreground app is in the finder's collection. Once a Context is present,
 * every path calls GamePadListener.finishJob except the UpdateChecker hand-off.
 */
package app.boost;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import app.log.LogUtil;
import app.log.GameLog;
import packages.PackageUtil;
import app.perf.DeferredTask;
import app.support.CommonUtils;
import app.ui.style.DeviceUtilsKt;
import app.update.UpdateChecker;
import app.util.ContextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Runs one of two jobs picked by kind: 0 resolves the package for the pad keys held by
 * GamePadListener and installs or launches it; the other kind (NestedScrollView's) is in
 * GamePadInstallTaskLibraryCases.
 */
public final class GamePadInstallTask implements Runnable {
    public final int kind;

    /**
     * Must be a Context for kind 0; a null target makes run return at once without calling
     * finishJob.
     */
    public final Object target;
    /**
     * install is checked first and always returns, so launch only acts when install is false; with
     * both false, run just calls finishJob.
     */
    public final boolean install, launch;

    public GamePadInstallTask(Object target, boolean install, boolean launch, int kind) {
        this.kind = kind;
        this.target = target;
        this.install = install;
        this.launch = launch;
    }

    // Whether the SCPM policy provider exists; the answer is cached after the first lookup.
    private static boolean isPolicyProviderAvailable(Context context) {
        // A null static means the lookup has not run yet.
        Boolean cached = ScpmPolicyLoader.providerAvailable;
        if (cached != null) {
            return cached;
        }
        // resolveContentProvider returns null when no provider holds that authority, which gives
        // false.
        boolean available = context.getPackageManager()
                .resolveContentProvider("com.samsung.android.sm.policy", 0) != null;
        ScpmPolicyLoader.providerAvailable = available;
        return available;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Context context = (Context) target;
                GamePadListener listener = GamePadListener.instanceA;
                if (context == null) return;

                String configPkgName = GamePadListener.keyA;
                String configPkgSim = GamePadListener.keyB;

                // Look up the pad's package in the SCPM policy table, or in the built-in table without the provider.
                InstalledPackageFinder packageFinder = new InstalledPackageFinder(context);
                // The empty default survives when no row matches or the lookup throws, and that
                // later makes isExcluded true.
                String checkPkgName = "";
                try {
                    if (!isPolicyProviderAvailable(context)) {
                        for (String[] row : (String[][]) packageFinder.lazyH.getValue()) {
                            // A row matches when its valueB column equals keyA, its valueC column
                            // equals keyB and its column 0 equals the finder's lazyB value, all
                            // ignoring case; the valueA column of the first match becomes the
                            // package name.
                            if (configPkgName.equalsIgnoreCase(row[packageFinder.valueB])
                                    && configPkgSim.equalsIgnoreCase(row[packageFinder.valueC])
                                    && ((String) packageFinder.lazyB.getValue()).equalsIgnoreCase(row[0])) {
                                checkPkgName = row[packageFinder.valueA];
                                break;
                            }
                        }
                    } else {
                        String found = null;
                        // try-with-resources skips close when query returns null, and the null
                        // check below then leaves found unset.
                        try (Cursor cursor = context.getContentResolver().query(
                                (Uri) packageFinder.lazyF.getValue(),
                                (String[]) packageFinder.lazyG.getValue(), null, null, null)) {
                            if (cursor != null && cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    if (configPkgName.equalsIgnoreCase(cursor.getString(packageFinder.valueB))
                                            && configPkgSim.equalsIgnoreCase(cursor.getString(packageFinder.valueC))
                                            && ((String) packageFinder.lazyB.getValue())
                                                    .equalsIgnoreCase(cursor.getString(0))) {
                                        found = cursor.getString(packageFinder.valueA);
                                        break;
                                    }
                                }
                            }
                        }
                        // checkPkgName is assigned only after the cursor is closed, so a failure
                        // while reading leaves it empty.
                        if (found != null) {
                            checkPkgName = found;
                        }
                    }
                } catch (Throwable e) {
                    GameLog.logThrowable(e);
                }

                boolean isInstalled = PackageUtil.isPackageInstalled(context.getPackageManager(), checkPkgName);
                boolean isExcluded = StringsKt.isBlank(checkPkgName);

                // The UpdateChecker branch returns without calling finishJob here.
                if (this.install) {
                    if (isExcluded) {
                        GameLog.errorWithTag("GamePad", "couldn't find proper package from SCPM or unsupported device");
                        GamePadListener.finishJob();
                    } else if (isInstalled) {
                        GameLog.infoWithTagDirect("GamePad","already installed: " + checkPkgName);
                        GamePadListener.finishJob();
                    } else {
                        GameLog.infoWithTagDirect("GamePad","check from GS: " + checkPkgName);
                        UpdateChecker.checkUpdate(listener, context, checkPkgName, "0");
                    }
                    return;
                }

                if (launch) {
                    Collection<String> runApps = new InstalledPackageFinder(context).getInstalledPackages();
                    // True when the foreground app name is not in the finder's collection; when it
                    // is, the job ends without launching.
                    boolean isxCloudNotOnForeground = !runApps.contains(GameManagerUtil.getForegroundAppName());
                    LogUtil.logBoolean("isXCloudNotOnForeground : ", "GamePad", isxCloudNotOnForeground);

                    if (!isxCloudNotOnForeground) {
                        GamePadListener.finishJob();
                        return;
                    }

                    if (isExcluded) {
                        GameLog.infoWithTagDirect("GamePad","Not supported pad!");
                        // An unmatched pad posts DeferredTask(1) to the background handler before
                        // finishing.
                        CommonUtils.postToBackgroundHandler(new DeferredTask(1));
                        GamePadListener.finishJob();
                        return;
                    }

                    // Collect the alternative packages from the policy table, followed by the fixed fallbacks.
                    InstalledPackageFinder finder = new InstalledPackageFinder(context);
                    List<String> packages = new ArrayList<>();
                    try {
                        if (!isPolicyProviderAvailable(context)) {
                            for (String[] row : (String[][]) finder.lazyH.getValue()) {
                                if (((String) finder.lazyC.getValue()).equalsIgnoreCase(row[0])) {
                                    packages.add(row[finder.valueA]);
                                }
                            }
                        } else {
                            try (Cursor cursor = context.getContentResolver().query(
                                    (Uri) finder.lazyF.getValue(),
                                    (String[]) finder.lazyG.getValue(), null, null, null)) {
                                if (cursor != null && cursor.getCount() > 0) {
                                    while (cursor.moveToNext()) {
                                        if (((String) finder.lazyC.getValue())
                                                .equalsIgnoreCase(cursor.getString(0))) {
                                            packages.add(cursor.getString(finder.valueA));
                                        }
                                    }
                                }
                            }
                        }
                        // Appended after the policy rows, so those rows come first in findFirst
                        // below; because the appends sit inside the try, a thrown lookup leaves
                        // them out.
                        packages.add("com.microsoft.xcloud.cta");
                        packages.add("com.gamepass.beta.internal");
                    } catch (Throwable e) {
                        GameLog.logThrowable(e);
                    }

                    // findFirst keeps list order, so the first installed entry wins: with one
                    // policy row not installed and the first fixed name installed, that fixed name
                    // is picked. The result is null when none is installed.
                    String unstablePkg = packages.stream()
                            .filter(pkg -> {
                                PackageManager packageManager = context.getPackageManager();
                                return PackageUtil.isPackageInstalled(packageManager, pkg);
                            }).findFirst().orElse(null);

                    // checkPkgName takes precedence over any alternative, and the desktop-mode
                    // flag is passed to the launch call; with neither installed, DeferredTask(1)
                    // is posted instead.
                    if (isInstalled) {
                        GameLog.infoWithTagDirect("GamePad","Confirmed package installed: "+checkPkgName);
                        ContextUtils.launchPackageActivity(context, checkPkgName, DeviceUtilsKt.isDesktopModeEnabled(context));
                    } else if (unstablePkg != null) {
                        GameLog.infoWithTagDirect("GamePad","Supported pad & alternative installed: "+unstablePkg);
                        ContextUtils.launchPackageActivity(context, unstablePkg, DeviceUtilsKt.isDesktopModeEnabled(context));
                    } else {
                        CommonUtils.postToBackgroundHandler(new DeferredTask(1));
                    }
                }

                // Reached after the launch branch and by calls with neither flag set.
                GamePadListener.finishJob();
                break;

            default:
                // The library-copy case (NestedScrollView's) lives in GamePadInstallTaskLibraryCases;
                // no caller builds another kind.
                break;
        }
    }
}
