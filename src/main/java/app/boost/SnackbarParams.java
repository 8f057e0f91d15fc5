/*
 * Holds, in final fields, the holder, snackbar layout and root view that SnackbarLayout registers
 * as one of its snackbar's callbacks.
 */
package app.boost;

public final class SnackbarParams {

    public final ListenerHolder info;
    public final SnackbarLayout layout;
    public final SnackbarRootView rootViewContainer;

    public SnackbarParams(ListenerHolder info, SnackbarLayout layout, SnackbarRootView rootViewContainer) {
        this.info = info;
        this.layout = layout;
        this.rootViewContainer = rootViewContainer;
    }
}
