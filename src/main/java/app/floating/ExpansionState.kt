package app.floating

/** How far an expandable panel card is opened: its normal, stretched or full height. */
enum class ExpansionState {
    NORMAL,
    STRETCH,
    FULLY,
}
