/*
 * Wraps BubbleToast with a message picked by toast type: it inflates the content at construction,
 * and its click and show calls go straight to the inner toast.
 */
package com.samsung.android.game.gametools.floatingui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.game.gametools.floatingui.R;

public class CommunityBubbleToast {

    public static final int BUBBLE_TOAST_TYPE_CAN_USE_COMMUNITY = 1;
    public static final int BUBBLE_TOAST_TYPE_NEW_COMMUNITY_ANNOUNCEMENT = 2;

    private BubbleToast mBubbleToast;

    public CommunityBubbleToast(Context context, int toastType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View containerView = layoutInflater.inflate(R.layout.layout_community_toast_content, null);
        // The id tv_text matters, because BubbleToast looks it up by that id to cap the text
        // width.
        TextView msg = containerView.findViewById(R.id.tv_text);

        // An unknown type leaves the text as the layout inflated it, and the toast is still built
        // and can be shown.
        switch (toastType) {
            case BUBBLE_TOAST_TYPE_CAN_USE_COMMUNITY:
                msg.setText(context.getString(R.string.DREAM_GH_BODY_YOU_CAN_USE_GAME_BOOSTER_TO_ACCESS_A_WEB_COMMUNITY_FOR_THIS_GAME));
                break;
            case BUBBLE_TOAST_TYPE_NEW_COMMUNITY_ANNOUNCEMENT:
                msg.setText(context.getString(R.string.DREAM_GH_TPOP_NEW_COMMUNITY_ANNOUNCEMENT_ADDED));
                break;
            default:
                break;
        }
        mBubbleToast = new BubbleToast(context);
        mBubbleToast.setContentView(containerView);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (mBubbleToast != null) mBubbleToast.setOnClickListener(listener);
    }

    public void show() {
        if (mBubbleToast != null) mBubbleToast.show();
    }
}
