package app.floatingmenu

/**
 * The state layer that FloatingMenuCollector builds once per floating controller: the controller's
 * bounded flag and alpha provider, the hover/focus/drag interactions in progress, the one the
 * layer shows, and the Animatable alpha (starting at 0) that AnimatedValueUpdater and
 * BackgroundTask animate.
 */
class ActionKeys {
    var bounded: Boolean = false
    var alphaProvider: Any? = null
    var animatedAlpha: Any? = null
    var interactions: Any? = null
    var currentInteraction: Any? = null
}
