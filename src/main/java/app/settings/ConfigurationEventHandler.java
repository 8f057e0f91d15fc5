/*
 * Callback that turns a change in one configuration holder into an event on the detectors' bus,
 * choosing the event by kind. The changed value is cast but otherwise not used.
 */
package app.settings;

import app.bridavio.event.EventIds;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ConfigurationEventHandler implements Function1 {
    public final int kind;
    public final ConfigurationChangeDetectors detectors;

    public ConfigurationEventHandler(ConfigurationChangeDetectors configurationChangeDetectors, int kind) {
        this.kind = kind;
        this.detectors = configurationChangeDetectors;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 sends a configuration-changed event and kind 1 a locale-changed event. Any other
        // kind, such as 2, sends a UI-mode-changed event.
        switch (this.kind) {
            case 0:
                Integer displayType = (Integer) obj;
                this.detectors.updateBus.sendEvent(EventIds.ACTION_CONFIGURATION_CHANGED);
                return Unit.INSTANCE;
            case 1:
                String language = (String) obj;
                this.detectors.updateBus.sendEvent(EventIds.ACTION_LOCALE_CHANGED);
                return Unit.INSTANCE;
            default:
                Boolean nightMode = (Boolean) obj;
                this.detectors.updateBus.sendEvent(EventIds.ACTION_UI_MODE_CHANGED);
                return Unit.INSTANCE;
        }
    }
}
