/*
 * Starts and stops screen recordings through a shared GameCastMgr and reports outcomes to a
 * caller-supplied listener. startRecord builds a GCMetadata from fixed values plus SettingData
 * choices for audio, resolution, bitrate and the YVU option. It then creates the save directory
 * with metadata and an icon for the package, and hands the metadata and a callback to the manager.
 * The callback turns manager results into AsyncListener calls. One process-wide instance holds the
 * latest Context and listener, so each new startRecord replaces the listener that earlier
 * recordings' callbacks will reach.
 */
package com.ixdeno.gamecast;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixdeno.gamecastlib.GameCastDefine;
import com.ixdeno.gamecastlib.GameCastError;
import com.ixdeno.gamecastlib.GameCastMgr;
import com.ixdeno.gamecastlib.ICallback;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.GameCastFileUtil;

public class GameCast {
    /**
     * Receives recording results: command is CMD_RECORD_SUCCESS or CMD_RECORD_FAIL, errCode is the
     * GameCastError code, and value is the destination file path.
     */
    public interface AsyncListener {
        int CMD_RECORD_SUCCESS = 0;
        int CMD_RECORD_FAIL = 1;
        void onTaskFinished(int command, int errCode,String value);
    }

    private static GameCast mInstance;
    private Context mContext;
    private AsyncListener mListener;

    private WindowManager mWindowManager = null;

