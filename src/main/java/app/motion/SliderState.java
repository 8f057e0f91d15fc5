package app.motion;

/**
 * The drag axis a slider is built with. Its callers hold and compare it only, and the slider
 * always passes DEFAULT.
 */
public enum SliderState {
    DEFAULT
}
