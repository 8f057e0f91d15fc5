/*
 * No-op recording animation: a start request immediately reports that the start animation has
 * ended, and an end request immediately asks the manager to clear everything. All other callbacks
 * do nothing.
 */
package com.samsung.android.game.gametools.floatingui.recording;

public class EmptyRecordAnimation implements RecordingAnimation {
    private RecordingAnimationManager mManager;

    public EmptyRecordAnimation(RecordingAnimationManager manager) {
        mManager = manager;
    }

    @Override
    public void init() throws Exception {

    }

    @Override
    public void startAnimation(int animationType) throws Exception {
        switch (animationType) {
            case ANIMATION_START:
                // A null manager makes both requests silent no-ops.
                if (mManager != null) {
                    mManager.onRecordingStartAnimEnd();
                }
                break;
            case ANIMATION_END:
                if (mManager != null) {
                    mManager.clearAll();
                }
                break;
        }
    }

    @Override
    public void onRequestStop() {

    }

    @Override
    public void onMuxerStarted() {

    }

    @Override
    public void clearAll() {

    }

    @Override
    public int getFloatingMoveCount() {
        // No floating moves ever happen here, so the count is always 0.
        return 0;
    }
}
