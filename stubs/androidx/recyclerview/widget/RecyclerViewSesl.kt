// Stand-in for the device maker's One UI RecyclerView member seslSetLastRoundedCorner (rounds the
// corners below the list's last item). Without that library the list draws no rounded corners, so
// this does nothing.
@file:JvmName("RecyclerViewSesl")

package androidx.recyclerview.widget

fun RecyclerView.seslSetLastRoundedCorner(enabled: Boolean) {
}

// Stand-ins for the One UI list's extra top and bottom padding (named C1, D1) and the call that
// applies them (E0), which the main settings screen sets from the window insets. Without that
// library there is no such padding: the values are not kept and applying does nothing.
var RecyclerView.C1: Int
    get() = 0
    set(value) {}

var RecyclerView.D1: Int
    get() = 0
    set(value) {}

fun RecyclerView.E0() {
}

// Stand-in for the One UI list's press (recoil) effect drawable (named E1). Without that library
// the list has none: each read gives a fresh drawable that draws nothing.
val RecyclerView.E1: androidx.appcompat.graphics.drawable.SeslRecoilDrawable
    get() = androidx.appcompat.graphics.drawable.SeslRecoilDrawable()
