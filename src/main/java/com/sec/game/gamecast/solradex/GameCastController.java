package com.sec.game.gamecast.solradex;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdeno.gamecast.GameCast;
import com.ixdeno.gamecastlib.GameCastError;
import com.ixdeno.gamecastlib.GameCastUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.GameCastFileUtil;
import com.sec.game.gamecast.common.utility.ImageLoader;
import com.sec.game.gamecast.solradex.activity.JumpToRecordedVideoActivity;
import com.sec.game.gamecast.solradex.toolkit.FloatingToast;
import com.sec.game.gamecast.solradex.toolkit.RecordingTopToast;
import com.sec.game.gamecast.solradex.view.EndArcAnimView;
import com.sec.game.gamecast.solradex.view.RecordTimerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements OnTouchListener so the floating button window receives its own drag, fling and tap
 * events in onTouch.
 */
public class GameCastController implements View.OnTouchListener {
	/**
	 * Gates the GameCast start and stop calls in startRecord and finishRecord; when it is false,
	 * only the UI would change.
	 */
	private static final boolean USE_RECORD = true;
	/**
	 * Indexes into the per-package string list written by storeRecButtonPosition and read by
	 * restoreRecButtonPosition: the x ratio goes first, the y ratio second, and
	 * ID_DISPLAY_DIRECTION marks the third entry.
	 */
	private static final int REC_BUTTON_X = 0;
	private static final int REC_BUTTON_Y = 1;

    private static final boolean isDebug = false;
	/**
	 * Animation codes that startRecordAnimation dispatches on.
	 */
	private static final int ANIMATION_GAMECAST_QRUSH_CIRCLE = 2000;
	private static final int ANIMATION_GAMECAST_RECORDING = 2001;
	private static final int ANIMATION_GAMECAST_RECORDING_END = 2002;
	private static final int ANIMATION_GAMECAST_RECORDING_END_NO_ANIM = 2003;	
	/**
	 * Handler message codes. Codes 3005 to 3014 and 4000 are never sent as msg.what; sendMessage
	 * wraps them as arg1 of a HANDLER_GAMECAST_RECORD_END_EXCEPTIONAL_CASE message.
	 */
	private static final int HANDLER_GAMECAST_REC_BUTTON_POSITION_UPDATE = 3000;
	private static final int HANDLER_GAMECAST_REC_CIRCLE = 3001;
	private static final int HANDLER_GAMECAST_RECORDING = 3002;
	private static final int HANDLER_GAMECAST_RECORD_END = 3003;
	private static final int HANDLER_GAMECAST_RECORD_INIT = 3004;
	private static final int HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE = 3005;
	private static final int HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED = 3006;
	private static final int HANDLER_GAMECAST_RECORD_FAIL = 3007;	
	private static final int HANDLER_GAMECAST_MIC_INVALID_OPERATION = 3008;
	private static final int HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME = 3010;	
	private static final int HANDLER_GAMECAST_RECORD_FADE_IN = 3011;
	private static final int HANDLER_GAMECAST_RECORD_FADE_OUT = 3012;
	private static final int HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION = 3013;
	private static final int HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED = 3014;
    private static final int HANDLER_GAMECAST_RECORD_EXIT = 5000;
    private static final int HANDLER_GAMECAST_RECORD_ELSE_TERMINATION = 4000;
    private static final int HANDLER_GAMECAST_RECORD_END_EXCEPTIONAL_CASE = 10000;

	/**
	 * Visibility-state codes for recordStateCheckView. REC_BUTTON_RECORDING_ANIMATION has no case
	 * in that switch, so a message carrying it only clears isAnimation in the handler.
	 */
	private static final int REC_BUTTON_INIT_ANIMATION = 7000;
	private static final int REC_BUTTON_INIT_END_ANIMAITON = 7001;
	private static final int REC_BUTTON_RECORD_START_ANIMATION = 7002;
	private static final int REC_BUTTON_RECORDING_ANIMATION = 7003;
	private static final int REC_BUTTON_RECORD_END_ANIMATION = 7004;
	private static final int REC_BUTTON_LOCK_ANIMATION = 7005;

    /**
     * Length in ms of the final shrink-to-zero animation before the service exits.
     */
    private static final long RECORD_EXIT_ANIMATION_DURATION = 300;
	
	/**
	 * Time startRecord began recording; clickRecButton ignores stop taps until more than
	 * END_RECORD_DELAY_TIME ms have passed since it.
	 */
	private long mEndRecordStartTime = 0;
	/**
	 * A battery level at or below this value makes isExceptionCheckPreRecord refuse to record.
	 */
	private static int TARGET_BATTERY_PERCENTAGE = 5;
	private final int REC_LOGO_SHOW_TIME = 1500;
	/**
	 * Used twice: as the minimum recording time before a tap can stop recording, and as the delay
	 * between the end animation and the exit message.
	 */
	private final int END_RECORD_DELAY_TIME = 2000;
	
	private String mPackageName = null;
	private String mGameName = null;

	private ValueAnimator mBallAnimator;
	private int mWidth;
    private int mHeight;
	private AnimationDrawable mCheckAnimDrawable;
	private GameCastControllerAudioManager mAudioMaanger;

	private boolean isPlugged = false;
	/**
	 * True during the 1500 ms hold of the QRush circle animation; startBallAnimation then clamps
	 * against the camera view's size instead of the record view's.
	 */
	private boolean isAnimationScaleState = false;
    private boolean isRecording = false;
	/**
	 * True while a start or end animation runs; onTouch does not treat a release as a click while
	 * it is set.
	 */
	private boolean isAnimation = false;
    /**
     * Set by finishRecord so repeated calls stop GameCast only once; only the recording branch of
     * clickRecButton clears it.
     */
    private boolean isFinishRecordEntered;
	/**
	 * Cached profile source from SettingData (0 camera, 1 avatar, 2 no bubble). removeCameraView
	 * and the recording animation read it.
	 */
	private int isRecordType = 1;
	private boolean isRecordingEndToLauncherSupported = false;

	/**
	 * Every ViewPropertyAnimator started by the recording animation is added here so
	 * destoryController can cancel them. View.animate() returns one animator per view, so the same
	 * entry can appear more than once.
	 */
	private List<ViewPropertyAnimator> vpAnimatorList = new ArrayList<ViewPropertyAnimator>();
	private List<Animator> animatorList = new ArrayList<Animator>();
	private ObjectAnimator mCircleRotateAnim;
	private CircleGLSurfaceView mCameraSurfaceView = null;
	private CircleGLTextureView mCameraTextureView = null;

	/**
	 * Holds the last mQueueSize window positions of a drag; its first-to-last difference becomes
	 * the fling velocity on release.
	 */
	PointQueue mPointTracker;
	PointF mCurrentVelocity;
	PointF mTouchPosition;
	/**
	 * Window position at ACTION_DOWN; on release, the distance from it decides whether the gesture
	 * was a tap.
	 */
	private int mViewX, mViewY;
	private View mRecordButton;
	/**
	 * The button's window params, shared and changed in place by dragging, flinging, fading and
	 * repositioning; each change takes effect only when it is passed to updateViewLayout.
	 */
	private LayoutParams mRecordButtonParams;
    private ArrayList<String> mPositionData;
	private FrameLayout mRotateCameraView;
	private ViewGroup mRecCameraView,mRecGameCastRushView,mRecRecordView,mRecCameraAnimView,mCameraViewLayout,mRecAnimBlackView,mRecLockView,mSavedCheckView;
	private EndArcAnimView mArcAnimView;
	private RecordTimerView mRecordTimerView;
	private ImageView mRecCameraRedView, mRecCameraBlackView,mRecCameraWaterMarkView,mRecGameCastRushImage,mRecPlayView,mProfileView,mLockIconImage;
    private View mRecordTimerLayout;
    private View mRecCameraWaterMarkRingView;
	private Context mApplicationContext;
	private AlwaysSolraDexService mService;
	private FloatingToast mFloatingToast = null;

	private float mRecButtonSize = 1.0f;
	/**
	 * Button position as a fraction of the movable range measured from the screen centre: -0.5 and
	 * 0.5 put the button against the left/top and right/bottom edges.
	 */
	private PointF mRecButtonPositionRatio = new PointF();
    /**
     * When set, the next storeRecButtonPosition call skips saving once and clears the flag.
     */
    boolean mIgnoreStoreRecPosition = false;
	private boolean mControllerCreated = false;
	private MediaScannerConnection mMediaScanConnection;

	/**
	 * Display rotation from calculateDisplaySize, or the one restored from prefs, saved alongside
	 * the ratios.
	 */
	private int mDisplayDirection = 0; //default = 0

