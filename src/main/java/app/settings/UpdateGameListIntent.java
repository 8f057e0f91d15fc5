/*
 * Wraps a non-null list of games as a state value. Equality and hashing delegate to the list, so
 * two instances whose lists hold equal elements in the same order are equal.
 */
package app.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateGameListIntent extends CustomizationsGamesState {
    public final List allGames;

    public UpdateGameListIntent(List list) {
        super();
        Intrinsics.checkNotNullParameter(list, "allGames");
        // The list is stored by reference, so later changes to it also change this state's
        // equality and hash.
        this.allGames = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateGameListIntent)) {
            return false;
        }
        UpdateGameListIntent updateGameListIntent = (UpdateGameListIntent) obj;
        if (!Intrinsics.areEqual(this.allGames, updateGameListIntent.allGames)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.allGames.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateGameList(allGames=" + this.allGames + ")";
    }
}
