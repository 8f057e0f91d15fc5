package com.ixdeno.gamecastlib;

import android.content.Context;

/**
 * One way to record the screen (GameCastMgrPDK: the native recorder), driven by GameCastMgr.
 */
public interface IGameCastMgr {
    boolean isAsyncMode();

    int _startRecord(Context context, ICallback.GCMetadata metaData, ICallback callback);

    void _stopRecord();

    void _stopRecord(int errCode, boolean success);
}
