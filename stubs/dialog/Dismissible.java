/* Stand-in for the gamepad SDK's interface of dialogs that can be asked to close. */
package dialog;

public interface Dismissible {
    void requestDismiss();
}
