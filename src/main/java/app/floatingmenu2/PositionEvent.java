/*
 * Abstract, memberless grouping type under FeatureEvent for position events.
 */
package app.floatingmenu2;

public abstract class PositionEvent extends FeatureEvent {
    // Children:
    // InitPositionEvent
}
