package app.uistate

/** The settings tip card before its preference has been read. */
object InitialState
