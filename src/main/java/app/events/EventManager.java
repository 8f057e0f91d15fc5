package app.events;

import app.altanor.AltaNorContext;
import app.soltezo.feature.DreamEventHub;

/**
 * The floating-tools hub under the name the menus and services use: the DreamEventHub members,
 * and the running hub's event manager (null before the hub starts).
 */
public interface EventManager extends DreamEventHub {

    static EventManager getInstance() {
        AltaNorContext altaNor = AltaNorContext.instance;
        return altaNor == null ? null : altaNor.getEventMgr();
    }
}
