package app.floatingmenu2;

/** The feature and panel events that the floating panel's state observers receive. */
public abstract class FeatureEvent {
}
