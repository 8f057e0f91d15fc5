/*
 * Base class for the settings fragments: it logs each lifecycle step, creates a handler in
 * onCreate, and caches the host activity between attach and detach so getmActivity can still
 * return it when getActivity() is null. onStart, onResume and onConfigurationChanged each set the
 * window's fullscreen flag from the current orientation. Subclasses save the focused view's id
 * under their class name and restore it from the orientation layout they set in
 * mCurrentOrientationRootView, or from mRootView when that is null. SettingClickListener disables
 * a clicked view and re-enables it TOUCH_DELAY_TIME milliseconds later.
 */
package com.samsung.android.game.dalrovel.setting.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.SettingFocusManager;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.ThemeUtil;

public class BaseFragment extends Fragment {
	private static String LOG_TAG = "BaseFragment: ";
	
	protected View mRootView = null;
	/**
	 * Created in onCreate, so postDelayed can only be used after onCreate has run.
	 */
	protected Handler mBaseHandler;

    /**
     * Milliseconds a clicked view stays disabled under SettingClickListener; it is static and not
     * final, so one value is shared by all instances.
     */
    public static int TOUCH_DELAY_TIME = 2000;
    /**
     * Subclasses point this at whichever orientation layout is showing; while it is null,
     * loadPrevFocus searches mRootView instead.
     */
    protected View mCurrentOrientationRootView = null;
    /**
     * Kept so getmActivity can still answer after getActivity() returns null; it is cleared again
     * in onDetach.
     */
    protected Activity mActivity = null;
    /**
     * Filled lazily by getmContext and never reset.
     */
    Context mContext;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TLog.d(LOG_TAG + "onActivityCreated()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseHandler = new Handler();
        TLog.d(LOG_TAG + "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TLog.d(LOG_TAG + "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TLog.d(LOG_TAG + "onDestroyView()");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        TLog.d(LOG_TAG + "onAttach()");
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads store the host, so the cache is set whichever one the platform
        // calls.
        mActivity = (Activity)context;
        TLog.d(LOG_TAG + "onAttach()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        TLog.d(LOG_TAG + "onDetach()");
    }

    @Override
    public void onStart() {
        super.onStart();
        TLog.d(LOG_TAG + "onStart()");
        // The same call is made on start, resume and configuration change, so the fullscreen flag
        // matches the orientation after returning to the screen and after rotation.
        changeStatusBarStateByOrientation();

    }


    @Override
    public void onResume() {
        super.onResume();
        TLog.d(LOG_TAG + "onResume()");
        changeStatusBarStateByOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.d(LOG_TAG + "onConfigurationChanged()");
        changeStatusBarStateByOrientation();

    }

    @Override
    public void onPause() {
        super.onPause();
        TLog.d(LOG_TAG + "onPause()");
    }


    @Override
    public void onStop() {
        super.onStop();
        TLog.d(LOG_TAG + "onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d(LOG_TAG + "onDestroy()");
    }

    protected void saveCurrentFocus(View v) {
    	// v must be non-null, since its id is read here and again below.
    	TLog.d(LOG_TAG + "saveCurrentFocus: " + v.getId());
        // The key is the runtime subclass's simple name, so each subclass keeps its own saved
        // focus.
        SettingFocusManager.getInstance().saveFocus(getClass().getSimpleName(), v.getId());
    }

    protected boolean loadPrevFocus() {
        View v = null;
        // The saved id is looked up in the visible orientation layout when one is set, so the view
        // that gets focus is one the user can see; otherwise mRootView must already be inflated.
        if (mCurrentOrientationRootView == null) {
            v = mRootView.findViewById(SettingFocusManager.getInstance().loadFocusedResourceId(getClass().getSimpleName()));
        } else {
            v = mCurrentOrientationRootView.findViewById(SettingFocusManager.getInstance().loadFocusedResourceId(getClass().getSimpleName()));
        }

        // Returns false when the saved id matches no view, so callers can fall back to a default
        // focus.
        if (v != null) {
            v.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    // Status bar is shown in portrait and hidden in landscape
    protected void changeStatusBarStateByOrientation() {
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        getActivity().getWindow().getDecorView();
        // Any orientation other than portrait, including an undefined one, takes the else branch
        // and hides the status bar.
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void postDelayed(Runnable r, int delayMs) {
        mBaseHandler.postDelayed(r, delayMs);
    }

    public Activity getmActivity() {
        // Prefers the live activity; after onDetach both sources are null, so callers can receive
        // null.
        return (getActivity() == null) ? mActivity : getActivity();
    }

    protected void setTextColorToColorSecondary(Object ... object) {
        for (Object view : object) {
            // Each argument is styled on its own; a call with no arguments does nothing.
            ThemeUtil.setTextColorToColorSecondary(getmActivity(), view, true);
        }
    }

	public Context getmContext() {
		if (mContext == null) {
			// On API 23 and above the fragment's own context is used; below that, the application
			// context is wrapped in AppTheme so that themed lookups resolve. The first result is
			// cached and returned on every later call.
			if (Build.VERSION.SDK_INT >= 23) {
				mContext = getContext();
			} else {
				mContext = new ContextThemeWrapper(getmActivity().getApplicationContext(), R.style.AppTheme);
			}
		}
		return mContext;
    }
	
	public class SettingClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // A new Handler is made for each click and bound to the calling thread's looper.
            Handler localHandler = new Handler();
            enableSettingViewRunnable localRunnable = new enableSettingViewRunnable();
            // bindLayout disables the view at once, so further taps are ignored until the runnable
            // re-enables it after TOUCH_DELAY_TIME, for example 2000 ms.
            localRunnable.bindLayout(v);
            localHandler.postDelayed(localRunnable, TOUCH_DELAY_TIME);
            v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
        }
    }


    // Disables the bound view until run() re-enables it
    public static class enableSettingViewRunnable implements Runnable {
        /**
         * Set by bindLayout; run() needs it to be set first.
         */
        View mView;

        public void bindLayout(View paramView) {
            this.mView = paramView;
            this.mView.setEnabled(false);
            this.mView.setSelected(true);
        }

        public void run() {
            this.mView.setEnabled(true);
            this.mView.setSelected(false);
        }

    }

	
}
