package ui.switches

/** The receiver a slider's thumb content runs in; the thumb slot adds no members of its own. */
object SliderThumbScope

/** The receiver a slider's track content runs in; the track slot adds no members of its own. */
object SliderTrackScope
