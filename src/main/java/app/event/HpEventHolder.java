package app.event;

import app.bridavio.event.BridaVioEventManager;

import v7.i_2;

/**
 * Holds one BridaVioEventManager, fixed at construction.
 */
public final class HpEventHolder {
    public final BridaVioEventManager hpEventManager;

    public HpEventHolder(BridaVioEventManager bridaVioEventManager) {
        i_2.e(bridaVioEventManager, "hpEventMgr");
        this.hpEventManager = bridaVioEventManager;
    }
}
