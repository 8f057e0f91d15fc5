package app.device

/** Where a connection to a bound service stands: not bound, bind requested, or connected. */
enum class BindingState {
    IDLE,
    BINDING,
    BOUND,
}
