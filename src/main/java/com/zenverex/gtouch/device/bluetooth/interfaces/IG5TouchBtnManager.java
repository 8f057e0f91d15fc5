/*
 * Declares what a touch-button manager exposes: device info, mode and sensitivity setters, and
 * per-button queries and resets keyed by the G5BtnID enum.
 */
package com.zenverex.gtouch.device.bluetooth.interfaces;

public interface IG5TouchBtnManager {
	public enum G5BtnID {
		TouchpadTouchA,
		TouchpadTouchB,
		TouchpadTouchX,
		TouchpadTouchY,
		TouchpadTouchE1,
		TouchpadTouchE2,
		TouchpadTouchE3,
		TouchpadTouchE4,
		TouchpadTouchE5,
		TouchpadTouchE6;

		/**
		 * Maps an index to a constant in declaration order: 4 gives TouchpadTouchE1, any negative
		 * gives TouchpadTouchA, and 10 or more throws ArrayIndexOutOfBoundsException.
		 */
		public static G5BtnID valueOf(int i) {
			if (i < 0)
				return G5BtnID.TouchpadTouchA;
			return G5BtnID.values()[i];
		}

	}

	String getFirmwareVersion();

	int getBatteryLevel();

	boolean isConnected();

	void setDeviceName(String name);

	boolean isBtnEnabled(G5BtnID e);

	void setProfile(int value);

	void setTouchSensitivity(int level);

	void setMode(int value);

	int getSensitivity();

	void setBtnEnabled(G5BtnID e);

	int getTouchCount();

	int getBtnMapping(G5BtnID e);

	int getBtnTurbo(G5BtnID e);

	boolean isBtnReversed(G5BtnID e);

	int getBtnMax(G5BtnID e);

	int getBtnDeadzone(G5BtnID e);

	int getBtnDelay(G5BtnID e);

	int getBtnRaw(G5BtnID e);

	int getBtnCode(G5BtnID e);

	void resetTouchpad();

	void resetBtn(G5BtnID e);

	void clearBtn(G5BtnID e);

	boolean isBtnPressed(G5BtnID e);

	boolean isBtnLocked(G5BtnID e);
}