    /**
     * Creates the instance on the first call and replaces its Context with the one passed on every
     * call; the WindowManager stays the one fetched from the first Context.
     */
    public static GameCast getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new GameCast(context);
        }

        mInstance.mContext = context;
        return mInstance;
    }

    private GameCast(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Display.getRotation returns 0 to 3 for quarter turns, so this yields 0, 90, 180 or 270
     * degrees.
     */
    private int getRotate() {
        final Display display = mWindowManager.getDefaultDisplay();

        int rotation = display.getRotation();

        return rotation * 90;
    }

    private ICallback.GCMetadata createGCMetadata(int rotation, int audioOption, String dstFileName) {
        ICallback.GCMetadata gcMetadata = new ICallback.GCMetadata();
        gcMetadata.dstFileName = dstFileName;
        gcMetadata.showDeviceInfo = false;
        gcMetadata.waterMark = true;
        // Fixed recording limits and flags; the remaining fields come from the setters below,
        // applied in this order to a freshly created object.
        gcMetadata.timeLimit = 2398;
        gcMetadata.keyframeInterval = 1;
        gcMetadata.verbose = false;
        gcMetadata.recScreen = true;
        gcMetadata.displayFrameRate = GameCastDefine.FRAME_RATE;
        gcMetadata.dutyFreeSpace = 200;
        setRecordingAudioOption(gcMetadata, audioOption);
        setRecordingResolutionOption(gcMetadata, rotation);
        setRecordingBitrateOption(gcMetadata);
        setColorCompatibilityOption(gcMetadata);

        return gcMetadata;
    }

    private void setColorCompatibilityOption(ICallback.GCMetadata gcMetadata) {
        // Only ever sets forceYVU to true; when the setting is off, the field keeps whatever new
        // GCMetadata gave it.
        if (SettingData.isYVUEnabled(mContext)) {
            gcMetadata.forceYVU = true;
        }
    }

    private void setRecordingBitrateOption(ICallback.GCMetadata gcMetadata) {
        if (SettingData.isBitrateAuto(mContext)) {
            gcMetadata.bitrate = SettingData.getAutoBitrate(mContext);
        } else {
            gcMetadata.bitrate = SettingData.getBitrate(mContext);
        }

        SLog.e("bitrate:" + gcMetadata.bitrate);
    }

    private void setRecordingAudioOption(ICallback.GCMetadata gcMetadata, int audioOption) {
        SLog.e("micOption:" + audioOption);
        // 0: no audio, 1: microphone, 2: system audio
        switch (audioOption) {
            case 0 :
                gcMetadata.recMic = false;
                break;
            case 1 :
                gcMetadata.recMic = true;
                break;
            case 2 :
                gcMetadata.recMic = false;
                gcMetadata.recSystemAudio = true;
                break;
            default:
                break;
        }
    }

    private void setRecordingResolutionOption(ICallback.GCMetadata gcMetadata,  int rotation) {
        String resolution = SettingData.getResolution(mContext);

        // Expects a setting such as "1920x1080". A string without x, or with non-numeric parts,
        // throws here, and because createGCMetadata runs before startRecord's try block, the
        // exception reaches the caller instead of the toast.
        String arr[] = resolution.split("x");

        int width = Integer.parseInt(arr[0]);

        int height = Integer.parseInt(arr[1]);

        SLog.e("rotation: " + rotation);

        // Rotation 0 or 180 swaps the order, so 1920x1080 becomes 1080x1920, while 90 or 270 keeps
        // 1920x1080.
        if (rotation == 0 || rotation == 180) {
            gcMetadata.screenSize = String.format("%dx%d",height,width);
        } else {
            gcMetadata.screenSize = String.format("%dx%d",width,height);
        }

        SLog.e("screenSize:" + resolution);
    }

    public void startRecord(String title, String packageName, int audioOption, AsyncListener listener) {
        String dstFileName = GameCastFileUtil.getGameRecordingSavedFileAbsPath(title);
        int rotation = getRotate();
        // Stored in the field because both callback methods read mListener when they fire, not
        // when the callback is created.
        mListener = listener;
        ICallback.GCMetadata gcMetadata = createGCMetadata(rotation, audioOption, dstFileName);

        try {
            ICallback callback = new ICallback() {
                @Override
                public void executeOnSuccess(GCMetadata gcMetadata) {
                    // Each of the four codes handled here reports CMD_RECORD_SUCCESS along with
                    // the code itself, so a listener must check errCode; any other code reaching
                    // executeOnSuccess produces no listener call.
                    if (gcMetadata.errCode == GameCastError.NO_ERROR) {
                        SLog.e("Create Recording File End :: " + System.currentTimeMillis());
                        SLog.e("recorded error_code= [GameCastError.NO_ERROR]! filename : " + gcMetadata.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS,GameCastError.NO_ERROR,gcMetadata.dstFileName);
                    }
                    else if (gcMetadata.errCode == GameCastError.NOT_ENOUGHT_STORAGE) {
                        SLog.i("recorded error_code= [GameCastError.NOT_ENOUGHT_STORAGE], filename : " + gcMetadata.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS,
                                GameCastError.NOT_ENOUGHT_STORAGE,gcMetadata.dstFileName);
                    } else if (gcMetadata.errCode == GameCastError.TIME_LIMIT_REACHED) {
                        SLog.i("recorded error_code= [GameCastError.TIME_LIMIT_REACHED], filename : " + gcMetadata.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS,
                                GameCastError.TIME_LIMIT_REACHED,gcMetadata.dstFileName);
                    }
                    else if (gcMetadata.errCode == GameCastError.STORAGE_LIMIT_REACHED) {
                        SLog.i("recorded error_code= [GameCastError.STORAGE_LIMIT_REACHED], filename : " + gcMetadata.dstFileName);
                        mListener.onTaskFinished(AsyncListener.CMD_RECORD_SUCCESS,
                                GameCastError.STORAGE_LIMIT_REACHED,gcMetadata.dstFileName);
                    }
                }

                @Override
                public void executeOnFail(GCMetadata gcMetadata) {
                    SLog.e("executeOnFail cmd : " + gcMetadata.errCode);
                    mListener.onTaskFinished(AsyncListener.CMD_RECORD_FAIL,
                            gcMetadata.errCode,gcMetadata.dstFileName);
                }
            };

            // prepare the save directory with its metadata and app icon
            CommonUtil.makeDirectory(GameCastFileUtil.getRecordingRootAbsPath());
            CommonUtil.makeDirectory(GameCastFileUtil.getGameRecordingSavedDirectoryAbsPath(title));
            GameCastFileUtil.writeDirectoryMetadataOnSavedPath(packageName, title);
            GameCastFileUtil.writeIconOnSavedPath(mContext, packageName, title);
            // Recording starts only after the directory, metadata and icon steps finish; if any of
            // them throws, the manager is never called and a toast is shown instead.
            GameCastMgr.getInstance().startRecord(mContext, gcMetadata, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Exception occurred : startRecord",Toast.LENGTH_LONG).show();
        }
    }

    public void stopRecord() {
            // Delegates to the manager singleton and leaves mListener in place for whatever the
            // stored callback reports.
            GameCastMgr.getInstance().stopRecord();
    }
}
