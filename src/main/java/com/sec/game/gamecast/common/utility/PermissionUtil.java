/*
 * Checks the runtime permissions that the app's features need: No Alerts, screenshot, recording,
 * profile image and all game tools together. When permissions are missing, it joins their
 * localized permission-group labels with ", " and passes that text to a notification card and, if
 * asked, to a toast. Every card uses PERMISSION_NOTICARD_ID, so a new card replaces the old one
 * and closePermission_Noticard can remove it. Tapping the card, or its Settings action, fires
 * ACTION_ONCLICK_DALROVEL_NOTI. gotoPermission_SettingActivity opens this app's page in system
 * Settings. showRequestPermissions shows a dialog that lists denied permissions by group through
 * PermissionListAdapter.
 */
package com.sec.game.gamecast.common.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.game.gamecast.common.R;

import java.util.ArrayList;

/**
 * This class makes app check permission and request permission.
 */
public class PermissionUtil {

    /**
     * getPermissionGroupString has a case for each of these four permissions. The check methods
     * detect a missing permission only through the non-empty label that it returns.
     */
    public static final String STORAGE_PERM = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA_PERM = Manifest.permission.CAMERA;
    private static final String MICROPHONE_PERM = Manifest.permission.RECORD_AUDIO;
    private static final String CONTACTS_PERM = Manifest.permission.READ_CONTACTS;
    public static final String MIRROR_LINK_PERM = "com.mirrorlink.android.service.ACCESS_PERMISSION";

    public static final int STORAGE_REQUEST_CODE = 1;
    /**
     * Broadcast action that showPermissionNotification puts on both the card's content intent and
     * its Settings button.
     */
    public static final String ACTION_ONCLICK_DALROVEL_NOTI = "com.samsung.android.game.dalrovel.onclicknoti";
    /**
     * Holds the same two permissions that checkPermissionForProfileImageChange tests.
     */
    public static final String[] PERMISSIONS_PROFILE_CHANGE = {
        STORAGE_PERM,
        CAMERA_PERM
    };

    /**
     * Fixed id, so each new permission card replaces the previous one and closePermission_Noticard
     * can cancel it.
     */
    private static final int PERMISSION_NOTICARD_ID = 5342;
    private static final String TAG = PermissionUtil.class.getSimpleName();

