// Stand-in for the device maker's One UI AppBarLayout member that the about screen calls
// with true after collapsing the bar in the split layout. Without that library the bar keeps its
// own behaviour: this does nothing.
@file:JvmName("AppBarLayoutSesl")

package com.google.android.material.appbar

fun AppBarLayout.n(enabled: Boolean) {
}
