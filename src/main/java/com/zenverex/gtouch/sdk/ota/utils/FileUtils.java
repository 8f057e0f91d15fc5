package com.zenverex.gtouch.sdk.ota.utils;

import java.io.File;

/** File helpers of the SDK's downloads. */
public class FileUtils {
    /** Creates the directory (and its parents) when it does not exist yet. */
    public static void prepareDirectory(String path) {
        new File(path).mkdirs();
    }
}
