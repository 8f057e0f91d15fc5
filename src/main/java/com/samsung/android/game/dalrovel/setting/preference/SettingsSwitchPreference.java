/*
 * Implements a switch preference row that hands out its inner Switch and can look disabled while
 * staying on screen. onBindView disables the row's whole view tree unless the row is enabled and
 * setEnabledAppearance(true) was called. It then finds the Switch inside the widget frame and
 * attaches any listeners stored earlier through the set…Listener methods, so those must be set
 * before a bind to take effect. onClick runs the normal toggle only when the enabled appearance is
 * on, and otherwise shows the text given to setToastMsg.
 */
package com.samsung.android.game.dalrovel.setting.preference;

import android.content.Context;
import android.preference.SemSwitchPreferenceScreen;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.dalrovel.R;

import sem.ViewSem;

/**
 * SettingsSwitchPreference class defines the switch behavior of Game Home and Game Tools preference
 * item.
 */
public class SettingsSwitchPreference extends SemSwitchPreferenceScreen {

    /**
     * Starts false, so until setEnabledAppearance(true) each bind disables the controls and a tap
     * only shows the toast.
     */
    protected boolean mEnabledAppearance = false;
    private Switch mSwitch;
    private Context mContext;
    private ViewGroup mView;
    private String mMsg = "";
    /**
     * Kept until the next bind, because the Switch view is replaced on each bind.
     */
    private View.OnKeyListener mSwitchKeyListener = null;
    private CompoundButton.OnCheckedChangeListener mSwitchCheckedChangeListener = null;
    private View.OnTouchListener mSwitchTouchListener = null;
    private View.OnClickListener mSwitchClickListener = null;

    public SettingsSwitchPreference(Context context) {
        super(context);
    }

    public SettingsSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingsSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onBindView(View view)
    {
        super.onBindView(view);

        // disable controls unless the enabled appearance is set
        enableView ( view, isEnabled() && mEnabledAppearance );

        // Kept for setSummaryColor, which does nothing before the first bind.
        mView = (ViewGroup)view;
        ViewGroup v = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        // The Switch is taken as the second child of the first child of widget_frame. If the frame
        // has no child, mSwitch is null, no listeners are attached and getSwitch() returns null.
        ViewGroup first = (ViewGroup) v.getChildAt(0);
        mSwitch = first != null ? (Switch) first.getChildAt(1) : null;
        if (mSwitch != null)
        {
            if(mSwitchKeyListener != null)
                mSwitch.setOnKeyListener(mSwitchKeyListener);
            if(mSwitchCheckedChangeListener != null)
                mSwitch.setOnCheckedChangeListener(mSwitchCheckedChangeListener);
            if(mSwitchTouchListener != null)
                mSwitch.setOnTouchListener(mSwitchTouchListener);
            if(mSwitchClickListener != null)
                mSwitch.setOnClickListener(mSwitchClickListener);
            // Sets a hover popup on the switch and, when one is returned, sets its content to the
            // switch label string.
            ViewSem.semSetHoverPopupType(mSwitch, 1);
            if (ViewSem.semGetHoverPopup(mSwitch, true) != null)
                ViewSem.semGetHoverPopup(mSwitch, true).setContent(mSwitch.getContext().getString(R.string.MIDS_GH_TBOPT_SWITCH));
        }
    }

    /**
     * Applies the flag to the view and then, depth first, to every descendant, so nested controls
     * are covered too.
     */
    protected void enableView(View view,boolean enable)
    {
        view.setEnabled(enable);
        if ( view instanceof ViewGroup )
        {
            ViewGroup grp = (ViewGroup) view;
            for ( int index=0; index < grp.getChildCount(); index++ )
                enableView ( grp.getChildAt(index), enable );
        }
    }

    public void setEnabledAppearance(boolean appearance)
    {
        mEnabledAppearance = appearance;
        // Triggers a rebind, so onBindView applies the new state to the row's views.
        notifyChanged();
    }

    public boolean inEnabledAppearance()
    {
        return mEnabledAppearance;
    }

    public void setToastMsg(Context context,String msg)
    {
        mContext = context;
        mMsg = msg;
    }

    @Override
    protected void onClick() {
        // With the appearance off, super.onClick() is skipped, so the row never toggles and the
        // stored message is shown instead.
        if (mEnabledAppearance == true) {
            super.onClick();
        } else {
            Toast.makeText(mContext, mMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null before the first bind or when the expected Switch was not found.
     */
    public Switch getSwitch()
    {
        return mSwitch;
    }

    public void setKeyListener(View.OnKeyListener listener)
    {
        mSwitchKeyListener = listener;
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
    {
        mSwitchCheckedChangeListener = listener;
    }

    public void setTouchListener(View.OnTouchListener listener)
    {
        mSwitchTouchListener = listener;
    }

    public void setClickListener(View.OnClickListener listener)
    {
        mSwitchClickListener = listener;
    }

    public void setSummaryColor(int nColor)
    {
        // Colors only the currently bound view. A later rebind does not apply the color again.
        if(mView != null)
        {
            TextView tv = (TextView) mView.findViewById(android.R.id.summary);
            tv.setTextColor(nColor);
        }
    }
}
