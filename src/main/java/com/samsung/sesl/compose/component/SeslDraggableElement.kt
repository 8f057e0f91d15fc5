/*
 * Defines a Compose modifier element that creates and refreshes a pointer-input node from five
 * values: an enabled check, an interaction source and three drag callbacks. create builds a new
 * PointerInputHandler and copies the values into it. update writes the same values into an
 * existing node. equals and hashCode compare all five fields, and Compose uses that equality to
 * decide whether an existing node needs update.
 */
package com.samsung.sesl.compose.component

import androidx.compose.ui.geometry.Offset

import androidx.compose.foundation.interaction.MutableInteractionSource

import app.motion.PointerInputHandler

import androidx.compose.ui.Modifier

import androidx.compose.ui.node.ModifierNodeElement

/**
 * In the node, onStarted is stored as hitTest, onDelta as dragHandler and onFinished as
 * resetHandler.
 */
private class SeslDraggableElement(
    val enabled: Function0<Boolean>,
    val interactionSource: MutableInteractionSource,
    val onStarted: Function1<Offset, Unit?>,
    val onDelta: Function1<Float, Unit?>,
    val onFinished: Function0<Unit?>
) : ModifierNodeElement<Modifier.Node>() {

    override public fun create(): Modifier.Node {
        val pointerInputHandler: PointerInputHandler = PointerInputHandler()
        pointerInputHandler.isEnabled = this.enabled
        pointerInputHandler.interactionSource = this.interactionSource
        pointerInputHandler.hitTest = this.onStarted
        pointerInputHandler.dragHandler = this.onDelta
        pointerInputHandler.resetHandler = this.onFinished
        // The node is returned as a plain Modifier.Node; update relies on getting this same node
        // type back.
        return (pointerInputHandler as Modifier.Node)
    }

    override public fun update(node: Modifier.Node) {
        // Throws ClassCastException if it is given a node that create did not make.
        val pointerInputHandler = node as PointerInputHandler
        pointerInputHandler.isEnabled = this.enabled
        pointerInputHandler.interactionSource = this.interactionSource
        pointerInputHandler.hitTest = this.onStarted
        pointerInputHandler.dragHandler = this.onDelta
        pointerInputHandler.resetHandler = this.onFinished
    }

    /**
     * Uses the same five fields as equals, each step multiplying by 31, so equal elements always
     * hash alike.
     */
    override public fun hashCode(): Int {
        var result = this.enabled.hashCode()
        result = result * 31 + this.interactionSource.hashCode()
        result = result * 31 + this.onStarted.hashCode()
        result = result * 31 + this.onDelta.hashCode()
        result = result * 31 + this.onFinished.hashCode()
        return result
    }

    /**
     * Function values without their own equals compare by reference, so passing a freshly created
     * lambda makes the elements unequal and leads to update.
     */
    override public fun equals(other: Any?): Boolean {
        // Check for same identity first
        if (this === other) return true
        // Check that the other object is a SeslDraggableElement
        if (other !is SeslDraggableElement) return false
        // Cast `other` to our specific type for field comparison
        val otherElement: SeslDraggableElement = other
        // Field-by-field equality check
        if (this.enabled != otherElement.enabled) return false
        if (this.interactionSource != otherElement.interactionSource) return false
        if (this.onStarted != otherElement.onStarted) return false
        if (this.onDelta != otherElement.onDelta) return false
        if (this.onFinished != otherElement.onFinished) return false
        // All fields equal - objects are considered equal
        return true
    }

    override public fun toString(): String {
        return "SeslDraggableElement(enabled=" + enabled + ", interactionSource=" + interactionSource +
                ", onStarted=" + onStarted + ", onDelta=" + onDelta + ", onFinished=" + onFinished + ")"
    }
}
