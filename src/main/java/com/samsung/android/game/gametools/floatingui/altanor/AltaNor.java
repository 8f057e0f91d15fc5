package com.samsung.android.game.gametools.floatingui.altanor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Binder;
import android.os.IBinder;
import android.os.Process;
import android.view.ContextThemeWrapper;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.internalservice.DalroVelService;

/**
 * The toolkit of the floating UI: one object for the process, holding the game in front (its
 * AppInfo), the status, the display info, the event manager and the service that hosts them.
 */
public class AltaNor extends ContextWrapper {
    private static final String TAG = "AltaNor";
    private static final IBinder TOKEN = new Binder();
    private static AltaNor sInstance = null;

    /** Demo units of shops (LDU) and of retail (RDU) run with their own alarms. */
    public static final boolean IS_LDU = DeviceUtil.isLDUDevice();
    public static final boolean isLDU = IS_LDU;
    public static boolean isRDU = false;
    public static String VERSION_NAME = null;
    public static boolean isSupportMultiWindow = false;
    /** Auto screen lock is the maker's feature; a device without it never offers the menu. */
    public static boolean isSupportAutoScreenLock = false;
    public static volatile boolean isImmortal = false;
    public static volatile boolean isFinishing = false;
    private static boolean isProcessImportant = false;

    private final Context mThemeContext;
    private final AltaNorStatus mStatus = new AltaNorStatus();
    private final DisplayInfo mDisplayInfo;
    private AppInfo mAppInfo = new AppInfo();
    private AltaNorEventMgr mEventMgr = null;
    private DalroVelService mService = null;
    private String mResumePackage = "";

    private AltaNor(Context base) {
        super(base);
        mThemeContext = new ContextThemeWrapper(base, R.style.AppTheme);
        mDisplayInfo = new DisplayInfo(base);
        mDisplayInfo.set();
        try {
            VERSION_NAME = base.getPackageManager().getPackageInfo(base.getPackageName(), 0).versionName;
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        isRDU = DeviceUtil.isRDUDevice(base);
        // The framework's own multi-window switch, as the system reads it.
        int id = base.getResources().getIdentifier("config_supportsMultiWindow", "bool", "android");
        isSupportMultiWindow = id != 0 && base.getResources().getBoolean(id);
    }

    /** Keeps the first caller's application context; later contexts are ignored. */
    public static synchronized AltaNor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AltaNor(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Throws until getInstance(Context) has run. */
    public static synchronized AltaNor getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("AltaNor instance null");
        }
        return sInstance;
    }

    public static AltaNor get() {
        return getInstance();
    }

    public static AltaNorEventMgr getAltaNorEventMgr() {
        return getInstance().getEventMgr();
    }

    public static AltaNorStatus getAltaNorStatus() {
        return getInstance().getStatus();
    }

    /** Created on first use, as it reads the status and theme context of this object. */
    public synchronized AltaNorEventMgr getEventMgr() {
        if (mEventMgr == null) {
            mEventMgr = new AltaNorEventMgr(this);
        }
        return mEventMgr;
    }

    public AltaNorEventMgr eventMgr() {
        return getEventMgr();
    }

    public AltaNorStatus getStatus() {
        return mStatus;
    }

    public AltaNorStatus status() {
        return mStatus;
    }

    public DisplayInfo getDisplayInfo() {
        return mDisplayInfo;
    }

    public DisplayInfo displayInfo() {
        return mDisplayInfo;
    }

    /**
     * Reads the display again. Unless forced, returns null when nothing changed, so the caller
     * skips its display-changed event.
     */
    public synchronized DisplayInfo loadDisplayInfo(boolean force) {
        int width = mDisplayInfo.getWidth();
        int height = mDisplayInfo.getHeight();
        int rotation = mDisplayInfo.getRotation();
        int dpi = mDisplayInfo.getDensityDPI();
        mDisplayInfo.set();
        boolean changed = width != mDisplayInfo.getWidth() || height != mDisplayInfo.getHeight()
                || rotation != mDisplayInfo.getRotation() || dpi != mDisplayInfo.getDensityDPI();
        return (force || changed) ? mDisplayInfo : null;
    }

