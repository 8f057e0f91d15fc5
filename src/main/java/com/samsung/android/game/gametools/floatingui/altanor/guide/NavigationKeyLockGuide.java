/*
 * Builds a guide card for navigation key lock on top of BaseGuide. setLayout() inflates a layout
 * for the current rotation, and initialize() hands it to the base class and fills the title,
 * image, detail text and OK button. Unlike the sibling guides, it shows its picture in the
 * iv_record slot and hides iv_preview. The constructor and update() run setLayout() before
 * initialize(), and event 6010 detaches the layout and rebuilds it, binding the stored listener to
 * the new button.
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

public class NavigationKeyLockGuide extends BaseGuide{
    private static final String TAG = "NavigationKeyLockGuide";
    ImageView mImage;
    TextView mTitle;
    TextView mDetail;
    Button mButton;
    /**
     * Kept so that initialize() can bind the same listener to each newly inflated button; null
     * until setOnClickListener() is called.
     */
    View.OnClickListener mListener= null;

    public NavigationKeyLockGuide(Context context) {
        super(context);
        setLayout();
        initialize();
    }

    public void initialize() {
        // Must receive the view setLayout() just inflated, since the lookups below go through the
        // base class's mLayout.
        super.initialize(mView,"navigation_key_lock_guide" );
        mTitle  = mLayout.findViewById(R.id.tv_title);
        // Uses the iv_record image slot: it is made visible and iv_preview is set to GONE, so only
        // one image shows in the shared guide layout.
        mImage  = mLayout.findViewById(R.id.iv_record);
        mImage.setVisibility(View.VISIBLE);
        mLayout.findViewById(R.id.iv_preview).setVisibility(View.GONE);
        mDetail = mLayout.findViewById(R.id.tv_detail);

        mButton = mLayout.findViewById(R.id.btn_ok);

        mTitle.setText(mContext.getString(R.string.DREAM_GH_OPT_NAVIGATION_KEY_LOCK_ABB));

        // Set by resource id, whereas the other guides load a Drawable into iv_preview.
        mImage.setImageResource(R.drawable.guide_navolock_img);

        mDetail.setText(mContext.getString(R.string.DREAM_GH_BODY_NAVIGATION_BUTTONS_WILL_BE_HIDDEN_FROM_THE_SCREEN_TO_PREVENT_INTERRUPTIONS_DURING_YOUR_GAME_MSG));
        // The spoken description is the base default string, then ", ", then the same message
        // shown as the detail text.
        mDetail.setContentDescription(mDetailDefaultString +", "+mContext.getText(R.string.DREAM_GH_BODY_NAVIGATION_BUTTONS_WILL_BE_HIDDEN_FROM_THE_SCREEN_TO_PREVENT_INTERRUPTIONS_DURING_YOUR_GAME_MSG));
        mButton.setText(mContext.getResources().getText(R.string.DREAM_GH_BUTTON_OK_8));
        mButton.setOnClickListener(mListener);
    }

    @Override
    public void update() {
        setLayout();
        initialize();
    }

    public void setLayout(){
        // Rotations 90 and 270 inflate the landscape layout; 0, 180 and any other value inflate
        // portrait.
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
        // The null check lets this run before initialize() has found the button; the listener is
        // bound once initialize() runs.
        if(mButton!=null)
            mButton.setOnClickListener(listener);
    }

    @Override
    public void subscribe(Publisher publisher, Object o) {
        if (o instanceof Integer) {
            // display changed
            if ((int) o == 6010) {
                // The current layout is removed first, then update() inflates for the new rotation
                // and fills the views again.
                removeLayoutFromWindow();
                update();
            }
        }
    }
}
