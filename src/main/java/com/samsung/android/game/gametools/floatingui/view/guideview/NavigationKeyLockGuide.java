/*
 * Navigation key lock guide overlay built on BaseGuide. setLayout inflates the landscape layout
 * for rotations 90 and 270 and the portrait layout otherwise. initialize adds the view to the
 * window under NAVIGATION_KEY_LOCK_GUIDE, shows the record image slot with the navigation lock
 * picture, hides the preview image, and fills in the title, detail text and OK button. update
 * repeats both steps. Display-change event 6010 posts event 2045 to the event manager.
 */
package com.samsung.android.game.gametools.floatingui.view.guideview;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

public class NavigationKeyLockGuide extends BaseGuide {
    TextView mTitle;
    ImageView mImage;
    TextView mDetail;
    Button mButton;

    View.OnClickListener mListener = null;

    public NavigationKeyLockGuide(Context context) {
        super(context);

        // mView must be inflated before initialize passes it to the base class.
        setLayout();
        initialize();
    }

    public void initialize() {
        super.initialize(mView, NAVIGATION_KEY_LOCK_GUIDE);

        mTitle = (TextView) mLayout.findViewById(R.id.tv_title);
        mImage = (ImageView) mLayout.findViewById(R.id.iv_record);
        // The iv_record slot is reused for the navigation lock image, and iv_preview is hidden.
        mImage.setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.iv_preview).setVisibility(View.GONE);
        mDetail = (TextView) mLayout.findViewById(R.id.tv_detail);
        mButton = (Button) mLayout.findViewById(R.id.btn_ok);

        mTitle.setText(mContext.getString(R.string.DREAM_GH_OPT_NAVIGATION_KEY_LOCK_ABB));
        mImage.setImageResource(R.drawable.guide_navolock_img);
        mDetail.setText(mContext.getString(R.string.DREAM_GH_BODY_THE_NAVIGATION_BAR_WILL_BE_HIDDEN_TO_PREVENT_INTERRUPTIONS_DURING_YOUR_GAME_TAP_THE_LOCK_ICON_TO_LOCK_THE_NAVIGATION_BAR_IN_PLACE));
        // Accessibility text is the shared overlay prefix followed by ", " and the navigation bar
        // message.
        mDetail.setContentDescription(mDetailDefaultString + ", "
                + mContext.getText(R.string.DREAM_GH_BODY_THE_NAVIGATION_BAR_WILL_BE_HIDDEN_TO_PREVENT_INTERRUPTIONS_DURING_YOUR_GAME_TAP_THE_LOCK_ICON_TO_LOCK_THE_NAVIGATION_BAR_IN_PLACE));
        mButton.setText(mContext.getResources().getText(R.string.DREAM_GH_BUTTON_OK_8));

        // The listener bound here is null until setOnClickListener has been called, and it is
        // rebound on each update.
        mButton.setOnClickListener(mListener);
    }

    @Override
    public void update() {
        // Builds a new layout for the current rotation without removing the previous one here.
        setLayout();
        initialize();
    }

    public void setLayout() {
        int currentOrientation = AltaNor.getInstance().getDisplayInfo().getRotation();
        switch (currentOrientation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                TLog.i(TAG, "inflate : landscape");
                mView = mInflater.inflate(R.layout.layout_guide_land, null);
                break;

            default:
                TLog.i(TAG, "inflate : portrait");
                mView = mInflater.inflate(R.layout.layout_guide_port, null);
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The null check on mButton keeps this from throwing before a button has been found; the
        // stored listener is applied again by initialize.
        mListener = listener;
        if (mButton != null)
            mButton.setOnClickListener(listener);
    }

    @Override
    public void subscribe(Publisher publisher, Object data) {
        if ( data instanceof Integer ) {
            int eventType = (int) data;
            // Only event 6010 is handled; any other Integer event is ignored.
            switch (eventType) {
                // display changed: rebuild the navigation key lock guide
                case 6010:
                    AltaNor.getAltaNorEventMgr().addEvent(2045);
                    break;
            }
        }
    }
}
