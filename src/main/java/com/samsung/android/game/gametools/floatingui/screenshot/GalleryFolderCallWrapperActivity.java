/*
 * Opens the gallery app at the folder holding one game's saved screenshots, but only when that
 * folder exists and has at least one entry. onCreate reads the "gamename" extra and resolves the
 * directory through DalroVelFileInfoHelper. Every failed check goes to doFinish, which shows a
 * toast and closes the activity. On success it sends an event, starts the intent built by
 * getGalleryFolderIntent for the same game, and finishes, so no path in onCreate leaves this
 * activity open.
 */
package com.samsung.android.game.gametools.floatingui.screenshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.DalroVelFileInfoHelper;

import java.io.File;

public class GalleryFolderCallWrapperActivity extends Activity
{
	private static final String	TAG	= "GalleryFolderCallWrapperActivity";
	
	@SuppressLint("LongLogTag")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		String gameName = getIntent().getStringExtra("gamename");
		if (gameName == null)
		{
			Log.d(TAG, "onCreate : gamename is null.");
			doFinish();
		}
		else
		{
			// Target file
			String path = DalroVelFileInfoHelper.getGameScreenShotSavedDirectoryAbsPath(gameName);
			File directory = new File(path);
			if (!directory.exists())
			{
				Log.d(TAG, "onCreate : Item is not exist : " + path);
				doFinish();
			}
			else
			{
				// listFiles returns null when the path is not a readable directory, so a null
				// result and an empty folder both end with the same "unable to find item" toast.
				File[] contents = directory.listFiles();
				if(contents==null)
				{
					doFinish();
				}
				else if(contents.length==0)
				{
					doFinish();
				}
				else {		
					// Event Send
					SAToolsUtil.sendEventToSA("4032", null, 0L);
					
					Intent launchIntent = getGalleryFolderIntent(gameName);
					startActivity(launchIntent);
					finish();
				}
			}
		}
	}
	
	/**
	 * The directory path is resolved again here rather than passed in, so it must give the same
	 * result as in onCreate. The data URI is "/local/all/" plus the hashCode of the lowercased
	 * path. Paths that differ only in letter case therefore map to the same key. String.hashCode
	 * can be negative, so the segment may begin with a minus sign.
	 */
	private Intent getGalleryFolderIntent(String gameName)
	{
		String targetDir = DalroVelFileInfoHelper.getGameScreenShotSavedDirectoryAbsPath(gameName);
		String path = "/local/all/" + targetDir.toLowerCase().hashCode();

        TLog.d("targetDir : " + targetDir);
        TLog.d("path : " + path);

        Intent intent = new Intent();       
        intent.setComponent(new ComponentName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.GalleryOpaqueActivity"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction("com.android.gallery.action.SHORTCUT_VIEW");
        // NEW_TASK together with CLEAR_TASK clears any task the gallery activity already has, so
        // it opens fresh at this folder.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("appname", "dalrovel");
        intent.setData(Uri.parse(path));

		return intent;
	}

	/**
	 * Shared exit for every failure branch: a short toast, then finish.
	 */
	private void doFinish()
	{
		Toast.makeText(getBaseContext(), R.string.IDS_COM_POP_UNABLE_TO_FIND_ITEM_ABB, Toast.LENGTH_SHORT)
		     .show();
		finish();
	}
}
