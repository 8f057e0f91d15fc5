/*
 * Helper routines used before and during capture. They check whether the mic, a front camera or a
 * given audio source can really be opened, by creating the device object, reading its state and
 * releasing it at once. They also check two runtime permissions, report free storage and build a
 * timestamp file name. Instance methods are reached through a lazily created single instance,
 * which keeps the file name and the mic probe format. The storage and record-active helpers are
 * static.
 */
package com.ixdeno.recordinglib;

import sem.AudioManagerSem;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import com.ixdeno.recordinglib.logger.SLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameRecorderUtil {
    /**
     * Binary units used as divisors; SIZE_GB is 1073741824.
     */
    public static final long SIZE_KB = 1024L;
    public static final long SIZE_MB = SIZE_KB * SIZE_KB;
    public static final long SIZE_GB = SIZE_KB * SIZE_KB * SIZE_KB;
    private static String TAG = "GameRecorderUtil";

    private String mFileName;
    
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static GameRecorderUtil mInstance;
    
    /* settings for MIC */
    private int sample_rate = 44100;
    /**
     * checkMicAvailable probes with mono 16-bit PCM at 44100 Hz.
     */
    private int channel_config = AudioFormat.CHANNEL_IN_MONO;
    private int audio_format = AudioFormat.ENCODING_PCM_16BIT;

    public static GameRecorderUtil getInstance() {
        if (mInstance == null) {
            mInstance = new GameRecorderUtil();
        }
        return mInstance;
    }
    
    /**
     * mkdir creates only one level, so nothing is made when the grandparent folder is also
     * missing. A path with no parent part is left untouched.
     */
    public void checkParentDirectoryExist(String savePath) {
        File file = new File(savePath);

        File parentFile = file.getParentFile();

        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdir();
            Log.i(TAG, "create directory to " + savePath);
        }
    }

    /**
     * Returns null until setFileNameGen has run.
     */
    public String getFilename() {
        return mFileName;
    }

    /**
     * Replaces the stored name with the current local time as yyyyMMdd_HHmmss: 15 characters and
     * no extension.
     */
    public void setFileNameGen() {   
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA);
        Date currentTime = new Date();

        mFileName = mSimpleDateFormat.format(currentTime);        
    }

    /**
     * Checks the two permissions in order and returns the code for the first one denied, so a
     * caller learns of at most one. Returns NO_ERROR when both are granted.
     */
    public int checkPermission(Context ctx) {
        int result;

        result = ctx.checkCallingOrSelfPermission("android.permission.ACCESS_SURFACE_FLINGER");
        if (result == PackageManager.PERMISSION_DENIED) {
            return GameRecorderError.PERMISSION_SURFACE_FLINGER;
        }

        result = ctx.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
        if (result == PackageManager.PERMISSION_DENIED) {
            return GameRecorderError.PERMISSION_RECORD_AUDIO;
        }

        return GameRecorderError.NO_ERROR;
    }

    /**
     * Fails with MIC_INVALID_OPERATION in three cases: the probe record does not reach
     * STATE_INITIALIZED, isRecordActive reports that the MIC source is in use, or construction
     * throws. The finally block releases the probe on every path; the context is used only for the
     * record-active check.
     */
    public int checkMicAvailable(Context _context) {
        int return_code = GameRecorderError.NO_ERROR;        
        // If the format is not supported, this returns a negative error. The AudioRecord
        // constructor then throws, and the catch maps that to MIC_INVALID_OPERATION.
        int min_buffer_size = AudioRecord.getMinBufferSize(sample_rate, channel_config, audio_format);                
        AudioRecord mic_record = null;
        try {
            mic_record = new AudioRecord(MediaRecorder.AudioSource.MIC, sample_rate, channel_config, audio_format, min_buffer_size);
            int checkMICState = mic_record.getState();  
            if(checkMICState != AudioRecord.STATE_INITIALIZED) {
                SLog.e("checkMicAvailable : state not STATE_INITIALIZED");
                return_code = GameRecorderError.MIC_INVALID_OPERATION;
            } else if(isRecordActive(_context, GameRecorderDefine.AudioSource.MIC)) {
                SLog.e("checkMicAvailable : isRecordActive TRUE");
                return_code = GameRecorderError.MIC_INVALID_OPERATION;
            } else {
                SLog.e("checkMicAvailable : isRecordActive FALSE");
            }
        } catch(Exception e) {                
            return_code = GameRecorderError.MIC_INVALID_OPERATION;
      } finally {
        if(mic_record != null) {
               mic_record.release();
           }
      }
      SLog.e("checkMicAvailable : done - " + return_code);
      return return_code;
    }    

    /**
     * Returns CAMERA_NOT_SUPPORTED when no camera faces front, which includes a device with zero
     * cameras. Otherwise it opens that camera and releases it at once to test that it can be
     * acquired; a failed open gives CAMERA_INVALID_OPERATION.
     */
    public int checkCameraAvailable() {
        int return_code = GameRecorderError.NO_ERROR;
        int front_camera_id = -1;
        int cameraCount = Camera.getNumberOfCameras();
        CameraInfo cameraInfo = new CameraInfo();

        // The loop does not break, so with front cameras at ids 1 and 2 the id kept is 2.
        for (int count = 0; count < cameraCount; count++) {
            Camera.getCameraInfo(count, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT)
                front_camera_id = count;
        }

        if (front_camera_id == -1)
            return GameRecorderError.CAMERA_NOT_SUPPORTED;

        Camera camera = null;

        try {
            camera = Camera.open(front_camera_id);
        } catch (Exception e) {
            return_code = GameRecorderError.CAMERA_INVALID_OPERATION;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return return_code;
    }

    /**
     * Same probe as the mic check, for any source, at 48000 Hz stereo 16-bit; the result is true
     * only when the record is initialized. The early returns inside try still run the release in
     * finally.
     */
    public boolean isSystemAudioSupported(int audioSourceParam) {
        int min_buffer_size = AudioRecord.getMinBufferSize(48000,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);

        AudioRecord _mRecorder = null;
        try {
            _mRecorder = new AudioRecord(audioSourceParam, 48000,
                    AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                    min_buffer_size);
            int checkSystemAudioState = _mRecorder.getState();
            if(checkSystemAudioState != AudioRecord.STATE_INITIALIZED) {
                SLog.e("isSystemAudioSupported : state not STATE_INITIALIZED");
                return false;
            }            
        } catch (Exception e) {
            return false;
        } finally {
            if (_mRecorder != null)
                _mRecorder.release();
        }
        SLog.e("isSystemAudioSupported : done - true");
        return true;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableSpaceMB(String targetPath) {
        return getAvailableSpacePath(targetPath) / SIZE_MB;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableSpaceGB(String targetPath) {
        return getAvailableSpacePath(targetPath) / SIZE_GB;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableSpacePath(String targetPath) {
        // StatFs throws IllegalArgumentException for a path it cannot stat. Nothing catches it
        // here, so it reaches the caller.
        StatFs stat = new StatFs(targetPath);
        long bytes = getAvailableBytes(stat);
        return bytes;
    }

    @SuppressLint("NewApi")
    public static long getAvailableBytes(StatFs stat) {
        // Below API 18 the int getters are widened before they are multiplied. 4096-byte blocks ×
        // 1,000,000 blocks = 4,096,000,000, which would overflow an int.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return ((long) stat.getBlockSize() * (long) stat.getAvailableBlocks());
        } else {
            return stat.getAvailableBytes();
        }
    }
    
    /**
     * Gets AudioManager from the context on each call. checkMicAvailable uses this to learn
     * whether another client is already recording from the mic.
     */
    public static boolean isRecordActive(Context context, int audioSource) {
		AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		return AudioManagerSem.semIsRecordActive(audio, audioSource);
	}
}
