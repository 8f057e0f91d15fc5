/*
 * Shares a screenshot through the system chooser. onCreate stores "NotificationId" and checks that
 * "FilePath" names an existing file; a failed check goes to doFinish, which toasts, cancels the
 * notification, and finishes. The shared content comes from the "Uri" and "Subject" extras, so
 * FilePath serves only as the existence check. While the keyguard is locked, the chooser launch is
 * delayed by 500 ms.
 */
package com.samsung.android.game.gametools.floatingui.screenshot;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.samsung.android.game.gametools.floatingui.R;

import java.io.File;

public class ScreenshotShareActivity extends Activity {
	private static final String TAG = "ScreenshotShareActivity";

	private int mNotificationId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Show-up proof for dismiss
		mNotificationId = getIntent().getIntExtra("NotificationId", -1);

		// Check image file dir and name
		String imageFilePath = getIntent().getStringExtra("FilePath");
		if (imageFilePath == null) {
			Log.d(TAG, "onCreate : imageFilePath is null.");
			doFinish();
		} else {
			File file = new File(imageFilePath);
			if (!file.exists()) {
				Log.d(TAG, "onCreate : Item is not exist.");
				doFinish();
			} else {
				KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
				if(keyguardManager.isKeyguardLocked())
				{
					// The Handler is created on the main thread, so the Runnable runs there. The
					// activity stays open until startChooserActivity finishes it.
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() 
					{
						@Override
				        public void run() {
							startChooserActivity();
				        }
				    }, 500);
				}
				else startChooserActivity();
			}
		}
	}

    /**
     * Builds an ACTION_SEND intent for image/png whose stream is the "Uri" parcelable extra, and
     * wraps it in a chooser. If no activity is found, the exception is caught and finish still
     * runs.
     */
    void startChooserActivity(){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/png");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, (Uri)getIntent().getParcelableExtra("Uri"));
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra("Subject"));
        // setFlags leaves only the read-permission grant, which lets the receiving app open the
        // stream URI.
        sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(sharingIntent, "share via");
        try {
            startActivity(chooserIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

	private void doFinish() {
		Toast.makeText(getBaseContext(), R.string.IDS_COM_POP_UNABLE_TO_FIND_ITEM_ABB, Toast.LENGTH_SHORT).show();
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(mNotificationId);
		finish();
	}
}
