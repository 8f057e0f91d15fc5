package app.floatingmenu2;

/** An intent that FloatingPresenterModel.handleIntent turns into state updates or coroutines. */
public abstract class FloatingIntent {
}
