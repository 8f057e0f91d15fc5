package app.floatingmenu2;

/** A performance monitor state that is neither an init nor a position update: the observer does nothing. */
public final class PerfOtherEvent extends PerformanceEvent {
}
