/*
 * Produces the list of package names for the no-alerts overlay policy. A result saved within
 * MediaConstants.halfDayMillis of the last check is returned from SharedPrefs. Otherwise the
 * policy content provider is queried, and the fresh list is saved with a new check time. When the
 * provider is not installed, the overlay_block_default array resource is used instead and nothing
 * is saved.
 */
package app.boost;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.game.dalrovel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;

import app.constants2.MediaConstants;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.log.GameLog;
import app.util.ContextUtils;

public final class ScpmPolicyLoader {
    /** Whether the policy provider is installed; looked up once per process. */
    public static Boolean providerAvailable;
    public final Context context;
    public final Lazy lazyUnused;
    /**
     * A row's package is kept only when column 0 of that row equals this value.
     */
    public final Lazy policyPackageName;
    public final Lazy lazyCursorHolder;
    public final Lazy lazyBinderHolder;
    /**
     * Content URI and projection for the single policy query in loadPolicy.
     */
    public final Lazy policyUri;
    public final Lazy policyProjection;
    /**
     * Cursor column read as the package name; column 0 holds the policy name.
     */
    public final int packageColumnIndex;

    public final ArrayList<String> loadPolicy() {
        GameLog.debugWithTag("NoAlertSCPM", "loadPolicy");
        ArrayList<String> list = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        Lazy settingsLogTag = GameSettingsUtil.logTag;
        Context context = this.context;
        // Example: with a check saved at time T, any call up to and including T + halfDayMillis
        // returns the saved list without a provider query.
        if (currentTimeMillis <= SharedPrefs.getLong(context, "key_scpm_policy_check_time") + MediaConstants.halfDayMillis) {
            ArrayList<String> saved = SharedPrefs.getStringList(context, "key_scpm_policy_packages");
            GameLog.infoWithTagDirect("NoAlertSCPM", "load from saved. " + saved);
            return saved;
        } else {
            // Availability of the SCPM policy provider is looked up once and cached
            Boolean cachedAvailable = providerAvailable;
            boolean booleanValue;
            if (cachedAvailable != null) {
                booleanValue = cachedAvailable;
            } else {
                if (context.getPackageManager().resolveContentProvider("com.samsung.android.sm.policy", 0) != null) {
                    booleanValue = true;
                } else {
                    booleanValue = false;
                }
                providerAvailable = booleanValue;
            }
            if (!booleanValue) {
                GameLog.infoWithTagDirect("NoAlertSCPM", "SCPM unavailable : fallback to overlay_block_default");
                String[] stringArrayResource = ContextUtils.getStringArrayResource(context, R.array.overlay_block_default);
                String[] copyOf = Arrays.copyOf(stringArrayResource, stringArrayResource.length);
                Collection collection = (Collection) kotlin.collections.ArraysKt.asList(copyOf);
                list.addAll(new LinkedHashSet(collection));
            } else {
                // The labeled blocks mirror try-with-resources. A null cursor skips straight to
                // saving; a failing query or close jumps to failed and is logged; a failure while
                // reading closes the cursor, is rethrown and is logged the same way. Every path
                // then saves whatever list was built, even a partial or empty one.
                done: {
                    Throwable pending;
                    failed: {
                        Cursor cursor;
                        try {
                            cursor = context.getContentResolver().query((Uri) this.policyUri.getValue(), (String[]) this.policyProjection.getValue(), null, null, null);
                            if (cursor == null) {
                                break done;
                            }
                        } catch (Throwable queryError) {
                            pending = queryError;
                            break failed;
                        }
                        try {
                            if (cursor.getCount() > 0) {
                                // Only rows whose column 0 equals policyPackageName count, null
                                // package names are skipped and duplicates are kept. Example: rows
                                // (P, a), (Q, b), (P, null) give [a] when policyPackageName is P.
                                while (cursor.moveToNext()) {
                                    String policyName = cursor.getString(0);
                                    String packageName = cursor.getString(this.packageColumnIndex);
                                    if (Objects.equals(policyName, (String) this.policyPackageName.getValue())) {
                                        if (packageName != null) {
                                            list.add(packageName);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable readError) {
                            try {
                                throw readError;
                            } catch (Throwable rethrown) {
                                try {
                                    kotlin.io.CloseableKt.closeFinally(cursor, readError);
                                    throw rethrown;
                                } catch (Throwable closeFailure) {
                                    pending = closeFailure;
                                    break failed;
                                }
                            }
                        }
                        try {
                            cursor.close();
                            break done;
                        } catch (Throwable closeError) {
                            pending = closeError;
                        }
                    }
                    GameLog.logThrowable(pending);
                }
                GameLog.infoWithTagDirect("NoAlertSCPM", "update SCPM policy completed. " + list);
                // The list and the current time are saved together, which starts a new reuse
                // window for the saved list.
                SharedPrefs.putStringList(context, "key_scpm_policy_packages", list);
                settingsLogTag = GameSettingsUtil.logTag;
                SharedPrefs.putLong(context, "key_scpm_policy_check_time", System.currentTimeMillis());
            }
            return list;
        }
    }

    /**
     * The lazies are only created here; no provider or config value is read until loadPolicy first
     * needs them.
     */
    public ScpmPolicyLoader(Context context) {
        this.context = context;
        this.lazyUnused = LazyKt.lazy(new ConfigSupplier(14));
        this.policyPackageName = LazyKt.lazy(new ConfigSupplier(15));
        this.lazyCursorHolder = LazyKt.lazy(new UriSupplier(this, 0));
        this.lazyBinderHolder = LazyKt.lazy(new UriSupplier(this, 1));
        this.policyUri = LazyKt.lazy(new UriSupplier(this, 2));
        this.policyProjection = LazyKt.lazy(new ConfigSupplier(16));
        this.packageColumnIndex = 1;
    }
}
