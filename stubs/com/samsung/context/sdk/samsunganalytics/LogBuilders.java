// Stand-in for the maker's analytics SDK log builders (LogBuilders), which no registry serves.
// The builders collect the given fields into the map that SamsungAnalytics.sendLog takes.
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.Map;

public final class LogBuilders {
    public static class ScreenViewBuilder {
        protected final Map<String, String> log = new HashMap<>();

        public ScreenViewBuilder setScreenView(String screen) {
            log.put("pn", screen);
            return this;
        }

        public Map<String, String> build() {
            return log;
        }
    }

    public static final class EventBuilder extends ScreenViewBuilder {
        @Override
        public EventBuilder setScreenView(String screen) {
            super.setScreenView(screen);
            return this;
        }

        public EventBuilder setEventName(String event) {
            log.put("en", event);
            return this;
        }

        public EventBuilder setEventDetail(String detail) {
            log.put("ed", detail);
            return this;
        }

        public EventBuilder setEventValue(long value) {
            log.put("ev", String.valueOf(value));
            return this;
        }
    }
}
