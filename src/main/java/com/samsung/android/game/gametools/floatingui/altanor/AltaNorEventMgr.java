/*
 * Turns integer request IDs into queued work for the floating game tools: addEvent picks a handler
 * by ID / 1000, and each handler posts runnables on the shared event bus as UI, background or
 * parallel-background events, some first delayed on a main-looper Handler. Runnables re-check the
 * shared AltaNorStatus flags when they run, because state can change between request and
 * execution. Lifecycle requests run as service resume, GOS-connected resume, then AltaNor resume,
 * and a pause in between cancels the remaining steps through two volatile flags. doShowActions and
 * doHideActions set up and tear down buttons, locks, no-alerts, guides and display listening.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.naver.glink.android.sdk.samsung.SPlug;
import com.sec.game.gamecast.common.constant.BigData;
import com.sec.game.gamecast.common.eventbus.CommonEvent;
import com.sec.game.gamecast.common.eventbus.AltaNorEventBus;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.common.utility.NoAlertsUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.SemGameManagerUtil;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.dalrovel.solradex.altanor.FloatingWindowManager;
import com.samsung.android.game.gametools.floatingui.activity.EnableGameLauncherDialogActivity;
import com.samsung.android.game.gametools.floatingui.activity.FullScreenRecommendDialogActivity;
import com.samsung.android.game.gametools.floatingui.notification.NotificationController;
import com.samsung.android.game.gametools.floatingui.screenshot.CameraShutterSound;
import com.samsung.android.game.gametools.floatingui.screenshot.DalroVelScreenshot;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchFrameLayout;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;
import com.samsung.android.game.gametools.floatingui.view.guideview.DreamRecordGuide;
import com.samsung.android.game.gametools.floatingui.view.guideview.EdgeTouchLockGuide;
import com.samsung.android.game.gametools.floatingui.view.guideview.DalroVelGuide;
import com.samsung.android.game.gametools.floatingui.view.guideview.NavigationKeyLockGuide;
import com.samsung.android.game.gametools.floatingui.altanor.guide.PressureTouchLockGuide;
import com.samsung.android.game.gametools.internalservice.DalroVelService;

/**
 * Central dispatcher for the floating tools. UI callbacks and system callbacks are turned into
 * integer request IDs, and each ID is handled by queuing runnables on AltaNorEventBus. As a
 * Publisher it also forwards IDs to subscribers, such as the open guides.
 */
public class AltaNorEventMgr extends Publisher implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, KeyDispatchLinearLayout.DispatchKeyListener, KeyDispatchFrameLayout.DispatchKeyListener {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Set by the service-resume runnable and cleared by the AltaNor-resume runnable, or by a
     * cancelled GOS step. It is volatile so each write is visible to whichever thread runs the
     * next queued step.
     */
    private volatile boolean mResuming = false;
    /**
     * Set only when a pause runs while mResuming is true. The two later resume steps test it and
     * skip their work, so a pause that lands mid-resume is not undone by the steps still queued
     * behind it.
     */
    private volatile boolean mResumeInterrupt = false;

    /**
     * Each guide field is non-null only while that guide is on screen. The close methods set it
     * back to null, and the back key, the show methods and the display-change cases all test these
     * fields.
     */
    private PressureTouchLockGuide mPressureTouchLockGuide = null;
    private EdgeTouchLockGuide mEdgeTouchLockGuide = null;
    private DreamRecordGuide mDreamRecordGuide = null;
    private NavigationKeyLockGuide mNavigationKeyLockGuide = null;

    /**
     * Taken from AltaNor's theme context. When it is null, the constructor leaves the bus,
     * handler, views, managers and delegating listeners null as well.
     */
    private Context mContext;

    private AltaNorStatus mStatus;
    private AltaNorEventBus mEventBus;
    private Handler mEventHandler;
    private AltaNorMainView mMainView;
    private AltaNorPopUpMenu mPopUpMenu;
    private AltaNorNavigation mNavigation;
    private EdgeScreenLockMgr mEdgeLockMgr;
    private LockScreenManager mLockScreenMgr;
    private NaviLockManager mNaviLockMgr;
    private AltaNorOnClickListener mAltaNorOnClickListener = null;
    private AltaNorOnCheckedChangeListener mAltaNorOnCheckedChangeListener = null;
    private DisplayManager.DisplayListener mDisplayListener = null;
    private CafeManager mCafeManager;
    private AltaNor mAltaNor;
    /**
     * Holds the ID that the event bus returned for the last post made through this manager. It
     * starts at 0, and postOnUI and the not-resumed click branches treat 0 as "nothing has been
     * queued yet".
     */
    private int mCurrentEventID = 0;
    /**
     * Created at the end of each doShowActions and released and nulled in doHideActions, so it is
     * null whenever the tools are hidden.
     */
    private CameraShutterSound mCameraShutterSound;

    /**
     * Takes the status object from dt, so this manager and AltaNor share and mutate the same
     * AltaNorStatus.
     */
    public AltaNorEventMgr(AltaNor dt) {
        mAltaNor = dt;
        mStatus = dt.getStatus();

        mContext = dt.getThemeContext();

		if (mContext != null) {
			mEventBus = AltaNorEventBus.getInstance();
	        mEventBus.start();

	        // Bound to the main looper. It carries the delays of the postOn…Delayed methods and is
	        // the handler that display-listener callbacks are delivered on after
	        // registerDisplayListener.
	        mEventHandler = new Handler(Looper.getMainLooper());

			mMainView = AltaNorMainView.getInstance(mContext);
			mPopUpMenu = AltaNorPopUpMenu.getInstance(mContext);
			mNavigation = AltaNorNavigation.getInstance(mContext);
			mEdgeLockMgr =  EdgeScreenLockMgr.getInstance(mContext);
			mLockScreenMgr = LockScreenManager.getInstance(mContext);
			mNaviLockMgr = NaviLockManager.getInstance(mContext);

			// CafeManager is built from AltaNor itself rather than the context, so it can read the
			// same app info this manager uses.
			mCafeManager = new CafeManager(mAltaNor);

			mAltaNorOnClickListener = new AltaNorOnClickListener(this);
			mAltaNorOnCheckedChangeListener = new AltaNorOnCheckedChangeListener(this);

		} else {
			TLog.e("mContext : " + null);
		}

		// The listener is built even when the context is null, but it only receives callbacks
		// after doShowActions registers it, and doHideActions unregisters it again.
		mDisplayListener = new DisplayManager.DisplayListener() {

			@Override
			public void onDisplayAdded(int displayId) {
			}

			@Override
			public void onDisplayChanged(int displayId) {
				TLog.u(TAG, "onDisplayChanged  id : " + displayId);

				// Changes on any display other than the one AltaNor is using are ignored.
				if (mAltaNor.getDisplayInfo().getDisplayID() != displayId) {
					return;
				}

				// Reloads the cached display info first. EVENT_DC_DISPLAY_CHANGED is queued only
				// when the reload returns non-null, so a null result drops the change.
				if (refreshDisplayInfo() != null) {
	                TLog.u(TAG, "onDisplayChanged current display changed");
	                addEvent(AltaNorEvent.EVENT_DC_DISPLAY_CHANGED);
				}
			}

			@Override
			public void onDisplayRemoved(int displayId) {
			}
		};
    }

    /**
     * Synchronized like doShowActions and doHideActions, which replace and release this object.
     * Callers get null while the tools are hidden.
     */
    public synchronized CameraShutterSound getCameraShutterSound() {
    	return this.mCameraShutterSound;
    }

    public Context getContext() {
    	return mContext;
    }

    public AltaNorMainView getMainView() {
    	return mMainView;
    }

    /** Shows the main menu for the app in front with this manager as its listener (5050 when shown). */
    private void showMainView() {
        mMainView.show(mAltaNor.getDisplayInfo(), mAltaNor.getAppInfo().isGameApp);
        mMainView.setListener(this);
        mMainView.setCheckedChangeListener(this);
        mMainView.getLayout().setDispatchKeyListener(this);
        mStatus.setMenuOpen(true);
        // Queuing the completion event instead of showing bubbles here means the bubble choice
        // runs later on the bus and re-checks that the menu is still open and the app still
        // resumed.
        addEvent(AltaNorEvent.EVENT_STATE_SHOW_MAINMENU_COMPLETED);
    }

    /** Slides the main menu out; all also removes the open guides. */
    private void hideMainView(boolean all) {
        // With all set, every open feature guide is closed and unsubscribed before the slide-out.
        // The main tools guide is not touched.
        if (all) removeOtherGuidesIfExist();
        mMainView.hide(false, 150, null);
        mStatus.setMenuOpen(false);
    }

    public CafeManager getCafeManager() {
    	return mCafeManager;
    }

