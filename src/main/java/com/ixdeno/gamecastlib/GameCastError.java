package com.ixdeno.gamecastlib;

import com.ixdeno.recordinglib.GameRecorderError;

/**
 * The error codes of a recording; the same codes as the recording library's GameRecorderError, which took over this
 * library's role.
 */
public class GameCastError extends GameRecorderError {
}
