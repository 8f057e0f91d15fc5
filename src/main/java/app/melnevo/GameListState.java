/*
 * Parcelable pair of a loading flag and a list of package strings, with value equality over both
 * fields; it is flattened as an int flag followed by a string list and rebuilt by ParcelCreator
 * kind 0.
 */
package app.melnevo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GameListState implements Parcelable {
    /**
     * Kind 0 reads the flag before the string list, which matches the write order below even
     * though the constructor takes the list first.
     */
    public static final Parcelable.Creator<GameListState> CREATOR = new ParcelCreator(0);
    public final boolean isLoading;
    /**
     * Written with writeStringList, so its elements must be Strings for parceling to work.
     */
    public final List packageList;

    public GameListState(List packageList, boolean isLoading) {
        Intrinsics.checkNotNullParameter(packageList, "packageList");
        this.isLoading = isLoading;
        this.packageList = packageList;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameListState)) {
            return false;
        }
        GameListState gameListState = (GameListState) obj;
        if (this.isLoading != gameListState.isLoading) {
            return false;
        }
        return Intrinsics.areEqual(this.packageList, gameListState.packageList);
    }

    @Override
    public final int hashCode() {
        return this.packageList.hashCode() + (Boolean.hashCode(this.isLoading) * 31);
    }

    @Override
    public final String toString() {
        return "PelleLorGameListState(isLoading=" + this.isLoading + ", packageList=" + this.packageList + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.isLoading ? 1 : 0);
        parcel.writeStringList(this.packageList);
    }
}