	@Override
	public void onClick(View v) {
		// The delegate is null when the constructor had no context, and then the click is ignored.
		if (mAltaNorOnClickListener != null) {
			mAltaNorOnClickListener.onClick(v);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Never consumes a touch, so the touched view keeps its own handling.
		return false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (mAltaNorOnCheckedChangeListener != null) {
			mAltaNorOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
		}
	}

    @Override
    public void publish(Object requestID) {
        TLog.u(TAG, "publish :" + requestID);
        TLog.u(TAG, "subscribers : " + getSubscriberCount());
        super.publish(requestID);
    }

    /**
     * Dispatches by requestID / 1000 and returns the handler's result, which is true when the
     * handler recognised the ID. For example 5050 gives category 5 and goes to
     * processStatusChangedEvent. Synchronized, so requests from different threads are sorted and
     * queued one at a time.
     */
    public synchronized boolean addEvent(int requestID){

        TLog.u(TAG, "addEvent " + requestID);

        boolean result = false;
        // Integer division: IDs 1000 to 1999 give 1, and so on up to 5999. Anything below 1000 or
        // from 6000 upward falls outside the switch and returns false.
        int category = requestID / 1000;

        switch (category) {
            case 1:
                // The try covers only sorting and queuing. A runnable that throws later does so on
                // the thread the bus runs it on, outside this catch, and a caught exception leaves
                // result false.
                try {
                result = processPrimaryEvent(requestID);
                } catch (Exception e){
                    TLog.e(TAG, e);
                }
                break;

            case 2:
                try {
                result = processDisplayChangeEvent(requestID);
                } catch (Exception e){
                    TLog.e(TAG, e);
                }
                break;

            case 3:
                try {
                result = processClickEvent(requestID);
                } catch (Exception e){
                    TLog.e(TAG, e);
                }
                break;

            case 4:
                try {
                result = processSwitchChangeEvent(requestID);
                } catch (Exception e){
                    TLog.e(TAG, e);
                }
                break;

            case 5:
                try {
                result = processStatusChangedEvent(requestID);
                } catch (Exception e){
                    TLog.e(TAG, e);
                }
                break;
        }

        return result;
    }

    /**
     * Starts at true, so every recognised status ID reports success even when its runnable later
     * decides to do nothing. Only the default branch returns false.
     */
    private synchronized boolean processStatusChangedEvent(int requestID) {
        boolean result = true;

        switch (requestID) {
            case AltaNorEvent.EVENT_STATE_SCREENSHOT_COMPLETED:
                TLog.u(TAG, "EVENT_STATE_SCREENSHOT_COMPLETED");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_STATE_SCREENSHOT_COMPLETED");
                        // The static status accessor is used here, while the guard below reads
                        // mStatus, which the constructor took from the same AltaNor.
                        AltaNor.getAltaNorStatus().setScreenShoting(false);
                        // Buttons come back only when the app is resumed and no recording, screen
                        // lock or attached view claims the bar. Otherwise only the flag is cleared
                        // and the bar stays as it is.
                        if (mStatus.isOnResume() && !mStatus.isRecording() && !mStatus.isScreenLock() && !mStatus.isBixbyAttached()) {
                            refreshNavigationBarIcons(true);
                        } else if(mStatus.isBixbyAttached()) {
                            TLog.e(TAG, "EVENT_STATE_SCREENSHOT_COMPLETED showShortCutIconOnNavigation ignored by Bixby");
                        } else {
                            TLog.e(TAG, "EVENT_STATE_SCREENSHOT_COMPLETED showShortCutIconOnNavigation ignored");
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_STATE_RECORDING_START_ANIM_END:
                TLog.u(TAG, "EVENT_STATE_RECORDING_START_ANIM_END");
                // Profile source 2 waits 2000 ms before showing the stop button. Every other value
                // shows it on the next bus turn.
                if (SettingData.getProfileSource(mContext) == 2)
                {
                    postOnUIDelayed(requestID, new Runnable() {
                        @Override
                        public void run() {
                            TLog.u(TAG, "process EVENT_STATE_RECORDING_START_ANIM_END : NONE profile");
                            // Re-checked after the delay because recording may already have
                            // stopped, and a stop button must not appear then.
                            if (mAltaNor.getStatus().isRecording()) {
                                mNavigation.showRecordingStopButton(mAltaNor.getDisplayInfo().getRotation());
                                SAToolsUtil.sendEventToSA("404");
                            }
                        }
                    }, 2000);
                } else {
                    postOnUI(requestID, new Runnable() {
                        @Override
                        public void run() {
                            TLog.u(TAG, "process EVENT_STATE_RECORDING_START_ANIM_END");
                            if (mAltaNor.getStatus().isRecording()) {
                                mNavigation.showRecordingStopButton(mAltaNor.getDisplayInfo().getRotation());
                                SAToolsUtil.sendEventToSA("404");
                            }
                        }
                    });
                }
                break;

            case AltaNorEvent.EVENT_STATE_RECORDING_DESTROY_END:
                TLog.u(TAG, "EVENT_STATE_RECORDING_DESTROY_END");
                // Profile source 2 waits 4000 ms and any other value 500 ms before the recording
                // flags are cleared and the bar is redrawn.
                int delay = 500;

                if (SettingData.getProfileSource(mContext) == 2)
                {
                    delay = 4000;
                }

                postOnUIDelayed(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_STATE_RECORDING_DESTROY_END");
                        // Both flags are cleared together. refreshNavigationBarIcons shows the
                        // stop button while isRecording is true and isRecordFinishing is false, so
                        // leaving either set would keep the bar in its recording state.
                        mStatus.setRecording(false);
                        mStatus.setRecordFinishing(false);

                        if (mStatus.isOnResume()) {
                            refreshNavigationBarIcons(true);
                        }
                    }
                }, delay);
                break;

            // Same clean-up as the normal end, but always after 1000 ms and regardless of profile
            // source.
            case AltaNorEvent.EVENT_STATE_RECORDING_DESTROY_END_WITH_EXCEPTION:
                TLog.u(TAG, "EVENT_STATE_RECORDING_DESTROY_END_WITH_EXCEPTION");
                postOnUIDelayed(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_STATE_RECORDING_DESTROY_END_WITH_EXCEPTION");
                        mStatus.setRecording(false);
                        mStatus.setRecordFinishing(false);

                        if (mStatus.isOnResume()) {
                            refreshNavigationBarIcons(true);
                        }
                    }
                }, 1000);
                break;

