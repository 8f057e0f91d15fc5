/*
 * Abstract FrameLayout whose subclasses reload their resources from a given Context through
 * updateResource.
 */
package app.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseResourceView extends FrameLayout {
    public abstract void updateResource(Context context);

    public BaseResourceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
