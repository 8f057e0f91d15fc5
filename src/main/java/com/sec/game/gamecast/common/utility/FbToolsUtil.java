/*
 * Sends analytics events and user properties to Firebase Analytics through one static instance.
 * initFb must run first; until it succeeds, every send call only writes a log line and nothing is
 * sent. The shorter event overloads pass null for the detail and -1 for the value, and the full
 * method leaves both out of the event bundle.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sec.game.gamecast.common.logger.TLog;

public class FbToolsUtil {
  // Firebase
  private static FirebaseAnalytics mFirebaseAnalytics = null;
  
  
  /**
   * @param fbEvnetId <이벤트ID>
   * @param screenName <화면ID>
   * @param strDetail <상세>
   * @param longValue <-1 이면 전송하지 않는다.><숫자>
   */
  public static void sendEventLogViaFirebase(String screenName, String fbEvnetId, String strDetail, long longValue){
    if (mFirebaseAnalytics != null) {
      Bundle bundle = new Bundle();
      if (screenName != null) {
        bundle.putString("Screen_name", screenName); 
      }
      if (strDetail != null) {
        bundle.putString("Detail", strDetail); 
      }
      // Any negative value is left out, not only -1, so 0 is the smallest value that is sent.
      if (longValue > -1) {
        bundle.putLong("Value", longValue); 
      }
      mFirebaseAnalytics.logEvent(fbEvnetId, bundle);
    } else {
      TLog.u("sendEventLogViaFirebase mFirebaseAnalytics is NULL");
    }
  }

  
  
  public static void sendEventLogViaFirebase(String screenName, String fbEvnetId){
    sendEventLogViaFirebase(screenName, fbEvnetId, null, -1);
  }
  
  public static void sendEventLogViaFirebase(String screenName, String fbEvnetId, String strDetail){
    sendEventLogViaFirebase(screenName, fbEvnetId, strDetail, -1);
  }

  public static void sendEventLogViaFirebase(String screenName, String fbEvnetId, long longValue){
    sendEventLogViaFirebase(screenName, fbEvnetId, null, longValue);
  }

  
  public static void sendUserPropertyLogViaFirebase(String strUserProperty, String strValue){
    if (mFirebaseAnalytics != null) {
      mFirebaseAnalytics.setUserProperty(strUserProperty, strValue);
    } else {
      TLog.u("sendUserPropertyLogViaFirebase mFirebaseAnalytics is NULL");
    }
  }//// end sendUserPropertyLogViaFirebase(String, String)/////
  

  
  public static void initFb(Context context){
    // Only the first successful call creates the instance and later calls keep it; a failure
    // leaves it null, so a later call can try again.
    if (mFirebaseAnalytics == null ) {
      try {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
      } catch (Exception e) {
        TLog.u("mFirebaseAnalytics can not be created :" + e.getMessage());
      }
    }
  }
  
}