            case AltaNorEvent.EVENT_STATE_BIXBY_VIEW_DETACHED:
                TLog.u(TAG, "EVENT_STATE_BIXBY_VIEW_DETACHED");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_STATE_BIXBY_VIEW_DETACHED");
                        AltaNor.getAltaNorStatus().setBixbyAttached(false);
                        if (mStatus.isOnResume()) {
                            // Detaching restores the bar only when neither a recording nor a
                            // screen lock owns it, and only when the app is resumed.
                            if (!mStatus.isRecording() && !mStatus.isScreenLock()) {
                                TLog.u(TAG, "show dalrovel navigation by Bixby detached");
                                refreshNavigationBarIcons(true);
                            }
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_STATE_BIXBY_VIEW_ATTACHED:
                TLog.u(TAG, "EVENT_STATE_BIXBY_VIEW_ATTACHED");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_STATE_BIXBY_VIEW_ATTACHED");
                        AltaNor.getAltaNorStatus().setBixbyAttached(true);
                        if (mStatus.isOnResume()) {
                            // Only the first active mode in the order screen lock, recording,
                            // navigation lock is ended. The bar is then hidden whichever branch
                            // ran, because refreshNavigationBarIcons(true) refuses to draw while
                            // the attached flag is set.
                            if (mStatus.isScreenLock()) {
                                TLog.u(TAG, "unlock game screen lock by Bixby");
                                LockScreenManager.getInstance(mContext).unlock();
                            } else if (mStatus.isRecording()) {
                                TLog.u(TAG, "stop recording by Bixby");
                                mAltaNor.getService().stopRecordService(true);
                                mStatus.setRecording(false);
                                mStatus.setRecordFinishing(false);
                            } else if (mStatus.isNaviLock()) {
                                mNaviLockMgr.unlock();
                            }
                            TLog.u(TAG, "hide dalrovel navigation by Bixby");
                            refreshNavigationBarIcons(false);
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_STATE_HIGH_TEMPERATURE_WARNING:
                TLog.u(TAG, "EVENT_STATE_HIGH_TEMPERATURE_WARNING");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // The warning lock is applied only when the app is resumed and neither a
                        // recording nor an existing screen lock is active. Otherwise the event
                        // does nothing, not even the notification.
                        if (mStatus.isOnResume() && !mStatus.isRecording() && !mStatus.isScreenLock()) {
                            TLog.u(TAG, "process EVENT_STATE_HIGH_TEMPERATURE_WARNING");
                            if (mStatus.isMenuOpen()) {
                                hideMainView(false);
                            }

                            if (mStatus.isPopUpOpen()) {
                                mPopUpMenu.hide();
                            }

                            // The runnable is handed to the lock manager and redraws the bar from
                            // the flags at that point. The second argument passes whether the
                            // foreground app is a game.
                            mLockScreenMgr.lock(new Runnable() {
                                @Override
                                public void run() {
                                    refreshNavigationBarIcons(true);
                                }
                            }, mAltaNor.getAppInfo().isGameApp);
                            NotificationController.showTemperatureWarningHUN(mContext);
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_STATE_SHOW_MAINMENU_COMPLETED:
                TLog.u(TAG, "EVENT_STATE_SHOW_MAINMENU_COMPLETED");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only if the menu is still open and the app resumed when the event
                        // reaches the front of the bus, since it can be hidden in between.
                        if (mStatus.isMenuOpen() && mStatus.isOnResume()) {
                            TLog.u(TAG, "process EVENT_STATE_SHOW_MAINMENU_COMPLETED");
                            // A pending announcement takes precedence over the recommendation
                            // bubbles, but only once the cafe is initialised.
                            if (mCafeManager.isNeedToShowAnnouncementOnMainMenu() && mStatus.isNaverCafeInitialized()) {
                                final int articleID = mCafeManager.getArticleID();
                                // An article ID of -1 means no bubble. The announcement info is
                                // cleared below in both cases, so it is offered on at most one
                                // menu opening.
                                if (articleID != -1) {
                                    mMainView.showNaverAnnouncementBubble(mCafeManager.getAnnouncementTitle(), new AltaNorMainView.BubbleOnClickListener() {
                                        @Override
                                        public void onXButtonClick() {
                                            SAToolsUtil.sendEventToSA("402", "4226");
                                        }

                                        @Override
                                        public void onContentClick() {
                                            SPlug.startArticle(mContext, articleID);
                                            SAToolsUtil.sendEventToSA("402", "4227");
                                        }
                                    });
                                    // The article is marked as read when the bubble is shown,
                                    // before the user taps it.
                                    mCafeManager.markCafeAnnouncementAsRead(mAltaNor.getAppInfo().packageName, articleID);
                                } else {
                                    TLog.e(TAG, "showNaverAnnouncementBubble ignore : articleID -1");
                                }
                                mCafeManager.clearAnnouncementInfo();
                            } else if (CommonUtil.isPossibleShowInnerBubble(mContext)) {
                                // If the launcher package is missing or its bubble was dismissed,
                                // the settings bubble is shown unless it was dismissed as well.
                                // Otherwise the launcher bubble is shown. Each X button stores a
                                // dismissal so that bubble does not return.
                                if (!CommonUtil.isAppInstalled(mContext, "com.samsung.android.game.gamehome")
                                        || CommonUtil.isCloseInnerBubbleLauncher(mContext)) {
                                    if (!CommonUtil.isCloseInnerBubbleSettings(mContext)) {
                                        mMainView.showSettingRecommendBubble(new AltaNorMainView.BubbleOnClickListener() {
                                            @Override
                                            public void onXButtonClick() {
                                                CommonUtil.setCloseInnerBubbleSettings(mContext, true);
                                                SAToolsUtil.sendEventToSA("402", "4222");
                                            }

                                            @Override
                                            public void onContentClick() {
                                            }
                                        });
                                    }
                                } else {
                                    mMainView.showLauncherRecommendBubble(new AltaNorMainView.BubbleOnClickListener() {
                                        @Override
                                        public void onXButtonClick() {
                                            CommonUtil.setCloseInnerBubbleLauncher(mContext, true);
                                            SAToolsUtil.sendEventToSA("402", "4224");
                                        }

                                        @Override
                                        public void onContentClick() {
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_STATE_NEED_TO_SHOW_NEW_COMMUNITY_TOAST:
                TLog.u(TAG, "EVENT_STATE_NEED_TO_SHOW_NEW_COMMUNITY_TOAST");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // Toasts appear only while the menu is closed and the app resumed, since
                        // an open menu shows its own bubble instead.
                        if (!mStatus.isMenuOpen() && mStatus.isOnResume()) {
                            TLog.u(TAG, "process EVENT_STATE_NEED_TO_SHOW_NEW_COMMUNITY_TOAST");
                            // The community toast also needs the tools enabled and the disclaimer
                            // confirmed. The SA condition string stored here is sent and cleared
                            // on the next tools click.
                            if (SettingData.isDisplayDalroVel(mContext) && SettingData.isDisclaimerConfirm(mContext)) {
                                mCafeManager.showCommunityToast();
                                SAToolsUtil.sendEventToSA("401", "4216");

                                if (mCafeManager != null) {
                                    mCafeManager.setBubbleConditionForSaLogging("1");
                                }
                            }
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_STATE_NEED_TO_SHOW_NEW_ANNOUNCEMENT_TOAST:
                TLog.u(TAG, "EVENT_STATE_NEED_TO_SHOW_NEW_ANNOUNCEMENT_TOAST");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        if (!mStatus.isMenuOpen() && mStatus.isOnResume()) {
                            TLog.u(TAG, "process EVENT_STATE_NEED_TO_SHOW_NEW_ANNOUNCEMENT_TOAST");
                            // Unlike the community toast, the announcement toast checks no tools
                            // or disclaimer setting. It stores SA condition "2" for the next tools
                            // click.
                            mCafeManager.showNewAnnouncementToast();
                            SAToolsUtil.sendEventToSA("401", "4213");

                            if (mCafeManager != null) {
                                mCafeManager.setBubbleConditionForSaLogging("2");
                            }
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_STATE_NEED_TO_OPEN_MAINMENU_AFTER_COMMUNITY_ANOUNCEMENT_AGREE:
                TLog.u(TAG, "EVENT_STATE_NEED_TO_OPEN_MAINMENU_AFTER_COMMUNITY_ANOUNCEMENT_AGREE");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // Opens the menu only if it is still closed and the app is still resumed
                        // when the event runs.
                        if (!mStatus.isMenuOpen() && mStatus.isOnResume()) {
                            TLog.u(TAG, "process EVENT_STATE_NEED_TO_OPEN_MAINMENU_AFTER_COMMUNITY_ANOUNCEMENT_AGREE");
                            showMainView();
                        }
                    }
                });
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Like the status handler, result starts true and only the default branch reports an
     * unrecognised ID.
     */
    private synchronized boolean processSwitchChangeEvent(int requestID) {
        boolean result = true;

        switch (requestID) {

            case AltaNorEvent.EVENT_SWITCH_NO_ALERTS_OFF:
                TLog.u(TAG, "EVENT_SWITCH_NO_ALERTS_OFF");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_SWITCH_NO_ALERTS_OFF");
                        AltaNorUtil.setNoAlerts(mContext, false);
                    }
                });

                // The feature log is written on the calling thread at once, not in the queued
                // runnable. The same key is logged for both on and off.
                ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT14", null, 0L);
                break;

            case AltaNorEvent.EVENT_SWITCH_NO_ALERTS_ON:
                TLog.u(TAG, "EVENT_SWITCH_NO_ALERTS_ON");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_SWITCH_NO_ALERTS_ON");
                        AltaNorUtil.setNoAlerts(mContext, true);
                        // The confirmation toast appears only when the system setting reports
                        // no-alerts active. Its wording depends on whether the foreground app is a
                        // game.
                        if (SettingData.isNoAlertsOnSystemSettings(mContext)) {
                            if (mAltaNor.getAppInfo().isGameApp) {
                                AltaNorUtil.toast(mContext, mContext.getResources().getString(R.string.MIDS_GH_TPOP_NO_ALERTS_DURING_GAME_ENABLED_MSG));
                            } else {
                                AltaNorUtil.toast(mContext, mContext.getResources().getString(R.string.MIDS_GHUB_TPOP_NO_ALERTS_WHILE_USING_APP_ENABLED_ALL_NOTIFICATIONS_WILL_BE_MUTED_AND_HIDDEN_WHILE_USING_APP_ONLY_INCOMING_CALLS_WILL_BE_SHOWN));
                            }
                        }
                    }
                });

                ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT14", null, 0L);
                break;

            case AltaNorEvent.EVENT_SWITCH_PRESSURE_LOCK_OFF:
                TLog.u(TAG, "EVENT_SWITCH_PRESSURE_LOCK_OFF");
                // Turning pressure lock off shows no UI, so it runs as a background event. Turning
                // it on runs on the UI queue because it may show a guide.
                postOnBackground(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_SWITCH_PRESSURE_LOCK_OFF");
                        SettingData.setPressureTouchLockOn(mContext, false);
                        SettingData.setPressureTouchLockOnRuntime(mContext, false);
                        mStatus.setPressureLocked(false);
                    }
                });
                SAToolsUtil.sendEventToSA("402", "4029", 0L);
                break;

            case AltaNorEvent.EVENT_SWITCH_PRESSURE_LOCK_ON:
                TLog.u(TAG, "EVENT_SWITCH_PRESSURE_LOCK_ON");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_SWITCH_PRESSURE_LOCK_ON");
                        // The guide appears only the first time. showPressureTouchLockGuide stores
                        // the shown flag as soon as it creates the guide.
                        if (!SettingData.isPressureTouchLockGuideShown(mContext)) {
                            showPressureTouchLockGuide();
                        }
                        SettingData.setPressureTouchLockOn(mContext, true);
                        SettingData.setPressureTouchLockOnRuntime(mContext, true);
                        mStatus.setPressureLocked(true);
                    }
                });

                SAToolsUtil.sendEventToSA("402", "4029", 1L);
                break;

            case AltaNorEvent.EVENT_SWITCH_EDGE_LOCK_OFF:
                TLog.u(TAG, "EVENT_SWITCH_EDGE_LOCK_OFF");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_SWITCH_EDGE_LOCK_OFF");
                        // The persisted setting is written before the manager acts, so a later
                        // checkEdgeLock on resume sees the same state.
                        SettingData.setEdgePanelLockOn(mContext, false);
                        mEdgeLockMgr.unLock();
                    }
                });
                SAToolsUtil.sendEventToSA("402", "4036", 0L);
                break;

            case AltaNorEvent.EVENT_SWITCH_EDGE_LOCK_ON:
                TLog.u(TAG, "EVENT_SWITCH_EDGE_LOCK_ON");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_SWITCH_EDGE_LOCK_ON");
                        // As with pressure lock, the guide appears on the first enable only, then
                        // the setting is persisted and the lock applied.
                        if (!SettingData.isEdgeTouchLockGuideShown(mContext)) {
                            showEdgeTouchLockGuide();
                        }
                        SettingData.setEdgePanelLockOn(mContext, true);
                        mEdgeLockMgr.lock();
                    }
                });
                SAToolsUtil.sendEventToSA("402", "4036", 1L);
                break;

            case AltaNorEvent.EVENT_SWITCH_FULLSCREEN_OFF:
                TLog.u(TAG, "EVENT_SWITCH_FULLSCREEN_OFF");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // The menu is hidden on the UI queue. The dialog activity is then started
                        // from a background event with the requested value in ON_OFF; this handler
                        // changes no setting itself.
                        hideMainView(false);
                    }
                });

                postOnBackground(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_SWITCH_FULLSCREEN_OFF");
                        Intent i = new Intent(mContext, FullScreenRecommendDialogActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("ON_OFF", false);
                        i.putExtra("packageName", mAltaNor.getAppInfo().packageName);
                        mContext.startActivity(i);
                    }
                });
                SAToolsUtil.sendEventToSA("402", "4033", 0L);
                break;

            case AltaNorEvent.EVENT_SWITCH_FULLSCREEN_ON:
                TLog.u(TAG, "EVENT_SWITCH_FULLSCREEN_ON");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        hideMainView(false);
                    }
                });

                postOnBackground(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_SWITCH_FULLSCREEN_ON");
                        Intent i = new Intent(mContext, FullScreenRecommendDialogActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("ON_OFF", true);
                        i.putExtra("packageName", mAltaNor.getAppInfo().packageName);
                        mContext.startActivity(i);
                    }
                });
                SAToolsUtil.sendEventToSA("402", "4033", 1L);
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Starts at false, unlike the other handlers. Branches that leave early through break, such as
     * a not-resumed app, no free storage or an active recording, make addEvent return false.
     */
    private synchronized boolean processClickEvent(int requestID) {
        boolean result = false;

        switch (requestID) {
            case AltaNorEvent.EVENT_CLICK_DREAM_TOOLS:
                TLog.u(TAG, "EVENT_CLICK_DREAM_TOOLS");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // Opening is allowed only with menu and popup closed, the app resumed and
                        // the main guide not showing. If the menu is open the click closes it
                        // instead, and any other state ignores the click.
                        if (!mStatus.isMenuOpen() && !mStatus.isPopUpOpen() && mStatus.isOnResume() && !mStatus.isShowingGuide()) {
                            if (SettingData.isDisplayDalroVel(mContext) && SettingData.isDisclaimerConfirm(mContext)) {
                                TLog.u(TAG, "process EVENT_CLICK_DREAM_TOOLS : tools ON, disclaimer ON");
                                // A condition stored when a toast was shown is sent with this
                                // click and cleared, so each toast is tied to at most one click.
                                if (mCafeManager != null) {
                                    String condition = mCafeManager.getBubbleConditionForSaLogging();
                                    if (condition != null) {
                                        SAToolsUtil.sendEventToSA("401", "4045", condition);
                                        mCafeManager.setBubbleConditionForSaLogging(null);
                                    }
                                }
                                // When an agreement is still needed, the announcement activity is
                                // shown instead of the menu. The …_AGREE status event opens the
                                // menu afterwards.
                                if (mCafeManager.isNeedToShowAgreement()) {
                                    mCafeManager.showCafeAnnouncemntActivity();
                                } else {
                                    showMainView();
                                    SAToolsUtil.sendEventToSA("401", "4011");
                                }
                            } else if (SettingData.isDisclaimerConfirm(mContext)) {
                                TLog.u(TAG, "process EVENT_CLICK_DREAM_TOOLS : tools OFF, disclaimer ON");
                                SettingData.setDisplayDalroVel(mContext, true);
                                if (mAltaNor.getService() != null) {
                                    mAltaNor.getService().startForegroundThisPid();
                                }
                                checkTheOtherFeatures();
                                refreshNavigationBarIcons(true);
                                showMainView();
								SAToolsUtil.sendEventToSA("401", "4011");
                            } else {
                                TLog.u(TAG, "process EVENT_CLICK_DREAM_TOOLS : disclaimer OFF");
                                CommonUtil.startTNCActivity(mContext);
                            }
                        } else if (mStatus.isMenuOpen()) {
                            TLog.u(TAG, "process EVENT_CLICK_DREAM_TOOLS : hide menu");
                            hideMainView(true);
                        }
                    }
                });
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_SHORTCUT_LONG:
                TLog.u(TAG, "EVENT_CLICK_SHORTCUT_LONG");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        AltaNorStatus ds = mStatus;
                        // The popup opens only when neither menu nor popup is open and the tools
                        // display setting is on. A second long press closes it, and an open main
                        // menu makes the long press do nothing.
                        if (!ds.isMenuOpen() && !ds.isPopUpOpen()) {
                            if (SettingData.isDisplayDalroVel(mContext)) {
                                TLog.u(TAG, "process EVENT_CLICK_SHORTCUT_LONG : show");
                                mPopUpMenu.show();
								SAToolsUtil.sendEventToSA("411");
                            }
                        } else if (ds.isPopUpOpen()) {
                            TLog.u(TAG, "process EVENT_CLICK_SHORTCUT_LONG : hide");
                            mPopUpMenu.hide();
                        } else {
                            TLog.u(TAG, "process EVENT_CLICK_SHORTCUT_LONG : ignore");
                        }
                    }
                });
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_MAINMENU_SCREEN_SHOT:
            case AltaNorEvent.EVENT_CLICK_SHORTCUT_SCREEN_SHOT:
                TLog.u(TAG, "EVENT_CLICK_SCREEN_SHOT");

                // While paused the request is dropped. Only when nothing has been queued yet
                // (mCurrentEventID is 0) does it trigger restartDalroVel, which may relaunch the
                // service for the foreground app.
                if (!mStatus.isOnResume()) {
                    TLog.u(TAG, "EVENT_CLICK_SCREEN_SHOT should be execute onGameResume");
                    if (mCurrentEventID == 0) {
                        restartDalroVel();
                    }
                    break;
                }

                // Without enough free storage a toast is shown and the handler stops before the SA
                // event and before result is set.
                if (!DalroVelScreenshot.isAvailableCapacity()) {
                    AltaNorUtil.toast(mContext, mContext.getString(R.string.DREAM_GH_TPOP_COULDNT_TAKE_SCREENSHOT_DELETE_SOME_FILES_AND_TRY_AGAIN));
                    break;
                }

                // The permission check runs on the calling thread. If it fails, no capture is
                // queued, but the SA event below is still sent and true is returned.
                if (PermissionUtil.checkPermissionAndNotificationForScreenShot(mContext, true)) {
                    // The flag is set and the right button removed before anything is queued. Any
                    // redraw that happens meanwhile leaves the hot key off until
                    // EVENT_STATE_SCREENSHOT_COMPLETED clears the flag.
                    mStatus.setScreenShoting(true);
                    mNavigation.removeRightNavigationButton();

                    postOnUI(requestID, new Runnable() {
                        @Override
                        public void run() {
                            if (mStatus.isMenuOpen()) {
                                hideMainView(false);
                            }

                            if (mStatus.isPopUpOpen()) {
                                mPopUpMenu.hide();
                            }
                        }
                    });
                    // The 50 ms wait happens on the main Handler before the capture event is even
                    // queued, so the hide runnable queued just above is already ahead of it.
                    // Completion is reported back through addEvent.
                    postOnUIDelayed(requestID, new Runnable() {
                        @Override
                        public void run() {
                            TLog.u(TAG, "process EVENT_CLICK_SCREEN_SHOT");
                            DalroVelScreenshot gss = new DalroVelScreenshot(mContext);
                            gss.doScreenShot(mAltaNor.getAppInfo().appName, null, () -> addEvent(AltaNorEvent.EVENT_STATE_SCREENSHOT_COMPLETED));
                        }
                    }, 50);
                }

                if (requestID == AltaNorEvent.EVENT_CLICK_SHORTCUT_SCREEN_SHOT) {
                    SAToolsUtil.sendEventToSA("401", "4020", "2");
                } else {
                    SAToolsUtil.sendEventToSA("402", "4024");
                }
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_MAINMENU_SCREEN_LOCK:
            case AltaNorEvent.EVENT_CLICK_SHORTCUT_SCREEN_LOCK:
                TLog.u(TAG, "EVENT_CLICK_SCREEN_LOCK");

                if (!mStatus.isOnResume()) {
                    TLog.u(TAG, "EVENT_CLICK_SCREEN_LOCK should be execute onGameResume");
                    if (mCurrentEventID == 0) {
                        restartDalroVel();
                    }
                    break;
                }
                // The lock runs after the menu and popup are hidden. Its callback redraws the bar,
                // which then shows the navigation buttons for the current flags.
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_SCREEN_LOCK");
                        if (mStatus.isMenuOpen()) {
                            hideMainView(false);
                        }

                        if (mStatus.isPopUpOpen()) {
                            mPopUpMenu.hide();
                        }
                        mLockScreenMgr.lock(new Runnable() {
                            @Override
                            public void run() {
                                refreshNavigationBarIcons(true);
                            }
                        }, mAltaNor.getAppInfo().isGameApp);
                    }
                });

                // The feature log and the SA event are written on the calling thread for both the
                // shortcut and the menu source.
                TLog.i(TAG, "screenLock Log :GT27 , " + mAltaNor.getAppInfo().packageName);
                ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT27", mAltaNor.getAppInfo().packageName, 0L);

                if (requestID == AltaNorEvent.EVENT_CLICK_SHORTCUT_SCREEN_LOCK) {
                    SAToolsUtil.sendEventToSA("401", "4020", "1");
                } else {
                    SAToolsUtil.sendEventToSA("402", "4035");
                }
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_MAINMENU_RECORD:
            case AltaNorEvent.EVENT_CLICK_SHORTCUT_RECORD:
                TLog.u(TAG, "EVENT_CLICK_RECORD");

                // A second record request while recording is dropped before the resume check, so
                // it cannot trigger a restart.
                if (mStatus.isRecording()) {
                    TLog.i(TAG, "Already Recording Event canceled");
                    break;
                }

                if (!mStatus.isOnResume()) {
                    TLog.u(TAG, "EVENT_CLICK_RECORD should be execute onGameResume");
                    if (mCurrentEventID == 0) {
                        restartDalroVel();
                    }
                    break;
                }

                if (PermissionUtil.checkPermissionAndNotificationForRecord(mContext, true)) {
                    postOnUI(requestID, new Runnable() {
                        @Override
                        public void run() {
                            TLog.u(TAG, "process EVENT_CLICK_RECORD");
                            refreshNavigationBarIcons(false);
                            if (mStatus.isMenuOpen()) {
                                hideMainView(false);
                            }
                            if (mStatus.isPopUpOpen()) {
                                mPopUpMenu.hide();
                            }

                            // The first record request shows the recording guide instead of
                            // starting. Closing that guide by tap or back key closes it and
                            // re-sends EVENT_CLICK_MAINMENU_RECORD, and since showRecordingGuide
                            // already stored the shown flag, the second pass starts recording.
                            if (SettingData.isRecordingGuideShown(mContext)) {
                                mStatus.setRecording(true);
                                mStatus.setRecordFinishing(false);
                                DalroVelService gtService = mAltaNor.getService();
                                if (gtService != null) {
                                    // The buttons were removed at the top of this runnable. The
                                    // recording module is expected to report back through
                                    // EVENT_STATE_RECORDING_START_ANIM_END, which adds the stop
                                    // button.
                                    gtService.getRecordingModule().createRecordButtonAndStart(mAltaNor.getAppInfo());
                                }
                            } else  {
                                showRecordingGuide();
                            }
                        }
                    });
                }

                if (requestID == AltaNorEvent.EVENT_CLICK_SHORTCUT_RECORD) {
                    SAToolsUtil.sendEventToSA("401", "4020", "3");
                } else {
                    // Profile source 1 is reported as "1", 0 as "2" and any other value as "3".
                    // For example a source of 2 sends "3".
                    int profileSource = SettingData.getProfileSource(mContext);
                    String currentOption = "3";

                    if (profileSource == 1) {
                        currentOption = "1";
                    } else if (profileSource == 0) {
                        currentOption = "2";
                    }
                    SAToolsUtil.sendEventToSA("402", "4025", currentOption);
                }
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_MAINMENU_NAVIGATION_LOCK:
            case AltaNorEvent.EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK:
                TLog.u(TAG, "EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK");

                if (!mStatus.isOnResume()) {
                    TLog.u(TAG, "EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK should be execute onGameResume");
                    if (mCurrentEventID == 0) {
                        restartDalroVel();
                    }
                    break;
                }

                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // The toggle is ignored while recording, because the bar then belongs to
                        // the recording stop button. Otherwise the lock flips and the bar is
                        // redrawn, and the first lock also shows its guide.
                        if (!mStatus.isRecording()) {
                            if (mStatus.isMenuOpen()) {
                                hideMainView(false);
                            }

                            if (mStatus.isPopUpOpen()) {
                                mPopUpMenu.hide();
                            }

                            if (mStatus.isNaviLock()) {
                                mNaviLockMgr.unlock();
                                TLog.u(TAG, "process EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK : unlock");
                            } else {
                                mNaviLockMgr.lock(null);
                                TLog.u(TAG, "process EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK : lock");
                                if (!SettingData.isNavigationKeyLockGuideShown(mContext)) {
                                    showNavigationKeyLockGuide();
                                }
                            }
                            refreshNavigationBarIcons(true);
                        } else {
                            TLog.u(TAG, "process EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK : recording case. ignored.");
                        }
                    }
                });
                if (requestID == AltaNorEvent.EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK) {
                    SAToolsUtil.sendEventToSA("401", "4020", "4");
                } else {
                    SAToolsUtil.sendEventToSA("402", "4039");
                }
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_MAINMENU_BACKGROUND:
                TLog.u(TAG, "EVENT_CLICK_MAINMENU_BACKGROUND");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_MAINMENU_BACKGROUND");
                        hideMainView(true);
                    }
                });
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_SHORTCUT_RECORD_STOP:
                TLog.u(TAG, "EVENT_CLICK_SHORTCUT_RECORD_STOP");

                if (!mStatus.isOnResume()) {
                    TLog.u(TAG, "process EVENT_CLICK_SHORTCUT_RECORD_STOP should be execute onGameResume");
                    if (mCurrentEventID == 0) {
                        restartDalroVel();
                    }
                    break;
                }

                // When recording, the buttons are removed, the service is stopped and the
                // finishing flag is set. The RECORDING_DESTROY_END cases later clear both flags
                // and redraw. When not recording, the bar is redrawn at once on the calling
                // thread, not through the bus.
                if (mAltaNor.getStatus().isRecording()) {
                    postOnUI(requestID, new Runnable() {
                        @Override
                        public void run() {
                            TLog.u(TAG, "process EVENT_CLICK_SHORTCUT_RECORD_STOP");
                            refreshNavigationBarIcons(false);
                            mAltaNor.getService().stopRecordService(false);
                            mStatus.setRecordFinishing(true);
                        }
                    });
                } else {
                    refreshNavigationBarIcons(true);
                }
                result = true;
                break;

            //menu click
            case AltaNorEvent.EVENT_CLICK_LAUNCHER_ICON:
                TLog.u(TAG, "EVENT_CLICK_LAUNCHER_ICON");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        hideMainView(false);
                    }
                });

                // Hiding runs on the UI queue while the launch runs as a parallel background
                // event, so the two are not ordered against each other.
                postOnBackgroundParallel(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_LAUNCHER_ICON");
                        int gameHomeStatus = CommonUtil.getGameHomeAppStatus(mContext);

                        // Status 1 or 3 launches the launcher and status 2 opens the enable
                        // dialog. Any other value does nothing after the menu has been hidden.
                        switch (gameHomeStatus) {
                            case 1 :
                            case 3 :
                                CommonUtil.launchGameLauncher(mContext);
                            break;

                            case 2 :
                                Intent i = new Intent(mContext, EnableGameLauncherDialogActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(i);
                            break;
                        }
                    }
                });
                SAToolsUtil.sendEventToSA("402", "4034");
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_SETTING_ICON:
                TLog.u(TAG, "EVENT_CLICK_SETTING_ICON");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        hideMainView(false);
                    }
                });

                // Opens the tools settings screen through an implicit action with a deep-link
                // extra. The feature log and SA event are written on the calling thread.
                postOnBackgroundParallel(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_SETTING_ICON");
                        Intent intent = new Intent("com.samsung.android.game.gamehome.action.TOOLSSETTING");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("deeplink", "FRAGMENT_GAME_TOOLS_FLOATING");
                        mContext.startActivity(intent);
                    }
                });

                ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT10", null, 0L);

                SAToolsUtil.sendEventToSA("402", "4026");

                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_LIVE_ICON:
                TLog.u(TAG, "EVENT_CLICK_LIVE_ICON");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        hideMainView(false);
                    }
                });

                // Starts the streaming service for the foreground package, passing this app's own
                // package as the origin.
                postOnBackgroundParallel(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_LIVE_ICON");
                        Intent intent = new Intent("com.samsung.android.game.gamelive.GAMELIVE_INTENTSERVICE");
                        intent.setPackage("com.samsung.android.game.gamelive");
                        intent.putExtra("start_stream", true);
                        intent.putExtra("pkgName", mAltaNor.getAppInfo().packageName);
                        intent.putExtra("launchOriginPkg", mContext.getPackageName());

                        mContext.startService(intent);
                    }
                });
                SAToolsUtil.sendEventToSA("402", "4037");
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_NAVER_PLUG:
                TLog.u(TAG, "EVENT_CLICK_NAVER_PLUG");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_NAVER_PLUG");
                        // The menu is hidden and the SPlug home opened in the same UI runnable, so
                        // the hide starts before the new screen.
                        hideMainView(false);
                        SPlug.startHome(mContext);
                        TLog.u("SPLUG_DALROVEL", "SPlug.startHome()");
                    }
                });

                SAToolsUtil.sendEventToSA("402", "4038");
                result = true;
                break;

            //popup click
            case AltaNorEvent.EVENT_CLICK_POPUP_BACKGROUND:
                TLog.u(TAG, "EVENT_CLICK_POPUP_BACKGROUND");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_POPUP_BACKGROUND");
                        mPopUpMenu.hide();
                    }
                });
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_POPUP_NAVIGATION_LOCK:
                TLog.u(TAG, "EVENT_CLICK_POPUP_NAVIGATION_LOCK");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_POPUP_NAVIGATION_LOCK");
                        // The popup cases store hot-key values 0 for screen lock, 1 for
                        // screenshot, 2 for record and 3 for navigation lock. Each then redraws
                        // the bar so the right button shows the new choice.
                        SettingData.setHotKey(mContext, 3);
                        mPopUpMenu.hide();
                        refreshNavigationBarIcons(true);
                    }
                });
                SAToolsUtil.sendEventToSA("411", "4112", "4");
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_POPUP_RECORD:
                TLog.u(TAG, "EVENT_CLICK_POPUP_RECORD");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_POPUP_RECORD");
                        SettingData.setHotKey(mContext, 2);
                        refreshNavigationBarIcons(true);
                        mPopUpMenu.hide();
                    }
                });
                SAToolsUtil.sendEventToSA("411", "4112", "3");
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_POPUP_SCREEN_SHOT:
                TLog.u(TAG, "EVENT_CLICK_POPUP_SCREEN_SHOT");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_POPUP_SCREEN_SHOT");
                        SettingData.setHotKey(mContext, 1);
                        refreshNavigationBarIcons(true);
                        mPopUpMenu.hide();
                    }
                });
                SAToolsUtil.sendEventToSA("411", "4112", "2");
                result = true;
                break;

            case AltaNorEvent.EVENT_CLICK_POPUP_SCREEN_LOCK:
                TLog.u(TAG, "EVENT_CLICK_POPUP_SCREEN_LOCK");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_CLICK_POPUP_SCREEN_LOCK");
                        SettingData.setHotKey(mContext, 0);
                        refreshNavigationBarIcons(true);
                        mPopUpMenu.hide();
                    }
                });
                SAToolsUtil.sendEventToSA("411", "4112", "1");
                result = true;
                break;

            //guide click
            case AltaNorEvent.EVENT_CLICK_GUIDE_ENABLE:
                TLog.u(TAG, "EVENT_CLICK_GUIDE_ENABLE");
                // The setting is written only while the main guide is showing, and true is
                // returned either way. Inside the runnable the display is enabled only if the
                // disclaimer is confirmed; otherwise the terms activity is opened.
                if (mStatus.isShowingGuide()) {
                    SettingData.setGuideShown(mContext, true);
                    postOnUI(requestID, new Runnable() {
                        @Override
                        public void run() {
                            TLog.u(TAG, "process EVENT_CLICK_GUIDE_ENABLE");
                            DalroVelGuide.getInstance(mContext).hide();
                            if (SettingData.isDisclaimerConfirm(mContext)) {
                                SettingData.setDisplayDalroVel(mContext, true);
                                if (mAltaNor.getService() != null) {
                                    mAltaNor.getService().startForegroundThisPid();
                                }
                                checkTheOtherFeatures();
                                refreshNavigationBarIcons(true);
                            } else {
				            	CommonUtil.startTNCActivity(mContext);
                            }
                        }
                    });

                    ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[1], 0L);

                    SAToolsUtil.sendEventToSA("400", "4001", 1L);
                }
                result = true;
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Display and configuration changes. EDGE_LOCK and TOOLSGUIDE run directly on the calling
     * thread, while the other cases queue UI runnables.
     */
    private synchronized boolean processDisplayChangeEvent(int requestID) {
        boolean result = true;

        switch (requestID) {
            case AltaNorEvent.EVENT_DC_DISPLAY_CHANGED:
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // Subscribers, such as open guides, are told first and the bar is redrawn
                        // after. Both are skipped while paused, and the redraw also while a screen
                        // lock or an attached view owns the bar.
                        if (mStatus.isOnResume()) {
                            TLog.u(TAG, "process EVENT_DC_DISPLAY_CHANGED");
                            publish(AltaNorEvent.EVENT_PUBLISH_DISPLAY_CHANGED);

                            if (!mStatus.isScreenLock() && !mStatus.isBixbyAttached()) {
                                refreshNavigationBarIcons(true);
                                TLog.u(TAG, "onDisplayChanged refresh NavigationButton");
                            }
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_DC_HIDE_MENU_AND_POPUP:
                TLog.u(TAG, "EVENT_DC_HIDE_MENU_AND_POPUP");

                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_DC_HIDE_MENU_AND_POPUP");
                        if (mStatus.isMenuOpen()) {
                            hideMainView(false);
                        }

                        if (mStatus.isPopUpOpen()) {
                            mPopUpMenu.hide();
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_DC_EDGE_LOCK:
                TLog.u(TAG, "EVENT_DC_EDGE_LOCK");
                mEdgeLockMgr.onConfigurationChanged();
                break;

            case AltaNorEvent.EVENT_DC_TOOLSGUIDE:
                TLog.u(TAG, "EVENT_DC_TOOLSGUIDE");
                DalroVelGuide.getInstance(mContext).refresh();
                break;

            case AltaNorEvent.EVENT_DC_PRESSURE_TOUCH_LOCK_GUIDE:
                TLog.u(TAG, "EVENT_DC_PRESSURE_TOUCH_LOCK_GUIDE");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // Each guide case rebuilds its layout by removing it and calling update.
                        // The runnable reads the field when it runs, so it expects the guide to
                        // still be open then.
                        mPressureTouchLockGuide.removeLayoutFromWindow();
                        mPressureTouchLockGuide.update();
                    }
                });
                break;

            case AltaNorEvent.EVENT_DC_EDGE_TOUCH_LOCK_GUIDE:
                TLog.u(TAG, "EVENT_DC_EDGE_TOUCH_LOCK_GUIDE");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        mEdgeTouchLockGuide.removeLayoutFromWindow();
                        mEdgeTouchLockGuide.update();
                    }
                });
                break;

            case AltaNorEvent.EVENT_DC_DREAM_RECORD_GUIDE:
                TLog.u(TAG, "EVENT_DC_DREAM_RECORD_GUIDE");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        mDreamRecordGuide.removeLayoutFromWindow();
                        mDreamRecordGuide.update();
                    }
                });
                break;

            case AltaNorEvent.EVENT_DC_DREAM_NAVIGATION_LOCK_GUIDE:
                TLog.u(TAG, "EVENT_DC_DREAM_NAVIGATION_LOCK_GUIDE");
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        mNavigationKeyLockGuide.removeLayoutFromWindow();
                        mNavigationKeyLockGuide.update();
                    }
                });
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Lifecycle requests. The service resume, the GOS-connected resume and the AltaNor resume each
     * queue a runnable, and the pause runnable can cancel the steps that have not run yet.
     */
    private synchronized boolean processPrimaryEvent(int requestID) {
        boolean result = true;

        switch (requestID) {

            case AltaNorEvent.EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME:
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        TLog.u(TAG, "process EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME");

                        // Starting a resume clears any earlier interruption. Trace: service resume
                        // sets mResuming, a pause then sets mResumeInterrupt, the GOS step sees
                        // the interrupt and clears mResuming, and the AltaNor step then sees
                        // mResuming false and does nothing.
                        mResumeInterrupt = false;
                        mResuming = true;
                        DalroVelService service = mAltaNor.getService();
                        if (service != null) {
                            service.onGameResume();
                        } else {
                            TLog.u(TAG, "process EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME service null");
                        }
                        TLog.u(TAG, "process EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME END");
                    }
                });
                break;

            case AltaNorEvent.EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME_AFTER_CONNECT_GOS:
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when a resume is in progress and has not been interrupted. On
                        // cancel it clears mResuming so the AltaNor step is skipped too.
                        if (!mResumeInterrupt && mResuming) {
                            TLog.u(TAG, "process EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME_AFTER_CONNECT_GOS");
                            DalroVelService service = mAltaNor.getService();
                            if (service != null) {
                                service.onResumeAfterLoadRatio();
                            } else {
                                TLog.u(TAG, "process EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME_AFTER_CONNECT_GOS service null");
                            }
                            TLog.u(TAG, "process EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME_AFTER_CONNECT_GOS END");
                        } else {
                            TLog.e(TAG, "process EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME_AFTER_CONNECT_GOS canceled. mResumeInterrupt:"+mResumeInterrupt+", mResuming:"+mResuming);

                            mResuming = false;
                        }
                    }
                });
                break;

            case AltaNorEvent.EVENT_PRIMARY_ALTANOR_ON_RESUME:
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        if (!mResumeInterrupt && mResuming) {
                            TLog.u(TAG, "process EVENT_PRIMARY_ALTANOR_ON_RESUME");

                            // A new resume starts with the attached flag cleared, so the bar is
                            // not suppressed by an attach recorded before the pause.
                            mStatus.setBixbyAttached(false);

                            mStatus.setOnResume(true);

                            doShowActions();
                            TLog.u(TAG, "process EVENT_PRIMARY_ALTANOR_ON_RESUME END");
                        } else {
                            TLog.e(TAG, "process EVENT_PRIMARY_ALTANOR_ON_RESUME canceled. mResumeInterrupt:"+mResumeInterrupt+", mResuming:"+mResuming);
                        }

                        // Cleared on both paths, ending the resume window whether or not the show
                        // actions ran.
                        mResuming = false;
                    }
                });
                break;

            case AltaNorEvent.EVENT_PRIMARY_ALTANOR_ON_PAUSE:
                postOnUI(requestID, new Runnable() {
                    @Override
                    public void run() {
                        // A pause during a resume both interrupts it and hides immediately, even
                        // though onResume was not yet set. A pause when already paused only logs.
                        if (mResuming) {
                            mResumeInterrupt = true;

                            TLog.e(TAG, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE while resume process");

                            mStatus.setOnResume(false);
                            doHideActions();
                            // Drops pending Handler callbacks, such as delayed posts not yet
                            // queued, then clears the bus according to its own rule for events
                            // marked ON_RESUME.
                            removeAllEventIfNotExistOnResume();
                        } else if (mStatus.isOnResume()){
                            TLog.u(TAG, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE");
                            mStatus.setOnResume(false);
                            doHideActions();
                            removeAllEventIfNotExistOnResume();
                        } else {
                            TLog.e(TAG, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE canceled. already paused.");
                        }

                        TLog.u(TAG, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE END");
                    }
                });
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    public void removeAllEvent() {
        // Clearing the Handler cancels every delayed post still waiting for its delay, since those
        // runnables have not reached the bus yet.
        mEventHandler.removeCallbacksAndMessages(null);
        mEventBus.removeAllEvent();
    }

    public void removeAllEventIfNotExistOnResume() {
        mEventHandler.removeCallbacksAndMessages(null);
        mEventBus.removeAllEventIfNotExistOnResume();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        AltaNorStatus ds = mStatus;
        int keyCode = event.getKeyCode();

        // A back key closes at most one guide, in the order pressure, edge, record, navigation
        // key, then the main guide, and only when no guide is open does it close the popup and the
        // menu. The key action is not checked, and false is always returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mPressureTouchLockGuide != null) {
                    TLog.u(TAG, "KEYCODE_BACK : Close PressureTouchLockGuide");
                    closePressureLockGuide();
                } else if (mEdgeTouchLockGuide != null) {
                    TLog.u(TAG, "KEYCODE_BACK : Close EdgeTouchLockGuide");
                    closeEdgeLockGuide();
                } else if (mDreamRecordGuide != null) {
                    TLog.u(TAG, "KEYCODE_BACK : Close DreamRecordGuide");
                    closeRecordingGuide();
                    // Backing out of the recording guide still continues into recording, the same
                    // as tapping it.
                    addEvent(AltaNorEvent.EVENT_CLICK_MAINMENU_RECORD);
                } else if (mNavigationKeyLockGuide != null) {
                    TLog.u(TAG, "KEYCODE_BACK : Close NavigationKeyLockGuide");
                    closeNavigationKeyLockGuide();
                } else if (ds.isShowingGuide()) {
                    TLog.u(TAG, "KEYCODE_BACK : Close Main Guide");
                    ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[0], 0L);
                    SettingData.setDisplayDalroVel(mContext, false);
                    DalroVelGuide.getInstance(mContext).hide();
                    SettingData.setGuideShown(mContext, true);
                    SAToolsUtil.sendEventToSA("400", "4001", 0L);
                } else {
                    TLog.u(TAG, "KEYCODE_BACK : Close Menu");
                    if (ds.isPopUpOpen()) {
                        mPopUpMenu.hide();
                    }
                    if (ds.isMenuOpen()) {
                        hideMainView(true);
                    }
                }
            default:
                break;
        }

        return false;
    }

    /**
     * Marks the tools paused, tears everything down and empties both queues. It then asks the
     * service to start again for the current foreground app, if the screen is on.
     */
    private void restartDalroVel() {
        Context context = mAltaNor.getApplicationContext();

        mStatus.setOnResume(false);
        doHideActions();
        removeAllEvent();
        // No relaunch happens when the foreground app cannot be determined.
        String packageName = SemGameManagerUtil.INSTANCE.getForegroundApp();

        if (packageName != null) {
            boolean isGameOn = SemGameManagerUtil.INSTANCE.identifyGamePackageOnForeground();
            TLog.u(TAG, "restartDalroVel : isGameApp - " + isGameOn);
            TLog.u(TAG, "restartDalroVel : packageName - " + packageName);

            if (DeviceUtil.isScreenOn(context)) {
                // With the performance game mode setting on, any foreground app gets the tools.
                // Otherwise only a foreground game does.
                if (SettingData.isPerformanceGameModeOn(context)) {
                    startDalroVel(context, packageName, isGameOn);
                } else {
                    if (isGameOn) {
                        startDalroVel(context, packageName, isGameOn);
                    }
                }
            }
        }
    }

    private void startDalroVel(Context context, String packageName, boolean isGameOn) {
        // A null or empty package is ignored. The intent is limited to this app's own package and
        // marks the start with type 0.
        if (packageName != null && !packageName.isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.game.gametools.DALROVEL_INTENTSERVICE");
            intent.setPackage(mContext.getPackageName());
            intent.putExtra("pkgName", packageName);
            intent.putExtra("type", 0);
            intent.putExtra("isGame", isGameOn);
            context.startService(intent);
            TLog.u(TAG, "startDalroVel manually");
        }
    }

    /**
     * A zero mCurrentEventID means no post has been made yet, so the first accepted request must
     * be the service resume. A first pause is let through after onResume is forced true, so its
     * hide branch runs. Any other first request restarts the service and is dropped.
     */
    public void postOnUI(int requestID, Runnable runnable) {
        if (mCurrentEventID == 0 && requestID != AltaNorEvent.EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME) {
            TLog.u(TAG, "The first event should be ON_RESUME. DalroVel had been destroyed during game.");
            if (requestID != AltaNorEvent.EVENT_PRIMARY_ALTANOR_ON_PAUSE) {
                restartDalroVel();
                return;
            } else {
                mStatus.setOnResume(true);
            }
        }

        String tag = null;

        // Only the two lifecycle requests get a tag; every other event is queued with a null tag.
        if (requestID == AltaNorEvent.EVENT_PRIMARY_ALTANOR_ON_PAUSE) {
            tag = "ONPAUSE";
        } else if (requestID == AltaNorEvent.EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME) {
            tag = "ONRESUME";
        }

        // Stores the bus's returned ID, which clears the zero state that the first-event check
        // above relies on.
        mCurrentEventID = mEventBus.addEvent(new CommonEvent(0, runnable, tag));
        TLog.i(TAG, "Event requestID:" + requestID + " execute on eventID:" + mCurrentEventID);
    }

    public void postOnUIImmediate(int requestID, Runnable runnable) {
        // Skips the first-event check and the lifecycle tag, and queues through the bus's
        // immediate path.
        mCurrentEventID = mEventBus.addImmediateEvent(new CommonEvent(0, runnable));
        TLog.i(TAG, "Event requestID:" + requestID + " execute on eventID:" + mCurrentEventID);
    }

    public void postOnUIDelayed(final int requestID, final Runnable runnable, long mill) {
        // A null runnable or a missing Handler, which happens when the constructor had no context,
        // drops the request silently. The first-event check and the tag are not applied here.
        if (runnable != null && mEventHandler != null) {
            mEventHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mCurrentEventID is updated only after the delay, so it reflects this event
                    // only once it is actually queued.
                    mCurrentEventID = mEventBus.addEvent(new CommonEvent(0, runnable));
                    TLog.i(TAG, "Event requestID:" + requestID + " execute on eventID:" + mCurrentEventID);
                }
            }, mill);
        }
    }

    public void postOnUI(int requestID, Runnable runnable, CommonEvent.CustumEventCallback callback) {
        // Same as postOnUI but passes a callback to the CommonEvent and skips the first-event
        // check.
        mCurrentEventID = mEventBus.addEvent(new CommonEvent(0, runnable, callback));
        TLog.i(TAG, "Event requestID:" + requestID + " execute on eventID:" + mCurrentEventID);
    }

    public void postOnBackground(int requestID, Runnable runnable) {
        // Every postOnUI variant uses event type 0, the background posts use 1, and the parallel
        // post uses 2.
        mCurrentEventID = mEventBus.addEvent(new CommonEvent(1, runnable));
        TLog.i(TAG, "Event requestID:" + requestID + " execute on eventID:" + mCurrentEventID);
    }

    public void postOnBackgroundParallel(int requestID, Runnable runnable) {
        mCurrentEventID = mEventBus.addEvent(new CommonEvent(2, runnable));
        TLog.i(TAG, "Event requestID:" + requestID + " execute on eventID:" + mCurrentEventID);
    }

    public void postOnBackgroundDelayed(final int requestID, final Runnable runnable, long mill) {
        // Same Handler delay as postOnUIDelayed but queues a type-1 event. A pending delay is
        // cancelled by removeAllEvent.
        if (runnable != null && mEventHandler != null) {
            mEventHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCurrentEventID = mEventBus.addEvent(new CommonEvent(1, runnable));
                    TLog.i(TAG, "Event requestID:" + requestID + " execute on eventID:" + mCurrentEventID);
                }
            }, mill);
        }
    }

    @Override
    public void addSubscriber(Subscriber s) {
        try {
            // Failures are logged instead of thrown, so the show methods continue even if
            // subscribing fails.
            super.addSubscriber(s);
            TLog.i(TAG, "addSubscriber: " + s.getClass().getSimpleName());
            TLog.i(TAG, "count : " + getSubscriberCount());
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    @Override
    public boolean removeSubscriber(Subscriber s) {
        // Unlike addSubscriber, exceptions are not caught here. The close methods wrap their calls
        // in their own try.
        boolean removed = super.removeSubscriber(s);
        TLog.i(TAG, "removeSubscriber:" + s.getClass().getSimpleName());
        TLog.i(TAG, "count : " + getSubscriberCount());
        return removed;
    }

    /**
     * Called from the AltaNor-resume runnable. The whole body after listener registration sits in
     * one try, so an exception skips every later step, including drawing the bar.
     */
    public synchronized void doShowActions() {
        TLog.u(TAG, "doShowActions");

        // The cached display info is reloaded before the listener is registered, so the ID check
        // in onDisplayChanged compares against the current display.
        refreshDisplayInfo();

        registerDisplayListener();

        TLog.i(TAG, "DalroVel ON : " + SettingData.isDisplayDalroVel(mContext)
                + " Disclaimer : " + SettingData.isDisclaimerConfirm(mContext)
                + " Guide Shown : " + SettingData.isGuideShown(mContext));

        try {
            boolean isDisplayDalroVel = SettingData.isDisplayDalroVel(mContext);
            boolean isLauncherOn = SettingData.isGameHomeEnableSync(mContext);
            boolean isDisclaimerOn = SettingData.isDisclaimerConfirm(mContext);

            // No-alerts is forced off when neither the tools display nor the launcher is enabled,
            // before checkNoAlerts reads the setting.
            if (!isDisplayDalroVel && !isLauncherOn) {
                SettingData.setNoAlertsOn(mContext, false);
                TLog.i(TAG, "force disable no alerts function : tools & launcher both app are not enabled");
            }

            checkNoAlerts();

            // Edge lock, pressure lock and cafe set-up are applied only when the tools are
            // displayed and the disclaimer is confirmed.
            if (isDisplayDalroVel && isDisclaimerOn) {
                ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT20", null, 0L);
                checkTheOtherFeatures();
            }

            checkPidAndToastCurrentState();

            // In LDU mode the first-run guide and terms prompt are skipped here; the guide is
            // shown from checkPidAndToastCurrentState instead.
            if (!AltaNor.isLDU) {
                if (!SettingData.isGuideShown(mContext)){
                    DalroVelGuide gtg = DalroVelGuide.getInstance(mContext);
                    gtg.show();
                    gtg.setListener(this); //터치 이벤트를 처리할 수 있도록 셋팅한다.
                } else if (!isDisclaimerOn) {
                    // The terms activity is shown once per version. For example, a stored value of
                    // 3 is below 4, so it opens and 4 is stored; on the next resume 4 < 4 is false
                    // and it stays closed.
                    int currentVersion = 4;
                    int lastShown = SettingData.getLastOnResumeShownTNCVersion(mContext);
                    if (lastShown < currentVersion){
                        CommonUtil.startTNCActivity(mContext);
                        SettingData.setLastOnResumeShownTNCVersion(mContext, currentVersion);
                    }
                }
            }

            // A new shutter sound is created on every show; doHideActions releases it.
            mCameraShutterSound = new CameraShutterSound();

            refreshNavigationBarIcons(true);

        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private void initNaverCafe() {
        // Cafe state is reset on every call. The cafe is initialised only for game apps when
        // NetworkUtil.isMccKr is true and the guide has been shown; otherwise its data is cleared.
        mStatus.setNaverCafeInitialized(false);

        if (mMainView != null) {
            mMainView.setNaverCafeFeature(false);
        }

        if (mAltaNor.getAppInfo().isGameApp &&
                NetworkUtil.isMccKr(mContext) && SettingData.isGuideShown(mContext)) {
            mCafeManager.initCafeManager(mAltaNor.getAppInfo().packageName);
        } else {
            mCafeManager.clear();
        }
    }

    private void checkPidAndToastCurrentState() {
        try {
            TLog.u(TAG, "checkPidAndToastCurrentState");
            AltaNor.AppInfo appinfo = mAltaNor.getAppInfo();
            // A new process of the same package gets the state toast once. For example, stored PID
            // -1 or 1234 against a current PID 5678 shows it, and a later resume with 5678 stored
            // does not.
            int prevPID = SettingData.getGamePID(mContext, appinfo.packageName);
            int currentPID = appinfo.pid;

            if (prevPID == -1 || prevPID != currentPID) {
                TLog.u(TAG, "different with prevPID");
                if (AltaNor.isLDU) {
                    DalroVelGuide gtg = DalroVelGuide.getInstance(mContext);
                    gtg.show();
                    gtg.setListener(this);

                }

                toastCurrentState(appinfo.isGameApp);
            }

            // The current PID is stored even when nothing was shown, so the next resume of the
            // same process compares equal.
            SettingData.setGamePID(mContext, appinfo.packageName, currentPID);

        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public synchronized void doHideActions() {
        TLog.u(TAG, "doHideActions");

        try {
            // Called on pause and from restartDalroVel. Recording is stopped and the service
            // unsubscribed first, and the flags are cleared so the redraw below cannot show a stop
            // button. One try covers all steps, so an exception skips the rest.
            DalroVelService service = mAltaNor.getService();
            if (service != null) {
                service.stopRecordService(true);
                removeSubscriber(service);
            }

            mStatus.setRecording(false);
            mStatus.setRecordFinishing(false);
            mStatus.setScreenShoting(false);

            refreshNavigationBarIcons(false);

            unregisterDisplayListener();

            if (mStatus.isMenuOpen()) {
                hideMainView(false);
            }

            if (mStatus.isPopUpOpen()) {
                mPopUpMenu.hide();
            }

            removeGuideOnPause();

            // Locks are released without running their completion actions, so no redraw is
            // triggered while hiding.
            mLockScreenMgr.unlockWithNoAction();
            mEdgeLockMgr.unLock();
            mNaviLockMgr.unlockWithNoAction();

            FloatingWindowManager.getInstance(mContext).removeAllView();

            // Only the runtime pressure flag is cleared; the persisted setting stays and
            // checkPressureLock restores it on the next show.
            SettingData.setPressureTouchLockOnRuntime(mContext, false);
            mStatus.setPressureLocked(false);

            // No-alerts is turned off for the runtime only, and the status flag mirrors it. The
            // persisted setting is left for checkNoAlerts on the next show.
            NoAlertsUtil.getInstance(mContext).requestNoAlertsOnRuntime(false, null, false);
            mStatus.setNoAlert(false);

            // Edge lock's runtime flag is cleared only if it was set, after mEdgeLockMgr.unLock
            // above.
            if (SettingData.isEdgePanelLockOnRuntime(mContext)) {
                SettingData.setEdgePanelLockOnRuntime(mContext, false);
                mStatus.setEdgeLocked(false);
            }

            if (mCameraShutterSound != null) {
                mCameraShutterSound.release();
                mCameraShutterSound = null;
            }

            // The SPlug lifecycle pause is forwarded only when the cafe was initialised, and the
            // flag is cleared so it is sent once per pause.
            if (mStatus.isNaverCafeInitialized()) {
                SPlug.getOnLifeCycleListener().onPause();
                mStatus.setNaverCafeInitialized(false);
                TLog.u("SPLUG_DALROVEL", "SPlug.getOnLifeCycleListener().onPause()");
            }

        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public void refreshNavigationBarIcons(boolean show) {
        TLog.u(TAG, "refreshNavigationBarIcons : " + show);
        // leftTools is only logged. The right hot key is enabled only when the tools are
        // displayed, the disclaimer is confirmed, the guide has been shown and no screenshot is in
        // progress. For example, during a capture showNavigationButton gets (rotation, false,
        // true).
        boolean leftTools = true;
        boolean rightHotKey = false;
        boolean hotKeyLongClickEnable = true;

        if (SettingData.isDisplayDalroVel(mContext) && SettingData.isDisclaimerConfirm(mContext)
                && SettingData.isGuideShown(mContext)) {
            if (!mStatus.isScreenShoting()) {
                leftTools = true;
                rightHotKey = true;
                hotKeyLongClickEnable = true;
            } else {
                TLog.e(TAG, "refreshNavigationBarIcons : hotkey : screenShoting...");
            }
        }

        if (mNavigation != null) {
            if (show) {
                // Drawing follows a fixed priority: an attached view blocks all drawing, a
                // recording shows the stop button unless it is finishing, a navigation lock shows
                // its stop button, and otherwise the normal buttons are shown. The Bixby branch
                // leaves whatever is on screen untouched.
                if (mStatus.isBixbyAttached()) {
                    TLog.e(TAG, "refreshNavigationBarIcons : failed. Bixby attached");
                } else if (mStatus.isRecording()) {
                    TLog.u(TAG, "refreshNavigationBarIcons : onRecording...");
                    // While finishing, the bar is left as it is, because the stop path already
                    // removed the buttons and the destroy-end events redraw later.
                    if (!mStatus.isRecordFinishing()) {
                        mNavigation.removeAllNavigationButton();
                        mNavigation.showRecordingStopButton(mAltaNor.getDisplayInfo().getRotation());
                        TLog.u(TAG, "refreshNavigationBarIcons : refresh onRecording...");
                    }
                } else if (mStatus.isNaviLock()) {
                    mNavigation.showNavigationLockStopButton(mAltaNor.getDisplayInfo().getRotation());
                    TLog.u(TAG, "refreshNavigationBarIcons : navigation locked. left hide, right prevent longClick");
                } else {
                    mNavigation.showNavigationButton(mAltaNor.getDisplayInfo().getRotation(), rightHotKey, hotKeyLongClickEnable);
                    TLog.u(TAG, "refreshNavigationBarIcons : " + leftTools + ", " + rightHotKey + ", " + hotKeyLongClickEnable);
                }
            } else {
                TLog.u(TAG, "refreshNavigationBarIcons : remove-all");
                mNavigation.removeAllNavigationButton();
            }
        }
    }

    private void registerDisplayListener() {
        TLog.u(TAG, "registerDisplayListener");
        try {
            DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
            // Passing mEventHandler makes display callbacks arrive on the main looper. Failures
            // are only logged, and the listener then stays silent.
            displayManager.registerDisplayListener(mDisplayListener, mEventHandler);
        } catch (Exception e) {
            TLog.e(TAG,e);
        }
    }

    private void unregisterDisplayListener() {
        TLog.u(TAG, "unregisterDisplayListener");
        try {
            DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
            displayManager.unregisterDisplayListener(mDisplayListener);
        } catch (Exception e) {
            TLog.e(TAG,e);
        }
    }

    /**
     * Applies persisted edge and pressure locks, then resets and possibly initialises the cafe.
     * Both callers first require a confirmed disclaimer.
     */
    private void checkTheOtherFeatures() {
        checkEdgeLock();
        checkPressureLock();
        initNaverCafe();
    }

    private void checkPressureLock() {
        TLog.u(TAG, "checkPressureLock");
        boolean isPressureTouchLockOn = SettingData.isPressureTouchLockOn(mContext);
        // Copies the persisted pressure setting into the runtime flag and status, so a setting
        // turned off also clears the runtime flag.
        SettingData.setPressureTouchLockOnRuntime(mContext, isPressureTouchLockOn);
        mStatus.setPressureLocked(isPressureTouchLockOn);
    }

    private void checkEdgeLock() {
        TLog.u(TAG, "checkEdgeLock");
        // Locks only when the setting is on; a setting that is off does not unlock here, since
        // unlocking is left to doHideActions and the edge-lock switch.
        if (SettingData.isEdgePanelLockOn(mContext)) {
            mEdgeLockMgr.lock();
            SettingData.setEdgePanelLockOnRuntime(mContext, true);
        }
    }

    void checkNoAlerts() {
        TLog.u(TAG, "checkNoAlerts");

        // Sends the SA event with 1 or 0 to report whether the setting is on.
        if (SettingData.isNoAlertsOn(mContext)) {
            NoAlertsUtil interruptionUtil = NoAlertsUtil.getInstance(mContext);

            SAToolsUtil.sendEventToSA("401", "4012", 1L);

            // The status copies what NoAlertsUtil reports after the request, not the requested
            // value. A missing permission turns the persisted setting off as well, so it is not
            // retried on each resume.
            boolean hasPermission = PermissionUtil.checkPermissionAndNotificationForNoAlert(mContext, true, mAltaNor.getAppInfo().isGameApp);
            if (hasPermission) {
                TLog.u(TAG, "checkNoAlerts hasPermission");
                interruptionUtil.requestNoAlertsOnRuntime(true, mAltaNor.getAppInfo().packageName, mAltaNor.getAppInfo().isGameApp);
                AltaNor.getAltaNorStatus().setNoAlert(interruptionUtil.getNoAlertsOnRuntime());
            } else {
                SettingData.setNoAlertsOn(mContext, false);
                interruptionUtil.requestNoAlertsOnRuntime(false, mAltaNor.getAppInfo().packageName, mAltaNor.getAppInfo().isGameApp);
                AltaNor.getAltaNorStatus().setNoAlert(false);
            }
        } else {
            SAToolsUtil.sendEventToSA("401", "4012", 0L);
        }
    }

    private void toastCurrentState(boolean isGameApp) {
        try {
            TLog.u(TAG, "toastCurrentState : " + isGameApp);
            boolean noAlertOnSystemSetting = SettingData.isNoAlertsOnSystemSettings(mContext);
            boolean noAlertOnSecure = SettingData.isNoAlertsOn(mContext);

            // The two checks exclude each other on the system value: off with the stored setting
            // on shows the "not supported" toast, but only for non-games. On shows the enabled
            // toast worded for a game or an app. With both off nothing is shown.
            if (noAlertOnSystemSetting == false && noAlertOnSecure == true) {
                if (!isGameApp) {
                    String settingName = mContext.getResources().getString(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP);
                    String msg = mContext.getResources().getString(R.string.MIDS_GH_TPOP_THIS_APP_DOES_NOT_SUPPORT_PS_FUNCTION_OF_GAME_TOOLS, settingName);
                    AltaNorUtil.toast(mContext, msg);
                }
            }

            if (noAlertOnSystemSetting == true) {
                String msg;
                if (isGameApp) {
                    msg = String.format(mContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED), mContext.getString(R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB));
                    TLog.u(TAG, "toastCurrentState : no alert game toast");
                } else {
                    msg = String.format(mContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED), mContext.getString(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP));
                    TLog.u(TAG, "toastCurrentState : no alert app toast");
                }
                AltaNorUtil.toast(mContext, msg);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    //control view
    public void removeOtherGuidesIfExist() {
        // Each close method is a no-op for a guide that is not open, so this is harmless when none
        // are shown.
        closePressureLockGuide();
        closeEdgeLockGuide();
        closeRecordingGuide();
        closeNavigationKeyLockGuide();
    }

    private void removeGuideOnPause() {
        // On pause the main tools guide is hidden too, but only if the status says it is showing.
        removeOtherGuidesIfExist();
        if (mStatus.isShowingGuide()) {
            DalroVelGuide.getInstance(mContext).hide();
        }
    }

    private void showRecordingGuide() {
        // removeOtherGuidesIfExist also closes a guide of this same type, so the null check below
        // normally passes and a fresh guide is built.
        removeOtherGuidesIfExist();

        if (mDreamRecordGuide == null) {
            TLog.u(TAG, "showRecordingGuide");
            mDreamRecordGuide = new DreamRecordGuide(mContext);
            mDreamRecordGuide.setOnClickListener(mDreamRecordGuideOnClickListener);
            // The shown flag is stored when the guide is created, so it appears once even if it is
            // then dismissed at once. Subscribing lets it receive display-change publishes and
            // rebuild its layout.
            SettingData.setRecordingGuideShown(mContext, true);
            addSubscriber(mDreamRecordGuide);

            SAToolsUtil.sendEventToSA("407");
        }
    }

    private void showPressureTouchLockGuide() {
        removeOtherGuidesIfExist();

        if (mPressureTouchLockGuide == null) {
            TLog.u(TAG, "showPressureTouchLockGuide");
            mPressureTouchLockGuide = new PressureTouchLockGuide(mContext);
            mPressureTouchLockGuide.setOnClickListener(mPressureTouchLockGuideOnClickListener);
            SettingData.setPressureTouchLockGuideShown(mContext, true);
            addSubscriber(mPressureTouchLockGuide);
            SAToolsUtil.sendEventToSA("412");
        }
    }

    private void showNavigationKeyLockGuide() {
        removeOtherGuidesIfExist();

        if (mNavigationKeyLockGuide == null) {
            TLog.u(TAG, "showNavigationKeyLockGuide");
            mNavigationKeyLockGuide = new NavigationKeyLockGuide(mContext);
            mNavigationKeyLockGuide.setOnClickListener(mNavigationKeyLockGuideOnClickListener);
            SettingData.setNavigationKeyLockGuideShown(mContext, true);
            addSubscriber(mNavigationKeyLockGuide);
        }
    }

    private void showEdgeTouchLockGuide() {
        removeOtherGuidesIfExist();

        if (mEdgeTouchLockGuide == null) {
            TLog.u(TAG, "showEdgeTouchLockGuide");
            mEdgeTouchLockGuide = new EdgeTouchLockGuide(mContext);
            mEdgeTouchLockGuide.setOnClickListener(mEdgeTouchLockGuideOnClickListener);
            SettingData.setEdgeTouchLockGuideShown(mContext, true);
            addSubscriber(mEdgeTouchLockGuide);
            SAToolsUtil.sendEventToSA("413");
        }
    }

    /**
     * A tap on a lock guide just closes it; only the recording guide goes on to act.
     */
    private View.OnClickListener mEdgeTouchLockGuideOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeEdgeLockGuide();
        }
    };

    private View.OnClickListener mPressureTouchLockGuideOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closePressureLockGuide();
        }
    };

    private View.OnClickListener mDreamRecordGuideOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // After closing, the record request is issued again. Because the guide-shown flag is
            // now set, this pass starts recording instead of showing the guide.
            closeRecordingGuide();
            addEvent(AltaNorEvent.EVENT_CLICK_MAINMENU_RECORD);
        }
    };

    private View.OnClickListener mNavigationKeyLockGuideOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeNavigationKeyLockGuide();
        }
    };

    private void closePressureLockGuide() {
        try {
            if (mPressureTouchLockGuide != null) {
                // Unsubscribes before removing the layout and nulls the field last. Any exception
                // is logged, and the field then stays non-null.
                removeSubscriber(mPressureTouchLockGuide);
                mPressureTouchLockGuide.removeLayoutFromWindow();
                mPressureTouchLockGuide = null;
            }
        } catch (Exception e) {
            TLog.e(TAG,e);
        }
    }

    private void closeEdgeLockGuide() {
        try {
            if (mEdgeTouchLockGuide != null) {
                removeSubscriber(mEdgeTouchLockGuide);
                mEdgeTouchLockGuide.removeLayoutFromWindow();
                mEdgeTouchLockGuide = null;
            }
        } catch (Exception e) {
            TLog.e(TAG,e);
        }
    }

    private void closeRecordingGuide() {
        try {
            if (mDreamRecordGuide != null) {
                removeSubscriber(mDreamRecordGuide);
                mDreamRecordGuide.removeLayoutFromWindow();
                mDreamRecordGuide = null;
            }
        } catch (Exception e) {
            TLog.e(TAG,e);
        }
    }

    private void closeNavigationKeyLockGuide() {
        try {
            if (mNavigationKeyLockGuide != null) {
                removeSubscriber(mNavigationKeyLockGuide);
                mNavigationKeyLockGuide.removeLayoutFromWindow();
                mNavigationKeyLockGuide = null;
            }
        } catch (Exception e) {
            TLog.e(TAG,e);
        }
    }

    private synchronized DisplayInfo refreshDisplayInfo() {
        TLog.u(TAG, "refreshDisplayInfo");
        // Shared by the display listener, which queues a change only when this returns non-null,
        // and by doShowActions, which ignores the result.
        return mAltaNor.loadDisplayInfo(false);
    }

}
