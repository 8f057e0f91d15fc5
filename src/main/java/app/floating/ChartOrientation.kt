package app.floating

/** How the system monitor chart draws its level: a vertical bar or a horizontal progress line. */
enum class ChartOrientation {
    VERTICAL,
    HORIZONTAL
}
