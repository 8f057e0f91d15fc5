/*
 * Immutable value holding a key name, an index and a type number, compared and hashed on all three
 * fields; only keyName is null-checked, and the two ints accept any value.
 */
package app.model;


public final class EditFloatingMenuItemInfo {
    public final String keyName;
    public final int index;
    public final int type;

    public EditFloatingMenuItemInfo(String keyName, int index, int type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyName, "keyName");
        this.keyName = keyName;
        this.index = index;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditFloatingMenuItemInfo)) return false;
        EditFloatingMenuItemInfo editFloatingMenuItemInfo = (EditFloatingMenuItemInfo) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.keyName, editFloatingMenuItemInfo.keyName)) return false;
        if (this.index != editFloatingMenuItemInfo.index) return false;
        return this.type == editFloatingMenuItemInfo.type;
    }

    @Override
    public final int hashCode() {
        // Computes (keyName.hashCode() * 31 + index) * 31 + type; for keyName "a" (hash 97), index
        // 1 and type 2 that is (3007 + 1) * 31 + 2 = 93250.
        return Integer.hashCode(this.type) +
                ((this.keyName.hashCode() * 31) + Integer.hashCode(this.index)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EditFloatingMenuItemInfo(keyName=");
        builder.append(this.keyName);
        builder.append(", index=");
        builder.append(this.index);
        builder.append(", type=");
        return builder.append(this.type).append(")").toString();
    }
}
