package com.samsung.android.game.gametools.floatingui.recordingcontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.samsung.android.game.gametools.externalservice.DalroVelService;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

/**
 * Owns one RecordingController for the DalroVelService and passes creation, teardown and
 * configuration changes on to it.
 */
public class RecordingModule {
  private final String TAG = "RecordingModule";
  private static final boolean isDebug = true;

  private DalroVelService mDalrovelService;

  private RecordingController mRecordingController = null;

  public String mPkgName = null;
  public String mGameName = null;

  Context mContext;

  private boolean mScreenWasLeftException;

  public RecordingModule(DalroVelService gtservice)
  {
    mDalrovelService = gtservice;

    mContext = gtservice.getApplicationContext();

    // mPkgName and mGameName are still null here; createRecordButton sets them.
    TLog.e(TAG, "mPkgname = " + mPkgName + " gn = " + mGameName);

    mRecordingController = new RecordingController(this);

      mScreenWasLeftException = true;
  }

  public RecordingController getRecordingController(){
    return mRecordingController;
  }

  /**
   * Stores package and title first because createController passes them on. A NullPointerException
   * during creation is printed and swallowed.
   */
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

    // Keeps the controller from being built twice.
    if(!mRecordingController.isCreated())
    {
      TLog.e(TAG, "mGCController.isCreated()" );
      mRecordingController.createController(mDalrovelService, mPkgName, mGameName);
    }
  }

  public void finishModule()
  {
    closeRecordButton();
  }

  public void closeRecordButton()
  {
    TLog.e(TAG, "closeRecordButton");

    // The controller is dropped after it is destroyed, which is why configurationChanged checks
    // for null.
    if(mRecordingController.isCreated())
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

    // Acts only while a created controller exists. The display size is recalculated before the
    // button is repositioned.
    if(null != mRecordingController && mRecordingController.isCreated())
    {
        changeRecordGuideOrientation(newConfig);
        mRecordingController.calculateDisplaySize(mContext);
        mRecordingController.repositionRecButton();
    }
  }

  private void changeRecordGuideOrientation(Configuration newConfig){
    TLog.e(TAG, "changeRecordGuideOrientation");

    boolean recordInfoFlag = CommonUtil.getSharedPreferenceBoolean(mContext, "record_information", false);
    boolean recordCheckVideoFlag = CommonUtil.getSharedPreferenceBoolean(mContext, "record_check_video", false);

    if (!recordInfoFlag && !recordCheckVideoFlag) {
      int orientation = newConfig.orientation;
    }
  }

  public void exit()
  {
    TLog.e(TAG, "EXIT called!" );
  }

}
