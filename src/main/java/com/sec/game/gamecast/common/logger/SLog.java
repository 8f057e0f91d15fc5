package com.sec.game.gamecast.common.logger;

/** Log of this library: the same calls as TLog. */
public final class SLog extends TLog {
    private SLog() {
    }
}
