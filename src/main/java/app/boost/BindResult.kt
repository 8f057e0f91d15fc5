package app.boost

/** What a bind request to the game optimisation service did: ran the action at once, is binding, asked to bind, or failed. */
enum class BindResult {
    EXECUTE_IMMEDIATELY,
    BINDING,
    REQUEST_COMPLETE,
    FAILED,
}
