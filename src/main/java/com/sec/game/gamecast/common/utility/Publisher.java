/*
 * Always reports changed, so notifyObservers reaches observers without setChanged.
 */
package com.sec.game.gamecast.common.utility;

import java.util.Observable;

public class Publisher extends Observable {
    @Override
    public synchronized boolean hasChanged()
    {
        return true;
    }
}
