/*
 * Row controller whose preference is always shown and which forwards each click to the performance
 * settings view model as a default frame rate intent. Its key is a string resource.
 */
package app.game.setting;

import app.log.GameLog;
import app.settings.PerformanceSettingViewModel;

import android.content.Context;

import androidx.preference.Preference;

import com.samsung.android.game.dalrovel.setting.preference.common.CPreference;

import app.model.SettingIntent;

import app.preference.OnPreferenceClickedListener;

public final class ViewModelSwitchPreference extends BasePreferenceController implements OnPreferenceClickedListener {
    public final String summaryText;
    public final PerformanceSettingViewModel viewModel;

    public ViewModelSwitchPreference(Context context, PerformanceSettingViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        // This string resource also serves as the key returned by getKey.
        String string = context.getString(2132017817);
        this.summaryText = string;
    }

    @Override // app.preference.OnPreferenceClickedListener
    public void onPreferenceClick(Preference preference) {
        GameLog.debugWithTag(this.tag, "onPreferenceChange:");
        // The changed preference is not passed on; the view model only receives
        // OnClickDefaultFrameRate.
        this.viewModel.handleIntent(SettingIntent.OnClickDefaultFrameRate.INSTANCE);
    }

    @Override // app.game.setting.BasePreferenceController
    public String getKey() {
        return this.summaryText;
    }

    @Override // app.game.setting.BasePreferenceController
    public void bindPreference(Preference preference) {
        CPreference cPreference = (CPreference) preference;
        // Showing this child also makes its parent category visible, because setVisibleState
        // re-shows a category with any visible child.
        setVisibleState(true);
        // Clicks reach onPreferenceClick through this click listener, not through a change
        // listener.
        cPreference.setClickListener(this);
    }
}
