/*
 * Acts on a saved screenshot named by the "directory" and "filename" extras, choosing the work
 * from the intent action: open the file's gallery folder, ask for deletion through a dialog, or
 * share it through a chooser. The extras and the file's existence are checked before any action is
 * looked at. A failed check, or a null or empty action, cancels the screenshot notification and
 * shows an "unable to find item" toast. Each action runs inside its own try/catch, so a failure is
 * only logged and the service carries on.
 */
package com.samsung.android.game.gametools.floatingui.screenshot;

import android.app.IntentService;
import android.app.SemStatusBarManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.activity.ScreenshotDeleteDialogActivity;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorUtil;

import java.io.File;

public class ScreenShotIntentService extends IntentService {
    private static final String TAG = ScreenShotIntentService.class.getSimpleName();
    public static final String ACTION_DELETE = "DELETE";
    public static final String ACTION_SHARE = "SHARE";
    public static final String ACTION_CALL_GALLERY_FOLDER = "CALL_GALLERY";

    public ScreenShotIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Both extras are needed, because every action below works from the same directory and
        // name.
        String directory = intent.getStringExtra("directory");
        String name = intent.getStringExtra("filename");
        if(directory == null || name == null) {
            TLog.e(TAG, "onHandleIntent : unableToFindItem : " +directory + "/" + name);
            unableToFindItemToast();
            return;
        }

        File f = new File(directory, name);
        // A file removed after its notification was posted ends here for all three actions,
        // including the gallery one, which only needs the directory.
        if (!f.exists()) {
            TLog.e(TAG, "file not exist : " + directory);
            unableToFindItemToast();
            return;
        }


        TLog.u(TAG, "ready to action : " + f.getAbsolutePath());

        String action = intent.getAction();
        // A non-empty action that matches none of the three constants falls through the switch and
        // does nothing, not even a toast.
        if(action != null  && !action.isEmpty()) {
            TLog.u(TAG, "action : "+action);
            switch (action) {

                case ACTION_CALL_GALLERY_FOLDER : {
                    try {
                        // The gallery intent is built from the directory alone, so it opens the
                        // folder rather than the single file.
                        Intent i = CommonUtil.getGalleryFolderActivityIntent(directory);
                        startActivity(i);
                        TLog.u(TAG, "jump to gallery folder : " + directory);
                        SAToolsUtil.sendEventToSA("402", "4062");
                    } catch (Exception e) {
                        TLog.e(TAG, "failed to jump to gallery folder");
                        TLog.e(e);
                    }
                    break;
                }
                case ACTION_DELETE: {
                    try {
                        // The status bar panels are collapsed before the activity starts, so the
                        // notification shade is closed when the dialog appears.
                        SemStatusBarManager sm = (SemStatusBarManager) getApplicationContext().getSystemService("sem_statusbar");
                        sm.collapsePanels();

                        // Nothing is deleted here: the dialog activity gets the same two extras,
                        // and NEW_TASK is needed to start an activity from a service context.
                        Intent i = new Intent(getApplicationContext(), ScreenshotDeleteDialogActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("directory", directory);
                        i.putExtra("filename", name);
                        getApplicationContext().startActivity(i);
                        SAToolsUtil.sendEventToSA("402", "4065");
                    } catch (Exception e) {
                        TLog.e(e);
                    }
                    break;
                }
                case ACTION_SHARE: {
                    try {
                        SemStatusBarManager sm = (SemStatusBarManager) getApplicationContext().getSystemService("sem_statusbar");
                        sm.collapsePanels();

                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        i.setType("image/*");

                        // The authority is the package name plus ".provider" and has to match a
                        // FileProvider declared for this app; getUriForFile throws if the file
                        // lies outside that provider's paths, and the catch below logs it.
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", f);


                        i.putExtra(Intent.EXTRA_STREAM, uri);

                        Intent chooser = Intent.createChooser(i, getString(R.string.MIDS_GH_BUTTON_SHARE));
                        // The chooser is started from a service, so it needs NEW_TASK.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(chooser);
                        SAToolsUtil.sendEventToSA("402", "4064");
                    } catch (Exception e) {
                        TLog.e(e);
                    }
                    break;
                }
            }
        }else {
            unableToFindItemToast();
        }
    }

    /**
     * Shared by every failure path: the theme context from AltaNor is used both to cancel the
     * screenshot notification and to show the toast.
     */
    private void unableToFindItemToast(){
        Context tc = AltaNor.getInstance(getApplicationContext()).getThemeContext();
        DalroVelScreenshot.cancelScreenShotNotification(tc);
        AltaNorUtil.toast(tc, R.string.IDS_COM_POP_UNABLE_TO_FIND_ITEM_ABB);
    }
}
