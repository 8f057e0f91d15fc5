/*
 * Builds the recording settings screen and writes every change straight to SettingData. The screen
 * covers the profile source (front camera, image or none), the audio source, the size of the
 * profile overlay, the resolution and the bitrate. onCreateView inflates the layout, finds the
 * rows, fills both spinners, reads stored values through loadData and attaches the click
 * listeners. onResume then syncs the radio buttons, the size seek bar and the profile preview
 * through updateCurrentLayout. The click handlers, the seek-bar listener and setProfileImage share
 * mProfileSource (0 camera, 1 image, 2 none) and mPercent (75 to 175).
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import sem.AbsSeekBarSem;
import sem.ViewSem;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.fragment.ImageSelectorFragment;
import com.sec.game.gamecast.common.constant.BigData;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.ui.DialogFragment.CommonDialogFragment;
import com.sec.game.gamecast.common.utility.CommonRoundIcon;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;

import java.util.Arrays;

/**
 * Relies on ImageSelectorFragment for mRootView, imgLoader, mTempImagePath, isExistSettingImage,
 * setImage, saveImage and the gallery and camera launchers used below.
 */
public class SettingRecordFragment extends ImageSelectorFragment {
    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Edge length in dp of the profile preview at 100 percent; onCreateView converts it once to
     * pixels in mRecordDefault.
     */
    private static int DEFAULT_PROFILE_IMAGE_SIZE = 75;

    /**
     * Read from SettingData only when the image flag is on, replaced from mTempImagePath in
     * onResume, and set to null when the user removes the image.
     */
    private String mImagePath;
    /**
     * Mirrors the stored image-enable flag; it picks between the custom image and the default
     * drawable, and which item array the dialog shows.
     */
    private boolean mIsProfileImageEnable;

    private ImageView mProfileEdit;
    /**
     * Profile size in percent, in the range 75 to 175; loaded from storage and rewritten on every
     * seek-bar move.
     */
    private int mPercent;
    /**
     * Preview size in pixels at 100 percent; each resize scales it by mPercent / 100.
     */
    private int mRecordDefault;

    private LinearLayout mProfileImageLayout;
    private TextView mMaxFileSize;
    private LinearLayout mMicrophoneLayout;
    private RadioButton mMicrophoneRadioButton;
    private LinearLayout mGameAudioLayout;
    private RadioButton mGameAudioRadioButton;
    private LinearLayout mNoneLayout;
    private RadioButton mNoneRadioButton;
    private LinearLayout mFrontCameraLayout;
    private RadioButton mFrontCameraRadioButton;
    private RadioButton mProfileImageRadioButton;
    private LinearLayout mResolution;
    private Spinner mResolutionSpinner;
    private ArrayAdapter<String> mResolutionAdapter;
    private LinearLayout mBitrate;
    private Spinner mBitrateSpinner;
    private ArrayAdapter<String> mBitrateAdapter;
    private LinearLayout mProfileSize;
    private CommonRoundIcon mProfileIcon;
    private FrameLayout mProfileIconLayout;
    private LinearLayout mProfileSourceHeader;
    private LinearLayout mAudioSourceHeader;
    private LinearLayout mResolutionHeader;
    private SeekBar mProfile_seek_bar;
    private FrameLayout mSeekbarLayout;
    private View mProfileSeekBarCenterImage;

    /**
     * Non-null only while a dialog exists; the edit click checks it so a second tap cannot stack
     * another dialog.
     */
    private CommonDialogFragment selectProfileDialog = null;
    /**
     * False until the first resolution callback, so that callback can re-apply the stored value
     * instead of a spinner position.
     */
    private boolean mAfterSetResolution = false;
    private boolean mAfterSetBitrate = false;

