/*
 * Lists the zip files in a fixed shared-storage document tree, lets the user pick one, copies it
 * into the app's private work directory and finishes with that copy's path. onCreate sets up the
 * views and parallel name/URI lists, then loadFileList tries to keep a persisted grant on treeUri.
 * If that fails, needTreeAccess is set, so onConfirm opens the system tree picker and
 * onActivityResult lists again. Otherwise onConfirm copies the selected document on a background
 * thread and returns the path under EXTRA_FILENAME. The adapter's selectItem stores the chosen
 * row's URI and name in activity fields, and the copy thread reads them.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.BaseActivity;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import documents.DocumentLister;
import queries.LazyUtils;

public class FileActivity extends BaseActivity {
	
	public static final String GAMESIR_DIR_NAME = "GameSir";
	/**
	 * Result extra key: it holds the absolute path of the copy, or an empty string when the copy
	 * failed.
	 */
	public static final String EXTRA_FILENAME = "ti.android.ble.devicemonitor.FILENAME";
	public static final String EXTRA_DEVICE_NAME = "mDeviceName";
	/**
	 * Expected to hold a public directory type for getExternalStoragePublicDirectory; onCreate
	 * then appends the constant sub-folder to it.
	 */
	public static final String EXTRA_DIRECTORY_NAME = "mDirectoryName";
	public static final String ZIP_EXTENSION = ".zip";
	private static final String LOG_TAG = FileActivity.class.getSimpleName();

	private String directoryName;
	private File directory;
	private String deviceName;
	private FileListAdapter adapter;
	private ListView listView;
    private List<String> fileNames;
    /**
     * Set only by FileListAdapter.selectItem; copyFileAndFinish opens this URI string with the
     * content resolver.
     */
    private String selectedUri;
    private String selectedFileName;
    private TextView directoryView;
    /**
     * Kept index-aligned with fileNames: loadFileList appends to both together, so position i in
     * the list maps to fileUris.get(i).
     */
    private List<String> fileUris;

	private TextView hintView;
    private Button confirmButton;

    /**
     * Used in three places: loadFileList checks it for a persisted grant, requestTreeAccess opens
     * the picker at its root, and onActivityResult compares the user's choice against it.
     */
    private Uri treeUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2F"+GAMESIR_DIR_NAME);
	// 为 true 时需要先申请目录访问权限
	private boolean needTreeAccess = false;

    public FileActivity() {
        Log.i(LOG_TAG, "construct");
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            adapter.selectItem(position);
        }
    };

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_firmware_file);

		// Runs on its own thread, so the private folder exists by the time a copy is written into
		// it.
		prepareWorkDirectoryInBackground();

        final Intent intent = getIntent();
        directoryName = intent.getStringExtra(EXTRA_DIRECTORY_NAME);
        deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME);

        directory = Environment.getExternalStoragePublicDirectory(directoryName);
        Log.i(LOG_TAG, "mDirectoryName: " + directoryName + "");
        directoryView =  findViewById(AppResources.id.tw_directory);
		hintView =  findViewById(AppResources.id.tv_hint);
		confirmButton =  findViewById(AppResources.id.btn_confirm);
        listView =  findViewById(AppResources.id.lw_file);
        listView.setOnItemClickListener(itemClickListener);
        fileNames = new ArrayList<>();
        adapter = new FileListAdapter(this, fileNames);
        listView.setAdapter(adapter);
        fileUris = new ArrayList<>();

		// Both the name and the File get the sub-folder appended and the folder is created, but
		// the list itself is read through treeUri, not through this File.
		directoryName = directoryName + File.separator +GAMESIR_DIR_NAME;
		directory = new File(directory.getAbsoluteFile()+ File.separator +GAMESIR_DIR_NAME);
		if(!directory.exists())
			directory.mkdir();

		loadFileList();
    }

    @SuppressLint("WrongConstant")
	private void loadFileList(){
		try {
			// Keeps only the read/write grant bits from the launching intent.
			// takePersistableUriPermission throws a SecurityException when no grant exists for
			// this tree, and that sends control to the catch block.
			final int takeFlags = getIntent().getFlags()
					& (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
			Log.i(LOG_TAG,"OTAFile getFileList: 已授权 " + treeUri);
			needTreeAccess = false;

			// Turns the tree URI into the document URI of the tree's root, so the lister returns
			// that folder's direct children.
			DocumentLister  documentsLister = new DocumentLister(FileActivity.this, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
			DocumentLister[] entries = documentsLister.list();

			for (DocumentLister file: entries) {
					Context context = (Context) file.context;
					Uri uri = (Uri) file.uri;

					// A directory MIME type or an empty MIME type skips the entry. The name check
					// uses case-sensitive endsWith, so "a.zip" is listed and "a.ZIP" is not.
					String mime = LazyUtils.queryColumn(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
					// 只列出 .zip 文件，跳过文件夹
					if (!DocumentsContract.Document.MIME_TYPE_DIR.equals(mime) && !TextUtils.isEmpty(mime))
					{
						if (LazyUtils.queryColumn((Context) file.context, (Uri) file.uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME).endsWith(ZIP_EXTENSION))
						{
							// Name and URI are added one after the other, which keeps the two
							// lists aligned by index.
							fileNames.add(LazyUtils.queryColumn((Context) file.context, (Uri) file.uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME));
							fileUris.add(uri.toString());
							Log.i(LOG_TAG,"OTAFile getFileList: " + uri.toString());
						}
					}

				}
                int itemCount = fileNames.size();
                if (itemCount> 0) {
                    // Selecting the first row gives the copy a target even if the user never taps
                    // a row.
                    adapter.selectItem(0); //默认选中第一项
					confirmButton.setText(getString(AppResources.string.gtouch_confirm));
                } else {
                    OtaToastUtil.show(FileActivity.this,getString(AppResources.string.gtouch_upFile_save_directory_hint2),Toast.LENGTH_LONG);
					confirmButton.setText(getString(AppResources.string.gtouch_cancel));
                }
				hintView.setText(AppResources.string.gtouch_upFile_save_directory_hint2);
		} catch (Exception  e){
			e.printStackTrace();
			Log.w(LOG_TAG,"OTAFile getFileList: 没有授权 " + treeUri);

			needTreeAccess = true;
			hintView.setText(getString(AppResources.string.gtouch_upFile_authorization_hint));
			confirmButton.setText(getString(AppResources.string.gtouch_authorization));
			// needTreeAccess is already true at this point, so any click handling on the button
			// takes the permission path rather than the copy path.
			confirmButton.performClick();
		}
    }

	public static final int REQUEST_CODE_OPEN_TREE = 20230919; // unique request id


    private void prepareWorkDirectoryInBackground() { //准备工作目录，在后台创建目录
        new Thread(() -> createWorkDirectory()).start();
    }

	private void createWorkDirectory(){
		// The trailing separator does not change the folder that mkdirs creates.
		final String directoryPath = getWorkDirectoryPath(FileActivity.this) + File.separator; // 私有目录中用于存放固件文件的文件夹
		File directory = new File(directoryPath);
		if(!directory.exists()){//如果不存在，创建
			Log.i(LOG_TAG,"固件存放文件夹不存在，创建 " + directoryPath);
			directory.mkdirs();
		}
    }

    private void requestTreeAccess() {
		Log.d(LOG_TAG, "OTAFile 申请权限 " + treeUri);
		// The picker only suggests the tree through EXTRA_INITIAL_URI; the user can still pick
		// another folder, which onActivityResult checks.
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
		Uri uri = Uri.parse(treeUri.toString());
		uri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
		intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		startActivityForResult(intent, REQUEST_CODE_OPEN_TREE);
	}

    @SuppressLint("WrongConstant")
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		Log.i(LOG_TAG, "onActivityResult: data==null " + (data == null) + " " + requestCode + "/" + resultCode);
    	// If the picker is backed out of, or returns no data, the activity closes without setting
    	// a result.
    	if (data == null || resultCode != RESULT_OK) {
    		finish();
    	} else {
    		switch (requestCode) {
				case REQUEST_CODE_OPEN_TREE:
				     Uri permissionUri = data.getData();
					 Log.d(LOG_TAG, "OTAFile onActivityResult用户授权目录: " + permissionUri);
					 // Lists again with the activity's own intent flags, so the permission taken
					 // below does not feed into this listing.
					 loadFileList();

				     // A persistent grant is taken only when the user picked exactly the expected
				     // tree; any other folder only shows the authorization hint.
				     if (permissionUri.equals(treeUri)) {
					     final int takeFlags = data.getFlags()
							     & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					     getContentResolver().takePersistableUriPermission(permissionUri, takeFlags);
				     } else {
						 OtaToastUtil.show(this,getString(AppResources.string.gtouch_upFile_authorization_hint),Toast.LENGTH_LONG);
				     }
		            break;
			}		        
    	}
    }
    
    /**
     * needTreeAccess chooses between asking for the folder grant and copying the selected file.
     */
    public void onConfirm(final View view) {
        if(needTreeAccess){

            requestTreeAccess();

        }else {
            copyFileInBackground();
        }

    }
    public void copyFileInBackground() {
        new Thread(() -> copyFileAndFinish()).start();
    }

	/**
	 * Runs off the main thread because it reads and writes the whole file.
	 */
	private void copyFileAndFinish() {
		final Intent result = new Intent();
            // An empty list means nothing was found to select, so the activity finishes with
            // RESULT_CANCELED and no path.
            if(fileNames.size() > 0){
                String file = getWorkDirectoryPath(this) + File.separator + selectedFileName; //拷贝后的文件路径、名字
                Log.i(LOG_TAG, "OTAFile getPathAfterCopy: to " + file);
				//copy到的路径
                final File copiedFile = new File(file);
                try {
                    // Removes any earlier copy with the same name, so the target is written fresh.
                    if(copiedFile.exists())
                        copiedFile.delete();

                    final InputStream fileInputStream = getContentResolver().openInputStream(Uri.parse(selectedUri));


					if(fileInputStream != null) {
						final OutputStream outputStream = new FileOutputStream(copiedFile);
						copyStream(fileInputStream, outputStream);
						fileInputStream.close();
						outputStream.close();
					}else{
						// A null stream is treated like any other failure, so it also produces an
						// empty path below.
						throw new NullPointerException();
					}
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the path becomes empty, but the finally block still reports
                    // RESULT_OK.
                    file = "";
                }finally {
                    // Runs on success and on failure alike, so this branch always finishes the
                    // activity with RESULT_OK.
                    result.putExtra(EXTRA_FILENAME, file);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }else{
                setResult(RESULT_CANCELED, result);
                finish();
            }
	}

    /**
     * Returns the directory in the app's private files where firmware files are copied to
     * @param context the context
     * @return the work directory path
     */
    public static String getWorkDirectoryPath(final Context context) {

        // Private storage under getFilesDir; both createWorkDirectory and copyFileAndFinish build
        // their paths from this method.
        return context.getFilesDir().getAbsolutePath() + File.separator + "gamesirUpFile";
    }

    /**
     * Copies in 2048-byte chunks and closes both wrappers, which also closes the passed streams.
     * An IOException is printed and rethrown as an unchecked exception.
     */
    private void copyStream(InputStream input, OutputStream output) {
		try {
			final byte[] buffer = new byte[2048];
			final BufferedInputStream entryInput = new BufferedInputStream(input, 2048);
            final BufferedOutputStream destination = new BufferedOutputStream(output, 2048);
            int count;
            // read returns -1 at end of stream. Each pass writes only the count bytes it actually
            // read, so a short final chunk (for example 500 of 2048) is written exactly.
            while ((count = entryInput.read(buffer, 0, 2048)) != -1) {
                destination.write(buffer, 0, count);
            }
            destination.flush();
            destination.close();
            entryInput.close();
		}catch (IOException e){
		    e.printStackTrace();
		    throw new RuntimeException(e);
        }
	}

    /**
     * items is the same list instance as fileNames, so rows appended by loadFileList appear once
     * notifyDataSetChanged runs.
     */
    public class FileListAdapter extends BaseAdapter
    {
        LayoutInflater inflater;
		Context context;
        List<String> items;
        int selectedIndex;

        /**
         * position must be valid in both fileUris and fileNames. The call updates the activity's
         * selection fields as well as the highlighted row.
         */
        public void selectItem(int position) {
	        selectedUri = fileUris.get(position);
	        selectedFileName = fileNames.get(position);
			selectedIndex = position;
            notifyDataSetChanged();
        }

	    public int getSelectedIndex()
        {
            return selectedIndex;
        }

        public FileListAdapter(Context context, List<String> list)
        {
            inflater = LayoutInflater.from(context);
            this.context = context;
            items = list;
            selectedIndex = 0;
         }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int pos)
        {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos)
        {
            return pos;
        }

      @Override
      public View getView(int pos, View convertView, ViewGroup parent)
        {
            ViewGroup item;

          if (convertView != null) {
              item = (ViewGroup) convertView;
          } else {
              item = (ViewGroup) inflater.inflate(AppResources.layout.element_file, null);
          }
            String message = items.get(pos);
        TextView name = item.findViewById(AppResources.id.name);
          name.setText(message);

          // Only the selected row gets the selected text style. Every other row is reset
          // explicitly, because recycled views can still carry the selected style.
          if (pos == selectedIndex) {
              name.setTextAppearance(context, AppResources.style.nameStyleSelected);

          } else {
              name.setTextAppearance(context, AppResources.style.nameStyle);
          }

            return item;
        }
    }

    @Override
    public void onDestroy() {
        // The list and adapter fields are cleared before the superclass teardown runs.
        fileNames = null;
        adapter = null;
        super.onDestroy();

    }
}