    // Queue size for tracking velocity of a circle image
    // 3 means (current pos) - (3 pos before)
    final int mQueueSize = 3;
    final int mVelocityUnit = 15;
    /**
     * Only keeps the service; createController must run before anything else, because it sets the
     * context, views and params that every other method uses.
     */
    public GameCastController(AlwaysSolraDexService mService)
    {
    		mUiService = mService;
    }

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the controller.
     * destoryController sets this field to null, so senders check it first, and sendMessage and
     * startMediaScan may replace it with a main-looper Handler.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("deprecation")
		@Override
        public void handleMessage(Message msg) {
            SLog.i("GameCastController : mHandler : " + msg.what);
            switch (msg.what) {
                // Recomputes the saved ratio from the current pixel position; drag moves and fling
                // frames send this message so the ratio follows the button.
                case HANDLER_GAMECAST_REC_BUTTON_POSITION_UPDATE: {
                	mRecButtonPositionRatio = getRecButtonPositionToRatio(mRecordButtonParams.x, mRecordButtonParams.y);
                } break;
                // Reached from the start action of the recording animation; its only effect is to
                // clear isAnimation.
                case HANDLER_GAMECAST_RECORDING: {
                	recordStateCheckView(REC_BUTTON_RECORDING_ANIMATION);
                	isAnimation = false;
                }break;
                // Sent 710 ms after the QRush circle animation ends, to show the idle record view.
                case HANDLER_GAMECAST_REC_CIRCLE: {
                	recordStateCheckView(REC_BUTTON_INIT_END_ANIMAITON);
                	isAnimation = false;
                } break;                         
                // Sent after the save-check animation; it schedules the exit message
                // END_RECORD_DELAY_TIME ms later.
                case HANDLER_GAMECAST_RECORD_END: {
                	shutdownController(END_RECORD_DELAY_TIME);
                } break;
                case HANDLER_GAMECAST_RECORD_INIT: {
                	recordStateCheckView(REC_BUTTON_RECORD_END_ANIMATION);
                	isAnimation = false;
                } break;
                // Fading in sets the window alpha to 1.0, and fading out sets it to 0.6. Both
                // re-read the params from the view before changing them.
                case HANDLER_GAMECAST_RECORD_FADE_IN: {
                	if(mRecordButton != null) {
	                	mRecordButtonParams = (LayoutParams)mRecordButton.getLayoutParams();
	                	mRecordButtonParams.alpha = 1.0f;
	                    FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
                	}
                } break;
                case HANDLER_GAMECAST_RECORD_FADE_OUT: {
                	if(mRecordButton != null) {
	                	mRecordButtonParams = (LayoutParams)mRecordButton.getLayoutParams();
	                	mRecordButtonParams.alpha = 0.6f;
	                    FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
                	}
                } break;
                // The last step of every shutdown path: shrink the button, then exit the service.
                case HANDLER_GAMECAST_RECORD_EXIT: {
                    startRecordExitAnimationAndExit();
                } break;
                // arg1 holds one of the error codes set in mAsyncAfterFilter, wrapped by
                // createExMessage.
                case HANDLER_GAMECAST_RECORD_END_EXCEPTIONAL_CASE: {
                	showRecordingExceptionalToast(msg.arg1);
                } break;
                default:
                	break;
            }
            super.handleMessage(msg);
        }
    };

	/**
	 * Shows the toast for a GameCast error code and then ends the recording through finishRecord.
	 * The exceptions are the microphone case, which tears the controller down, and the
	 * else-termination code, which finishes without a toast.
	 */
	private void showRecordingExceptionalToast(int arg)
	{
		switch(arg)
		{
			case HANDLER_GAMECAST_RECORD_ELSE_TERMINATION: {
				finishRecord();
			} break;
			case HANDLER_GAMECAST_RECORD_FAIL: {
				String toastMessage = mApplicationContext.getString(R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED); 
	            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
				finishRecord();
			} break;
			case HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME: {
				String toastMessage = mApplicationContext.getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_WITHIN_PD_SECONDS_VIDEO_NOT_SAVED, 1);	
	            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
				finishRecord();
			} break;
			case HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE: {
				String toastMessage = mApplicationContext.getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_DUE_TO_NOT_ENOUGH_DEVICE_MEMORY_RECORDING_SAVED_AUTOMATICALLY); 
	            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
				finishRecord();
			} break;
			case HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED: {
				String _maximumText = mApplicationContext.getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_MAXIMUM_RECORDING_TIME_HPD_MINUTES_REACHED_VIDEO_SAVED); 
		        // The string's format placeholder is filled with 40, the minute count shown to the
		        // user.
		        String maximumText = String.format(_maximumText, 40);
		        Toast.makeText(mApplicationContext, maximumText, Toast.LENGTH_LONG).show();
				finishRecord();
			} break;
			case HANDLER_GAMECAST_MIC_INVALID_OPERATION: {
				String toastMessage = mApplicationContext.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_ANOTHER_APP_USING_MICROPHONE); 
	            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
	            // This error is reported when recording could not start, so the whole controller
	            // is destroyed rather than finished.
	            destoryController();
			} break;
			case HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION: {
				String toastMessage = mApplicationContext.getString(R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED); 
		            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
				finishRecord();
			} break;
			case HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED:
				// The two placeholders are filled with "4" and "GB" to build the file size shown
				// in the message.
				String toastMessage = String.format(mApplicationContext.getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_MAXIMUM_FILE_SIZE_HP1SS_P2SS_REACHED_VIDEO_SAVED), String.valueOf(4), "GB");
	            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
				finishRecord();

				break;
		}
	}

    /**
     * Sets scale 1 at once, then shrinks to 0 over RECORD_EXIT_ANIMATION_DURATION; the end action
     * hides the button and calls the service's exit.
     */
    private void startRecordExitAnimationAndExit() {
        mRecordButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(1);
        mRecordButton.animate().scaleX(0).scaleY(0).setDuration(RECORD_EXIT_ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // destoryController may already have cleared mRecordButton by the time the
                // animation ends.
                if (mRecordButton != null) {
                    mRecordButton.setVisibility(View.INVISIBLE);
                }
                mUiService.exit();
            }
        });
    }

    /**
     * The service given to the constructor, used for exit and for the screen-left check; mService,
     * set in createController, is used for the toolkit and the package name.
     */
    private final AlwaysSolraDexService mUiService;
    /**
     * Picks which post-recording toast to show, and only while DalroVelIntentService.isGameOn() is
     * true. The launcher toast is used only when isRecordingEndToLauncherSupported is set, the
     * country check is false and the launcher's recorded-video activity resolves and is exported;
     * every other case uses the gallery toast. Exceptions are printed and swallowed.
     */
    private void showRecordingEndToast()
    {
    	try{
    		SLog.i("showRecordingEndToast");

    	if(DalroVelIntentService.isGameOn())
    	{
        	if(isRecordingEndToLauncherSupported) {
            	
            	if(DeviceUtil.isChinaCountryIso()) {
            		showRecordingEndToastGallery();
    			}
    			else {         
        			if(checkGameLauncherRecordedVideoIntent()) {
                		showRecordingEndToastForLauncher();
    				}
    				else
    				{
                		showRecordingEndToastGallery();
    				}            		
    			}
    		}
    		else {
    			showRecordingEndToastGallery();
    		}
    	}
    	else {
    		SLog.e("showRecordingEndToast passed");
    	}
    	}catch(Exception e ) {e.printStackTrace();}
    }

	/**
	 * Builds a FloatingToast whose click handler logs the "GT08" feature, destroys the toast,
	 * clears the field and opens the recording folder in the gallery.
	 */
	private void showRecordingEndToastGallery()
	{
		SLog.i(" showRecordingEndToastGallery");
        final String toastMessage = mApplicationContext.getText(R.string.MIDS_GH_BUTTON_CHECK_RECORDED_VIDEO_IN_GALLERY).toString();
        mFloatingToast = new FloatingToast(mApplicationContext, toastMessage, 5000, false, FloatingToast.TOAST_DIRECTION.TO_UP, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(), "GT08", null, 0L);    
                mFloatingToast.destroy();
                mFloatingToast = null;
                callGalleryFolder(mApplicationContext);
            }
        });
	}	
	
	/**
	 * Same toast flow as the gallery version, but the click opens the launcher's recorded videos
	 * when SettingData reports launcher sync enabled, and otherwise starts
	 * JumpToRecordedVideoActivity.
	 */
	private void showRecordingEndToastForLauncher()
	{
		SLog.i(" showRecordingEndToastForLauncher");
        final String toastMessage = mApplicationContext.getText(R.string.MIDS_GH_BUTTON_VIEW_VIDEO_IN_GAME_LAUNCHER).toString();
        mFloatingToast = new FloatingToast(mApplicationContext, toastMessage, 5000, false, FloatingToast.TOAST_DIRECTION.TO_UP, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(), "GT08", null, 0L);    
                mFloatingToast.destroy();
                mFloatingToast = null;
		        if(SettingData.isGameHomeEnableSync(mApplicationContext)) {
					callLauncherRecordedVideo();
		        }
		        else {
		          showLauncherEnablePopup();
		        }
            }
        });
	}	
	
    /**
     * Maps a REC_BUTTON_* code to the method that sets the matching child visibilities; unknown
     * codes do nothing.
     */
    public void recordStateCheckView(int type) {
        switch (type) {
	        case REC_BUTTON_LOCK_ANIMATION: {
	        	recButtonLockAnimation();
	        } break;
            case REC_BUTTON_INIT_END_ANIMAITON: {
                recButtonInitEndAnimation();
            } break;
            case REC_BUTTON_INIT_ANIMATION: {              
                recButtonInitAnimation();
            } break;
            case REC_BUTTON_RECORD_END_ANIMATION: {
                recButtonRecordEndAnimation();
            } break;
            case REC_BUTTON_RECORD_START_ANIMATION : {
                recButtonRecordStartAnimation();
            } break;
        }
    }
	
    
	/**
	 * Hides everything except the lock view.
	 */
	private void recButtonLockAnimation() {
		mRecCameraView.setVisibility(View.GONE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecGameCastRushView.setVisibility(View.GONE);
        mRecGameCastRushView.getChildAt(0).setVisibility(View.GONE);
        mRecRecordView.setVisibility(View.GONE);
        mRecAnimBlackView.setVisibility(View.GONE);
        mRecLockView.setVisibility(View.VISIBLE);
	}

	/**
	 * Idle state after recording. Type 1001 only cancels the rotate animator and keeps its
	 * rotation and children, unlike 1000. The button fades to 0.6 alpha after 2500 ms.
	 */
	private void recButtonRecordEndAnimation() {
    	finishRotateAnimation(1001);
        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecCameraBlackView.setAlpha(1.0f);
        mRecGameCastRushView.setVisibility(View.GONE);
        mRecRecordView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.setVisibility(View.GONE);
        mRecLockView.setVisibility(View.GONE);
        if(mHandler != null) {
            mHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_FADE_OUT, 500*5);
        }
	}

	/**
	 * Shows the timer and red circle for the start of recording; the camera container stays
	 * INVISIBLE so it still takes layout space.
	 */
	private void recButtonRecordStartAnimation() {        
    	mRecCameraView.setVisibility(View.INVISIBLE);
    	mRecordTimerView.setVisibility(View.VISIBLE);
    	mRecCameraRedView.setVisibility(View.VISIBLE);
    	mRecGameCastRushView.setVisibility(View.GONE);
    	mRecRecordView.setVisibility(View.GONE);
    	mRecLockView.setVisibility(View.GONE);
	}

	/**
	 * Idle state after the QRush circle animation: only the record view is visible, and a fade-out
	 * is scheduled for 2500 ms later.
	 */
	private void recButtonInitEndAnimation() {
        mRecCameraView.setVisibility(View.GONE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecGameCastRushView.setVisibility(View.GONE);
        mRecGameCastRushView.getChildAt(0).setVisibility(View.GONE);
        mRecRecordView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.setVisibility(View.GONE);	
        mRecLockView.setVisibility(View.GONE);
        if(mHandler != null) {
            mHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_FADE_OUT, 500*5);
        }
	}

	/**
	 * QRush circle state: only the rush view and its first child are visible.
	 */
	private void recButtonInitAnimation() {
        mRecCameraView.setVisibility(View.INVISIBLE);
        mRecCameraRedView.setVisibility(View.GONE);
        mRecCameraBlackView.setVisibility(View.GONE);
        mRecCameraWaterMarkView.setVisibility(View.GONE);
        mRecGameCastRushView.setVisibility(View.VISIBLE);
        mRecGameCastRushView.getChildAt(0).setVisibility(View.VISIBLE);
        mRecRecordView.setVisibility(View.INVISIBLE);
        mRecAnimBlackView.setVisibility(View.GONE);
        mRecLockView.setVisibility(View.GONE);
        mProfileView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sizes the camera bubble from the user's profile size setting, which is treated as a
	 * percentage. Example: at 3 px per dp, 76 dp is 228 px, and a setting of 80 gives round(228 ×
	 * 80 / 100) = 182 px for the rotate circle and camera animation views.
	 */
	public void initCameraAnimationView() {		
        SLog.e("initCameraAnimationView()");
        mRecButtonSize = SettingData.getUserProfileSize(mApplicationContext);
		SLog.e("mRecButtonSize :" + mRecButtonSize);
		
		// These pixel values overwrite the field defaults declared below on every call.
		mRecordRotateDefault = CommonUiUtil.getPixelValue(mApplicationContext, 76);
		mRecordCameraDefault = CommonUiUtil.getPixelValue(mApplicationContext, 74);
		mRecordSaveAnimDefault = CommonUiUtil.getPixelValue(mApplicationContext, 44);
		mRecordStrokeWidth = CommonUiUtil.getPixelValue(mApplicationContext, 2);
		
        FrameLayout.LayoutParams paramsRecordCamera = (FrameLayout.LayoutParams) mRecCameraView.getLayoutParams();
        FrameLayout.LayoutParams paramsRecordAnim = (FrameLayout.LayoutParams) mRecCameraAnimView.getLayoutParams();
        FrameLayout.LayoutParams paramsRecordBlack = (FrameLayout.LayoutParams) mCameraViewLayout.getLayoutParams();
        
        mRecordRotateCircleInfo = Math.round(mRecordRotateDefault * mRecButtonSize / 100);
        mRecordCameraInfo = Math.round(mRecordCameraDefault * mRecButtonSize / 100);
        // The save animation size is not scaled by the profile size.
        mRecordSaveAnimInfo = mRecordSaveAnimDefault;
        
        paramsRecordCamera.width = mRecordRotateCircleInfo;
        paramsRecordCamera.height = mRecordRotateCircleInfo;
        
        paramsRecordAnim.width = mRecordRotateCircleInfo;
        paramsRecordAnim.height = mRecordRotateCircleInfo;

        paramsRecordBlack.width = mRecordCameraInfo;
        paramsRecordBlack.height = mRecordCameraInfo;
        
        // One LayoutParams instance is shared by the camera layout, the black view and both
        // watermark views, so all four get the same camera size.
        mRecCameraView.setLayoutParams(paramsRecordCamera);
        mRecCameraAnimView.setLayoutParams(paramsRecordAnim);
        mCameraViewLayout.setLayoutParams(paramsRecordBlack);
        mRecCameraBlackView.setLayoutParams(paramsRecordBlack);
        mRecCameraWaterMarkView.setLayoutParams(paramsRecordBlack);
        mRecCameraWaterMarkRingView.setLayoutParams(paramsRecordBlack);
    }

    /**
     * Starting values only; initCameraAnimationView replaces the first four with dp-derived pixels
     * and computes the three *Info sizes.
     */
    private int mRecordRotateDefault = 228;
    private int mRecordCameraDefault = 219;
    private int mRecordSaveAnimDefault = 132;
    private int mRecordStrokeWidth = 6;
    private int mRecordRotateCircleInfo = 0;
    private int mRecordCameraInfo = 0;
    private int mRecordSaveAnimInfo = 0;
    /**
     * Used both as the fling length in startBallAnimation and as the duration of the end arc
     * animation.
     */
    private final int mAnimationDuration = 1000;

    /**
     * Cancels the rotate animator if one exists; only type 1000 also resets the rotation and
     * empties the rotating container.
     */
    public void finishRotateAnimation(int type) {
        if(mCircleRotateAnim!=null){
        	mCircleRotateAnim.cancel();
        	mCircleRotateAnim = null;
        }
        if (type == 1000) {
            mRotateCameraView.setRotation(0);
            mRotateCameraView.removeAllViews();
        }
    }

	/**
	 * Runs one animation sequence and then always pushes mRecordButtonParams to the window, so
	 * flag changes made by changeNoLimitButtonParams take effect.
	 */
	public void startRecordAnimation(View v, int animation) {
		SLog.e("mGCController startRecordAnimation");
		switch (animation) {
			case ANIMATION_GAMECAST_QRUSH_CIRCLE: {
				animationGameCastQRushCircle(v);
			} break;
			case ANIMATION_GAMECAST_RECORDING: {

				// Touch is disabled for the whole start animation; the final end action of
				// animationGameCastRecording turns it back on.
				mRecordButton.setOnTouchListener(null);
				mRecordButton.setClickable(false);
				isAnimation = true;
				// Clears FLAG_LAYOUT_NO_LIMITS so the window is kept on screen while the larger
				// recording bubble shows; the end cases set it again.
				changeNoLimitButtonParams(false);
				initCameraAnimationView();
				animationGameCastRecording(v);
				onTimerStart();
				// onTimerStart runs before startRecord, so the timer starts even when startRecord
				// returns early for an aborted recording.
				startRecord();
			} break;
			case ANIMATION_GAMECAST_RECORDING_END: {
				SLog.e("ANIMATION_GAMECAST_RECORDING_END");
					changeNoLimitButtonParams(true);
				animationGameCastRecordingEnd(v);
				// Shows the service toolkit again after a normal stop.
				mService.showToolkit();
			} break;
			case ANIMATION_GAMECAST_RECORDING_END_NO_ANIM: {
				SLog.e("ANIMATION_GAMECAST_RECORDING_END_NO_ANIM");
				changeNoLimitButtonParams(true);
				animationGameCastRecordingEndNoAnim(v);
				// A stop without animation caused by leaving the game screen gets its own toast.
				if(mUiService.isScreenWasLeftException()) {
		    		showScreenWasLeftRecordingToast();
		    	}
			} break;

			default:
				break;
		}
		if(mRecordButton != null) {
			FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
		}
	}

	/**
	 * Immediate version of the end animation: removes the timer and camera preview and returns the
	 * button to the idle record view without scaling, the save-check animation or an exit message.
	 */
	private void animationGameCastRecordingEndNoAnim(View v) {

		SLog.e("animationGameCastRecordingEndNoAnim");
		isAnimation = true;		
        mRecordTimerView.setVisibility(View.GONE);
		removeCameraView();
		mRecRecordView.setVisibility(View.GONE);
		
		// The black view is shown, reset to 0.1 scale and hidden again, so a later animated end
		// starts from that scale.
		mRecAnimBlackView.setVisibility(View.VISIBLE);
		mRecAnimBlackView.setScaleX(0.1f);
		mRecAnimBlackView.setScaleY(0.1f);        
		mRecAnimBlackView.setVisibility(View.INVISIBLE);
		
		mRecCameraView.setVisibility(View.INVISIBLE);
		mRecCameraRedView.setVisibility(View.GONE);
		mRecGameCastRushView.setVisibility(View.GONE);
		mRecRecordView.setVisibility(View.VISIBLE);
		mRecAnimBlackView.setVisibility(View.GONE);
		
	}

    private void showScreenWasLeftRecordingToast() {
        String toastMessage = mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_DUE_TO_LEAVING_GAME_SCREEN_RECORDING_SAVED_AUTOMATICALLY);
        Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
    }

	/**
	 * Shrinks the recording bubble toward 44 dp, grows a black disc with an arc animation inside
	 * it, then plays the save check. The arc's end starts a chain of about 400 + 710 ms, then
	 * END_RECORD_DELAY_TIME, then RECORD_EXIT_ANIMATION_DURATION, ending in the service's exit.
	 */
	private void animationGameCastRecordingEnd(View v) {
		SLog.d("GameCastController animationGameCastRecordingEnd");
		isAnimation = true;
        //Determine the starting coordinates of AnimView and the desired coordinates of the recorded video end.
        int dimension = CommonUiUtil.getDpToPix(mApplicationContext, 44.0);
        // Example: with a 132 px target and a 228 px bubble, scale ≈ 0.579, xBy ≈ 64 × 0.421 ≈
        // 26.9 and yBy ≈ 19 × 0.421 ≈ 8.0. The bubble then moves about 27 px right and 8 px up as
        // it shrinks.
        float scale = (float)dimension / v.getWidth();
        float xBy = 64.0f * (1.0f - scale);
        float yBy = 19.0f * (1.0f - scale);
        SLog.d("Scale Animation  :"+dimension+" , "+v.getWidth()+" = "+scale);
        // The 350 ms scale and move share the cubic path easing used by the black disc below.
        v.animate().scaleX(scale).scaleY(scale).setDuration(350).setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f)).xBy(xBy).yBy(-yBy);

        // The same 44 dp centred params size both the black container and the arc view placed in
        // it.
        FrameLayout.LayoutParams _layoutParams = new FrameLayout.LayoutParams(dimension, dimension);
        _layoutParams.gravity = Gravity.CENTER;
		
		// The arc view gets the 1000 ms animation length and a 750 ms value; the disc's grow
		// animation below also lasts 750 ms.
		mArcAnimView = new EndArcAnimView(mApplicationContext, mAnimationDuration, 1000 - 250);
        mRecAnimBlackView.setLayoutParams(_layoutParams);
        // The black disc is offset by the same xBy and yBy so it stays centred on the shrinking
        // bubble.
        mRecAnimBlackView.setX(mRecAnimBlackView.getX() + xBy);
        mRecAnimBlackView.setY(mRecAnimBlackView.getY() - yBy);
        mRecAnimBlackView.setScaleX(0.1f);
        mRecAnimBlackView.setScaleY(0.1f);
        mRecAnimBlackView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.addView(mArcAnimView, _layoutParams);        
        
        // When the disc is full size, the timer, camera preview, record view and profile image are
        // removed from view.
        mRecAnimBlackView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(1000 - 250).setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.2f, 1.0f)).withEndAction(new Runnable(){
            @Override
            public void run() {
                mRecordTimerView.setVisibility(View.GONE);
                removeCameraView();
                mRecRecordView.setVisibility(View.GONE);
                mProfileView.setVisibility(View.INVISIBLE);         
                }
            });
		
		mArcAnimView.setListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {}

			@Override
			public void onAnimationEnd(Animator animation) {
				// One-shot so the check frames play once and stay on the last frame.
				mCheckAnimDrawable.setOneShot(true);
				mCheckAnimDrawable.start();
				// After 400 ms, a further 710 ms message leads to shutdownController, which waits
				// END_RECORD_DELAY_TIME before the exit message.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
					@Override
					public void run() {
						if(mHandler!=null) {
							mHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_END, 500+210);
						}
					}
				},400);
			}

			@Override
			public void onAnimationCancel(Animator animation) {}

			@Override
			public void onAnimationRepeat(Animator animation) {}
		});
		mArcAnimView.startAnim();
	}

	/**
	 * Plays the start-of-recording bubble sequence: the red circle grows over 700 ms, the black
	 * camera disc appears, the camera or avatar content is attached, and then the black and
	 * watermark layers fade out over 1000 ms before touch is enabled again. Each stage starts from
	 * the previous stage's end action, and each ViewPropertyAnimator goes into vpAnimatorList.
	 */
	private void animationGameCastRecording(View v) {
		// profile source 2: recording without a camera or avatar bubble
		if (SettingData.getProfileSource(mApplicationContext) == 2) {
			// In this mode the button is hidden, so the touch listener cleared in
			// startRecordAnimation is never restored and the button cannot be tapped.
			mRecordButton.setVisibility(View.GONE);
		} else {
			isAnimation = true;
			// The scale is set to 0.1 directly and again through a 1 ms animation, so the 700 ms
			// grow that follows starts from the small size.
			v.setScaleX(0.1f);
			v.setScaleY(0.1f);
			mRecCameraBlackView.setScaleX(0.1f);
			mRecCameraBlackView.setScaleY(0.1f);
			mRecCameraBlackView.setVisibility(View.GONE);

			mRecCameraView.setScaleX(1f);
			mRecCameraView.setScaleY(1f);

			ViewPropertyAnimator vpAnimator1 = v.animate();
			vpAnimatorList.add(vpAnimator1);
			vpAnimator1.scaleX(0.1f).scaleY(0.1f)
					.setDuration(1)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							ViewPropertyAnimator vpAnimator2 = v.animate();
							vpAnimatorList.add(vpAnimator2);
							vpAnimator2.scaleX(1f).scaleY(1f).setDuration(700).withEndAction(new Runnable() {
								@Override
								public void run() {

									// The black disc is reset the same way, snapped to 0.1 and
									// then to full scale, before it is shown.
									mRecCameraBlackView.setVisibility(View.GONE);
									mRecAnimBlackView.setVisibility(View.GONE);
									ViewPropertyAnimator vpAnimator1 = mRecCameraBlackView.animate();
									vpAnimatorList.add(vpAnimator1);
									vpAnimator1
											.scaleX(0.1f).scaleY(0.1f)
											.setDuration(1)
											.withEndAction(new Runnable() {
												@Override
												public void run() {
													mRecCameraBlackView.setScaleX(1.00f);
													mRecCameraBlackView.setScaleY(1.00f);
													mRecCameraBlackView.setVisibility(View.VISIBLE);
													ViewPropertyAnimator vpAnimator = mRecCameraBlackView.animate();
													vpAnimatorList.add(vpAnimator);
									                vpAnimator
									                        .scaleX(1f).scaleY(1f)
									                        .setDuration(1)
									                        .setInterpolator(new DecelerateInterpolator())
									                        .withStartAction(new Runnable() 
									                        {
									                        	@Override
									                        	public void run() 
									                        	{
                                                                    {
													                    if(mHandler!=null)
													                    {
								                							// The delay is 0, but the message still runs on a
								                							// later handler turn, after this start action
								                							// returns.
								                							mHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORDING, 0);
													                    }
                                                                        // isRecordType is read again here, so
                                                                        // removeCameraView and the end action use the
                                                                        // setting that was current when the bubble content
                                                                        // was built.
                                                                        isRecordType = SettingData.getProfileSource(mApplicationContext);
                                                                        // profile source 0: live camera, 1: avatar image
                                                                        if(isRecordType == 0){
                                                                            // A live camera preview fills the camera layout;
                                                                            // removeCameraView detaches it when recording ends.
                                                                            mCameraTextureView = new CircleGLTextureView(mApplicationContext, null, false);
                                                                            final LayoutParams mCameraViewLayoutParams = new WindowManager.LayoutParams(
                                                                        					LayoutParams.MATCH_PARENT,
                                                                        					LayoutParams.MATCH_PARENT,
                                                                                            Gravity.CENTER);
                                                                        	mCameraViewLayout.addView(mCameraTextureView, mCameraViewLayoutParams);
																
                                                                        }else if(isRecordType == 1){											
                                                                            // In avatar mode the timer moves to the bottom
                                                                            // centre, 7 dp above the edge, to make room for the
                                                                            // profile image.
                                                                            FrameLayout.LayoutParams paramsRecord = (FrameLayout.LayoutParams) mRecordTimerLayout.getLayoutParams();
                                                                            paramsRecord.gravity = Gravity.BOTTOM|Gravity.CENTER;
                                                                            int marginDefult = CommonUiUtil.getDpToPix(mApplicationContext, 7.0);
                                                                            paramsRecord.bottomMargin = marginDefult;
                                                                            mRecordTimerLayout.setLayoutParams(paramsRecord);
                                                                            
                    											            Context mAppContext = mApplicationContext;
                    											            ImageLoader imgLoader = ImageLoader.getImagLoader(mAppContext);
                    											            boolean isUserImageEnable = SettingData.getUserProfileImageEnable(mAppContext);
                    											            
                    											            // The user's image is loaded as a circular drawable
                    											            // with the size argument 23, and the bundled default
                    											            // is used when the user image is disabled.
                    											            if(isUserImageEnable) {
                    											            	int size = 23;
                    											            	boolean isCircular = true;
                    											            	String userImage = SettingData.getUserProfileImage(mAppContext);
                    											            	mProfileView.setImageDrawable(imgLoader.createBitmapDrawable(userImage, size, isCircular));
                    											            } else {
                    											            	mProfileView.setImageDrawable(mAppContext.getResources().getDrawable(R.drawable.dalrovel_recording_default_59x59));
                    											            }
							                                            }
									    		                    mRecCameraView.setVisibility(View.VISIBLE);
													                mRecordTimerView.setVisibility(View.VISIBLE);
                                                        		}
									                        	}
									                        }).withEndAction(new Runnable()
                                                		{
									                        	@Override
									                        	public void run() 
									                        	{
                                                                    // The profile image stays visible only in avatar
                                                                    // mode; in camera mode the preview takes its place.
                                                                    mRecCameraRedView.setVisibility(View.GONE);
                                                                    if(isRecordType == 0){
                                                                        mProfileView.setVisibility(View.INVISIBLE);
                                                                    } else {
                                                                        mProfileView.setVisibility(View.VISIBLE);
                                                                    }
																	mRecGameCastRushView.setVisibility(View.GONE);
																	mRecRecordView.setVisibility(View.GONE);
																	mRecLockView.setVisibility(View.GONE);
                                                                    // The watermark and black layers fade to 0 over 1000
                                                                    // ms; only the black layer's end action hides them
                                                                    // and gives touch and click handling back to the
                                                                    // button.
                                                                    ViewPropertyAnimator vpAnimator = mRecCameraWaterMarkView.animate();
                                                                    vpAnimatorList.add(vpAnimator);
                                                                    vpAnimator.alpha(0.0f).setDuration(1000);
                                                                    ViewPropertyAnimator vpAnimator2 = mRecCameraBlackView.animate();
                                                                    vpAnimatorList.add(vpAnimator2);
                                                                    vpAnimator2.alpha(0.0f).setDuration(1000).withEndAction(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            mRecCameraRedView.setVisibility(View.GONE);
                                                                            mRecCameraBlackView.setVisibility(View.GONE);
                                                                            mRecCameraWaterMarkView.setVisibility(View.GONE);
                                                                            mRecordButton.setOnTouchListener(GameCastController.this);
                                                                            mRecordButton.setClickable(true);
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
	 * Plays the QRush intro: the circle grows from 0.1 to full size over 700 ms, holds for 1500
	 * ms, then shrinks to 0.6 over 700 ms while the rush image fades to 0.1. It then schedules the
	 * idle state at 710 ms and the fade-out at 2500 ms.
	 */
	private void animationGameCastQRushCircle(View v) {
		isAnimation = true;
		v.setScaleX(0.1f);
		v.setScaleY(0.1f);
		mRecGameCastRushImage.animate().alpha(1.0f).setDuration(700);
		v.animate().scaleX(0.1f).scaleY(0.1f).setDuration(1).withEndAction(new Runnable() {
			@Override
			public void run() {
				v.animate().scaleX(1f).scaleY(1f).setDuration(700).withEndAction(new Runnable() {
					@Override
					public void run() {
	    				// Set during the hold so a fling started then clamps against the camera
	    				// view's size.
	    				isAnimationScaleState = true;
						// A 1500 ms animation from scale 1 to scale 1 works only as a timed wait.
						v.animate().scaleX(1f).scaleY(1f).setDuration(1500).withEndAction(new Runnable() {
							@Override
							public void run() {
								v.animate().scaleX(0.6f).scaleY(0.6f).setDuration(700);
								mRecGameCastRushImage.animate().alpha(0.1f).setDuration(700).withEndAction(new Runnable() {
									@Override
									public void run() {
	                                    isAnimationScaleState = false;
				                        if(mHandler!=null)
				                        {
				                			mHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_REC_CIRCLE, 700+10);
				                            mHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_FADE_OUT, 500*5);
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
	
	/**
	 * Avatar mode (1) never attaches a preview, so only the other modes detach the GL views and
	 * drop the references.
	 */
	private void removeCameraView()
	{
        if(isRecordType != 1) {
        	if(mCameraSurfaceView != null){
        		mCameraViewLayout.removeView(mCameraSurfaceView);
        		mCameraSurfaceView = null;
        	}
        	if(mCameraTextureView != null){
        		mCameraViewLayout.removeView(mCameraTextureView);
        		mCameraTextureView = null;
        	}
        }
	}
	
	/****** Animation for moving record circle *******/
    public void startBallAnimation(PointF mCurrentPosition, PointF animationEndPosition) {
        // Starts a 1000 ms decelerating fling of the window from the current to the target
        // position, cancelling any fling already running. Each frame sets the window x and y,
        // clamps them so the visible view stays on screen, updates the layout and sends a
        // ratio-update message.
        if (mBallAnimator != null) {
            mBallAnimator.cancel();
        }
        mBallAnimator = new ValueAnimator();
        mBallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // These hold the largest view size seen during this fling; a fresh listener starts
            // both at 0.
            int width = 0;
            int height = 0;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRecordButtonParams.x = (Integer)animation.getAnimatedValue("x");
                mRecordButtonParams.y = (Integer)animation.getAnimatedValue("y");

                // Clamps using the small record view while idle, and the camera bubble while
                // recording or during the QRush hold.
                View view = (!isRecording && !isAnimationScaleState) ? mRecRecordView :  mRecCameraView;
                width = (width < view.getWidth()) ? view.getWidth() : width;
                height = (height < view.getHeight()) ? view.getHeight() : height;
    			// x is measured from the screen centre. Example: with a width of 1080 and a view
    			// 132 px wide, the limit is 540 − 66 = 474, so x = 600 becomes 540 − 66 = 474 and
    			// x = −600 becomes −474.
    			if(Math.abs(mRecordButtonParams.x) > (mWidth/2 - width/2)) {
    				mRecordButtonParams.x = mRecordButtonParams.x/Math.abs(mRecordButtonParams.x)*(mWidth)/2;
    				mRecordButtonParams.x -= (mRecordButtonParams.x/Math.abs(mRecordButtonParams.x))*(width/2);
    			}
    			if(Math.abs(mRecordButtonParams.y) > (mHeight/2 - height/2)) {
    				mRecordButtonParams.y = mRecordButtonParams.y/Math.abs(mRecordButtonParams.y)*(mHeight)/2;
    				mRecordButtonParams.y -= (mRecordButtonParams.y/Math.abs(mRecordButtonParams.y))*(height/2);
    			}

                if(mRecordButton != null) {
                	FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
                	mRecordButton.invalidate();
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(HANDLER_GAMECAST_REC_BUTTON_POSITION_UPDATE);
                }
            }
        });
        mBallAnimator.setInterpolator(new DecelerateInterpolator());
        mBallAnimator.setDuration(mAnimationDuration);
        // The end position is truncated to int, matching the integer window coordinates.
        mBallAnimator.setValues(PropertyValuesHolder.ofInt("x",(int)mCurrentPosition.x, (int)animationEndPosition.x),
                PropertyValuesHolder.ofInt("y",(int)mCurrentPosition.y, (int)animationEndPosition.y));
        mBallAnimator.start();
    }

    public boolean isCreated() {
        return mControllerCreated;
    }

	public boolean isRecorded() {
        return isRecording;
    }

	public void setHeadSetStatePluged(boolean isPlug) {
		SLog.e("isPlugged = " + isPlug);
		isPlugged = isPlug;
	}

	public boolean getHeadSetStatePluged() {
		return isPlugged;
	}
	/**
	 * Builds the button window and its helpers once and then starts a recording through
	 * clickRecButton; a second call while the controller is created only logs. mControllerCreated
	 * is set last, so repositionRecButton ignores layout callbacks that arrive during setup.
	 */
	public void createController(AlwaysSolraDexService serv, String packageName, String gameName) {
		SLog.e("createController()");
		if(mControllerCreated) { 
			SLog.e("mControllerCreated already");
			return;
		}
		// The application context, not the service, is kept for views, prefs and toasts.
		mApplicationContext = serv.getApplicationContext();
		mRecButtonSize = SettingData.getUserProfileSize(mApplicationContext);
        calculateDisplaySize(mApplicationContext);
		SLog.e("W = " + mWidth +" H = "+mHeight);
		mService = serv;
		try {
			mPackageName = packageName;
			mGameName = gameName;
		} catch(NullPointerException e) {
			e.printStackTrace();
		}
		
		LayoutInflater inflater = (LayoutInflater) mApplicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mAudioMaanger = new GameCastControllerAudioManager(mApplicationContext);
		mRecordButton = (RelativeLayout) inflater.inflate(R.layout.view_rec_start_item_floating, null);

		// The record view is found before the position is restored, because the ratio conversion
		// reads its size. Before layout its size is 0, so the 44 dp fallback is used.
		mRecRecordView = (ViewGroup)mRecordButton.findViewById(R.id.rec_record_view);
		mRecordButtonParams = null;
		// A TYPE_PHONE window that takes no focus and lets touches outside pass through;
		// FLAG_LAYOUT_NO_LIMITS lets it reach past the screen edges until recording clears the
		// flag.
		mRecordButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				LayoutParams.FLAG_HARDWARE_ACCELERATED | LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

        // If no usable saved position exists, the button starts 45 dp in from the bottom-left
        // corner.
        if (!restoreRecButtonPosition())
    		initRecButtonPosition(mApplicationContext);
    	
		mRecGameCastRushView = (ViewGroup)mRecordButton.findViewById(R.id.rec_qrush_view);
		mRecGameCastRushImage = (ImageView)mRecordButton.findViewById(R.id.rec_qrush_image);
		mRecPlayView = (ImageView)mRecordButton.findViewById(R.id.rec_record_image);
		mRecLockView = (ViewGroup)mRecordButton.findViewById(R.id.rec_lock_view);
		mLockIconImage = (ImageView)mRecordButton.findViewById(R.id.rec_icon_lock);
		mRecCameraView = (ViewGroup)mRecordButton.findViewById(R.id.rec_camera_view);
		mCameraViewLayout = (ViewGroup)mRecordButton.findViewById(R.id.rec_camera_surface_view);
		mRecordTimerView = (RecordTimerView)mRecordButton.findViewById(R.id.rec_camera_sub_count);
		mRecCameraAnimView = (ViewGroup)mRecordButton.findViewById(R.id.rec_camera_anim_view);
		mRecCameraRedView = (ImageView)mRecordButton.findViewById(R.id.rec_camera_red);
		mRecCameraBlackView = (ImageView)mRecordButton.findViewById(R.id.rec_camera_black);
        mRecordTimerLayout = (LinearLayout)mRecordButton.findViewById(R.id.rec_camera_sub_layout);
		mProfileView = (ImageView)mRecordButton.findViewById(R.id.rec_camera_voice);
        mRecCameraWaterMarkView = (ImageView)mRecordButton.findViewById(R.id.rec_camera_watermark);
        mRecCameraWaterMarkRingView = mRecordButton.findViewById(R.id.rec_camera_watermark_ring);
		mRecAnimBlackView = (ViewGroup)mRecordButton.findViewById(R.id.rec_record_anim_black);
		mRotateCameraView = (FrameLayout)mRecordButton.findViewById(R.id.rec_camera_circle_view);        
		mSavedCheckView = (ViewGroup) mRecordButton .findViewById(R.id.rec_record_save_check);
		// The saved-check view's background must be an AnimationDrawable; the end animation starts
		// it.
		mCheckAnimDrawable = (AnimationDrawable)mSavedCheckView.getBackground();
		
		// A hardware layer keeps the many scale and alpha animations on the button cheap to draw.
		mRecordButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        FloatingWindowManager.getInstance(mApplicationContext).addView(mRecordButton, mRecordButtonParams, "mRecordButton");
        
		mRecordButton.setClickable(true);
        mRecordButton.setOnTouchListener(this);
        // Hidden until clickRecButton passes its checks and shows it.
        mRecordButton.setVisibility(View.INVISIBLE);
        
        // Adds the one-pixel-wide helper window whose layout callbacks keep mHeight up to date.
        createHelperHeightWnd(mApplicationContext);       
		
		initFirstAnimation();
		// Starts recording straight away; if a pre-record check fails, this schedules the exit
		// instead.
		clickRecButton();

        SLog.e("button position createdController pos x=" + mRecordButtonParams.x + ", y=" + mRecordButtonParams.y+ ", ratio("+ mRecButtonPositionRatio.x+", "+mRecButtonPositionRatio.y +")");

        mControllerCreated = true;
	}

	/**
	 * Puts the button into the idle record-view state and schedules its fade-out.
	 */
	private void initFirstAnimation() {
		recordStateCheckView(REC_BUTTON_INIT_END_ANIMAITON);
	}    

	/**
	 * A FIFO of at most size points: offer appends and drops the oldest entry once the limit is
	 * passed, and compute returns last minus first, or null when empty. Example: with size 3,
	 * offering (100,0), (110,0), (125,0) and (140,0) leaves the last three, and compute gives
	 * (30,0).
	 */
	static class PointQueue extends LinkedList<PointF>
	{
		int size;
		PointQueue(int size) {this.size = size;}
		@Override
		public boolean offer(PointF p)
		{
			super.offer(p);
			if(this.size() > size)
				this.poll();
			return true;
		}

		public PointF compute()
		{
			if(this.size() == 0) return null;

			// A single stored point gives a (0,0) difference.
			int maxSize  = this.size()-1;
			return new PointF(this.get(maxSize).x-this.get(0).x,
					this.get(maxSize).y-this.get(0).y);
		}
	} 

	/**
	 * Mutable float pair used for touch points, tracker entries and position ratios;
	 * android.graphics.PointF is not imported, so every PointF in this class means this nested
	 * type.
	 */
	static class PointF
	{
		public float x,y;
		PointF()
		{
			x = y = 0f;
		}
		PointF(float x, float y)
		{
			this.x = x; this.y = y;
		}
		PointF(PointF p)
		{
			this.x = p.x; this.y = p.y;
		}
		public void set(float x, float y)
		{
			this.x = x;
			this.y = y;
		}
		public void set(PointF p)
		{
			this.x = p.x;
			this.y = p.y;
		}
	}
	
	/**
	 * Drags the window by the raw finger movement, treats a release within 5 dp of the start as a
	 * tap, and then flings the window by five times the last tracked movement. Always returns
	 * true, so the window consumes every event.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean handled = true;
		switch (event.getAction()) {
            //Finger touched the button.
			case MotionEvent.ACTION_DOWN: {
				// Raw screen coordinates are used because the window itself moves under the
				// finger.
				float x = event.getRawX();
				float y = event.getRawY();
				mTouchPosition = new PointF(x, y);

                // Touching the button stops any fling in progress.
                if (mBallAnimator != null) {
					mBallAnimator.cancel();
				}

                // The tracker is reused between gestures and seeded with the current window
                // position.
                if(mPointTracker == null)
                	mPointTracker = new PointQueue(mQueueSize);
                else
                	mPointTracker.clear();
                
                mPointTracker.offer(new PointF(mRecordButtonParams.x,mRecordButtonParams.y));

				mViewX = mRecordButtonParams.x;
				mViewY = mRecordButtonParams.y;
                
				// Brings the button to full alpha while it is touched.
				if (mHandler != null) {
					mHandler.sendEmptyMessage(HANDLER_GAMECAST_RECORD_FADE_IN);
                }
            }
			break;
            //Finger moved on a circle image or escaped from a circle image region.
			case MotionEvent.ACTION_MOVE: {
				// Skips moves that arrive without an earlier ACTION_DOWN.
				if(mTouchPosition == null) break;
				// Only the change since the last event is added; then mTouchPosition is moved to
				// the current point. Example: a finger going from x = 500 to 512 moves the window
				// 12 px.
				int movedX = (int) (event.getRawX() - mTouchPosition.x);
				int movedY = (int) (event.getRawY() - mTouchPosition.y);

                // While idle, the drag cancels pending fades so the button stays opaque while it
                // moves.
                if (!isRecording) {
					if (mHandler != null) {
						if (mHandler.hasMessages(HANDLER_GAMECAST_RECORD_FADE_IN)) {
							mHandler.removeMessages(HANDLER_GAMECAST_RECORD_FADE_IN);
						}
						if (mHandler.hasMessages(HANDLER_GAMECAST_RECORD_FADE_OUT)) {
							mHandler.removeMessages(HANDLER_GAMECAST_RECORD_FADE_OUT);
                        }
                    }
                }

                mRecordButtonParams.x += movedX;
                mRecordButtonParams.y += movedY;

				mPointTracker.offer(new PointF(mRecordButtonParams.x,mRecordButtonParams.y));
                
                mTouchPosition.set(event.getRawX(),event.getRawY());

				if (mRecordButton != null) {
                    FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
                }
				if (mHandler != null) {
    				mHandler.sendEmptyMessage(HANDLER_GAMECAST_REC_BUTTON_POSITION_UPDATE);
                }
            }
			break;

            //Finger released from the button.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {

				// Total displacement of the window since ACTION_DOWN, used for tap detection.
				int mXOffset = Math.abs(mRecordButtonParams.x - mViewX);
				int mYOffset = Math.abs(mRecordButtonParams.y - mViewY);

				isRecordType = SettingData.getProfileSource(mApplicationContext);
				// Example: moves of 9 and 12 px give a distance of 15 px, which is 5 dp at 3 px
				// per dp and so still counts as a tap.
				if (!isAnimation) {
					int mDragSize = (int) Math.sqrt(mXOffset * mXOffset + mYOffset * mYOffset);

					int DRAG_SIZE_MIN = 5;				
					if (CommonUiUtil.getPxToDp(mApplicationContext, mDragSize) <= DRAG_SIZE_MIN) {                			
						clickRecButton();
					}
				}
                if(mPointTracker != null)
                {
                	// The tracker difference spans up to two move steps. Example: positions
                	// (100,0), (110,0), (125,0) give a velocity of (25,0) and a fling end of x =
                	// 125 + 25 × 5 = 250. A tap without moves gives a zero fling, which still runs
                	// and clamps.
                	PointF mAcceleration = mPointTracker.compute();
                	if(mAcceleration != null)
                	{
                		mCurrentVelocity = mAcceleration;
                		float endX = mPointTracker.getLast().x + mCurrentVelocity.x * 5.0f;
                		float endY = mPointTracker.getLast().y + mCurrentVelocity.y * 5.0f;
                		PointF endPosition = new PointF(endX, endY);
                		startBallAnimation(mPointTracker.getLast(),endPosition) ;	
                	}
				}
			}
			break;
		}
		return handled;
	}

	/**
	 * Schedules the exit message with no delay.
	 */
	private void shutdownController()
	{
		shutdownController(0);
	}

	/**
	 * Exit goes through the handler, so it does nothing once destoryController has cleared
	 * mHandler.
	 */
	private void shutdownController(int delayedTime) {
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(HANDLER_GAMECAST_RECORD_EXIT, delayedTime);
		}
	}

	/**
	 * Checks, in order, battery, free storage, camera, microphone and phone calls; it shows a
	 * toast for the first failure and returns true if any check fails. Storage is checked only
	 * with enough battery, and the camera and microphone only with enough storage.
	 */
	public boolean isExceptionCheckPreRecord()
	{
			boolean isException = false;
	    	
			//CHECK BATTERY
			boolean isEnoughBattery = true;
            Intent batteryStatus;
			int level = -1;
			
            SLog.e("[check] battery");
            // A registerReceiver call with a null receiver only returns the current sticky battery
            // intent.
            batteryStatus = mApplicationContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), "permission.ALLOW_BROADCAST", null);
            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // The raw EXTRA_LEVEL value is compared, and a missing extra reads as −1, which counts
            // as low battery.
            if (level <= TARGET_BATTERY_PERCENTAGE) {
            	isEnoughBattery= false;
            }
			

			//CHECK DEVICE MEMORY & CAMERA & MIC AVAILABLE
			boolean isAvailableFreeSpace = true;
			boolean isCheckCamera = false;

			int GameCastErrorCode = GameCastError.NO_ERROR;
			if(isEnoughBattery)
			{
				SLog.e("[check] device memory");
				// Recording needs more than 210 MB free on external storage; exactly 210 fails.
				long currentMemory = DeviceUtil.getAvailableSpaceMB(Environment.getExternalStorageDirectory().getPath());
				long targetMemory = 210;
				if(currentMemory > targetMemory)
					isAvailableFreeSpace = true;
	            else
	            	isAvailableFreeSpace = false;
				if(isAvailableFreeSpace == true) 
				{					
	            	SLog.e("[check] Camera");
					// The camera is probed only in live-camera mode, and isCheckCamera records
					// that it was probed so its error codes are only looked at in that mode.
					int profileType = SettingData.getProfileSource(mApplicationContext);
					// profile source 0: live camera
					if(profileType == 0)
					{
			            GameCastErrorCode = GameCastUtil.getInstance().checkCameraAvailable();
			            isCheckCamera = true;
					}
					SLog.e("[check] Mic");
					int TurnOnMic = SettingData.getAudioSource(mApplicationContext);
					// audio source 0: no microphone
					if(TurnOnMic != 0)
					{
						// The microphone is probed only when no camera error was recorded, so one
						// error code covers both.
						if(GameCastErrorCode == GameCastError.NO_ERROR) GameCastErrorCode =  GameCastUtil.getInstance().checkMicAvailable(mApplicationContext);
					
					}
				}				
			}
			// Only the first failing check in this chain shows a toast.
			if(!isEnoughBattery)
			{
				isException = true;		
				Toast.makeText(mApplicationContext, mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_LOW_BATTERY), Toast.LENGTH_SHORT).show();
	            SLog.e("clickRecButton Cancel : Low battery");
			}
			else if(!isAvailableFreeSpace)
			{
				isException = true;
				String toastMessage = mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_NOT_ENOUGH_DEVICE_MEMORY_TO_RECORD);
	            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_SHORT).show();
	            SLog.e("clickRecButton Cancel : Not enough memory");
			}
			else if(isCheckCamera && (GameCastErrorCode == GameCastError.CAMERA_NOT_SUPPORTED || GameCastErrorCode == GameCastError.CAMERA_INVALID_OPERATION))
			{
				isException = true;
	            String toastMessage = mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_CAMERA_IN_USE);
	            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_SHORT).show();
	            SLog.e("clickRecButton Cancel : Camera in use");

			}
			else if(GameCastErrorCode == GameCastError.MIC_INVALID_OPERATION)
			{
				isException = true;
				String toastMessage = mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_ANOTHER_APP_USING_MICROPHONE);
	            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_SHORT).show();
	            SLog.e("clickRecButton Cancel : Microphone in use");

			}
			else if(CommonUtil.isPhoneCalling(mApplicationContext))
			{
				isException = true;
				String toastMessage = mApplicationContext.getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_DURING_CALLS); 
                Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
                SLog.e("clickRecButton Cancel : Phone Calling");
			}			
			return isException;
	}

	/**
	 * Starts recording when idle, after the pre-record checks, or stops it when recording. A stop
	 * tap within END_RECORD_DELAY_TIME ms of the start is ignored, though it still clears
	 * isFinishRecordEntered. Example: a tap 1500 ms after the start does nothing, and one at 2500
	 * ms calls finishRecord.
	 */
	private void clickRecButton() {
		SLog.e("clickRecButton");	
		
		if (!isRecording) {
			boolean isException = isExceptionCheckPreRecord();
			if(isException) {
				// On a failed check, the toolkit is shown again and the controller exits without
				// ever making the button visible.
				mService.showToolkit();
				shutdownController();				
			}
			else {
			mRecordButton.setVisibility(View.VISIBLE);
            /* Set Recording UI */
            SLog.e("Record");

            // Pending fades are cleared first, so an older fade-out cannot dim the button during
            // the start.
            if (mHandler != null) {
				if (mHandler.hasMessages(HANDLER_GAMECAST_RECORD_FADE_IN)) {
					mHandler.removeMessages(HANDLER_GAMECAST_RECORD_FADE_IN);
				}
				if (mHandler.hasMessages(HANDLER_GAMECAST_RECORD_FADE_OUT)) {
					mHandler.removeMessages(HANDLER_GAMECAST_RECORD_FADE_OUT);
                }
            }
			if(mHandler != null) 
			{
	            mHandler.sendEmptyMessage(HANDLER_GAMECAST_RECORD_FADE_IN);
			}
			// Clears any abort left from an earlier session before startRecord reads the flag.
			synchronized(mAbortedRecordSyncObject)
			{
				mAbortedRecord = false;
			}			
			initVolumeVariable();
			showVolumeToast();
			recordStateCheckView(REC_BUTTON_RECORD_START_ANIMATION);
			startRecordAnimation(mRecCameraRedView, ANIMATION_GAMECAST_RECORDING);
			}
		} else {
		    // Clearing the flag before the time check lets this finishRecord call, or a later one,
		    // act.
		    isFinishRecordEntered = false;
			int PeriodTime = (int)(System.currentTimeMillis()-mEndRecordStartTime);
			if (PeriodTime > END_RECORD_DELAY_TIME) {
				finishRecord();	
			}
		}
	}

	private void initVolumeVariable() {
		if(mAudioMaanger != null)
			mAudioMaanger.init();
	}
	public void showVolumeToast() {
		if(mAudioMaanger != null)
			mAudioMaanger.showVolumeToast();
	}
	/**
	 * Wraps an error code as arg1 of the one message type whose handler case shows error toasts.
	 */
	private Message createExMessage(int arg1)
	{
		Message msg = new Message();
		msg.what = HANDLER_GAMECAST_RECORD_END_EXCEPTIONAL_CASE;
		msg.arg1 = arg1;
		return msg;
	} 
	
	/**
	 * Passes an error code to the handler. If destoryController has already cleared the handler,
	 * it makes a main-looper Handler and shows the toast directly, without finishing, for the
	 * failure, too-short and microphone cases only.
	 */
	private void sendMessage(final int arg1)
	{
		if(mHandler != null)
		{
		        mHandler.sendMessage(createExMessage(arg1));
		}
		else
		{
	            SLog.e("GameCastController : sendMessage on Handler null: " + arg1);
	            mHandler = new Handler(Looper.getMainLooper());
	            mHandler.post(new Runnable()
	            {

	                @Override
	                public void run() {
	                    switch(arg1)
	                    {
	                            case HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION:
	                            case HANDLER_GAMECAST_RECORD_FAIL:
	                                    {
	                                            String toastMessage = mApplicationContext
	                                                            .getString(R.string.MIDS_GH_TPOP_FAILED_TO_RECORD_DEVICE_ERROR_OCCURRED); 
	                                        Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
	                                    }
	                                    break;
	                            case HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME:
	                                    {
	                                            String toastMessage = mApplicationContext.getString(R.string.MIDS_GH_TPOP_RECORDING_STOPPED_WITHIN_PD_SECONDS_VIDEO_NOT_SAVED, 1);    
	                                            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
	
	                                    }
	                                    break;
	                            case HANDLER_GAMECAST_MIC_INVALID_OPERATION:
	                                    {
	                                            String toastMessage = mApplicationContext
	                                            .getString(R.string.MIDS_GH_TPOP_UNABLE_TO_RECORD_ANOTHER_APP_USING_MICROPHONE);                 
	                                            Toast.makeText(mApplicationContext, toastMessage, Toast.LENGTH_LONG).show();
	                                    }
	                                    break;
	                    }
	                }
	            });
		}
	}
	/**
	 * GameCast's completion callback. For taskType 0 it maps stop errors to messages and then
	 * always media-scans the file. For taskType 1 it maps start errors to messages, deletes the
	 * file when the recording was too short, and cancels the no-bubble controller in mode 2. Mode
	 * 2 also schedules the service exit after 3000 ms.
	 */
	private GameCast.AsyncListener mAsyncAfterFilter = new GameCast.AsyncListener() {
		@Override
		public void onTaskFinished(int taskType, int error, String fullFilePath) {
			// taskType 0: recording finished, 1: recording could not be started
			if(taskType == 0)
			{
				// Any other taskType-0 error, success included, only logs here; the scan still
				// runs.
				if(error == GameCastError.NOT_ENOUGHT_STORAGE )
				{
					sendMessage(HANDLER_GAMECAST_RECORD_NOT_ENOUGH_STORAGE);
				}
				else if(error == GameCastError.TIME_LIMIT_REACHED )
				{
					sendMessage(HANDLER_GAMECAST_RECORD_TIME_LIMIT_REACHED);
				}
				else if(error == GameCastError.STORAGE_LIMIT_REACHED )
				{
					sendMessage(HANDLER_GAMECAST_RECORD_STORAGE_LIMIT_REACHED);
				}
                else {
                    SLog.e("RECORD_SUCCESS and RECORD_ELSE_TERMINATION");
                }
				startMediaScan(fullFilePath);
			}
			else if(taskType == 1)
			{
				if(error == GameCastError.MIC_INVALID_OPERATION)
				{
					sendMessage(HANDLER_GAMECAST_MIC_INVALID_OPERATION);
				}
				else if(error == GameCastError.NOT_ENOUGHT_TIME )
				{
					sendMessage(HANDLER_GAMECAST_RECORD_FAIL_NOT_ENOUGHT_TIME);
					// The too-short recording is not kept, matching its "video not saved" toast.
					CommonUtil.deleteFile(fullFilePath);
				}
				else if(error == GameCastError.STAGEFRIGHT_INVALID_OPERATION)
				{
					sendMessage(HANDLER_GAMECAST_STAGEFRIGHT_INVALID_OPERATION);
				}
                else {
					sendMessage(HANDLER_GAMECAST_RECORD_FAIL);
                }
				if(SettingData.getProfileSource(mApplicationContext) == 2)
	            {
					NoneRecordingController.getInstance(mApplicationContext).cancelByError();
				}
			}

            // In no-bubble mode nothing else drives the exit, so it is posted directly for 3 s
            // later.
            if (SettingData.getProfileSource(mApplicationContext) == 2) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUiService.exit();
                    }
                }, 3000);
            }
		}
	};
	
	/**
	 * Set when a stop is requested before startRecord has set isRecording. startRecord then gives
	 * up, and clickRecButton clears it on the next start.
	 */
	private Boolean mAbortedRecord = false;
	private final Object mAbortedRecordSyncObject = new Object();
    /**
     * Under the lock, either marks a pending abort or stops an active recording with animation.
     */
    private void abortRecord() {
		synchronized (mAbortedRecordSyncObject) {
			if (!isRecording) {
                if (!mAbortedRecord) {
                    mAbortedRecord = true;
                }
			} else {
				finishRecord(true);
			}
		}
	}

	private boolean isAbortedRecord() {
		synchronized (mAbortedRecordSyncObject) {
			return mAbortedRecord;
		}
	}
	
	/**
	 * Begins GameCast recording unless an abort is pending. A pending abort calls
	 * finishRecord(false) and clears the flag, and a second call while recording returns early.
	 * Java monitors are reentrant, so isAbortedRecord can take the same lock here.
	 */
	public void startRecord() {
		
		synchronized(mAbortedRecordSyncObject)
		{
			if (isAbortedRecord()) {
				finishRecord(false);
				mAbortedRecord = false;
				return ;
			}
			if(isRecording) return;
			isRecording = true;
		}
		// Stop taps are timed from this moment.
		mEndRecordStartTime = System.currentTimeMillis();
		// The audio source setting goes to GameCast unchanged, and 0 means no microphone.
		int TurnOnMic = SettingData.getAudioSource(mApplicationContext);
		if(USE_RECORD)
		{
			GameCast.getInstance(mApplicationContext).startRecord(mGameName, mPackageName, TurnOnMic, mAsyncAfterFilter);
		}
	}

	public boolean isFinishRecordEntered() {
		return isFinishRecordEntered;
	}

	public void finishRecord()
	{
		finishRecord(true);
	}

	/**
	 * Runs once per stop, as guarded by isFinishRecordEntered. It acts only if recording is active
	 * or an abort is pending: it resets the timer, stops GameCast and plays the animated or
	 * immediate end sequence.
	 */
	public void finishRecord(boolean bWithAnimation)
	{
		if (!isFinishRecordEntered()) {
			SLog.e("mGCController.finishRecord() " + bWithAnimation);
            isFinishRecordEntered = true;

            if (this.isAbortedRecord() || isRecording) {
				isRecording = false;
				onTimerEnd();
	            
	            SLog.d("Create Recording File Start :: " + CommonUtil.changeMillisecToSecInt(System.currentTimeMillis()));
				if(USE_RECORD)
				{
					GameCast.getInstance(mApplicationContext).stopRecord();
					// The end sequence is picked by bWithAnimation; only the animated one
					// schedules the exit.
					startRecordAnimation(mRecCameraView, bWithAnimation ? ANIMATION_GAMECAST_RECORDING_END : ANIMATION_GAMECAST_RECORDING_END_NO_ANIM);
				}

            }		
		}
	}

	/**
	 * In no-bubble mode, tells NoneRecordingController that recording initialisation is done
	 * before the timer starts.
	 */
	public void onTimerStart() {
        if(SettingData.getProfileSource(mApplicationContext) == 2) {
        	NoneRecordingController.getInstance(mApplicationContext).recordInitCompleted();
        }
		mRecordTimerView.startTimer();
    }

    public void onTimerEnd() {
		mRecordTimerView.resetTimer();
	}

    /**
     * Tears down the windows, animations and handler, saves the button position and finishes any
     * recording without animation. mControllerCreated is cleared first so layout callbacks stop
     * repositioning. Null, argument and all other exceptions are printed and swallowed, so later
     * steps are skipped after a failure.
     */
    public void destoryController() {
		SLog.e("destoryController()");	
		mControllerCreated = false;
        try {
            if (FloatingWindowManager.getInstance(mApplicationContext).getWindowManager() != null) {
                // Animations are cancelled before the views are removed, so end actions don't
                // touch detached views.
                for (ViewPropertyAnimator vpAnimator : vpAnimatorList) {
                    vpAnimator.cancel();
                }
                vpAnimatorList.clear();
                SLog.d("Cancel Animators");

                for (Animator animator : animatorList) {
                    animator.cancel();
                }

                animatorList.clear();

                // Removing all callbacks and messages also drops any pending fade or exit
                // messages.
                if (mRecordButton != null || mHandler != null) {
					if (mHandler != null) {
						mHandler.removeCallbacksAndMessages(null);
					}
                    mHandler = null;
                    FloatingWindowManager.getInstance(mApplicationContext).removeView(mRecordButton);
                    mRecordButton = null;
                }

                // The layout listener is removed before the helper window so it cannot fire
                // against a removed view.
                if (mHeightHelperWnd != null) {
                	ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
                	vto.removeOnGlobalLayoutListener(mGlobalListener);
                	FloatingWindowManager.getInstance(mApplicationContext).removeView(mHeightHelperWnd);
				}
			}
			if (mBallAnimator != null) {
				mBallAnimator.cancel();
				mBallAnimator = null;
            }
            // The ratio saved here was last updated by drag or fling messages, and those no longer
            // run once the handler is gone.
            storeRecButtonPosition();

            // Called after mHandler is null, so the animated exit path is not used.
            finishRecord(false);
        } catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch(IllegalArgumentException arge) {
			arge.printStackTrace();            
        } catch (Exception e) {
			e.printStackTrace();  
		}
    }

    /**
     * Places the button 45 dp in from the left and bottom edges, measured from the screen centre,
     * and rounds the position through the ratio form. Example: at 1080×1920 and 3 px per dp, it
     * starts at (−405, 825).
     */
    public void initRecButtonPosition(Context context) {
        int init_x = - (mWidth/2) + CommonUiUtil.getDpToPix(context, 45.0);
        int init_y = mHeight/2 - CommonUiUtil.getDpToPix(context, 45.0);
		
        mRecButtonPositionRatio = getRecButtonPositionToRatio(init_x, init_y);
        
        Point recPos = getRecButtonRatioToPosition();

        mRecordButtonParams.x = recPos.x;
        mRecordButtonParams.y = recPos.y;
    }

    /**
     * Puts the x ratio, y ratio and display direction at list positions 0, 1 and 2, writes the
     * list under the game's package name and then clears it. Only runs if restoreRecButtonPosition
     * created the list; the ignore flag suppresses one save.
     */
    public void storeRecButtonPosition() {
        if (mPositionData != null) {
			if (!mIgnoreStoreRecPosition) {
				mPositionData.add(REC_BUTTON_X, String.valueOf(mRecButtonPositionRatio.x));
				mPositionData.add(REC_BUTTON_Y, String.valueOf(mRecButtonPositionRatio.y));
		        mPositionData.add(ID_DISPLAY_DIRECTION, String.valueOf(mDisplayDirection));
                CommonUtil.setStringArrayPref(mApplicationContext, mPackageName, mPositionData);
                mPositionData.clear();
			}
        }
        if (mIgnoreStoreRecPosition)
        	mIgnoreStoreRecPosition = false;
    }

    private static final int ID_DISPLAY_DIRECTION = 2;
    /**
     * Loads the saved ratios for the game's package, clamps each to [−0.5, 0.5] and converts them
     * to pixels. It returns false when nothing is saved or a number fails to parse, so
     * createController falls back to initRecButtonPosition.
     */
    private boolean restoreRecButtonPosition() {
        boolean bRestored = true;
        try {
            mPositionData = new ArrayList<String>();
            mPositionData = CommonUtil.getStringArrayPref(mApplicationContext, mPackageName);

            if (!mPositionData.isEmpty()) {
            	float ratio_x = Float.parseFloat(mPositionData.get(REC_BUTTON_X));
            	float ratio_y = Float.parseFloat(mPositionData.get(REC_BUTTON_Y));

                // Older saved lists may hold only two entries; in that case the direction from
                // calculateDisplaySize is kept.
                if(mPositionData.size() >= 3) {
    				mDisplayDirection = Integer.parseInt(mPositionData.get(ID_DISPLAY_DIRECTION));
                }
                
                // Example: a saved x ratio of 0.7 becomes 0.5, which puts the button flush with
                // the right edge.
                if (ratio_x > 0.5f)
                	ratio_x = 0.5f;
                else if (ratio_x < -0.5f)
                	ratio_x = -0.5f;
				
                if (ratio_y > 0.5f)
                	ratio_y = 0.5f;
                else if (ratio_y < -0.5f)
                	ratio_y = -0.5f;
                
                mRecButtonPositionRatio.set(ratio_x, ratio_y);
                
                Point recPos = getRecButtonRatioToPosition();
                mRecordButtonParams.x = recPos.x;
                mRecordButtonParams.y = recPos.y;
			} else {
                bRestored = false;
			}

        } catch (NumberFormatException nfe) {
			nfe.printStackTrace(); 
			bRestored = false;
	    }
    
        return bRestored;
    }
	
    /**
     * Reads the default display's size and rotation. The helper window's layout callback later
     * replaces mHeight with the usable height.
     */
    public void calculateDisplaySize(Context context) {
    	
    	WindowManager displayManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    	Display display = displayManager.getDefaultDisplay();
    	Point size = new Point(0,0);
    	display.getSize(size);
    	
    	mWidth = size.x;
        mHeight = size.y;
        mDisplayDirection = display.getRotation();
    }

    /**
     * Turns the stored ratio back into pixels for the current width and height, so after a size
     * change the button stays at the same relative spot. Only runs after createController finishes
     * and while the button window exists.
     */
    public void repositionRecButton() {
    	if (mControllerCreated && mRecordButton != null) {
	        Point recPos = getRecButtonRatioToPosition();
	        mRecordButtonParams.x = recPos.x;
	        mRecordButtonParams.y = recPos.y;
    		FloatingWindowManager.getInstance(mApplicationContext).updateViewLayout(mRecordButton, mRecordButtonParams);
    	}
    }

    /**
     * Uses the record view's measured size, or 44 dp for any dimension that is still 0 before
     * layout.
     */
    private PointF getRecButtonPositionToRatio(int x, int y) {
    	
    	int w = CommonUiUtil.getDpToPix(mApplicationContext, 44.0);
    	int h = CommonUiUtil.getDpToPix(mApplicationContext, 44.0);
    	if (mRecRecordView != null) {
	    	int w1 = mRecRecordView.getWidth();
	    	int h1 = mRecRecordView.getHeight();
	    	if (w1 != 0)
	    		w = w1;
	    	if (h1 != 0)
	    		h = h1;
    	}
        return getPositionToRatio(x, y, w, h, -mWidth/2, - mHeight/2, mWidth/2, mHeight/2);
	}

    private Point getRecButtonRatioToPosition() {
    	PointF recPosF = getRecButtonRatioToPositionExact(mRecButtonPositionRatio.x, mRecButtonPositionRatio.y);
    	// Adds 0.5 before the int cast to round the exact position.
    	return new Point((int)(recPosF.x + 0.5f), (int)(recPosF.y + 0.5f));
    }
    
    private PointF getRecButtonRatioToPositionExact(float ratio_x, float ratio_y) {
    	
    	int w = CommonUiUtil.getDpToPix(mApplicationContext, 44.0);
    	int h = CommonUiUtil.getDpToPix(mApplicationContext, 44.0);
    	if (mRecRecordView != null) {
	    	int w1 = mRecRecordView.getWidth();
	    	int h1 = mRecRecordView.getHeight();
	    	if (w1 != 0)
	    		w = w1;
	    	if (h1 != 0)
	    		h = h1;
    	}
    	
        return getRatioToPosition(ratio_x, ratio_y, w, h, -mWidth/2, - mHeight/2, mWidth/2, mHeight/2);
	}

    /**
     * The movable range is the screen minus the view size, centred on 0. Example: with width 1080
     * and w = 132, the rectangle spans −474 to 474, width 948, so x = 237 gives a ratio of 0.25.
     */
    private PointF getPositionToRatio(int x, int y, int w, int h, int limit_l, int limit_t, int limit_r, int limit_b) {
    	RectF rectLimit = new RectF(limit_l + w/2, limit_t + h/2, limit_r - w/2, limit_b - h/2);
        return new PointF((x/rectLimit.width()), (y/rectLimit.height()));
    }

    /**
     * The inverse of getPositionToRatio: ratio times range size. Example: 0.25 × 948 = 237.
     */
    private PointF getRatioToPosition(float rx, float ry, int w, int h, int limit_l, int limit_t, int limit_r, int limit_b) {
        RectF rectLimit = new RectF(limit_l + w/2, limit_t + h/2, limit_r - w/2, limit_b - h/2);
        return new PointF(rectLimit.width() * rx, rectLimit.height() * ry);
    }    
    
    /**
     * Sets or clears FLAG_LAYOUT_NO_LIMITS on the shared params, which decides whether the window
     * may extend past the screen. It reads the params from the view if the field is null; callers
     * push them to the window afterwards.
     */
    public void changeNoLimitButtonParams(boolean isNoLimit) {
        if (mRecordButton != null) {
			if (mRecordButtonParams == null) {
                mRecordButtonParams = (LayoutParams) mRecordButton.getLayoutParams();
			}
            if(isNoLimit) {
				if ((mRecordButtonParams.flags & LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0 ) {
					mRecordButtonParams.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS; 
                }

			} else {
				if ((mRecordButtonParams.flags & LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0 ) {
                    mRecordButtonParams.flags &= ~LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                }
            }
            mRecordButton.setLayoutParams(mRecordButtonParams);
        }
    }

    /**
     * A true state aborts the recording, or marks it to abort if it has not started yet.
     */
    public void onActionScreen(boolean state) {
        if (state) {
			abortRecord();
        }
	}

	/*** Helper window used to track the usable window height ***/
    private View mHeightHelperWnd;
    /**
     * Each layout pass of the full-height helper window copies its height into mHeight and
     * repositions the button.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			if (mHeightHelperWnd != null) {
				mHeight = mHeightHelperWnd.getHeight();
				SLog.i("OnGlobalLayoutListener mHeight= " + mHeight);
				repositionRecButton();
			}
		}
    };
	/**
	 * Adds a non-focusable system overlay 1 px wide and full height at the top-right, so its
	 * measured height is the usable window height; destoryController removes it and its listener.
	 */
	private void createHelperHeightWnd(Context ctx) {
        final int type = LayoutParams.TYPE_SYSTEM_OVERLAY;
        final int flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
        LayoutParams params = new LayoutParams();
        params.type = type;
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.flags = flags;
        params.width = 1;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        mHeightHelperWnd = new View(ctx);
        FloatingWindowManager.getInstance(mApplicationContext).addView(mHeightHelperWnd, params, "GCC mHeightHelperWnd");
        ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(mGlobalListener);
	}
	
	/**
	 * Connects a MediaScannerConnection for the finished file. Once connected it scans the file,
	 * with extra notifications in no-bubble mode. When the scan completes it shows the
	 * post-recording toast on the main thread, tags the MediaStore row and disconnects. Exceptions
	 * while setting up are printed and swallowed.
	 */
	private void startMediaScan(final String scanFileName) {
		SLog.e("startMediaScan:" + scanFileName);
			try{

				mMediaScanConnection = null;

				mMediaScanConnection = new MediaScannerConnection(mApplicationContext,
				new MediaScannerConnection.MediaScannerConnectionClient() {
				   @Override
				   public void onMediaScannerConnected() {
					SLog.e("startMediaScan: onMediaScannerConnected");
					   // The connection field is read from the callback, so it must already be
					   // assigned when connect triggers it.
					   if(mMediaScanConnection != null){
						   mMediaScanConnection.scanFile(scanFileName, null);

				            // No-bubble mode has no button animation, so the top toast shows the
				            // end animation while the game is in front.
				            if(SettingData.getProfileSource(mApplicationContext) == 2) 
				            {
				                NoneRecordingController.getInstance(mApplicationContext).startScan();
						        if(DalroVelIntentService.isGameOn())
						        {
									RecordingTopToast.getInstance(mApplicationContext).showRecordEndAnim(null);
						        }
				            }
					   }
				   }

				   @Override
				   public void onScanCompleted(String path, Uri uri) {
					SLog.e("startMediaScan: onScanCompleted");

				            if(SettingData.getProfileSource(mApplicationContext) == 2) 
				            {
				                NoneRecordingController.getInstance(mApplicationContext).scanFinished();
				            }

				            if(DalroVelIntentService.isGameOn())
				            {
			                // The handler may have been cleared by destoryController before the
			                // scan finishes, so a main-looper one is made to show the toast.
			                if(mHandler  == null)
			    		mHandler = new Handler(Looper.getMainLooper());

				                mHandler.post(new Runnable() {
				                    @Override
				                    public void run() {
				                            showRecordingEndToast();
				                    }
				                });
				            }			
					   
					  // Tags the scanned video in MediaStore TAGS with "DalroVel|" plus the
					  // game's package name.
					  String TAG = "DalroVel".concat("|").concat(mService.mPkgName);  
					   ContentValues values = new ContentValues();
					   values.put(MediaStore.Video.Media.TAGS, TAG);                       
					   mApplicationContext.getContentResolver().update(uri, values, null, null);  
					   
					   // Disconnects only after the tag update, on the same connection.
					   mMediaScanConnection.disconnect();					   
				   }
				});
				mMediaScanConnection.connect();
			}catch(Exception e) {
				e.printStackTrace();
			}
	}
	/**
	 * Opens the gallery's shortcut view for the game's recording folder. The folder is named by
	 * "/local/all/" plus the String.hashCode of the lower-cased absolute directory path, and a
	 * fresh task clears any earlier gallery screen.
	 */
	private void callGalleryFolder(Context context)
	{
		String targetDir = GameCastFileUtil.getGameRecordingSavedDirectoryAbsPath(mGameName);
		String path = "/local/all/" + targetDir.toLowerCase().hashCode();
		SLog.d("targetDir : " + targetDir);
		SLog.d("path : " + path);
		
		Intent gcIntent = new Intent();
		
		// An explicit component, so only that gallery activity can handle the intent.
		gcIntent.setComponent(new ComponentName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.GalleryOpaqueActivity"));
		gcIntent.addCategory("android.intent.category.DEFAULT");
		gcIntent.setAction("com.android.gallery.action.SHORTCUT_VIEW");
		gcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		gcIntent.putExtra("appname", "dalrovel");
		gcIntent.setData(Uri.parse(path));
		
		context.startActivity(gcIntent);
	}

	/**
	 * Starts JumpToRecordedVideoActivity with the game name in a new task, since the context is
	 * not an activity.
	 */
	public void showLauncherEnablePopup() {
	    Intent intent = new Intent(mApplicationContext, JumpToRecordedVideoActivity.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.putExtra("gameName", mGameName);
	    mApplicationContext.startActivity(intent);
	  }

	/**
	 * Opens the launcher's recorded-video screen by action for the current game with the deeplink
	 * extra; failures, such as no activity to start, are printed and swallowed.
	 */
	private void callLauncherRecordedVideo()
	{
		try {
			if(mApplicationContext != null)
			{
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
	 * Returns true only if the launcher package resolves the recorded-video action and the first
	 * match is exported. Disabled components are included in the query, and any exception gives
	 * false.
	 */
	private boolean checkGameLauncherRecordedVideoIntent() {
	    boolean result = false;
	    try {
	    	PackageManager pm = mApplicationContext.getPackageManager();
	    	Intent intent = new Intent("com.samsung.android.game.gamehome.action.RecordedVideos");
	    	intent.setPackage("com.samsung.android.game.gamehome");
	    	List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS);
	    	if (list.size() > 0) {
				ResolveInfo ri = list.get(0);
                if (ri.activityInfo.exported) {
                	result = true;
	            }
	    	}
	    }catch (Exception e) {
	    	e.printStackTrace();
	    }
	    SLog.i("isIntentExist result : " + result);
	    return result;
  }
	
}
