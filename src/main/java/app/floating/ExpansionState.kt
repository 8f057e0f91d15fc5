package app.floating

/**
 * Height states of the in-game panel's ExpandableIgniteLayout: NORMAL is the collapsed bar, STRETCH
 * the expanded panel and FULLY fills the parent. Callers choose layouts by ordinal, in this order.
 */
enum class ExpansionState {
    NORMAL,
    STRETCH,
    FULLY
}
