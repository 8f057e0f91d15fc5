package app.dismiss;

/** Told once when an overlay snack bar goes away; event says why (3: its action was clicked). */
public interface DismissCallback {
    void onDismiss(int event);
}
