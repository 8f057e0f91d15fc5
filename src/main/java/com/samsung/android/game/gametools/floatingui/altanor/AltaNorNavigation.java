/*
 * Places game-tool icons in the two navigation bar shortcut slots and changes which status bar
 * features are disabled. The public show methods pass an action code to
 * setNavigationBarRemoteView. It builds a RemoteViews from orientation-specific layouts for the
 * left slot, the right slot or both, and gives each an icon, a description and a PendingIntent to
 * DalroVelIntentService that carries the code. Each built view then goes to
 * setNavigationBarShortcut, where mode 0 is the left slot and mode 1 the right, and the remove
 * methods send null for a slot. showSoftKeys and hideSoftKeys are static and only call disable on
 * the status bar service, with a mask chosen by the runtime no-alerts state.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.app.PendingIntent;
import android.app.SemStatusBarManager;
import android.content.Context;
import android.content.Intent;
import android.view.Surface;
import android.widget.RemoteViews;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.NoAlertsUtil;
import com.samsung.android.game.gametools.externalservice.DalroVelIntentService;
import com.samsung.android.game.gametools.floatingui.R;

public class AltaNorNavigation {
    private static final String TAG = AltaNorNavigation.class.getSimpleName();

    private static final int DUMMY_ICON = -99;
    private static final int SEM_STATUSBAR_LEFT = 0;
    private static final int SEM_STATUSBAR_RIGHT = 1;

    /**
     * Looked up again and overwritten on every setNavigationBarShortcut call, not set at
     * construction.
     */
    private SemStatusBarManager mSemStatusBarService;

    /**
     * Context from the first getInstance call; it supplies the package name, strings and
     * PendingIntents for every instance method.
     */
    private Context mContext;

    private static AltaNorNavigation instance = null;

    private AltaNorNavigation(Context context){
        mContext = context;
    }

    /**
     * Creates the single instance lazily. The context passed on any later call is ignored, so the
     * first caller's context is kept for the process. Synchronized so two first callers cannot
     * build two instances.
     */
    synchronized public static AltaNorNavigation getInstance(Context context){
        if(instance == null)
            instance = new AltaNorNavigation(context);

        return instance;
    }

    public static void showSoftKeys(Context context){
        try {
            TLog.u(TAG, "showSoftKeys");
            // If the service is missing or the cast fails, the exception lands in the catch and is
            // only logged, and no disable call is made.
            SemStatusBarManager statusBarmanager = (SemStatusBarManager) context.getSystemService("sem_statusbar");
            // 262144: notification alerts disabled
            if(NoAlertsUtil.getInstance(context).getNoAlertsOnRuntime())
                statusBarmanager.disable(262144);
            else
                statusBarmanager.disable(0);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static void hideSoftKeys(Context context){
        // home, back and recent keys disabled
        int keyFlag = 23068672;
        try {
            TLog.u(TAG, "hideSoftKeys");
            SemStatusBarManager statusBarmanager = (SemStatusBarManager) context.getSystemService("sem_statusbar");
            // Mirrors showSoftKeys: the runtime no-alerts state chooses between two masks, and
            // keyFlag is used only when no-alerts is off.
            if(NoAlertsUtil.getInstance(context).getNoAlertsOnRuntime())
                statusBarmanager.disable(23330816);
            else
                statusBarmanager.disable(keyFlag);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * The left slot always gets the AltaNor icon. The right slot is only written when
     * showDalroVel is true; otherwise it keeps whatever it showed before.
     */
    public void showNavigationButton(int orientation, boolean showDalroVel, boolean enableLongClick) {
        TLog.u(TAG, "showNavigationButton");
        showAltaNorIconOnNavigation(orientation);

        // enableLongClick only takes effect inside this branch and is ignored when showDalroVel is
        // false.
        if(showDalroVel) {
            showShortCutIconOnNavigation(orientation, enableLongClick);
        }
    }

    public void showRecordingStopButton(int orientation) {
        TLog.u(TAG, "showRecordingStopButton");
        // Puts a transparent icon in the left slot and a stop icon in the right slot whose click
        // sends type 1008 to the service.
        setNavigationBarRemoteView(orientation, 1008, false);
    }

    public void showNavigationLockStopButton(int orientation) {
        TLog.u(TAG, "showNavigationLockStopButton");
        // Same layout as the recording stop button, but with the lock icon and type 1009. Type
        // 1009 is also what hot key 3 produces, so both share one PendingIntent request code.
        setNavigationBarRemoteView(orientation, 1009, false);
    }

    public void removeLeftNavigationButton() {
        // A null RemoteViews with mode 0 targets the left slot, the slot
        // setNavigationBarRemoteView fills with remoteViewLeft.
        setNavigationBarShortcut(null, 0);
    }

    public void removeRightNavigationButton() {
        setNavigationBarShortcut(null, 1);
    }

    public void removeAllNavigationButton() {
        TLog.u(TAG, "removeAllNavigationButton");
        // Left is sent before right, each in its own call. A failure on one is logged inside
        // setNavigationBarShortcut, so the other still runs.
        removeLeftNavigationButton();
        removeRightNavigationButton();
    }

    private RemoteViews getLeftRemoteView(int orientation) {
        RemoteViews remoteviews = null;
        int layoutID = -1;
        // ROTATION_90 and ROTATION_270 pick the landscape layout. ROTATION_0, ROTATION_180 and any
        // other value fall to portrait. Every caller writes R.id.img, so both layouts need a view
        // with that id.
        if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270){ // LANDSCAPE
            layoutID = R.layout.layout_sem_statusbar_icon_left_land;
            TLog.u(TAG, "getLeftRemoteView : landscape");
        }else{
            layoutID = R.layout.layout_sem_statusbar_icon_left;	//PORTRAIT
            TLog.u(TAG, "getLeftRemoteView : portrait");
        }

        remoteviews = new RemoteViews(mContext.getPackageName(), layoutID);

        return remoteviews;
    }

    private void showAltaNorIconOnNavigation(int orientation){
        setNavigationBarRemoteView(orientation, 1003, false);
    }

    private void showShortCutIconOnNavigation(int orientation, boolean enableLongClick) {
        TLog.u(TAG, "showShortCutIconOnNavigation");
        setNavigationBarRemoteView(orientation, 1010, enableLongClick);
    }

    private RemoteViews getRightRemoteView(int orientation) {
        RemoteViews remoteviews = null;
        int layoutID = -1;
        // Same rotation rule as getLeftRemoteView, but with the right-slot layouts.
        if(orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270){ // LANDSCAPE
            layoutID = R.layout.layout_sem_statusbar_icon_right_land;
            TLog.u(TAG, "getRightRemoteView : landscape");
        }else{
            layoutID = R.layout.layout_sem_statusbar_icon_right;	//PORTRAIT
            TLog.u(TAG, "getRightRemoteView : portrait");
        }

        remoteviews = new RemoteViews(mContext.getPackageName(), layoutID);

        return remoteviews;
    }

    private void setOnLongClickPendingIntent(RemoteViews remoteviews, int actionType) {
        Intent intent = new Intent(mContext, DalroVelIntentService.class);
        intent.setAction("com.samsung.android.game.gametools.DALROVEL_INTENTSERVICE");
        intent.putExtra("type", actionType);
        // The only caller passes 1004, so this request code keeps the long-click intent apart from
        // the click intents even though their action and component match. FLAG_UPDATE_CURRENT
        // overwrites the extra of an existing match.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, actionType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        sem.RemoteViewsSem.semSetOnLongClickPendingIntent(remoteviews, R.id.img, pendingIntent);
    }

    private void setOnClickPendingIntent(RemoteViews remoteviews, int actionType, boolean setRipple) {
        Intent intent = new Intent(mContext, DalroVelIntentService.class);
        intent.setAction("com.samsung.android.game.gametools.DALROVEL_INTENTSERVICE");
        intent.putExtra("type", actionType);
        // The intents differ only in the "type" extra, which Intent equality ignores. The request
        // code set to actionType is therefore what keeps each action's PendingIntent separate. For
        // example, 1006 and 1007 yield two intents, while a second 1006 reuses the first and
        // updates its extra.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, actionType, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (setRipple) {
            // Every caller in this class passes true, so each clickable icon gets the ripple
            // background.
            remoteviews.setInt(R.id.img, "setBackgroundResource", R.drawable.ripple_navigation);
        }
        remoteviews.setOnClickPendingIntent(R.id.img, pendingIntent);
    }

    private void setNavigationBarRemoteView(int orientation, int actionType, boolean enableLongClick){
        RemoteViews remoteViewLeft = null;
        RemoteViews remoteViewRight = null;

        // Each case fills only the slots it builds. A slot still null is not sent below, so its
        // current shortcut stays on screen.
        switch (actionType) {
            // Transparent left icon with no click intent; the right slot is not touched.
            case DUMMY_ICON:
                TLog.u(TAG, "setNavigationBarRemoteView : DUMMY_ICON");
                remoteViewLeft = getLeftRemoteView(orientation);
                if (remoteViewLeft != null) {
                    remoteViewLeft.setImageViewResource(R.id.img, R.drawable.transparent_oval);
                }
                break;
            // Game icon in the left slot whose click sends type 1003; the right slot keeps its
            // current content.
            case 1003:
                TLog.u(TAG, "setNavigationBarRemoteView : CLICK_NAVI_DREAM_TOOLS");
                remoteViewLeft = getLeftRemoteView(orientation);
                if (remoteViewLeft != null) {
                    remoteViewLeft.setImageViewResource(R.id.img, R.drawable.ic_sysbar_game);
                    setOnClickPendingIntent(remoteViewLeft, actionType, true);
                }
                break;
            // Builds both slots: a transparent left icon with no click, and the stop button on the
            // right.
            case 1008:
                TLog.u(TAG, "setNavigationBarRemoteView : CLICK_NAVI_RECORD_STOP");
                remoteViewLeft = getLeftRemoteView(orientation);
                if (remoteViewLeft != null) {
                    remoteViewLeft.setImageViewResource(R.id.img, R.drawable.transparent_oval);
                }
                remoteViewRight = getRightRemoteView(orientation);
                if (remoteViewRight != null) {
                    remoteViewRight.setImageViewResource(R.id.img, R.drawable.ic_sysbar_stop);
                    // The description joins the stop and record strings with a space, in that
                    // order.
                    remoteViewRight.setContentDescription(R.id.img, mContext.getString(R.string.MIDS_GH_BUTTON_STOP_ABB) + " " + mContext.getString(R.string.DREAM_GH_BODY_RECORD));
                    setOnClickPendingIntent(remoteViewRight, actionType, true);
                }
                break;
            case 1009:
                TLog.u(TAG, "setNavigationBarRemoteView : CLICK_NAVI_NAVIAGTION_LOCK");
                remoteViewLeft = getLeftRemoteView(orientation);
                if (remoteViewLeft != null) {
                    remoteViewLeft.setImageViewResource(R.id.img, R.drawable.transparent_oval);
                }
                remoteViewRight = getRightRemoteView(orientation);
                if (remoteViewRight != null) {
                    remoteViewRight.setImageViewResource(R.id.img, R.drawable.ic_sysbar_navi_lock);
                    remoteViewRight.setContentDescription(R.id.img, mContext.getString(R.string.DREAM_GH_OPT_NAVIGATION_KEY_LOCK_ABB));
                    setOnClickPendingIntent(remoteViewRight, actionType, true);
                }
                break;
            // Right slot only. The action sent on click comes from the stored hot key, not from
            // the caller's code.
            case 1010:
                remoteViewRight = getRightRemoteView(orientation);
                if(remoteViewRight != null){
                    // Hot keys 0, 1, 2 and 3 map to 1005, 1006, 1007 and 1009. For example, hot
                    // key 2 sets the record icon, and its click intent carries type 1007 with
                    // request code 1007.
                    int shortcutIconType = SettingData.getHotKey(mContext);
                    switch(shortcutIconType){
                        case 0:
                            TLog.u(TAG, "setNavigationBarRemoteView : CLICK_NAVI_SCREEN_LOCK");
                            actionType = 1005;
                            remoteViewRight.setImageViewResource(R.id.img, R.drawable.ic_sysbar_lock);
                            remoteViewRight.setContentDescription(R.id.img, mContext.getString(R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22));
                            break;
                        case 1:
                            TLog.u(TAG, "setNavigationBarRemoteView : CLICK_NAVI_SCREEN_SHOT");
                            actionType = 1006;
                            remoteViewRight.setImageViewResource(R.id.img, R.drawable.ic_sysbar_screenshot);
                            remoteViewRight.setContentDescription(R.id.img, mContext.getString(R.string.DREAM_GH_BODY_SCREENSHOT));
                            break;
                        case 2:
                            TLog.u(TAG, "setNavigationBarRemoteView : CLICK_NAVI_RECORD");
                            actionType = 1007;
                            remoteViewRight.setImageViewResource(R.id.img, R.drawable.ic_sysbar_record_test);
                            remoteViewRight.setContentDescription(R.id.img, mContext.getString(R.string.DREAM_GH_BODY_RECORD));
                            break;
                        case 3:
                            TLog.u(TAG, "setNavigationBarRemoteView : CLICK_NAVI_NAVIGATION_LOCK");
                            actionType = 1009;
                            remoteViewRight.setImageViewResource(R.id.img, R.drawable.ic_sysbar_navi_lock_ready);
                            remoteViewRight.setContentDescription(R.id.img, mContext.getString(R.string.DREAM_GH_OPT_NAVIGATION_KEY_LOCK_ABB));
                            break;
                        // Any other hot key leaves actionType at 1010 and sets no icon or
                        // description, and the click intent below is still attached with 1010.
                        default:
                            break;
                    }

                    setOnClickPendingIntent(remoteViewRight, actionType, true);

                    if(enableLongClick){
                        TLog.u(TAG, "setNavigationBarRemoteView : shortCut longClick enabled");
                        // The long click always sends type 1004, whichever hot key chose the click
                        // action.
                        setOnLongClickPendingIntent(remoteViewRight, 1004);
                    }
                }
                break;
            default:
                break;
        }

        // The left slot is sent before the right, each as a separate synchronized service call.
        if (remoteViewLeft != null) {
            setNavigationBarShortcut(remoteViewLeft, 0);
        }
        if (remoteViewRight != null) {
            setNavigationBarShortcut(remoteViewRight, 1);
        }
    }

    /**
     * Synchronized on the singleton so updates from different threads reach the service one at a
     * time. A failure is logged without the exception and is not rethrown, so callers cannot tell
     * that an update failed.
     */
    synchronized private void setNavigationBarShortcut(RemoteViews remoteviews, int mode){
        try {
            mSemStatusBarService =(SemStatusBarManager)(mContext.getSystemService("sem_statusbar"));
            mSemStatusBarService.setNavigationBarShortcut(mContext.getPackageName(), remoteviews, mode);
        } catch (Exception e) {
            TLog.e(TAG, "error on setNavigationBarShortcut");
        }
    }
}
