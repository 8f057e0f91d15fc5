/*
 * Holds one permission name as a string constant for permission checks.
 */
package com.sec.game.gamecast.solradex;

public final class Manifest
{
	public static final class permission
	{
		public static final String INVOKE = "com.sec.game.gamecast.herogame.permission.INVOKE";
	}
}
