package com.zenverex.gtouch.sdk.ota.utils;

import android.content.Context;
import android.os.Environment;

/** Where downloaded firmware packages are stored: the app's own download directory. */
public class OtaFileUtil {
    public static String getDownloadPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
