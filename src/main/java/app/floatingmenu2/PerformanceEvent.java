/*
 * Abstract, memberless supertype letting code test for any performance-monitor event at once.
 */
package app.floatingmenu2;

public abstract class PerformanceEvent extends FeatureEvent {
    // Children:
    // InitPerformanceMonitorEvent
    // UpdatePerformancePositionEvent
}
