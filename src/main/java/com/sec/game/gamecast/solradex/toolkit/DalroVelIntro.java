/*
 * Keeps a 48dp handle view in a full-screen transparent overlay window that is built hidden at
 * construction and attached only by show. mIsViewAdded records whether the layout is attached, so
 * repeated show or hide calls add or remove it at most once. show attaches the layout, pushes the
 * params and makes the handle visible. hide cancels any property animation on the handle before
 * detaching the window.
 */
package com.sec.game.gamecast.solradex.toolkit;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;

public class DalroVelIntro
{
	private Context mContext;

	private static final String TAG = "DalroVelGuide";

	private LayoutInflater mInflater = null;

	private LinearLayout mLayout;
	private View mView;
	private WindowManager.LayoutParams mIntroParams;

	private boolean mIsViewAdded = false;

    public DalroVelIntro(Context _context)
    {
		super();
		mContext = _context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initialize();
	}

	/**
	 * Only builds the view and the params; nothing is attached until show.
	 */
	public void initialize()
    {
		Log.d(TAG, "initialize");
		inflate();
		setParams();
	}

	public void show()
    {
		Log.d(TAG, "show");
		addViewToWindow();
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mIntroParams);
		mView.setVisibility(View.VISIBLE);
	}

	public void hide()
    {
		Log.d(TAG, "hide");
		// The running property animation is cancelled first so it does not keep driving a view
		// whose window is being removed.
		mView.findViewById(R.id.ll_handle).animate().cancel();
		removeLayoutFromWindow();
	}	

	public void inflate()
    {
		Log.d(TAG, "inflate");
		mLayout = new LinearLayout(mContext);

        mView = mInflater.inflate(R.layout.layout_handle, null);
		// The handle is a square 48dp wide, converted to pixels for the current density.
		int size = CommonUiUtil.getDpToPix(mContext, 48);
		FrameLayout.LayoutParams lpr = new FrameLayout.LayoutParams(size, size);

		// Starts invisible even inside the window; only show makes it visible.
		mView.setVisibility(View.INVISIBLE);		
		mLayout.addView(mView, lpr);
	}

	public View getView() {
		return mView;
	}

	public void setParams()
    {
		Log.d(TAG, "setParams");
        mIntroParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
        		WindowManager.LayoutParams.MATCH_PARENT,
        		WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_FULLSCREEN |
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mIntroParams.resolveLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        mIntroParams.gravity = Gravity.LEFT | Gravity.TOP;
	}


	public void addViewToWindow()
    {
		// Guards against adding the same layout twice. If the add throws, the flag stays false, so
		// a later show tries again.
		if (!mIsViewAdded)
        {
			try {
				FloatingWindowManager.getInstance(mContext).addView(mLayout, mIntroParams, "DalroVel Intro");
				mIsViewAdded = true;
			} catch (Exception e) {
				e.printStackTrace();
				mIsViewAdded = false;
			}
		}
	}

    public void removeLayoutFromWindow()
    {
    	try
        {
			// The layout is removed only when it was added. The flag is cleared on success and on
			// an exception, so the next show adds it again.
			if (mIsViewAdded)
            {
				FloatingWindowManager.getInstance(mContext).removeView(mLayout);
				mIsViewAdded = false;
			}
    	} catch(Exception e) {
    		e.printStackTrace();
			mIsViewAdded = false;
    	}
	}

}
