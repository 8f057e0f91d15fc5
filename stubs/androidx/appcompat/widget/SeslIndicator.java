// Stand-in for the device maker's One UI page indicator (SeslIndicator in its appcompat library), with only the member
// the tree calls. Without that library there are no indicator dots, so selecting one does nothing.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class SeslIndicator extends LinearLayout {
    public SeslIndicator(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
    }
}
