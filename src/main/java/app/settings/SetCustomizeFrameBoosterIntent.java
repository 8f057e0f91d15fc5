/*
 * Value-style intent holding one boolean isChecked. equals compares the type and that flag, and
 * hashCode uses Boolean.hashCode of the flag so equal intents hash alike. For example, two intents
 * built with false are equal, while true and false differ.
 */
package app.settings;


public final class SetCustomizeFrameBoosterIntent extends CustomizeGameIntent {
    public final boolean isChecked;

    public SetCustomizeFrameBoosterIntent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetCustomizeFrameBoosterIntent)) {
            return false;
        }
        if (this.isChecked != ((SetCustomizeFrameBoosterIntent) other).isChecked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return "SetCustomizeFrameBoosterIntent(isChecked=" + this.isChecked + ")";
    }
}
