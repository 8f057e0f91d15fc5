/*
 * Checks that the key-set table keys its rows by id and game package together: with three key sets
 * that all have id 1, the one for another game stays separate, while a second insert for the same
 * game replaces the first.
 */
package com.samsung.android.game.gametools.gamekeypad.data

import androidx.room.Room
import com.samsung.android.game.dalrovel.gamekeypad.data.GameKeyPadDB
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameKeyPadDBImplTest {
    @Test
    fun aKeySetIsKeptPerIdAndGamePackage() {
        // The factory lambda makes Room build the generated database class directly. Allowing
        // main-thread queries lets the DAO calls run on the test thread, where Room would
        // otherwise refuse them.
        val db = Room.inMemoryDatabaseBuilder<GameKeyPadDB>(RuntimeEnvironment.getApplication()) { GameKeyPadDB_Impl() }
            .allowMainThreadQueries().build()
        val dao = db.virtualKeySetDao
        dao.insert(VirtualKeySet(1, "first", mutableListOf(), "game.one", 0))
        dao.insert(VirtualKeySet(1, "other game", mutableListOf(), "game.two", 0))
        // This row has the same id and package as the first one, so the read below gets "second"
        // and not "first".
        dao.insert(VirtualKeySet(1, "second", mutableListOf(), "game.one", 0))
        assertEquals("second", dao.getByGamePackageAndId("game.one", 1)?.name)
        assertEquals("other game", dao.getByGamePackageAndId("game.two", 1)?.name)
        db.close()
    }
}
