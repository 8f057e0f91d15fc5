package com.zenverex.gtouch.sdk.gamepadtest;

/** The close-the-test-screen task that DisconnectWatcher posts; kind 0 is the only one the code makes. */
class CloseHostRunnable implements Runnable {
    private final int kind;
    private final DisconnectWatcher watcher;

    CloseHostRunnable(int kind, DisconnectWatcher watcher) {
        this.kind = kind;
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (kind == 0) {
            DisconnectWatcher.closeHost(watcher);
        }
    }
}
