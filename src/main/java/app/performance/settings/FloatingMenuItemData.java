/*
 * Immutable entry of a floating menu, identified by a key name, a type code and an index, and
 * compared and hashed over all three.
 */
package app.performance.settings;


public final class FloatingMenuItemData {
    public final String keyName;
    public final int type;
    public final int index;

    public FloatingMenuItemData(String keyName, int type, int index) {
        // Kotlin's null check throws for a null keyName, which lets hashCode call
        // keyName.hashCode() without a guard.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyName, "keyName");
        this.keyName = keyName;
        this.type = type;
        this.index = index;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatingMenuItemData)) {
            return false;
        }
        FloatingMenuItemData floatingMenuItemData = (FloatingMenuItemData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.keyName, floatingMenuItemData.keyName)) {
            return false;
        }
        if (this.type != floatingMenuItemData.type) {
            return false;
        }
        return this.index == floatingMenuItemData.index;
    }

    public final int hashCode() {
        // Expands to keyHash * 961 + type * 31 + index. For example, type 2 and index 5 add 2 * 31
        // + 5 = 67 on top of keyHash * 961.
        return Integer.hashCode(this.index) + ((this.keyName.hashCode() * 31) + Integer.hashCode(this.type)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FloatingMenuItemData(keyName=");
        sb.append(this.keyName);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", index=");
        return sb.append(this.index).append(")").toString();
    }
}
