/*
 * Shows and drives a floating record button that starts a screen recording when the controller is
 * created and stops it on a tap, a screen lock or a recorder error. createController inflates the
 * button window, restores its saved position and calls clickRecButton. That method runs the
 * pre-record checks, plays the start animation and hands off to RecordingModuleMgrWrapper, with
 * mAsyncAfterFilter as the result callback. Stopping goes through finishRecord and the end
 * animation, then through delayed messages on mRecordingHandler, until destroyController removes
 * the windows and reports back to RecordingModule. Touch handling drags and flings the button. Its
 * position is kept as a ratio of the usable screen area, so it can be recomputed when the display
 * height changes and saved per package.
 */
package com.samsung.android.game.gametools.floatingui.recordingcontroller;

import sem.ViewSem;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdeno.recordinglib.GameRecorderError;
import com.ixdeno.recordinglib.GameRecorderUtil;
import com.ixdeno.recordinglib.RecordingModuleMgr;
import com.samsung.android.game.gametools.externalservice.DalroVelIntentService;
import com.samsung.android.game.gametools.floatingui.R;
import com.sec.game.gamecast.solradex.activity.JumpToRecordedVideoActivity;
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.sec.game.gamecast.solradex.CircleGLTextureView;
import com.samsung.android.game.gametools.floatingui.view.customview.EndArcAnimView;
import com.samsung.android.game.gametools.floatingui.view.customview.RecordTimerView;
import com.samsung.android.game.gametools.floatingui.view.module.FloatingToast;
import com.samsung.android.game.gametools.floatingui.view.module.RecordingTopToast;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.AudioUtil;
import com.sec.game.gamecast.common.utility.CommonRoundIcon;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.DalroVelFileInfoHelper;
import com.sec.game.gamecast.common.utility.RoundedImageDrawable;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Registered as the touch listener of the button window itself, so drags, flings and taps all
 * arrive in onTouch. Touch is detached while the start animation runs and reattached when the last
 * start animator ends.
 */
public class RecordingController implements View.OnTouchListener {

    private static final String TAG = "RecordingController";

    /**
     * Owner of this controller: it is notified through its mRecordingListener and onDestroyEnd,
     * and it holds the screen-left flag that is read when a recording finishes and cleared before
     * a user tap.
     */
    private final RecordingModule mRecordingModule;
    /**
     * Application context used for resources, system services and the floating windows; set in
     * createController, so every method that reads it needs createController to have run first.
     */
    private Context mApplicationContext;
    /**
     * Wraps the application context in the light device-default theme; every toast in this class
     * is built from it.
     */
    private Context mThemeContext;
    // -3 FLAG is for transparency
    private WindowManager.LayoutParams mRecordButtonParams;
    private View mRecordButton;
    private Service mService;
    private String mPackageName = null;
    private String mGameName = null;
    private boolean isPlugged = false;
    /**
     * Set true only by startRecord and false only by destroyController; clickRecButton reads it to
     * decide whether a tap starts or stops recording.
     */
    private boolean isRecording = false;
    /**
     * Latch that lets finishRecord do its work once per recording; clickRecButton clears it before
     * both a start and a stop.
     */
    private boolean isFinishRecordEntered;
    /**
     * True while the start or end animation runs; ACTION_UP then neither treats the release as a
     * tap nor counts it as a drag. Cleared by the HANDLER_GAMECAST_RECORDING message and by
     * destroyController.
     */
    private boolean isAnimation = false;

    /**
     * Action codes accepted by startRecordAnimation: animated start, animated end, and an end that
     * skips animation and destroys the controller at once.
     */
    private static final int ANIMATION_GAMECAST_RECORDING = 2001;
    private static final int ANIMATION_GAMECAST_RECORDING_END = 2002;
    private static final int ANIMATION_GAMECAST_RECORDING_END_NO_ANIM = 2003;

    /**
     * Of these codes, only RECORDING, RECORD_END and RECORD_EXIT are handled by mRecordingHandler;
     * the others are passed through sendExceptionMsg to showRecordingExceptionalToast.
     */
    private static final int HANDLER_GAMECAST_RECORDING = 3002;
    private static final int HANDLER_GAMECAST_RECORD_END = 3003;
    private static final int HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE = 3005;
    private static final int HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED = 3006;
    private static final int HANDLER_GAMECAST_RECORD_FAIL = 3007;
    private static final int HANDLER_GAMECAST_MIC_INVALID_OPERATION = 3008;
    private static final int HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME = 3010;
    private static final int HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION = 3013;
    private static final int HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED = 3014;
    private static final int HANDLER_DALROVEL_RECORD_STOPPED_DUE_TO_LEAVING_APP = 3015;
    private static final int HANDLER_GAMECAST_RECORD_ELSE_TERMINATION = 4000;
    private static final int HANDLER_GAMECAST_RECORD_EXIT = 5000;
    /**
     * Length in milliseconds of the final shrink-to-nothing animation played before
     * destroyController.
     */
    private static final long RECORD_EXIT_ANIMATION_DURATION = 300;

    /**
     * Index of the display rotation in the saved position list, after the x ratio at REC_BUTTON_X
     * and the y ratio at REC_BUTTON_Y.
     */
    private static final int ID_DISPLAY_DIRECTION = 2;
    /**
     * State codes for recordStateCheckView, each selecting a fixed set of visibility changes on
     * the button's child views.
     */
    private static final int REC_BUTTON_INIT_ANIMATION = 7000;
    private static final int REC_BUTTON_INIT_END_ANIMAITON = 7001;
    private static final int REC_BUTTON_RECORD_START_ANIMATION = 7002;
    private static final int REC_BUTTON_RECORDING_ANIMATION = 7003;
    private static final int REC_BUTTON_RECORD_END_ANIMATION = 7004;

    private static final int REC_BUTTON_X = 0;
    private static final int REC_BUTTON_Y = 1;
    /**
     * Real display size in pixels from calculateDisplaySize; mDisplayHeight is later overwritten
     * with the helper window's measured height.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;

    /**
     * Fling animator that moves the window from the release point; cancelled by a new touch-down,
     * a new fling or destroyController.
     */
    private ValueAnimator mBallAnimator;

    /**
     * Side length in pixels of the square camera views: the 76dp default scaled by the user size
     * percentage.
     */
    private int mRecordCameraInfo;
    private int mRecordCameraDefault;
    /**
     * Buffer for the saved position strings; filled from the preference keyed by package name on
     * restore, reused to write values on store, then cleared.
     */
    private ArrayList<String> mPositionData;
    /**
     * Audio setting; 0 skips the microphone pre-check, and the value is passed on to the recorder
     * in startRecord.
     */
    private int mAudioSource;
    /**
     * Profile setting: 0 camera, 1 image, 2 no visible profile. With 2 the button window is never
     * added, and the NoneRecordingController singleton is told about start, error and scan events
     * instead.
     */
    private int mProfileSource;
    private View mRecordTimerLayout;

    private ViewGroup mRecCameraView;
    private ViewGroup mRecCameraAnimView;
    private ImageView mRecCameraRedView;
    private ImageView mRecCameraBlackView;
    private CircleGLTextureView mCameraTextureView = null;
    private ViewGroup mCameraViewLayout;
    private ViewGroup mRotateCameraView;
    private RecordTimerView mRecordTimerView;

    private CommonRoundIcon mProfileView;

    private ViewGroup mRecAnimBlackView;
    private EndArcAnimView mArcAnimView;
    /**
     * Check mark reveal; ClipDrawable shows nothing at level 0 and the full drawable at level
     * 10000, and the end animation animates between the two.
     */
    private ClipDrawable mCheckAnimDrawable;
    private ViewGroup mSavedCheckView;
    private ObjectAnimator mCheckAnimator;
    /**
     * Every animator of the start chain is added here so destroyController can cancel any still
     * pending and then empty the list.
     */
    private List<ViewPropertyAnimator> vpAnimatorList = new ArrayList<ViewPropertyAnimator>();
    /**
     * User size percentage from settings; 100 keeps the 76dp default size.
     */
    private float mRecButtonSize = 1.0f;
    /**
     * Button position as a fraction of the usable area on each axis; restored values are clamped
     * to -0.5..0.5, where plus or minus 0.5 puts the button against a screen edge.
     */
    private PointF mRecButtonPositionRatio = new PointF();

    /**
     * When true, the next storeRecButtonPosition computes the ratio but skips writing it to
     * preferences, and then resets this flag.
     */
    boolean mIgnoreStoreRecPosition = false;
    /**
     * One-pixel-wide full-height overlay whose measured height is used as the display height; see
     * createHelperHeightWnd.
     */
    private View mHeightHelperWnd;
    private boolean isRecordingEndToLauncherSupported = true;
    /**
     * Guards createController against running twice and destroyController against running without
     * a prior create.
     */
    private boolean mControllerCreated = false;
    private FloatingToast mFloatingToast = null;
    private int mDisplayDirection = 0;
    private RecordingControllerAudioManager mAudioMaanger;

    /**
     * Most recent displacement returned by PointQueue.compute, used as the fling velocity.
     */
    PointF mCurrentVelocity;
    /**
     * Number of recent positions PointQueue keeps; with 3, the fling velocity spans the last two
     * moves before release.
     */
    final int mQueueSize = 3;
    final int mVelocityUnit = 15;
    /**
     * Number of releases treated as drags rather than taps; reset in createController and reported
     * on stop and to the recording listener.
     */
    private int mFloatingMoveCnt = 0;
    /**
     * Marks that the session ended through an error or a failed pre-check; destroyController
     * passes true to onDestroyEnd for it and then clears it.
     */
    private boolean mFinishWithErrorNoAnim = false;