    /**
     * 0 is front camera, 1 is image and 2 is none; setProfileSource and setProfileImage branch on
     * these exact values.
     */
    private int mProfileSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a parent no view is built, and every view field below stays unassigned.
        if (container == null) {
            return null;
        }
        TLog.d(TAG, "onCreateView: ");
        // The view returned by the parent is discarded; mRootView is reassigned from this
        // fragment's own layout on the next step.
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_setting_game_recorder, container, false);

        mProfileSourceHeader = mRootView.findViewById(R.id.subheader_profile_source);
        ((TextView) mProfileSourceHeader.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_PROFILE_SOURCE);
        // Screen readers hear the title followed by the header role, joined with ", ".
        mProfileSourceHeader.setContentDescription(getString(R.string.MIDS_GH_MBODY_PROFILE_SOURCE)+", "+getString(R.string.MIDS_GH_TBOPT_HEADER));

        mAudioSourceHeader = mRootView.findViewById(R.id.subheader_audio_source);
        ((TextView) mAudioSourceHeader.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_AUDIO_SOURCE);
        mAudioSourceHeader.setContentDescription(getString(R.string.MIDS_GH_MBODY_AUDIO_SOURCE)+", "+getString(R.string.MIDS_GH_TBOPT_HEADER));

        mResolutionHeader = mRootView.findViewById(R.id.subheader_resolution);
        ((TextView) mResolutionHeader.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_VIDEO_QUALITY);
        mResolutionHeader.setContentDescription(getString(R.string.MIDS_GH_MBODY_VIDEO_QUALITY)+", "+getString(R.string.MIDS_GH_TBOPT_HEADER));



        mProfileImageLayout = mRootView.findViewById(R.id.linear_image);
        mProfileImageRadioButton = mProfileImageLayout.findViewById(R.id.radio);
        ((TextView)mProfileImageLayout.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_OPT_IMAGE_ABB);
        ((TextView)mProfileImageLayout.findViewById(R.id.tv_summary)).setText(R.string.MIDS_GH_OPT_SHOW_A_PROFILE_IMAGE_WHILE_RECORDING);
        // Summary text takes the secondary color and title text the primary one; every radio row
        // below repeats this pair.
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), mProfileImageLayout.findViewById(R.id.tv_summary), true);
        ThemeUtil.setTextColorToTextColorPrimary(getmActivity(), mProfileImageLayout.findViewById(R.id.tv_title), true);

        mFrontCameraLayout = mRootView.findViewById(R.id.linear_front_camera);
        mFrontCameraRadioButton = mFrontCameraLayout.findViewById(R.id.radio);
        ((TextView)mFrontCameraLayout.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_OPT_FRONT_CAMERA);
        ((TextView)mFrontCameraLayout.findViewById(R.id.tv_summary)).setText(R.string.MIDS_GH_SBODY_USE_THE_FRONT_CAMERA_TO_RECORD_YOURSELF_WHILE_RECORDING_YOUR_SCREEN);
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), mFrontCameraLayout.findViewById(R.id.tv_summary), true);
        ThemeUtil.setTextColorToTextColorPrimary(getmActivity(), mFrontCameraLayout.findViewById(R.id.tv_title), true);

        mNoneLayout = mRootView.findViewById(R.id.linear_profile_none);
        mNoneRadioButton = mNoneLayout.findViewById(R.id.radio);
        ((TextView)mNoneLayout.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_OPT_NONE);
        ((TextView)mNoneLayout.findViewById(R.id.tv_summary)).setText(R.string.MIDS_GH_SBODY_RECORD_YOUR_SCREEN_WITHOUT_A_PROFILE);
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), mNoneLayout.findViewById(R.id.tv_summary), true);
        ThemeUtil.setTextColorToTextColorPrimary(getmActivity(), mNoneLayout.findViewById(R.id.tv_title), true);

        mMicrophoneLayout = mRootView.findViewById(R.id.linear_microphone);
        mMicrophoneRadioButton = mMicrophoneLayout.findViewById(R.id.radio);
        ((TextView)mMicrophoneLayout.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_OPT_MICROPHONE);
        // A DeviceUtil check picks one of two summary strings for the microphone row; the row
        // behaves the same in both cases.
        if (DeviceUtil.isVerizonDevice()) {
            ((TextView)mMicrophoneLayout.findViewById(R.id.tv_summary)).setText(R.string.MIDS_GH_SBODY_RECORD_EXTERNAL_SOUND_USING_THE_DEVICE_MICROPHONE);
        } else {
            ((TextView)mMicrophoneLayout.findViewById(R.id.tv_summary)).setText(R.string.MIDS_GH_OPT_RECORD_EXTERNAL_AUDIO_USING_MICROPHONE);
        }
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), mMicrophoneLayout.findViewById(R.id.tv_summary), true);
        ThemeUtil.setTextColorToTextColorPrimary(getmActivity(), mMicrophoneLayout.findViewById(R.id.tv_title), true);

        mGameAudioLayout = mRootView.findViewById(R.id.linear_game_audio);
        mGameAudioRadioButton = mGameAudioLayout.findViewById(R.id.radio);
        ((TextView)mGameAudioLayout.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_PHONE_AUDIO);
        ((TextView)mGameAudioLayout.findViewById(R.id.tv_summary)).setText(R.string.MIDS_GH_SBODY_RECORD_AUDIO_FROM_YOUR_PHONE_SYSTEM_SOUNDS_MAY_BE_RECORDED);
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), mGameAudioLayout.findViewById(R.id.tv_summary), true);
        ThemeUtil.setTextColorToTextColorPrimary(getmActivity(), mGameAudioLayout.findViewById(R.id.tv_title), true);

        mMaxFileSize = mRootView.findViewById(R.id.linear_max_file_size);
        // The size limit is a fixed 4 inserted into the string's format placeholder.
        String maxString = String.format(getString(R.string.MIDS_GH_BODY_MAXIMUM_RECORDING_FILE_SIZE_IS_PD_GB_MSG), 4);
        mMaxFileSize.setText(maxString);
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), mMaxFileSize, true);

        mResolution = (LinearLayout) mRootView.findViewById(R.id.linear_resolution);
        String mResolutionTitle = getmActivity().getApplicationContext().getString(R.string.MIDS_GH_MBODY_RESOLUTION);
        ((TextView) mResolution.findViewById(R.id.tv_title)).setText(mResolutionTitle);
        ThemeUtil.setTextColorToColorPrimaryDark(getmActivity(), mResolution.findViewById(R.id.tv_summary), false);
        // Row clicks only forward to the hidden spinner's performClick, so the row's own click
        // sound is turned off.
        mResolution.setSoundEffectsEnabled(false);
        mResolutionSpinner = (Spinner) mRootView.findViewById(R.id.spinner_resolution);

        mBitrate = (LinearLayout) mRootView.findViewById(R.id.linear_bitrate);
        ((TextView) mBitrate.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_BITRATE);
        ThemeUtil.setTextColorToColorPrimaryDark(getmActivity(), mBitrate.findViewById(R.id.tv_summary), false);
        mBitrate.setSoundEffectsEnabled(false);
        mBitrateSpinner = (Spinner) mRootView.findViewById(R.id.spinner_bitrate);

        mProfileSize = (LinearLayout) mRootView.findViewById(R.id.linear_profile_size);
        // The size row itself takes no focus; setProfileImage turns focus on or off for the seek
        // bar and the edit icon.
        mProfileSize.setFocusable(false);

        mProfileIcon = mProfileSize.findViewById(R.id.setting_profile_size_icon);
        mProfileEdit = mProfileSize.findViewById(R.id.setting_profile_edit);

        mProfile_seek_bar = mProfileSize.findViewById(R.id.setting_seekbar);

        // Fluid seek-bar mode is enabled through AbsSeekBarSem only when no theme is applied, and
        // disabled otherwise.
        if(!ThemeUtil.isThemeOn(getmActivity())) {
            AbsSeekBarSem.semSetFluidEnabled(mProfile_seek_bar, true);
        } else {
            AbsSeekBarSem.semSetFluidEnabled(mProfile_seek_bar, false);
        }
        mSeekbarLayout = mProfileSize.findViewById(R.id.seekbar_layout);
        mSeekbarLayout.setContentDescription(getString(R.string.MIDS_GH_MBODY_PROFILE_SOURCE)+", "
                + getString(R.string.MIDS_GH_BODY_SMALL)+", "+getString(R.string.MIDS_GH_BODY_LARGE));

        // Converted once here; both resize methods reuse this pixel value on every seek-bar
        // change.
        mRecordDefault = CommonUiUtil.getDpToPix(getmActivity(), DEFAULT_PROFILE_IMAGE_SIZE);

        // The spinners must already be found above, because init fills them and their listeners
        // write the summaries. loadData fills the fields before the listeners can run. Sizing the
        // preview waits for updateCurrentLayout in onResume.
        initResolution();
        initBitrate();
        loadData();
        bindListener();

        // Builds spoken descriptions from the radios' current check states; each click handler
        // rebuilds them after changing a check.
        setRadioButtonTTS();
        CommonUtil.sendSALog("904");
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        TLog.d(TAG, "onResume: ");

        // isExistSettingImage and mTempImagePath come from the parent; when the flag is set, the
        // new image is adopted and shown.
        if(isExistSettingImage) {
            mImagePath = mTempImagePath;
            mIsProfileImageEnable = true;

            setProfileImage();
            // Cleared so the same temp image is not adopted again on a later resume.
            isExistSettingImage = false;
            // save current image to prefs
            if (mImagePath != null && !mImagePath.equals("")) {
                saveImage(mImagePath);
            }
        }

        // Set on every resume, so the title is restored after returning from the image picker.
        getmActivity().setTitle(R.string.MIDS_GH_BUTTON_RECORD);

        // update states for current layout
        updateCurrentLayout();
        CommonUtil.sendSALog("904");
    }

    /**
     * Every radio-row click follows the same order: update state and storage, send a click
     * accessibility event from that row's radio so the change is announced, then log the choice.
     */
    void bindListener() {
        mFrontCameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickProfileSourceCamera();
                mFrontCameraRadioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                // The logged value numbers the sources 1 image, 2 camera, 3 none, which differs
                // from the 0/1/2 codes stored in mProfileSource.
                CommonUtil.sendSALog("904", "9043", "2");
            }
        });

        mProfileImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickProfileSourceImage();
                mProfileImageRadioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                CommonUtil.sendSALog("904", "9043", "1");
            }
        });

        mNoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickProfileSourceNone();
                mNoneRadioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                CommonUtil.sendSALog("904", "9043", "3");
            }
        });

        mMicrophoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickMicrophone();
                mMicrophoneRadioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                CommonUtil.sendSALog("904", "9044", "1");
            }
        });

        mGameAudioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickGameAudio();
                mGameAudioRadioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                CommonUtil.sendSALog("904", "9044", "2");
            }
        });

        mResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is invisible, so this click is the only way its dropdown opens.
                mResolutionSpinner.performClick();
            }
        });

        mBitrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBitrateSpinner.performClick();
            }
        });
    }

    /**
     * Attached only in setProfileSeekBar, after the initial progress is set.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // fromUser is ignored, so any progress change is converted, saved and applied to both
            // preview views.
            mPercent = getProgressToPercent(progress);
            SettingData.setUserProfileSize(getmActivity().getApplicationContext(), mPercent);

            resizeToProfileImage(mPercent);
            resizeToProfileEditIcon(mPercent);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only the final position on release is logged, not each step.
            int lastSeekbarValue = seekBar.getProgress();

            CommonUtil.sendSALog("904", "9042", Integer.toString(lastSeekbarValue));
        }
    };

    /**
     * Each radio sits in its own row layout, so the handler unchecks the other two itself. The
     * getmActivity null check skips everything once the fragment is detached.
     */
    void onClickProfileSourceCamera() {
        if (getmActivity() != null) {
            mFrontCameraRadioButton.setChecked(true);
            mProfileImageRadioButton.setChecked(false);
            mNoneRadioButton.setChecked(false);
            setRadioButtonTTS();
            // Stored as 0 before setProfileImage, because that method branches on the field.
            mProfileSource = 0;
            SettingData.setProfileSource(getmActivity().getApplicationContext(), mProfileSource);
            setProfileImage();
        }
    }

    void onClickProfileSourceImage() {
        if (getmActivity() != null) {
            mFrontCameraRadioButton.setChecked(false);
            mProfileImageRadioButton.setChecked(true);
            mNoneRadioButton.setChecked(false);
            setRadioButtonTTS();
            mProfileSource = 1;
            SettingData.setProfileSource(getmActivity().getApplicationContext(), mProfileSource);
            setProfileImage();
        }
    }

    void onClickProfileSourceNone() {
        if (getmActivity() != null) {
            mFrontCameraRadioButton.setChecked(false);
            mProfileImageRadioButton.setChecked(false);
            mNoneRadioButton.setChecked(true);
            setRadioButtonTTS();
            mProfileSource = 2;
            SettingData.setProfileSource(getmActivity().getApplicationContext(), mProfileSource);
            setProfileImage();
        }
    }

    /**
     * Stores audio source 1. setAudioSource treats only 1 as microphone.
     */
    void onClickMicrophone() {
        if (getmActivity() != null) {
            mGameAudioRadioButton.setChecked(false);
            mMicrophoneRadioButton.setChecked(true);
            setRadioButtonTTS();
            SettingData.setAudioSource(getmActivity(), 1);
        }
    }

    /**
     * Stores audio source 2; any stored value other than 1 shows this row checked.
     */
    void onClickGameAudio() {
        if (getmActivity() != null) {
            mGameAudioRadioButton.setChecked(true);
            mMicrophoneRadioButton.setChecked(false);
            setRadioButtonTTS();
            SettingData.setAudioSource(getmActivity(), 2);
        }
    }

    /**
     * The adapter labels come from the device's resolution list. The stored resolution picks the
     * starting selection, and the listener saves and displays each pick.
     */
    public void initResolution() {
        Context mContext = getmActivity().getApplicationContext();

        mResolutionAdapter = new ArrayAdapter<String>(mContext,
                R.layout.spinner_dropdown_item);
        // Entries are width x height strings such as "1920x1080", which setResolutionAdapter
        // matches literally.
        String[] resList = SettingUtil.get(mContext).getDeviceBasedResolutionList(false);
        setResolutionAdapter(mContext, mResolutionAdapter, resList);
        mResolutionSpinner.setVisibility(View.INVISIBLE);
        mResolutionSpinner.setAdapter(mResolutionAdapter);
        // If the stored resolution is not in resList, getResolutionIndex returns -1 and that is
        // passed here.
        mResolutionSpinner.setSelection(getResolutionIndex(resList));
        mResolutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

                String resolution;
                Context context = getmActivity().getApplicationContext();

                // The first callback keeps the stored resolution. Later callbacks index a freshly
                // fetched device list by position, which assumes the adapter labels follow the
                // same order.
                if (mAfterSetResolution) {
                    resolution = SettingUtil.get(context).getDeviceBasedResolutionList(false)[position];
                } else {
                    resolution = SettingData.getResolution(context);
                }

                // Saved before setRecordingResolution runs, so its auto-bitrate recalculation
                // reads the new resolution.
                SettingData.setResolution(context, resolution);
                setRecordingResolution(resolution);

                mAfterSetResolution = true;

                // Logs the 1-based position of the resolution in the preset list, for example
                // position 1 logs "2".
                CommonUtil.sendSALog("904", "9045", Integer.toString(SettingUtil.get(context).getResolutionPosBasedOnPresetList(resolution)+1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Converts each resolution string into its pixel label; a string outside the five cases adds
     * no entry. For example, {"1920x1080", "1280x720"} gives the 1080 and 720 labels at positions
     * 0 and 1.
     */
    private void setResolutionAdapter(Context context, ArrayAdapter<String> resolutionAdapter, String[] resList) {
        for(int i=0; i<resList.length; i++) {
            switch (resList[i]){
                case "1920x1080":
                    resolutionAdapter.add(context.getString(R.string.DREAM_GH_OPT_1080_PX));
                    break;
                case "1280x720":
                    resolutionAdapter.add(context.getString(R.string.DREAM_GH_OPT_720_PX));
                    break;
                case "960x540":
                    resolutionAdapter.add(context.getString(R.string.DREAM_GH_OPT_540_PX));
                    break;
                case "854x480":
                    resolutionAdapter.add(context.getString(R.string.DREAM_GH_OPT_480_PX));
                    break;
                case "640x360":
                    resolutionAdapter.add(context.getString(R.string.DREAM_GH_OPT_360_PX));
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Position 0 is automatic and positions 1 to 4 are 6, 5, 3 and 1 Mbps. These positions are the
     * UI index read by getBitrateUI and passed to setRecordingBitrate.
     */
    public void initBitrate() {
        Context mContext = getmActivity().getApplicationContext();

        mBitrateAdapter = new ArrayAdapter<String>(mContext,
                R.layout.spinner_dropdown_item);
        mBitrateAdapter.add(mContext.getString(R.string.MIDS_GH_SBODY_AUTO_HBASED_ON_RESOLUTION));
        mBitrateAdapter.add(mContext.getString(R.string.setting_recording_bitrate_6Mbps));
        mBitrateAdapter.add(mContext.getString(R.string.setting_recording_bitrate_5Mbps));
        mBitrateAdapter.add(mContext.getString(R.string.setting_recording_bitrate_3Mbps));
        mBitrateAdapter.add(mContext.getString(R.string.setting_recording_bitrate_1Mbps));
        mBitrateSpinner.setVisibility(View.INVISIBLE);
        mBitrateSpinner.setAdapter(mBitrateAdapter);
        mBitrateSpinner.setSelection(SettingData.getBitrateUI(mContext));
        mBitrateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The first callback re-applies the stored index without logging; later ones log
                // position + 1 and apply the picked position.
                if (mAfterSetBitrate) {
                    CommonUtil.sendSALog("904", "9046", Integer.toString(position + 1));
                    setRecordingBitrate(position);
                } else {
                    setRecordingBitrate(SettingData.getBitrateUI(getmActivity().getApplicationContext()));
                }                mAfterSetBitrate = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Persists the chosen bitrate, sends a feature log and refreshes the row summary and
     * description. index must be valid both for the five-entry adapter and for
     * BIGDATA_BITRATE_LIST.
     */
    private void setRecordingBitrate(int index) {
        TextView resolutionSummary = (TextView) mBitrate.findViewById(R.id.tv_summary);
        TLog.d("setRecordingBitrate : "+index);
        // For automatic, the auto rate from getAutoBPS is stored and the bitrate is set to 0. A
        // fixed pick stores only its UI index.
        if(index == 0) {
            int bitrate = SettingData.getAutoBPS(getContext());
            SettingData.setAutoBitrate(getmActivity(), bitrate);
            SettingData.setBitrate(getmActivity(), 0);
        } else {
            SettingData.setBitrateUI(getmActivity(), index);
        }
        // The feature log value is looked up in BIGDATA_BITRATE_LIST by the same index as the
        // adapter.
        ContextProviderUtil.getinstance(getmActivity().getApplicationContext()).insertFeatureLog(getmActivity().getApplication().getPackageName(),
                "GT00",
                BigData.BIGDATA_BITRATE_LIST[index],
                0L);

        // The summary shows the adapter label, for example index 2 shows the 5 Mbps string.
        resolutionSummary.setText(mBitrateAdapter.getItem(index));
        mBitrate.findViewById(R.id.linear_title_summary).setContentDescription(getString(R.string.MIDS_GH_TBOPT_VIEW_TYPE)
        +", " + getString(R.string.MIDS_GH_MBODY_BITRATE)+", " + mBitrateAdapter.getItem(index)+", " + getString(R.string.MIDS_GH_TBOPT_DROPDOWN_LIST) );
    }

    /**
     * Recalculates the automatic bitrate when it is on, then maps the resolution string to its
     * label for the summary and the spoken description.
     */
    private void setRecordingResolution(String checkedValue) {
        boolean autoOn = SettingData.isBitrateAuto(getmActivity().getApplicationContext());
        TLog.d("setRecordingResolution " + " autoOn : "+autoOn);
        // getAutoBPS runs after the caller saved the resolution, so the stored auto rate reflects
        // the new choice.
        if(autoOn) {
            int bitrate = SettingData.getAutoBPS(getContext());
            SettingData.setAutoBitrate(getmActivity().getApplicationContext(), bitrate);
        }

        Context mContext = getmActivity().getApplicationContext();
        String mValue;
        // Only entries 1 to 4 of RESOLUTION_PRESET_LIST get their own labels. Entry 0 and any
        // unmatched string fall through to the 1080 label.
        if (checkedValue.equals(SettingData.RESOLUTION_PRESET_LIST[1])) {
            mValue = mContext.getString(R.string.DREAM_GH_OPT_720_PX);
        } else if (checkedValue.equals(SettingData.RESOLUTION_PRESET_LIST[2])) {
            mValue = mContext.getString(R.string.DREAM_GH_OPT_540_PX);
        } else if (checkedValue.equals(SettingData.RESOLUTION_PRESET_LIST[3])) {
            mValue = mContext.getString(R.string.DREAM_GH_OPT_480_PX);
        } else if (checkedValue.equals(SettingData.RESOLUTION_PRESET_LIST[4])) {
            mValue = mContext.getString(R.string.DREAM_GH_OPT_360_PX);
        } else {
            mValue = mContext.getString(R.string.DREAM_GH_OPT_1080_PX);
        }

        TextView resolutionSummary = (TextView) mResolution.findViewById(R.id.tv_summary);
        resolutionSummary.setText(mValue);

        String mResolutionTitle = getmActivity().getApplicationContext().getString(R.string.MIDS_GH_MBODY_RESOLUTION);
        mResolution.findViewById(R.id.linear_title_summary).setContentDescription(getString(R.string.MIDS_GH_TBOPT_VIEW_TYPE)
               +", " + mResolutionTitle+", " + mValue+", " + getString(R.string.MIDS_GH_TBOPT_DROPDOWN_LIST));
    }

    /**
     * Looks up the stored resolution's position in resList, or -1 when it is absent.
     */
    private int getResolutionIndex(String[] resList) {
        String resolution = SettingData.getResolution(getmActivity().getApplicationContext());
        return Arrays.asList(resList).indexOf(resolution);
    }

    /**
     * One radio is checked for each code 0, 1 or 2; any other value leaves all three unchecked.
     */
    private void setProfileSource() {
        mFrontCameraRadioButton.setChecked(mProfileSource == 0);
        mProfileImageRadioButton.setChecked(mProfileSource == 1);
        mNoneRadioButton.setChecked(mProfileSource == 2);
    }

    /**
     * A stored value of 1 checks microphone, and every other value checks game audio.
     */
    private void setAudioSource() {
        if(SettingData.getAudioSource(getmActivity().getApplicationContext()) == 1) {
            mMicrophoneRadioButton.setChecked(true);
            mGameAudioRadioButton.setChecked(false);
        } else {
            mMicrophoneRadioButton.setChecked(false);
            mGameAudioRadioButton.setChecked(true);
        }
    }

    /**
     * Each row's description reads as "title, summary, selected" or "not selected". It has to be
     * rebuilt after any check change, as the click handlers do.
     */
    private void setRadioButtonTTS() {
        String selected = getString(R.string.MIDS_GH_TBBODY_SELECTED);
        String notSelected = getString(R.string.MIDS_GH_TBBODY_NOT_SELECTED);

        String selectionState;

        selectionState = mFrontCameraRadioButton.isChecked() ? selected : notSelected;

        mFrontCameraLayout.setContentDescription(
                ((TextView)mFrontCameraLayout.findViewById(R.id.tv_title)).getText()+", "+
                ((TextView)mFrontCameraLayout.findViewById(R.id.tv_summary)).getText()+", "+ selectionState);

        selectionState = mProfileImageRadioButton.isChecked() ? selected : notSelected;

        mProfileImageLayout.setContentDescription(
                ((TextView)mProfileImageLayout.findViewById(R.id.tv_title)).getText()+", "+
                        ((TextView)mProfileImageLayout.findViewById(R.id.tv_summary)).getText()+", "+ selectionState);

        selectionState = mNoneRadioButton.isChecked() ? selected : notSelected;

        mNoneLayout.setContentDescription(
                ((TextView)mNoneLayout.findViewById(R.id.tv_title)).getText()+", "+
                        ((TextView)mNoneLayout.findViewById(R.id.tv_summary)).getText()+", "+ selectionState);

        selectionState = mMicrophoneRadioButton.isChecked() ? selected : notSelected;

        mMicrophoneLayout.setContentDescription(
                ((TextView)mMicrophoneLayout.findViewById(R.id.tv_title)).getText()+", "+
                        ((TextView)mMicrophoneLayout.findViewById(R.id.tv_summary)).getText()+", "+ selectionState);

        selectionState = mGameAudioRadioButton.isChecked() ? selected : notSelected;

        mGameAudioLayout.setContentDescription(
                ((TextView)mGameAudioLayout.findViewById(R.id.tv_title)).getText()+", "+
                        ((TextView)mGameAudioLayout.findViewById(R.id.tv_summary)).getText()+", "+ selectionState);
    }

    /**
     * mProfileIconLayout is assigned only here, and resizeToProfileEditIcon reads it, so this must
     * run before any resize or seek-bar event.
     */
    private void setProfileSeekBar() {
        if(getmActivity() != null) {
            mProfileIconLayout = (FrameLayout) mProfileSize.findViewById(R.id.setting_profile_size_layout);
            mProfile_seek_bar = (SeekBar) mProfileSize.findViewById(R.id.setting_seekbar);

            int progress = getPercentToProgress(mPercent);
            // On the first call no listener is attached yet, so this setProgress does not write
            // the size back to storage.
            mProfile_seek_bar.setProgress(progress);
            mProfile_seek_bar.setOnSeekBarChangeListener(mSeekBarListener);

            // Sizing goes through a progress-to-percent round trip, which can differ slightly from
            // mPercent. For example, 120 percent gives progress 63, and 63 maps back to 119
            // percent.
            resizeProfileImages(progress);
        }
    }

    private void resizeProfileImages(int progress) {
        int percent = getProgressToPercent(progress);

        resizeToProfileImage(percent);
        resizeToProfileEditIcon(percent);
    }

    /**
     * Integer math multiplies before dividing. With mRecordDefault at 225 px and 150 percent, 225
     * * 150 / 100 = 337 px.
     */
    private void resizeToProfileEditIcon(int percent) {
        ViewGroup.LayoutParams params = mProfileIconLayout.getLayoutParams();
        params.width = (mRecordDefault*percent)/100;
        params.height = (mRecordDefault*percent)/100;
        mProfileIconLayout.setLayoutParams(params);
        mProfileIconLayout.invalidate();
    }

    /**
     * The cast requires mProfileIcon's parent to lay it out with FrameLayout parameters.
     */
    private void resizeToProfileImage (int percent){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mProfileIcon.getLayoutParams();
        params.width = (mRecordDefault*percent)/100;
        params.height = (mRecordDefault*percent)/100;
        mProfileIcon.setLayoutParams(params);
        mProfileIcon.invalidate();
    }

    // Maps 75..100 percent to progress 0..50 and 100..175 percent to progress 50..100.
    private int getPercentToProgress(int percent) {
        int progress;

        if(percent <= 100) {
            progress = ((percent-75)*50)/25;
        } else {
            progress = (((percent-100)*50)/75)+50;
        }
        return progress;
    }

    /**
     * Progress 0 to 50 gives 75 + progress / 2 (progress 25 gives 87), and above 50 gives 100 +
     * (progress - 50) * 75 / 50. Progress 51 gives 101 and progress 100 gives 175.
     */
    private int getProgressToPercent(int progress) {
        int percent;
        if(progress <= 50) {
            percent = (progress/2) + 75;
        } else {
            percent = ((progress-50)*75/50) + 100;
        }
        return  percent;
    }

    /**
     * Sets the preview, the edit icon and the seek bar's enabled state for the current
     * mProfileSource; any code other than 0, 1 or 2 changes nothing.
     */
    private void setProfileImage() {
        if(getmActivity() != null) {
            if(mProfileSource == 0) {
                // The camera source shows a fixed camera drawable and hides the edit icon, but the
                // size still applies, so the seek bar stays enabled.
                imgLoader.displayImage(null, mProfileIcon,
                        R.drawable.gamehome_settings_profile_front_camera, true, true, 23);
                mProfileEdit.setEnabled(false);
                mProfileEdit.setFocusable(false);
                mProfileEdit.setVisibility(View.INVISIBLE);
                mProfile_seek_bar.setEnabled(true);
                mProfile_seek_bar.setFocusable(true);
            } else if (mProfileSource == 2) {
                imgLoader.displayImage(null, mProfileIcon, R.drawable.gamehome_settings_profile, true, true, 23);
                mProfileEdit.setEnabled(false);
                mProfileEdit.setFocusable(false);
                mProfileEdit.setVisibility(View.VISIBLE);
                mProfileEdit.setFocusable(false);
                mProfile_seek_bar.setEnabled(false);
                mProfile_seek_bar.setFocusable(false);
                ViewSem.semSetHoverPopupType(mProfileEdit, 0);
            } else if(mProfileSource == 1) {
                if (mIsProfileImageEnable) {
                    // if image is not exist, set default profile image
                    Drawable d = imgLoader.createBitmapDrawable(mImagePath, 23, true);
                    // An image path that yields no drawable falls back to the default profile
                    // drawable.
                    if(d != null) {
                        mProfileIcon.setImageDrawable(imgLoader.createBitmapDrawable(mImagePath, 23, true));
                    } else {
                        mProfileIcon.setImageDrawable(getResources().getDrawable(R.drawable.gamehome_settings_profile, null));
                    }
                } else {
                    mProfileIcon.setImageDrawable(getResources().getDrawable(R.drawable.gamehome_settings_profile, null));
                }
                mProfileEdit.setEnabled(true);
                mProfileEdit.setContentDescription(getString(R.string.MIDS_GH_HEADER_SET_PROFILE_IMAGE_ABB2)+", "
                + getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_EDIT));
                mProfileEdit.setFocusable(true);
                mProfileEdit.setVisibility(View.VISIBLE);
                mProfileEdit.setFocusable(true);
                mProfile_seek_bar.setEnabled(true);
                mProfile_seek_bar.setFocusable(true);
                // Hover popup type 1 with content is set only for the image source; the none
                // source sets type 0.
                ViewSem.semSetHoverPopupType(mProfileEdit, 1);
                if (ViewSem.semGetHoverPopup(mProfileEdit, true) != null) {
                    ViewSem.semGetHoverPopup(mProfileEdit, true).setContent(getString(R.string.MIDS_GH_HEADER_SET_PROFILE_IMAGE_ABB2));
                }
                // The listener is replaced on each call for the image source, and it opens the
                // picker dialog on each tap.
                mProfileEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Denied permissions trigger a request dialog and an early return; the
                        // user has to tap again after granting them.
                        String[] permissions = PermissionUtil.getDeniedPermissions(getmActivity(), PermissionUtil.PERMISSIONS_PROFILE_CHANGE);

                        if (permissions.length > 0){
                            PermissionUtil.showRequestPermissions(getmActivity(), permissions, getString(R.string.MIDS_GH_HEADER_SET_PROFILE_IMAGE_ABB2),

                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            return;
                        }

                        // Only one dialog at a time; onDismiss resets the field so a later tap
                        // builds a new one.
                        if (selectProfileDialog == null) {
                            selectProfileDialog = new CommonDialogFragment(getmActivity());
                            selectProfileDialog.setTitle(R.string.MIDS_GH_HEADER_SET_PROFILE_IMAGE_ABB2);

                            // The item array depends on whether a custom image is currently
                            // enabled.
                            if(!mIsProfileImageEnable) {
                                selectProfileDialog.setItems(R.array.set_profile_image_normal_array);
                            } else {
                                selectProfileDialog.setItems(R.array.set_profile_image_plus_default_array);
                            }

                            selectProfileDialog.setResponse(new CommonDialogFragment.DialogResponse() {
                                @Override
                                public void positivePressed(DialogFragment dialog) {
                                }

                                @Override
                                public void negativePressed(DialogFragment dialog) {
                                }

                                @Override
                                public void neutralPressed(DialogFragment dialog) {
                                }

                                @Override
                                public void itemClicked(DialogFragment dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            // setImage receives 600, 600, 1, 1 and the default
                                            // drawable before the picker starts. onResume adopts
                                            // the result once isExistSettingImage is set.
                                            setImage(mProfileIcon, 600, 600, 1, 1,
                                                    R.drawable.gamehome_settings_profile, false);
                                            getImageFromGallery();
                                            selectProfileDialog.dismiss();
                                            break;
                                        case 1:
                                            setImage(mProfileIcon, 600, 600, 1, 1,
                                                    R.drawable.gamehome_settings_profile, false);
                                            getImageFromCamera();
                                            selectProfileDialog.dismiss();
                                            break;
                                        case 2:
                                            // Removing the image clears the pending-image flag and
                                            // the path, persists the disabled state and shows the
                                            // default drawable at once.
                                            isExistSettingImage = false;
                                            mIsProfileImageEnable = false;
                                            SettingData.setUserProfileImageEnable(getmActivity().getApplicationContext(), mIsProfileImageEnable);

                                            mProfileIcon.setImageDrawable(getResources().getDrawable(R.drawable.gamehome_settings_profile, null));
                                            mImagePath = null;
                                            selectProfileDialog.dismiss();
                                            break;
                                        default:
                                            break;
                                    }

                                    // Logs the 1-based item index for every item, including ones
                                    // that match no case.
                                    CommonUtil.sendSALog("904", "9041", Integer.toString(which+1));
                                }

                                @Override
                                public void onCancel(DialogFragment dialog) {
                                }

                                @Override
                                public void onDismiss(DialogFragment dialog) {
                                    // Clearing the field here, not in itemClicked, also covers
                                    // dismissals from onPause or from outside the list.
                                    selectProfileDialog = null;
                                }

                            });
                            selectProfileDialog.show(getFragmentManager(), null);
                        }
                    }
                });
            }

        }
    }

    /**
     * Reads size, image flag and profile source once per view creation. The path is read only when
     * the flag is on; otherwise mImagePath keeps its earlier value.
     */
    void loadData() {
        if(getmActivity() != null) {
            Context context = getmActivity().getApplicationContext();

            mPercent = SettingData.getUserProfileSize(context);
            mIsProfileImageEnable = SettingData.getUserProfileImageEnable(context);

            mProfileSource = SettingData.getProfileSource(context);
            if(mIsProfileImageEnable) {
                mImagePath = SettingData.getUserProfileImage(getmActivity().getApplicationContext());
            }
        }
    }

    /**
     * Checks come first, then setProfileSeekBar, which assigns mProfileIconLayout and sizes both
     * views. setProfileImage comes last and picks drawables and enabled states from
     * mProfileSource.
     */
    void updateCurrentLayout() {
        setProfileSource();
        setAudioSource();
        setProfileSeekBar();
        setProfileImage();
    }

    /**
     * A single empty state set matches every view state, so the returned list yields this one
     * color in all states.
     */
    private ColorStateList colorToColorStateList(int color) {
        int [][] EMPTY = {
                new int[] {}
        };
        return new ColorStateList(EMPTY, new int[] {color});
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed when the fragment pauses, which also triggers onDismiss and
        // resets selectProfileDialog.
        if(selectProfileDialog != null && selectProfileDialog.getShowsDialog()) {
            TLog.d(TAG, "onPause - selectProfileDialog is showing: " + selectProfileDialog.getShowsDialog());
            selectProfileDialog.dismiss();
        }
    }
}
