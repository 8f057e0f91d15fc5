/*
 * Displays the open-source license text bundled as an asset, choosing the tools file when the
 * "isTools" argument is true. onCreateView only inflates the layout and records the orientation.
 * The text is filled in later, in onActivityCreated, and filled again when the orientation
 * changes.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.logger.TLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SettingOpenSourceLicense extends BaseFragment {
    /**
     * The orientation last used to fill the text. It starts at 0 and is set from the current
     * configuration in onCreateView.
     */
    private int mCurrentOrientation = 0;
    private boolean mIsTools;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsTools = bundle.getBoolean("isTools", false);
            TLog.d("SettingPrivacyPolicy:bundle = " + mIsTools);
        }

        // Recording the orientation here lets onConfigurationChanged detect a real rotation.
        mCurrentOrientation = getResources().getConfiguration().orientation;
        mRootView = inflater.inflate(R.layout.setting_open_source_license, container, false);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        bindListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change of orientation triggers a reload. Other configuration changes leave the
        // text as it is.
        if (mCurrentOrientation != newConfig.orientation) {
            mCurrentOrientation = newConfig.orientation;
            initialize();
            bindListener();
        }
    }

    private void initialize() {
        String license = null;
        // Picks announcement/opensource_tools.txt or announcement/opensource.txt, and sets the
        // result as the content of tv_content.
        if (mIsTools) {
            license = loadAssetTextAsString(getmActivity(), "announcement/opensource_tools.txt");
        } else {
            license = loadAssetTextAsString(getmActivity(), "announcement/opensource.txt");
        }
        ((TextView) mRootView.findViewById(R.id.tv_content)).setText(license);
    }

    @Override
    public void onResume() {
        super.onResume();
        getmActivity().setTitle(R.string.MIDS_GH_BODY_OPEN_SOURCE_LICENCE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    void bindListener() {
    }

    /**
     * Reads an asset line by line and joins the lines with '\n', with no trailing newline. For
     * example, a file "a\r\nb\n" gives "a\nb", and an empty file gives "". On an IOException it
     * logs the error and returns "".
     */
    private String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            in = new BufferedReader(new InputStreamReader(context.getAssets().open(name)));

            String line;
            boolean isFirst = true;
            while ((line = in.readLine()) != null) {
                // A separator goes before every line except the first, so n lines produce n-1
                // newlines.
                if (isFirst) isFirst = false;
                else buf.append('\n');
                buf.append(line);
            }
            return buf.toString();
        } catch (IOException e) {
            TLog.e("Error opening asset " + name);
        } finally {
            // The reader is closed in finally on both the success path and the error path. An
            // error while closing is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    TLog.e("Error closing asset " + name);
                }
            }
        }

        return "";
    }
}