    /**
     * Asks PackageManager about any package by name. hasPermission, by contrast, checks only this
     * app.
     */
    public static boolean hasPermissionOnPackage(Context context, String permission, String pkg) {
        if (context.getPackageManager().checkPermission(permission, pkg)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Checks this app's own grant and logs the result at debug level on every call.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        if (context.checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }

        Log.d(TAG, "hasPermission " + permission + ": " + hasPermission);
        return hasPermission;
    }

    /** True when the user denied the permission before, so the system asks again directly. */
    public static boolean shouldShowRational(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** The answer arrives in the activity's onRequestPermissionsResult with this request code. */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Checking permission that requested at once
     * @param context
     * @param needPermissions String array of permission to check
     * @return String array of permissions those are denied.
     */
    public static String[] getDeniedPermissions(Context context, String[] needPermissions) {
        // Keeps denied permissions in input order. An empty input gives an empty array, never
        // null.
        ArrayList<String> retList = new ArrayList<String>();

        for (String permission : needPermissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                retList.add(permission);
                Log.v(TAG, "getDeniedPermissions Denied - " + permission);
            }
        }
        return retList.toArray(new String[0]);
    }

    /**
     * Sends the user to this app's details screen in system Settings, where permissions can be
     * granted by hand.
     */
    public static void gotoPermission_SettingActivity(Context context) {
        Log.d(TAG, "gotoPermission_SettingActivity");
        if (context == null) {
            Log.e(TAG, "gotoPermission_SettingActivity invalid input");
            return;
        }
        // Closes system dialogs such as the notification shade first, so the Settings screen is
        // not covered, for example when this is reached from the permission card.
        Intent close = new Intent (Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(close);

        Intent mSettingActivityIntent = new Intent();
        mSettingActivityIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK is needed because the context may not be an Activity. EXCLUDE_FROM_RECENTS
        // keeps the Settings screen out of recent apps.
        mSettingActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The package URI selects which app's details page opens, here this app's own package
        // name.
        mSettingActivityIntent.setData(Uri.parse("package:" + context.getPackageName()));
        try {
            context.startActivity(mSettingActivityIntent);
        } catch (ActivityNotFoundException e) {
            // A device with no such Settings screen only logs the error; the caller gets no
            // signal.
            Log.e(TAG, "gotoPermission_SettingActivity ActivityNotFoundException!" + e);
        }
    }

    public static void closePermission_Noticard(Context context) {
        Log.d(TAG, "closePermission_Noticard");
        if (context == null) {
            Log.e(TAG, "closePermission_Noticard invalid input");
            return;
        }
        //Remove previous notification if it exists.
        NotificationManager mNotification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling the fixed id does nothing when no card is showing.
        if (mNotification != null)
            mNotification.cancel(PERMISSION_NOTICARD_ID);
    }

    /* Check runtime permission for No Alert function.
    *  If not, display notification & toast.
    */
    public static boolean checkPermissionAndNotificationForNoAlert(Context context, boolean needToast, boolean isGame) {
        // Returns true only when the contacts permission is granted. A null context returns false
        // without showing anything.
        boolean bResult = false;
        Log.d(TAG, "checkPermissionAndNotificationForNoAlert");
        if(context == null) {
            Log.e(TAG, "requestPermission_Notification invalid input");
            return bResult;
        }
        String permissionString = "";
        String functionTitle = "";
        int permCnt = 0;

        // Only contacts is needed here, so permCnt is at most 1 and the toast always takes the
        // singular form.
        if (!hasPermission(context, CONTACTS_PERM)){
            permissionString = PermissionUtil.getPermissionGroupString(context, CONTACTS_PERM);
            permCnt++;
        }
        Log.d(TAG, "permissionText : " + permissionString);

        // The branch depends on whether the label is non-empty, not on permCnt.
        if (!permissionString.equals("")) {
            // isGame only chooses which feature title appears in the card and toast text.
            if (isGame)
                functionTitle = context.getString(R.string.DREAM_GH_BODY_NO_ALERTS_DURING_GAME);
            else
                functionTitle = context.getString(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP);
            showPermissionNotification(context, functionTitle, permissionString);
            if (needToast)
                showPermissionToast(context, functionTitle, permissionString, permCnt);
        } else  {
            Log.d(TAG, "No Alert runtime permission PASSED");
            bResult = true;
        }
        return bResult;
    }

    /**
     * Same contacts check as checkPermissionAndNotificationForNoAlert, but it never posts a card
     * or toast.
     */
    public static boolean checkPermissionForNoAlert(Context context) {
        boolean bResult = false;
        Log.d(TAG, "checkPermissionForNoAlert");
        if (context == null) {
            Log.e(TAG, "checkPermissionForNoAlert invalid input");
            return bResult;
        }
        if (hasPermission(context, CONTACTS_PERM)) {
            Log.d(TAG, "No Alert runtime permission PASSED");
            bResult = true;
        }
        return bResult;
    }

    /* Check runtime permission for Screen Shot function.
    *  If not, display notification & toast.
    */
    public static boolean checkPermissionAndNotificationForScreenShot(Context context, boolean needToast) {
        // The screenshot check needs only storage, so at most one label is listed.
        boolean bResult = false;
        Log.d(TAG, "checkPermissionAndNotificationForScreenShot");
        if(context == null) {
            Log.e(TAG, "requestPermission_Notification invalid input");
            return bResult;
        }
        String permissionString = "";
        String functionTitle = "";
        int permCnt = 0;

        if (!hasPermission(context, STORAGE_PERM)) {
            permissionString = PermissionUtil.getPermissionGroupString(context, STORAGE_PERM);
            permCnt++;
        }
        Log.d(TAG, "permissionText : " + permissionString);

        if (!permissionString.equals("")) {

            functionTitle = context.getString(R.string.MIDS_GH_BODY_SCREENSHOT);

            showPermissionNotification(context, functionTitle, permissionString);
            if (needToast)
                showPermissionToast(context, functionTitle, permissionString, permCnt);
        } else  {
            Log.d(TAG, "Recording runtime permission PASSED");
            bResult = true;
        }

        return bResult;
    }

    /* Check runtime permission for Recording function.
    *  If not, display notification & toast.
    */
    public static boolean checkPermissionAndNotificationForRecord(Context context, boolean needToast) {
        // Checks camera, microphone and storage in that order. Each missing one adds its label and
        // raises permCnt. For example, if camera and storage are denied with labels A and C, the
        // text becomes "A, C" with permCnt 2, so the plural toast is used.
        boolean bResult = false;
        Log.d(TAG, "checkPermissionAndNotificationForRecord");
        if(context == null) {
            Log.e(TAG, "requestPermission_Notification invalid input");
            return bResult;
        }
        String permissionString = "";
        String functionTitle = "";
        int permCnt = 0;

        if (!hasPermission(context, CAMERA_PERM)){
            permissionString = PermissionUtil.getPermissionGroupString(context, CAMERA_PERM);
            permCnt++;
        }
        if (!hasPermission(context, MICROPHONE_PERM)){
            // The separator is added only when a label is already present, so the list never
            // starts with ", ".
            if(permissionString.length() > 0)
                permissionString = permissionString + ", ";
            permissionString = permissionString + PermissionUtil.getPermissionGroupString(context, MICROPHONE_PERM);
            permCnt++;
        }

        if (!hasPermission(context, STORAGE_PERM)){
            if(permissionString.length() > 0)
                permissionString = permissionString + ", ";
            permissionString = permissionString + PermissionUtil.getPermissionGroupString(context, STORAGE_PERM);
            permCnt++;
        }
        Log.d(TAG, "permissionText : " + permissionString);

        if (!permissionString.equals("")) {

            functionTitle = context.getString(R.string.MIDS_GH_BUTTON_RECORD);

            showPermissionNotification(context, functionTitle, permissionString);
            if (needToast)
                showPermissionToast(context, functionTitle, permissionString, permCnt);
        } else  {
            Log.d(TAG, "Recording runtime permission PASSED");
            bResult = true;
        }

        return bResult;
    }

    /**
     * Checks camera and storage but posts no card or toast. It only reports whether both are
     * granted.
     */
    public static boolean checkPermissionForProfileImageChange(Context context) {
        boolean bResult = false;
        Log.d(TAG, "checkPermissionForProfileImageChange");
        if(context == null) {
            Log.e(TAG, "requestPermission_Notification invalid input");
            return bResult;
        }
        String permissionString = "";

        if (!hasPermission(context, CAMERA_PERM)){
            permissionString = PermissionUtil.getPermissionGroupString(context, CAMERA_PERM);
        }

        if (!hasPermission(context, STORAGE_PERM)){
            if(permissionString.length() > 0)
                permissionString = permissionString + ", ";
            permissionString = permissionString + PermissionUtil.getPermissionGroupString(context, STORAGE_PERM);
        }
        Log.d(TAG, "permissionText : " + permissionString);

        if (permissionString.equals("")) {
            Log.d(TAG, "Recording runtime permission PASSED");
            bResult = true;
        }

        return bResult;
    }

    /**
     * Checks camera, contacts, microphone and storage in that fixed order, so the joined label
     * list and permCnt can reach four entries.
     */
    public static boolean checkPermissionAndNotificationForAll(Context context, boolean needToast) {
        boolean bResult = false;
        Log.d(TAG, "checkPermissionAndNotificationForAll");
        if(context == null) {
            Log.e(TAG, "requestPermission_Notification invalid input");
            return bResult;
        }
        String permissionString = "";
        String functionTitle = "";
        int permCnt = 0;

        if (!hasPermission(context, CAMERA_PERM)){
            permissionString = PermissionUtil.getPermissionGroupString(context, CAMERA_PERM);
            permCnt++;
        }
        if (!hasPermission(context, CONTACTS_PERM)){
            if(permissionString.length() > 0)
                permissionString = permissionString + ", ";
            permissionString = permissionString + PermissionUtil.getPermissionGroupString(context, CONTACTS_PERM);
            permCnt++;
        }
        if (!hasPermission(context, MICROPHONE_PERM)){
            if(permissionString.length() > 0)
                permissionString = permissionString + ", ";
            permissionString = permissionString + PermissionUtil.getPermissionGroupString(context, MICROPHONE_PERM);
            permCnt++;
        }
        if (!hasPermission(context, STORAGE_PERM)){
            if(permissionString.length() > 0)
                permissionString = permissionString + ", ";
            permissionString = permissionString + PermissionUtil.getPermissionGroupString(context, STORAGE_PERM);
            permCnt++;
        }
        Log.d(TAG, "permissionText : " + permissionString);

        if (!permissionString.equals("")) {

            functionTitle = context.getString(R.string.MIDS_GH_MBODY_GAME_TOOLS);

            showPermissionNotification(context, functionTitle, permissionString);
            if (needToast)
                showPermissionToast(context, functionTitle, permissionString, permCnt);
        } else  {
            Log.d(TAG, "Recording runtime permission PASSED");
            bResult = true;
        }

        return bResult;
    }

    //Display notification for permission check
    private static void showPermissionNotification(Context context, String functionTitle, String permissionText) {
        // A null context returns without posting anything.
        if (context == null) {
            Log.e(TAG, "showPermissionNotification invalid input");
            return;
        }
        Log.d(TAG, "showPermissionNotification : " + permissionText);
        NotificationManager mNotiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotiManager != null) {
            // The feature title fills the %s in both strings. The content adds a newline and then
            // the joined permission labels.
            String notiTitle = String.format(context.getString(R.string.IDS_IDLE_MBODY_UNABLE_TO_USE_PS), functionTitle);
            String notiContent = String.format(context.getString(R.string.IDS_IDLE_SBODY_TO_USE_PS_TAP_SETTINGS_GO_TO_APPLICATION_INFO_PERMISSIONS_THEN_ALLOW_THE_FOLLOWING_PERMISSIONS_C), functionTitle) + "\n" + permissionText;
            Intent intent = new Intent(ACTION_ONCLICK_DALROVEL_NOTI);
            // The tap on the card and the Settings action both fire the same
            // ACTION_ONCLICK_DALROVEL_NOTI broadcast. Handling it is left to whichever receiver
            // listens for that action.
            PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

            // setOngoing(false) lets the user swipe the card away. setShowWhen(true) shows the
            // post time.
            Notification.Builder distractionFreeCardBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.dalrovel_noti)
                .setShowWhen(true)
                .setOngoing(false)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentTitle(notiTitle)
                .setContentText(notiContent)
                .setContentIntent(resultPendingIntent)
                .addAction(0, context.getString(R.string.MIDS_GH_TBOPT_SETTINGS), resultPendingIntent);

            // BigTextStyle lets the expanded card show the whole multi-line content, including the
            // permission list. build() on the style builds the builder's notification with that
            // style.
            Notification.BigTextStyle textStyle =
                new Notification.BigTextStyle(distractionFreeCardBuilder).bigText(notiContent);

            Notification notification = textStyle.build();
            // Posting under the fixed id replaces any permission card that is already showing.
            mNotiManager.notify(PERMISSION_NOTICARD_ID,	notification);
        }
    }

