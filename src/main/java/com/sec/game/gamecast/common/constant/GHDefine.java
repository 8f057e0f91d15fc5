/*
 * Game list update constants: a broadcast action, a key name, and paired periods and margins. The
 * failure-recovery period is half the normal one, and each margin is one tenth of its period.
 */
package com.sec.game.gamecast.common.constant;

public class GHDefine {
	public static final String GAMELIST_BROADCAST_ACTION = "com.sec.game.vgamehome.PERFORM_UPDATE_GAMELIST";
	
	public static final String GAMELIST_UPDATE_TIMESTAMP = "GAMELIST_UPDATE_TIMESTAMP";

	public static final long GAMELIST_FAIL_RECOVERY_UPDATE_PERIOD = 60000;
	public static final long GAMELIST_FAIL_RECOVERY_UPDATE_MARGIN = 6000;
	
	public static final long GAMELIST_NORMAL_UPDATE_PERIOD = 120000;
	public static final long GAMELIST_NORMAL_UPDATE_MARGIN = 12000;
}
