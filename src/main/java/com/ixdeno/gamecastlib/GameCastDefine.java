package com.ixdeno.gamecastlib;

import com.ixdeno.recordinglib.GameRecorderDefine;

/**
 * The recording constants; the same as the recording library's GameRecorderDefine, which took over this library's role.
 */
public class GameCastDefine extends GameRecorderDefine {
}
