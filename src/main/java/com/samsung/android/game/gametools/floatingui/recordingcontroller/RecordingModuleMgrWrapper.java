/*
 * Builds a recording request from the user's settings and the current display rotation, prepares
 * the save folders and starts the recording library, passing its results to an AsyncListener.
 * startRecord fills an ICallback.GCMetadata through createGCMetadata and its four option setters
 * and stores the listener in the shared instance. It then writes the folder metadata and icon and
 * hands the request and a callback to RecordingModuleMgr. The callback turns the library's reports
 * into CMD_RECORD_SUCCESS or CMD_RECORD_FAIL together with the library's error code. getInstance
 * keeps one wrapper and swaps in each caller's context and window manager.
 */
package com.samsung.android.game.gametools.floatingui.recordingcontroller;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixdeno.recordinglib.GameRecorderDefine;
import com.ixdeno.recordinglib.GameRecorderError;
import com.ixdeno.recordinglib.ICallback;
import com.ixdeno.recordinglib.RecordingModuleMgr;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DalroVelFileInfoHelper;

public class RecordingModuleMgrWrapper {
    private static RecordingModuleMgrWrapper mInstance;

    private Context mContext;
    private WindowManager mWindowManager;

    /**
     * A single field, so each startRecord replaces it, and any later callback, even one from an
     * earlier recording, reaches the newest listener.
     */
    private AsyncListener mListener;

    public interface AsyncListener {
        int CMD_RECORD_SUCCESS = 0;
        int CMD_RECORD_FAIL = 1;
        /**
         * errCode is the library's GameRecorderError code, and filePath is the destination file
         * name taken from the metadata.
         */
        void onTaskFinished(int cmd, int errCode, String filePath);
    }

    public static RecordingModuleMgrWrapper getInstance(Context context){
        if(null == mInstance){
            mInstance = new RecordingModuleMgrWrapper(context);
        }
        else{
            mInstance.replaceContext(context);
        }
        return mInstance;
    }

