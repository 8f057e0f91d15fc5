package com.samsung.android.game.dalrovel.common.utility;

import android.content.Context;
import android.util.Log;

import com.sec.game.gamecast.common.utility.CommonUtil;

/**
 * Sends a screen log only when the screen id differs from the one last seen, then logs the event.
 * mPrevScreen is shared by all overloads and starts as "0".
 */
public class SAToolsUtil {
  static final String TAG = "Floating SA";
  public static String   mPrevScreen = "0";

  /**
   * @param strScreenID <화면 ID>
   * @param strEventID <이벤트 ID>
   * @param strDetail <상세>
   * @param longValue <숫자>
   */
  public static void sendEventToSA(String strScreenID, String strEventID, String strDetail, long longValue){
    //현재 화면이 변경 된 경우 보내고 안된 경우는 적지 않는다.
    if (!mPrevScreen.equals(strScreenID)){
      CommonUtil.sendSALog(strScreenID);
    }
    mPrevScreen = strScreenID;
    CommonUtil.sendSALog(strScreenID, strEventID, strDetail, longValue);
  }//// end sendEventToSA(String, String, String, long)/////

  public static void sendEventToSA(String strScreenID, String strEventID, String strDetail){
    //현재 화면이 변경 된 경우 보내고 안된 경우는 적지 않는다.
    if (!mPrevScreen.equals(strScreenID)){
      CommonUtil.sendSALog(strScreenID);
    }
    mPrevScreen = strScreenID;
    CommonUtil.sendSALog(strScreenID, strEventID, strDetail);
  }

  public static void sendEventToSA(String strScreenID, String strEventID){
    //현재 화면이 변경 된 경우 보내고 안된 경우는 적지 않는다.
    if (!mPrevScreen.equals(strScreenID)){
      CommonUtil.sendSALog(strScreenID);
    }
    mPrevScreen = strScreenID;
    CommonUtil.sendSALog(strScreenID, strEventID);
  }


  public static void sendEventToSA(String strScreenID, String strEventID, long value) {
    //현재 화면이 변경 된 경우 보내고 안된 경우는 적지 않는다.
    if (!mPrevScreen.equals(strScreenID)) {
      CommonUtil.sendSALog(strScreenID);
    }
    mPrevScreen = strScreenID;
    CommonUtil.sendSALog(strScreenID, strEventID, value);
  }

  /**
   * Records a screen change without sending any event.
   */
  public static void sendEventToSA(String strScreenID){
    if (!mPrevScreen.equals(strScreenID)) {
      CommonUtil.sendSALog(strScreenID);
    }
    mPrevScreen = strScreenID;
  }

  /**
   * Two detail texts (the older interruption report: package and version name) in one detail.
   */
  public static void sendEventToSA(String strScreenID, String strEventID, String strDetail, String strDetail2) {
    // The two details are joined by "," into the one detail the analytics log carries
    sendEventToSA(strScreenID, strEventID, strDetail + "," + strDetail2);
  }

  /**
   * The older tools' status log before they stop themselves.
   */
  public static void saStatusLogging(Context context) {
    // It closes the session on the last screen seen
    CommonUtil.sendSALog(mPrevScreen);
  }

  static void log(String str){
    Log.i(TAG,str);
  }
}
