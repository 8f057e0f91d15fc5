/*
 * Wraps BubbleToast to show one of two community messages beside the toolkit handle, using the
 * given AltaNor's theme context for inflation and text.
 */
package com.samsung.android.game.gametools.floatingui.toolkit.bubble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.toolkit.ToolkitHandle;

public class CommunityBubbleToast {
    public static final int BUBBLE_TOAST_TYPE_CAN_USE_COMMUNITY = 1;
    public static final int BUBBLE_TOAST_TYPE_NEW_COMMUNITY_ANNOUNCEMENT = 2;

    private BubbleToast mBubbleToast;
    private AltaNor mAltaNor;

    /**
     * The bubble is created only if the handle's layout exists and is visible at construction;
     * otherwise mBubbleToast stays null and show does nothing. An unknown type leaves the text as
     * the layout set it.
     */
    public CommunityBubbleToast(AltaNor altaNor, int bubbleToastType) {
        mAltaNor = altaNor;
        Context context = mAltaNor.getThemeContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_cafe_toast_content, null);
        TextView textView = contentView.findViewById(R.id.bubble_text_view);

        switch (bubbleToastType) {
            case BUBBLE_TOAST_TYPE_CAN_USE_COMMUNITY:
                textView.setText(context.getString(R.string.DREAM_GH_BODY_USE_GAME_TOOLS_TO_ACCESS_THIS_GAMES_COMMUNITY));
                break;
            case BUBBLE_TOAST_TYPE_NEW_COMMUNITY_ANNOUNCEMENT:
                textView.setText(context.getString(R.string.DREAM_GH_TPOP_NEW_COMMUNITY_ANNOUNCEMENT_ADDED));
                break;
            default:
                break;
        }

        if (altaNor != null) {
            ToolkitHandle toolkitHandle = altaNor.getEventMgr().getHandle();
            if (toolkitHandle != null) {
                View pivotView = toolkitHandle.getLayout();
                if (pivotView != null && pivotView.getVisibility() == View.VISIBLE) {
                    mBubbleToast = new BubbleToast(context, pivotView, contentView, null);

                    // A negative horizontal offset of 6 dp pulls the bubble that far toward the
                    // handle, because BubbleToast treats positive offsets as moving away from the
                    // anchor on both sides.
                    int offset = CommonUiUtil.getDpToPix(context, 6.0);
                    mBubbleToast.setOffsetX(-offset);
                }
            }
        }
    }

    /**
     * Does nothing when no bubble was built.
     */
    public void show() {
        if (mBubbleToast != null) {
            mBubbleToast.show();
        }
    }
}
