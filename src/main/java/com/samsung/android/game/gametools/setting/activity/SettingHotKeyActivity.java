/*
 * Shows a settings screen where the user picks one hot key option from a radio-style list, with a
 * picture of the chosen option. The activity inflates a portrait or landscape layout, and
 * initialize then rebuilds the item list. It marks the item whose id equals the hot key stored in
 * SettingData as focused and attaches RadioAdapter. The adapter's click handler writes the new id
 * back to SettingData, swaps the picture and refreshes the rows, so SettingData is the state the
 * screen and adapter share. The layout is rebuilt on creation, on every resume and on each
 * orientation change.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.setting.model.HotKeyItem;

import java.util.ArrayList;

public class SettingHotKeyActivity extends SettingAppCompatActivity{
    private final String TAG = this.getClass().getSimpleName() + ": ";

    protected View mRootView;
    private TextView mDetails;
    private ListView mListView;
    private ImageView mImageView;
    private NestedScrollView mScrollView;
    /**
     * Rebuilt on every initialize call; the adapter holds this same list, so focus flags it
     * changes are the ones seen here.
     */
    private ArrayList<HotKeyItem> hotKeyItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.d(TAG, "onCreate");
        // onCreate and onResume both reach setContentViewOrientation, so on first launch the
        // layout is inflated and initialized twice.
        setActivityEnvironment();
    }

    @Override
    protected void setActivityEnvironment() {
        setContentViewOrientation();
        setAppBar(R.string.DREAM_GH_TMBODY_SHORTCUTS);
    }

    public void setContentViewOrientation() {
        // mCurrentOrientation comes from the base class; any value other than portrait, including
        // an undefined one, picks the landscape layout.
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            TLog.d(TAG,"setContentViewOrientation: ORIENTATION_PORTRAIT");
            setContentView(R.layout.setting_hot_key_port);
        } else {
            TLog.d(TAG,"setContentViewOrientation: ORIENTATION_LANDSCAPE");
            setContentView(R.layout.setting_hot_key_land);
        }
        // initialize finds every child through mRootView, so it must run after setContentView and
        // this lookup.
        mRootView = this.findViewById(R.id.parent);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TLog.d(TAG, "onResume");
        // Besides sending the screen event, each resume rebuilds the layout, so the list is
        // reinitialized from the hot key currently stored in SettingData.
        SAToolsUtil.sendEventToSA("906");
        setContentViewOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.d(TAG, "onConfigurationChanged");
        // Only a change of orientation rebuilds the views; other configuration changes keep the
        // current ones.
        if (mCurrentOrientation != newConfig.orientation) {
            mCurrentOrientation = newConfig.orientation;
            setContentViewOrientation();
        }
    }

    private void initialize() {
        TLog.d(TAG,"initialize");

        mDetails = mRootView.findViewById(R.id.details);
        ThemeUtil.setTextColorToSecondary(this, mDetails, true);

        mListView = mRootView.findViewById(R.id.list);
        mImageView = mRootView.findViewById(R.id.image);

        // Insertion order is display order, which is why the ids are not added in ascending order.
        // Id 4 is listed only when AltaNor.isSupportMultiWindow is set.
        hotKeyItems = new ArrayList<>();
        hotKeyItems.add(new HotKeyItem(this,0));
        hotKeyItems.add(new HotKeyItem(this,3));
        hotKeyItems.add(new HotKeyItem(this,1));
        hotKeyItems.add(new HotKeyItem(this,2));
        if (AltaNor.isSupportMultiWindow) {
            hotKeyItems.add(new HotKeyItem(this,4));
        }
        hotKeyItems.add(new HotKeyItem(this,9));

        TLog.d(TAG,"initialize - mCurrent ID : " + SettingData.getHotKey(this));
        // SettingData is reread for each item; if no id matches, no item is focused and the image
        // stays as the layout inflated it.
        for(HotKeyItem hotKeyItem : hotKeyItems){
            if(hotKeyItem.getId() == SettingData.getHotKey(this)){
                hotKeyItem.setFocused(true);
                mImageView.setImageResource(hotKeyItem.getImgResourceId());
            }
        }

        // The adapter gets the list and both views directly so its click handler can update focus,
        // checks and picture without calling back into the activity.
        RadioAdapter radioAdapter = new RadioAdapter(this,hotKeyItems,mListView,mImageView);
        mListView.setAdapter(radioAdapter);
        mListView.setItemsCanFocus(false);

        mScrollView = mRootView.findViewById(R.id.layout_scroll);

        // Portrait rounds three views and landscape only two, leaving the scroll view untouched
        // there; the numbers are passed unchanged to CommonUiUtil.
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            CommonUiUtil.setRoundedCorners(this, mRootView.findViewById(R.id.top_view), 0);
            CommonUiUtil.setRoundedCorners(this, mScrollView, 3);
            CommonUiUtil.setRoundedCorners(this, mListView, 12);
        } else {
            CommonUiUtil.setRoundedCorners(this, mListView, 0);
            CommonUiUtil.setRoundedCorners(this, mRootView.findViewById(R.id.top_view), 15);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button sends the extra analytics event; every item is still passed to the
        // superclass and its result returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                SAToolsUtil.sendEventToSA("906", "9065");
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders each HotKeyItem as a radio row and turns a row click into the new stored hot key; it
     * works on the activity's own list, not a copy.
     */
    public static class RadioAdapter extends BaseAdapter implements View.OnClickListener {
        private Context pContext;
        public ArrayList<HotKeyItem> mList;
        ListView mListView;
        ImageView mImageView;
        private final String TAG = "SettingHotKeyActivity - RadioAdapter";

        public RadioAdapter(Context context, ArrayList<HotKeyItem> mList, ListView listView, ImageView imageView)
        {
            pContext = context;
            this.mList = mList;
            this.mListView = listView;
            this.mImageView = imageView;
        }

        @Override
        public int getCount() {
            return mList.size();

        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids only hold for the current list order.
            return position;
        }


        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so the listener, tag, texts, visibility and
            // check state below must be set again on every call.
            if(null == convertView) {
                LayoutInflater mInflater = LayoutInflater.from(pContext);
                convertView = mInflater.inflate(R.layout.list_item_with_radio_summary, parent, false);
            }

            convertView.setOnClickListener(this);
            // Storing the item as the tag lets onClick learn which item a row shows without
            // knowing its position.
            convertView.setTag(mList.get(position));
            ((TextView)convertView.findViewById(R.id.title)).setText(mList.get(position).getTitle());
            ((TextView)convertView.findViewById(R.id.detail)).setText(mList.get(position).getDetail());

            // Only the focused item shows its detail and is checked
            if(mList.get(position).isFocused()) {
                convertView.findViewById(R.id.detail).setVisibility(View.VISIBLE);
                // Check state is pushed from the model while binding, so after
                // notifyDataSetChanged the list's checks follow the focus flags.
                mListView.setItemChecked(position,true);
            }
            else{
                convertView.findViewById(R.id.detail).setVisibility(View.GONE);
                mListView.setItemChecked(position,false);
            }

            return convertView;
        }

        @Override
        public void onClick(View view) {
            // Unfocus the item matching the previously stored hot key
            for(HotKeyItem preItem: mList){
                // Matching against the stored id only works because this runs before setHotKey
                // below overwrites it.
                if(preItem.getId() == SettingData.getHotKey(pContext)){
                    preItem.setFocused(false);
                }
            }

            // Current focused becomes true and change image to current image
            HotKeyItem item = (HotKeyItem) view.getTag();
            // Clicking the row that is already chosen clears and then sets the same item, so it
            // stays focused.
            item.setFocused(true);
            TLog.d(TAG,"onClick - CurrentID : " + " " + item.getId() + " / currentTitle : " + item.getTitle());
            // Persisting the id makes it the value initialize reads on the next rebuild.
            SettingData.setHotKey(pContext, item.getId());

            String clickedSaEventID = item.getSaEventId();
            // Items without an event id skip the analytics call but are still stored and shown.
            if(clickedSaEventID != null){
                SAToolsUtil.sendEventToSA("906",clickedSaEventID);
            }
            mImageView.setImageResource(item.getImgResourceId());

            // Redraws every row so getView updates detail visibility and checks for both the old
            // and the new choice.
            notifyDataSetChanged();
        }
    }
}
