/*
 * Collects package names into a set that starts with two fixed names on every call. It adds more
 * either from a policy content provider or, when that provider is not installed, from a built-in
 * table in lazyH. Whether the provider exists is checked once and cached in the static
 * ScpmPolicyLoader.providerAvailable, so every instance reuses the first answer. The query uses
 * the URI from lazyF and the projection from lazyG. Failures are logged, and the names gathered so
 * far are still returned.
 */
package app.boost;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Set;

import kotlin.LazyKt;
import app.log.GameLog;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class InstalledPackageFinder {

    public final Context context;
    public final Lazy lazyA;
    public final Lazy lazyB;
    public final Lazy lazyC;
    public final Lazy lazyD;
    public final Lazy lazyE;
    public final Lazy lazyF;
    public final Lazy lazyG;
    public final int valueA;
    public final int valueB;
    public final int valueC;
    public final Lazy lazyH;

    public InstalledPackageFinder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.lazyA = LazyKt.lazy(new ConfigValueProvider(3));
        this.lazyB = LazyKt.lazy(new ConfigValueProvider(4));
        this.lazyC = LazyKt.lazy(new ConfigValueProvider(5));
        this.lazyD = LazyKt.lazy(new PolicyBaseUriSupplier(this, 0));
        this.lazyE = LazyKt.lazy(new PolicyBaseUriSupplier(this, 1));
        this.lazyF = LazyKt.lazy(new PolicyBaseUriSupplier(this, 2));
        this.lazyG = LazyKt.lazy(new ConfigValueProvider(6));
        this.valueA = 1;
        this.valueB = 2;
        this.valueC = 3;
        this.lazyH = LazyKt.lazy(new ConfigValueProvider(7));
    }

    public Set getInstalledPackages() {
        Context ctx = this.context;
        Set packages = kotlin.collections.SetsKt.mutableSetOf(new String[]{"com.microsoft.xcloud.cta", "com.gamepass.beta.internal"});
        try {
            Intrinsics.checkNotNullParameter(ctx, "context");
            Boolean cached = ScpmPolicyLoader.providerAvailable;
            boolean hasContentProvider;
            if (cached != null) {
                hasContentProvider = cached;
            } else {
                hasContentProvider = ctx.getPackageManager().resolveContentProvider("com.samsung.android.sm.policy", 0) != null;
                ScpmPolicyLoader.providerAvailable = hasContentProvider;
            }
            // valueA (1) serves both as the index into each table row and as the cursor column, so
            // a row {"a", "b"} contributes "b".
            int columnIndex = this.valueA;
            if (!hasContentProvider) {
                // Without the policy provider, fall back to the built-in table
                for (String[] entry : (String[][]) lazyH.getValue()) {
                    packages.add(entry[columnIndex]);
                }
                return packages;
            }
            // No selection or sort order is passed, so rows come back in the provider's default
            // order.
            Cursor cursor = ctx.getContentResolver().query((Uri) lazyF.getValue(), (String[]) lazyG.getValue(), null, null, null);
            if (cursor == null) {
                return packages;
            }
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String pkg = cursor.getString(columnIndex);
                        Intrinsics.checkNotNullExpressionValue(pkg, "getString(...)");
                        packages.add(pkg);
                    }
                }
            } catch (Throwable t) {
                // On a read error the cursor is closed with the original throwable kept as the
                // primary error, which is then rethrown to the outer catch; that catch logs it and
                // returns the partial set.
                try {
                    throw t;
                } catch (Throwable t2) {
                    kotlin.io.CloseableKt.closeFinally(cursor, t);
                    throw t2;
                }
            }
            cursor.close();
        } catch (Throwable t) {
            GameLog.logThrowable(t);
        }
        return packages;
    }
}
