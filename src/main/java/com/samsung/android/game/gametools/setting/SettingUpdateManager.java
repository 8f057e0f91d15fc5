/*
 * Keeps the Context passed to its constructor in a private field and offers no methods.
 */
package com.samsung.android.game.gametools.setting;

import android.content.Context;

import com.samsung.android.game.gametools.common.stub.StubListener;

@Deprecated
public class SettingUpdateManager {

    private String LOG_TAG = getClass().getSimpleName();

    private Context mContext;

    public SettingUpdateManager(Context context, StubListener stubListener){
        mContext = context;
    }
}
