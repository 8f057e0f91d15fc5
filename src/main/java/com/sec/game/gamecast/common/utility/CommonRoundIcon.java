/*
 * An ImageView built from layout attributes, clipped to an oval that fills its bounds.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * The round profile picture of recordings: an image view clipped to a circle.
 */
public class CommonRoundIcon extends ImageView {
    public CommonRoundIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is read from the view's size each time the outline is asked for; equal
                // width and height give a true circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
