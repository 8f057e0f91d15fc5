/*
 * Builds the running game's header entry from each game settings emission. The app label comes
 * from the package manager, with (unknown) when the package cannot be found. The icon is the
 * bundled placeholder for (unknown) and the icon-tray icon otherwise. The stored performance mode
 * int is converted to a PerformanceMode, and the result is posted with the per-game customization
 * flag.
 */
package app.floatingmenu2;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import app.device.DalroVelContext;
import app.log.GameLog;
import app.performance.PerformanceMode;
import game.GameData;

/**
 * Turns each GameData emission into a RunningAppInfo posted to the model's modeState. Null
 * emissions publish nothing.
 */
public final class GameInfoCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final FloatingPresenterModel presenter;

    public GameInfoCollector(FloatingPresenterModel floatingPresenterModel) {
        this.presenter = floatingPresenterModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        GameData gameSettings = (GameData) obj;
        if (gameSettings != null) {
            // This is the raw stored int; it becomes a PerformanceMode only just before posting.
            int performanceMode = gameSettings.customization.performanceMode.value;
            String packageName = gameSettings.packageName;
            GameLog.debugWithTag("FloatingPresenterModel", "collect: from RemoteRepository: package: " + packageName + ": isCustomized: " + gameSettings.customization.isEachGameSetting() + ", performanceMode: " + performanceMode);
            FloatingPresenterModel model = this.presenter;
            DalroVelContext dalroVelContext = model.localStore;
            ContextThemeWrapper contextThemeWrapper = dalroVelContext.themeWrapper;
            PackageManager packageManager = dalroVelContext.themeWrapper.getPackageManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
            CharSequence applicationLabel;
            // A NameNotFoundException is caught and turned into the (unknown) label, so a package
            // the package manager cannot find still posts an entry instead of failing the
            // collector.
            try {
                applicationLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException unused) {
                GameLog.info("getGameApplicationLabel: " + packageName + " not founded");
                applicationLabel = "(unknown)";
            }
            // The icon choice below compares this text to (unknown), so a label that reads exactly
            // (unknown) also gets the placeholder icon.
            String string = applicationLabel.toString();
            // Apps that could not be resolved get the bundled placeholder icon
            Drawable drawable = kotlin.jvm.internal.Intrinsics.areEqual(string, "(unknown)") ? contextThemeWrapper.getDrawable(2131755010)
                    : sem.PackageManagerSem.semGetApplicationIconForIconTray(contextThemeWrapper.getPackageManager(), packageName, 1);
            app.livedata.DefaultValueLiveData modeState = model.modeState;
            String appPackageName = gameSettings.packageName;
            PerformanceMode.Companion.getClass();
            PerformanceMode fromValue = PerformanceMode.fromValue(performanceMode);
            boolean isGameCustomized = gameSettings.customization.isEachGameSetting();
            modeState.postValue(new RunningAppInfo(appPackageName, string, drawable, fromValue, isGameCustomized));
        }
        // Returns Unit without suspending, so a null emission ends the call with nothing posted.
        return kotlin.Unit.INSTANCE;
    }
}
