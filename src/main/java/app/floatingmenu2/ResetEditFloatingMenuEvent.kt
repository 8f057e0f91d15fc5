package app.floatingmenu2

/** The floating-menu editor is closed: nothing to show, the state it starts in. */
object ResetEditFloatingMenuEvent : MenuEvent()
