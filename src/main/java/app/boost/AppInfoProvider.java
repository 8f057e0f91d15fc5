/*
 * Resolves display data for installed packages and game feature keys using the themed context
 * taken from DalroVelContext. Icons and labels come from the package manager once per package and
 * are then kept in two concurrent maps for the life of the object, so repeated calls for the same
 * package skip the platform lookup. Every icon, whether from the tray lookup or the fallback, goes
 * through scaleToIconSize, which draws it into a bitmap no larger than 32dp on either side.
 * Feature titles map fixed feature keys to string resources.
 */
package app.boost;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.samsung.android.game.dalrovel.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.device.DalroVelContext;
import app.lock.LockTimerOptions;
import packages.PackageUtil;

public final class AppInfoProvider {
    /**
     * Supplies the package manager, resources and display density for every method here.
     */
    public final ContextThemeWrapper context;
    /**
     * Package name to label. Only successful lookups are stored, so a failed lookup is retried on
     * the next call.
     */
    public final ConcurrentHashMap packageLabelCache;
    /**
     * Package name to an already scaled icon. Fallback icons are never stored here.
     */
    public final ConcurrentHashMap iconCache;

    /**
     * Returns the cached icon if there is one; otherwise it loads the tray icon, scales it, caches
     * it and returns it. A package whose lookup throws gets the scaled system default app icon,
     * which is not cached, so the lookup runs again next time. ConcurrentHashMap.get rejects a
     * null key outside the try, so packageName must not be null.
     */
    public final Drawable getAppIcon(String packageName) {
        ContextThemeWrapper contextThemeWrapper = this.context;
        ConcurrentHashMap concurrentHashMap = this.iconCache;
        Drawable drawable = (Drawable) concurrentHashMap.get(packageName);
        if (drawable != null) {
            Drawable mutate = drawable.mutate();
            return mutate;
        }
        try {
            // Any exception from this lookup, from the scaling or from the cache put lands in the
            // catch below.
            Drawable trayIcon = sem.PackageManagerSem.semGetApplicationIconForIconTray(contextThemeWrapper.getPackageManager(), packageName, 1);
            BitmapDrawable scaleToIconSize = scaleToIconSize(trayIcon);
            concurrentHashMap.put(packageName, scaleToIconSize.mutate());
            Drawable mutate2 = scaleToIconSize.mutate();
            return mutate2;
        } catch (Exception ex) {
            Drawable fallbackIcon = contextThemeWrapper.getDrawable(android.R.drawable.sym_def_app_icon);
            return scaleToIconSize(fallbackIcon);
        }
    }

