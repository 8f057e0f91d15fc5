package app.state3

/** A screen on/off event published through the event hub (5041 when on, 5040 when off). */
class ScreenEvent(val on: Boolean)
