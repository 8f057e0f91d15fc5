// Library internals R8 merged into TaskLambda (Room transactor and framework open-helper set-up, orbit container scope check, lifecycle observer registration, provider task factory), moved out as they were: no current caller constructs these kinds (kept excluded).
package db.core;

import android.content.ContentProvider;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.ViewConfiguration;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.u_2;
import app.binding.FloatingMenuViews;
import app.compose.controls.DatabaseHelper;
import app.compose.controls.DatabaseParams;
import app.altanor.AltaNorContext;
import app.soltezo.feature.AltaNorEventHandler;
import app.ignite.panel.NewShortcutBarPresenter;
import app.log.GameLog;
import app.screenshot.ScreenshotController;
import app.screenshot.ScreenshotParams;
import kotlin.Unit;
import com.bumptech.glide.d_2;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventImpl;
import com.samsung.android.game.dalrovel.setting.SolteZoSettingSearchProvider;
import config.DatabaseConfig;
import errors.ErrorHandler;
import kotlin.jvm.functions.Function0;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import lifecycle.LifecycleCallback;
import lifecycle.LifecycleHolder;
import mvi.orbit.OrbitContainer;
import providers.ProviderHolder;
import kotlin.jvm.internal.Intrinsics;
import shortcut.ShortcutCallback;
import shortcut.ShortcutInfo;
import sqlite.SqlProvider;
import tasks.ProviderTask;

/**
 * One supplier class for many call sites. Kind selects the body and fixes which type target must
 * have. A mismatched target fails with ClassCastException.
 */
public final class TaskLambdaLibraryCases implements Function0 {
    public final Object target;

    public final int kind;

    public TaskLambdaLibraryCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Bodies that run only for side effects return Unit.
        Object obj = Unit.INSTANCE;
        Object target = this.target;

        switch (kind) {
            case 0: {
                // This is the lazy initializer of DatabaseTransactor, so it opens the database
                // only when the value is first needed.
                DatabaseTransactor transactor = (DatabaseTransactor) target;
                SqlProvider database = transactor.database;
                String name = transactor.name;
                return database.openDatabase(name);
            }
            case 1: {
                OrbitContainer orbitContainer = (OrbitContainer) target;
                // getClass is called only to force a null check, so a null scope throws here.
                orbitContainer.config.scope.getClass();

                return obj;
            }
            case 2: {
                u_2 lifecycleHolder = (LifecycleHolder) target;
                lifecycleHolder.l().a(new LifecycleCallback(0, lifecycleHolder));

                return obj;
            }
            case 7: {
                DatabaseParams databaseParams = (DatabaseParams) target;

                Context context = databaseParams.context;
                String filename = databaseParams.name;
                DatabaseConfig databaseConfig = new DatabaseConfig(8);
                // The callback is cleared before the config reaches the helper.
                databaseConfig.callback = null;

                ErrorHandler errorHandler = databaseParams.errorHandler;
                SQLiteOpenHelper databaseHelper = new DatabaseHelper(context,
                        filename,
                        databaseConfig,
                        errorHandler);

                // Write-ahead logging is set before anything opens the helper, so it applies from
                // the first open.
                databaseHelper.setWriteAheadLoggingEnabled(databaseParams.enabled);

                return databaseHelper;
            }
            case 12: {
                ProviderHolder providerHolder = (ProviderHolder) target;
                // A new ProviderTask is created on every call.
                ProviderTask patchOptions = new ProviderTask(1, providerHolder);

                return patchOptions;
            }
            default:
                return obj;
        }
    }
}
