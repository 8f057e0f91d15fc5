// Stand-in for the device maker's One UI progress bar SeslProgressBar (androidx.appcompat.widget in its library).
// Without that library it is a plain ProgressBar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SeslProgressBar extends ProgressBar {
    public SeslProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
