/*
 * Lets the user choose up to four freeform-capable apps for the pop-up panel, showing them as a
 * checkable list plus a row of four slots at the top. Each resume rebuilds everything: one data
 * entry per component from MultiWindowUtil, the stored selection, a new adapter and the slot
 * views. Both a row tap (the adapter's click handler) and a slot's close button
 * (removeFromTopView) edit the shared mSelectedList, then call refreshSelectedItem(true) to redraw
 * the slots and persist. Row binding is deferred through GTHandler, and checkProgressBar keeps a
 * progress layout visible until enough rows are bound.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.GTHandler;
import com.samsung.android.game.gametools.common.utility.MultiWindowUtil;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.common.utility.ToastUtil;
import com.samsung.android.game.gametools.setting.SettingPopupPanelData;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class SettingPopupPanelActivity extends SettingAppCompatActivity {
    public static final String TAG = SettingPopupPanelActivity.class.getSimpleName();
    /**
     * One entry per freeformable component, in the order MultiWindowUtil returns them; an entry's
     * index here is its adapter position.
     */
    private ArrayList<SettingPopupPanelData> mDataArrayList;
    /**
     * Flattened component-name strings in selection order; entry i is drawn in slot i of
     * mSelectedItem.
     */
    private ArrayList<String> mSelectedList;
    private RecyclerView mRecyclerView;
    private TextView mDetails;
    private NestedScrollView mScrollView;
    /**
     * Also sizes mSelectedItem and bounds the empty-slot loop, but initialize fills only indices 0
     * to 3, so a larger value needs matching slot lookups there.
     */
    private static final int MAX_POPUP_LAUNCHER_ITEM_COUNT = 4;
    private RelativeLayout[] mSelectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.u(TAG, "onCreate");

        setActivityEnvironment();
    }

    @Override
    protected void setActivityEnvironment() {
        setContentView(R.layout.setting_popup_window_panel);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.u(TAG, "onConfigurationChanged");
        setAppBar(R.string.DREAM_GH_TMBODY_POP_UP_PANEL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TLog.u(TAG, "onResume");
        SAToolsUtil.sendEventToSA("510");
        setAppBar(R.string.DREAM_GH_TMBODY_POP_UP_PANEL);
        // Runs on every resume, so the list and selection are rebuilt from stored settings each
        // time the screen comes back.
        initialize();
    }

    private void initialize() {
        TLog.u(TAG, "initialize");

        List<ComponentName> item = MultiWindowUtil.getAllFreeformableComponentList(this);
        mDataArrayList = new ArrayList<>();

        for(ComponentName componentName : item){
            mDataArrayList.add(new SettingPopupPanelData(componentName));
        }

        // The stored order decides which top slot each selected app occupies.
        mSelectedList = SettingData.getPopupSelectedComponentArray(this);
        CommonUiUtil.setRoundedCorners(this, findViewById(R.id.parent), 15);

        mRecyclerView = findViewById(R.id.list);
        PopupWindowPanelAdapter adapter = new PopupWindowPanelAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mDetails = findViewById(R.id.details);
        if (mDetails != null) {
            // Inserts the cap (MAX_POPUP_LAUNCHER_ITEM_COUNT) into the string's format
            // placeholder.
            mDetails.setText(String.format(getString(R.string.DREAM_GH_BODY_SELECT_THE_APPS_YOU_WANT_TO_ADD_TO_THE_POP_UP_PANEL_YOU_CAN_ADD_UP_TO_PD_APPS),
                    MAX_POPUP_LAUNCHER_ITEM_COUNT));
            ThemeUtil.setTextColorToSecondary(this, mDetails, true);
        }

        mScrollView = findViewById(R.id.scroll_view);
        CommonUiUtil.setRoundedCorners(this, mScrollView, 3);

        mSelectedItem =  new RelativeLayout[MAX_POPUP_LAUNCHER_ITEM_COUNT];
        mSelectedItem[0] = findViewById(R.id.selected_item1);
        mSelectedItem[1] = findViewById(R.id.selected_item2);
        mSelectedItem[2] = findViewById(R.id.selected_item3);
        mSelectedItem[3] = findViewById(R.id.selected_item4);
        CommonUiUtil.setRoundedCorners(SettingPopupPanelActivity.this, findViewById(R.id.layout_selected_item), 12);
        // False because this only shows the stored state; saving here would mark the selection as
        // user-chosen and send an analytics event on every resume.
        refreshSelectedItem(false);
        // Row binds are posted and have not run yet, so this normally shows the progress layout.
        // With no components, 0 >= 0 and the list is shown at once.
        checkProgressBar();
    }

    private void checkProgressBar(){
        // Compares attached row views with data entries. For example, 10 children against 12
        // entries keeps the progress layout up; each completed bind calls this again.
        if(mRecyclerView.getChildCount() >= mDataArrayList.size()) {
            mScrollView.setVisibility(View.VISIBLE);
            findViewById(R.id.progress_bar_layout).setVisibility(View.GONE);
        }
        else {
            mScrollView.setVisibility(View.INVISIBLE);
            findViewById(R.id.progress_bar_layout).setVisibility(View.VISIBLE);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only a default case exists, so every menu item goes to the superclass.
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first loop gives slots 0 to size-1 the app icon (supplied as the Glide placeholder) and
     * a visible close button. The second loop gives the remaining slots the empty-tray drawable
     * and hides their close button. Example: two selected apps give icons in slots 0 and 1 and
     * empty slots 2 and 3.
     */
    private void refreshSelectedItem(boolean needSave){
        for (int i = 0; i < mSelectedList.size(); i++) {
            final String item = mSelectedList.get(i);

            Glide.with(this).load("")
                    .placeholder(CommonUiUtil.getApplicationIcon(this, ComponentName.unflattenFromString(item)))
                    .into((ImageView) mSelectedItem[i].findViewById(R.id.item_image));

            // Captures the component string, not the slot index, and routes through
            // removeFromTopView so the matching list row is unchecked as well.
            mSelectedItem[i].findViewById(R.id.close_button).setOnClickListener(v -> {
               if( mRecyclerView.getAdapter() != null){
                   ((PopupWindowPanelAdapter)mRecyclerView.getAdapter()).removeFromTopView(item);
               }
            });
            mSelectedItem[i].findViewById(R.id.close_button).setVisibility(View.VISIBLE);
        }
        for (int i = mSelectedList.size(); i < MAX_POPUP_LAUNCHER_ITEM_COUNT; i++) {
            Glide.with(this).load("").placeholder(R.drawable.popup_ic_addtray_empty)
                    .into((ImageView) mSelectedItem[i].findViewById(R.id.item_image));
            mSelectedItem[i].findViewById(R.id.close_button).setVisibility(View.GONE);
        }

        // Only user edits pass true; the initial refresh passes false.
        if(needSave) {
            saveSelectedList();
        }
    }


    /**
     * Persists the list, flags it as chosen by the user, then reports the package names and count
     * as an analytics event.
     */
    private void saveSelectedList(){
        SettingData.setPopupSelectedComponentArray(this, mSelectedList);
        SettingData.setPopupSelectedComponentByUser(this, true);

        StringJoiner selectedListJoiner = new StringJoiner(";");
        for(String component : mSelectedList){
            // Keeps the package part before '/', so "com.a/.Main" becomes "com.a". Each entry must
            // contain '/', as flattened component names do, or substring gets -1.
            selectedListJoiner.add(component.substring(0,component.indexOf("/")));
        }

        SAToolsUtil.sendEventToSA("510", "5102", selectedListJoiner.toString(), mSelectedList.size());

        TLog.u(TAG,"Selected package count: " + mSelectedList.size());
        TLog.u(TAG,"Selected package list : " + selectedListJoiner.toString());
    }

    /**
     * Acts as its own row click listener; onCreateViewHolder hands itself to every holder it
     * creates.
     */
    private class PopupWindowPanelAdapter extends RecyclerView.Adapter<PopupWindowPanelViewHolder>
            implements OnPopupWindowPanelItemClickListener {
        Context pContext;
        static final int VIEW_TYPE_NORMAL_VIEW = 0;
        static final int VIEW_TYPE_HEADER_VIEW = 1;
        static final int VIEW_TYPE_BOTTOM_VIEW = 2;

        LayoutInflater mLayoutInflater;
        /**
         * Grows by one holder each time a posted bind completes, in completion order.
         */
        ArrayList<PopupWindowPanelViewHolder> mViewHolderList; // View holder list.

        public PopupWindowPanelAdapter(Context context) {
            TLog.u(TAG, "PopupWindowPanelAdapter: create!");
            pContext = context;
            mLayoutInflater = LayoutInflater.from(pContext);
            mViewHolderList = new ArrayList<>();
        }


        @Override
        @NonNull
        public PopupWindowPanelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TLog.u(TAG, "PopupWindowPanelAdapter: onCreateViewHolder!");
            // Every view type inflates the same layout; getItemViewType values do not change what
            // is built.
            View view = mLayoutInflater.inflate(R.layout.list_item_with_radio_icon, parent, false);
            PopupWindowPanelViewHolder holder = new PopupWindowPanelViewHolder(view);
            holder.setOnListItemClickListener(this);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PopupWindowPanelViewHolder holder, int position) {
            // Method for setting data to each view
            try {
                // Binding is posted so it runs later on GTHandler's thread; position is captured
                // now. The isFinishing check skips work once the activity is closing.
                GTHandler.INSTANCE.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()) {
                            SettingPopupPanelData data = mDataArrayList.get(position);
                            // Gives the entry the current selection before the checkbox reads
                            // isChecked below.
                            data.setData(SettingPopupPanelActivity.this,mSelectedList);

                            if(holder.mImage != null) {
                                Glide.with(SettingPopupPanelActivity.this).load("")
                                        .placeholder(CommonUiUtil.getApplicationIcon(SettingPopupPanelActivity.this, data.getComponentName()))
                                        .into(holder.mImage);
                            }

                            if(holder.mTitle != null)
                                holder.mTitle.setText(data.getTitle());

                            if(holder.mCheckBox != null)
                                holder.mCheckBox.setChecked(data.isChecked());

                            /* Register viewholder to viewHolderList*/
                            mViewHolderList.add(holder);
                            checkProgressBar();
                        }
                    }
                });

            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }

        /**
         * Remove specific component name from ViewHolder's CheckBox
         *
         * @param item component name ofCheckBox
         */
        void removeFromTopView(String item) {
            // Scans every entry for one whose ComponentName equals the parsed string. A visible
            // row goes through the normal click handler. A row with no holder is unchecked through
            // the holder list (when that index exists) and removed from the selection directly.
            try {
                // Iterate List to find Applist Checkbox.
                for (SettingPopupPanelData data : mDataArrayList) {
                    // When ViewHolder's ComponentName is same to index's component name,
                    if (data.getComponentName().equals(ComponentName.unflattenFromString(item))) {
                        if (mRecyclerView.getAdapter() != null) {
                            // Index number
                            int position = mDataArrayList.indexOf(data);

                            //RecyclerView::findViewHolder() can only use visible items. so Holder may be null.
                            PopupWindowPanelViewHolder holder = (PopupWindowPanelViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);

                            if (holder != null) {
                                // When Viewholder exist, do onclicked
                                TLog.u(TAG, "removeFromTopView: holder != null");
                                // The row's box is checked here, so the click handler takes its
                                // remove branch and updates slots and storage as a tap would.
                                OnPopupWindowPanelItemClick(position, holder.itemView);
                            } else {
                                // When index is above or below of visible range, ViewHolder not exists. so handle it in this way.
                                TLog.u(TAG, "removeFromTopView: holder == null");
                                // Guards the index because the holder list only holds as many
                                // holders as binds have completed.
                                if (position < mViewHolderList.size()) {
                                    mViewHolderList.get(position).mCheckBox.setChecked(false);
                                }
                                removeSelectedList(data);
                            }
                            // Moves on to the next entry; scanning continues over the rest of the
                            // list.
                            continue;
                        }
                    }
                }
            } catch (NullPointerException e) {
                TLog.e(TAG, e);
            }
        }

        @Override
        public void OnPopupWindowPanelItemClick(int position, View itemView) {
            final SettingPopupPanelData data = mDataArrayList.get(position);
            if (data != null) {
                // Reads the checkbox state from the tapped view, not from the data entry, to pick
                // the branch.
                CheckBox checkBox = itemView.findViewById(R.id.check_box);
                TLog.u(TAG, "onItemClick: " + data.getFlattenComponentName() + " is Click!");

                // 1. Already checked, remove this component
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    removeSelectedList(data);

                } // 2. Not checked, so Check it or alert if checked more than 4 app.
                else {
                    if (mSelectedList.size() >= MAX_POPUP_LAUNCHER_ITEM_COUNT) {
                        showMaxAddedToast();
                    } else {
                        checkBox.setChecked(true);
                        addSelectedList(data);
                    }
                }
                TLog.u(TAG, "onItemClick: selected item count - " + mSelectedList.size());
            }
        }

        // Show toast when try to click more than max app can choose
        private void showMaxAddedToast() {
            String msg = String.format(getString(R.string.DREAM_GH_TPOP_CANT_SELECT_MORE_THAN_PD_APPS),
                    MAX_POPUP_LAUNCHER_ITEM_COUNT);
            ToastUtil.toast(SettingPopupPanelActivity.this, msg, Toast.LENGTH_SHORT);
        }

        /**
         * Add item to mSelectedList and update other data such as SA log and Item indication
         */
        private void addSelectedList (SettingPopupPanelData data){
            // Appending puts the new app in the next free slot; refreshSelectedItem(true) then
            // redraws and saves.
            mSelectedList.add(data.getFlattenComponentName());
            data.setChecked(true);
            refreshSelectedItem(true);
        }

        /**
         * Remove item to mSelectedList and update other data such as SA log and Item indication
         */
        private void removeSelectedList(SettingPopupPanelData data){
            // Removes the first equal string; later apps shift one slot left on refresh.
            mSelectedList.remove(data.getFlattenComponentName());
            data.setChecked(false);
            refreshSelectedItem(true);
        }

        @Override
        public int getItemCount() {
            return mDataArrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = VIEW_TYPE_NORMAL_VIEW;

            if (position == 0){
                viewType = VIEW_TYPE_HEADER_VIEW;
            }
            else if ((getItemCount() - 1) == position) {
                viewType = VIEW_TYPE_BOTTOM_VIEW;
            }

            return viewType;
        }

    }

    /**
     * Looks up its child views once and sends whole-row taps, with the adapter position, to the
     * listener.
     */
    private class PopupWindowPanelViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitle;
        private ImageView mImage;
        private CheckBox mCheckBox;
        private OnPopupWindowPanelItemClickListener mListener;

        public PopupWindowPanelViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;

            mCheckBox = mItemView.findViewById(R.id.check_box);
            mTitle = mItemView.findViewById(R.id.title);
            mImage = mItemView.findViewById(R.id.image);

            mItemView.setOnClickListener(v -> mListener.OnPopupWindowPanelItemClick(getAdapterPosition(), mItemView));
        }

        public void setOnListItemClickListener(
                OnPopupWindowPanelItemClickListener onPopupWindowPanelItemClickListener) {
            TLog.u(TAG, "setOnListItemClickListener: ");
            // Must be set before the first tap; onCreateViewHolder does this right after
            // construction.
            this.mListener = onPopupWindowPanelItemClickListener;
        }

    }

    /**
     * Implemented by the adapter so a holder can report a row tap together with its position and
     * view.
     */
    public interface OnPopupWindowPanelItemClickListener {
        void OnPopupWindowPanelItemClick(int position, View itemView);
    }
}
