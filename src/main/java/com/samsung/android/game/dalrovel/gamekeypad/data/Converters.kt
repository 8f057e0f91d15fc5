package com.samsung.android.game.dalrovel.gamekeypad.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the key list of a VirtualKeySet as one JSON text column.
 */
open class Converters {
    @TypeConverter
    fun toJson(keyList: List<VirtualKeySet.Key>?): String? = keyList?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToKey(json: String?): List<VirtualKeySet.Key>? =
        json?.let { Gson().fromJson<List<VirtualKeySet.Key>>(it, object : TypeToken<List<VirtualKeySet.Key>>() {}.type) }
}

/** The converter that VirtualKeySetDao_Impl holds. */
class KeyListConverter : Converters()
