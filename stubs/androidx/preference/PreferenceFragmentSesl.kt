// Stand-in for the device maker's One UI preference-list member that gives the list its
// side margins (start, top, end, bottom). Without that library the list keeps its own layout: this
// does nothing.
@file:JvmName("PreferenceFragmentSesl")

package androidx.preference

fun PreferenceFragmentCompat.Z(start: Int, top: Int, end: Int, bottom: Int) {
}
