/*
 * Shows the bundled open-source license text on the shared terms-details screen. The title is set
 * both on the action bar and again in onResume. initialize reads a text asset and puts it into
 * mDetails as both its text and its content description.
 */
package com.samsung.android.game.gametools.setting.activity.tnc;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.activity.DreamTNCDetailsActivity;
import com.samsung.android.game.gametools.common.logger.TLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DreamOpenSourceLicenseActivity extends DreamTNCDetailsActivity {
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TLog.d(TAG, "onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();

        setTitle(R.string.DREAM_IDLE_OPT_OPEN_SOURCE_LICENSES);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();

        if (mActionBar != null) {
            mActionBar.setTitle(R.string.DREAM_IDLE_OPT_OPEN_SOURCE_LICENSES);
        }
    }

    @Override
    protected void initialize() {
        super.initialize();

        // Path is relative to the app's assets folder.
        String strLicense = loadAssetOpenSourceLicenseText(this, "announcement/OpenSourceAnnouncement_DalroVel.txt");
        mDetails.setText(strLicense);
        mDetails.setContentDescription(strLicense);
    }

    /**
     * Joins lines with '\n' and adds no trailing newline, so a file "a\nb\n" yields "a\nb". After
     * an IOException it logs and returns an empty string; the reader is closed in finally on every
     * path.
     */
    public static String loadAssetOpenSourceLicenseText(Context context, String filePath) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = context.getAssets().open(filePath);
            in = new BufferedReader(new InputStreamReader(json));
            String str;
            boolean isFirst = true;
            while ( in != null && (str = in.readLine()) != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(str);
            }

            return buf.toString();
        } catch (IOException e) {
            TLog.e("Error opening asset " + filePath);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    TLog.e("Error closing asset " + filePath);
                }
            }
        }

        // Reached only after an IOException, whether from opening or from reading.
        return "";
    }
}
