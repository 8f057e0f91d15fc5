/*
 * Writes virtual key sets through the GameKeyPadDB singleton's DAO and reads them back by game
 * package and id. Two inserts with the same id and package leave only the second name. The same id
 * under another package doesn't overwrite that row. getMaxCustomId then reports 1001.
 */
package com.samsung.android.game.dalrovel.gamekeypad.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameKeyPadDBTest {
    private val dao = GameKeyPadDB.getInstance(RuntimeEnvironment.getApplication()).virtualKeySetDao

    @Test
    fun aKeySetWrittenThroughTheDaoReadsBackWithItsKeys() {
        val key = VirtualKeySet.Key(id = 1, name = "fire", category = 1000, mappingX = 40)
        // Only the listed key is given, so reading back equal keyList proves the key list is
        // stored and restored whole.
        dao.insert(VirtualKeySet(id = 1000, name = "mine", keyList = listOf(key), gamePackage = "com.game"))

        val read = dao.getByGamePackageAndId("com.game", 1000)!!
        assertEquals("mine", read.name)
        assertEquals(listOf(key), read.keyList)
    }

    @Test
    fun aSetWithTheSameIdAndPackageReplacesTheStoredOne() {
        dao.insert(VirtualKeySet(id = 1001, name = "first", gamePackage = "com.game"))
        dao.insert(VirtualKeySet(id = 1001, name = "second", gamePackage = "com.game"))
        dao.insert(VirtualKeySet(id = 1001, name = "other", gamePackage = "com.other"))

        assertEquals("second", dao.getByGamePackageAndId("com.game", 1001)!!.name)
        assertEquals(1001, dao.getMaxCustomId())
    }
}
