// Stand-in for the cast recorder's native binding (startRecord takes the recorder's command line), whose library the
// tree lacks. A device without it records nothing: startRecord refuses at once with the media framework's error code.
package com.ixdeno.gamecastlib;

import com.ixdeno.recordinglib.GameRecorderError;

public class GameCast {
    private static final GameCast INSTANCE = new GameCast();

    public static GameCast getInstance() {
        return INSTANCE;
    }

    public int startRecord(String[] args) {
        return GameRecorderError.STAGEFRIGHT_INVALID_OPERATION;
    }

    public void stopRecord() {
    }
}
