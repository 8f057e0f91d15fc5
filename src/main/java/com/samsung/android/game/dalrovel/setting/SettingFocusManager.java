package com.samsung.android.game.dalrovel.setting;

import java.util.HashMap;

public class SettingFocusManager {

    private static SettingFocusManager mInstance = null;

    private HashMap<String, Integer> mFocusIDMap = new HashMap<>();

    /**
     * Synchronized so concurrent first calls create only one shared instance.
     */
    public synchronized static SettingFocusManager getInstance() {
        if (mInstance == null) {
            mInstance = new SettingFocusManager();
        }
        return mInstance;
    }

    /**
     * Save the item id which has focus.
     */
    public void saveFocus(String clzName, int id) {
        mFocusIDMap.put(clzName, id);
    }

    /**
     * load the focused item id, or 0 if none was saved.
     */
    public int loadFocusedResourceId(String clzName) {
        // Checked first because unboxing a null Integer for an unsaved class name would throw.
        if (mFocusIDMap.containsKey(clzName)) {
            return mFocusIDMap.get(clzName);
        }
        return 0;
    }

    /**
     * clear all data.
     */
    public void clear() {
        mFocusIDMap = new HashMap<>();
    }
}
