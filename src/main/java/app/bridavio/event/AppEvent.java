package app.bridavio.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event sent through BridaVioEventManager. Each event is one shared instance (see EventIds),
 * compared by identity; params carries the extras the sender puts on it.
 */
public final class AppEvent {
    public final String name;
    public final Map params = new LinkedHashMap();

    public AppEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
