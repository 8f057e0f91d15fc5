package app.floatingmenu2;

/** A floating menu state that is neither an init nor a position update: the observer does nothing. */
public final class ReadyFloatingMenuState extends FloatingMenuEvent {
}
