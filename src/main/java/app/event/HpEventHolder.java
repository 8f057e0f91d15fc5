/*
 * Gives other code a fixed, non-null reference to an event manager through one public final field.
 */
package app.event;

import app.bridavio.event.BridaVioEventManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one BridaVioEventManager, fixed at construction.
 */
public final class HpEventHolder {
    public final BridaVioEventManager hpEventManager;

    public HpEventHolder(BridaVioEventManager bridaVioEventManager) {
        // A null argument throws here, before the field is assigned.
        Intrinsics.checkNotNullParameter(bridaVioEventManager, "hpEventMgr");
        this.hpEventManager = bridaVioEventManager;
    }
}
