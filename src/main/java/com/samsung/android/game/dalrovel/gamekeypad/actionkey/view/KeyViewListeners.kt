package com.samsung.android.game.dalrovel.gamekeypad.actionkey.view

/** Touch report of an action key; deltas are offsets from the key's pivot. */
fun interface TouchEventCallback {
    operator fun invoke(category: Int, keyId: Int, actionType: Int, deltaX: Float, deltaY: Float)
}

/** Told when a key is tapped: the frame's bounds, then the central widget's bounds inside it. */
fun interface EditStartListener {
    fun onEditStart(
        view: KeyOperationView, isEditing: Boolean,
        x: Float, y: Float, width: Int, height: Int,
        innerX: Float, innerY: Float, innerWidth: Int, innerHeight: Int
    )
}

/** Host of a touch delegate overlay; the overlay hands its touches to it. */
interface DelegateTouchEventListener {
    fun onDelegateTouchEvent(actionType: Int, deltaX: Float, deltaY: Float)
}

/** An overlay view that is attached to a KeyOperationView and follows its layout. */
interface AttachableKeyDelegate
