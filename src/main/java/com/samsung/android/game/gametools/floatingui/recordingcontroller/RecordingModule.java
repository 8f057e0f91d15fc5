/*
 * Holds one RecordingController for a service and turns the service's calls into controller calls.
 * Both constructors build the controller at once. Only the outer-service constructor keeps the
 * service for showToolkit and onDestroyEnd; the internal-service constructor leaves that reference
 * null. createRecordButton stores the game's package and name and creates the controller if it is
 * not yet created. closeRecordButton destroys the controller and drops the reference, which
 * nothing here rebuilds, so each module creates its controller at most once.
 */
package com.samsung.android.game.gametools.floatingui.recordingcontroller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.samsung.android.game.gametools.externalservice.DalroVelService;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.ixdeno.recordinglib.RecordingModuleMgr;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.AudioUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;

/**
 * Owns one RecordingController for the DalroVelService and passes creation, teardown and
 * configuration changes on to it.
 */
public class RecordingModule {
  private final String TAG = "RecordingModule";
  private static final boolean isDebug = true;

  /**
   * Set only by the first constructor; it stays null when the module is built from the internal
   * service.
   */
  private DalroVelService mDalrovelService;

  // The event-manager generation's service (internalservice) hears the recording moments through this.
  public interface RecordingListener {
    void onRecordingStart();
    void onRecordingStartAnimEnd();
    void onRecordingStop(long recordTime, int editingTouchHoldedCount);
    void onDestroyEnd();
    void onDestroyEndWithException();
  }

  /**
   * Null unless setRecordingListener ran; onDestroyEnd picks its path by whether this is set.
   */
  RecordingListener mRecordingListener;

  private Service mService;

  /**
   * Built in the constructor and set to null by closeRecordButton; methods here that null-check it
   * then skip their work.
   */
  private RecordingController mRecordingController = null;

  /**
   * Null until createRecordButton, so the first constructor's log prints null for both names.
   */
  public String mPkgName = null;
  public String mGameName = null;

  Context mContext;

  /**
   * Starts true in both constructors and is only read or changed through its accessors here.
   */
  private boolean mScreenWasLeftException;

  public RecordingModule(DalroVelService gtservice)
  {
    mDalrovelService = gtservice;
    mService = gtservice;

    mContext = gtservice.getApplicationContext();

    TLog.e(TAG, "mPkgname = " + mPkgName + " gn = " + mGameName);

    mRecordingController = new RecordingController(this);

      mScreenWasLeftException = true;
  }

  public RecordingModule(com.samsung.android.game.gametools.internalservice.DalroVelService gtservice)
  {
    mService = gtservice;
    mContext = gtservice.getApplicationContext();
    mRecordingController = new RecordingController(this);
    mScreenWasLeftException = true;
  }

  public void setRecordingListener(RecordingListener listener)
  {
    mRecordingListener = listener;
  }

  // Creating the controller already starts recording (its clickRecButton).
  public void createRecordButtonAndStart(AltaNor.AppInfo appInfo)
  {
    createRecordButton(appInfo.appName, appInfo.packageName, null); // AppInfo holds no icon; createRecordButton does not use it
  }

  // The teardown always ends without animation, so forced changes nothing here.
  public void stopRecordingModule(boolean forced)
  {
    finishModule();
  }

  // Screen on/off are the only broadcasts the controller itself handles (onActionScreen).
  public void onReceive(Context context, Intent intent)
  {
    TLog.e(TAG, "onReceive " + intent.getAction());
    // Needs a created controller; the boolean passed on is true for screen off and false for
    // screen on.
    if (null != mRecordingController && mRecordingController.isCreated()
        && (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) || Intent.ACTION_SCREEN_ON.equals(intent.getAction())))
      mRecordingController.onActionScreen(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()));
  }

  // Destroy end: the toolkit generation shows its toolkit again, the event-manager generation tells its listener.
  void onDestroyEnd(boolean withException)
  {
    if (null == mRecordingListener) mDalrovelService.showToolkit();
    else if (withException) mRecordingListener.onDestroyEndWithException();
    else mRecordingListener.onDestroyEnd();
  }

  // Re-reads the headset state and passes it on as the toolkit service does on a headset change.
  public void scanCurrentAudioOut()
  {
    // A wired or a Bluetooth headset both count as plugged in.
    boolean plugged = AudioUtil.isHeadsetOn(mContext) || AudioUtil.isBluetoothHeadsetOn(mContext);
    if (null != mRecordingController) mRecordingController.setHeadSetStatePluged(plugged);
    // The library's audio helper may be absent, so it is checked before it gets the new state.
    if (null != RecordingModuleMgr.getInstance().mGameRecordingMgr.getmAudioUtil())
      RecordingModuleMgr.getInstance().mGameRecordingMgr.getmAudioUtil().requestNewAudioStatus(plugged);
  }

  public RecordingController getRecordingController(){
    return mRecordingController;
  }

  public void createRecordButton(String appTitle, String packageName, Bitmap roundedIcon)
  {
    try
    {
      mPkgName = packageName;
      mGameName = appTitle;

      TLog.e(TAG, ">>>>> createRecordButton pkgname = " + mPkgName  + " gn = " + mGameName);

      createController();
    }
    catch(NullPointerException npe)
    {
      npe.printStackTrace();

    }
  }

  private void createController()
  {

    // Skipped when the controller is already created, so repeat calls do not create it twice.
    if(!mRecordingController.isCreated())
    {
      TLog.e(TAG, "mGCController.isCreated()" );
      mRecordingController.createController(mService, mPkgName, mGameName);
    }
  }

  public void finishModule()
  {
    closeRecordButton();
  }

  public void closeRecordButton()
  {
    TLog.e(TAG, "closeRecordButton");

    // Only a created controller is destroyed and dropped; a controller not yet created stays
    // referenced.
    if(null != mRecordingController && mRecordingController.isCreated())
    {
      mRecordingController.destroyController();
      mRecordingController = null;
    }
  }

  public void showToolkit()
  {
    mDalrovelService.showToolkit(4000);
  }

  public void setScreenWasLeftException(boolean screenWasLeftException)
  {
    mScreenWasLeftException = screenWasLeftException;
  }

  public boolean isScreenWasLeftException()
  {
    return mScreenWasLeftException;
  }

  public void configurationChanged(Configuration newConfig) {
    TLog.e(TAG, "onConfigurationChanged() called!" + mPkgName);

    // Runs only for a created controller: the guide check comes first, then the display size is
    // recomputed, then the button is repositioned.
    if(null != mRecordingController && mRecordingController.isCreated())
    {
        changeRecordGuideOrientation(newConfig);
        mRecordingController.calculateDisplaySize(mContext);
        mRecordingController.repositionRecButton();
    }
  }

  private void changeRecordGuideOrientation(Configuration newConfig){
    TLog.e(TAG, "changeRecordGuideOrientation");

    // Both preference flags default to false when they were never stored.
    boolean recordInfoFlag = CommonUtil.getSharedPreferenceBoolean(mContext, "record_information", false);
    boolean recordCheckVideoFlag = CommonUtil.getSharedPreferenceBoolean(mContext, "record_check_video", false);

    if (!recordInfoFlag && !recordCheckVideoFlag) {
      int orientation = newConfig.orientation;
    }
  }

  /**
   * Only logs; unlike finishModule, it does not close the controller.
   */
  public void exit()
  {
    TLog.e(TAG, "EXIT called!" );
  }

}
