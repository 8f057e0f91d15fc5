/*
 * Hosts settings fragments in the activity_settings layout and ties the action-bar up button and
 * back to the fragment back stack. getActiveFragment treats the name of the top back-stack entry
 * as a fragment tag. onBackPressed pops that fragment, or finishes the activity when no fragment
 * is found.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.MenuItem;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;

/*
The activity is a container activity used to display fragment based on its state or action.
 */
public class SettingsActivity extends FragmentActivity {
    private final String TAG = "dalroVel" + this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Uses the platform action bar, which is null under a theme without one.
        if(getActionBar() != null)
            getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false when the home item is handled here.
        boolean result = false;
        switch(item.getItemId()){
            //Backbutton is selected
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    @Override
    public void onBackPressed() {
        Fragment currentFragment = getActiveFragment();

        if (currentFragment != null) {
            String currentFragmentTag = currentFragment.getTag();

            // Pop the back stack only for a tagged fragment.
            if (currentFragmentTag != null) {
                // If the found fragment has a null tag, back does nothing at all.
                getSupportFragmentManager().popBackStack();
            }
        }

        // No fragment on the back stack, close the activity.
        else {
            // Also reached when back-stack entries exist but the top entry's name matches no
            // fragment tag.
            finish();
        }
    }

    public int getBackStackEntryCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }


    /**
     * Fragments must be added to the back stack under the same name as their tag for this lookup
     * to find them.
     */
    public Fragment getActiveFragment() {
        Fragment currentFragment;

        if (getBackStackEntryCount() == 0) {
            currentFragment = null;
        } else {
            TLog.u(TAG, "onCreate - getBackStackEntryCount:" + getBackStackEntryCount());

            String tag = getSupportFragmentManager().getBackStackEntryAt(
                    getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

            TLog.u(TAG, "getActiveFragment:tag:" + tag);
            currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        }

        return currentFragment;
    }


}
