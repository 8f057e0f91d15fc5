package app.events;

import app.soltezo.feature.DreamEventHub;

/**
 * The floating-tools hub under the name the menus and services use: the DreamEventHub members,
 * and the one running hub, which the hub sets when it starts.
 */
public interface EventManager extends DreamEventHub {

    static EventManager getInstance() {
        return Current.hub;
    }

    final class Current {
        public static volatile EventManager hub;

        private Current() {
        }
    }
}
