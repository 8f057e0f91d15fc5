/*
 * Keeps a persistent, capped history of apps that interrupted a game, stored as encrypted JSON in
 * preferences. logIdentifiedPackage loads the saved queue once per process through refresh, picks
 * the package to blame, and skips multi-window sessions, whitelisted packages and the default
 * launcher. For any other package it appends an incident with the start time, the victim, the
 * suspect and its version, trims the queue to 50 entries, logs all of them and saves the queue
 * back. All state is held in static fields that other code sets before calling.
 */
package app.soltezo.feature;

import android.content.Context;

import app.boost.CoreHolder;
import app.boost.FreeformHelper;
import app.boost.PrefsCipher;
import kotlin.LazyKt;
import app.log.GameLog;
import android.util.Log;
import packages.PackageUtil;
import app.state3.IncidentInfo;

import com.google.gson.reflect.TypeToken;

import dalrovel.floating.callbacks.ResourceProvider;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.Queue;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;

public abstract class IdentifiedPackageLogger {
    public static final Lazy contextLazy = LazyKt.lazy(new ResourceProvider(15));
    /**
     * Oldest entries sit at the head, so poll drops the oldest incident when the cap is exceeded.
     */
    public static Queue<IncidentInfo> gidQueue = new LinkedList<>();
    public static String identifiedPackage = "";
    public static String lastPackage = "";
    public static boolean logLoaded;
    public static long startTime;
    public static long timestamp;
    public static String currentPackage = "";
    public static long endTime;
    public static String victimPackage = "";
    public static final Lazy whitelistLazy = LazyKt.lazy(new ResourceProvider(14));

    /** Loads the saved log into the queue; without a saved copy, or when it does not parse, the queue stays. */
    public static void refresh() {
        Context value = (Context) contextLazy.getValue();
        String savedLog = PrefsCipher.getSecureString(value, "key_gid_log_key");
        if (savedLog != null) {
            try {
                com.google.gson.Gson parser = CoreHolder.getInstance();
                Type type = new QueueTypeToken().getType();
                Object parsed = parser.fromJson(savedLog, type);
                gidQueue = (Queue<IncidentInfo>) parsed;
                GameLog.infoWithTagDirect("[GID]", "load completed");
            } catch (Throwable throwable) {
                GameLog.logThrowable(throwable);
            }
        }
    }

    /**
     * Source 0 blames identifiedPackage; any other value blames currentPackage.
     */
    public static void logIdentifiedPackage(int source) {
        if (FreeformHelper.isMultiWindowActive()) {
            GameLog.infoWithTagDirect("[GID]", "ignore multi-window environment");
            return;
        }
        // The flag is set even when refresh fails, so a bad saved log is not read again and new
        // entries build on the in-memory queue.
        if (!logLoaded) {
            refresh();
            logLoaded = true;
        }
        String packageName = currentPackage;
        if (source == 0) {
            packageName = identifiedPackage;
        }
        if (!ArraysKt.contains((String[]) whitelistLazy.getValue(), packageName) && !Objects.equals(packageName, PackageUtil.getDefaultLauncher(((Context) contextLazy.getValue()).getPackageManager()))) {
            long time = startTime;
            String victim = victimPackage;
            Context value = (Context) contextLazy.getValue();
            String versionName = "";
            // A package that cannot be looked up, or has no version name, is recorded with an
            // empty version.
            try {
                String installedVersion = value.getPackageManager().getPackageInfo(packageName, 0).versionName;
                if (installedVersion != null) {
                    versionName = installedVersion;
                }
            } catch (Exception ignored) {
            }
            IncidentInfo incidentInfo = new IncidentInfo();
            incidentInfo.timestamp = time;
            incidentInfo.victim = victim;
            incidentInfo.suspect = packageName;
            incidentInfo.version = versionName;
            gidQueue.offer(incidentInfo);
            Log.d("SAToolsUtil", "strScreenID = 401, strEventID = DV01, strDetail = " + String.join(", ", new String[]{packageName, versionName}));
            // The entry is added before trimming, so a full queue of 50 briefly holds 51 and then
            // loses its oldest entry, ending at 50.
            if (gidQueue.size() > 50) {
                gidQueue.poll();
            }
            GameLog.infoWithTagDirect("[GID]", TimeZone.getDefault().getDisplayName(Locale.ENGLISH));
            Iterator<IncidentInfo> it = gidQueue.iterator();
            while (it.hasNext()) {
                GameLog.infoWithTagDirect("[GID]", it.next().toString());
            }
            try {
                // The same token type is used for saving and loading, so the JSON round-trips back
                // into a Queue of IncidentInfo.
                String json = CoreHolder.getInstance().toJson(gidQueue, new QueueTypeToken().getType());
                if (json != null) {
                    Context value2 = (Context) contextLazy.getValue();
                    PrefsCipher.putSecureString(value2, "key_gid_log_key", json);
                    GameLog.infoWithTagDirect("[GID]", "save completed");
                }
                return;
            } catch (Throwable throwable) {
                GameLog.logThrowable(throwable);
                return;
            }
        }
        // Reached only for a whitelisted package or the default launcher; the multi-window case
        // returned earlier.
        GameLog.infoWithTagDirect("[GID]", "identifiedPackage interruption : " + packageName);
    }
}
