package com.samsung.android.game.dalrovel.gamekeypad.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "virtual_key_set")
data class VirtualKeySet(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var name: String,
    var keyList: List<Key> = mutableListOf(),
    var gamePackage: String = "",
    var updateDate: Long = 0
) {
    /**
     * Both a name and at least one key are needed, so the default empty keyList leaves a new set
     * invalid.
     */
    fun valid(): Boolean {
        return keyList.isNotEmpty() && name.isNotEmpty()
    }

    // Two key sets are the same when they share id and game package
    override fun equals(other: Any?): Boolean {
        // name, keyList and updateDate are ignored, so an edited copy still equals the stored set.
        return other is VirtualKeySet && other.id == id && other.gamePackage == gamePackage
    }

    override fun hashCode(): Int {
        return 31 * id + gamePackage.hashCode()
    }

    data class Key(
        var id: Int = 0,
        var name: String = "",
        var type: Int = 0,
        var category: Int = 0,
        var inDisplayId: Int = 0,
        var mappingX: Int = 0,
        var mappingY: Int = 0,
        var mappingW: Int = 0,
        var mappingH: Int = 0,
        var l: Int = 0,
        var t: Int = 0,
        var w: Int = 0,
        var h: Int = 0
    ) {
        /**
         * Display 0 is the main screen; any other id counts as sub.
         */
        fun isMainScreenKey(): Boolean {
            return inDisplayId == 0
        }

        // 1 for single click, 3 for area, 2 for every other category
        fun getInputType(): Int {
            return if (this.category == 1000) {
                1
            } else if (this.category != 1003) {
                2
            } else {
                3
            }
        }

        fun toReadableString(): String {
            return "Key(id=$id, name='$name', type=$type, category=$category (${readableCategory()}), " +
                    "inDisplayId=$inDisplayId (${readableDisplayId()})," +
                    "mappingX=$mappingX, mappingY=$mappingY, mappingW=$mappingW, mappingH=$mappingH, " +
                    "l=$l (x), t=$t (y), w=$w, h=$h, inputType=${getInputType()})"
        }

        private fun readableDisplayId(): String {
            return if (inDisplayId == 0) {
                "main"
            } else {
                "sub"
            }
        }

        /**
         * Unknown categories read as an empty string.
         */
        private fun readableCategory(): String {
            return when (category) {
                1000 -> "single click"
                1001 -> "rocker"
                1002 -> "sliding click"
                1003 -> "area"
                else -> ""
            }
        }
    }
}
