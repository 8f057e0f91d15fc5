/*
 * Holds one activity component's display label and checked state for a settings popup list.
 * setData loads the label from PackageManager once, only while title is still null. It marks the
 * entry checked if any flattened component name in selected matches this one.
 */
package com.samsung.android.game.gametools.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.ArrayList;

public class SettingPopupPanelData {

    public SettingPopupPanelData(ComponentName _componentName) {
        componentName = _componentName;
    }

    public void setData(Context context, ArrayList<String> selected) {
        try {
            // Skips the lookup once a title is set here or through setTitle.
            if (title == null) {
                PackageManager pm = context.getPackageManager();
                ActivityInfo ai = pm.getActivityInfo(componentName, 0);
                title = ai.loadLabel(pm).toString();
            }

            // This loop can only set isChecked to true; it never clears an earlier true.
            for (String para : selected) {
                // A malformed string unflattens to null, and equals(null) is false, so it is
                // ignored.
                ComponentName cn = ComponentName.unflattenFromString(para);
                if (componentName.equals(cn)) {
                    isChecked = true;
                }
            }

        }catch (PackageManager.NameNotFoundException e) {
            TLog.e(TAG, e);
        }
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public String getFlattenComponentName() {
        return componentName.flattenToString();
    }


    public CharSequence title = null;
    public boolean isChecked = false;
    public ComponentName componentName;

    public static final String TAG = SettingPopupPanelData.class.getSimpleName();
}