    /**
     * Switches on String.hashCode and then confirms with equals, so another string with the same
     * hash falls through to the empty result. Unknown keys return an empty string rather than
     * null, and a null key throws NullPointerException from hashCode.
     */
    public final String getFeatureTitle(String str) {
        String string2;
        List lockTimerOptions = LockTimerOptions.values;
        int hashCode = str.hashCode();
        ContextThemeWrapper contextThemeWrapper = this.context;
        switch (hashCode) {
            case -953669970:
                if (str.equals("game_feature_fast_response")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_fast_response_title);
                    break;
                }
                string2 = "";
                break;
            case -703094798:
                if (str.equals("game_feature_manual_routines")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_manual_gaming);
                    break;
                }
                string2 = "";
                break;
            case -612185156:
                if (str.equals("game_feature_screenshot")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_screenshot_title);
                    break;
                }
                string2 = "";
                break;
            case -585664231:
                if (str.equals("game_feature_block_auto_brightness")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_adaptive_brightness_title);
                    break;
                }
                string2 = "";
                break;
            case -561391776:
                if (str.equals("game_feature_block_bixby")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_bixby_title);
                    break;
                }
                string2 = "";
                break;
            case -552292918:
                if (str.equals("game_feature_block_edge_panel")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_edge_panel_title);
                    break;
                }
                string2 = "";
                break;
            case -324882492:
                if (str.equals("game_feature_touch_protection_switch")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_touch_protection_switch_title);
                    break;
                }
                string2 = "";
                break;
            case -266081310:
                if (str.equals("game_feature_floating_menu")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_floating_menu_title);
                    break;
                }
                string2 = "";
                break;
            case 46878644:
                if (str.equals("game_feature_screen_recording")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_screen_recording_title);
                    break;
                }
                string2 = "";
                break;
            case 856089786:
                if (str.equals("game_feature_game_mode")) {
                    string2 = contextThemeWrapper.getString(R.string.game_launcher_settings_performance_mode);
                    break;
                }
                string2 = "";
                break;
            // Uses the same title resource as game_feature_touch_protection_switch, so both keys
            // show the same text.
            case 1002185811:
                if (str.equals("game_feature_auto_touch_protection")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_touch_protection_switch_title);
                    break;
                }
                string2 = "";
                break;
            case 1308428157:
                if (str.equals("game_feature_clear_bg_process")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_clear_process_config_title);
                    break;
                }
                string2 = "";
                break;
            case 1605222069:
                if (str.equals("game_feature_performance_monitor")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_performance_monitor_title);
                    break;
                }
                string2 = "";
                break;
            case 1663876144:
                if (str.equals("game_feature_block_navigation_bar")) {
                    string2 = contextThemeWrapper.getString(R.string.game_tools_navigation_bar_title);
                    break;
                }
                string2 = "";
                break;
            default:
                string2 = "";
                break;
        }
        return string2;
    }

    /**
     * A cached label returns at once; otherwise PackageUtil supplies the label, which is stored
     * before it is returned. If the lookup throws, the package name itself is returned and nothing
     * is cached. A null label ends the same way, because ConcurrentHashMap.put rejects null values
     * and that NullPointerException is caught.
     */
    public final String getAppLabel(String packageName) {
        ConcurrentHashMap concurrentHashMap = this.packageLabelCache;
        String str = (String) concurrentHashMap.get(packageName);
        if (str != null) {
            return str;
        }
        try {
            PackageManager packageManager = this.context.getPackageManager();
            String appLabel = PackageUtil.getPackageLabel(packageManager, packageName);
            concurrentHashMap.put(packageName, appLabel);
            return appLabel;
        } catch (Exception unused) {
            return packageName;
        }
    }

    /**
     * Draws the drawable into a new ARGB_8888 bitmap and wraps it with the context's resources.
     * Sizes that fit in the box are kept; larger ones are scaled by the smaller of the two ratios,
     * so neither side exceeds the box and the aspect ratio holds.
     */
    public final BitmapDrawable scaleToIconSize(Drawable drawable) {
        ContextThemeWrapper contextThemeWrapper = this.context;
        // Icons larger than 32dp are scaled down, keeping the aspect ratio
        int maxSize = (int) (32 * contextThemeWrapper.getResources().getDisplayMetrics().density);
        Drawable mutated = drawable.mutate();
        int intrinsicWidth = mutated.getIntrinsicWidth();
        int intrinsicHeight = mutated.getIntrinsicHeight();
        kotlin.Pair scaledSize;
        if (intrinsicWidth <= maxSize && intrinsicHeight <= maxSize) {
            Integer boxedWidth = intrinsicWidth;
            Integer boxedHeight = intrinsicHeight;
            scaledSize = new kotlin.Pair(boxedWidth, boxedHeight);
        } else {
            float maxSizeF = (float) maxSize;
            float widthF = (float) intrinsicWidth;
            float heightF = (float) intrinsicHeight;
            // Example at density 3.0, where the box is 96px: a 192x144 icon gives min(0.5, 0.667)
            // = 0.5, so 96x72. A 100x30 icon gives 0.96, so 96x28, because the int casts truncate
            // 28.8.
            float scale = Math.min(maxSizeF / widthF, maxSizeF / heightF);
            Integer scaledWidth = (int) (widthF * scale);
            Integer scaledHeight = (int) (heightF * scale);
            scaledSize = new kotlin.Pair(scaledWidth, scaledHeight);
        }
        int width = ((Number) scaledSize.getFirst()).intValue();
        int height = ((Number) scaledSize.getSecond()).intValue();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap before draw; otherwise the drawable renders at whatever
        // bounds it already had.
        mutated.setBounds(0, 0, width, height);
        mutated.draw(canvas);
        return new BitmapDrawable(contextThemeWrapper.getResources(), bitmap);
    }

    /**
     * Both caches start empty and belong to this instance, so separate providers do not share
     * cached icons or labels.
     */
    public AppInfoProvider(DalroVelContext dalroVelContext) {
        this.context = dalroVelContext.themeWrapper;
        this.packageLabelCache = new ConcurrentHashMap();
        this.iconCache = new ConcurrentHashMap();
    }
}
