package app.perf;

/**
 * One entry of PerfStatus; each kind prints itself through toString.
 */
public abstract class PerfEntry {
}
