package app.floatingmenu2

/** The floating menu is hidden: the state it starts in and returns to on stop. */
object MenuHiddenState : FeatureEvent()