    //Display toast for permission check
    private static void showPermissionToast(Context context, String functionTitle, String permissionText, int nCnt) {
        // A count above 1 picks the plural message, otherwise the singular one. Both fill in the
        // feature title first and the joined labels second.
        if (nCnt > 1) {
            Typeface boldFont = Typeface.DEFAULT;
            SpannableString toastMsg = new SpannableString(String.format(context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_USE_P1SS_CHECK_NOTIFICATION_PANEL_TO_ALLOW_THESE_PERMISSIONS_C_P2SS), functionTitle, permissionText));
            // The span spreads Typeface.DEFAULT over the whole message, from index 0 to its
            // length.
            toastMsg.setSpan(new TypefaceSpan(boldFont), 0, toastMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
        } else {
            Typeface boldFont = Typeface.DEFAULT;
            SpannableString toastMsg = new SpannableString(String.format(context.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_USE_P1SS_CHECK_NOTIFICATION_PANEL_TO_ALLOW_THIS_PERMISSION_C_P2SS), functionTitle, permissionText));
            toastMsg.setSpan(new TypefaceSpan(boldFont), 0, toastMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
        }
    }

    //Get label of group permission
    private static String getPermissionGroupString(Context context, String permission) {
        String sGroup = "";
        switch (permission) {
            case CAMERA_PERM:
                sGroup = context.getString(Resources.getSystem().getIdentifier("permgrouplab_camera", "string", "android"));
                break;
            case CONTACTS_PERM:
                sGroup = context.getString(Resources.getSystem().getIdentifier("permgrouplab_contacts", "string", "android"));
                break;
            case MICROPHONE_PERM:
                sGroup = context.getString(Resources.getSystem().getIdentifier("permgrouplab_microphone", "string", "android"));
                break;
            case STORAGE_PERM:
                sGroup = context.getString(Resources.getSystem().getIdentifier("permgrouplab_storage", "string", "android"));
                break;

        }
        return sGroup;
    }

