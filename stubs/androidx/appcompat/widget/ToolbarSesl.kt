// Stand-in for the device maker's One UI Toolbar field that the about screen sets to 0
// in the split layout. Without that library the toolbar has no such field: the value is not kept.
@file:JvmName("ToolbarSesl")

package androidx.appcompat.widget

var Toolbar.j0: Int
    get() = 0
    set(value) {}
