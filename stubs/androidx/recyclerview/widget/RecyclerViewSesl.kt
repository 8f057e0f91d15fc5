// Stand-in for the device maker's One UI RecyclerView member seslSetLastRoundedCorner (rounds the
// corners below the list's last item). Without that library the list draws no rounded corners, so
// this does nothing.
@file:JvmName("RecyclerViewSesl")

package androidx.recyclerview.widget

fun RecyclerView.seslSetLastRoundedCorner(enabled: Boolean) {
}
