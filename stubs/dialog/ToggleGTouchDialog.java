/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the dialog that offers to toggle
 * the touch mapping of the named controller. Plain dialog titled with the controller name. */
package dialog;

import android.app.Dialog;
import android.content.Context;

public class ToggleGTouchDialog extends Dialog {
    public ToggleGTouchDialog(Context context, String deviceName) {
        super(context);
        setTitle(deviceName);
    }
}
