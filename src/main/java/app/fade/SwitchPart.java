package app.fade;

/**
 * The layout ids of a switch's two children: ThumbTrackMeasurePolicy measures the THUMB and the
 * TRACK child it finds by these ids.
 */
public enum SwitchPart {
    THUMB,
    TRACK
}
