/*
 * Stores up to five main menu entries as parallel arrays kept in step by one write index. Each
 * entry has a tag, a label given as a string resource id or as literal text, and a type such as
 * TYPE_TEXT. Readers look entries up by position, or find a type by tag.
 */
package com.samsung.android.game.gametools.solradex.altanor.model

import android.content.Context

class AltaNorMainMenuInfo {
    /**
     * All four arrays have room for five entries. A sixth addMenu call indexes past them and
     * throws ArrayIndexOutOfBoundsException.
     */
    private val menuTag = arrayOfNulls<String>(5)
    private val menuStringIDs = IntArray(5)
    private val menuStrings = arrayOfNulls<String>(5)
    private val menuType = IntArray(5)
    /**
     * This is both the count of stored entries and the slot the next addMenu writes to.
     */
    var menuCnt = 0
        private set

    companion object {
        const val ENABLE_DISCORD_ICON = true
        const val ENABLE_PLUGIN_ICON = true

        const val TYPE_TEXT = 10;
        const val TYPE_TEXT_SWITCH = 11;
        const val TYPE_TEXT_DIVIDER_SWITCH = 12;

        const val TAG_BLOCK_DURING_GAME = "tag_block_during_game"
    }

    fun addMenu(tag: String, stringID: Int, type: Int) {
        menuTag[menuCnt] = tag
        menuStringIDs[menuCnt] = stringID
        menuType[menuCnt] = type
        menuCnt++
    }

    fun addMenu(tag: String, string: String, type: Int) {
        menuTag[menuCnt] = tag
        // A value of -1 marks this entry as literal text. getMenuString relies on this value to
        // skip the resource lookup.
        menuStringIDs[menuCnt] = -1
        menuStrings[menuCnt] = string
        menuType[menuCnt] = type
        menuCnt++
    }

    fun getMenuTag(index: Int): String? {
        return menuTag[index]
    }

    fun getMenuStringID(index: Int): Int {
        return menuStringIDs[index]
    }

    /**
     * Resolves the resource id through the context when one is set. Otherwise it returns the
     * stored literal, which is null for a slot that was never filled.
     */
    fun getMenuString(context: Context, index: Int): String? =
        if (menuStringIDs[index] != -1)
            context.getString(menuStringIDs[index])
        else menuStrings[index]

    /**
     * Scans only the filled slots and returns the type of the first matching tag, so a duplicate
     * tag never wins. It returns -1 when no slot matches.
     */
    fun getMenuType(tag: String): Int {
        for (i in 0 until menuCnt) {
            if (menuTag[i] == tag) {
                return menuType[i]
            }
        }

        return -1
    }

    /**
     * The index is not checked against menuCnt, so an unfilled slot below five returns 0.
     */
    fun getMenuType(index: Int): Int {
        return menuType[index]
    }
}
