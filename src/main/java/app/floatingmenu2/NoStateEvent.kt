package app.floatingmenu2

/** Nothing posted yet: the state a panel state starts with, on which its observers do nothing. */
object NoStateEvent : FeatureEvent()
