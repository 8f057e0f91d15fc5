/*
 * Declares how a menu is shown and hidden, opens and removes nested sub menus, and reports whether
 * it has a parent or child.
 */
package com.samsung.android.game.gametools.solradex.altanor.menu

interface IAltaNorMenu {
    fun onSubMenuClosed(parentMenuId: Int)

    fun showMenu()
    fun hideMenu()

    fun addSubMenu(parentMenuId: Int)
    fun removeSubMenu()
    fun removeSubMenuRecursively()

    fun hasParent() : Boolean
    fun hasSubMenu(): Boolean
}
