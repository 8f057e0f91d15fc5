package com.ixdeno.recordinglib.logger;

import com.sec.game.gamecast.common.logger.TLog;

/** Log of this library: the same calls as TLog. */
public final class SLog extends TLog {
    private SLog() {
    }
}
