/*
 * Builds a guide card for edge touch lock on top of BaseGuide. setLayout() inflates a portrait or
 * landscape layout based on rotation, and initialize() passes it to the base class and fills the
 * title, image, detail text and OK button from resources. Both the constructor and update() call
 * the two in that order, because initialize() needs mView. Event 6010 from a publisher removes the
 * layout from the window and rebuilds it, and the stored listener is bound again to the new
 * button.
 */
package com.samsung.android.game.gametools.floatingui.altanor.guide;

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
import com.samsung.android.game.gametools.floatingui.view.guideview.BaseGuide;

public class EdgeTouchLockGuide extends BaseGuide {
    private static final String TAG = "EdgeTouchLockGuide";
    ImageView mImage;
    TextView mTitle;
    TextView mDetail;
    Button mButton;
    /**
     * Stays set across rebuilds, so each initialize() can bind it again; it is null until
     * setOnClickListener() is called.
     */
    View.OnClickListener mListener= null;

    public EdgeTouchLockGuide(Context context) {
        super(context);
        setLayout();
        initialize();
    }

    public void initialize() {
        // Hands over the view from setLayout(); mLayout, used by the lookups below, comes from the
        // base class.
        super.initialize(mView,"edge_touch_lock_guide");
        mTitle  = mLayout.findViewById(R.id.tv_title);
        mImage  = mLayout.findViewById(R.id.iv_preview);
        mDetail = mLayout.findViewById(R.id.tv_detail);

        mButton = mLayout.findViewById(R.id.btn_ok);

        mTitle.setText(mContext.getString(R.string.MIDS_GH_BODY_EDGE_TOUCH_LOCK_ABB));

        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gamehome_edge_img_lock, null));

        mDetail.setText(mContext.getString(R.string.DREAM_GH_BODY_LOCK_EDGE_TOUCH_PREVENTS_ACCIDENTAL_PHONE_EDGE_CONTACT_DURING_GAMEPLAY_MSG));
        // Unlike the auto brightness guide, the spoken description repeats the detail message
        // after the base default string, joined by ", ".
        mDetail.setContentDescription(mDetailDefaultString +", "+mContext.getString(R.string.DREAM_GH_BODY_LOCK_EDGE_TOUCH_PREVENTS_ACCIDENTAL_PHONE_EDGE_CONTACT_DURING_GAMEPLAY_MSG));
        mButton.setText(mContext.getResources().getText(R.string.DREAM_GH_BUTTON_OK_8));
        mButton.setOnClickListener(mListener);
    }

    @Override
    public void update() {
        setLayout();
        initialize();
    }

    public void setLayout(){
        // Rotations 90 and 270 choose the landscape layout; all other values choose portrait.
        switch (AltaNor.getInstance().getDisplayInfo().getRotation()){
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                TLog.i(TAG, "inflate : landscape");
                mView = mInflater.inflate(R.layout.layout_guide_land, null);
                break;
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
            default:
                TLog.i(TAG, "inflate : portrait");
                mView = mInflater.inflate(R.layout.layout_guide_port, null);
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener){
        mListener=listener;
        // Binds the argument directly; it is the same object just stored in mListener. The null
        // check covers calls made before initialize().
        if(mButton!=null)
            mButton.setOnClickListener(listener);
    }

    @Override
    public void subscribe(Publisher publisher, Object o) {
        if (o instanceof Integer) {
            // display changed
            if ((int) o == 6010) {
                // The layout must be detached before update() replaces mView with a layout for the
                // new rotation.
                removeLayoutFromWindow();
                update();
            }
        }
    }
}