    /**
     * Caches a row's icon and label views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        ImageView permissionIcon;
        TextView permissionName;
    }
    
    /**
     * Turns a list of permissions into one row per distinct permission group, keyed by group name
     * in an ArrayMap.
     */
    static class PermissionListAdapter extends BaseAdapter {
        private ArrayMap<String, PackageItemInfo> mGroupMap = new ArrayMap<String, PackageItemInfo>();
        private Context mContext;

        public PermissionListAdapter(Context context, String [] permissions) {
            mContext = context;
            PackageManager pkgMgr = mContext.getPackageManager();
            for(String permission : permissions)
            {
                PackageItemInfo groupInfo = null;
                PermissionInfo permInfo = null;
                try {
                    permInfo = pkgMgr.getPermissionInfo(permission,0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e(TAG, "PermissionListAdapter getView : " + e.toString());
                    continue;
                }
                // A permission with no group, or whose group lookup fails, is shown with its own
                // info as its row.
                groupInfo = permInfo;
                if (permInfo.group != null) {
                    try {
                        groupInfo = (PackageItemInfo) pkgMgr.getPermissionGroupInfo(permInfo.group,0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e(TAG, "PermissionListAdapter getView : " + e.toString());
                    }
                }
                // Duplicate group names keep the first entry, so two denied permissions in the
                // same group give a single row.
                if (groupInfo != null && mGroupMap.get(groupInfo.name) == null) {
                    mGroupMap.put(groupInfo.name, groupInfo);
                }
            }
        }

        @Override
        public int getCount() {
            // Counts distinct groups, which can be fewer than the permissions passed in.
            return mGroupMap.size();    
        }

        @Override
        public Object getItem(int index) {
            // Positions follow ArrayMap's own index order, which may differ from the input order.
            return mGroupMap.valueAt(index);    
        }

        @Override
        public long getItemId(int index) {
            return index;    
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            ViewHolder viewHolder;

            // A new row is inflated and its views cached only when ListView has no recycled view
            // to reuse.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.permission_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.permissionIcon = (ImageView) view.findViewById(R.id.permission_image_view);
                viewHolder.permissionName = (TextView) view.findViewById(R.id.permission_text_view);
                view.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The label is set from the group's resource id and the icon from its icon resource
            // id. Both are passed to ThemeUtil with colorControlNormal.
            viewHolder.permissionName.setText(mGroupMap.valueAt(position).labelRes);
            ThemeUtil.setTextColorFromAttr(mContext, viewHolder.permissionName, android.R.attr.colorControlNormal, false);
            viewHolder.permissionIcon.setImageDrawable(ThemeUtil.applyTint(mContext, mGroupMap.valueAt(position).icon, android.R.attr.colorControlNormal));
            return view;
        }
    }

    /**
     * Builds and shows a dialog naming the feature and listing the denied permission groups, then
     * returns the dialog that is already showing. Settings opens this app's details screen. Cancel
     * uses the framework's "cancel" string and the caller's listener. setCancelable(false) means
     * only the two buttons can close it.
     */
    public static AlertDialog showRequestPermissions (final Activity activity, String [] deniedPermissions, String functionName, DialogInterface.OnClickListener cancelButtonListener) {
        Log.e(TAG, "showRequestPermissions : " + functionName);
        RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.permission_dialog_layout, null);
        // Update message
        TextView msg = (TextView) dialogView.findViewById(R.id.permission_description);
        msg.setText(String.format(activity.getString(R.string.IDS_IDLE_POP_UNABLE_TO_USE_PS_TAP_SETTINGS_GO_TO_APPLICATION_INFO_PERMISSIONS_THEN_ALLOW_MSG), functionName));

        ListView listView = (ListView) dialogView.findViewById(R.id.permission_list_view);
        // Removes the divider lines between permission rows.
        listView.setDivider(null);
        listView.setAdapter(new PermissionListAdapter(activity, deniedPermissions));
        
        ThemeUtil.setTextColorFromAttr(activity, msg, android.R.attr.colorControlNormal, false);
      
        return new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setPositiveButton(R.string.MIDS_GH_TBOPT_SETTINGS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        gotoPermission_SettingActivity(activity);
                    }
                })
                .setNegativeButton(Resources.getSystem().getIdentifier("cancel", "string", "android"), cancelButtonListener)
                .setCancelable(false)
                .show();
    }
}
