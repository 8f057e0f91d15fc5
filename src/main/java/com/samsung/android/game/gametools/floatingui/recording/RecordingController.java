/*
 * Shows a floating record button over another app and runs a screen-recording session from start
 * to teardown. createController inflates the button, restores its position, adds it as a window
 * and calls startRecordingController. That method checks battery, storage, microphone, calls,
 * audio and, for profile source 0, the camera before runRecordingController starts the recorder
 * and a chain of start animations. finishRecord stops the recorder and plays either a check-mark
 * ending or an immediate teardown; both end in destroyController, which cancels animators, removes
 * windows and reports to the RecordingModule. Recorder results arrive on mAsyncAfterFilter, are
 * posted to the main thread and turned into toasts that may end the session. The session is
 * tracked in mControllerCreated (0, 1, 2), isRecording, isFinishRecordEntered and
 * mFinishWithErrorNoAnim, and while idle the button can be dragged and flung, with its position
 * saved per recorded package as a ratio of the movable range.
 */
package com.samsung.android.game.gametools.floatingui.recording;

import sem.ViewSem;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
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
import com.ixdeno.recordinglib.ICallback;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.AudioUtil;
import com.samsung.android.game.gametools.common.utility.CameraUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.FileSystemUtil;
import com.samsung.android.game.gametools.common.utility.DalroVelFileInfoHelper;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.common.view.CommonRoundIcon;
import com.samsung.android.game.gametools.common.view.RoundedImageDrawable;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.activity.JumpToRecordedVideoActivity;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorUtil;
import com.samsung.android.game.gametools.floatingui.service.external.DalroVelIntentService;
import com.samsung.android.game.gametools.floatingui.service.internal.DalroVelService;
import com.samsung.android.game.gametools.floatingui.toast.recording.RecordingEndToast;
import com.samsung.android.game.gametools.floatingui.toast.recording.RecordingTopToast;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.floatingui.view.customview.CircleCameraTextureView;
import com.samsung.android.game.gametools.floatingui.view.customview.EndArcAnimView;
import com.samsung.android.game.gametools.floatingui.view.customview.RecordTimerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The controller is its own touch listener on mRecordButton. startAnimation detaches it while the
 * start animation runs, and the last step of that chain attaches it again, so the button cannot be
 * dragged until the animation ends.
 */
