// Stand-in for the maker's Settings SDK row description (DynamicMenuData): one on/off row that an
// app publishes to the Settings app, built with its Builder.
package com.samsung.android.settings.external;

/**
 * Holds one row made by its Builder. Only the key can be read back. A Builder starts with visible
 * true and every other field at its Java default.
 */
public final class DynamicMenuData {
    private final String key;
    private final int titleRes;
    private final int summaryRes;
    private final boolean checked;
    private final boolean visible;
    private final boolean colorPrimaryDark;

    private DynamicMenuData(Builder builder) {
        key = builder.key;
        titleRes = builder.titleRes;
        summaryRes = builder.summaryRes;
        checked = builder.checked;
        visible = builder.visible;
        colorPrimaryDark = builder.colorPrimaryDark;
    }

    public String getKey() {
        return key;
    }

    public static final class Builder {
        private String key;
        private int titleRes;
        private int summaryRes;
        private boolean checked;
        private boolean visible = true;
        private boolean colorPrimaryDark;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setSummaryRes(int summaryRes) {
            this.summaryRes = summaryRes;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setColorPrimaryDark(boolean colorPrimaryDark) {
            this.colorPrimaryDark = colorPrimaryDark;
            return this;
        }

        public DynamicMenuData build() {
            return new DynamicMenuData(this);
        }
    }
}
