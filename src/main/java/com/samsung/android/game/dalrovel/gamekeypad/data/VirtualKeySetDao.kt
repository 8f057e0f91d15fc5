package com.samsung.android.game.dalrovel.gamekeypad.data

import androidx.room.Dao

/**
 * The key sets of the virtual game pad; VirtualKeySetDao_Impl runs the queries.
 */
@Dao
abstract class VirtualKeySetDao {
    abstract fun insert(virtualKeySet: VirtualKeySet)
    abstract fun deleteById(id: Int)
    abstract fun getDefaultByGamePackage(gamePackage: String?): VirtualKeySet?
    abstract fun getByName(name: String?): VirtualKeySet?
    abstract fun getByGamePackageAndId(packageName: String?, id: Int): VirtualKeySet?
    abstract fun getById(id: Int): VirtualKeySet?
    abstract fun getMaxCustomId(): Int
    abstract fun getAllCustom(): List<VirtualKeySet>
    abstract fun getAll(): List<VirtualKeySet>
}
