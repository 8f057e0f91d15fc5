package app.floatingmenu2

/** Touch protection is to be shown for this package and app name, in this lock mode. */
data class TouchProtectionState(val pkgName: String, val lockMode: Int, val appName: String) : FeatureEvent()