    public Context getThemeContext() {
        return mThemeContext;
    }

    public Context themeContext() {
        return mThemeContext;
    }

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public AppInfo appInfo() {
        return mAppInfo;
    }

    public DalroVelService getService() {
        return mService;
    }

    public void setService(DalroVelService service) {
        mService = service;
    }

    public void setResumePackage(String packageName) {
        mResumePackage = packageName;
    }

    public void setOnResume(AppInfo info) {
        mAppInfo = info;
        mResumePackage = info.packageName;
        mStatus.setOnResume(true);
    }

    public void setOnPause() {
        mStatus.setOnResume(false);
    }

    /** Marks this process important once, so the system keeps it while a game runs. */
    public static synchronized void setProcessImportantThisPid(Context context) {
        if (isFinishing) {
            TLog.u(TAG, "setProcessImportantThisPid ignored finishing");
        } else if (!isProcessImportant) {
            sem.ActivityManagerSem.semSetProcessImportant(context.getSystemService(ActivityManager.class),
                    TOKEN, Process.myPid(), true);
            isProcessImportant = true;
            TLog.u(TAG, "setProcessImportantThisPid");
        }
    }

    /** The process is immortal once marked important; the first call marks it. */
    public static void checkImmortality(Context context) {
        if (!isImmortal) {
            setProcessImportantThisPid(context);
            isImmortal = isProcessImportant;
        }
    }

    /** 0 when the application may stop; otherwise the reason: 1 a game is in front, 2 finishing. */
    public static int canStopApplication(Context context) {
        int ret = 0;
        if (sInstance != null && sInstance.mStatus.isOnResume()) {
            ret |= 1;
        }
        if (isFinishing) {
            ret |= 2;
        }
        return ret;
    }

    /**
     * Stops the whole application package. Unless forced, a game in front cancels the stop with an
     * IllegalStateException.
     */
    public static void stopApplication(Context context, boolean force) {
        if (isFinishing) {
            TLog.e(TAG, "cancel stopApplication : already finishing");
            return;
        }
        if (!force && canStopApplication(context) != 0) {
            throw new IllegalStateException("Stop Application condition failed");
        }
        isFinishing = true;
        TLog.u(TAG, "stopApplication force=" + force);
        if (sInstance != null && sInstance.mEventMgr != null) {
            sInstance.mEventMgr.removeAllEvent();
        }
        sem.ActivityManagerSem.semForceStopPackage(context.getSystemService(ActivityManager.class),
                context.getPackageName());
        isFinishing = false;
    }

    /** The app in front, as the service reads it on resume. */
    public static class AppInfo {
        public String packageName = "";
        public String appName = "";
        public boolean isGameApp = false;
        public int pid = 0;
        public int uid = 0;
        public float maxRatio = 0f;
        private int mWideScreenMode = 0;
        private int mWideScreenSetBy = 0;
        private int mWideScreenRecommended = 0;

        public int getWideScreenMode() {
            return mWideScreenMode;
        }

        public void setWideScreenMode(int mode) {
            mWideScreenMode = mode;
        }

        public int getWideScreenSetBy() {
            return mWideScreenSetBy;
        }

        public void setWideScreenSetBy(int setBy) {
            mWideScreenSetBy = setBy;
        }

        public int getWideScreenRecommended() {
            return mWideScreenRecommended;
        }

        public void setWideScreenRecommended(int recommended) {
            mWideScreenRecommended = recommended;
        }

        @Override
        public String toString() {
            return "AppInfo{" + packageName + ", " + appName + ", game=" + isGameApp + ", pid=" + pid
                    + ", maxRatio=" + maxRatio + ", wide=" + mWideScreenMode + "/" + mWideScreenSetBy
                    + "/" + mWideScreenRecommended + "}";
        }
    }
}
