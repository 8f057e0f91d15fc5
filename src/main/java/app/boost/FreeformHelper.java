/*
 * Finds launcher activities that can open in a freeform window and starts one inside a centered
 * bounded window. getFreeformableComponents lists every launcher activity, sorts it by label,
 * keeps those supportsFreeform accepts and drops those named in getBlockedComponents.
 * getBlockedComponents merges a resource block list with rows from a policy content provider, or
 * with a local list when that provider is absent. getDefaultFreeformComponents picks components
 * from resource lists through addLaunchableComponents, and refreshSelectedComponents prunes the
 * stored selection with the same checks before writing it back. The static freeformSupported and
 * ScpmPolicyLoader.providerAvailable caches are filled on first use.
 */
package app.boost;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Display;

import com.samsung.android.game.dalrovel.R;

import com.samsung.android.app.SemMultiWindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.LazyKt;
import app.device.FeatureFlags;
import app.log.GameLog;
import app.ui.style.DeviceUtilsKt;
import app.util.ContextUtils;
import app.log.LogUtil;
import app.args.ArgsJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class FreeformHelper {
    /**
     * Computed on first read; getTag and every log call in this class go through it.
     */
    public static final kotlin.Lazy logTag = LazyKt.lazy(new ConfigSupplier(12));
    /**
     * Null until hasFreeformFeature first runs, then holds that call's answer for the life of the
     * process.
     */
    public static Boolean freeformSupported;
    public static final FreeformHelper INSTANCE = new FreeformHelper();

    /**
     * Each entry of componentNames is a package or a flattened component such as "pkg/.Main". Only
     * launcher activities of that package that pass supportsFreeform and whose flattened name
     * contains the entry are appended. The counter i spans all entries, so maxCount caps the total
     * added by one call. A maxCount of 0 or less is never equal to a count that starts at 1, so it
     * sets no cap.
     */
    public static void addLaunchableComponents(Context context, ArrayList result, ArrayList componentNames, int maxCount) {
        PackageManager packageManager = context.getPackageManager();
        SemMultiWindowManager multiWindowManager = new SemMultiWindowManager();

        Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        Intrinsics.checkNotNullExpressionValue(intent, "addCategory(...)");
        try {
            int i = 0;
            for (String blackComponent : (ArrayList<String>) componentNames) {
                // Only the part before the first "/" is used as the package, and an entry without
                // "/" is used whole.
                Object[] array = ((Collection) kotlin.text.StringsKt.split(blackComponent, new String[]{"/"}, false, 0)).toArray(new String[0]);
                String packageName = ((String[]) array)[0];
                // The same intent is reused, and setPackage replaces the previous entry's package,
                // so each query covers only this package.
                intent.setPackage(packageName);
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                Iterable iterable = queryIntentActivities;
                ArrayList destination = new ArrayList();
                Object object;
                for (Object element : iterable) {
                    object = element;
                    if (supportsFreeform(multiWindowManager, (ResolveInfo) object)) {
                        destination.add(object);
                    }
                }
                Iterable freeformResolveList = destination;
                Iterator resolveCursor = freeformResolveList.iterator();
                while (resolveCursor.hasNext()) {
                    ResolveInfo resolveInfo = (ResolveInfo) resolveCursor.next();
                    if (resolveInfo.activityInfo != null) {
                        ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                        String componentPrefix = componentName.flattenToString();
                        Intrinsics.checkNotNullExpressionValue(componentPrefix, "flattenToString(...)");
                        // A substring test, so a bare package entry "com.a" matches
                        // "com.a/com.a.Main" and every other freeform-capable launcher activity of
                        // that package.
                        if (!kotlin.text.StringsKt.contains(componentPrefix, blackComponent, false)) {
                            continue;
                        }
                        result.add(componentName);
                        int total = i + 1;
                        if (total == maxCount) {
                            // Returns at once, so later entries are never looked at.
                            return;
                        }
                        i = total;
                    }
                }
            }
        } catch (Throwable e) {
            // A failure on any entry ends the whole loop, and the components added before it stay
            // in result.
            GameLog.logThrowable(e);
        }
    }

    public static String getTag() {
        return (String) logTag.getValue();
    }

    public static boolean isMultiWindowActive() {
        SemMultiWindowManager multiWindowManager = new SemMultiWindowManager();
        // Any mode other than 0 counts as active.
        return multiWindowManager.getMode() != 0;
    }

    public static boolean isFreeformEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean enabled = true;
        // Integer division applies only on a cover display. A setting of 15 gives 1 and disables
        // freeform, and 23 gives 2 and keeps it enabled. Off the cover display the result is true.
        if (DeviceUtilsKt.isCoverDisplay(context) && FeatureFlags.getIntSettingOne() / 10 <= 1) {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Returns package names and flattened component names mixed in one set. The policy part is
     * added only when DefaultPrefs.overrideEnabled is set or the setting's last decimal digit is
     * 3, such as 13 or 23. Otherwise only the global resource list is returned.
     */
    public static LinkedHashSet getBlockedComponents(Context context) {
        String[] globalBlocked = ContextUtils.getStringArrayResource(context, R.array.global_fm_block_list);
        Object[] elements = Arrays.copyOf(globalBlocked, globalBlocked.length);
        Intrinsics.checkNotNullParameter(elements, "elements");
        LinkedHashSet finalBlocked = new LinkedHashSet((Collection) kotlin.collections.ArraysKt.toList(elements));

        if (!DefaultPrefs.overrideEnabled) {
            kotlin.Lazy lazy = FeatureFlags.dalroVelEnabled;
            if (FeatureFlags.getIntSettingOne() % 10 != 3) {
                return finalBlocked;
            }
        }
        // Supplies the provider Uri, the projection and the column indexes read from the cursor
        // below.
        VelocityTracker policyQuery = new VelocityTracker(context);
        LinkedHashSet policyBlocked = new LinkedHashSet();
        try {
            // the provider's presence is looked up once and cached
            Boolean bool = ScpmPolicyLoader.providerAvailable;
            if (bool == null) {
                boolean samsungBlocked = false;
                // A non-null result means some installed app publishes this authority.
                if (context.getPackageManager().resolveContentProvider("com.samsung.android.sm.policy", 0) != null) {
                    samsungBlocked = true;
                }
                bool = Boolean.valueOf(samsungBlocked);
                ScpmPolicyLoader.providerAvailable = bool;
            }
            if (!bool.booleanValue()) {
                GameLog.info("fallback to display_compat_block_list_local");
                String[] samsungBlockList = ContextUtils.getStringArrayResource(context, R.array.display_compat_block_list_local);
                Object[] elements2 = Arrays.copyOf(samsungBlockList, samsungBlockList.length);
                Intrinsics.checkNotNullParameter(elements2, "elements");
                policyBlocked = new LinkedHashSet((Collection) kotlin.collections.ArraysKt.toList(elements2));
            } else {
                ContentResolver contentResolver = context.getContentResolver();
                Uri policyUri = (Uri) ((kotlin.Lazy) policyQuery.lazyD).getValue();
                String[] policyProjection = (String[]) ((kotlin.Lazy) policyQuery.lazyE).getValue();
                // A null cursor leaves policyBlocked empty, so only the global list is returned.
                Cursor cursor = contentResolver.query(policyUri, policyProjection, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                // Keeps a row only when one column reads "displayCompat" and
                                // another reads "b". The blocked name itself comes from column 0.
                                if (Intrinsics.areEqual(cursor.getString(policyQuery.minSampleCount), "displayCompat")
                                        && Intrinsics.areEqual(cursor.getString(policyQuery.lazyZ), "b")) {
                                    String string = cursor.getString(0);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    policyBlocked.add(string);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Closes the cursor with the failure attached and rethrows it to the outer
                        // catch. Rows already added are still returned.
                        kotlin.io.CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                }
            }
        } catch (Throwable it) {
            GameLog.logThrowable(it);
        }
        // The set drops duplicates and keeps insertion order, so policy entries come before global
        // ones.
        policyBlocked.addAll(finalBlocked);
        return policyBlocked;
    }

    public static boolean supportsFreeform(SemMultiWindowManager manager, ResolveInfo info) {
        boolean supportsFreeform = false;
        // A null info gives false. Otherwise the activity must be enabled and bit 0 (value 1) of
        // its supported multi-window modes must be set.
        if (info != null && info.activityInfo.isEnabled() && (manager.getSupportedModes(info) & 1) != 0) {
            supportsFreeform = true;
        }
        return supportsFreeform;
    }

    public static void startFreeformActivity(Context context, ComponentName component) {
        Rect rect;
        Intrinsics.checkNotNullParameter(context, "context");

        GameLog.infoWithTagDirect(getTag(), "startActivityAsFreeForm: " + component.flattenToString());

        Intent newTaskIntent = new Intent();

        // NEW_TASK lets a context that is not an activity start the launch.
        newTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        newTaskIntent.setAction("android.intent.action.MAIN");
        newTaskIntent.addCategory("android.intent.category.LAUNCHER");
        newTaskIntent.setComponent(component);

        ActivityOptions activityOptions = ActivityOptions.makeBasic();

        Point displaySize = new Point();
        // Without a display the size stays 0x0 and rotation stays null. The else branch then
        // yields Rect(0, 0, 1, 0).
        Display display = context.getDisplay();
        Integer num = null;
        if (display != null) {
            display.getRealSize(displaySize);
            num = Integer.valueOf(display.getRotation());
        }
        GameLog.infoWithTagDirect(getTag(), "getMultiWindowRect:: displaySize=" + displaySize + " rotation=" + num);

        // centered square window, 85% of the shorter side
        if ((num != null && num.intValue() == 0) || (num != null && num.intValue() == 2)) {
            // Rotation 0 or 2 sizes the window from x. For 1080x2340: side 918, left round(81)=81,
            // top round(711)=711, giving Rect(81, 711, 999, 1630). The +1 makes the height 919.
            int round = kotlin.math.MathKt.roundToInt(displaySize.x * 0.85f);
            int round2 = kotlin.math.MathKt.roundToInt((displaySize.x - round) * 0.5f);
            int round3 = kotlin.math.MathKt.roundToInt((displaySize.y - round) * 0.5f);
            rect = new Rect(round2, round3, round2 + round, round + round3 + 1);
        } else {
            // Other rotations size it from y. For 2340x1080: side 918, top 81, left 711, giving
            // Rect(711, 81, 1630, 999). Here the +1 widens the window to 919.
            int round4 = kotlin.math.MathKt.roundToInt(displaySize.y * 0.85f);
            int round5 = kotlin.math.MathKt.roundToInt((displaySize.y - round4) * 0.5f);
            int round6 = kotlin.math.MathKt.roundToInt((displaySize.x - round4) * 0.5f);
            rect = new Rect(round6, round5, round4 + round6 + 1, round5 + round4);
        }
        GameLog.infoWithTagDirect(getTag(), "getMultiWindowRect::setLaunchBounds rect : " + rect);
        // The launch bounds reach the system only through the options bundle passed to
        // startActivity.
        activityOptions.setLaunchBounds(rect);
        context.startActivity(newTaskIntent, activityOptions.toBundle());
        LogUtil.logEvent("strScreenID = 500, strEventID = 5005, strDetail = ", ArgsJoiner.join(new String[]{component.getPackageName()}), "SAToolsUtil");
    }

    /**
     * Locks INSTANCE like its other synchronized methods. The block set is read before the query.
     * Results are in label order, and a failure partway returns what was collected so far.
     */
    public final synchronized ArrayList getFreeformableComponents(Context context) {
        GameLog.infoWithTagDirect(getTag(), "getAllFreeformableComponentList");
        PackageManager packageManager = context.getPackageManager();
        SemMultiWindowManager multiWindowManager = new SemMultiWindowManager();
        ArrayList result = new ArrayList();
        Intent componentCheckIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        Intrinsics.checkNotNullExpressionValue(componentCheckIntent, "addCategory(...)");
        Set blockedComponents = getBlockedComponents(context);
        try {
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(componentCheckIntent, PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
            Iterable iterable = queryIntentActivities;
            // Pairing each ResolveInfo with its label loads every label once instead of inside
            // each comparison.
            ArrayList destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                destination.add(new kotlin.Pair((ResolveInfo) item, ((ResolveInfo) item).loadLabel(packageManager)));
            }
            // READING: sorted by label with the locale's collator, as ResolveInfo.DisplayNameComparator sorts.
            java.util.Comparator componentComparator = java.text.Collator.getInstance();
            // sortedWith is stable, so activities with equal labels keep the package manager's
            // order.
            Iterable sorted = (Iterable) kotlin.collections.CollectionsKt.sortedWith(destination, java.util.Comparator.comparing(pair -> String.valueOf(((kotlin.Pair) pair).getSecond()), componentComparator));
            ArrayList destination2 = new ArrayList();
            for (Object resolveDef : sorted) {
                if (supportsFreeform(multiWindowManager, (ResolveInfo) ((kotlin.Pair) resolveDef).getFirst())) {
                    destination2.add(resolveDef);
                }
            }
            Iterable componentList = destination2;
            Iterator componentCursor = componentList.iterator();
            while (componentCursor.hasNext()) {
                kotlin.Pair resolveDef2 = (kotlin.Pair) componentCursor.next();
                ResolveInfo resolveInfo = (ResolveInfo) resolveDef2.getFirst();
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
                // A blocked "com.x" drops every com.x activity, while "com.x/com.x.Main" drops
                // only that one.
                if ((!blockedComponents.contains(activityInfo.packageName)) & (!blockedComponents.contains(componentName.flattenToString()))) {
                    result.add(componentName);
                }
            }
        } catch (Throwable it) {
            GameLog.logThrowable(it);
        }
        return result;
    }

    /**
     * Result order is at most one component from the restrict list first, then matches from the
     * default list. The cap for the default list counts components, not entries, so an entry
     * matching several activities uses up several slots.
     */
    public final synchronized ArrayList getDefaultFreeformComponents(Context context) {
        GameLog.infoWithTagDirect(getTag(), "getFreeformableDefaultComponentList");
        ArrayList result = new ArrayList();
        String[] defaultAppList = ContextUtils.getStringArrayResource(context, R.array.fm_default_app_list);
        ArrayList priorityList = new ArrayList((Collection) kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(defaultAppList, defaultAppList.length)));

        // Foldable takes precedence over tablet, and the plain restrict list is the fallback.
        String[] restrictedAppList = ContextUtils.getStringArrayResource(context, ((Boolean) FeatureFlags.isFoldable.getValue()).booleanValue() ? R.array.fm_fold_restrict_list : ((Boolean) DeviceInfo.tabletProvider.getValue()).booleanValue() ? R.array.fm_tablet_restrict_list : R.array.fm_restrict_list);
        ArrayList availableApps = new ArrayList((Collection) kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(restrictedAppList, restrictedAppList.length)));
        addLaunchableComponents(context, result, availableApps, 1);
        addLaunchableComponents(context, result, priorityList, priorityList.size());
        return result;
    }

    public final synchronized boolean hasFreeformFeature(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Boolean bool = freeformSupported;
        if (bool == null) {
            // The system feature is checked once. Later calls return the cached value.
            bool = Boolean.valueOf(context.getPackageManager().hasSystemFeature("android.software.freeform_window_management"));
            freeformSupported = bool;
        }
        return bool.booleanValue();
    }

    /**
     * Removes entries that are empty, not parseable as a component, not resolvable or not
     * freeform-capable, or in a blocked package. The pruned list is then stored under
     * key_selected_component_array. A thrown failure skips the store, leaving the saved selection
     * unchanged.
     */
    public final synchronized void refreshSelectedComponents(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        GameLog.infoWithTagDirect(getTag(), "refreshPopupSelectedComponentArray");
        try {
            SemMultiWindowManager multiWindowManager = new SemMultiWindowManager();
            Set blockedComponents = getBlockedComponents(context);
            ArrayList selected = GameSettingsUtil.getSelectedComponents(context);
            Iterator selectedCursor = selected.iterator();
            while (selectedCursor.hasNext()) {
                String flattened = (String) selectedCursor.next();
                if (flattened.length() == 0) {
                    selectedCursor.remove();
                    GameLog.debugWithTag(getTag(), "refreshPopupSelectedComponentArray : remove empty value");
                } else {
                    ComponentName desColorGamut = ComponentName.unflattenFromString(flattened);
                    if (desColorGamut != null) {
                        Intent desIntent = new Intent().setComponent(desColorGamut);
                        Intrinsics.checkNotNullExpressionValue(desIntent, "setComponent(...)");
                        // resolveActivity may return null for an uninstalled component, and
                        // supportsFreeform then gives false, so the entry is dropped as invalid.
                        if (supportsFreeform(multiWindowManager, context.getPackageManager().resolveActivity(desIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                            Iterator it = blockedComponents.iterator();
                            while (it.hasNext()) {
                                String blockedPkg = (String) it.next();
                                // The entry must equal the component's package exactly, so only
                                // package-level block entries can prune here, not flattened
                                // component entries.
                                if (kotlin.text.StringsKt.contains(flattened, blockedPkg, false) && Intrinsics.areEqual(desColorGamut.getPackageName(), blockedPkg)) {
                                    GameLog.errorWithTag(getTag(), "refreshPopupSelectedComponentArray : blocklist component : " + flattened);
                                    selectedCursor.remove();
                                    // Stops after one removal, because a second remove on the same
                                    // iterator position would throw.
                                    break;
                                }
                            }
                        } else {
                            GameLog.errorWithTag(getTag(), "refreshPopupSelectedComponentArray : invalid component : " + flattened);
                            selectedCursor.remove();
                        }
                    } else {
                        GameLog.errorWithTag(getTag(), "refreshPopupSelectedComponentArray : incompatible format : " + flattened);
                        selectedCursor.remove();
                    }
                }
            }
            SharedPrefs.putStringList(context, "key_selected_component_array", selected);
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
    }
}