    /**
     * The window manager is fetched again so rotation is read through the newest context.
     */
    private void replaceContext(Context context){
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    private RecordingModuleMgrWrapper(Context context) {
        replaceContext(context);
    }

    /**
     * Display rotation counts quarter turns from 0 to 3, so this returns 0, 90, 180 or 270;
     * ROTATION_270 is 3 and gives 3 × 90 = 270.
     */
    private int getRotate(){
        return mWindowManager.getDefaultDisplay().getRotation() * 90;
    }

    /**
     * The fixed recording settings are set first; the four setters then add the audio, resolution,
     * bitrate and colour options from stored settings, each writing only its own fields.
     */
    private ICallback.GCMetadata createGCMetadata(int rotate, int micOption, String fileName, String pkgName) {
        ICallback.GCMetadata gcMetadata = new ICallback.GCMetadata();
        gcMetadata.dstFileName = fileName;
        gcMetadata.showDeviceInfo = false;         // 표시할 항목, 디바이스 기기 명칭 Y/N
        gcMetadata.waterMark = true;      // 표시할 항목, 워터마크 Y/N
        gcMetadata.timeLimit = 2398;
        gcMetadata.keyframeInterval = 1;
        gcMetadata.verbose = false;
        gcMetadata.recScreen = true;
        gcMetadata.displayFrameRate = GameRecorderDefine.FRAME_RATE;
        gcMetadata.dutyFreeSpace = 200.0f;     // 최소의 여유 공간, Mega bytes
        gcMetadata.pkgName = pkgName;
        setRecordingAudioOption(gcMetadata, micOption);
        setRecordingResolutionOption(gcMetadata, rotate);
        setRecordingBitrateOption(gcMetadata);
        setColorCompatibilityOption(gcMetadata);

        return gcMetadata;
    }

    private void setColorCompatibilityOption(ICallback.GCMetadata gcMetadata) {
        // Only ever sets forceYVU to true; when the setting is off, the field keeps its default.
        if(SettingData.isYVUEnabled(mContext)){
            gcMetadata.forceYVU = true;
        }
    }

    private void setRecordingBitrateOption(ICallback.GCMetadata gcMetadata) {

        // The bitrate comes from either the auto value or the user's fixed value, never both.
        if(SettingData.isBitrateAuto(mContext)){
            gcMetadata.bitrate = SettingData.getAutoBitrate(mContext);
        }
        else{
            gcMetadata.bitrate = SettingData.getBitrate(mContext);
        }
        TLog.e("bitrate:" + gcMetadata.bitrate);
    }

    private void setRecordingAudioOption(ICallback.GCMetadata gcMetadata, int micOption) {
        TLog.e("micOption:" + micOption);
        // 0 records no microphone, 1 records the microphone, and 2 records system audio without
        // the microphone; any other value leaves both fields at their defaults.
        switch (micOption) {
            case 0:
                gcMetadata.recMic = false;
                break;
            case 1:
                gcMetadata.recMic = true;
                break;
            case 2:
                gcMetadata.recMic = false;
                gcMetadata.recSystemAudio = true;
                break;
            default:
                break;
        }
    }

    private void setRecordingResolutionOption(ICallback.GCMetadata gcMetadata, int rotate) {
        String screenSize = SettingData.getResolution(mContext);
        // The setting is read as WIDTHxHEIGHT and split on x. A missing part or a non-number
        // throws, and because createGCMetadata runs before startRecord's try, that exception
        // reaches the caller.
        String[] sizeParts = screenSize.split("x");
        int width = Integer.parseInt(sizeParts[0]);
        int height = Integer.parseInt(sizeParts[1]);

        TLog.e("rotation: " + rotate);
        // Rotation 0 or 180 swaps the two values, so a stored 1920x1080 becomes 1080x1920, while
        // 90 or 270 keeps 1920x1080. The log below prints the stored setting, not this result.
        if(rotate == 0 || rotate == 180){
            gcMetadata.screenSize = String.format("%dx%d", height , width);
        }
        else{
            gcMetadata.screenSize = String.format("%dx%d", width , height);
        }
        TLog.e("screenSize:" + screenSize);
    }

    /**
     * Results reach the caller only through the listener, from the callback handed to the library;
     * startRecord itself returns nothing.
     */
    public void startRecord(String appTitle, String appPackageName, int micOption, AsyncListener listener) {
        String fileName = DalroVelFileInfoHelper.getGameRecordingSavedFileAbsPath(appTitle);
        int rotate = getRotate();
        mListener = listener;
        ICallback.GCMetadata gcMetadata = createGCMetadata(rotate, micOption, fileName, appPackageName);

        try{
            ICallback callback = new ICallback() {
                @Override
                public void executeOnSuccess(GCMetadata metadata) {
                    // NO_ERROR and the three limit codes are all reported as CMD_RECORD_SUCCESS
                    // with their own error code, so the listener can tell them apart. Any other code
                    // on this path is not passed on.
                    if (metadata.errCode == GameRecorderError.NO_ERROR) {
                        TLog.e("Create Recording File End :: " + System.currentTimeMillis());
                        TLog.e("recorded error_code= [GameRecorderError.NO_ERROR]! filename : "
                                + metadata.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.NO_ERROR, metadata.dstFileName);
                    } else {
                        if (metadata.errCode == GameRecorderError.NOT_ENOUGHT_STORAGE){
                            TLog.i("recorded error_code= [GameRecorderError.NOT_ENOUGHT_STORAGE], filename : "
                                    + metadata.dstFileName);
                            mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.NOT_ENOUGHT_STORAGE, metadata.dstFileName);
                        }
                        else if (metadata.errCode == GameRecorderError.TIME_LIMIT_REACHED) {
                            TLog.i("recorded error_code= [GameRecorderError.TIME_LIMIT_REACHED], filename : "
                                            + metadata.dstFileName);
                            mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.TIME_LIMIT_REACHED, metadata.dstFileName);
                        }
                        else if (metadata.errCode == GameRecorderError.STORAGE_LIMIT_REACHED){
                            TLog.i("recorded error_code= [GameRecorderError.STORAGE_LIMIT_REACHED], filename : "
                                    + metadata.dstFileName);
                            mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS, GameRecorderError.STORAGE_LIMIT_REACHED, metadata.dstFileName);
                        }
                    }
                }

                @Override
                public void executeOnFail(GCMetadata metadata) {
                    TLog.e("executeOnFail cmd : " + metadata.errCode);
                    mListener.onTaskFinished(AsyncListener.CMD_RECORD_FAIL, metadata.errCode, metadata.dstFileName);
                }
            };

            // Folders are created parent first, from DCIM down to this app's folder, and the
            // metadata and icon are written before the recorder is started.
            CommonUtil.makeDirectory(DalroVelFileInfoHelper.getDCIMPath());
            CommonUtil.makeDirectory(DalroVelFileInfoHelper.getRecordingRootAbsPath());
            CommonUtil.makeDirectory(DalroVelFileInfoHelper.getGameRecordingSavedDirectoryAbsPath(appTitle));
            DalroVelFileInfoHelper.writeDirectoryMetadataOnSavedPath(appPackageName, appTitle);
            DalroVelFileInfoHelper.writeIconOnSavedPath(mContext, appPackageName, appTitle);
            RecordingModuleMgr.getInstance().startRecord(mContext, gcMetadata, callback);
        }
        catch(Exception e){
            e.printStackTrace();
            Toast.makeText(mContext, "Exception occurred : startRecord", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only forwards to the library; the stored listener is left as it is.
     */
    public void stopRecord(){
        RecordingModuleMgr.getInstance().stopRecord();
    }
}
