package com.samsung.android.game.gametools.setting.intelligentagent;

import com.samsung.android.sdk.bixby.data.State;

/**
 * This is an interface for Intelligent Agent application.<br>
 * {@link IIntelligentAgentOnStateListener} interface declares a function to handle onStateReceived event while
 * communicating with Intelligent Agent.
 * 
 */
public interface IIntelligentAgentOnStateListener {
    /**
     * Invoked when a state registered for this listener is received from Intelligent Agent.
     * 
     * @param state
     *            the received {@link State} object.
     * 
     */
    public void onStateReceived(State state);
}
