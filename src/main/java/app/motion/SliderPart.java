package app.motion;

/**
 * The layout ids of the slider's two children: SliderMeasurePolicy measures the HANDLE and the
 * TRACK child it finds by these ids.
 */
public enum SliderPart {
    HANDLE,
    TRACK
}
