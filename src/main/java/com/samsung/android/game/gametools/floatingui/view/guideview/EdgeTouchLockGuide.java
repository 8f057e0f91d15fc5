/*
 * Edge touch lock guide overlay built on BaseGuide. setLayout inflates the landscape layout for
 * rotations 90 and 270 and the portrait layout otherwise. initialize then adds the view to the
 * window under EDGE_TOUCH_LOCK_GUIDE, fills in the title, preview image, detail text and OK
 * button, and binds the stored listener. update repeats both steps. Display-change event 6010
 * posts event 2043 to the event manager.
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

public class EdgeTouchLockGuide extends BaseGuide {
    TextView mTitle;
    ImageView mImage;
    TextView mDetail;
    Button mButton;

    View.OnClickListener mListener = null;

    public EdgeTouchLockGuide(Context context) {
        super(context);

        setLayout();
        // initialize depends on the mView that setLayout has just inflated.
        initialize();
    }

    public void initialize() {
        super.initialize(mView, EDGE_TOUCH_LOCK_GUIDE);

        mTitle = (TextView) mLayout.findViewById(R.id.tv_title);
        // Unlike the record and navigation guides, this one uses iv_preview and leaves iv_record
        // as the layout defines it.
        mImage = (ImageView) mLayout.findViewById(R.id.iv_preview);
        mDetail = (TextView) mLayout.findViewById(R.id.tv_detail);
        mButton = (Button) mLayout.findViewById(R.id.btn_ok);

        mTitle.setText(mContext.getString(R.string.MIDS_GH_BODY_EDGE_TOUCH_LOCK_ABB));
        // The drawable is loaded with a null theme, so no theme attributes are resolved.
        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gamehome_edge_img_lock, null));
        mDetail.setText(mContext.getString(R.string.DREAM_GH_BODY_LOCK_EDGE_TOUCH_PREVENTS_ACCIDENTAL_PHONE_EDGE_CONTACT_DURING_GAMEPLAY_MSG));
        // The spoken text is the default prefix followed by ", " and the detail message.
        mDetail.setContentDescription(mDetailDefaultString + ", "
                + mContext.getString(R.string.DREAM_GH_BODY_LOCK_EDGE_TOUCH_PREVENTS_ACCIDENTAL_PHONE_EDGE_CONTACT_DURING_GAMEPLAY_MSG));
        mButton.setText(mContext.getResources().getText(R.string.DREAM_GH_BUTTON_OK_8));

        // Applies whatever listener is stored; right after construction that is still null.
        mButton.setOnClickListener(mListener);
    }

    @Override
    public void update() {
        // update builds and adds a new layout for the current rotation; this method does not
        // remove the old one.
        setLayout();
        initialize();
    }

    public void setLayout() {
        int currentOrientation = AltaNor.getInstance().getDisplayInfo().getRotation();
        switch ( currentOrientation ) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                TLog.i( TAG, "inflate : landscape" );
                mView = mInflater.inflate(R.layout.layout_guide_land, null);
                break;

            default:
                TLog.i( TAG, "inflate : portrait" );
                mView = mInflater.inflate(R.layout.layout_guide_port, null);
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Stored so a later initialize or update binds it to the new button.
        mListener = listener;
        if (mButton != null)
            mButton.setOnClickListener(listener);
    }

    @Override
    public void subscribe(Publisher publisher, Object data) {
        if ( data instanceof Integer ) {
            int eventType = (int) data;
            switch (eventType) {
                // display changed: rebuild the edge touch lock guide
                case 6010:
                    AltaNor.getAltaNorEventMgr().addEvent(2043);
                    break;
            }
        }
    }
}
