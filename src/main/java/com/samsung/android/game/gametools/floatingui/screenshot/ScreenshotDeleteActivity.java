/*
 * Asks the user to confirm deleting the screenshot named by the "FilePath" extra. On confirmation
 * it deletes the file and cancels the notification given by "NotificationId". The dialog is built
 * only when the file exists, and it is shown only if the intent action is ACTION_DELETE; any other
 * action logs and finishes. Once the dialog is shown, both buttons and the handled keys dismiss
 * it, and the dismiss listener finishes the activity.
 */
package com.samsung.android.game.gametools.floatingui.screenshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.samsung.android.game.gametools.floatingui.R;

import java.io.File;

public class ScreenshotDeleteActivity extends Activity
{
	private static final String TAG ="ScreenshotDeleteActivity";

	private String mImageFilePath;
	private File mDeleteFile;
	/**
	 * Read only in the branch where the path is present, defaulting to -1 when the extra is
	 * absent; both the delete button and doFinish cancel the notification with this value.
	 */
	private int mNotificationId;
	
	private AlertDialog mAlertDialog;

	@SuppressLint("LongLogTag")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		mImageFilePath = intent.getStringExtra("FilePath");
		if (mImageFilePath == null)
		{
			Log.d(TAG, "onCreate : mImageFilePath is null.");
			doFinish();
		}
		else
		{
			mNotificationId = intent.getIntExtra("NotificationId", -1);

			Log.d(TAG, "onCreate : " + mImageFilePath);
			mDeleteFile = new File(mImageFilePath);
			if (!mDeleteFile.exists())
			{
				Log.d(TAG, "onCreate : Item is not exist.");
				doFinish();
			}
			else
			{
				Resources r = getResources();
				// The button labels are looked up by name in the platform's "android" string
				// resources through getIdentifier, while the message text is a fixed literal.
				mAlertDialog = new AlertDialog.Builder(this).setTitle(null)
			        .setMessage("will be deleted")
			        .setPositiveButton(r.getString(getResources().getIdentifier("delete","string","android")), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							// A fresh File is built from the stored path. The notification is
							// cancelled whether or not delete succeeds, and dismissing the dialog
							// then finishes the activity.
							File file = new File(mImageFilePath);
							file.delete();
	
							NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
							notificationManager.cancel(mNotificationId);
							dialog.dismiss();
						}
					}).setNegativeButton(r.getString(getResources().getIdentifier("no","string","android")), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							dialog.dismiss();
						}
					}).setOnKeyListener(new DialogInterface.OnKeyListener()
					{
						// Only the key-up of BACK or HOME is consumed. It is passed on to the
						// activity's onKeyUp and then closes the dialog, which finishes the
						// activity through the dismiss listener. Other keys return false, so the
						// dialog handles them as usual.
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
						{
							if (event.getAction() == KeyEvent.ACTION_UP)
							{
								switch (keyCode)
								{
									case KeyEvent.KEYCODE_BACK :
									case KeyEvent.KEYCODE_HOME :
										onKeyUp(keyCode, event);
										dialog.dismiss();
										return true;
								}
							}
							return false;
						}
					}).setOnDismissListener(new DialogInterface.OnDismissListener()
					{
						public void onDismiss(DialogInterface dialog)
						{
							finish();
						}
					}).create();
				
				// The dialog is always created before this action check, but the file can be
				// deleted only when the intent's action is ACTION_DELETE.
				if (Intent.ACTION_DELETE.equals(intent.getAction()) && mAlertDialog != null)
					mAlertDialog.show();
				else 
				{
					Log.e(TAG, "Fail : Invaild intent action");
					finish();
				}
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		setVisible(true);
	}

	public void onPause(Bundle savedInstanceState)
	{
		finish();
	}
	
	/**
	 * Used when the path extra is missing or the file no longer exists. It shows the toast,
	 * removes the stale notification, and finishes.
	 */
	private void doFinish()
	{
		Toast.makeText(getBaseContext(), R.string.IDS_COM_POP_UNABLE_TO_FIND_ITEM_ABB, Toast.LENGTH_SHORT)
			.show();
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(mNotificationId);
		finish();
	}
}
