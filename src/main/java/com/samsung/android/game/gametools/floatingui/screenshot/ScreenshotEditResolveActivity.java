/*
 * Offers a chooser for editing a PNG screenshot and cancels the notification that started it.
 * onCreate checks that "FilePath" names an existing file and ensures the "DirPath" directory
 * exists. It then builds a plain ACTION_EDIT intent and attaches every activity that resolves it
 * as a droplist extra. Three helpers each add an explicit edit intent for one package when that
 * package is installed. Two of them first copy the screenshot to a fixed name under the directory
 * and point at the copy; the third points at the original. mImageFilePath and mImageDirPath must
 * be set before the helpers run.
 */
package com.samsung.android.game.gametools.floatingui.screenshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.samsung.android.game.gametools.floatingui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public class ScreenshotEditResolveActivity extends Activity
{
	/**
	 * Package and activity pairs for the explicit edit intents; each pair is used only after
	 * isPackageVaild confirms the package is installed.
	 */
	private static final String	PSTOUCH_CLASS_NAME						= "air.com.adobe.pstouch.oem1.AppEntry";
	private static final String	PSTOUCH_PACKAGE_NAME					= "air.com.adobe.pstouch.oem1";
	
	private static final String	PAPER_ARTIST_PACKAGE_NAME				= "com.dama.paperartist";
	private static final String	PAPER_ARTIST_CLASS_NAME				= "com.dama.paperartist.PaperArtistActivity";
	
	private static final String	PHOTO_EDITOR_PACKAGE_NAME				= "com.sec.android.mimage.photoretouching";
	private static final String	PHOTO_EDITOR_CLASS_NAME				= "com.sec.android.mimage.photoretouching.PhotoRetouching";
	
	/**
	 * The copy target is mImageDirPath followed directly by ".screenshotEdits.png", with no
	 * separator added. For example, "/a/b/" gives "/a/b/.screenshotEdits.png", but "/a/b" gives
	 * "/a/b.screenshotEdits.png", so DirPath needs a trailing separator for the copy to land
	 * inside it.
	 */
	private final static String	SCREENCAPTURE_NAME					= ".screenshotEdits";
	private final static String	SAVED_FILE_EXTENSION					= ".png";
	private final static String	TAG									= "ScreenshotEditResolveActivity";
	/**
	 * Key under which the chooser receives the list of components that resolve the plain edit
	 * intent.
	 */
	private final static String	EXTRA_CHOOSER_DROPLIST					= "extra_chooser_droplist";
	
	private final static String	mMimeType								= "image/png";
	
	private String					mImageFilePath							= null;
	private String					mImageDirPath							= null;
	
	private File					mEditFile;
	private int						mNotificationId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent intent = getIntent();

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Show-up proof for dismiss
		mNotificationId = intent.getIntExtra("NotificationId", -1);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(mNotificationId);

		// Check image file dir and name & File instance generation
		mImageFilePath = intent.getStringExtra("FilePath");
		if (mImageFilePath == null)
		{
			Log.d(TAG, "onCreate : mImageFilePath is null.");
			doFinish();
		}
		else
		{
			mEditFile = new File(mImageFilePath);
			if (!mEditFile.exists())
			{
				Log.d(TAG, "onCreate : Item is not exist.");
				doFinish();
			}
			else
			{
				mImageDirPath = intent.getStringExtra("DirPath");
				// DirPath must be present, because new File(null) throws NullPointerException.
				File file = new File(mImageDirPath);
	
				// Check directory
				if (!file.exists())
					file.mkdirs();

				// Set intent for base and add
				Intent editIntent = new Intent(Intent.ACTION_EDIT);
				// The data here is the raw path parsed as a URI, whereas the helpers use
				// Uri.fromFile with a file scheme.
				editIntent.setDataAndType(Uri.parse(mImageFilePath), mMimeType);
				editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Create chooser intent
				Intent chooserActivityIntent = Intent.createChooser(editIntent, null);
				chooserActivityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// setFlags replaces every flag set so far, so after this line the chooser carries
				// only NEW_TASK, plus NO_ANIMATION from the next line.
				chooserActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				chooserActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				// Drop package name & class name
				ArrayList<ComponentName> excludeList = new ArrayList<ComponentName>();
				PackageManager pm = getPackageManager();
				if (pm != null)
				{
					// Every resolving activity with a package name is added, so
					// EXTRA_CHOOSER_DROPLIST holds the full set of editors for the plain intent.
					List<ResolveInfo> resolveInfo = pm.queryIntentActivities(editIntent, 0);
					for (ResolveInfo ri : resolveInfo)
					{
						if (ri.activityInfo.packageName != null)
							excludeList.add(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
					}
				}
				// set droplist
				chooserActivityIntent.putParcelableArrayListExtra(EXTRA_CHOOSER_DROPLIST, excludeList);

				// Add base and add
				ArrayList<Intent> addList = new ArrayList<Intent>();
	
				// Add PaperArtist
				addPaperArtistIntent(addList);
				// Each helper appends at most one intent, in this order, and returns false on
				// every path, so the return values carry no information.
				addPhotoEditorIntent(addList);
	
				// Add PS touch
				addPsTouchIntent(addList);
	
				// Start Chooser
				int size = addList.size();
				// The collected intents are copied into an array and attached as
				// EXTRA_ALTERNATE_INTENTS. When none of the packages is installed, the extra is
				// left off.
				if(size>0)
				{
					Intent[] addIntents = new Intent[size];
					for(int i=0; i<size; i++)
					{
						addIntents[i]=new Intent(addList.get(i));
					}
					chooserActivityIntent.putExtra(Intent.EXTRA_ALTERNATE_INTENTS, addIntents);
				}
				startActivity(chooserActivityIntent);
				
				finish();
			}
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * Copies the screenshot to outFileName and adds an explicit ACTION_EDIT intent whose data and
	 * EXTRA_STREAM are the copy's file URI. On IOException it closes both streams, calls finish,
	 * and adds nothing. Because finish does not stop onCreate, the chooser is still started with
	 * the other intents.
	 */
	private boolean addPaperArtistIntent(ArrayList<Intent> addList)
	{
		if (isPackageVaild(PAPER_ARTIST_PACKAGE_NAME))
		{
			String outFileName = mImageDirPath + SCREENCAPTURE_NAME + SAVED_FILE_EXTENSION;
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try
			{
				fis = new FileInputStream(mImageFilePath);
				fos = new FileOutputStream(outFileName);

				byte[] data = new byte[1024];
				int cnt;
				// read returns -1 at end of stream, and each write uses only cnt bytes. For
				// example, a 2500-byte file is written as 1024, 1024, then 452 bytes.
				while ((cnt = fis.read(data, 0, 1024)) != -1)
				{
					fos.write(data, 0, cnt);
				}
				fis.close();
				fos.close();
			}
			catch (IOException ex)
			{
				Log.e(TAG, "Fail : file operation error" + "// File in : " + mImageFilePath + "File out : " + outFileName, ex);
				ex.printStackTrace();

				if (fis != null)
					try
					{
						fis.close();
					}
					catch (IOException ignored)
					{
					}
				if (fos != null)
					try
					{
						fos.close();
					}
					catch (IOException ignored)
					{
					}

				finish();
				return false;
			}

			Log.e(TAG, outFileName);
			File editFile = new File(outFileName);
			Uri fileUri = Uri.fromFile(editFile);

			// create a new intent
			Intent editIntent = new Intent(Intent.ACTION_EDIT);
			editIntent.setDataAndType(fileUri, mMimeType);
			editIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
			editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			editIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			editIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			// Set class and package name in intent
			editIntent.setComponent(new ComponentName(PAPER_ARTIST_PACKAGE_NAME, PAPER_ARTIST_CLASS_NAME));
			
			addList.add(editIntent);
		}
		return false;
	}
	
	/**
	 * Does the same copy and intent building as addPaperArtistIntent, but targets the photo editor
	 * package. Both helpers write the same outFileName, so when both packages are installed this
	 * copy overwrites the earlier one with identical bytes.
	 */
	private boolean addPhotoEditorIntent(ArrayList<Intent> addList)
	{
		if (isPackageVaild(PHOTO_EDITOR_PACKAGE_NAME))
		{
			Log.e(TAG, "PHOTO_EDITOR_PACKAGE_NAME : " + PHOTO_EDITOR_PACKAGE_NAME + " available");
			String outFileName = mImageDirPath + SCREENCAPTURE_NAME + SAVED_FILE_EXTENSION;
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try
			{
				fis = new FileInputStream(mImageFilePath);
				fos = new FileOutputStream(outFileName);

				byte[] data = new byte[1024];
				int cnt;
				while ((cnt = fis.read(data, 0, 1024)) != -1)
				{
					fos.write(data, 0, cnt);
				}
				fis.close();
				fos.close();
				Log.e(TAG, "File copy completed : " + outFileName);
			}
			catch (IOException ex)
			{
				Log.e(TAG, "Fail : file operation error" + "// File in : " + mImageFilePath + "File out : " + outFileName, ex);
				ex.printStackTrace();

				if (fis != null)
					try
					{
						fis.close();
					}
					catch (IOException ignored)
					{
					}
				if (fos != null)
					try
					{
						fos.close();
					}
					catch (IOException ignored)
					{
					}

				finish();
				return false;
			}

			Log.e(TAG, outFileName);
			File editFile = new File(outFileName);
			Uri fileUri = Uri.fromFile(editFile);

			// create a new intent
			Intent editIntent = new Intent(Intent.ACTION_EDIT);
			editIntent.setDataAndType(fileUri, mMimeType);
			editIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
			editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			editIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			editIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			// Set class and package name in intent
			editIntent.setComponent(new ComponentName(PHOTO_EDITOR_PACKAGE_NAME, PHOTO_EDITOR_CLASS_NAME));
			
			addList.add(editIntent);
		}
		return false;
	}

	/**
	 * Makes no copy; the intent points straight at the original file through a file URI.
	 */
	private boolean addPsTouchIntent(ArrayList<Intent> addList)
	{
		if (isPackageVaild(PSTOUCH_PACKAGE_NAME))
		{
			File editFile = new File(mImageFilePath);
			Uri fileUri = Uri.fromFile(editFile);

			// create a new intent
			Intent editIntent = new Intent(Intent.ACTION_EDIT);
			editIntent.setDataAndType(fileUri, mMimeType);
			editIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
			editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			editIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			editIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			// Set class and package name in intent
			editIntent.setComponent(new ComponentName(PSTOUCH_PACKAGE_NAME, PSTOUCH_CLASS_NAME));
			
			addList.add(editIntent);
		}
		return false;
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the package is not installed; that case is
	 * caught and the method returns false. It returns true only when package info comes back.
	 */
	private boolean isPackageVaild(String packageName)
	{
		PackageInfo info = null;
		boolean isVaild = false;

		Log.e(TAG, packageName);
		try
		{
			info = getPackageManager().getPackageInfo(packageName, 0);
			if (info != null)
			{
				isVaild = true;
				Log.e(TAG, packageName + " : return true");
			} 
			else Log.e(TAG, packageName + " : return false");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.w(TAG, "com.dama.paperartist is not vaild" + e);
		}

		return isVaild;
	}

	/**
	 * Shows the toast and finishes without cancelling, because onCreate already cancelled the
	 * notification before the checks.
	 */
	private void doFinish()
	{
		Toast.makeText(getBaseContext(), R.string.IDS_COM_POP_UNABLE_TO_FIND_ITEM_ABB, Toast.LENGTH_SHORT)
				.show();
		finish();
	}
}
