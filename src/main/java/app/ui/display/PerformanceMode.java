package app.ui.display;

/**
 * The three choices of the display composables' mode picker; the picker's int mode 0, 1 and 2
 * stands for DEFAULT, PERFORMANCE and QUALITY.
 */
public enum PerformanceMode {
    DEFAULT,
    PERFORMANCE,
    QUALITY
}
