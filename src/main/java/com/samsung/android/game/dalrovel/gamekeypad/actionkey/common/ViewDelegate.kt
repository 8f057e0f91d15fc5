package com.samsung.android.game.dalrovel.gamekeypad.actionkey.common

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.dalrovel.gamekeypad.actionkey.view.KeyOperationView
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet

/**
 * Key-specific part of a KeyOperationView: it owns the key config and builds and draws the key's
 * central widget.
 */
interface ViewDelegate {
    var owner: KeyOperationView?
    val key: VirtualKeySet.Key

    fun logTag(): String

    fun createCentralWidget(owner: KeyOperationView): View

    fun onGeometryChanged(
        owner: KeyOperationView, centralWidget: View,
        newX: Float, newY: Float, newW: Int, newH: Int,
        oldX: Float, oldY: Float, oldW: Int, oldH: Int
    )

    fun drawOverlay(owner: View, canvas: Canvas)

    fun onSizeChanged(owner: View)

    fun onEditingChanged(isEditing: Boolean)

    fun updateFromMappingArea(
        parent: ViewGroup, owner: KeyOperationView, key: VirtualKeySet.Key,
        leftDelta: Int, topDelta: Int, rightDelta: Int, bottomDelta: Int
    )
}
