/*
 * Save result carrying an error message; one failure equals another when their messages match, and
 * null messages compare equal.
 */
package app.melnevo;


import kotlin.jvm.internal.Intrinsics;

public final class SaveFailure implements SaveResult {
    public final String errorMessage;

    public SaveFailure(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveFailure)) {
            return false;
        }
        return Intrinsics.areEqual(this.errorMessage, ((SaveFailure) obj).errorMessage);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this needs a non-null message.
        return this.errorMessage.hashCode();
    }

    @Override
    public final String toString() {
        return "SaveFail(errorMessage=" + this.errorMessage + ")";
    }
}