    /**
     * Battery level at or below this value blocks recording in isExceptionCheckPreRecord.
     */
    private static int TARGET_BATTERY_PERCENTAGE = 5; // 5%
    private MediaScannerConnection mMediaScanConnection;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the controller; carries the start-done, end-done and exit steps of the animation
     * timeline.
     */
    private Handler mRecordingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TLog.u(TAG, "mRecordingHandler : " + msg.what);
            switch (msg.what) {
                // Posted with zero delay from the start action of the last start-chain animator:
                // it re-enables taps by clearing isAnimation and tells the listener that the start
                // animation is over.
                case HANDLER_GAMECAST_RECORDING:
                    recordStateCheckView(REC_BUTTON_RECORDING_ANIMATION);
                    isAnimation = false;
                    if (null != mRecordingModule.mRecordingListener) mRecordingModule.mRecordingListener.onRecordingStartAnimEnd();
                    break;
                // Sent 710ms after the check-mark reveal ends; schedules
                // HANDLER_GAMECAST_RECORD_EXIT 2000ms later, so the saved state stays on screen
                // before the exit shrink.
                case HANDLER_GAMECAST_RECORD_END:
                    shutdownController(2000);
                    break;
                case HANDLER_GAMECAST_RECORD_EXIT:
                    startRecordExitAnimationAndExit();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Created lazily on the first ACTION_DOWN and cleared on every later one; ACTION_MOVE relies
     * on that, since it uses the tracker without a null check.
     */
    PointQueue mPointTracker;

    public RecordingController(RecordingModule recordingModule) {
        this.mRecordingModule = recordingModule;
    }

    /**
     * Duration passed as the first timing value to EndArcAnimView in the end animation.
     */
    private final int mAnimationDuration = 1000;

    /**
     * Result callback given to the recorder in startRecord. Every UI consequence goes through
     * sendExceptionMsg, so the toasts and finishRecord run on the main looper whatever thread
     * delivers the result.
     */
    private RecordingModuleMgrWrapper.AsyncListener mAsyncAfterFilter =
            new RecordingModuleMgrWrapper.AsyncListener() {
                @Override
                public void onTaskFinished(int command, int error, String dstFileName) {

                    TLog.u(TAG, "Record finish...cmd : " + command + " error : " + error);

                    // 0 : record finished, 1 : record exited by error
                    if (command == 0) {
                        // Limit-type stops keep the file; each mapped message shows a toast and
                        // finishes the session with the normal end path.
                        if (error == GameRecorderError.NOT_ENOUGHT_STORAGE) {
                            sendExceptionMsg(HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE);
                        } else if (error == GameRecorderError.TIME_LIMIT_REACHED) {
                            sendExceptionMsg(HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED);
                        } else if (error == GameRecorderError.STORAGE_LIMIT_REACHED) {
                            sendExceptionMsg(HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED);
                        } else {
                            TLog.e("RECORD_SUCCESS and RECORD_ELSE_TERMINATION");
                            // A success result still gets an explanatory toast when the owner
                            // marked that the recording was stopped because the screen was left.
                            if (mRecordingModule.isScreenWasLeftException()) {
                                sendExceptionMsg(HANDLER_DALROVEL_RECORD_STOPPED_DUE_TO_LEAVING_APP);
                            }
                        }
                        // Reported for every command 0 result, limit stops included, together with
                        // the last recorded time.
                        SAToolsUtil.sendEventToSA("4041",
                                mPackageName, RecordingModuleMgr.getInstance().getLastRecordedTime());
                        // The finished file is handed to the media scanner, which later tags it
                        // and shows the end toast.
                        startMediaScan(dstFileName);
                        if (null != mRecordingModule.mRecordingListener) mRecordingModule.mRecordingListener.onRecordingStop(RecordingModuleMgr.getInstance().getLastRecordedTime(), mFloatingMoveCnt);
                    } else if (command == 1) {
                        // Command 1 means the recorder exited on an error; each code picks a
                        // different toast and finish mode in showRecordingExceptionalToast.
                        if (error == GameRecorderError.MIC_INVALID_OPERATION) {
                            sendExceptionMsg(HANDLER_GAMECAST_MIC_INVALID_OPERATION);
                        } else if (error == GameRecorderError.NOT_ENOUGHT_TIME) {
                            sendExceptionMsg(HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME);
                            // A recording too short to keep has its output file deleted here; its
                            // toast case then does not call finishRecord.
                            CommonUtil.deleteFile(dstFileName);
                        } else if (error == GameRecorderError.STAGEFRIGHT_INVALID_OPERATION) {
                            sendExceptionMsg(HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION);
                        } else {
                            sendExceptionMsg(HANDLER_GAMECAST_RECORD_FAIL);
                        }
                        // With no visible profile, the NoneRecordingController singleton is told
                        // the recording failed.
                        if (mProfileSource == 2) {
                            NoneRecordingController.getInstance(mApplicationContext)
                                    .cancelByError();
                        }
                    }
                }
            };

    /**
     * Shows one long toast per exceptional type; the text is wrapped in a SpannableString carrying
     * a default-typeface span over its full length. Each case then decides how the session ends: a
     * normal finish, a finish without animation marked as an error, or no finish at all.
     */
    private void showRecordingExceptionalToast(int exceptionalType) {

        switch (exceptionalType) {
            case HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE: {
                String toastMessage = mApplicationContext.getString(
                        R.string.MIDS_GH_TPOP_RECORDING_STOPPED_DUE_TO_NOT_ENOUGH_DEVICE_MEMORY_RECORDING_SAVED_AUTOMATICALLY);
                Typeface clockFont = Typeface.DEFAULT;
                SpannableString efr = new SpannableString(toastMessage);
                efr.setSpan(new TypefaceSpan(clockFont), 0, efr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(mThemeContext, efr, Toast.LENGTH_LONG).show();

                // The file is kept, so the regular finishRecord is used: animated unless the
                // profile source is 2.
                finishRecord();
                break;
            }

            case HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED: {
                // The size placeholders of the string are filled with "4" and "GB".
                String storageLimitString = String.format(
                        mApplicationContext.getString(
                                R.string.MIDS_GH_TPOP_RECORDING_STOPPED_MAXIMUM_FILE_SIZE_HP1SS_P2SS_REACHED_VIDEO_SAVED),
                        String.valueOf(4), "GB");
                String toastMessage = storageLimitString;
                Typeface clockFont = Typeface.DEFAULT;
                SpannableString efr = new SpannableString(toastMessage);
                efr.setSpan(new TypefaceSpan(clockFont), 0, efr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(mThemeContext, efr, Toast.LENGTH_LONG).show();

                finishRecord();
                break;
            }

            case HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED: {
                // The minutes placeholder is filled with 40.
                int maxMinutes = 40;
                String timeLimitString = String.format(
                        mApplicationContext.getString(
                                R.string.MIDS_GH_TPOP_RECORDING_STOPPED_MAXIMUM_RECORDING_TIME_HPD_MINUTES_REACHED_VIDEO_SAVED),
                        maxMinutes);
                String toastMessage = timeLimitString;
                Typeface clockFont = Typeface.DEFAULT;
                SpannableString efr = new SpannableString(toastMessage);
                efr.setSpan(new TypefaceSpan(clockFont), 0, efr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(mThemeContext, efr, Toast.LENGTH_LONG).show();

                finishRecord();
                break;
            }

            case HANDLER_GAMECAST_MIC_INVALID_OPERATION: {
                String toastMessage = mApplicationContext.getString(
                        R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_ANOTHER_APP_USING_MICROPHONE);
                Typeface clockFont = Typeface.DEFAULT;
                SpannableString efr = new SpannableString(toastMessage);
                efr.setSpan(new TypefaceSpan(clockFont), 0, efr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(mThemeContext, efr, Toast.LENGTH_LONG).show();

                // Device-side failures mark the error flag and skip the end animation;
                // destroyController then reports onDestroyEnd(true).
                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }

            case HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION: {
                String toastMessage = mApplicationContext.getString(
                        R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED);
                Typeface clockFont = Typeface.DEFAULT;
                SpannableString efr = new SpannableString(toastMessage);
                efr.setSpan(new TypefaceSpan(clockFont), 0, efr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(mThemeContext, efr, Toast.LENGTH_LONG).show();

                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }

            case HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME: {
                // The seconds placeholder is filled with 1. This case only informs: the callback
                // already deleted the file, and no finish is started here.
                String toastMessage = mApplicationContext.getString(
                        R.string.MIDS_GH_TPOP_RECORDING_STOPPED_WITHIN_PD_SECONDS_VIDEO_NOT_SAVED,
                        1);
                Typeface clockFont = Typeface.DEFAULT;
                SpannableString efr = new SpannableString(toastMessage);
                efr.setSpan(new TypefaceSpan(clockFont), 0, efr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(mThemeContext, efr, Toast.LENGTH_LONG).show();
                break;
            }

            case HANDLER_GAMECAST_RECORD_FAIL: {
                String toastMessage = mApplicationContext.getString(
                        R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED);
                Typeface clockFont = Typeface.DEFAULT;
                SpannableString efr = new SpannableString(toastMessage);
                efr.setSpan(new TypefaceSpan(clockFont), 0, efr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(mThemeContext, efr, Toast.LENGTH_LONG).show();

                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }

            // Only a toast; the success path that sent this has already scheduled the media scan.
            case HANDLER_DALROVEL_RECORD_STOPPED_DUE_TO_LEAVING_APP: {
                String toastMessage = mApplicationContext.getString(
                        R.string.MIDS_GH_TPOP_RECORDING_STOPPED_DUE_TO_LEAVING_APP_SCREEN_RECORDING_SAVED_AUTOMATICALLY);
                Typeface clockFont = Typeface.DEFAULT;
                SpannableString efr = new SpannableString(toastMessage);
                efr.setSpan(new TypefaceSpan(clockFont), 0, efr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Toast.makeText(mThemeContext, efr, Toast.LENGTH_LONG).show();

                break;
            }

            // Ends as an error without a toast.
            case HANDLER_GAMECAST_RECORD_ELSE_TERMINATION:
                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;

            default:
                break;
        }
    }

    /**
     * Final step of the timeline: shrinks the button to nothing around a point near its upper
     * right, then hides it and destroys the controller. Any exception is logged and swallowed,
     * which also skips destroyController.
     */
    private void startRecordExitAnimationAndExit() {
        try {
            if (mRecordButton != null) {
                int margin = CommonUiUtil.getDpToPix(mApplicationContext, 22);
                int viewWidth = mRecordButton.getWidth();
                TLog.e(TAG, "startRecordExitAnimationAndExit :" + mRecordButton);

                // Resets the scale within 1ms so the shrink always starts from full size, whatever
                // the end animation left behind.
                mRecordButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(1);
                // Pivot example: width 228px and a 22dp margin of 66px give pivotX 162 and pivotY
                // (114 - 66) * 0.5 + 66 = 90.
                mRecordButton.setPivotX(viewWidth - margin);
                mRecordButton.setPivotY((viewWidth * 0.5f - margin) * 0.5f + margin);
                mRecordButton.animate().scaleX(0.0f).scaleY(0.0f)
                        .setDuration(RECORD_EXIT_ANIMATION_DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                TLog.u(TAG, "Recording End animation ended");
                                if (mRecordButton != null) {
                                    mRecordButton.setVisibility(View.INVISIBLE);
                                }
                                // The check-mark background is dropped before destroyController
                                // tears down the windows.
                                mSavedCheckView.setBackground(null);
                                destroyController();
                            }
                        });
            }
        } catch (Exception e) {
            TLog.e(TAG, e.toString());
        }
    }

    /**
     * Maps a state code to visibility presets on the button's children; any code without a case,
     * such as REC_BUTTON_RECORDING_ANIMATION, changes nothing.
     */
    public void recordStateCheckView(int checkCode) {
        switch (checkCode) {

            // init animation
            case REC_BUTTON_INIT_ANIMATION:
                recButtonInitAnimation();
                break;

            // the end of an Initial animation
            case REC_BUTTON_INIT_END_ANIMAITON:
                recButtonInitEndAnimation();
                break;

            // during the start animation
            case REC_BUTTON_RECORD_START_ANIMATION:
                recButtonRecordStartAnimation();
                break;

            // when a recording ends
            case REC_BUTTON_RECORD_END_ANIMATION:
                recButtonRecordEndAnimation();
                break;

            default:
                break;
        }
    }

    private void recButtonRecordEndAnimation() {
        finishRotateAnimation(1001);

        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecCameraBlackView.setAlpha(1.0f);
        mRecAnimBlackView.setVisibility(View.GONE);
    }

    /**
     * Start state: the camera circle is hidden but still takes space, while the timer and the red
     * ring are shown for the start animation.
     */
    private void recButtonRecordStartAnimation() {
        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecordTimerView.setVisibility(View.VISIBLE);
        mRecCameraRedView.setVisibility(View.VISIBLE);
    }

    /**
     * Initial state after creation: the camera, red and black overlays are removed from layout.
     */
    private void recButtonInitEndAnimation() {
        mRecCameraView.setVisibility(View.GONE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecAnimBlackView.setVisibility(View.GONE);
    }

    /**
     * Also hides the profile icon, so nothing but the button frame is left.
     */
    private void recButtonInitAnimation() {
        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecCameraBlackView.setVisibility(View.GONE);
        mRecAnimBlackView.setVisibility(View.GONE);
        mProfileView.setVisibility(View.INVISIBLE);
    }

    /**
     * Resizes the camera circle, its animation frame and the texture container to the user-scaled
     * size. Example: 76dp at density 3 is 228px, and a size setting of 80 gives round(228 * 80 /
     * 100) = 182px.
     */
    public void initCameraAnimationView() {
        TLog.e(TAG, "initCameraAnimationView()");
        FrameLayout.LayoutParams cameraLayout =
                (FrameLayout.LayoutParams) mRecCameraView.getLayoutParams();
        FrameLayout.LayoutParams cameraAnimLayout =
                (FrameLayout.LayoutParams) mRecCameraAnimView.getLayoutParams();
        FrameLayout.LayoutParams cameraSurfaceLayout =
                (FrameLayout.LayoutParams) mCameraViewLayout.getLayoutParams();

        cameraLayout.width = mRecordCameraInfo;
        cameraLayout.height = mRecordCameraInfo;
        cameraAnimLayout.width = mRecordCameraInfo;
        cameraAnimLayout.height = mRecordCameraInfo;

        cameraSurfaceLayout.width = mRecordCameraInfo;
        cameraSurfaceLayout.height = mRecordCameraInfo;

        mRecCameraView.setLayoutParams(cameraLayout);
        mRecCameraAnimView.setLayoutParams(cameraAnimLayout);
        mCameraViewLayout.setLayoutParams(cameraSurfaceLayout);

        // The black view receives the very same params object as the texture container, so later
        // edits to one also apply to the other.
        mRecCameraBlackView.setLayoutParams(cameraSurfaceLayout);
    }

    /**
     * Resets rotation and removes all children of the rotate view only for state 1000; any other
     * value leaves that view unchanged.
     */
    public void finishRotateAnimation(int attachState) {
        if (attachState == 1000) {
            mRotateCameraView.setRotation(0);
            mRotateCameraView.removeAllViews();
        }
    }

    /**
     * Runs the start or end sequence for the given action code, then pushes the current window
     * flags and position to the window manager whenever the button still exists.
     */
    public void startRecordAnimation(View view, int actionCode) {

        TLog.e(TAG, "startRecordAnimation");

        switch (actionCode) {

            // when starting to be recorded
            case ANIMATION_GAMECAST_RECORDING:
                // Touch is detached until the last black-view fade of the start chain ends, so the
                // button can't be dragged or tapped mid-animation.
                mRecordButton.setOnTouchListener(null);
                mRecordButton.setClickable(false);
                isAnimation = true;
                // Clearing FLAG_LAYOUT_NO_LIMITS keeps the window inside the screen while
                // recording; the end actions set it again.
                changeNoLimitButtonParams(false);

                initCameraAnimationView();

                // Order matters: the animation is scheduled first, then the timer starts, and then
                // the recorder starts; startRecord may instead finish at once if the screen was
                // locked beforehand.
                animationGameCastRecording(view);
                onTimerStart();
                startRecord();
                if (null != mRecordingModule.mRecordingListener) mRecordingModule.mRecordingListener.onRecordingStart();

                break;

            // when terminating a record
            case ANIMATION_GAMECAST_RECORDING_END:
                TLog.e(TAG, "ANIMATION_GAMECAST_RECORDING_END");
                changeNoLimitButtonParams(true);
                animationGameCastRecordingEnd(view);
                break;

            // Used when finishing without animation; the controller is destroyed right away
            // instead of going through the handler timeline.
            case ANIMATION_GAMECAST_RECORDING_END_NO_ANIM:
                TLog.e(TAG, "ANIMATION_GAMECAST_RECORDING_END_NO_ANIM");
                changeNoLimitButtonParams(true);
                animationGameCastRecordingEndNoAnim(view);
                destroyController();
                break;

            default:
                break;
        }

        if (mRecordButton != null) {
            FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton,
                    mRecordButtonParams);
        }
    }

    /**
     * Immediate end state: the timer is hidden, the camera texture removed, and the black overlay
     * is left GONE at scale 0.1, since the visibility set earlier in this method is overwritten
     * before the next frame.
     */
    private void animationGameCastRecordingEndNoAnim(View view) {
        TLog.e(TAG, "animationGameCastRecordingEndNoAnim");

        isAnimation = true;

        mRecordTimerView.setVisibility(View.GONE);
        removeCameraView();

        mRecAnimBlackView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.setScaleX(0.1f);
        mRecAnimBlackView.setScaleY(0.1f);

        mRecAnimBlackView.setVisibility(View.INVISIBLE);
        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecAnimBlackView.setVisibility(View.GONE);
    }

    /**
     * Shrinks the button toward the size of a 44dp badge while a black circle grows in its place
     * and an arc animation plays. The arc's end triggers the check-mark reveal, which in turn
     * starts the delayed shutdown.
     */
    private void animationGameCastRecordingEnd(View view) {
        TLog.u(TAG, "animationGameCastRecordingEnd");
        isAnimation = true;

        // Example: a 228px view and a 132px target give scaleRate 0.579, left = 114 - 66 = 48 and
        // top = 24, so the view moves 48px right and 24px up.
        int targetSize = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        int orgSize = view.getWidth();
        float scaleRate = (float) targetSize / (float) orgSize;
        float left = 0.5f * (float) orgSize - 0.5f * (float) targetSize;
        float top = 0.5f * left;

        TLog.u(TAG, "Scale Animation  :" + (targetSize) + " , " + view.getWidth() + " = "
                + scaleRate);
        TLog.d(TAG, "Trans  :" + left + " , " + top);

        // Over 350ms with a cubic curve that starts quickly and settles slowly, the scale and
        // offset change together.
        view.animate().scaleX(scaleRate).scaleY(scaleRate).setDuration(350)
                .setInterpolator(new PathInterpolator(0.33F, 0.0F, 0.2F, 1.0F)).xBy(left)
                .yBy(-top);

        // One params object sizes both the black container and the arc view to the 44dp target,
        // centred.
        FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(targetSize, targetSize);
        targetParams.gravity = Gravity.CENTER;
        mArcAnimView = new EndArcAnimView(mApplicationContext, mAnimationDuration, 750);

        mRecAnimBlackView.setLayoutParams(targetParams);
        // The black circle is shifted by the same offsets as the shrinking button so both end
        // aligned.
        mRecAnimBlackView.setX(mRecAnimBlackView.getX() + left);
        mRecAnimBlackView.setY(mRecAnimBlackView.getY() - top);
        mRecAnimBlackView.setScaleX(0.1f);
        mRecAnimBlackView.setScaleY(0.1f);
        mRecAnimBlackView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.addView(mArcAnimView, targetParams);

        // The black circle grows from 0.1 to full scale in 750ms; once it covers the button, the
        // timer, camera texture and profile icon are removed underneath it.
        mRecAnimBlackView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(750)
                .setInterpolator(new PathInterpolator(0.33F, 0.0F, 0.2F, 1.0F))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mRecordTimerView.setVisibility(View.GONE);
                        removeCameraView();
                        mProfileView.setVisibility(View.INVISIBLE);
                    }
                });

        mArcAnimView.setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                /* CircleView start */
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starts from an empty clip so the check mark is revealed from nothing over 430ms.
                mCheckAnimDrawable.setLevel(0);
                mCheckAnimator =
                        ObjectAnimator.ofInt(mCheckAnimDrawable, "level", new int[] {0, 10000});

                mCheckAnimator.setDuration(430);
                mCheckAnimator.setInterpolator(new DecelerateInterpolator());
                mCheckAnimator.removeAllListeners();
                mCheckAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        TLog.u(TAG, "Check animation ended");
                        if (mRecordingHandler != null) {
                            // 430 + 280 = 710ms after the check finishes,
                            // HANDLER_GAMECAST_RECORD_END starts the 2000ms wait before exit.
                            mRecordingHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_END,
                                    430 + 280);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                mCheckAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        mArcAnimView.startAnim();

    }

    /**
     * Start animation for the red ring view, built as nested end actions so each step waits for
     * the previous one. Several steps last 1ms and act as immediate state resets before the next
     * visible step.
     */
    private void animationGameCastRecording(final View view) {

        // 2 : no profile
        if (mProfileSource == 2) {
            // Without a visible profile, the button is hidden and no animation runs; isAnimation
            // stays as startRecordAnimation set it.
            mRecordButton.setVisibility(View.GONE);
        } else {
            isAnimation = true;
            view.setScaleX(0.1f);
            view.setScaleY(0.1f);
            mRecCameraBlackView.setScaleX(0.1f);
            mRecCameraBlackView.setScaleY(0.1f);

            mRecCameraBlackView.setVisibility(View.GONE);

            mRecCameraView.setScaleX(1.0f);
            mRecCameraView.setScaleY(1.0f);

            ViewPropertyAnimator vpAnimator = view.animate();
            vpAnimatorList.add(vpAnimator);

            // The ring snaps to 0.1 scale, then grows to full size over 700ms.
            vpAnimator.scaleX(0.1f).scaleY(0.1f).setDuration(1).withEndAction(new Runnable() {
                @Override
                public void run() {
                    ViewPropertyAnimator vpAnimator2 = view.animate();
                    vpAnimatorList.add(vpAnimator2);
                    vpAnimator2.scaleX(1.0f).scaleY(1.0f).setDuration(700).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mRecCameraBlackView.setVisibility(View.GONE);
                            mRecAnimBlackView.setVisibility(View.GONE);

                            ViewPropertyAnimator vpAnimator3 = mRecCameraBlackView.animate();
                            vpAnimatorList.add(vpAnimator3);
                            // The black view is snapped to 0.1 and back to 1.0 so it appears at
                            // full size for its fade.
                            vpAnimator3.scaleX(0.1f).scaleY(0.1f).setDuration(1)
                                    .withEndAction(new Runnable() {

                                        @Override
                                        public void run() {
                                            mRecCameraBlackView.setScaleX(1.0f);
                                            mRecCameraBlackView.setScaleY(1.0f);
                                            mRecCameraBlackView.setVisibility(View.VISIBLE);

                                            ViewPropertyAnimator vpAnimator4 =
                                                    mRecCameraBlackView.animate();
                                            vpAnimatorList.add(vpAnimator4);

                                            vpAnimator4.scaleX(1.0f).scaleY(1.0f).setDuration(1)
                                                    .setInterpolator(new DecelerateInterpolator())
                                                    .withStartAction(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            // Posted from the start action, so taps are enabled
                                                            // and the listener is told the start ended as soon
                                                            // as the final phase begins.
                                                            if (mRecordingHandler != null) {
                                                                mRecordingHandler
                                                                        .sendEmptyMessageDelayed(
                                                                                HANDLER_GAMECAST_RECORDING,
                                                                                0);
                                                            }

                                                            // 0 : camera profile, 1 : image profile
                                                            if (mProfileSource == 0) {
                                                                mCameraTextureView =
                                                                        new CircleGLTextureView(mApplicationContext,
                                                                                null,
                                                                                false);
                                                                // need to consider front/back mode
                                                                // to decide mode of opengl
                                                                WindowManager.LayoutParams p =
                                                                        new WindowManager.LayoutParams(
                                                                                WindowManager.LayoutParams.MATCH_PARENT,
                                                                                WindowManager.LayoutParams.MATCH_PARENT,
                                                                                17);
                                                                mCameraViewLayout
                                                                        .addView(
                                                                                mCameraTextureView,
                                                                                p);
                                                            } else if (mProfileSource == 1) {
                                                                // Image profile: the timer moves to the bottom
                                                                // centre with a 7dp margin to sit under the profile
                                                                // picture.
                                                                FrameLayout.LayoutParams p =
                                                                        (FrameLayout.LayoutParams) mRecordTimerLayout
                                                                                .getLayoutParams();
                                                                p.gravity =
                                                                        Gravity.BOTTOM
                                                                                | Gravity.CENTER_HORIZONTAL;
                                                                p.bottomMargin =
                                                                        CommonUiUtil
                                                                                .getDpToPix(
                                                                                        mApplicationContext,
                                                                                        7);
                                                                mRecordTimerLayout.setLayoutParams(
                                                                        p);

                                                                // A custom picture is loaded from the saved file
                                                                // path and wrapped as a rounded drawable; otherwise
                                                                // the bundled default picture is used.
                                                                if (SettingData.getUserProfileImageEnable(mApplicationContext)) {
                                                                    Drawable localDrawable =
                                                                            Drawable.createFromPath(
                                                                                    SettingData.getUserProfileImage(
                                                                                            mApplicationContext));

                                                                    RoundedImageDrawable
                                                                            roundDrawable =
                                                                            new RoundedImageDrawable(
                                                                                    mApplicationContext
                                                                                            .getResources(),
                                                                                    (BitmapDrawable) localDrawable);
                                                                    mProfileView.setImageDrawable(
                                                                            roundDrawable);
                                                                } else {
                                                                    mProfileView.setImageDrawable(
                                                                            mApplicationContext
                                                                                    .getResources()
                                                                                    .getDrawable(
                                                                                            R.drawable.dalrovel_recording_default_59x59,
                                                                                            null));
                                                                }

                                                            }

                                                            mRecCameraView
                                                                    .setVisibility(View.VISIBLE);
                                                            mRecordTimerView
                                                                    .setVisibility(View.VISIBLE);
                                                        }

                                                    }).withEndAction(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            mRecCameraRedView
                                                                    .setVisibility(View.GONE);

                                                            // The icon stays hidden for the camera profile
                                                            // because the live camera view takes its place.
                                                            if (mProfileSource == 0) {
                                                                mProfileView.setVisibility(View.INVISIBLE);
                                                            } else {
                                                                mProfileView.setVisibility(View.VISIBLE);
                                                            }

                                                            ViewPropertyAnimator vpAnimator6 =
                                                                    mRecCameraBlackView.animate();
                                                            vpAnimatorList.add(vpAnimator6);

                                                            // The black cover fades out over 1000ms; only after
                                                            // that does the button accept touches again.
                                                            vpAnimator6.alpha(0.0f).setDuration(
                                                                    1000).withEndAction(
                                                                    new Runnable() {

                                                                        @Override
                                                                        public void run() {
                                                                            mRecCameraRedView.setVisibility(View.GONE);
                                                                            mRecCameraBlackView
                                                                                    .setVisibility(
                                                                                            View.GONE);

                                                                            mRecordButton
                                                                                    .setOnTouchListener(
                                                                                            RecordingController.this);
                                                                            mRecordButton
                                                                                    .setClickable(
                                                                                            true);
                                                                        }
                                                                    });
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
                }
            });
        }
    }

    /**
     * The image profile never attaches a texture view, so only other profiles have one to remove;
     * the field is nulled so a repeated call does nothing.
     */
    private void removeCameraView() {
        if (mProfileSource != 1) {
            if (mCameraTextureView != null) {
                mCameraViewLayout.removeView(mCameraTextureView);
                mCameraTextureView = null;
            }
        }
    }

    /**
     * Flings the window from one position to another over 1000ms with deceleration, clamping each
     * frame so the button stays on screen, and saves the position when the animation ends.
     */
    public void startBallAnimation(PointF from, PointF to) {

        if (mBallAnimator != null) {
            mBallAnimator.cancel();
        }

        mBallAnimator = new ValueAnimator();
        mBallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Widest and tallest sizes of the camera circle seen so far in this animation, so a
            // view that reports 0 before layout never shrinks the margin.
            int width = 0;
            int height = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                mRecordButtonParams.x = (Integer) animation.getAnimatedValue("x");
                mRecordButtonParams.y = (Integer) animation.getAnimatedValue("y");

                View v = mRecCameraView;
                width = width < v.getWidth() ? v.getWidth() : width;
                height = height < v.getHeight() ? v.getHeight() : height;

                // Clamp example: a width of 1080, a view width of 228 and x 500 exceed 540 - 114 =
                // 426, so x becomes 540 and then 540 - 114 = 426; a negative x is mirrored the
                // same way.
                if (Math.abs(mRecordButtonParams.x) > mDisplayWidth / 2 - width / 2) {
                    mRecordButtonParams.x = mRecordButtonParams.x
                            / Math.abs(mRecordButtonParams.x) * mDisplayWidth / 2;
                    mRecordButtonParams.x -= (mRecordButtonParams.x
                            / Math.abs(mRecordButtonParams.x) * width / 2);
                }

                if (Math.abs(mRecordButtonParams.y) > mDisplayHeight / 2 - height / 2) {
                    mRecordButtonParams.y = mRecordButtonParams.y
                            / Math.abs(mRecordButtonParams.y) * mDisplayHeight / 2;
                    mRecordButtonParams.y -= (mRecordButtonParams.y
                            / Math.abs(mRecordButtonParams.y) * height / 2);
                }

                if (mRecordButton != null) {
                    FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(
                            mRecordButton,
                            mRecordButtonParams);

                    mRecordButton.invalidate();
                }

            }
        });

        // Both axes are interpolated as integers in one animator, so x and y arrive together in
        // each update.
        mBallAnimator.setInterpolator(new DecelerateInterpolator());
        mBallAnimator.setDuration(1000);
        mBallAnimator.setValues(
                PropertyValuesHolder.ofInt("x", (int) from.x, (int) to.x),
                PropertyValuesHolder.ofInt("y", (int) from.y, (int) to.y));
        mBallAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel also delivers onAnimationEnd, so a fling interrupted by a new
                // touch still saves the position it reached.
                storeRecButtonPosition();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mBallAnimator.start();
    }

    public boolean isCreated() {
        return mControllerCreated;
    }

    public boolean isRecorded() {
        return isRecording;
    }

    /**
     * Headset state is only stored here and returned by getHeadSetStatePluged; nothing else in
     * this class reads it.
     */
    public void setHeadSetStatePluged(boolean plugged) {
        TLog.e(TAG, "isPlugged = " + plugged);
        isPlugged = plugged;
    }

    public boolean getHeadSetStatePluged() {
        return isPlugged;
    }

    /**
     * Builds the whole session: contexts, settings, window params, position, views, the optional
     * helper window, and then an immediate attempt to start recording. Synchronized with
     * destroyController so creation and teardown don't interleave.
     */
    public synchronized void createController(Service service, String packageName,
            String gameName) {

        /**
         * do not allow twice or more
         */
        TLog.u(TAG, "createController()");
        // A second call while created is ignored, so the existing windows are not duplicated.
        if (mControllerCreated) {
            TLog.e(TAG, "mControllerCreated already");
            return;
        }

        mService = service;
        mApplicationContext = mService.getApplicationContext();
        mThemeContext = new ContextThemeWrapper(mApplicationContext,
                android.R.style.Theme_DeviceDefault_Light);
        mFloatingMoveCnt = 0;

        mProfileSource = SettingData.getProfileSource(mApplicationContext);
        mAudioSource = SettingData.getAudioSource(mApplicationContext);

        // The size percentage scales the 76dp camera circle into mRecordCameraInfo.
        mRecButtonSize = SettingData.getUserProfileSize(mApplicationContext);
        TLog.e(TAG, "mRecButtonSize :" + mRecButtonSize);

        mRecordCameraDefault = CommonUiUtil.getDpToPix(mApplicationContext, 76);
        mRecordCameraInfo =
                Math.round((mRecordCameraDefault * mRecButtonSize / 100.0f));

        // Must run before the position restore, since ratios are converted to pixels against the
        // display size.
        calculateDisplaySize(mApplicationContext);

        TLog.e(TAG, "W = " + mDisplayWidth + " H = " + mDisplayHeight);
        try {
            mPackageName = packageName;
            mGameName = gameName;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        LayoutInflater layoutInflater =
                (LayoutInflater) mApplicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Built with the themed context; clickRecButton calls its init and volume toast at each
        // start.
        mAudioMaanger = new RecordingControllerAudioManager(mThemeContext);

        mRecordButton = (RelativeLayout) layoutInflater.inflate(R.layout.view_rec_start_item_floating, null);
        mRecordButtonParams = null;
        // The window is not focusable and not touch-modal, so touches outside the button reach the
        // app underneath, and it is allowed to extend past the screen edges until recording
        // starts.
        mRecordButtonParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.TRANSLUCENT);

        // On first creation mRecCameraView is still null here, so the ratio conversion falls back
        // to a 44dp button size.
        if (!restoreRecButtonPosition()) {
            initRecButtonPosition(mApplicationContext);
        }

        ViewSem.semSetHoverPopupType(mRecordButton, 1);
        if (null != ViewSem.semGetHoverPopup(mRecordButton, true)) {
            ViewSem.semGetHoverPopup(mRecordButton, true)
                    .setContent(mApplicationContext.getResources()
                            .getString(R.string.MIDS_GH_BUTTON_RECORD));
        }

        mRecCameraView = (ViewGroup) mRecordButton.findViewById(R.id.rec_camera_view);
        mCameraViewLayout = (ViewGroup) mRecordButton.findViewById(R.id.rec_camera_surface_view);
        mRecordTimerView = (RecordTimerView) mRecordButton.findViewById(R.id.rec_camera_sub_count);
        mRecCameraAnimView = (ViewGroup) mRecordButton.findViewById(R.id.rec_camera_anim_view);
        mRecCameraRedView = (ImageView) mRecordButton.findViewById(R.id.rec_camera_red);
        mRecCameraBlackView = (ImageView) mRecordButton.findViewById(R.id.rec_camera_black);

        mRecordTimerLayout = (LinearLayout) mRecordButton.findViewById(R.id.rec_camera_sub_layout);

        mProfileView = (CommonRoundIcon) mRecordButton.findViewById(R.id.rec_camera_voice);
        mRecAnimBlackView = (ViewGroup) mRecordButton.findViewById(R.id.rec_record_anim_black);

        mRotateCameraView = (FrameLayout) mRecordButton.findViewById(R.id.rec_camera_circle_view);

        mSavedCheckView = (ViewGroup) mRecordButton.findViewById(R.id.rec_record_save_check);
        // The check-mark clip drawable is set as the background and tinted with a fixed colour
        // using MULTIPLY.
        mSavedCheckView.setBackgroundResource(R.drawable.clip_drawable_check);
        mCheckAnimDrawable = (ClipDrawable) mSavedCheckView.getBackground();
        mCheckAnimDrawable.setColorFilter(Color.rgb(0xFF, 0x4E, 0x00), PorterDuff.Mode.MULTIPLY);

        // A hardware layer keeps the scale and alpha animations of the whole button cheap to
        // redraw.
        mRecordButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mRecordButton.setClickable(true);
        mRecordButton.setOnTouchListener(RecordingController.this);
        // Hidden until clickRecButton passes the pre-record checks and makes it visible.
        mRecordButton.setVisibility(View.INVISIBLE);

        // With profile source 2 no button window or helper window is added; recording still starts
        // below.
        if (mProfileSource != 2) {
            FloatingWindowManager.getInstance(mApplicationContext).addView(mRecordButton, mRecordButtonParams, "mRecordButton");
            initFirstAnimation();
            createHelperHeightWnd(mApplicationContext);
        }

        // Starts recording right away, as if the user had tapped the button.
        clickRecButton();

        TLog.u(TAG, "button position createdController pos x=" + mRecordButtonParams.x
                + ", y=" + mRecordButtonParams.y + ", ratio(" + mRecButtonPositionRatio.x
                + ", " + mRecButtonPositionRatio.y + ")");

        // Set only after clickRecButton returns, so destroyController calls made inside that start
        // attempt are ignored.
        mControllerCreated = true;
    }

    private void initFirstAnimation() {
        recordStateCheckView(REC_BUTTON_INIT_END_ANIMAITON);
    }

    /**
     * Drags the window by raw-coordinate deltas, treats a release within 5dp of the press position
     * as a tap, and otherwise flings the window using the last tracked positions. Always returns
     * true, so every event is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean onTouchReturn = true;
        int currentX, currentY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getRawX();
                float y = event.getRawY();
                // Raw screen coordinates; each move applies the delta since the previous event and
                // then stores the new point here.
                mTouchPosition = new PointF(x, y);

                // A fling in progress stops as soon as the user grabs the button.
                if (mBallAnimator != null) {
                    mBallAnimator.cancel();
                }

                if (mPointTracker == null) {
                    mPointTracker = new PointQueue(mQueueSize);
                } else {
                    mPointTracker.clear();
                }
                // The queue is seeded with the window position at press time, so a fling always
                // has a start point.
                mPointTracker.offer(new PointF(mRecordButtonParams.x, mRecordButtonParams.y));

                // Window position at press time, used on release to tell a tap from a drag.
                mViewX = mRecordButtonParams.x;
                mViewY = mRecordButtonParams.y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentX = Math.abs(mRecordButtonParams.x - mViewX);
                currentY = Math.abs(mRecordButtonParams.y - mViewY);

                if (!isAnimation) {
                    // Euclidean distance in pixels; 3px right and 4px down give 5px, which is
                    // about 1.7dp at density 3 and counts as a tap.
                    int distance =
                            (int) Math.sqrt((currentX * currentX + currentY * currentY));

                    if (CommonUiUtil.getPxToDp(mApplicationContext, distance) <= 5) {
                        // A user tap clears the owner's screen-left flag before the start or stop
                        // it triggers.
                        mRecordingModule.setScreenWasLeftException(false);
                        clickRecButton();
                    } else {
                        mFloatingMoveCnt++;
                    }
                }

                // A tap with no moves leaves one point in the queue, giving zero velocity: the
                // fling then animates from the point to itself and just saves the position.
                if (mPointTracker != null) {
                    PointF computeVelocity = mPointTracker.compute();
                    if (computeVelocity != null) {
                        mCurrentVelocity = computeVelocity;

                        // The displacement over the last tracked moves is projected five times
                        // further. Example: positions 0, 10, 30 on x give velocity 30 and an end
                        // of 30 + 150 = 180.
                        PointF endPosion = new PointF(
                                mPointTracker.getLast().x
                                        + (mCurrentVelocity.x * 5.0f),
                                mPointTracker
                                        .getLast().y + (mCurrentVelocity.y * 5.0f));
                        startBallAnimation(mPointTracker.getLast(), endPosion);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchPosition != null) {
                    int moveX = (int) (event.getRawX() - mTouchPosition.x);
                    int moveY = (int) (event.getRawY() - mTouchPosition.y);

                    // Moves follow the finger one to one by adding the raw deltas to the window
                    // offsets.
                    mRecordButtonParams.x += moveX;
                    mRecordButtonParams.y += moveY;

                    // At most mQueueSize of the latest positions are kept for the fling estimate.
                    mPointTracker
                            .offer(new PointF(mRecordButtonParams.x, mRecordButtonParams.y));

                    mTouchPosition.set(event.getRawX(), event.getRawY());

                    if (mRecordButton != null) {
                        FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
                    }
                }
                break;
            default:
                break;
        }
        return onTouchReturn;
    }

    /**
     * Posts the exit step at once; the int overload delays it.
     */
    private void shutdownController() {
        shutdownController(0);
    }

    private void shutdownController(int delayMillis) {
        if (mRecordingHandler != null) {
            // The exit step is sent only as a message, so it runs after any message already queued
            // on this handler.
            mRecordingHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_EXIT, delayMillis);
        }
    }

    /**
     * Returns true when recording must not start, after showing a toast for the first failing
     * condition; false means every check passed. Checks run in order: battery, free storage,
     * camera for the camera profile, microphone, and an ongoing phone call.
     */
    public boolean isExceptionCheckPreRecord() {
        boolean batteryLow = false;
        boolean storageEnough = false;
        boolean camInvalid = false;
        int invalidCamErr = GameRecorderError.NO_ERROR;
        boolean exception = false;

        /* check battery */
        TLog.e(TAG, "[check] battery");
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver returns the current sticky battery broadcast; a missing
        // level defaults to -1, which counts as low battery.
        int currentLevel = mApplicationContext
                .registerReceiver(null, filter, "permission.ALLOW_BROADCAST", null)
                .getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        if (currentLevel <= TARGET_BATTERY_PERCENTAGE) {
            batteryLow = true;
        } else {
            /* check device memory space */
            TLog.u(TAG, "[check] device memory");
            // More than 210 MB free on external storage is required.
            if (DeviceUtil.getAvailableSpaceMB(
                    Environment.getExternalStorageDirectory().getPath()) > 210) {
                storageEnough = true;
            }

            if (storageEnough) {
                /* check camera availability with another apps */
                TLog.u(TAG, "[check] Camera");
                // Only the camera profile checks the camera; camInvalid records that this check
                // ran, so only its result can raise the camera toast.
                if (mProfileSource == 0) {
                    invalidCamErr = GameRecorderUtil.getInstance().checkCameraAvailable();
                    camInvalid = true;
                }

                /* check microphone availability with another apps */
                TLog.u(TAG, "[check] Mic");
                // The microphone is checked only when audio is enabled and the camera check did
                // not fail; invalidCamErr then holds the microphone result.
                if ((mAudioSource != 0)
                        && (invalidCamErr == GameRecorderError.NO_ERROR)) {
                    invalidCamErr = GameRecorderUtil.getInstance().checkMicAvailable(
                            mApplicationContext);
                }
            }
        }

        // One toast at most: battery wins over storage, storage over camera, camera over
        // microphone, and the phone call check runs only if all others passed.
        if (batteryLow) { // low battery
            String toastMsg = mApplicationContext.getResources().getString(
                    R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_LOW_BATTERY);
            Toast.makeText(mThemeContext, toastMsg, Toast.LENGTH_SHORT).show();
            TLog.e(TAG, "clickRecButton Cancel : Low battery");
            exception = true;
        } else if (!storageEnough) { // not enough memory
            String toastMsg = mApplicationContext.getResources().getString(
                    R.string.MIDS_GH_TPOP_NOT_ENOUGH_DEVICE_MEMORY_TO_RECORD);
            Toast.makeText(mThemeContext, toastMsg, Toast.LENGTH_SHORT).show();
            TLog.e(TAG, "clickRecButton Cancel : Not enough memory");
            exception = true;
        } else if (camInvalid && (invalidCamErr == GameRecorderError.CAMERA_NOT_SUPPORTED
                || invalidCamErr == GameRecorderError.CAMERA_INVALID_OPERATION)) {
            // camera in use
            String toastMsg = mApplicationContext.getResources().getString(
                    R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_CAMERA_IN_USE);
            Toast.makeText(mThemeContext, toastMsg, Toast.LENGTH_SHORT).show();
            TLog.e(TAG, "clickRecButton Cancel : Camera in use");
            exception = true;
        } else if (invalidCamErr == GameRecorderError.MIC_INVALID_OPERATION) { // microphone in use
            String toastMsg = mApplicationContext.getResources().getString(
                    R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_ANOTHER_APP_USING_MICROPHONE);
            Toast.makeText(mThemeContext, toastMsg, Toast.LENGTH_SHORT).show();
            TLog.e(TAG, "clickRecButton Cancel : Microphone in use");
            exception = true;
        } else if (CommonUtil.isPhoneCalling(mApplicationContext)) {
            // device is currently in a phone call
            String toastMsg = mApplicationContext
                    .getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_DURING_CALLS);
            Toast.makeText(mThemeContext, toastMsg, Toast.LENGTH_LONG).show();
            TLog.e(TAG, "clickRecButton Cancel : Phone Calling");
            exception = true;
        }
        return exception;
    }

    /**
     * Starts recording when none is active and stops it otherwise. Called once from
     * createController and then by each tap recognised in onTouch.
     */
    private void clickRecButton() {
        TLog.u(TAG, "clickRecButton");

        if (!isRecording) { // gamecast starts recording
            boolean isExceptionCheckOk = isExceptionCheckPreRecord();

            // A failed check ends the session as an error: the button never becomes visible, and
            // the owner is told through onDestroyEnd(true) without any animation.
            if (isExceptionCheckOk) {
                mFinishWithErrorNoAnim = true;
                if (mProfileSource == 2) {
                    NoneRecordingController.getInstance(mApplicationContext).cancelByError();
                }
                mRecordingModule.onDestroyEnd(true);
                return;
            }

            if (mRecordButton == null) {
                TLog.e(TAG, "mRecordButton terminated");
                return;
            }
            if (mRecordButton != null) {
                mRecordButton.setVisibility(View.VISIBLE);
            }

            // Clears any abort left from an earlier screen lock so it can't cancel this new start.
            synchronized (mAbortedRecordSyncObject) {
                mAbortedRecord = false;
            }
            // Re-arms finishRecord for the recording about to start.
            isFinishRecordEntered = false;

            initVolumeVariable();
            showVolumeToast(AudioUtil.getCurrentMusicVolume(mApplicationContext));
            recordStateCheckView(REC_BUTTON_RECORD_START_ANIMATION);
            /* start recording */
            startRecordAnimation(mRecCameraRedView, ANIMATION_GAMECAST_RECORDING);
        } else {
            // gamecast terminates recording
            isFinishRecordEntered = false;
            // Stop by tap: the latch is cleared so finishRecord runs, then the drag count is
            // reported.
            finishRecord();
            SAToolsUtil.sendEventToSA("4042", String.valueOf(mFloatingMoveCnt), 0L);
        }
    }

    private void initVolumeVariable() {
        if (mAudioMaanger != null) {
            mAudioMaanger.init();
        }
    }

    public void showVolumeToast(int volumeLevel) {
        TLog.u(TAG, "showVolumeToast : " + volumeLevel);
        if (mAudioMaanger != null) {
            mAudioMaanger.showVolumeToast(volumeLevel);
        }
    }

    /**
     * Moves the exceptional handling to the main looper, since the recorder callback may arrive on
     * any thread; each call posts to a new Handler bound to that looper.
     */
    private void sendExceptionMsg(final int exceptionalType) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showRecordingExceptionalToast(exceptionalType);
            }
        });
    }

    /**
     * Set when the screen locks before isRecording is true; startRecord consumes it by finishing
     * at once instead of starting.
     */
    private boolean mAbortedRecord = false;
    private final Object mAbortedRecordSyncObject = new Object();

    /**
     * Screen-lock handler: an active recording is finished with animation, otherwise the start
     * that follows is marked to abort. Both happen under the abort lock that startRecord also
     * holds.
     */
    private void abortRecord() {
        synchronized (mAbortedRecordSyncObject) {
            // recording ongoing..
            if (isRecording) {
                finishRecord(true);
            }
            // recording not started
            // start and stop will be called consecutively
            else {
                if (!mAbortedRecord) {
                    mAbortedRecord = true;
                }
            }
        }
    }

    private boolean isAbortedRecord() {
        synchronized (mAbortedRecordSyncObject) {
            return mAbortedRecord;
        }
    }

    /**
     * Starts the recorder unless an abort is pending or recording is already on. isAbortedRecord
     * takes the same monitor again, which Java allows because monitors are reentrant.
     */
    public void startRecord() {
        synchronized (mAbortedRecordSyncObject) {
            if (isAbortedRecord()) {
                // The aborted start still goes through finishRecord, so the timer resets, the
                // recorder receives stop, and the no-animation end destroys the controller.
                finishRecord(false);
                mAbortedRecord = false;
                return;
            } else {
                if (!isRecording) {
                    isRecording = true;
                } else {
                    // already recording
                    return;
                }
            }
        }

        // To start recording...
        RecordingModuleMgrWrapper.getInstance(mApplicationContext).startRecord(mGameName,
                mPackageName, mAudioSource, mAsyncAfterFilter);
        TLog.u(TAG, "startRecord");
    }

    public boolean isFinishRecordEntered() {
        return isFinishRecordEntered;
    }

    /**
     * Animated only when a button is shown; profile source 2 finishes without animation.
     */
    public void finishRecord() {
        boolean animation = mProfileSource != 2;
        finishRecord(animation);
    }

    /**
     * Stops the recorder and plays the end sequence once per recording; further calls return until
     * clickRecButton clears the latch.
     */
    public void finishRecord(boolean animation) {

        if (isFinishRecordEntered()) {
            return;
        }

        TLog.u(TAG, "finishRecord : " + animation);
        isFinishRecordEntered = true;
        // With neither recording nor a pending abort, only the latch is set and nothing else
        // happens.
        if (isAbortedRecord() || isRecording) {
            onTimerEnd();
            RecordingModuleMgrWrapper.getInstance(mApplicationContext).stopRecord();
            // The button position is saved before the end animation moves and shrinks the view.
            if (mProfileSource != 2) {
                storeRecButtonPosition();
            }
            startRecordAnimation(mRecCameraView,
                    animation ? ANIMATION_GAMECAST_RECORDING_END : ANIMATION_GAMECAST_RECORDING_END_NO_ANIM);
        }
    }

    /**
     * Tells the NoneRecordingController singleton the start is complete when there is no visible
     * profile, then starts the on-screen timer.
     */
    public void onTimerStart() {
        if (mProfileSource == 2) {
            NoneRecordingController.getInstance(mApplicationContext).recordInitCompleted();
        }
        mRecordTimerView.startTimer();
    }

    public void onTimerEnd() {
        mRecordTimerView.resetTimer();
    }

    /**
     * Tears everything down: cancels all animators, stops any recording still running, removes
     * both windows, resets the flags and reports to the owner with the error flag. Exceptions are
     * printed and swallowed so teardown never throws to the caller.
     */
    public synchronized void destroyController() {

        TLog.u(TAG, "destroyController");
        if (!mControllerCreated) {
            TLog.e(TAG, "destroyController ignored");
        } else {
            mControllerCreated = false;
            try {

                // Cancels pending start-chain animators so their end actions can't touch views
                // after removal.
                for (ViewPropertyAnimator vpAnimator : vpAnimatorList) {
                    vpAnimator.cancel();
                }

                vpAnimatorList.clear();

                if (mBallAnimator != null) {
                    mBallAnimator.cancel();
                    mBallAnimator = null;
                }

                if (mCheckAnimator != null) {
                    mCheckAnimator.cancel();
                    mCheckAnimator = null;
                }

                // Stops a recording that is still running when teardown comes from outside; a
                // no-op once finishRecord has already run.
                finishRecord(false);

                if (mRecordButton != null || mRecordingHandler != null) {
                    // Drops every pending timeline message, so a delayed exit can't run after the
                    // button is gone.
                    mRecordingHandler.removeCallbacksAndMessages(null);
                    FloatingWindowManager.getInstance(mApplicationContext).removeView(mRecordButton);
                    mRecordButton = null;
                }

                if (mHeightHelperWnd != null) {
                    ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
                    // The layout listener is removed before the helper window so it stops
                    // repositioning a removed button.
                    vto.removeOnGlobalLayoutListener(mGlobalListener);
                    FloatingWindowManager.getInstance(mApplicationContext).removeView(mHeightHelperWnd);
                }

                isRecording = false;
                isAnimation = false;
                // The owner learns whether the session ended through an error; the flag is then
                // reset for the next session.
                if (mFinishWithErrorNoAnim) {
                    TLog.u(TAG, "destroyController : mFinishWithErrorNoAnim");
                    mRecordingModule.onDestroyEnd(true);
                    mFinishWithErrorNoAnim = false;
                } else {
                    mRecordingModule.onDestroyEnd(false);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Default position near the bottom-left corner, 45dp in from each edge. Example: a width of
     * 1080 and 45dp at 135px give x = -540 + 135 = -405; going through the ratio also sets
     * mRecButtonPositionRatio for later repositioning.
     */
    public void initRecButtonPosition(Context context) {
        int init_x = -(mDisplayWidth / 2) + CommonUiUtil.getDpToPix(context, 45);
        int init_y = (mDisplayHeight / 2) - CommonUiUtil.getDpToPix(context, 45);
        mRecButtonPositionRatio = getRecButtonPositionToRatio(init_x, init_y);
        Point p = getRecButtonRatioToPosition();
        mRecordButtonParams.x = p.x;
        mRecordButtonParams.y = p.y;
    }

    /**
     * Converts the current window offsets to ratios and, unless skipping is requested, saves x
     * ratio, y ratio and rotation under the package name. Exceptions are printed and ignored.
     */
    public void storeRecButtonPosition() {
        TLog.u(TAG, "storeRecButtonPosition");
        try {

            mRecButtonPositionRatio =
                    getRecButtonPositionToRatio(mRecordButtonParams.x, mRecordButtonParams.y);

            if (mPositionData != null && !mIgnoreStoreRecPosition) {
                // The three values are inserted at indexes 0, 1 and 2, the order
                // restoreRecButtonPosition reads back.
                mPositionData.add(REC_BUTTON_X, String.valueOf(mRecButtonPositionRatio.x));
                mPositionData.add(REC_BUTTON_Y, String.valueOf(mRecButtonPositionRatio.y));
                mPositionData.add(ID_DISPLAY_DIRECTION, String.valueOf(mDisplayDirection));

                // Saved as a string array preference per package, then the buffer is emptied.
                CommonUtil.setStringArrayPref(mApplicationContext, mPackageName, mPositionData);
                mPositionData.clear();
            }

            if (mIgnoreStoreRecPosition) {
                mIgnoreStoreRecPosition = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved ratios for this package, clamps them to -0.5..0.5, converts them to window
     * offsets, and returns false when nothing is saved or a value can't be parsed, so the caller
     * falls back to the default corner.
     */
    private boolean restoreRecButtonPosition() {
        TLog.u(TAG, "restoreRecButtonPosition");
        boolean bRestored = true;

        try {
            mPositionData = new ArrayList<String>();
            // The stored list replaces the freshly created one.
            mPositionData = CommonUtil.getStringArrayPref(mApplicationContext, mPackageName);

            if (!mPositionData.isEmpty()) {

                float ratio_x = Float.parseFloat(mPositionData.get(REC_BUTTON_X));
                float ratio_y = Float.parseFloat(mPositionData.get(REC_BUTTON_Y));

                // Lists with only the two ratios keep the rotation measured by
                // calculateDisplaySize.
                if (mPositionData.size() >= 3) {
                    mDisplayDirection = Integer.parseInt(mPositionData.get(ID_DISPLAY_DIRECTION));
                }

                // Clamping keeps a restored button fully on screen even if the saved value came
                // from a different display size.
                if (ratio_x > 0.5f) {
                    ratio_x = 0.5f;
                } else if (ratio_x < -0.5f) {
                    ratio_x = -0.5f;
                }

                if (ratio_y > 0.5f) {
                    ratio_y = 0.5f;
                } else if (ratio_y < -0.5f) {
                    ratio_y = -0.5f;
                }

                mRecButtonPositionRatio.set(ratio_x, ratio_y);

                Point p = getRecButtonRatioToPosition();
                mRecordButtonParams.x = p.x;
                mRecordButtonParams.y = p.y;

                TLog.e(TAG, "button position restored display_dir=" + mDisplayDirection
                        + ", pos x=" + mRecordButtonParams.x + ", y=" + mRecordButtonParams.y
                        + ", ratio(" + mRecButtonPositionRatio.x + ", "
                        + mRecButtonPositionRatio.y + ")");
            } else {
                bRestored = false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            bRestored = false;
        }
        return bRestored;
    }

    /**
     * Reads the full physical display size, including system bars, and the current rotation.
     */
    public void calculateDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point sizePoint = new Point(0, 0);

        display.getRealSize(sizePoint);
        mDisplayWidth = sizePoint.x;
        mDisplayHeight = sizePoint.y;

        mDisplayDirection = display.getRotation();
    }

    /**
     * Recomputes the window offsets from the stored ratio; used when the display height changes,
     * so the button keeps its relative place.
     */
    public void repositionRecButton() {
        if (mControllerCreated && mRecordButton != null) {
            Point p = getRecButtonRatioToPosition();
            mRecordButtonParams.x = p.x;
            mRecordButtonParams.y = p.y;

            FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
        }
    }

    /**
     * Fires on each layout of the helper window: its height becomes the display height used by
     * clamps and ratios, and the button is repositioned.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mHeightHelperWnd != null) {
                        mDisplayHeight = mHeightHelperWnd.getHeight();
                        TLog.u(TAG, "OnGlobalLayoutListener mDisplayHeight= " + mDisplayHeight);
                        repositionRecButton();
                    }
                }

            };

    /**
     * Ratio to pixel offset, using the measured camera circle size or a 44dp fallback for any
     * dimension still 0.
     */
    private PointF getRecButtonRatioToPositionExact(float ratio_x, float ratio_y) {
        int w = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        int h = CommonUiUtil.getDpToPix(mApplicationContext, 44);

        if (null != mRecCameraView) {
            int w_tmp = mRecCameraView.getWidth();
            int h_tmp = mRecCameraView.getHeight();

            if (w_tmp != 0) {
                w = w_tmp;
            }

            if (h_tmp != 0) {
                h = h_tmp;
            }
        }

        return getRatioToPosition(ratio_x, ratio_y, w, h,
                -mDisplayWidth / 2, -mDisplayHeight / 2, mDisplayWidth / 2, mDisplayHeight / 2);

    }

    /**
     * Pixel offset to ratio, with the same size fallback as the inverse conversion, so a round
     * trip returns the same position.
     */
    private PointF getRecButtonPositionToRatio(int pos_x, int pos_y) {
        int w = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        int h = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        if (null != mRecCameraView) {

            int w_tmp = mRecCameraView.getWidth();
            int h_tmp = mRecCameraView.getHeight();

            if (w_tmp != 0) {
                w = w_tmp;
            }

            if (h_tmp != 0) {
                h = h_tmp;
            }
        }

        return getPositionToRatio(pos_x, pos_y, w, h,
                -mDisplayWidth / 2, -mDisplayHeight / 2, mDisplayWidth / 2, mDisplayHeight / 2);
    }

    /**
     * Adds 0.5 before truncating: 473.6 becomes 474, but -473.6 becomes -473, since int casts
     * truncate toward zero.
     */
    private Point getRecButtonRatioToPosition() {

        PointF point = getRecButtonRatioToPositionExact(mRecButtonPositionRatio.x,
                mRecButtonPositionRatio.y);

        Point ret_point = new Point((int) (point.x + 0.5f), (int) (point.y + 0.5f));

        return ret_point;
    }

    /**
     * The usable area is the display shrunk by half the button on each side. Example: a width of
     * 1080 and a button of 132 give a span of 948, so x = 474 maps to 0.5.
     */
    private PointF getPositionToRatio(int pos_x, int pos_y, int center_w, int center_h, int area_l,
            int area_t, int area_r, int area_b) {

        RectF rectx = new RectF(area_l + (center_w / 2), area_t + (center_h / 2),
                area_r - (center_w / 2),
                area_b - (center_h / 2));
        return new PointF(pos_x / rectx.width(), pos_y / rectx.height());
    }

    /**
     * Inverse of getPositionToRatio: a ratio times the usable span, so ratio 0.5 puts the button
     * centre half a span from the middle.
     */
    private PointF getRatioToPosition(float ratio_x, float ratio_y, int center_w, int center_h,
            int area_l,
            int area_t, int area_r, int area_b) {

        RectF rectx = new RectF(area_l + (center_w / 2), area_t + (center_h / 2),
                area_r - (center_w / 2),
                area_b - (center_h / 2));
        return new PointF(rectx.width() * ratio_x, rectx.height() * ratio_y);
    }

    PointF mTouchPosition;
    private int mViewX;
    private int mViewY;

    /**
     * Minimal mutable float point; android.graphics.PointF is not imported, so every PointF in
     * this class refers to this nested type.
     */
    static class PointF {
        public float x, y;

        PointF() {
            this.x = 0;
            this.y = 0;
        }

        PointF(float x, float y) {
            this.x = x;
            this.y = y;
        }

        PointF(PointF p) {
            this.x = p.x;
            this.y = p.y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void set(PointF p) {
            this.x = p.x;
            this.y = p.y;
        }
    }

    /**
     * Bounded FIFO of recent window positions used to estimate fling velocity.
     */
    static class PointQueue extends LinkedList<PointF> {
        int size;

        PointQueue(int size) {
            this.size = size;
        }

        @Override
        public boolean offer(PointF p) {
            super.offer(p);
            if (size() > size) {
                poll();
            }
            return true;
        }

        /**
         * Returns the newest minus the oldest point, or null when empty; a single point gives
         * zero.
         */
        public PointF compute() {
            PointF p;
            if (size() == 0) {
                p = null;
            } else {
                int lastNum = size() - 1;
                p = new PointF(
                        get(lastNum).x - get(0).x,
                        get(lastNum).y - get(0).y);
            }
            return p;
        }
    }

    /**
     * Sets or clears FLAG_LAYOUT_NO_LIMITS on the button params and applies them to the view;
     * startRecordAnimation then pushes them to the window manager.
     */
    public void changeNoLimitButtonParams(boolean isChanged) {
        if (mRecordButton != null) {
            if (mRecordButtonParams == null) {
                mRecordButtonParams = (WindowManager.LayoutParams) mRecordButton.getLayoutParams();
            }

            if (isChanged) {
                if ((mRecordButtonParams.flags
                        & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
                    mRecordButtonParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                }

            } else {
                if ((mRecordButtonParams.flags
                        & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
                    mRecordButtonParams.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                }

            }
            mRecordButton.setLayoutParams(mRecordButtonParams);
        }
    }

    /**
     * Only a lock matters: it aborts or stops the recording through abortRecord.
     */
    public void onActionScreen(boolean isLocked) {
        if (isLocked) {
            abortRecord();
        }
    }

    /**
     * Adds an invisible overlay 1px wide and full height at the top right; its measured height
     * drives mGlobalListener, so the button's vertical range follows the actually available
     * height.
     */
    private void createHelperHeightWnd(Context context) {
        WindowManager mHeightHelperWndManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        mLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.width = 1;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        mHeightHelperWnd = new View(context);
        FloatingWindowManager.getInstance(mApplicationContext).addView(mHeightHelperWnd, mLayoutParams, "GCC mHeightHelperWnd");

        ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(mGlobalListener);
    }

    /**
     * Connects to the media scanner and, once connected, scans the finished file. When the scan
     * completes, it notifies the no-profile controller, shows the end toast while the game is on,
     * and tags the video in the media store.
     */
    private void startMediaScan(final String scanFileName) {
        TLog.e(TAG, "startMediaScan:" + scanFileName);

        try {
            // The connection is stored in the field before connect, because the callbacks reach it
            // only through that field.
            mMediaScanConnection = null;
            MediaScannerConnection.MediaScannerConnectionClient mediaScanClient =
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            TLog.e(TAG, "startMediaScan: onMediaScannerConnected");

                            if (null != mMediaScanConnection) {
                                mMediaScanConnection.scanFile(scanFileName, null);

                                // Without a visible profile, the scan start is reported and, if
                                // the game is on, a top toast plays its end animation.
                                if (mProfileSource == 2) {
                                    NoneRecordingController
                                            .getInstance(mApplicationContext)
                                            .startScan();
                                    if (DalroVelIntentService.isGameOn()) {
                                        RecordingTopToast.getInstance(mApplicationContext)
                                                .showRecordEndAnim(null);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            TLog.e(TAG, "startMediaScan: onScanCompleted");
                            if (mProfileSource == 2) {
                                NoneRecordingController.getInstance(mApplicationContext)
                                        .scanFinished();
                            }

                            // Scan callbacks may arrive off the main thread, so the toast is
                            // posted to the main looper.
                            if (DalroVelIntentService.isGameOn()) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showRecordingEndToast();
                                    }
                                });
                            }

                            // The tag is a fixed prefix, a vertical bar and the package name,
                            // written into the video's TAGS column.
                            String newTAG = "DalroVel".concat("|")
                                    .concat(mPackageName);

                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Video.Media.TAGS, newTAG);
                            mApplicationContext.getContentResolver().update(uri, values, null, null);
                            // One connection serves one file; it is closed after tagging.
                            mMediaScanConnection.disconnect();
                        }
                    };
            mMediaScanConnection = new MediaScannerConnection(mApplicationContext, mediaScanClient);
            mMediaScanConnection.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the follow-up toast: the launcher one when supported and its activity resolves,
     * otherwise the gallery one; nothing is shown when the game is no longer on.
     */
    private void showRecordingEndToast() {
        try {
            TLog.e(TAG, "showRecordingEndToast");
            if (DalroVelIntentService.isGameOn()) {
                if (isRecordingEndToLauncherSupported) {

                    if (checkGameLauncherRecordedVideoIntent()) {
                        showRecordingEndToastForLauncher();
                    } else {
                        showRecordingEndToastGallery();
                    }

                } else {
                    showRecordingEndToastGallery();
                }
            } else {
                TLog.e(TAG, "showRecordingEndToast passed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Floating toast for 5000ms that rises upward; tapping it logs the use, destroys the toast and
     * opens the recordings folder in the gallery.
     */
    private void showRecordingEndToastGallery() {
        TLog.u(TAG, "showRecordingEndToastGallery");
        String toastMessage = mApplicationContext.getText(R.string.MIDS_GH_BUTTON_CHECK_RECORDED_VIDEO_IN_GALLERY).toString();
        mFloatingToast = new FloatingToast(mApplicationContext, toastMessage, 5000, FloatingToast.TOAST_DIRECTION.TO_UP, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(), "GT08", null, 0L);
                SAToolsUtil.sendEventToSA("4043", null, 0L);
                mFloatingToast.destroy();
                mFloatingToast = null;
                callGalleryFolder(mApplicationContext);
            }
        });
    }

    /**
     * Same toast as the gallery one, but a tap opens the launcher's recorded videos, or a popup
     * activity when the launcher sync setting is off.
     */
    private void showRecordingEndToastForLauncher() {
        TLog.u(TAG, " showRecordingEndToastForLauncher");
        String toastMessage = mApplicationContext.getText(R.string.MIDS_GH_BUTTON_VIEW_VIDEO_IN_GAME_LAUNCHER).toString();
        mFloatingToast = new FloatingToast(mApplicationContext, toastMessage,
                5000, FloatingToast.TOAST_DIRECTION.TO_UP, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(), "GT08", null, 0L);
                SAToolsUtil.sendEventToSA("4043", null, 0L);
                mFloatingToast.destroy();
                mFloatingToast = null;
                if (SettingData.isGameHomeEnableSync(mApplicationContext)) {
                    callLauncherRecordedVideo();
                } else {
                    showLauncherEnablePopup();
                }
            }
        });
    }

    /**
     * Opens an explicit gallery activity on a path built from the hash of the lower-cased save
     * directory of this game.
     */
    private void callGalleryFolder(Context context) {
        String recordingSavedDir = DalroVelFileInfoHelper.getGameRecordingSavedDirectoryAbsPath(mGameName);
        String targetDir = "/local/all/" + Integer.toString(recordingSavedDir.toLowerCase().hashCode());

        TLog.u(TAG, "targetDir : " + recordingSavedDir);
        TLog.u(TAG, "path : " + targetDir);

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.sec.android.gallery3d",
                "com.sec.android.gallery3d.app.GalleryOpaqueActivity"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction("com.android.gallery.action.SHORTCUT_VIEW");
        // Started from a non-activity context, so it needs a new task; the other flags clear any
        // existing gallery task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("appname", "dalrovel");
        Uri uri = Uri.parse(targetDir);

        intent.setData(uri);
        context.startActivity(intent);

    }

    /**
     * Starts the popup activity with the game name when the launcher setting is disabled.
     */
    public void showLauncherEnablePopup() {
        Intent jumpRecordedVideoActiviy = new Intent(mApplicationContext, JumpToRecordedVideoActivity.class);
        jumpRecordedVideoActiviy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        jumpRecordedVideoActiviy.putExtra("gameName", mGameName);
        mApplicationContext.startActivity(jumpRecordedVideoActiviy);
    }

    /**
     * Opens the launcher's recorded-videos screen for this game with a deeplink extra; any failure
     * to start is printed and ignored.
     */
    private void callLauncherRecordedVideo() {
        try {
            if (mApplicationContext != null) {
                Intent intent = new Intent("com.samsung.android.game.gamehome.action.RecordedVideos");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gameName", mGameName);
                intent.putExtra("deeplink", true);
                mApplicationContext.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when the fixed recorded-videos action resolves in the launcher package, disabled
     * components included, and the first match is exported; any exception gives false.
     */
    private boolean checkGameLauncherRecordedVideoIntent() {
        boolean result = false;
        try {
            PackageManager pm = mApplicationContext.getPackageManager();
            Intent intent = new Intent("com.samsung.android.game.gamehome.action.RecordedVideos");
            intent.setPackage("com.samsung.android.game.gamehome");

            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS);

            if (list.size() > 0) {
                ResolveInfo info = list.get(0);
                if (info.activityInfo.exported == true) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TLog.u(TAG, "isIntentExist result : " + result);

        return result;
    }

}
