/*
 * Builds a guide card for the auto brightness lock feature on top of BaseGuide. The constructor
 * and update() both run setLayout() to inflate a layout for the current rotation, then
 * initialize() to fill the title, preview image, detail text and OK button. setLayout() must come
 * first because initialize() hands the new mView to the base class, which supplies mLayout,
 * mContext and mDetailDefaultString. Event 6010 from a publisher removes the current layout from
 * the window and rebuilds it.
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

public class AutoBrightnessLockGuide extends BaseGuide {
    private static final String TAG = "AutoBrightnessLockGuide";
    ImageView mImage;
    TextView mTitle;
    TextView mDetail;
    Button mButton;
    /**
     * Kept across rebuilds: each initialize() binds it again to the newly found button, so a
     * listener set earlier stays attached after a rotation.
     */
    View.OnClickListener mListener= null;

    public AutoBrightnessLockGuide(Context context) {
        super(context);
        setLayout();
        initialize();
    }

    public void initialize() {
        // Passes the view that setLayout() just inflated; the lookups below read from mLayout, so
        // they depend on the base class having set it up from this view.
        super.initialize(mView,"auto_brightness_lock_guide");
        mTitle  = mLayout.findViewById(R.id.tv_title);
        mImage  = mLayout.findViewById(R.id.iv_preview);
        mDetail = mLayout.findViewById(R.id.tv_detail);

        mButton = mLayout.findViewById(R.id.btn_ok);

        mTitle.setText(mContext.getResources().getText(R.string.DREAM_GH_TMBODY_AUTO_BRIGHTNESS_LOCK));

        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gamehome_auto_brightness_lock, null));

        mDetail.setText(mContext.getString(R.string.DREAM_GH_BODY_IF_AUTO_BRIGHTNESS_LOCK_IS_TURNED_ON_THE_SCREEN_BRIGHTNESS_WONT_CHANGE_DURING_GAME_PLAY));
        // The spoken description joins the base default string and the title with a comma, e.g.
        // default "X" gives "X, <title>", so it is not the visible detail text.
        mDetail.setContentDescription(mDetailDefaultString +", "+ mContext.getResources().getText(R.string.DREAM_GH_TMBODY_AUTO_BRIGHTNESS_LOCK));
        mButton.setText(mContext.getResources().getText(R.string.DREAM_GH_BUTTON_OK_8));
        // While no listener has been set, mListener is null and the button has no click handler.
        mButton.setOnClickListener(mListener);
    }

    @Override
    public void update() {
        setLayout();
        initialize();
    }

    public void setLayout(){
        // Rotations 90 and 270 choose the landscape layout; 0, 180 and any other value fall back
        // to portrait. Only mView is replaced here.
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
        // The null check covers calls made before initialize() has found the button; the stored
        // listener is bound when initialize() runs.
        if(mButton!=null)
            mButton.setOnClickListener(mListener);
    }

    @Override
    public void subscribe(Publisher publisher, Object o) {
        if(o instanceof Integer) {
            // display changed
            if ((int) o == 6010) {
                // The old layout is removed before update() replaces mView and rebuilds the views
                // for the new rotation.
                removeLayoutFromWindow();
                update();
            }
        }
    }
}