public class RecordingController implements View.OnTouchListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Read and written only through the synchronized isRecording/setRecording pair. startRecord
     * sets it to true and destroyController sets it to false; finishRecord stops the recorder only
     * while it is true.
     */
    private boolean isRecording = false;

    /**
     * Animation kinds taken by startAnimation: start recording, ending with the check mark, and
     * ending without animation followed by immediate destroy.
     */
    private static final int ANIMATION_GAMECAST_RECORDING = 2001;
    private static final int ANIMATION_GAMECAST_RECORDING_END = 2002;
    private static final int ANIMATION_GAMECAST_RECORDING_END_NO_ANIM = 2003;

    /**
     * Collects every ViewPropertyAnimator created by the start chain in animationGameCastRecording
     * so destroyController can cancel it. animate() returns the view's one shared animator, so the
     * same object can appear more than once; cancelling it twice does no harm.
     */
    private List<ViewPropertyAnimator> vpAnimatorList = new ArrayList<ViewPropertyAnimator>();

    /**
     * Only RECORDING, RECORD_END and RECORD_EXIT are sent as messages to mRecordingHandler. The
     * other codes travel as the argument of sendExceptionMsg and are decoded by
     * showRecordingExceptionalToast.
     */
    private static final int HANDLER_GAMECAST_RECORDING = 3002;
    private static final int HANDLER_GAMECAST_RECORD_END = 3003;
    private static final int HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE = 3005;
    private static final int HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED = 3006;
    private static final int HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED = 3014;
    private static final int HANDLER_DALROVEL_RECORD_BUFFER_SIZE_OVER = 3016;
    private static final int HANDLER_GAMECAST_RECORD_FAIL = 3007;
    private static final int HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME = 3010;
    private static final int HANDLER_GAMECAST_MIC_INVALID_OPERATION = 3008;
    private static final int HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION = 3013;
    private static final int HANDLER_GAMECAST_RECORD_ELSE_TERMINATION = 4000;
    private static final int HANDLER_GAMECAST_RECORD_EXIT = 5000;

    private static final int HANDLER_DALROVEL_RECORD_STOPPED_DUE_TO_LEAVING_APP = 3015;
    /**
     * Duration in ms of the shrink to zero in startRecordExitAnimationAndExit.
     */
    private static final long RECORD_EXIT_ANIMATION_DURATION = 300;

    /**
     * startRecordingController refuses to start when the battery level is at or below this value.
     */
    private static final int TARGET_BATTERY_PERCENTAGE = 5;
    private Context mApplicationContext;
    private Context mThemeContext;

    /**
     * Raw screen point of the previous touch event. Each ACTION_MOVE adds the difference from this
     * point to the window position and then stores the new point here.
     */
    private PointF mTouchPosition;

    /**
     * Created in createController. Until then initVolumeVariable returns false, and the audio
     * precheck blocks recording.
     */
    private RecordingControllerAudioManager mAudioManger;
    /**
     * Real display size in pixels from calculateDisplaySize. mDisplayHeight is later replaced by
     * the height of the helper window. Window positions are measured from the screen centre, so x
     * runs from -width/2 to +width/2.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;

    /**
     * Holds the last mQueueSize (3) window positions of a drag. On release, the newest point minus
     * the oldest gives mCurrentVelocity, which sets the fling target.
     */
    private PointQueue mPointTracker;
    private PointF mCurrentVelocity;
    private final int mQueueSize = 3;
    private final int mVelocityUnit = 15;

    /**
     * Window position at ACTION_DOWN. On release it gives the drag distance that decides whether
     * mFloatingMoveCnt counts the gesture as a move.
     */
    private int mViewX;
    private int mViewY;

    /**
     * Invisible overlay, 1 px wide and full height, whose measured height replaces mDisplayHeight.
     */
    private View mHeightHelperWnd;

    private ValueAnimator mBallAnimator;

    /**
     * Animates the level of mCheckAnimDrawable so the saved check mark is revealed gradually after
     * the arc animation. destroyController cancels it and sets it to null.
     */
    private ObjectAnimator mCheckAnimator;
    private final int mAnimationDuration = 1000;
    private ClipDrawable mCheckAnimDrawable;

    /**
     * Root of the inflated floating layout. Every child view field comes from it, and
     * destroyController sets it to null after removing the window.
     */
    private View mRecordButton;
    /**
     * Read from settings in createController. 0 adds a live camera view and 1 shows the profile
     * image; with 2 the button window is never added and a top toast plays the start and end
     * animations instead.
     */
    private int mProfileSource;
    /**
     * Any nonzero value makes startRecordingController check that the microphone is available. The
     * value is also passed to the recorder.
     */
    private int mAudioSource;

    private RecordTimerView mRecordTimerView;

    private ViewGroup mRecCameraAnimView;
    private ImageView mRecCameraRedView;
    private ImageView mRecCameraBlackView;
    private ViewGroup mCameraViewLayout;

    private ViewGroup mRecCameraView;
    private ViewGroup mRecAnimBlackView;
    private ViewGroup mSavedCheckView;
    private View mRecordTimerLayout;
    private CommonRoundIcon mProfileView;
    private WindowManager.LayoutParams mRecordButtonParams;
    private CircleCameraTextureView mCameraTextureView = null;

    private EndArcAnimView mArcAnimView;

    /**
     * Button scale in percent from settings. createController turns it into mRecordCameraInfo =
     * round(mRecordCameraDefault * mRecButtonSize / 100); for example a 150 px default at 80 gives
     * 120 px.
     */
    private float mRecButtonSize = 1.0f;
    /**
     * Button position as a fraction of the movable range in each axis. A value between -0.5 and
     * 0.5 keeps the whole button on screen, and restoreRecButtonPosition clamps stored values into
     * that range.
     */
    private PointF mRecButtonPositionRatio = new PointF();
    /**
     * When true, the next storeRecButtonPosition skips saving and resets the flag to false, so
     * exactly one save is suppressed.
     */
    private boolean mIgnoreStoreRecPosition = false;

    /**
     * 0 idle, 1 creating, 2 created. createController refuses to run unless the value is 0,
     * destroyController does nothing when it is 0, and repositionRecButton acts only at 2.
     */
    private int mControllerCreated = 0;

    private RecordingEndToast mRecordingEndToast = null;

    /**
     * These two flags let two layout listeners meet. The listener that fires first sets its own
     * flag. The second one finds the first one's flag set, calls repositionRecButton once, clears
     * both flags and removes the camera-view listener.
     */
    private boolean mOnCameraViewListener = false;
    private boolean mOnHeightHelperWndListener = false;

    private MediaScannerConnection mMediaScanConnection;

    /**
     * Number of drags in this session longer than 5 dp; reported to the module in finishRecord.
     */
    private int mFloatingMoveCnt = 0;

    /**
     * App being recorded. Its appName, packageName and uid go to the recorder, and its packageName
     * is the preference key for the saved button position.
     */
    private AltaNor.AppInfo mRecordAppInfo;
    /**
     * Position preference list: index REC_BUTTON_X holds the x ratio and REC_BUTTON_Y the y ratio,
     * both as strings.
     */
    private ArrayList<String> mPositionData;

    private static final int REC_BUTTON_X = 0;
    private static final int REC_BUTTON_Y = 1;

    /**
     * mRecordCameraDefault is the default profile size in pixels from resources. mRecordCameraInfo
     * is that size after scaling, and initCameraAnimationView applies it to the camera containers.
     */
    private int mRecordCameraDefault;
    private int mRecordCameraInfo;

    private final RecordingModule mRecordingModule;

    /**
     * States dispatched by recordStateCheckView.
     */
    private final static int REC_BUTTON_INIT_ANIMATION = 0x1B58;
    private final static int REC_BUTTON_INIT_END_ANIMAITON = 0x1B59;
    private final static int REC_BUTTON_RECORDING_ANIMATION = 0x1B5B;
    private final static int REC_BUTTON_RECORD_START_ANIMATION = 0x1B5A;
    private final static int REC_BUTTON_RECORD_END_ANIMATION = 0x1B5C;
    /**
     * Guard that lets finishRecord run once per session. It is volatile and also read through
     * synchronized accessors; createController clears it, and so does the last line of
     * destroyController.
     */
    private volatile boolean isFinishRecordEntered;

    /**
     * Decides which module callback destroyController reports: onDestroyEndWithException when
     * true, onDestroyEnd otherwise. Error toasts and failed prechecks set it, and
     * destroyController clears it after reporting.
     */
    private boolean mFinishWithErrorNoAnim = false;

    /**
     * Only stores the module. All views and contexts are set up later in createController, and
     * every use of the module except one in mAsyncAfterFilter checks it for null.
     */
    public RecordingController(RecordingModule recordingModule) {
        mRecordingModule = recordingModule;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the controller.
     * The normal ending runs through it: the check animation ends, RECORD_END follows 710 ms
     * later, shutdownController queues RECORD_EXIT 2000 ms after that, and the exit animation then
     * destroys the controller.
     */
    private Handler mRecordingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TLog.i(TAG, "mRecordingHandler : " + msg.what);
            switch (msg.what) {
                case HANDLER_GAMECAST_RECORDING:
                    recordStateCheckView(REC_BUTTON_RECORDING_ANIMATION);
                    break;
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
     * Turns a recorder result code into a toast and usually ends the session. Storage, time and
     * size limits call finishRecord(), which animates unless the profile source is 2. Device,
     * microphone, too-short and other failures set mFinishWithErrorNoAnim and end without
     * animation. Because of the finishRecord guard, a second code in the same session only shows
     * its toast and sets the flag, but the flag still switches the destroy callback to the
     * exception variant.
     */
    private void showRecordingExceptionalToast(int arg1) {
        switch (arg1) {
            case HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED: {
                String str = mApplicationContext
                        .getString(R.string.DREAM_GH_TPOP_CANT_RECORD_VIDEOS_LARGER_THAN_P1SD_P2SS_RECORDING_STOPPED_AND_SAVED);
                // The arguments 4 and "GB" fill the two placeholders of the size-limit message.
                str = String.format(str, 4, "GB");
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                finishRecord();
                break;
            }
            case HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE: {
                String str = mApplicationContext
                        .getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_DUE_TO_NOT_ENOUGH_DEVICE_MEMORY_RECORDING_SAVED_AUTOMATICALLY);
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                finishRecord();
                break;
            }
            case HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED: {
                String str = mApplicationContext
                        .getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_MAXIMUM_RECORDING_TIME_HPD_MINUTES_REACHED_VIDEO_SAVED);
                // 40 fills the minutes placeholder of the time-limit message.
                str = String.format(str, 40);
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                finishRecord();
                break;
            }
            case HANDLER_GAMECAST_RECORD_FAIL: {
                String str = mApplicationContext
                        .getString(R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED);
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }
            case HANDLER_DALROVEL_RECORD_BUFFER_SIZE_OVER: {
                String str = mApplicationContext
                        .getString(R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED);
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }
            case HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME: {
                String str = mApplicationContext
                        .getString(R.string.DREAM_GH_TPOP_RECORDING_STOPPED_AFTER_PD_SECONDS_VIDEO_NOT_SAVED, 1);
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }
            case HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION: {
                String str = mApplicationContext
                        .getString(R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED);
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }
            case HANDLER_GAMECAST_MIC_INVALID_OPERATION: {
                String str = mApplicationContext
                        .getString(R.string.DREAM_GH_TPOP_CANT_RECORD_MICROPHONE_IN_USE);
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }
            // This termination code shows no toast; it only ends the session without animation.
            case HANDLER_GAMECAST_RECORD_ELSE_TERMINATION: {
                mFinishWithErrorNoAnim = true;
                finishRecord(false);
                break;
            }
            // Only informs the user. This case calls no finishRecord, so the session ends by
            // another path.
            case HANDLER_DALROVEL_RECORD_STOPPED_DUE_TO_LEAVING_APP: {
                String str = mApplicationContext
                        .getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_DUE_TO_LEAVING_APP_SCREEN_RECORDING_SAVED_AUTOMATICALLY);
                Toast.makeText(mThemeContext, str, Toast.LENGTH_LONG).show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shrinks the button to nothing toward a pivot near its top-right corner and then destroys the
     * controller. With orgWidth 300 and a 66 px offset, pivotX = 234 and pivotY = (150 - 66) * 0.5
     * + 66 = 108. An exception is only logged, and in that case destroyController is not reached
     * from here.
     */
    private void startRecordExitAnimationAndExit() {
        try {
            if (mRecordButton != null) {
                int offset = CommonUiUtil.getDpToPix(mApplicationContext, 22);
                int orgWidth = mRecordButton.getWidth();
                TLog.u(TAG, "startRecordExitAnimationAndExit");
                // A 1 ms animation back to scale 1, so the shrink starts from full size even if an
                // earlier animation left the button scaled.
                mRecordButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(1);
                mRecordButton.setPivotX(orgWidth - offset);
                mRecordButton.setPivotY((orgWidth * 0.5f - offset) * 0.5f + offset);
                mRecordButton
                        .animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(RECORD_EXIT_ANIMATION_DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                TLog.u(TAG, "Recording End animation ended");
                                if (mRecordButton != null) {
                                    mRecordButton.setVisibility(View.INVISIBLE);
                                }
                                // Removes the clip-drawable check mark so it does not show again
                                // while the window is torn down.
                                mSavedCheckView.setBackground(null);
                                destroyController();
                            }
                        });
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Shown only while DalroVelIntentService reports it is resumed. Status 0 sends the user to
     * the gallery folder; any other status is handled by the launcher toast.
     */
    private void showRecordingEndToast() {
        try {
            TLog.u(TAG, "showRecordingEndToast");
            if (DalroVelIntentService.isOnResume()) {
                int status = CommonUtil.getGameHomeAppStatus(mApplicationContext);
                if (status == 0) {
                    showRecordingEndToastGallery();
                } else {
                    showRecordingEndToastForLauncher(status);
                }
            } else {
                TLog.e(TAG, "showRecordingEndToast passed");
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Builds the end toast whose click opens the folder of the recorded app's videos. The click
     * handler checks mRecordingEndToast for null and sets it to null after destroying it, so a
     * repeated click does nothing.
     */
    private void showRecordingEndToastGallery() {
        TLog.u(TAG, "showRecordingEndToastGallery");
        String str = mApplicationContext.getText(R.string.MIDS_GH_BUTTON_CHECK_RECORDED_VIDEO_IN_GALLERY)
                .toString();
        mRecordingEndToast = new RecordingEndToast(mApplicationContext, str, 5000,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRecordingEndToast != null) {
                            ContextProviderUtil.getInstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                                    "GT08",
                                    null, 0L);
                            SAToolsUtil.sendEventToSA("401", "4043");
                            mRecordingEndToast.destroy();
                            mRecordingEndToast = null;
                            callGalleryFolder(mApplicationContext);
                        }
                    }
                });
    }

    /**
     * Status 1 or 3 opens the launcher's recorded-video screen and status 2 starts the
     * enable-popup activity; other values only record the feature log and event. status is final
     * because the click listener captures it.
     */
    private void showRecordingEndToastForLauncher(final int status) {
        TLog.u(TAG, " showRecordingEndToastForLauncher");
        final Context context = mApplicationContext.getApplicationContext();
        String str = context.getText(R.string.DREAM_GH_TPOP_SEE_RECORDED_VIDEO_IN_GAME_LAUNCHER).toString();
        mRecordingEndToast = new RecordingEndToast(context, str, 5000,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRecordingEndToast != null) {
                            mRecordingEndToast.destroy();
                            mRecordingEndToast = null;
                            switch (status) {
                                case 1:
                                case 3:
                                    callLauncherRecordedVideo();
                                    break;
                                case 2:
                                    showLauncherEnablePopup();
                                    break;
                                default:
                                    break;
                            }
                            ContextProviderUtil.getInstance(context).insertFeatureLog(context.getPackageName(),
                                    "GT08",
                                    null, 0L);
                            SAToolsUtil.sendEventToSA("401", "4043");
                        }
                    }
                });
    }

    /**
     * Applies one of the REC_BUTTON_* visual states to the child views. A value with no matching
     * case changes nothing.
     */
    public void recordStateCheckView(int state) {
        switch (state) {
            case REC_BUTTON_INIT_ANIMATION:
                recButtonInitAnimation();
                break;
            case REC_BUTTON_INIT_END_ANIMAITON:
                recButtonInitEndAnimation();
                break;
            case REC_BUTTON_RECORD_START_ANIMATION:
                recButtonRecordStartAnimation();
                break;
            case REC_BUTTON_RECORD_END_ANIMATION:
                recButtonRecordEndAnimation();
                break;
        }
    }

    /**
     * State after the recording ends: the camera frame is hidden, and the black overlay is made
     * fully opaque again because the start chain faded it to alpha 0.
     */
    private void recButtonRecordEndAnimation() {
        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecCameraBlackView.setAlpha(1.0f);
        mRecAnimBlackView.setVisibility(View.GONE);
    }

    /**
     * State while starting: the timer and red indicator show and the camera frame stays invisible
     * until the start chain shows it.
     */
    private void recButtonRecordStartAnimation() {
        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecordTimerView.setVisibility(View.VISIBLE);
        mRecCameraRedView.setVisibility(View.VISIBLE);
    }

    /**
     * Initial state set by initFirstAnimation: the camera frame, red indicator and animation
     * overlay are removed from layout.
     */
    private void recButtonInitEndAnimation() {
        mRecCameraView.setVisibility(View.GONE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecAnimBlackView.setVisibility(View.GONE);
    }

    private void recButtonInitAnimation() {
        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecCameraBlackView.setVisibility(View.GONE);
        mRecAnimBlackView.setVisibility(View.GONE);
        mProfileView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the camera frame, its animation container and the camera surface container to the
     * square size mRecordCameraInfo. The black view is given the same params object as the surface
     * container, so the two keep matching sizes. It runs before the start animation, which relies
     * on these sizes.
     */
    public void initCameraAnimationView() {
        TLog.u(TAG, "initCameraAnimationView()");
        FrameLayout.LayoutParams rec_camera_view_params = (FrameLayout.LayoutParams) mRecCameraView
                .getLayoutParams();
        FrameLayout.LayoutParams rec_camera_anim_view_params = (FrameLayout.LayoutParams) mRecCameraAnimView
                .getLayoutParams();
        FrameLayout.LayoutParams camera_view_params = (FrameLayout.LayoutParams) mCameraViewLayout
                .getLayoutParams();
        rec_camera_view_params.width = mRecordCameraInfo;
        rec_camera_view_params.height = mRecordCameraInfo;
        rec_camera_anim_view_params.width = mRecordCameraInfo;
        rec_camera_anim_view_params.height = mRecordCameraInfo;
        camera_view_params.width = mRecordCameraInfo;
        camera_view_params.height = mRecordCameraInfo;
        mRecCameraView.setLayoutParams(rec_camera_view_params);
        mRecCameraAnimView.setLayoutParams(rec_camera_anim_view_params);
        mCameraViewLayout.setLayoutParams(camera_view_params);
        mRecCameraBlackView.setLayoutParams(camera_view_params);
    }

    /**
     * For a start, touch is removed first so the button cannot be dragged during the chain. Then
     * the views are sized, the animation chain is queued, the recorder starts, the module is told,
     * and the timer starts.
     */
    public void startAnimation(final View view, int animationtype) {
        TLog.u(TAG, "startAnimation");
        switch (animationtype) {
            case ANIMATION_GAMECAST_RECORDING: {
                mRecordButton.setOnTouchListener(null);
                mRecordButton.setClickable(false);
                initCameraAnimationView();
                animationGameCastRecording(view);
                startRecord();
                if (mRecordingModule != null) {
                    mRecordingModule.onRecordingStart();
                }
                onTimerStart();
                break;
            }
            case ANIMATION_GAMECAST_RECORDING_END: {
                TLog.u(TAG, "ANIMATION_GAMECAST_RECORDING_END");
                animationGameCastRecordingEnd(view);
                break;
            }
            // The no-animation ending removes the camera view and hides the button. It then calls
            // destroyController directly, skipping the handler delays of the animated path.
            case ANIMATION_GAMECAST_RECORDING_END_NO_ANIM: {
                TLog.u(TAG, "ANIMATION_GAMECAST_RECORDING_END_NO_ANIM");
                animationGameCastRecordingEndNoAnim(view);
                destroyController();
                break;
            }
            default:
                break;
        }
    }

    private void animationGameCastRecordingEndNoAnim(View view) {
        TLog.u(TAG, "animationGameCastRecordingEndNoAnim");
        removeCameraView();
        if (mRecordButton != null) {
            mRecordButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks the button toward a 44 dp check mark and moves it up and to the right. With a 300 px
     * wide view and a 132 px check, scale = 0.44, trans1 = 150 - 66 = 84 and trans2 = 42, so the
     * view moves 84 px right and 42 px up over 350 ms.
     */
    private void animationGameCastRecordingEnd(View view) {
        TLog.u(TAG, "animationGameCastRecordingEnd");
        final int finalCheckSize = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        int targetWidth = view.getWidth();
        float scale = (float) finalCheckSize / targetWidth;
        float trans1 = view.getWidth() * 0.5f - finalCheckSize * 0.5f;
        float trans2 = trans1 * 0.5f;

        TLog.d(TAG, "Scale Animation  :" + finalCheckSize + " , " + view.getWidth() + " = " + scale);
        TLog.d(TAG, "Trans  :" + trans1 + " , " + trans2);

        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(350)
                .xBy(trans1).yBy(-trans2);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(finalCheckSize, finalCheckSize);
        params.gravity = Gravity.CENTER;

        // The arc view is built with 1000 and 750 as its two numeric arguments; its animation ends
        // the first stage of the ending.
        mArcAnimView = new EndArcAnimView(mApplicationContext, 1000, 500 + 250);
        mRecAnimBlackView.setLayoutParams(params);

        // The black overlay is offset by the same trans1/trans2 as the shrinking view so the arc
        // lines up with it, and it starts at scale 0.1 so it can grow in.
        mRecAnimBlackView.setX(mRecAnimBlackView.getX() + trans1);
        mRecAnimBlackView.setY(mRecAnimBlackView.getY() - trans2);
        mRecAnimBlackView.setScaleX(0.1f);
        mRecAnimBlackView.setScaleY(0.1f);

        mRecAnimBlackView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.addView(mArcAnimView, params);

        // Grows the overlay to full size over 750 ms. When it finishes, the timer, camera view and
        // profile icon are hidden, leaving only the arc and the check.
        mRecAnimBlackView
                .animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250 + 500)
                .setInterpolator(new PathInterpolator(0.33f, 0f, 0.2f, 1f))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mRecordTimerView.setVisibility(View.GONE);
                        removeCameraView();
                        mProfileView.setVisibility(View.INVISIBLE);
                    }
                });

        // When the arc finishes, the check mark is revealed by animating the clip drawable's level
        // over 430 ms. When that ends, RECORD_END is queued 710 ms later to begin shutdown.
        mArcAnimView.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The level is reset to 0 so the check is hidden before the reveal starts; the
                // animator's listeners are cleared before the new one is added.
                mCheckAnimDrawable.setLevel(0);
                mCheckAnimator = ObjectAnimator.ofInt(mCheckAnimDrawable, "level", 0, 0x2710);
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
                            mRecordingHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_END, 500 + 210);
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

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mArcAnimView.startAnim();
    }

    /**
     * Start animation chain. With profile source 2 the button is hidden and the top toast reports
     * stage 1 to onRecordingStartAnimEnd. Otherwise each step starts in the previous step's end
     * action: snap to 0.1, grow over 700 ms, snap the black overlay, fill in the camera or
     * profile, fade the overlay over 1000 ms, then restore touch and notify the module.
     * withEndAction runs only when a step ends normally, so a cancel from destroyController stops
     * the rest of the chain.
     */
    private void animationGameCastRecording(final View view) {
        if (mProfileSource == 2) {
            mRecordButton.setVisibility(View.GONE);
            if (mRecordingModule != null) {
                RecordingTopToast.getInstance(mApplicationContext).showRecordStartAnim(new RecordingTopToast.RecordingTopToastListener() {
                    @Override
                    public boolean onAnimChanged(int state) {
                        if (state == 1) {
                            mRecordingModule.onRecordingStartAnimEnd();
                        }
                        return false;
                    }
                });
            }
            return;
        }
        // The view starts at scale 0.1, and the hidden black overlay at 0.1 too, so each can grow
        // into place.
        view.setScaleX(0.1f);
        view.setScaleY(0.1f);

        mRecCameraBlackView.setScaleX(0.1f);
        mRecCameraBlackView.setScaleY(0.1f);
        mRecCameraBlackView.setVisibility(View.GONE);

        mRecCameraView.setScaleX(1f);
        mRecCameraView.setScaleY(1f);
        // Each animator is added to the list before it is configured so destroyController can
        // cancel whichever step is running.
        ViewPropertyAnimator vpa = view.animate();
        vpAnimatorList.add(vpa);
        vpa.scaleX(0.1f)
                .scaleY(0.1f)
                .setDuration(1)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        ViewPropertyAnimator vpa = view.animate();
                        vpAnimatorList.add(vpa);

                        vpa.scaleX(1f)
                                .scaleY(1f)
                                .setDuration(700)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRecCameraBlackView.setVisibility(View.GONE);
                                        mRecAnimBlackView.setVisibility(View.GONE);

                                        ViewPropertyAnimator vpa = mRecCameraBlackView.animate();
                                        vpAnimatorList.add(vpa);
                                        vpa.scaleX(0.1f)
                                                .scaleY(0.1f)
                                                .setDuration(1)
                                                .withEndAction(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mRecCameraBlackView.setScaleX(1f);
                                                        mRecCameraBlackView.setScaleY(1f);
                                                        mRecCameraBlackView.setVisibility(View.VISIBLE);

                                                        ViewPropertyAnimator vpa = mRecCameraBlackView
                                                                .animate();
                                                        vpAnimatorList.add(vpa);

                                                        vpa.scaleX(1f)
                                                                .scaleY(1f)
                                                                .setDuration(1)
                                                                .setInterpolator(
                                                                        new DecelerateInterpolator())
                                                                .withStartAction(new Runnable() {
                                                                    // The start action runs as soon as the 1 ms
                                                                    // black-overlay step begins. It queues the RECORDING
                                                                    // state message and then fills the frame with a
                                                                    // camera preview or the profile image.
                                                                    @Override
                                                                    public void run() {
                                                                        if (mRecordingHandler != null) {
                                                                            mRecordingHandler
                                                                                    .sendEmptyMessageDelayed(
                                                                                            HANDLER_GAMECAST_RECORDING,
                                                                                            0);
                                                                        }

                                                                        if (mProfileSource == 0) {
                                                                            // camera
                                                                            mCameraTextureView = new CircleCameraTextureView(mApplicationContext);
                                                                            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                                                                    WindowManager.LayoutParams.MATCH_PARENT,
                                                                                    WindowManager.LayoutParams.MATCH_PARENT,
                                                                                    17);
                                                                            // The camera texture view fills the camera
                                                                            // container; removeCameraView takes it out when the
                                                                            // recording ends.
                                                                            mCameraViewLayout.addView(
                                                                                    mCameraTextureView,
                                                                                    params);
                                                                        } else if (mProfileSource == 1) {
                                                                            // profile image
                                                                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecordTimerLayout
                                                                                    .getLayoutParams();
                                                                            params.gravity = Gravity.BOTTOM
                                                                                    | Gravity.CENTER_HORIZONTAL;
                                                                            params.bottomMargin = CommonUiUtil
                                                                                    .getDpToPix(
                                                                                            mApplicationContext,
                                                                                            7);
                                                                            mRecordTimerLayout
                                                                                    .setLayoutParams(params);

                                                                            Drawable localDrawable = null;

                                                                            // The stored profile image is used only when it is
                                                                            // enabled and loads from its path. A failed load
                                                                            // clears both settings and falls back to the default
                                                                            // drawable, so the missing file is not tried again.
                                                                            // A successful load is wrapped as a rounded image.
                                                                            if (SettingData
                                                                                    .getUserProfileImageEnable(mApplicationContext)) {
                                                                                localDrawable = Drawable
                                                                                        .createFromPath(SettingData
                                                                                                .getUserProfileImage(mApplicationContext));

                                                                                if (localDrawable == null) {
                                                                                    TLog.e(TAG,
                                                                                            "localDrawable is null - reset recordingProfileImage");
                                                                                    SettingData
                                                                                            .setUserProfileImage(
                                                                                                    mApplicationContext,
                                                                                                    null);
                                                                                    SettingData
                                                                                            .setUserProfileImageEnable(
                                                                                                    mApplicationContext,
                                                                                                    false);
                                                                                    localDrawable = mApplicationContext
                                                                                            .getResources()
                                                                                            .getDrawable(
                                                                                                            R.drawable.dalrovel_recording_default_59x59,
                                                                                                            null);
                                                                                } else {
                                                                                    localDrawable = new RoundedImageDrawable(
                                                                                            mApplicationContext
                                                                                                    .getResources(),
                                                                                            (BitmapDrawable) localDrawable);
                                                                                }
                                                                            } else {
                                                                                localDrawable = mApplicationContext
                                                                                        .getResources()
                                                                                        .getDrawable(
                                                                                                R.drawable.dalrovel_recording_default_59x59,
                                                                                                null);
                                                                            }
                                                                            mProfileView
                                                                                    .setImageDrawable(localDrawable);
                                                                        }
                                                                        mRecCameraView
                                                                                .setVisibility(View.VISIBLE);
                                                                        mRecordTimerView
                                                                                .setVisibility(View.VISIBLE);
                                                                    }
                                                                })
                                                                .withEndAction(new Runnable() {
                                                                    // After the 1 ms step, the red indicator is hidden
                                                                    // and the profile icon is shown except for the
                                                                    // camera source. The black overlay then fades to
                                                                    // alpha 0 over mAnimationDuration.
                                                                    @Override
                                                                    public void run() {
                                                                        mRecCameraRedView
                                                                                .setVisibility(View.GONE);
                                                                        if (mProfileSource == 0) {
                                                                            mProfileView.setVisibility(View.INVISIBLE);
                                                                        } else {
                                                                            mProfileView.setVisibility(View.VISIBLE);
                                                                        }
                                                                        ViewPropertyAnimator vpa = mRecCameraBlackView
                                                                                .animate();
                                                                        vpAnimatorList.add(vpa);
                                                                        vpa.alpha(0f)
                                                                                .setDuration(
                                                                                        mAnimationDuration)
                                                                                .withEndAction(
                                                                                        new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                mRecCameraRedView
                                                                                                        .setVisibility(View.GONE);
                                                                                                mRecCameraBlackView
                                                                                                        .setVisibility(View.GONE);
                                                                                                // Final step: dragging works again, and the module
                                                                                                // hears that the start animation has ended.
                                                                                                mRecordButton
                                                                                                        .setOnTouchListener(RecordingController.this);
                                                                                                mRecordButton
                                                                                                        .setClickable(true);
                                                                                                if (mRecordingModule != null) {
                                                                                                    mRecordingModule.onRecordingStartAnimEnd();
                                                                                                }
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

    /**
     * Detaches and drops the live camera preview when one exists and the profile source is not 1;
     * nothing happens when there is no preview.
     */
    private void removeCameraView() {
        if (mProfileSource != 1
                && mCameraTextureView != null) {
            mCameraViewLayout.removeView(mCameraTextureView);
            mCameraTextureView = null;
        }
    }

    /**
     * Fling: animates the window position from start to end over 1000 ms with deceleration and
     * saves the position when the animation ends. Any fling already running is cancelled first so
     * two animators never move the same window.
     */
    public void startBallAnimation(PointF startPoint, PointF endPoint) {
        if (mBallAnimator != null) {
            mBallAnimator.cancel();
        }

        mBallAnimator = new ValueAnimator();
        mBallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // width and height keep the largest size seen so far, so a frame that reports 0 during
            // layout does not weaken the edge clamp.
            int width = 0;
            int height = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecordButtonParams.x = (int) animation.getAnimatedValue("x");
                mRecordButtonParams.y = (int) animation.getAnimatedValue("y");

                View v = mRecCameraView;
                width = width < v.getWidth() ? v.getWidth() : width;
                height = height < v.getHeight() ? v.getHeight() : height;
                // Clamps so the button's centre stays at least half its size from the edge; x /
                // |x| is ±1. With a display width of 1080 and a width of 150, an x of 600 exceeds
                // 465 and becomes 540 - 75 = 465, and -600 becomes -465.
                if (Math.abs(mRecordButtonParams.x) > mDisplayWidth / 2 - width / 2) {
                    mRecordButtonParams.x = mRecordButtonParams.x
                            / Math.abs(mRecordButtonParams.x) * mDisplayWidth / 2;
                    mRecordButtonParams.x -= mRecordButtonParams.x
                            / Math.abs(mRecordButtonParams.x) * width / 2;
                }
                if (Math.abs(mRecordButtonParams.y) > mDisplayHeight / 2 - height / 2) {
                    mRecordButtonParams.y = mRecordButtonParams.y
                            / Math.abs(mRecordButtonParams.y) * mDisplayHeight / 2;
                    mRecordButtonParams.y -= mRecordButtonParams.y
                            / Math.abs(mRecordButtonParams.y) * height / 2;
                }

                if (mRecordButton != null) {
                    FloatingWindowHelper.getInstance(mApplicationContext).updateViewLayout(mRecordButton,
                            mRecordButtonParams);
                    mRecordButton.invalidate();
                }
            }
        });
        mBallAnimator.setInterpolator(new DecelerateInterpolator());
        mBallAnimator.setDuration(mAnimationDuration);
        mBallAnimator.setValues(PropertyValuesHolder.ofInt("x", (int) startPoint.x, (int) endPoint.x),
                PropertyValuesHolder.ofInt("y", (int) startPoint.y, (int) endPoint.y));
        // ValueAnimator calls onAnimationEnd after a cancel as well, so a fling interrupted by a
        // new touch still saves the position reached.
        mBallAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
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

    /**
     * Returns the 0/1/2 lifecycle state described at mControllerCreated.
     */
    public int getCreateStatus() {
        return mControllerCreated;
    }

    public synchronized boolean isRecording() {
        return isRecording;
    }

    public synchronized void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    /**
     * Passes the new output device type to the audio manager; the log shows the old and new
     * values. mAudioManger is not null-checked here, so this must follow createController.
     */
    public void setConnectedAudioOutputDevice(int deviceType) {
        TLog.d(TAG, "SEM_STREAM_DEVICES_CHANGED_ACTION currentDeviceType = " + deviceType
                + " , before deviceType :" + mAudioManger.getCurrentAudioOutputDevice());
        mAudioManger.setCurrentAudioOutputDevice(deviceType);
    }

    /**
     * The contexts, move count, profile source and audio source are set before the guard, so a
     * repeated call overwrites them even when it returns early. Next come the scaled size, display
     * size, inflated views, restored or default position and window setup.
     * startRecordingController then runs its prechecks.
     */
    public void createController(DalroVelService context, AltaNor.AppInfo appInfo) {
        TLog.u(TAG, "createController");
        mApplicationContext = context.getApplicationContext();
        mThemeContext = new ContextThemeWrapper(mApplicationContext, R.style.AppTheme);

        mFloatingMoveCnt = 0;

        mProfileSource = SettingData.getProfileSource(mApplicationContext);
        TLog.u(TAG, "profileSource:" + mProfileSource);
        mAudioSource = SettingData.getAudioSource(mApplicationContext);

        // Rejects a second create while creating or created; only destroyController returns the
        // state to 0.
        if (mControllerCreated != 0) {
            TLog.e(TAG, "mControllerCreated or Creating already");
            return;
        }
        mControllerCreated = 1; // DALROVEL_RECORDING_CONTROLLER_STATE_CREATING;
        // The finish guard and error flag are cleared so this session's first finishRecord and
        // destroy behave normally.
        setFinishRecordEntered(false);
        mFinishWithErrorNoAnim = false;
        TLog.u(TAG, "createController current status : DALROVEL_RECORDING_CONTROLLER_STATE_CREATING");

        mRecButtonSize = SettingData.getUserProfileSize(mApplicationContext);
        TLog.u(TAG, "mRecButtonSize :" + mRecButtonSize);
        mRecordCameraDefault = mApplicationContext.getResources().getDimensionPixelSize(
                R.dimen.recording_profile_default_size);
        mRecordCameraInfo = Math.round(mRecordCameraDefault * mRecButtonSize / 100);

        calculateDisplaySize(mApplicationContext);
        TLog.u(TAG, "W = " + mDisplayWidth + " H = " + mDisplayHeight);

        mRecordAppInfo = appInfo;

        LayoutInflater inflater = (LayoutInflater) mApplicationContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mAudioManger = new RecordingControllerAudioManager(mApplicationContext);
        mRecordButton = (RelativeLayout) inflater.inflate(R.layout.view_rec_start_item_floating, null);
        mRecordButtonParams = null;
        mRecordButtonParams = new WindowLayoutParams.Builder()
                .defaultFlag()
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        mRecordButtonParams.setTitle("GTP");

        // A saved ratio for this package takes priority; with none, or with an unreadable one, the
        // button goes to the default corner.
        if(!restoreRecButtonPosition()) {
            initRecButtonPosition(mApplicationContext);
        }

        // Shows the record label as the hover popup when the platform provides one for the button.
        ViewSem.semSetHoverPopupType(mRecordButton, 1);
        if (ViewSem.semGetHoverPopup(mRecordButton, true) != null) {
            ViewSem.semGetHoverPopup(mRecordButton, true).setContent(mApplicationContext.getResources().getString(R.string.DREAM_GH_BODY_RECORD));
        }

        mRecCameraView = (ViewGroup) mRecordButton.findViewById(R.id.rec_camera_view);
        if (mRecCameraView != null) {
            mRecCameraView.getViewTreeObserver().addOnGlobalLayoutListener(mRecCameraViewOnGlobalLayoutListener);
        }
        mCameraViewLayout = (ViewGroup) mRecordButton.findViewById(R.id.rec_camera_surface_view);
        mRecordTimerView = (RecordTimerView) mRecordButton.findViewById(R.id.rec_camera_sub_count);
        mRecCameraAnimView = (ViewGroup) mRecordButton.findViewById(R.id.rec_camera_anim_view);
        mRecCameraRedView = (ImageView) mRecordButton.findViewById(R.id.rec_camera_red);
        mRecCameraBlackView = (ImageView) mRecordButton.findViewById(R.id.rec_camera_black);
        mRecordTimerLayout = (LinearLayout) mRecordButton.findViewById(R.id.rec_camera_sub_layout);
        mProfileView = (CommonRoundIcon) mRecordButton.findViewById(R.id.rec_camera_voice);
        mRecAnimBlackView = (ViewGroup) mRecordButton.findViewById(R.id.rec_record_anim_black);
        mSavedCheckView = (ViewGroup) mRecordButton.findViewById(R.id.rec_record_save_check);

        // The saved-check container's background becomes a clip drawable tinted orange through
        // MULTIPLY; its level is what mCheckAnimator animates.
        mSavedCheckView.setBackgroundResource(R.drawable.clip_drawable_check);
        mCheckAnimDrawable = ((ClipDrawable) mSavedCheckView.getBackground());
        mCheckAnimDrawable.setColorFilter(Color.rgb(0xFF, 0x4E, 0x00), PorterDuff.Mode.MULTIPLY);

        mRecordButton.setClickable(true);
        mRecordButton.setOnTouchListener(this);
        // The button stays invisible until runRecordingController confirms that the prechecks
        // passed.
        mRecordButton.setVisibility(View.INVISIBLE);

        // With profile source 2 there is no button window or helper window; recording still
        // proceeds through startRecordingController.
        if (mProfileSource != 2) {
            FloatingWindowHelper.getInstance(mApplicationContext).addView(
                    mRecordButton, mRecordButtonParams, "mRecordButton", true);
            createHelperHeightWnd(mApplicationContext);
            initFirstAnimation();

            TLog.u(TAG, "button position createdController " + "pos x=" + mRecordButtonParams.x + ", y=" + mRecordButtonParams.y + ", ratio(" + mRecButtonPositionRatio.x + ", "
                    +mRecButtonPositionRatio.y + ")");
        }
        // The state becomes 2 only if it is still 1. A failed precheck calls destroyController,
        // which resets it to 0, and then no upgrade happens. The camera check may finish later, so
        // the state can reach 2 before recording actually starts.
        startRecordingController();
        if (mControllerCreated == 1) {
            mControllerCreated = 2; // DALROVEL_RECORDING_CONTROLLER_STATE_CREATED;
            TLog.u(TAG, "createController current status : DALROVEL_RECORDING_CONTROLLER_STATE_CREATED");
        }
    }

    private void initFirstAnimation() {
        recordStateCheckView(REC_BUTTON_INIT_END_ANIMAITON);
    }

    /**
     * Recorder result. nCmd 0 means a file was produced: its error picks a toast, and the file is
     * media-scanned unless storage ran out before 1000 ms, in which case it is deleted. nCmd 1
     * means recording failed: there is no scan, and a too-short file is deleted. Other nCmd values
     * do nothing. Each code reaches the main thread through sendExceptionMsg.
     */
    private RecordingModuleMgrWrapper.AsyncListener mAsyncAfterFilter = new RecordingModuleMgrWrapper.AsyncListener() {
        @Override
        public void onTaskFinished(int nCmd, int error, ICallback.GCMetadata metadata) {
            TLog.u(TAG, "Record finish...cmd : " + nCmd + " error : " + error);
            int exception = -1;
            if (nCmd == 0) {
                long recordingTime = metadata.recordingTime;
                TLog.u(TAG, "onTaskFinished CMD_RECORD_SUCCESS : recording Time = " + recordingTime);
                if (error == GameRecorderError.NOT_ENOUGHT_STORAGE) {
                    exception = HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE;
                    sendExceptionMsg(exception);
                    // Not enough storage space.
                    if (recordingTime < 1000) {
                        exception = HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME;
                        sendExceptionMsg(exception);
                        FileSystemUtil.deleteFile(metadata.dstFileName);
                        return;
                    }
                } else if (error == GameRecorderError.TIME_LIMIT_REACHED) {
                    exception = HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED;
                    sendExceptionMsg(exception);
                } else if (error == GameRecorderError.STORAGE_LIMIT_REACHED) {
                    exception = HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED;
                    sendExceptionMsg(exception);
                } else if (error == GameRecorderError.BUFFER_SIZE_OVER) {
                    exception = HANDLER_DALROVEL_RECORD_BUFFER_SIZE_OVER;
                    sendExceptionMsg(exception);
                } else {
                    TLog.u("RECORD_SUCCESS and RECORD_ELSE_TERMINATION");
                    // Any other result on success is checked against the module's record of the
                    // user leaving the recorded screen, which only adds a toast.
                    if (mRecordingModule.isScreenWasLeftException()) {
                        exception = HANDLER_DALROVEL_RECORD_STOPPED_DUE_TO_LEAVING_APP;
                        sendExceptionMsg(exception);
                    }
                }
                startMediaScan(metadata.dstFileName);
            } else if (nCmd == 1) {
                if (error == GameRecorderError.MIC_INVALID_OPERATION) {
                    exception = HANDLER_GAMECAST_MIC_INVALID_OPERATION;
                    sendExceptionMsg(exception);
                } else if (error == GameRecorderError.NOT_ENOUGHT_TIME) {
                    exception = HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME;
                    sendExceptionMsg(exception);
                    FileSystemUtil.deleteFile(metadata.dstFileName);
                } else if (error == GameRecorderError.STAGEFRIGHT_INVALID_OPERATION) {
                    exception = HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION;
                    sendExceptionMsg(exception);
                } else if (error == GameRecorderError.BUFFER_SIZE_OVER) {
                    exception = HANDLER_DALROVEL_RECORD_BUFFER_SIZE_OVER;
                    sendExceptionMsg(exception);
                } else {
                    exception = HANDLER_GAMECAST_RECORD_FAIL;
                    sendExceptionMsg(exception);
                }
            }
        }
    };

    /**
     * Handles drag and fling for the floating button and returns true for every event, so the
     * button consumes the whole gesture. Positions are window coordinates taken from
     * mRecordButtonParams, not from the touch point.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getRawX();
                float y = event.getRawY();

                mTouchPosition = new PointF(x, y);

                // A new touch stops any fling in progress; its end listener still saves the
                // position it reached.
                if (mBallAnimator != null) {
                    mBallAnimator.cancel();
                }
                // The tracker is created once and cleared on later touches. The starting window
                // position is added first, so a tap with no movement yields a zero velocity.
                if (mPointTracker == null) {
                    // init PointQueue
                    mPointTracker = new PointQueue(mQueueSize);
                } else {
                    // reset PointQueue
                    mPointTracker.clear();
                }
                // add list as first position
                mPointTracker.offer(new PointF((float) mRecordButtonParams.x,
                        (float) mRecordButtonParams.y));

                mViewX = mRecordButtonParams.x;
                mViewY = mRecordButtonParams.y;
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Drag distance between the down and up window positions, converted to dp; for
                // example a move of 30 px by 40 px is 50 px, which is about 17 dp at 3x density
                // and counts as a move.
                int tempTouchX = Math.abs(mRecordButtonParams.x - mViewX);
                int tempTouchY = Math.abs(mRecordButtonParams.y - mViewY);
                int tempTouchLength = (int) Math.sqrt((tempTouchX * tempTouchX) + (tempTouchY * tempTouchY));
                long touchTotalLength = CommonUiUtil.getPxToDp(mApplicationContext, tempTouchLength);
                if (touchTotalLength > 5) {
                    mFloatingMoveCnt++;
                    TLog.i(TAG, "mFloatingMoveCnt : " + mFloatingMoveCnt);
                }

                // The fling target is the last position plus 5 times the velocity. With tracked x
                // values 100, 110 and 130, the velocity is 30 and the target is 130 + 150 = 280;
                // the edge clamp in startBallAnimation keeps it on screen.
                if (mPointTracker != null) {
                    PointF vel = mPointTracker.compute();
                    if (vel != null) {
                        mCurrentVelocity = vel;
                        PointF endPos = new PointF(
                                mPointTracker.getLast().x
                                        + 5.0f * mCurrentVelocity.x,
                                mPointTracker.getLast().y
                                        + 5.0f * mCurrentVelocity.y);

                        startBallAnimation(mPointTracker.getLast(), endPos);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Moves without a preceding down are ignored. Each step adds the raw movement
                // since the last event to the window position, records that position for the
                // velocity, and rebases the touch point.
                if (mTouchPosition != null) {
                    int dx = (int) (event.getRawX() - mTouchPosition.x);
                    int dy = (int) (event.getRawY() - mTouchPosition.y);
                    // update WindowManager
                    mRecordButtonParams.x += dx;
                    mRecordButtonParams.y += dy;

                    mPointTracker.offer(new PointF((float) mRecordButtonParams.x,
                            (float) mRecordButtonParams.y));
                    mTouchPosition.set(event.getRawX(), event.getRawY());


                    if (mRecordButton != null) {
                        FloatingWindowHelper.getInstance(mApplicationContext).updateViewLayout(mRecordButton,
                                mRecordButtonParams);
                    }
                }
            }
            break;
        }
        return result;
    }

    /**
     * Queues RECORD_EXIT after the given delay; the handler then runs the exit animation and
     * destroys the controller.
     */
    private void shutdownController(int delay) {
        if (mRecordingHandler != null) {
            mRecordingHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_EXIT, delay);
        }
    }

    /**
     * Runs the prechecks in order: already recording, battery, free storage, microphone when audio
     * is on, phone call, audio manager, and camera for source 0. Any failure shows a toast and
     * calls recordingBlockedByPrecheck, which destroys the controller. Only when all pass does
     * runRecordingController show the button and start recording.
     */
    public void startRecordingController() {
        TLog.u(TAG, "startRecordingController");
        if(isRecording()) {
            return;
        }

        TLog.d(TAG, "[check] conditions before start recording");

        TLog.u(TAG, "[check] battery");

        // Registering a null receiver returns the current sticky battery intent. A missing level
        // extra gives -1, which falls under the limit and blocks recording.
        int currentBatteryLevel = mApplicationContext.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED), "permission.ALLOW_BROADCAST", null)
                .getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        if (currentBatteryLevel <= TARGET_BATTERY_PERCENTAGE) {
            AltaNorUtil
                    .toast(mThemeContext, R.string.DREAM_GH_TPOP_CANT_RECORD_LOW_BATTERY);
            TLog.e(TAG, "isExceptionCheckPreRecord Cancel : Low battery");
            recordingBlockedByPrecheck();
            return;
        }

        TLog.u(TAG, "[check] device memory");
        // More than 210 MB of external storage must be free; exactly 210 blocks recording.
        boolean isFreeSpaceAvailable = (FileSystemUtil.getExternalStorageAvailableSpaceMB() > 210L) ? true
                : false;
        if (!isFreeSpaceAvailable) {
            AltaNorUtil.toast(mThemeContext, R.string.MIDS_GH_TPOP_NOT_ENOUGH_DEVICE_MEMORY_TO_RECORD);
            TLog.e(TAG, "isExceptionCheckPreRecord Cancel : Not enough memory");
            recordingBlockedByPrecheck();
            return;
        }

        TLog.u(TAG, "[check] Mic");
        if (mAudioSource != 0) {
            int error = GameRecorderUtil.getInstance().checkMicAvailable(mApplicationContext);
            if (error == GameRecorderError.MIC_INVALID_OPERATION) {
                AltaNorUtil.toast(mThemeContext,
                        R.string.DREAM_GH_TPOP_CANT_RECORD_MICROPHONE_IN_USE);
                TLog.e(TAG, "isExceptionCheckPreRecord Cancel : Microphone in use");
                recordingBlockedByPrecheck();
                return;
            }
        }

        TLog.u(TAG, "[check] phone calling status");
        if (CommonUtil.isPhoneCalling(mApplicationContext)) {
            AltaNorUtil.toast(mThemeContext,
                    R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_DURING_CALLS);
            TLog.e(TAG, "isExceptionCheckPreRecord Cancel : Phone Calling");
            recordingBlockedByPrecheck();
            return;
        }

        TLog.u(TAG, "[check] audio output status");
        if (!initVolumeVariable()) {
            AltaNorUtil.toast(mThemeContext,
                    R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED);
            TLog.e(TAG, "runRecordingController Cancel : initVolumeVariable FAIL");
            recordingBlockedByPrecheck();
            return;
        }

        if (mProfileSource == 0) {
            TLog.u(TAG, "[check] Camera");
            // The camera check answers on a Handler created on the calling thread. what 0
            // continues to runRecordingController, and any other value blocks with the
            // camera-in-use toast.
            CameraUtil.getInstance(mThemeContext).checkCameraState(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            runRecordingController();
                            break;
                        default: {
                            TLog.e(TAG, "isExceptionCheckPreRecord : Camera FAIL - " + msg.what);
                            AltaNorUtil.toast(mThemeContext,
                                    R.string.DREAM_GH_TPOP_CANT_RECORD_CAMERA_IN_USE);
                            recordingBlockedByPrecheck();
                        }
                        break;
                    }
                    TLog.d(TAG, "checkCameraState msg :" + msg.what);
                }
            });
        } else {
            runRecordingController();
        }
    }

    /**
     * A precheck failure marks the error flag first, so the destroy reports
     * onDestroyEndWithException instead of a normal end.
     */
    private void recordingBlockedByPrecheck() {
        mFinishWithErrorNoAnim = true;
        destroyController();
    }

    /**
     * Makes the button visible, shows the current media volume and applies the start state.
     * startAnimation then starts the recorder, so without a red indicator view no recording
     * begins.
     */
    private void runRecordingController() {
        mRecordButton.setVisibility(View.VISIBLE);

        int volume = AudioUtil.getCurrentMusicVolume(mThemeContext); // check
        // change
        // volume
        showVolumeToast(volume);

        recordStateCheckView(REC_BUTTON_RECORD_START_ANIMATION);
        if (mRecCameraRedView != null) {
            startAnimation(mRecCameraRedView, ANIMATION_GAMECAST_RECORDING);
        }
    }

    public void stopRecordingController() {
        TLog.u(TAG, "stopRecordingController");
        finishRecord();
    }

    /**
     * Succeeds whenever the audio manager exists, after re-initialising it; it does not inspect
     * the result of init.
     */
    private boolean initVolumeVariable() {
        boolean returnValue = false;
        if (mAudioManger != null) {
            mAudioManger.init();
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Re-reads the audio output, shows the volume toast, and reports true when AudioUtil considers
     * the current output device plugged in; otherwise it returns false.
     */
    public boolean resetCurrentAudioOut() {
        boolean resumeRecording = false;

        if (initVolumeVariable() && mAudioManger != null) {
            int volume = AudioUtil.getCurrentMusicVolume(mThemeContext);
            showVolumeToast(volume);
            if (AudioUtil.checkCurrentAudioDevicePlugged(mAudioManger.getCurrentAudioOutputDevice())) {
                resumeRecording = true;
            }
        }

        return resumeRecording;
    }

    public void showVolumeToast(int newValue) {
        if (mAudioManger != null) {
            mAudioManger.showVolumeToast(newValue);
        }
    }

    /**
     * Posts to the main Looper so toasts and finishRecord run on the main thread no matter which
     * thread the recorder callback used. A fresh Handler is created for each message.
     */
    private void sendExceptionMsg(final int arg1) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showRecordingExceptionalToast(arg1);
            }
        });
    }

    /**
     * The recording flag is set before the wrapper call, so a repeated start in the same session
     * is ignored. The recorder receives the app identity, the audio source and whether an output
     * device is plugged; results arrive on mAsyncAfterFilter.
     */
    public void startRecord() {
        if(!isRecording()) {
            setRecording(true);
            RecordingModuleMgrWrapper.getInstance(mApplicationContext).startRecord(
                    mRecordAppInfo.appName,
                    mRecordAppInfo.packageName,
                    mRecordAppInfo.uid,
                    mAudioSource,
                    AudioUtil.checkCurrentAudioDevicePlugged(mAudioManger.getCurrentAudioOutputDevice()),
                    mAsyncAfterFilter);
            TLog.u(TAG, "startRecord");
        }
    }

    public synchronized boolean isFinishRecordEntered() {
        return isFinishRecordEntered;
    }

    public synchronized void setFinishRecordEntered(boolean isFinishRecordEntered) {
        TLog.u(TAG, "setFinishRecordEntered : " + isFinishRecordEntered);
        this.isFinishRecordEntered = isFinishRecordEntered;
    }

    /**
     * Defaults to the animated ending unless the profile source is 2, which has no button to
     * animate.
     */
    public void finishRecord() {
        finishRecord(mProfileSource != 2);
    }

    /**
     * Runs at most once per session: the guard is set even when nothing is recording, and only
     * destroyController or the start of the next session clears it. bWithAnimation picks the
     * check-mark ending or the immediate
     * teardown.
     */
    public void finishRecord(boolean bWithAnimation) {
        if(!isFinishRecordEntered()) {
            TLog.u(TAG, "finishRecord : " + bWithAnimation);
            setFinishRecordEntered(true);
            // The elapsed time is read from the timer before it is reset. The recorder is stopped
            // before the module is given that time and the drag count. The ending animation runs
            // last because it may destroy the controller at once.
            if (isRecording()) {
                long recordedTime = 0L;
                if (mRecordTimerView != null) {
                    recordedTime = mRecordTimerView.getmUpdatedTime();
                    onTimerEnd();
                }
                RecordingModuleMgrWrapper.getInstance(mApplicationContext).stopRecord();

                if (mRecordingModule != null) {
                    mRecordingModule.onRecordingStop(recordedTime, mFloatingMoveCnt);
                }

                if (mRecCameraView != null) {
                    startAnimation(mRecCameraView, bWithAnimation ? ANIMATION_GAMECAST_RECORDING_END : ANIMATION_GAMECAST_RECORDING_END_NO_ANIM);
                }
            }
        }
    }

    /**
     * Both timer calls use mRecordTimerView directly and need createController to have run.
     */
    public void onTimerStart() {
        mRecordTimerView.startTimer();
    }

    public void onTimerEnd() {
        mRecordTimerView.resetTimer();
    }

    /**
     * Tears the session down; calls are ignored while the state is 0. Cancelling the view
     * animators stops the start chain, since its end actions do not run after a cancel.
     * finishRecord(false) may call startAnimation and re-enter here; the lock is reentrant and the
     * state is already 0, so the inner call returns at once. The finish guard is cleared after the
     * try so the next session can finish even if teardown threw.
     */
    public synchronized void destroyController() {
        TLog.u(TAG, "destroyController");
        if (mControllerCreated == 0) {
            TLog.e(TAG, "destroyController ignored");
            return;
        }
        mControllerCreated = 0; // DALROVEL_RECORDING_CONTROLLER_STATE_INIT;
        TLog.u(TAG, "createController current status : DALROVEL_RECORDING_CONTROLLER_STATE_INIT");
        try {
            for (ViewPropertyAnimator vpa : vpAnimatorList) {
                vpa.cancel();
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

            finishRecord(false);
            // Removing all handler messages drops any queued RECORD_END or RECORD_EXIT before the
            // button window is removed.
            if (mRecordButton != null || mRecordingHandler != null) {
                mRecordingHandler.removeCallbacksAndMessages(null);
                FloatingWindowHelper.getInstance(mApplicationContext).removeView(mRecordButton);
                mRecordButton = null;
            }

            // The layout listener is unregistered before the helper window is removed so it cannot
            // update mDisplayHeight afterwards.
            if (mHeightHelperWnd != null) {
                ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
                vto.removeOnGlobalLayoutListener(mGlobalListener);
                FloatingWindowHelper.getInstance(mApplicationContext).removeView(mHeightHelperWnd);
            }

            if (mProfileSource == 0) {
                CameraUtil.getInstance(mThemeContext).removeCameraAvailablityCallback();
            }
            setRecording(false);

            if (mRecordingModule != null) {
                // The error flag chooses between the two module callbacks and is reset after use.
                if (mFinishWithErrorNoAnim) {
                    TLog.e(TAG, "destroyController : mFinishWithErrorNoAnim");
                    mRecordingModule.onDestroyEndWithException();
                    mFinishWithErrorNoAnim = false;
                } else {
                    mRecordingModule.onDestroyEnd();
                }
            }
        } catch (NullPointerException e) {
            TLog.e(TAG, e);
        } catch (IllegalArgumentException e) {
            TLog.e(TAG, e);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        setFinishRecordEntered(false);
    }

    /**
     * Default position: 45 dp in from the left edge and 45 dp up from the bottom edge, measured
     * from the centre. It is converted to a ratio and back so the stored ratio and the window
     * agree. On a 1080 px wide screen at 3x density, x = -540 + 135 = -405, giving a ratio of -405
     * / 948 and a position of -405 again.
     */
    public void initRecButtonPosition(Context context) {
        int init_x = -(int) (mDisplayWidth / 2 ) + CommonUiUtil.getDpToPix(context, 45);
        int init_y = (int) (mDisplayHeight / 2 ) - CommonUiUtil.getDpToPix(context, 45);

        mRecButtonPositionRatio = getRecButtonPositionToRatio(init_x, init_y);

        Point p = getRecButtonRatioToPosition();
        mRecordButtonParams.x = p.x;
        mRecordButtonParams.y = p.y;
    }

    /**
     * Turns the current window position into a ratio. Unless one save is being skipped, the ratio
     * pair is inserted at indexes 0 and 1, saved under the package name, and the list is cleared.
     * Exceptions are logged and the position is then not saved.
     */
    public void storeRecButtonPosition() {
        TLog.u(TAG, "storeRecButtonPosition");

        try {
            mRecButtonPositionRatio = getRecButtonPositionToRatio(mRecordButtonParams.x, mRecordButtonParams.y);
            if(mPositionData != null && !mIgnoreStoreRecPosition) {
                mPositionData.add(REC_BUTTON_X, String.valueOf(mRecButtonPositionRatio.x));
                mPositionData.add(REC_BUTTON_Y, String.valueOf(mRecButtonPositionRatio.y));
                CommonUtil.setStringArrayPref(mApplicationContext, mRecordAppInfo.packageName, mPositionData);
                mPositionData.clear();
            }
            if(mIgnoreStoreRecPosition) {
                mIgnoreStoreRecPosition = false;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Loads this package's ratio pair and clamps each value to ±0.5 so the button comes back fully
     * on screen; stored 0.7 and -0.2 become 0.5 and -0.2. It returns false when nothing is stored
     * or a value fails to parse, and createController then uses the default position.
     */
    private boolean restoreRecButtonPosition() {
        TLog.u(TAG, "restoreRecButtonPosition");

        boolean bRestored = true;

        try {
            mPositionData = new ArrayList<String>();
            mPositionData = CommonUtil.getStringArrayPref(mApplicationContext, mRecordAppInfo.packageName);
            if(!mPositionData.isEmpty()) {
                float ratio_x = Float.parseFloat(mPositionData.get(REC_BUTTON_X));
                float ratio_y = Float.parseFloat(mPositionData.get(REC_BUTTON_Y));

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
                TLog.u(TAG, "button position restored pos x=" + mRecordButtonParams.x + ", y=" + mRecordButtonParams.y + ", ratio(" + mRecButtonPositionRatio.x + ", "+mRecButtonPositionRatio.y + ")");
            } else {
                bRestored = false;
            }
        } catch (NumberFormatException e) {
            TLog.e(TAG, e);
            bRestored = false;
        }

        return bRestored;
    }

    /**
     * getRealSize includes system bar areas, so these are full panel pixels until the helper
     * window refines the height.
     */
    public void calculateDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point mDisplayPoint = new Point(0, 0);
        display.getRealSize(mDisplayPoint);
        mDisplayWidth = mDisplayPoint.x;
        mDisplayHeight = mDisplayPoint.y;
    }

    /**
     * Waits for the camera frame to be measured with a nonzero size. The reposition runs only
     * after the helper window's height listener has also fired, as described at
     * mOnCameraViewListener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mRecCameraViewOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            TLog.d(TAG, "RecCameraView onGlobalLayout");

            if (mRecCameraView != null && mRecCameraView.getHeight() > 0 && mRecCameraView.getWidth() > 0) {
                if (mOnHeightHelperWndListener) {
                    repositionRecButton();
                    mRecCameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mOnHeightHelperWndListener = false;
                    mOnCameraViewListener = false;
                } else {
                    mOnCameraViewListener = true;
                }
            }
        }
    };

    /*
     * Moves the floating button back to the position given by the stored ratio.
     */
    public void repositionRecButton() {
        // Does nothing for profile source 2, before the state reaches 2, or after the button is
        // removed. The ratio is recomputed against the latest frame and display sizes.
        if(mProfileSource != 2 && mControllerCreated == 2) {
            if (mRecordButton != null) {
                Point p = getRecButtonRatioToPosition();
                mRecordButtonParams.x = p.x;
                mRecordButtonParams.y = p.y;
                FloatingWindowHelper.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
            }
        }
    }

    /**
     * The frame size defaults to 44 dp in each axis until the camera view reports a nonzero width
     * or height, so early conversions use that size.
     */
    private PointF getRecButtonPositionToRatio(int x, int y) {
        int w = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        int h = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        if (mRecCameraView != null) {
            int w1 = mRecCameraView.getWidth();
            int h1 = mRecCameraView.getHeight();
            if (w1 != 0) {
                w = w1;
            }
            if (h1 != 0) {
                h = h1;
            }
        }
        return getPositionToRatio(x,
                y,
                w,
                h,
                (-mDisplayWidth / 2),
                (-mDisplayHeight / 2),
                (int) (mDisplayWidth / 2),
                (int) (mDisplayHeight / 2));
    }

    /**
     * Rounds each coordinate by adding 0.5 and truncating, so 12.6 becomes 13.
     */
    private Point getRecButtonRatioToPosition() {
        PointF p = getRecButtonRatioToPositionExact(mRecButtonPositionRatio.x, mRecButtonPositionRatio.y);
        return new Point((int) ((p.x) + 0.5f), (int) ((p.y) + 0.5f));
    }

    /**
     * Uses the same frame-size fallback as getRecButtonPositionToRatio, so converting a position
     * to a ratio and back returns the same position while the sizes stay the same.
     */
    private PointF getRecButtonRatioToPositionExact(float ratio_x, float ratio_y) {
        int w = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        int h = CommonUiUtil.getDpToPix(mApplicationContext, 44);
        if (mRecCameraView != null) {
            int w1 = mRecCameraView.getWidth();
            int h1 = mRecCameraView.getHeight();
            if (w1 != 0) {
                w = w1;
            }
            if (h1 != 0) {
                h = h1;
            }
        }
        return getRatioToPosition(ratio_x,
                ratio_y,
                w,
                h,
                (-mDisplayWidth / 2),
                (-mDisplayHeight / 2),
                (int) (mDisplayWidth / 2),
                (int) (mDisplayHeight / 2));
    }

    /**
     * Divides the position by the size of the range its centre may occupy: for width W and frame w
     * that is about W - w. With W 1080 and w 132, x = -405 gives -405 / 948 ≈ -0.427.
     */
    private PointF getPositionToRatio(int x, int y, int w, int h, int limit_l, int limit_t, int limit_r, int limit_b) {
        RectF rectLimit = new RectF(limit_l + w/2, limit_t + h/2, limit_r - w/2, limit_b - h/2);
        return new PointF(x/rectLimit.width(), y/rectLimit.height());
    }

    /**
     * Inverse of getPositionToRatio: a ratio of 0.5 puts the frame's centre at the right or bottom
     * limit, half a frame in from the edge.
     */
    private PointF getRatioToPosition(float rx, float ry, int w, int h, int limit_l, int limit_t, int limit_r, int limit_b) {
        RectF rectLimit = new RectF(limit_l + w/2, limit_t + h/2, limit_r - w/2, limit_b - h/2);
        return new PointF(rectLimit.width()*rx, rectLimit.height()*ry);
    }

    /**
     * Adds the 1 px wide, full-height overlay at the top right and listens to its layouts; its
     * measured height becomes mDisplayHeight.
     */
    private void createHelperHeightWnd(Context context) {
        WindowManager.LayoutParams p = new WindowLayoutParams.Builder()
                .type(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY)
                .defaultFlag()
                .width(1)
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .gravity(Gravity.TOP | Gravity.RIGHT)
                .addSamsungFlag(131072)
                .build();

        mHeightHelperWnd = new View(context);
        FloatingWindowHelper.getInstance(mApplicationContext).addView(mHeightHelperWnd, p, "Recording HeightHelperWnd", false);
        ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(mGlobalListener);
    }

    /**
     * Updates mDisplayHeight on every layout of the helper window. The first time it also meets
     * the camera-view listener through the two flags to reposition the button once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mHeightHelperWnd != null) {
                mDisplayHeight = mHeightHelperWnd.getHeight();
                TLog.u(TAG, "OnGlobalLayoutListener mDisplayHeight= " + mDisplayHeight);
                if (mOnCameraViewListener) {
                    repositionRecButton();
                    mOnCameraViewListener = false;
                    mOnHeightHelperWndListener = false;
                    if(mRecCameraView != null) {
                        mRecCameraView.getViewTreeObserver().removeOnGlobalLayoutListener(mRecCameraViewOnGlobalLayoutListener);
                    }
                } else {
                    mOnHeightHelperWndListener = true;
                }
            }
        }
    };

    /**
     * Registers the saved file with the media scanner. Once connected, the scan is requested, and
     * for profile source 2 the top toast plays its end animation while the service is resumed.
     * When the scan completes, the end toast is posted to the main thread if the service is still
     * resumed, the media row is tagged with the package, and the connection is closed.
     */
    private void startMediaScan(String scanFileName) {

        TLog.u(TAG, "startMediaScan:" + scanFileName);
        final String fileName = scanFileName;
        try {
            mMediaScanConnection = null;
            mMediaScanConnection = new MediaScannerConnection(mApplicationContext,
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            TLog.u(TAG, "startMediaScan: onMediaScannerConnected");
                            if (mMediaScanConnection != null) {
                                mMediaScanConnection.scanFile(fileName, null);
                                if (mProfileSource == 2) {
                                    if (DalroVelIntentService.isOnResume()) {
                                        RecordingTopToast.getInstance(mApplicationContext).showRecordEndAnim(null);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            TLog.u(TAG, "startMediaScan: onScanCompleted");

                            if (DalroVelIntentService.isOnResume()) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showRecordingEndToast();
                                    }
                                });
                            }

                            final String TAG = "DalroVel|"
                                    + mRecordAppInfo.packageName;
                            ContentValues values = new ContentValues();
                            // The tag has the form "DalroVel|" followed by the recorded package
                            // name.
                            values.put(MediaStore.Video.Media.TAGS, TAG);
                            mApplicationContext.getContentResolver().update(uri, values, null, null);
                            mMediaScanConnection.disconnect();
                        }
                    });
            mMediaScanConnection.connect();
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

    }

    /**
     * Opens the gallery folder of the app's recordings; a failure to build the intent or start the
     * activity is logged and ignored.
     */
    private void callGalleryFolder(Context context) {
        try {
            String targetDir = DalroVelFileInfoHelper.getGameRecordingSavedDirectoryAbsPath(mRecordAppInfo.appName);
            context.startActivity(CommonUtil.getGalleryFolderActivityIntent(targetDir));
        } catch (Exception e) {
            TLog.e(TAG, "failed to open Gallery Folder");
            TLog.e(TAG, e);
        }

    }

    /**
     * Starts JumpToRecordedVideoActivity with the game name; FLAG_ACTIVITY_NEW_TASK is needed
     * because the application context is not an activity.
     */
    public void showLauncherEnablePopup() {
        try {
            if (mApplicationContext != null) {
                TLog.u(TAG, "showLauncherEnablePopup");
                Intent intent = new Intent(mApplicationContext, JumpToRecordedVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gameName", mRecordAppInfo.appName);
                mApplicationContext.startActivity(intent);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Sends the recorded-videos action with the game name and a deeplink flag; if nothing handles
     * it, the exception is caught and logged.
     */
    private void callLauncherRecordedVideo() {
        try {
            if (mApplicationContext != null) {
                TLog.u(TAG, "callLauncherRecordedVideo");
                Intent intent = new Intent("com.samsung.android.game.gamehome.action.RecordedVideos");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gameName", mRecordAppInfo.appName);
                intent.putExtra("deeplink", true);
                mApplicationContext.startActivity(intent);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Returns true when the recorded-videos action resolves to an exported activity in the
     * launcher package; disabled components are included in the query, and the first match
     * decides.
     */
    private boolean checkGameLauncherRecordedVideoIntent() {
        boolean result = false;
        try {
            PackageManager pm = mApplicationContext.getPackageManager();
            Intent intent = new Intent(
                    "com.samsung.android.game.gamehome.action.RecordedVideos");
            intent.setPackage("com.samsung.android.game.gamehome");
            List<ResolveInfo> queryIntentActivities = pm
                    .queryIntentActivities(intent,
                            PackageManager.MATCH_DISABLED_COMPONENTS);
            if (queryIntentActivities.size() > 0) {
                ResolveInfo resolveInfo = queryIntentActivities.get(0);
                if (resolveInfo.activityInfo.exported) {
                    result = true;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        TLog.i(TAG, "isIntentExist result : " + result);
        return result;
    }

    /**
     * Fixed-capacity FIFO of positions. offer appends and drops the oldest entry when the size
     * exceeds the capacity, and returns true in both cases. compute returns the newest minus the
     * oldest point, or null when empty. For example, after (0,0), (5,2), (12,4), (20,9) only the
     * last three remain and compute gives (15,7).
     */
    static class PointQueue extends LinkedList<PointF> {
        int size;

        PointQueue(int size) {
            this.size = size;
        }

        @Override
        public boolean offer(PointF pointF) {
            super.offer(pointF);
            if (size() > size) {
                poll();
            }
            return true;
        }

        public PointF compute() {
            if (size() == 0) {
                return null;
            }
            // difference between the newest and the oldest point
            return new PointF(
                    this.get(size() - 1).x - this.get(0).x,
                    this.get(size() - 1).y - this.get(0).y
            );
        }
    }

    /**
     * Mutable float pair. android.graphics.PointF is not imported, so every PointF in this file,
     * including mTouchPosition and the velocity, is this class.
     */
    static class PointF {
        public float x;
        public float y;

        PointF() {
            x = 0.0f;
            y = 0.0f;
        }

        PointF(float x, float y) {
            this.x = x;
            this.y = y;
        }

        PointF(PointF pointF) {
            this.x = pointF.x;
            this.y = pointF.y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void set(PointF pointF) {
            this.x = pointF.x;
            this.y = pointF.y;
        }
    }


}
