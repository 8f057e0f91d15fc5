/* Stand-in for the gamepad SDK's draggable key image: after its margins change it lays itself out again. */
package com.zenverex.gtouch.ui.view;

import android.content.Context;
import android.widget.ImageView;

public class DragImageView extends ImageView {
    public DragImageView(Context context) { super(context); }

    public void updatePosition() { requestLayout(); }
}
