/*
 * Holds device checks and helpers used around recording on one lazily created shared instance. It
 * checks permissions, probes the mic, the front camera or an audio source by briefly opening and
 * releasing it, and reports free storage. It also builds a timestamp file name, chooses an app id
 * from the signing certificate hash of a fixed package, and watches for music volume changes while
 * recording. setFileNameGen stores the name that getFilename later returns (null before the first
 * call). registerMediaVolumeMessageInREC stores an observer that unregisterMediaVolumeMessageREC
 * removes and clears.
 */
package com.ixdeno.gamecastlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.ixdeno.gamecastlib.logger.SLog;

import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameCastUtil {
    private static GameCastUtil mInstance = null;
    private static String TAG = GameCastUtil.class.getSimpleName();

    private static String mDir = "/sdcard/GameCast/";
    private String mFileName;
    private IEventCallback mMediaVolumeCallback;
    private MediaVolumeObserver mMediaVolumeObserver;

    private int sample_rate = 44100;
    private int channel_config = AudioFormat.CHANNEL_IN_MONO;
    private int audio_format = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Creates the shared instance on first call, without locking.
     */
    public static GameCastUtil getInstance() {
        if(mInstance == null) {
            mInstance = new GameCastUtil();
        }

        return mInstance;
    }

    /**
     * mkdir creates only one level, so a missing grandparent directory is not created; the log
     * line prints the file path, not the directory.
     */
    public void checkParentDirectoryExist(String savePath) {
        File mFile = new File(savePath);
        File parent = mFile.getParentFile();

        if (parent != null && !parent.exists()) {
            parent.mkdir();
            Log.i(TAG, "create directory to " + savePath);
        }
    }

    public String getFilename() {
        return mFileName;
    }

    /**
     * The pattern yields 15 characters, date digits then an underscore then time digits; the fixed
     * locale keeps them as ASCII digits whatever the device locale. The local variable shadows the
     * field and is copied into it.
     */
    public void setFileNameGen() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA);
        Date currentTime = new Date();
        String mFileName = mSimpleDateFormat.format(currentTime);
        this.mFileName = mFileName;
    }

    /**
     * The surface flinger permission is checked first, so if both are denied only its code is
     * returned; NO_ERROR means both are granted.
     */
    public int checkPermission(Context ctx) {
        int result = GameCastError.NO_ERROR;
        if (ctx.checkCallingOrSelfPermission("android.permission.ACCESS_SURFACE_FLINGER") == PackageManager.PERMISSION_DENIED) {
            result = GameCastError.PERMISSION_SURFACE_FLINGER;
        } else if (ctx.checkCallingOrSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED) {
            result = GameCastError.PERMISSION_RECORD_AUDIO;
        }
        return result;
    }

    /**
     * Probes the mic by really starting a 44.1 kHz mono 16-bit recording with the minimum buffer.
     * Not reaching the recording state, or any exception, gives MIC_INVALID_OPERATION. The finally
     * block stops and releases the recorder so the mic is not left held, and catches errors that
     * stop can throw on a recorder that never started.
     */
    public int checkMicAvailable(Context _context){
        int resultCode = GameCastError.NO_ERROR;

        int min_buffer_size = AudioRecord.getMinBufferSize(sample_rate,
                channel_config, audio_format);

        AudioRecord micRecorder = null;
        try {
            micRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    sample_rate, channel_config, audio_format, min_buffer_size);
            micRecorder.startRecording();
            if (micRecorder.getRecordingState()
                    != AudioRecord.RECORDSTATE_RECORDING) {
                resultCode = GameCastError.MIC_INVALID_OPERATION;
            }
        } catch (Exception e) {
            resultCode = GameCastError.MIC_INVALID_OPERATION;
        } finally {
            if (micRecorder != null) {
                try {
                    micRecorder.stop();
                    micRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Logged at error level even when the check succeeds.
        SLog.e("checkMicAvailable : done - " + resultCode);
        return resultCode;
    }

    public int checkCameraAvailable() {
        int returnCode = GameCastError.NO_ERROR;
        Camera camera = null;
        boolean opened = false;

        // Get Front Camera ID
        int frontCameraId = -1;
        // When several cameras face front, the loop keeps the last matching index.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            }
        }

        // -1 means no front camera exists, so nothing is opened.
        if (frontCameraId == -1) {
            returnCode = GameCastError.CAMERA_NOT_SUPPORTED;
        }
        else {
            try {
                camera = Camera.open(frontCameraId);
            } catch (Exception e) {
                returnCode = GameCastError.CAMERA_INVALID_OPERATION;
            } finally {
                if (opened)
                    camera.release();
            }
            // Releases a camera that opened successfully so other code can open it after this
            // probe.
            if (camera != null)
                camera.release();
        }
        return returnCode;
    }

    public void checkTargetBinary(){
        int SDK_INIT = android.os.Build.VERSION.SDK_INT;
        String model = android.os.Build.MODEL;
        if ( SDK_INIT >= 19 ) {
            Log.i("GameCast", ">= KITKAT");
        } else {
            Log.i("GameCast", "< KITKAT");
        }

    }

    /**
     * Binary multiples: SIZE_MB is 1048576 and SIZE_GB is 1073741824.
     */
    public static final long SIZE_KB = 1024L;
    public static final long SIZE_MB = SIZE_KB * SIZE_KB;
    public static final long SIZE_GB = SIZE_MB * SIZE_KB;

    public float getExternalUsage() {

        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availabckBlock = stat.getAvailableBlocks();

        float remianingMemory = (stat.getAvailableBlocks() * (long) stat.getBlockSize()) / 1024 / 1024.0F / 1024.0F;
        remianingMemory = 300;
        return remianingMemory;
    }

    public String getDeviceId(Context ctx){

        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();

        return deviceId;
    }

    /**
     * Only the first signature is hashed, because the loop returns on its first pass. "SHA"
     * selects SHA-1 and flag 0 is Base64.DEFAULT. The method returns null when the package is not
     * installed, when it has no signatures, or when the digest is unavailable.
     */
    public String getGameCastHashKey(Context ctx) {
        PackageInfo packageInfo;
        try {
            packageInfo = ctx.getPackageManager().getPackageInfo("com.sec.game.gamecast", PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * A null hash, or any value other than the expected constant, selects the develop id.
     */
    public String getAppId(Context ctx) {
        String hashKey = getGameCastHashKey(ctx);
        if (hashKey != null && hashKey.equals("JxluOGuHXnat9wDn6oTkxu7jPfo=")) {
            return "YOUR_PUBLIC_APP_ID";
        } else {
            return "YOUR_DEVELOP_APP_ID";
        }
    }

    /**
     * ADJUST_SAME with FLAG_SHOW_UI shows the system volume panel without changing the level.
     */
    public void getVolume(Context ctx) {
        int mediaMaxVolume;
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        mediaMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        am.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Runs the same probe as checkMicAvailable, but at 48 kHz stereo on the caller's audio source.
     * The early returns inside try still run finally, so the recorder is released on every path.
     */
    public boolean isSystemAudioSupported(int audioSource) {
        int min_buffer_size = AudioRecord.getMinBufferSize(48000,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);

        AudioRecord micRecorder = null;
        try {
            micRecorder = new AudioRecord((audioSource),
                    48000, AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, min_buffer_size);

            micRecorder.startRecording();
            if (micRecorder.getRecordingState()
                    != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (micRecorder != null) {
                try {
                    micRecorder.stop();
                    micRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        SLog.e("isSystemAudioSupported : done - true");
        return true;
    }

    /**
     * A null context changes nothing. A null callback clears the stored callback and registers no
     * observer. Observation covers every URI under Settings.System, descendants included, and the
     * observer itself filters on music volume. new Handler() binds to the calling thread's Looper,
     * so this must run on a thread that has one; onChange is delivered there.
     */
    public void registerMediaVolumeMessageInREC(Context context, int targetVolume,  final IEventCallback callback) {
        if (context == null) return;
        mMediaVolumeCallback = callback;
        if (mMediaVolumeCallback != null) {
            mMediaVolumeObserver = new MediaVolumeObserver(context, targetVolume, new Handler(), callback);
            context.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mMediaVolumeObserver);
        }
    }

    /**
     * Both fields are cleared even if no observer was registered.
     */
    public void unregisterMediaVolumeMessageREC(Context context) {
        if (context == null) return;
        if (mMediaVolumeObserver != null) {
            context.getApplicationContext().getContentResolver().unregisterContentObserver(mMediaVolumeObserver);
        }
        mMediaVolumeCallback = null;
        mMediaVolumeObserver = null;
    }

    private static class MediaVolumeObserver extends ContentObserver {

        private AudioManager mAudioManager;
        private boolean mShow;
        private Context mContext;
        private IEventCallback mMediaVolumeCallback;
        /**
         * Captured once at construction and never updated, so each change is compared with the
         * volume at registration. Example: registered at 5 with target 10, a rise to 10 fires; a
         * later unrelated settings change while still at 10 fires again, since the difference is
         * still 5.
         */
        private int mPrevMediaVolume;
        private int mTargetVolume;

        public MediaVolumeObserver(Context context, int targetVolume, Handler handler, IEventCallback callback) {
            super(handler);
            mContext = context;
            mMediaVolumeCallback = callback;
            mTargetVolume = targetVolume;
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            mPrevMediaVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            int currentMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            int diffVolume = currentMediaVolume - mPrevMediaVolume;
            // The callback fires only when the volume differs from the registration value, is at
            // or above the target, and a recording is in progress.
            if (diffVolume != 0 && currentMediaVolume >= mTargetVolume &&
                    GameCastMgr.isRecording() && mMediaVolumeCallback != null) {
                mMediaVolumeCallback.onEvent();
            }
        }
    };

    /**
     * Integer division truncates: 1.5 GiB free gives 1536 here and 1 from getAvailableSpaceGB.
     */
    public static long getAvailableSpaceMB(String path) {
        return getAvailableSpacePath(path) / SIZE_MB;
    }

    public static long getAvailableSpaceGB(String path) {
        return getAvailableSpacePath(path) / SIZE_GB;
    }

    public static long getAvailableSpacePath(String path) {
        StatFs stat = new StatFs(path);
        long availableSize = getAvailableBytes(stat);

        return availableSize;
    }

    @SuppressLint("NewApi")
    public static long getAvailableBytes(StatFs stat) {
        final long ret;

        // Before API 18 the bytes are computed from blocks; both values are widened to long before
        // multiplying so the product cannot overflow int.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long blocks_size = (long) stat.getBlockSize();
            long available_blocks = (long) stat.getAvailableBlocks();
            ret = blocks_size * available_blocks;
        } else {
            ret = stat.getAvailableBytes();
        }

        return ret;
    }

    /**
     * Calls a hidden isRecordActive method by reflection on the AudioManager's runtime class.
     * getDeclaredMethod only finds methods declared on that exact class. Any failure leaves the
     * default true, so an unknown state is reported as active.
     */
    public static boolean isRecordActive(Context context) {
        boolean isActive = true;
        AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        try {
            Class<?> c = Class.forName(audio.getClass().getName());
            Method m = c.getDeclaredMethod("isRecordActive");
            isActive = (Boolean)m.invoke(audio);
        } catch(Exception e) {
            SLog.e("Exception isRecordActive:");
            e.printStackTrace();
        }
        return isActive;
    }
}
