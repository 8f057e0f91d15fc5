/*
 * Builds a recording configuration from the settings and the current display rotation, creates the
 * output folders and metadata, then hands both to the RecordingModuleMgr singleton with a callback
 * that reports the outcome to the AsyncListener given to startRecord. One shared instance is kept;
 * each getInstance call replaces its context, which later setting reads and the recorder start
 * use, while the WindowManager stays the one fetched at construction. stopRecord only forwards to
 * the recorder, and results arrive later through the callback.
 */
package com.samsung.android.game.gametools.floatingui.recording;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import com.ixdeno.recordinglib.GameRecorderDefine;
import com.ixdeno.recordinglib.GameRecorderError;
import com.ixdeno.recordinglib.ICallback;
import com.ixdeno.recordinglib.ICallback.GCMetadata;
import com.ixdeno.recordinglib.RecordingModuleMgr;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.FileSystemUtil;
import com.samsung.android.game.gametools.common.utility.DalroVelFileInfoHelper;

public class RecordingModuleMgrWrapper {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Replaced on each startRecord; the callback reads this field when it fires, so a newer
     * startRecord also redirects results from an earlier recording.
     */
    private AsyncListener mListener;
    private Context mContext;
    private WindowManager mWindowManager;
    private static RecordingModuleMgrWrapper instance;

    public static RecordingModuleMgrWrapper getInstance(Context context) {
        if (instance == null)
            instance = new RecordingModuleMgrWrapper(context);

        // Runs even for an existing instance, so the latest caller's context is used from here on.
        instance.mContext = context;
        return instance;
    }

    private RecordingModuleMgrWrapper(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public interface AsyncListener {
        int CMD_RECORD_SUCCESS = 0;
        int CMD_RECORD_FAIL = 1;

        void onTaskFinished(int result, int errorCode, GCMetadata gcMetadata);
    }

    /**
     * Returns one of the Surface.ROTATION_* constants for the default display.
     */
    private int getRotate() {
        return mWindowManager.getDefaultDisplay().getRotation();
    }

    private GCMetadata createGCMetadata(int rotation, int micOption, String srcFile, String dstDir, String pkgName) {
        GCMetadata gameConfig = new GCMetadata();
        // The full saved-file path from startRecord becomes the destination file name, alongside
        // the per-title directory.
        gameConfig.dstFileName = srcFile;

        gameConfig.dstDirectoryPath = dstDir;

        gameConfig.showDeviceInfo = false;
        gameConfig.waterMark = true;

        gameConfig.timeLimit = 2398;
        gameConfig.keyframeInterval = 1;
        gameConfig.verbose = false;
        gameConfig.recScreen = true;
        gameConfig.displayFrameRate = GameRecorderDefine.FRAME_RATE;
        gameConfig.dutyFreeSpace = 200.0f;
        gameConfig.pkgName = pkgName;
        gameConfig.recordingTime = 0;
        gameConfig.dualSpeaker = DeviceUtil.isSupportDualSpeaker();
        // The helpers below run after the fixed fields and fill audio, size, bitrate and color
        // options from settings.
        setRecordingAudioOption(gameConfig, micOption);
        setRecordingResolutionOption(gameConfig, rotation);
        setRecordingBitrateOption(gameConfig);
        setColorCompatibilityOption(gameConfig);

        return gameConfig;
    }

    private void setColorCompatibilityOption(GCMetadata gameConfig) {
        gameConfig.forceYVU = true;
    }

    private void setRecordingBitrateOption(GCMetadata gameConfig) {
        // Auto mode takes the stored automatic rate; otherwise the user-chosen bitrate is used.
        if (SettingData.isBitrateAuto(mContext)) {
            gameConfig.bitrate = SettingData.getAutoBPS(mContext);
        } else {
            gameConfig.bitrate = SettingData.getBitrate(mContext);
        }
        TLog.u(TAG, "bitrate:" + gameConfig.bitrate);
    }

    private void setRecordingAudioOption(GCMetadata gameConfig, int micOption) {
        TLog.u(TAG, "micOption:" + micOption);
        // 0: no audio, 1: microphone, 2: system audio
        switch (micOption) {
            // Only option 2 sets recSystemAudio; options 0 and 1 and any other value leave it
            // untouched.
            case 0:
                gameConfig.recMic = false;
                break;
            case 1:
                gameConfig.recMic = true;
                break;
            case 2:
                gameConfig.recMic = false;
                gameConfig.recSystemAudio = true;
                break;
            default:
                break;
        }
    }

    private void setRecordingResolutionOption(GCMetadata gameConfig, int rotation) {
        String screenSize = SettingData.getResolution(mContext);
        // The setting must look like "WxH"; a missing part or non-number throws here, and because
        // createGCMetadata runs before the try in startRecord, that exception reaches the caller.
        String[] _screenSize = screenSize.split("x");
        int width = Integer.parseInt(_screenSize[0]);
        int height = Integer.parseInt(_screenSize[1]);

        if (SettingData.isForce16vs9RecordingEnabled(mContext)) {
            // Integer division truncates first: height 1080 gives 120 * 16 = 1920, while height
            // 1000 gives 111 * 16 = 1776.
            width = (height / 9) * 16;
            if ((width % 2) != 0) {
                width = width + 1;
            }
        }

        TLog.u(TAG, "rotation: " + rotation);

        // Portrait rotations put height first: a 1920x1080 setting at ROTATION_0 becomes
        // "1080x1920", at ROTATION_90 stays "1920x1080".
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            gameConfig.screenSize = String.format("%dx%d", height, width);
        } else {
            gameConfig.screenSize = String.format("%dx%d", width, height);
        }

        // Logs the raw setting string, not the computed size.
        TLog.u(TAG, "screenSize:" + screenSize);
    }

