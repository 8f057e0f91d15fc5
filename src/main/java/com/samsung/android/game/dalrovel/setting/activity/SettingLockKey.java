/*
 * Lets the user pick which navigation keys are locked: recents only, back only, or both, stored by
 * SettingData as 0, 1 or 2. initialize builds the three-row radio list, then initializeLayout sets
 * up the Cancel/Done action bar and loads the stored value into mCurrent, the preview image and
 * the checked row. Row clicks change only mCurrent and the image. Done writes mCurrent, and Cancel
 * closes without saving.
 */
package com.samsung.android.game.dalrovel.setting.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.samsung.android.game.dalrovel.R;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;

import java.util.ArrayList;

public class SettingLockKey extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = "SettingLockKey";
    private ImageView mImageView;
    private ListView mListView;
    protected View mRootView;
    private ActionBar mActionBar;
    private TextView mCancel, mDone;


    /**
     * Row labels in the order of the stored values: 0 is recents only, 1 is back only, 2 is both.
     * The array is rebuilt on every call to initialize.
     */
    private static String[] mKeyLockItem;
    private int mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Pending choice, equal to the row position. It is 2 (both keys) until initializeLayout loads
     * the stored value.
     */
    private int mCurrent = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TLog.d(TAG, "onCreate");

        setContentView(R.layout.setting_lock_key);

        initialize();

    }

    /**
     * Runs from onCreate and again after each configuration change, always after setContentView,
     * because it binds views from the freshly set layout.
     */
    private void initialize() {
        TLog.d(TAG, "initialize");

        mRootView = findViewById(R.id.parent);
        mListView = (ListView) mRootView.findViewById(R.id.list);
        mImageView = (ImageView) mRootView.findViewById(R.id.image);

        ArrayList<ListViewItem> data = new ArrayList<ListViewItem>();

        data.add(0, new ListViewItem(getResources().getString(
                R.string.MIDS_GH_OPT_RECENTS_KEY_ONLY)));
        data.add(1, new ListViewItem(getResources().getString(
                R.string.MIDS_GH_OPT_BACK_KEY_ONLY)));
        data.add(2, new ListViewItem(getResources().getString(
                R.string.MIDS_GH_OPT_BOTH_RECENTS_AND_BACK_KEYS)));

        mKeyLockItem = new String[3];

        mKeyLockItem[0] = getResources().getString(
                R.string.MIDS_GH_OPT_RECENTS_KEY_ONLY);

        mKeyLockItem[1] = getResources().getString(
                R.string.MIDS_GH_OPT_BACK_KEY_ONLY);
        mKeyLockItem[2] = getResources().getString(
                R.string.MIDS_GH_OPT_BOTH_RECENTS_AND_BACK_KEYS);

        RadioAdapter adapter = new RadioAdapter(getBaseContext(),
                R.layout.list_item_with_radiobox, mKeyLockItem);

        mListView.setAdapter(adapter);
        mListView.setItemsCanFocus(false);
        mListView.setOnItemClickListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        setLayoutSum();
        initializeLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every configuration change rebuilds the whole layout. initializeLayout then reloads
        // mCurrent from SettingData, so a row picked but not confirmed with Done is replaced by
        // the stored value.
        mCurrentOrientation = newConfig.orientation;
        TLog.d(TAG, "onConfigurationChanged");
        // Landscape hides the status bar and portrait shows it again; any other orientation leaves
        // the flag as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.setting_lock_key);

        setLayoutSum();
        initialize();
    }
    public void setLayoutSum() {

    }

    private void initializeLayout()
    {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mActionBar.setCustomView(R.layout.actionmode_layout);
            Toolbar parent = (Toolbar) mActionBar.getCustomView()
                    .getParent();
            View toolbar = mActionBar.getCustomView();

            // Color 0 is fully transparent, so an active theme gets a toolbar with no background
            // of its own.
            if (ThemeUtil.isThemeOn(getApplicationContext()))
                toolbar.setBackgroundColor(0);

            if (parent != null) {
                // remove the left insets
                parent.setContentInsetsAbsolute(0, 0);
            }

            mCancel = (TextView) toolbar.findViewById(R.id.cancel);
            CommonUiUtil.setMaxFontScale(getApplicationContext(), mCancel);
            mCancel.setOnClickListener(this);

            mDone = (TextView) toolbar.findViewById(R.id.done);
            CommonUiUtil.setMaxFontScale(getApplicationContext(), mDone);
            mDone.setOnClickListener(this);

        }
        // Values 0, 1 and 2 select images 01, 02 and 03 and the matching row. Any other value
        // leaves the image set by the layout.
        mCurrent = SettingData.getKeyLockSettings(getApplicationContext());

        if (mCurrent == 0) {
            mImageView.setImageResource(R.drawable.gamehome_settings_lock_img_01);
        } else if (mCurrent == 1) {
            mImageView.setImageResource(R.drawable.gamehome_settings_lock_img_02);
        } else if (mCurrent == 2) {
            mImageView.setImageResource(R.drawable.gamehome_settings_lock_img_03);
        }

        mListView.setItemChecked(mCurrent, true);

        Resources resources = getResources();
        // The divider inset goes on the start side. Layout direction 1 is right-to-left, so the
        // inset is applied on the right there and on the left otherwise. For example, an inset of
        // N pixels gives (N,0,0,0) in a left-to-right layout.
        int divider_inset_size = resources.getDimensionPixelSize(R.dimen.list_item_divider_inset);
        if(resources.getConfiguration().getLayoutDirection()==1) {
            //RTL
            InsetDrawable insetDivider = new InsetDrawable(mListView.getDivider(), 0, 0, divider_inset_size, 0);
            mListView.setDivider(insetDivider);
        } else {
            InsetDrawable insetDivider = new InsetDrawable(mListView.getDivider(), divider_inset_size, 0, 0, 0);
            mListView.setDivider(insetDivider);
        }
    }

    @Override
    public void onClick(View v) {
        // Only Done persists mCurrent. Cancel and the back key leave the stored setting unchanged.
        if (v.equals(mDone)) {
            SettingData.setKeyLockSettings(getApplicationContext(), mCurrent);

            finish();

        }
        else if (v.equals(mCancel)) {
            finish();
        }
    }

    public static class ListViewItem {
        private String name;

        public String getName() {
            return name;
        }

        public ListViewItem(String name) {
            this.name = name;
        }
    }

    /**
     * Reuses convertView or inflates list_item_with_radiobox itself, then lets ArrayAdapter bind
     * the label. With only a layout id given, ArrayAdapter sets the string on the row view itself
     * as a TextView.
     */
    public static class RadioAdapter extends ArrayAdapter<String> {
        Context mContext;

        public RadioAdapter(Context context, int resource,
                            String[] objects) {
            super(context, resource, objects);

            this.mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rowView = convertView;

            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                rowView = inflater.inflate(R.layout.list_item_with_radiobox, parent, false);
            }

            return super.getView(position, rowView, parent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TLog.d(TAG, "onItemClick - " + position);

        mCurrent = position;
        if (position == 0) {
            mImageView.setImageResource(R.drawable.gamehome_settings_lock_img_01);
        } else if (position == 1) {
            mImageView.setImageResource(R.drawable.gamehome_settings_lock_img_02);
        } else if (position == 2) {
            mImageView.setImageResource(R.drawable.gamehome_settings_lock_img_03);
        }
    }
}
