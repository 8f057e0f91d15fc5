/*
 * Shows a full-screen guide overlay with an enable button and a cancel button, kept as one shared
 * instance built on the application context. Construction inflates a portrait or a landscape
 * layout, chosen by the orientation read at that moment, into a KeyDispatchLinearLayout and builds
 * the window params. show then sets up the buttons for the current game mode and adds the layout
 * through FloatingWindowManager. setOrientation rebuilds everything: it removes the old layout,
 * inflates a new one, binds the stored click listener again and shows the result. One listener
 * serves both buttons, so it must tell them apart by the clicked view.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

import sem.WindowManagerLayoutParamsSem;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;

public class DalroVelGuide {
    private WindowManager.LayoutParams mGuideParams;
    private Context mContext;

    private KeyDispatchLinearLayout mLayout;
    private View mView;
    private Button mTextEnable;
    private Button mTextCancel;
    private LayoutInflater mInflater;
    private View.OnClickListener mListener = null;
	private int mOrientation;
	private boolean mGameMode = false;
	
	private static DalroVelGuide mInstance;
	
	/**
	 * Later calls reuse the existing instance and only swap in the new application context and
	 * re-read the orientation; the layout already inflated is not rebuilt here.
	 */
	public static synchronized DalroVelGuide getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DalroVelGuide(context.getApplicationContext());
		}
		else if (context != null) {
			mInstance.refreshContext(context.getApplicationContext());
		}
		return mInstance;
	}
    
    public DalroVelGuide(Context _context) {
        mContext = _context;
        mOrientation = _context.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        initialize();
    }
    
    private void refreshContext(Context context) {
		mContext = context;
		mOrientation = context.getResources().getConfiguration().orientation;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
    
    public void initialize() {
        inflate();
        setParams();
    }
    
    public void show() {
        if (mLayout != null) {
            // In game mode only one button remains, labelled OK; otherwise the cancel button is
            // visible and the first button reads enable.
            if (mGameMode) {
                mLayout.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                ((TextView)mLayout.findViewById(R.id.tv_enable)).setText(R.string.MIDS_GH_BUTTON_OK);
            } else {
                mLayout.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                ((TextView)mLayout.findViewById(R.id.tv_enable)).setText(R.string.MIDS_GH_BUTTON_ENABLE_ABB);
            }
            // The layout is added first so that updateViewLayout applies the current params to a
            // view already in the window.
            addLayoutToWindow();
            FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mGuideParams);
        }
    }

    public void hide() {
        removeLayoutFromWindow();
    }

    public int getOrientation() {
        return mOrientation;
    }
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mLayout != null) {
	        removeLayoutFromWindow();
	        // Inflating creates new button objects, so bindListener has to run again or the new
	        // buttons would have no click listener; the rebuilt guide is then shown whether or not
	        // the old one was on screen.
	        initialize();
	        bindListener();
	        show();
        }
    }
    public KeyDispatchLinearLayout getLayout() {
        return mLayout;
    }
    public View getView() {
        return mView;
    }
    public void inflate() {
        
        mLayout = new KeyDispatchLinearLayout(mContext);
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mView = mInflater.inflate(R.layout.layout_dalrovel_guide_port, null);
        } else {
            mView = mInflater.inflate(R.layout.layout_dalrovel_guide_land, null);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTextEnable = (Button)mView.findViewById(R.id.tv_enable);
        mTextCancel = (Button)mView.findViewById(R.id.tv_cancel);

        ((TextView)mView.findViewById(R.id.tv_detail)).setText(String.format(mContext.getString(R.string.MIDS_GH_BODY_PS_IS_A_BUTTON_FLOATING_OVER_THE_TOP_OF_YOUR_GAME_THAT_PROVIDES_CONVENIENT_GAME_FEATURES), mContext.getString(R.string.MIDS_GH_MBODY_GAME_TOOLS)));

        mLayout.addView(mView, lp);
    }
    
    public void setListener(View.OnClickListener clickListener) {
        mListener = clickListener;
        bindListener();
    }
    void bindListener() {
        // The same listener goes on both buttons; with the default null listener, clicks on them
        // do nothing.
        mTextEnable.setOnClickListener(mListener);
        mTextCancel.setOnClickListener(mListener);
    }
    
    public WindowManager.LayoutParams getParams() {
        return mGuideParams;
    }
    public void setParams() {
        mGuideParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManagerLayoutParamsSem.semAddExtensionFlags(mGuideParams, 65536);
        mGuideParams.gravity = Gravity.TOP| Gravity.LEFT;
        
    }
    public int getVisibility() {
        return mLayout.getVisibility();
    }
    public void setVisibility(int v) {
        if( mLayout != null){
            mLayout.setVisibility(v);
        }
    }
    public void addLayoutToWindow() {
        FloatingWindowManager.getInstance(mContext).addView(mLayout, mGuideParams, "DalroVel Guide");
    }
    public void removeLayoutFromWindow() {
        // Any exception from removal is printed and ignored, so hide and setOrientation carry on
        // when removal fails.
        try {
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setGameMode(boolean b) {
        // Takes effect on the next show, which reads this flag to pick the button set.
        mGameMode = b; 
    }
}
