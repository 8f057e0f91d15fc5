/*
 * Message-free save result: every instance equals every other, and hashCode returns a constant to
 * match.
 */
package app.melnevo;

public final class SaveSuccess implements SaveResult {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SaveSuccess);
    }

    @Override
    public final int hashCode() {
        return -1058322001;
    }

    @Override
    public final String toString() {
        return "SaveSuccess(message=설정이 저장되었습니다.)";
    }
}
