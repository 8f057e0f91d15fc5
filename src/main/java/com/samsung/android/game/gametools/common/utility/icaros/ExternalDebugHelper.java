/*
 * Turns marker files in a debug folder on external storage into three switches: force the record
 * audio channel to the microphone, turn on overlay logging, and pick one of two backend base URLs.
 * Each check appends a fixed chain of segments to the storage root and asks FileSystemUtil whether
 * that path exists.
 */
package com.samsung.android.game.gametools.common.utility.icaros;

import android.os.Environment;

import com.samsung.android.game.gametools.common.utility.FileSystemUtil;

/**
 * Debug switches are marker files under <external storage>/dalrovel_debug. Only whether the file
 * exists is checked, never what it contains.
 */
public class ExternalDebugHelper {
    public final static String DEBUG_DIRECTORY = "/dalrovel_debug";

    private final static String RECORD = "/record";
    private final static String RECORD_FORCE_MIC_CHANNEL = "/force_mic";

    private final static String LOG = "/log";
    private final static String LOG_OVERLAY = "/overlay";
    /**
     * Evaluated once, when the class is initialized, so adding or deleting the overlay marker
     * later has no effect in the running process; the other two checks hit the file system on
     * every call.
     */
    public final static boolean SUPPORT_OVERLAY_LOG = isSupportOverlayLog();

    private final static String ICAROS = "/icaros";
    private final static String ICAROS_STG = "/stg";

    public static boolean isForceRecordAudioChannelOnMic() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StringBuilder builder = new StringBuilder(path);
        // For a storage root of /storage/emulated/0 this gives
        // /storage/emulated/0/dalrovel_debug/record/force_mic.
        builder.append(DEBUG_DIRECTORY).append(RECORD).append(RECORD_FORCE_MIC_CHANNEL);

        return FileSystemUtil.isFileExist(builder.toString());
    }

    private static boolean isSupportOverlayLog() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StringBuilder builder = new StringBuilder(path);
        builder.append(DEBUG_DIRECTORY).append(LOG).append(LOG_OVERLAY);

        return FileSystemUtil.isFileExist(builder.toString());
    }

    public static String getIcarosServerDefaultUrl() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StringBuilder builder = new StringBuilder(path);
        builder.append(DEBUG_DIRECTORY).append(ICAROS).append(ICAROS_STG);

        String stg_stage = "https://stg.backend.example";
        String ver5_stage = "https://backend.example";

        // Only the icaros/stg marker selects stg_stage; without it ver5_stage is returned.
        return FileSystemUtil.isFileExist(builder.toString()) ? stg_stage : ver5_stage;
    }
}
