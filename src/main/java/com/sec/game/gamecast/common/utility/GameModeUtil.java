/*
 * Wraps a game manager service object behind one process-wide instance and turns its calls into
 * plain results. Each query catches exceptions, logs them through TLog and returns a default:
 * false, 0, null, or 1 for the version. getinstance must be called first, since it creates the
 * service; later calls only swap in the newest context. getGameList also filters the service's
 * list against installed apps using that context.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;

import com.samsung.android.game.SemGameManager;
import com.sec.game.gamecast.common.logger.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameModeUtil {

	private static SemGameManager mGameManagerService = null;
	private static GameModeUtil mGameModeUil = null;
	/**
	 * Set true only when getinstance builds a new instance while the service already exists, and
	 * false if creating the service throws. Nothing in this class reads it.
	 */
	static boolean bindStatus = false;

	private Context mContext = null;

	private final String TAG = "GameModeUtil";


    public GameModeUtil(Context context) {
        mContext = context;
	}
	
	/**
	 * Not synchronized. The first call creates both the instance and the service, and every later
	 * call replaces the stored context with the one passed.
	 */
	public static GameModeUtil getinstance(Context context){
		if(mGameModeUil == null) {
			mGameModeUil = new GameModeUtil(context);
		    try {
		        if(mGameManagerService == null) {
                    mGameManagerService = new SemGameManager();
                } else {
                    bindStatus = true;
                }
		    } catch (Exception e) {
		        bindStatus = false;
		    }
		}
		else{
		    mGameModeUil.mContext = context;
		}
		
		return mGameModeUil;
	}
	
    /**
     * Returns the service's result, or false when the call throws, including when the service was
     * never created.
     */
    public boolean setBatterySaveMode(int mode) {
    	boolean result = false;
        try{
        	result = mGameManagerService.setMode(mode);
        }catch(Exception e){
            TLog.e(TAG, "setBattry Saving Mode Failed");
            TLog.e(TAG, e.toString());
        }
        
        return result;
    }

    /**
     * 0 doubles as the failure value, so a failed call cannot be told apart from a real mode of 0.
     */
    public int getBatterySaveMode() {
    	int result = 0;
        try{
        	result = mGameManagerService.getMode();
        }catch(Exception e){
            TLog.e(TAG, "getBattry Saving Mode Failed");
            TLog.e(TAG, e.toString());
        }
        
        return result;
    }

	/**
	 *
	 * @return true if a game is in the foreground
	 */
	public boolean identifyGamePackageOnForeground() {
		boolean result = false;

		try{
			result = mGameManagerService.isForegroundGame();
		}catch(Exception e){
			TLog.e(TAG, e.toString());
		}

		return result;
	}

	public String getForegroundApp(){
		String result = null;

		try{
			result = mGameManagerService.getForegroundApp();
		}catch(Exception e){
			TLog.e(TAG, e.toString());
		}

		return result;
	}

	/**
	 * Returns 1 when no service exists, -1 when the service answers "failed" in any letter case,
	 * and otherwise the parsed number. A non-numeric answer throws, and the catch keeps 1.
	 * NoSuchMethodError is caught separately because it is an Error, not an Exception, so a
	 * service lacking the method also leaves 1.
	 */
	public float getVersion(){
		float value = 1;

		if(mGameManagerService != null) {
			try{
				String strValue = mGameManagerService.getVersion();
				if(strValue.equalsIgnoreCase("failed"))
					value = -1;
				else
					value =  Float.valueOf(strValue);
			}catch(NoSuchMethodError e){
				TLog.d(TAG,"NoSuchMethodError getVersion");
			}catch(Exception e){
				TLog.e(TAG, e.toString());
			}
		}

		return value;
	}

	/**
	 * Keeps the service's order but drops uninstalled packages and every repeat after the first,
	 * logging each drop. For example, [a, b, a, x] with x uninstalled gives [a, b]. Returns null
	 * when the service returns null or anything throws, and an empty list when nothing survives.
	 */
	public List<String> getGameList() {
		List<String> resultList = null;
        HashMap<String, Boolean> tempHash = new HashMap<String, Boolean>();
		try{
			List<String> orgList = mGameManagerService.getGameList();
			if (orgList != null) {
				resultList = new ArrayList<String>();
				for(String pkgName : orgList){
					if(CommonUtil.isAppInstalled(mContext, pkgName)){
                        if (tempHash.get(pkgName) == null) {
                            tempHash.put(pkgName, true);
                            resultList.add(pkgName);
                        } else {
                            TLog.e(TAG, "Duplicated games in GameManager gameList : " + pkgName);
                        }
					}else{
						TLog.e(TAG, "Not installed game in GameManager gameList : " + pkgName);
					}
				}
			}
		}catch(Exception e){
			TLog.e(TAG, "getGameList Failed");
			TLog.e(TAG, e.toString());
			resultList = null;
		}
		
		return resultList;
	}
}
