package com.sec.game.gamecast.common.stub;

/** The store server's answer: the app it is about, the result code and the server's version code. */
public class StubData {
	private String appId;
	private String resultCode;
	private String versionCode;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
}
