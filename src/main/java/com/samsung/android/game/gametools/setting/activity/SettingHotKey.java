/*
 * Shows a single-choice list of five shortcut actions, each with a preview image, and stores the
 * chosen one through SettingData. Every call to setContentView, which both onResume and
 * onConfigurationChanged make, reloads the layout and runs initialize, so the list, adapter,
 * divider and checked row are rebuilt from the stored value each time. initialize maps the stored
 * value to a row index, and onItemClick maps a tapped row back to a stored value, so the two
 * switch statements must stay inverse to each other. Row order follows mStringIDs and imageRes,
 * which are parallel arrays indexed by mCurrent. Entering the screen, tapping a row and pressing
 * the up button each send an analytics event through SAToolsUtil.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;

import java.util.ArrayList;

public class SettingHotKey extends Activity implements OnItemClickListener {
    public static final String TAG = "SettingHotKey";

    /**
     * Row index 0 to 4 of the selected shortcut; it indexes imageRes and is the list item marked
     * as checked.
     */
    private int mCurrent = 0;
    private ActionBar mActionBar;
    private ListView mListView;
    private ImageView mImageView;
    protected View mRootView;

    /**
     * Rebuilt from mStringIDs on every initialize, so it holds labels in the current locale.
     */
    private static String mHotKeyItem[];
    /**
     * Number of rows; imageRes and mStringIDs must each have at least this many entries, in the
     * same row order, or the loops and image lookups throw ArrayIndexOutOfBoundsException.
     */
    private final int mListCnt = 5;
    private final int[] imageRes = { R.drawable.gamehome_settings_img_key_navilock,
            R.drawable.gamehome_settings_img_key_lock, R.drawable.gamehome_settings_img_key_screenshot,
            R.drawable.gamehome_settings_img_key_record, R.drawable.gamehome_settings_img_key_none };
    private final int[] mStringIDs = {
            R.string.DREAM_GH_OPT_NAVIGATION_KEY_LOCK_ABB,
            R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22,
            R.string.DREAM_GH_BODY_SCREENSHOT,
            R.string.DREAM_GH_BODY_RECORD,
            R.string.MIDS_GH_OPT_NONE };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.d(TAG, "onCreate");
    }

    /**
     * mRootView must be found before initialize runs, because initialize looks up the list and
     * image inside it; any layout passed here needs the parent, list and image ids.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mRootView = findViewById(R.id.parent);

        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SAToolsUtil.sendEventToSA("906");
        // The layout is set here rather than in onCreate, so the screen is rebuilt and the stored
        // value re-read each time the activity comes to the foreground.
        setContentView(R.layout.setting_hot_key);
    }

    private void initialize() {
        TLog.d(TAG, "initialize");

        mActionBar = getActionBar();
        if(mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(R.string.DREAM_GH_TMBODY_SHORTCUTS);
        }

        mListView = (ListView) mRootView.findViewById(R.id.list);
        mImageView = (ImageView) mRootView.findViewById(R.id.image);
        ArrayList<ListViewItem> list = new ArrayList<ListViewItem>();

        mHotKeyItem = new String[mListCnt];
        for (int i = 0; i < mListCnt; i++) {
            mHotKeyItem[i] = getResources().getString(mStringIDs[i]);
        }

        RadioAdapter adapter = new RadioAdapter(getBaseContext(), R.layout.list_item_with_radiobox, mHotKeyItem);
        mListView.setAdapter(adapter);
        mListView.setItemsCanFocus(false);
        mListView.setOnItemClickListener(this);
        mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        mListView.setFooterDividersEnabled(true);
        // Footer dividers are enabled above, so this empty footer makes a divider appear after the
        // last real row.
        mListView.addFooterView(new View(getBaseContext()));

        Resources res = getResources();
        int list_divider_inset_size = res.getDimensionPixelSize(R.dimen.list_item_divider_inset);
        // Insets the divider on the start side: on the right in right-to-left layouts, on the left
        // otherwise.
        if (res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            InsetDrawable insetdivider = new InsetDrawable(mListView.getDivider(), 0, 0, list_divider_inset_size, 0);
            mListView.setDivider(insetdivider);
        } else {
            InsetDrawable insetdivider = new InsetDrawable(mListView.getDivider(), list_divider_inset_size, 0, 0, 0);
            mListView.setDivider(insetdivider);
        }

        // Map the stored hot key value to its list position
        switch (SettingData.getHotKey(getApplicationContext())) {
        // Example: stored 1 (screenshot) selects row 2, and onItemClick writes 1 back when row 2
        // is tapped.
        case 1:
            mCurrent = 2;
            break;
        case 2:
            mCurrent = 3;
            break;
        case 3:
            mCurrent = 0;
            break;
        case 9:
            mCurrent = 4;
            break;
        // Any unlisted stored value, including the 0 that row 1 writes, selects the screen touch
        // lock row.
        default:
            mCurrent = 1;
            break;
        }
        TLog.d(TAG, "initialize - mCurrent: " + mCurrent);
        mImageView.setImageResource(imageRes[mCurrent]);
        // Marks the restored row so its radio box shows the current choice.
        mListView.setItemChecked(mCurrent, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        TLog.d(TAG, "onConfigurationChanged");
        // Portrait clears fullscreen and landscape sets it; any other orientation value leaves the
        // window flags as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Reloading the layout re-runs initialize, so labels, divider direction and the selection
        // are rebuilt for the new configuration.
        setContentView(R.layout.setting_hot_key);
    }

    private void initializeLayout() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mCurrent = position;
        // Each row writes the stored value that initialize maps back to the same row; for example,
        // row 3 (record) stores 2, and 2 maps to row 3. The second analytics argument identifies
        // the chosen row.
        switch (mCurrent) {
        case 0:
            TLog.d(TAG, "onItemClick - mCurrent: " + mCurrent + ", case 0: HOT_KEY_NAVIGATION_LOCK");
            SettingData.setHotKey(getApplicationContext(), 3);
            SAToolsUtil.sendEventToSA("906", "9064");
            break;
        case 1:
            TLog.d(TAG, "onItemClick - mCurrent: " + mCurrent + ", case 1: HOT_KEY_SCREEN_LOCK");
            SettingData.setHotKey(getApplicationContext(), 0);
            SAToolsUtil.sendEventToSA("906", "9061");
            break;
        case 2:
            TLog.d(TAG, "onItemClick - mCurrent: " + mCurrent + ", case 2: HOT_KEY_SCREEN_SHOT");
            SettingData.setHotKey(getApplicationContext(), 1);
            SAToolsUtil.sendEventToSA("906", "9062");
            break;
        case 3:
            TLog.d(TAG, "onItemClick - mCurrent: " + mCurrent + ", case 3: HOT_KEY_RECORD");
            SettingData.setHotKey(getApplicationContext(), 2);
            SAToolsUtil.sendEventToSA("906", "9063");
            break;
        case 4:
            TLog.d(TAG, "onItemClick - mCurrent: " + mCurrent + ", case 4: HOT_KEY_NONE");
            SettingData.setHotKey(getApplicationContext(), 9);
            SAToolsUtil.sendEventToSA("906", "9066");
            break;
        default:
            TLog.e(TAG, "onItemClick - mCurrent: " + mCurrent);
            break;
        }

        // The value is already stored at this point, so leaving and resuming shows the same row
        // with this image.
        mImageView.setImageResource(imageRes[mCurrent]);
    }

    /**
     * Action when user touches the up button.
     *
     * @param item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
        // The up button, enabled in initialize, closes the screen and reports an event; returning
        // true consumes the item.
        case android.R.id.home:
            finish();
            SAToolsUtil.sendEventToSA("906", "9065");
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    public static class ListViewItem {
        private String name;

        public String getName() {
            return name;
        }

        public ListViewItem(String context) {
            name = context;
        }
    }

    /**
     * ArrayAdapter over the label strings that inflates the radio-box row layout for rows that
     * have no recycled view.
     */
    public static class RadioAdapter extends ArrayAdapter<String> {
        Context mContext;

        public RadioAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no view is recycled; the superclass then binds the
            // label for this position into the view.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_with_radiobox, parent, false);
            }

            return super.getView(position, convertView, parent);
        }
    }
}
