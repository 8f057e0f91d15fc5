package app.floatingmenu2;

/**
 * Groups the floating menu events under FeatureEvent.
 */
public abstract class FloatingMenuEvent extends FeatureEvent {
    // Children:
    // InitFloatingMenuEvent
    // UpdatePositionEvent
}
