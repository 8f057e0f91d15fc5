/*
 * Opens a screenshot in an image viewer from a content URI string passed as "imageUri". onCreate
 * asks the content resolver for the file path behind the URI and confirms that file still exists
 * on disk. Only then does it send ACTION_VIEW with the original URI and finish. A missing extra,
 * an unknown URI, or a missing file all go to doFinish, which toasts, cancels the "NotificationId"
 * notification, and finishes.
 */
package com.samsung.android.game.gametools.floatingui.screenshot;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.samsung.android.game.gametools.floatingui.R;

import java.io.File;

public class ScreenshotViewActivity extends Activity
{
	
	private static final String	TAG	= "ScreenshotViewActivity";
	private int mNotificationId;
	Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		
		// Show-up proof for dismiss
		mNotificationId = intent.getIntExtra("NotificationId", -1);
        String imageUri = intent.getStringExtra("imageUri");
        if (imageUri == null)
        {
            Log.d(TAG, "onCreate : imageUri is null.");
            doFinish();
        }
        else
        {
            Uri uri = Uri.parse(imageUri);
        	// The resolved path is used only to check that the file exists; the view intent
        	// carries the content URI, not the path.
        	String path = getPathFromUri(uri);
            if (path == null)
            {
                Log.d(TAG, "onCreate : Item is not exist in media provider : " + imageUri);
                doFinish();
            }
            else
            {
                File file = new File(path);
                if (!file.exists())
                {
                    Log.d(TAG, "onCreate : Item is not exist : " + path);
                    doFinish();
                }
                else
                {
                    mContext = getBaseContext();
            	  
                    Intent intentView = new Intent(Intent.ACTION_VIEW);
                    intentView.setDataAndType(uri, "image/png");
                    intentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  
                    startActivity(intentView);
                    finish();
                }
            }
        }		
	}	
	
	/**
	 * Queries all columns for the URI and reads the DATA column of the first row. It returns null
	 * when the query yields no cursor or no rows, and the cursor is closed in finally on every
	 * path that has one.
	 */
	public String getPathFromUri(Uri uri)
	{
		String path=null;
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if(cursor == null) Log.d(TAG, "getPathFromUri : cursor == null");
		else
		{
			try
			{
				if(cursor.moveToNext())
					path = cursor.getString(cursor.getColumnIndex(Images.Media.DATA));
			}
			finally
			{
				if(cursor !=null) cursor.close();
			}
		}
		
		return path;
	}	

	/**
	 * Shared exit for every failure branch; the notification is cancelled here because onCreate
	 * does not cancel it on success.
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