    public void startRecord(String appTitle, String pkgName, int uid, int micOption, boolean isPlugged, AsyncListener listener) {
        String srcFile = DalroVelFileInfoHelper.getGameRecordingSavedFileAbsPath(appTitle);
        String dstDir = DalroVelFileInfoHelper.getGameRecordingSavedDirectoryAbsPath(appTitle);
        int rotation = getRotate();

        mListener = listener;
        GCMetadata gcmetadata = createGCMetadata(rotation, micOption, srcFile, dstDir, pkgName);

        // Any exception from folder creation, metadata writing or the recorder start is only
        // logged, and the listener is not called.
        try {
            ICallback mRecordingCallback = new ICallback() {
                @Override
                public void executeOnSuccess(GCMetadata status) {
                    // Each listed code, errors included, is reported as CMD_RECORD_SUCCESS with
                    // its code; any other code on this path produces no listener call.
                    if (status.errCode == GameRecorderError.NO_ERROR) {
                        TLog.u(TAG, "recorded error_code= [GameRecorderError.NO_ERROR]! filename : " + status.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.NO_ERROR, status);
                    } else if (status.errCode == GameRecorderError.NOT_ENOUGHT_STORAGE) {
                        TLog.e(TAG, "recorded error_code= [GameRecorderError.NOT_ENOUGHT_STORAGE], filename : " + status.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.NOT_ENOUGHT_STORAGE, status);
                    } else if (status.errCode == GameRecorderError.TIME_LIMIT_REACHED) {
                        TLog.e(TAG, "recorded error_code= [GameRecorderError.TIME_LIMIT_REACHED], filename : " + status.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.TIME_LIMIT_REACHED, status);
                    } else if (status.errCode == GameRecorderError.STORAGE_LIMIT_REACHED) {
                        TLog.e(TAG, "recorded error_code= [GameRecorderError.STORAGE_LIMIT_REACHED], filename : " + status.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.STORAGE_LIMIT_REACHED, status);
                    } else if (status.errCode == GameRecorderError.BUFFER_SIZE_OVER) {
                        TLog.e(TAG, "recorded error_code= [GameRecorderError.BUFFER_SIZE_OVER], filename : " + status.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.BUFFER_SIZE_OVER, status);
                    }
                }

                @Override
                public void executeOnFail(GCMetadata status) {
                    // The recorder's own error code is passed through unchanged with
                    // CMD_RECORD_FAIL.
                    TLog.e(TAG, "executeOnFail cmd : " + status.errCode);
                    mListener.onTaskFinished(AsyncListener.CMD_RECORD_FAIL, status.errCode, status);
                }
            };

            // Folders are created parent first, so the per-title folder exists before its metadata
            // and icon are written and recording starts.
            FileSystemUtil.makeDirectory(DalroVelFileInfoHelper.getDCIMPath());
            FileSystemUtil.makeDirectory(DalroVelFileInfoHelper.getRecordingRootAbsPath());
            FileSystemUtil.makeDirectory(DalroVelFileInfoHelper.getGameRecordingSavedDirectoryAbsPath(appTitle));

            DalroVelFileInfoHelper.writeDirectoryMetadataOnSavedPath(pkgName, appTitle);
            DalroVelFileInfoHelper.writeIconOnSavedPath(mContext, pkgName, appTitle);

            // uid and isPlugged go to the recorder unchanged; the callback holds this wrapper and
            // reports through mListener.
            RecordingModuleMgr.getInstance().startRecord(mContext, gcmetadata, uid, isPlugged, mRecordingCallback);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public void stopRecord() {
        RecordingModuleMgr.getInstance().stopRecord();
    }

}
