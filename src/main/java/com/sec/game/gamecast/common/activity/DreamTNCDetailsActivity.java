/*
 * Shows either the terms text or the privacy text in one scrolling view, chosen by the boolean
 * isTOS extra that DreamTNCActivity sets. onCreate reads the extra, then initialize loads the
 * matching text from TncUtil and sets up the action bar with an up button. onResume sets the
 * window title again from the same flag, and the up button closes the screen.
 */
package com.sec.game.gamecast.common.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.utility.TncUtil;

public class DreamTNCDetailsActivity extends Activity{

    public static final String TAG = "DreamTNCDetailsActivity";
    private ActionBar mActionBar;
    private TextView mDetails;

    private boolean isTOS = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are dereferenced directly, so callers must send isTOS; launchDetailsActivity
        // in DreamTNCActivity always puts it.
        isTOS = getIntent().getExtras().getBoolean("isTOS");
        setContentView(R.layout.layout_dream_tnc_details);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isTOS){
            setTitle(getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS));
        }else{
            setTitle(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY));
        }
    }

    private void setActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        if(isTOS){
            mActionBar.setTitle(getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS));
        }else{
            mActionBar.setTitle(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY));
            }
        }
    }

      /**
       * The full text is also used as the content description, so screen readers read the whole
       * document.
       */
      private void initialize() {
        mDetails = (TextView)findViewById(R.id.tv_content);
          if(isTOS) {
              String strTOS = TncUtil.getTosContent(getApplicationContext());
              mDetails.setText(strTOS);
              mDetails.setContentDescription(strTOS);
          }else{
              String strPrivacy = TncUtil.getPrivacyContent(getApplicationContext());
              mDetails.setText(strPrivacy);
              mDetails.setContentDescription(strPrivacy);
          }
        setActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
