package app.move;

/**
 * The moves a reorderable list item offers (its accessibility actions and reorder buttons).
 */
public enum MoveButtonCallbackType {
    MOVE_UP,
    MOVE_TO_TOP,
    MOVE_DOWN,
    MOVE_TO_BOTTOM
}
