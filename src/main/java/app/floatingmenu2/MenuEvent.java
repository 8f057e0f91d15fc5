/*
 * Abstract, empty supertype that groups menu events such as InitEditFloatingMenuEvent under
 * FeatureEvent.
 */
package app.floatingmenu2;

public abstract class MenuEvent extends FeatureEvent {
}
