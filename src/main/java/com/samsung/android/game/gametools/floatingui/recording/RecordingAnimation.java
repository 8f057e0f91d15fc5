/*
 * Contract for recording animations; ANIMATION_START and ANIMATION_END are the only values
 * implementations handle in startAnimation.
 */
package com.samsung.android.game.gametools.floatingui.recording;

public interface RecordingAnimation {
    int ANIMATION_START = 2001;
    int ANIMATION_END = 2002;

    void init() throws Exception;

    void startAnimation(int animationType) throws Exception;

    void onRequestStop();

    void onMuxerStarted();

    void clearAll();

    int getFloatingMoveCount();
}
