/*
 * Builds a full-screen overlay window that shows a guide with enable and cancel text buttons,
 * using a portrait or landscape layout picked from the stored orientation. The constructor runs
 * the whole setup: inflate the views, build the window params, add the layout through
 * FloatingWindowManager, then push the params again with updateViewLayout. Clicks reach the caller
 * only after setListener, which stores the listener and binds it to both buttons. setOrientation
 * throws away the current window and builds a new one, then rebinds the stored listener so the
 * caller need not register again.
 */
package com.sec.game.gamecast.solradex.toolkit;

import sem.WindowManagerLayoutParamsSem;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;

public class DalroVelGuide {

    private Context mContext;
	private int mOrientation;

	private LayoutInflater mInflater = null;

	private View.OnClickListener mListener = null;

	private KeyDispatchLinearLayout mLayout;
    private View mView;
	private WindowManager.LayoutParams mGuideParams;
	
	private TextView mTextEnable;
	private TextView mTextCancel;
	
    public DalroVelGuide(Context _context) {
		super();
		mContext = _context;
		// Orientation is read once here; a later configuration change reaches this object only
		// through setOrientation.
		mOrientation = _context.getResources().getConfiguration().orientation;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initialize();
	}

	/**
	 * The order matters: addLayoutToWindow needs both mLayout from inflate and mGuideParams from
	 * setParams. Each call makes a new layout, so setOrientation must remove the old one from the
	 * window before calling this.
	 */
	public void initialize() {
		inflate();
		setParams();		
		addLayoutToWindow();
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mGuideParams);
    }

	public int getOrientation() {
		return mOrientation;
	}

	public void setOrientation(int mOrientation) {		
		this.mOrientation = mOrientation;
		
		// A rebuild happens only once a layout exists. bindListener reuses mListener, so the new
		// buttons get the same handler; if no listener was ever set, they stay without one.
		if(mLayout != null){
			removeLayoutFromWindow();			
			initialize();
            bindListener();
		}
	}

	public KeyDispatchLinearLayout getLayout() {
		return mLayout;
	}

    public View getView() {
        return mView;
    }

	/**
	 * Each call wraps the inflated guide in a new KeyDispatchLinearLayout. Any orientation other
	 * than portrait, including undefined, selects the landscape layout.
	 */
	public void inflate() {
        mLayout = new KeyDispatchLinearLayout(mContext);

		if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			mView = mInflater.inflate(R.layout.layout_dalrovel_guide_port, null);
		} else {
			mView = mInflater.inflate(R.layout.layout_dalrovel_guide_land, null);
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		
        // These two views are the click targets that bindListener and the background step below
        // rely on.
        mTextEnable = (TextView) mView.findViewById(R.id.tv_enable);
        mTextCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        ((TextView) mView.findViewById(R.id.tv_detail)).setText(String.format(mContext.getString(R.string.MIDS_GH_BODY_PS_IS_A_BUTTON_FLOATING_OVER_THE_TOP_OF_YOUR_GAME_THAT_PROVIDES_CONVENIENT_GAME_FEATURES), mContext.getString(R.string.MIDS_GH_MBODY_GAME_TOOLS)));

        // The rounded ripple background is applied only when CommonUiUtil says button backgrounds
        // are to be shown; otherwise the layout's own background stays.
        if (CommonUiUtil.isShowButtonBackground(mContext)) {
            mTextEnable.setBackgroundResource(R.drawable.rounded_corner_ripple_guide_background);
            mTextCancel.setBackgroundResource(R.drawable.rounded_corner_ripple_guide_background);
        }
        mLayout.addView(mView, lp);
	}

	public void setListener(View.OnClickListener listener) {
		mListener = listener;
        bindListener();
	}

    /**
     * Needs inflate to have run, because the text views are looked up there.
     */
    void bindListener(){
        mTextEnable.setOnClickListener(mListener);
        mTextCancel.setOnClickListener(mListener);
    }

	public WindowManager.LayoutParams getParams() {
		return mGuideParams;
	}

	public void setParams() {
            // Full-screen phone-type overlay that never takes key focus, while NOT_TOUCH_MODAL
            // sends touches outside the window to the windows behind it.
            mGuideParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
            		WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            WindowManagerLayoutParamsSem.setSamsungFlags(mGuideParams, 65536);
		// With top-left gravity, any x and y in the params are offsets from the screen's top-left
		// corner.
		mGuideParams.gravity = Gravity.LEFT | Gravity.TOP;		
	}
	
	public int getVisibility(){
		return mLayout.getVisibility();
	}
	
	public void setVisibility(int _visible){
        if (mLayout != null)
    		mLayout.setVisibility(_visible);
	}
	
	public void addLayoutToWindow(){
		FloatingWindowManager.getInstance(mContext).addView(mLayout, mGuideParams, "DalroVel Guide");
	}
	
	/**
	 * Exceptions from removal are printed and swallowed, so removing a layout that is not in the
	 * window does not reach the caller.
	 */
	public void removeLayoutFromWindow(){
    	try{
              FloatingWindowManager.getInstance(mContext).removeView(mLayout);;
    	}catch(Exception e){
    		e.printStackTrace();
    	}
	}
	
}
