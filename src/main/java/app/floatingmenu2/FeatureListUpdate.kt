package app.floatingmenu2

/** The combined feature list of the panel, posted as it changes. */
data class FeatureListUpdate(val list: List<*>) : FeatureEvent()
