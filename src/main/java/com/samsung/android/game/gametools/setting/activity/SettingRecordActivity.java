/*
 * Builds the recording settings screen for the profile overlay (source and size), output format,
 * audio source, resolution, bitrate and aspect ratio, with every value stored through
 * RecordSetting. onCreate sets the content view, looks up and labels the rows, fills the spinner
 * adapters and binds click listeners. onResume then reads the stored values back into radio
 * buttons, summaries, the size seek bar and the profile preview, and rebuilds the accessibility
 * descriptions. Each radio, spinner or seek bar change is written to RecordSetting at once and the
 * affected views are refreshed. Changing the profile image goes through a permission check, a
 * selection dialog and an activity result with request code 8 that saves a temporary image file.
 */
package com.samsung.android.game.gametools.setting.activity;

import sem.AbsSeekBarSem;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MenuItem;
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

import com.samsung.android.game.gametools.R;
import com.sec.game.gamecast.common.constant.BigData;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.RecordSetting;
import com.samsung.android.game.gametools.common.utility.BitmapUtil;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.Sep;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;
import com.sec.game.gamecast.common.utility.CommonRoundIcon;

import java.io.File;
import java.util.Arrays;
import java.util.StringJoiner;

/**
 * Acts as its own click listener, so the single onClick method tells the rows apart by comparing
 * the clicked view with the cached layout fields. Those fields must therefore be assigned before
 * bindListener runs.
 */
public class SettingRecordActivity extends ImageSelectorActivity implements View.OnClickListener {

    private LinearLayout mVideoQualityHeader;
    private LinearLayout mProfileSourceHeader;
    private LinearLayout mFormatHeader;
    private LinearLayout mAudioSourceHeader;

    private LinearLayout mProfileSizeLayout;
    private LinearLayout mProfileCameraLayout;
    private LinearLayout mProfileImageLayout;
    private LinearLayout mProfileNoneLayout;

    private LinearLayout mMPEGLayout;
    private LinearLayout mGIFLayout;

    private FrameLayout mProfileIconLayout;
    private CommonRoundIcon mProfileIconBackground;
    private ImageView mProfileIconCameraImage;
    private ImageView mProfileIconDefaultImage;

    private RadioButton mProfileCameraRadioButton;
    private RadioButton mProfileImageRadioButton;
    private RadioButton mProfileNoneRadioButton;

    private RadioButton mMPEGRadioButton;
    private RadioButton mGIFRadioButton;

    private LinearLayout mProfileSeekBarLayout;
    private SeekBar mProfileSeekBar;
    private LinearLayout mMicrophoneLayout;
    private LinearLayout mGameAudioLayout;
    private RadioButton mMicrophoneRadioButton;
    private RadioButton mGameAudioRadioButton;

    private LinearLayout mAudioSourceLayout;
    private LinearLayout mResolutionLayout;
    private LinearLayout mBitrateLayout;
    private LinearLayout mAspectRatioLayout;
    private Spinner mResolutionSpinner;
    private ArrayAdapter<String> mResolutionAdapter;
    private Spinner mBitrateSpinner;
    private ArrayAdapter<String> mBitrateAdapter;
    private Spinner mAspectRatioSpinner;
    private ArrayAdapter<String> mAspectRatioAdapter;

    /**
     * Full-size edge length of the profile preview in pixels, read once in onCreate. Both resize
     * methods scale it by the stored percent.
     */
    private int DEFAULT_PROFILE_IMAGE_SIZE_PX;
    /**
     * Only read by setProfileImage while mIsProfileImageEnable is true; loadProfileData sets it
     * only when that flag is on.
     */
    private String mImagePath;
    /**
     * Profile size as a percent. getPercentToProgress assumes the range 75 to 175, with 100 in the
     * middle of the seek bar.
     */
    private int mPercent;
    /**
     * Cached profile source: 0 is camera, 1 is image, 2 is none, as set by the three
     * onClickProfileSource methods and read by setProfileSource and setProfileImage.
     */
    private int mProfileSource;
    /**
     * Kept so a second tap on the icon does not open a duplicate dialog, and so the item handler
     * can dismiss it.
     */
    private AlertDialog mProfileSelectDialog = null;
    /**
     * Mirrors RecordSetting's user-image flag. It decides whether a stored image path is used and
     * whether the dialog offers a third "use default" item.
     */
    private boolean mIsProfileImageEnable;

    protected View mRootView;
    /**
     * Resolution values offered for the "video/avc" codec. It is kept in a field because the
     * spinner listener maps a selected position back to its value after
     * initAVCResolutionSpinnerAndSummary returns.
     */
    private Integer[] mCodecAvailableResolutionList = null;

    private TextView mTvMaxFileSize;
    private TextView mTvGIFDescription;

    /**
     * These three ids equal the item positions in the profile dialog, so a tapped item index can
     * be switched on directly.
     */
    private static final int SELECT_IMAGE_ID = 0;
    private static final int TAKE_PICTURE_ID = 1;
    private static final int USE_DEFAULT_ID = 2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.u(TAG, "onCreate: ");
        // Must run first: it calls setContentView, and every findViewById below depends on that
        // layout being in place.
        setActivityEnvironment();

        // Read before any resize runs, since the resize methods multiply this value by the
        // percent.
        DEFAULT_PROFILE_IMAGE_SIZE_PX = getResources().getDimensionPixelSize(R.dimen.recording_profile_default_size);
        mRootView = findViewById(R.id.setting_main_scrollview);
        CommonUiUtil.setRoundedCorners(this, mRootView, 15);
        // Loads the cached profile fields early. onResume still depends on them, because
        // updateCurrentLayout uses mPercent, mProfileSource and the image path without reloading
        // them.
        loadProfileData();
        // The init calls only find and label views and build adapters. initVideoQualityLayout must
        // precede the resolution, bitrate and aspect init calls, because it assigns the three
        // spinner fields they use.
        initProfileLayout();
        initFormatLayout();
        initAudioSourceLayout();
        initVideoQualityLayout();
        initResolutionLayout();
        initBitrateLayout();
        initAspectLayout();
        // Runs after every init so all the layouts it registers are non-null. The profile icon's
        // listener is not set here; setProfileImage adds or removes it depending on the source.
        bindListener();
        // Last because it styles views (the seek bar, text views and summaries) that the init
        // methods just looked up.
        adjustTheme();
    }


    @Override
    protected void setActivityEnvironment() {
        TLog.u(TAG, "setActivityEnvironment: ");
        setContentView(R.layout.setting_dalrovel_record_contents);
        setAppBar(R.string.DREAM_GH_BODY_RECORD);
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshAppBar();
        // Reapplies all stored settings on every resume, so values changed while the screen was
        // hidden are shown again.
        updateCurrentLayout();
        // Runs after updateCurrentLayout because the spoken descriptions include each radio
        // button's checked state, which that call has just set.
        setRadioLayoutButtonTTS();
        SAToolsUtil.sendEventToSA("904");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the app bar is refreshed here; the rest of the layout keeps its views across the
        // configuration change.
        refreshAppBar();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            // Request code 8 is the only result handled here. Every code, this one included, is
            // still passed on to the superclass below.
            case 8:
                TLog.u(TAG, "onActivityResult : REQ_CROP_FROM_RESULT " + resultCode);
                if (resultCode == RESULT_OK) {
                    // Only an existing temporary file is used; a null or missing file leaves the
                    // current profile untouched.
                    File tmpFile = getTempImageFile(false, 11);
                    if (tmpFile != null && tmpFile.exists()) {
                        // The image is saved first, then loadProfileData rereads the enable flag
                        // and path so that setProfileImage shows the new file rather than the old
                        // cached path.
                        saveProfileImageAndData(tmpFile.getAbsolutePath());
                        loadProfileData();
                        setProfileImage();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            TLog.u(TAG, "onOptionsItemSelected: android.R.id.home");
            // Reports the up-navigation event and then leaves the actual navigation to the
            // superclass.
            SAToolsUtil.sendEventToSA("904", "9047");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Rows hold their radio button under the id R.id.radio. Sending a click accessibility
            // event from it makes screen readers announce the change even though the tap landed on
            // the row; rows without one return null and are skipped.
            RadioButton radioButton = v.findViewById(R.id.radio);
            if (radioButton != null) {
                radioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
            }
            if (v.equals(mProfileCameraLayout)) {
                onClickProfileSourceCamera();
                SAToolsUtil.sendEventToSA("904", "9043", "2");
            } else if (v.equals(mProfileImageLayout)) {
                onClickProfileSourceImage();
                SAToolsUtil.sendEventToSA("904", "9043", "1");
            } else if (v.equals(mProfileNoneLayout)) {
                onClickProfileSourceNone();
                SAToolsUtil.sendEventToSA("904", "9043", "3");
            } else if (v.equals(mMPEGLayout)) {
                onClickMPEG();
            } else if (v.equals(mGIFLayout)) {
                onClickGIF();
            } else if (v.equals(mMicrophoneLayout)) {
                onClickMicrophone();
                SAToolsUtil.sendEventToSA("904", "9044", "1");
            } else if (v.equals(mGameAudioLayout)) {
                onClickGameAudio();
                SAToolsUtil.sendEventToSA("904", "9044", "2");
            } else if (v.equals(mResolutionLayout)) {
                mResolutionSpinner.performClick();
            } else if (v.equals(mBitrateLayout)) {
                mBitrateSpinner.performClick();
            } else if (v.equals(mAspectRatioLayout)) {
                mAspectRatioSpinner.performClick();
            } else if (v.equals(mProfileIconLayout)) {
                String[] permissions = PermissionUtil.getDeniedPermissions(this,
                        PermissionUtil.PERMISSIONS_PROFILE_CHANGE);
                // Any denied permission shows a request prompt instead of the dialog. The user has
                // to tap the icon again after granting.
                if (permissions.length > 0) {
                    PermissionUtil.showRequestPermissions(this, permissions,
                            getString(R.string.DREAM_GH_PHEADER_CHANGE_PROFILE_IMAGE),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    showProfileSelectDialog(this);
                }
            }
        }
    }

    private void loadProfileData() {
        // Caches the profile settings in fields. This must be called again after anything else
        // changes them in RecordSetting, which onActivityResult does.
        mPercent = RecordSetting.getUserProfileSize(this);
        mIsProfileImageEnable = RecordSetting.getUserProfileImageEnable(this);
        mProfileSource = RecordSetting.getProfileSource(this);
        TLog.u(TAG, "loadProfileData : " + mProfileSource + " " + mIsProfileImageEnable + " " + mPercent);
        // When the user image is disabled, mImagePath is not reloaded and keeps whatever value it
        // last had.
        if (mIsProfileImageEnable) {
            mImagePath = RecordSetting.getUserProfileImage(this);
            TLog.u(TAG, "mImagePath : " + mImagePath);
        }
    }

    private void checkVisibility() {
        // The format check runs first so the aspect-ratio check can still hide that row on 16:9
        // devices even after format 0 made it visible.
        checkFormatVisibility();
        checkAspectRatioVisibility();
    }

    private void checkFormatVisibility() {
        int videoFormat = RecordSetting.getVideoFormat(this);
        // Format 0 shows the MP4-only rows but keeps their spinners invisible, since rows show
        // values through summaries and open the spinner on tap. Format 1 hides those rows and
        // shows the GIF note. Any other value leaves the visibility unchanged.
        if (videoFormat == 0) {
            mTvMaxFileSize.setVisibility(View.VISIBLE);
            mAudioSourceLayout.setVisibility(View.VISIBLE);
            mBitrateLayout.setVisibility(View.VISIBLE);
            mBitrateSpinner.setVisibility(View.INVISIBLE);
            mAspectRatioLayout.setVisibility(View.VISIBLE);
            mAspectRatioSpinner.setVisibility(View.INVISIBLE);
            mTvGIFDescription.setVisibility(View.GONE);
        } else if (videoFormat == 1) {
            mAudioSourceLayout.setVisibility(View.GONE);
            mTvMaxFileSize.setVisibility(View.GONE);
            mBitrateLayout.setVisibility(View.GONE);
            mBitrateSpinner.setVisibility(View.GONE);
            mAspectRatioSpinner.setVisibility(View.GONE);
            mAspectRatioLayout.setVisibility(View.GONE);
            mTvGIFDescription.setVisibility(View.VISIBLE);
        }
        // The divider follows the max-file-size text, so it disappears together with it in GIF
        // mode.
        if (mTvMaxFileSize.getVisibility() == View.GONE) {
            mRootView.findViewById(R.id.divider_max_file_size).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.divider_max_file_size).setVisibility(View.VISIBLE);
        }
    }

    private void checkAspectRatioVisibility() {
        // Only hides; it never shows the row again, so visibility on other devices comes entirely
        // from checkFormatVisibility.
        if (DeviceUtil.is16vs9Device()) {
            TLog.u("initAspectLayout", "No show aspect ratio menu on 16:9 device");
            mAspectRatioSpinner.setVisibility(View.GONE);
            mAspectRatioLayout.setVisibility(View.GONE);
        }
    }

    private void initVideoQualityLayout() {
        TLog.d(TAG, "initVideoQualityLayout");
        mVideoQualityHeader = mRootView.findViewById(R.id.subheader_resolution);
        ((TextView) mVideoQualityHeader.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_VIDEO_QUALITY);
        mVideoQualityHeader.setContentDescription(getString(R.string.MIDS_GH_MBODY_VIDEO_QUALITY)
                + ", " + getString(R.string.MIDS_GH_TBOPT_HEADER));
        mTvMaxFileSize = mRootView.findViewById(R.id.tv_max_file_size);
        String maxString = getString(R.string.DREAM_GH_BODY_THE_MAXIMUM_RECORDING_FILE_SIZE_IS_4_GB_MSG);
        mTvMaxFileSize.setText(maxString);

        mResolutionLayout = mRootView.findViewById(R.id.linear_resolution);
        String resolutionTitle = getString(R.string.MIDS_GH_MBODY_RESOLUTION);
        ((TextView) mResolutionLayout.findViewById(R.id.tv_title)).setText(resolutionTitle);
        // Sound effects are off on these rows, presumably because onClick forwards the tap to a
        // spinner via performClick.
        mResolutionLayout.setSoundEffectsEnabled(false);
        mResolutionSpinner = mRootView.findViewById(R.id.spinner_resolution);
        mBitrateLayout = mRootView.findViewById(R.id.linear_bitrate);
        ((TextView) mBitrateLayout.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_BITRATE);
        mBitrateLayout.setSoundEffectsEnabled(false);
        mBitrateSpinner = mRootView.findViewById(R.id.spinner_bitrate);
        mAspectRatioLayout = mRootView.findViewById(R.id.linear_aspect_ratio);
        ((TextView) mAspectRatioLayout.findViewById(R.id.tv_title)).setText(R.string.DREAM_GH_TMBODY_ASPECT_RATIO);
        // The aspect-ratio row is the last in its group, so its own divider is removed.
        mAspectRatioLayout.findViewById(R.id.divider).setVisibility(View.GONE);
        mAspectRatioLayout.setSoundEffectsEnabled(false);
        mAspectRatioSpinner = mRootView.findViewById(R.id.spinner_aspect_ratio);
        mTvGIFDescription = mRootView.findViewById(R.id.tv_gif_description);
    }

    private void initProfileLayout() {
        TLog.d(TAG, "initProfileLayout");
        mProfileSourceHeader = mRootView.findViewById(R.id.subheader_profile_source);
        ((TextView) mProfileSourceHeader.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_PROFILE_SOURCE);
        mProfileSourceHeader.setContentDescription(getString(R.string.MIDS_GH_MBODY_PROFILE_SOURCE)
                + ", " + getString(R.string.MIDS_GH_TBOPT_HEADER));

        mProfileSizeLayout = mRootView.findViewById(R.id.linear_profile_size);
        mProfileIconLayout = mProfileSizeLayout.findViewById(R.id.setting_profile_size_layout);
        mProfileIconBackground = mProfileSizeLayout.findViewById(R.id.setting_profile_background);
        mProfileIconDefaultImage = mProfileSizeLayout.findViewById(R.id.setting_profile_center_thumbnail);
        mProfileIconCameraImage = mProfileSizeLayout.findViewById(R.id.setting_profile_center_camera);

        mProfileSeekBarLayout = mProfileSizeLayout.findViewById(R.id.seekbar_layout);
        mProfileSeekBarLayout.setContentDescription(getString(R.string.MIDS_GH_MBODY_PROFILE_SOURCE)
                + ", " + getString(R.string.MIDS_GH_BODY_SMALL) + ", " + getString(R.string.MIDS_GH_BODY_LARGE));
        mProfileSeekBar = mProfileSizeLayout.findViewById(R.id.setting_seekbar);

        mProfileNoneLayout = mRootView.findViewById(R.id.linear_profile_none);
        mProfileNoneRadioButton = mProfileNoneLayout.findViewById(R.id.radio);
        initRadioLayout(mProfileNoneLayout, R.string.MIDS_GH_OPT_NONE, R.string.DREAM_GH_SBODY_RECORD_GAMEPLAY_WITHOUT_A_PROFILE);

        mProfileImageLayout = mRootView.findViewById(R.id.linear_image);
        mProfileImageRadioButton = mProfileImageLayout.findViewById(R.id.radio);
        initRadioLayout(mProfileImageLayout, R.string.MIDS_GH_OPT_IMAGE_ABB, R.string.MIDS_GH_SBODY_SHOW_A_PROFILE_IMAGE_WHILE_RECORDING);

        mProfileCameraLayout = mRootView.findViewById(R.id.linear_front_camera);
        mProfileCameraRadioButton = mProfileCameraLayout.findViewById(R.id.radio);
        initRadioLayout(mProfileCameraLayout, R.string.DREAM_GH_OPT_CAMERA, R.string.DREAM_GH_SBODY_RECORD_YOURSELF_DURING_GAMEPLAY);
        // The camera row is the last profile row, so its divider is hidden.
        mProfileCameraLayout.findViewById(R.id.divider).setVisibility(View.GONE);

        // When the camera preview is in use in the background, the camera option is removed. The
        // image row then becomes the last visible row and loses its divider instead.
        if (DeviceUtil.isUsingCameraPreviewOnBackground(this)) {
            mProfileCameraLayout.setVisibility(View.GONE);
            mProfileImageLayout.findViewById(R.id.divider).setVisibility(View.GONE);
            TLog.u(TAG, "isUsingCameraPreviewOnBackground : camera profile disabled");
        }
    }

    private void initFormatLayout() {
        TLog.d(TAG, "initFormatLayout");
        mFormatHeader = mRootView.findViewById(R.id.subheader_format);
        ((TextView) mFormatHeader.findViewById(R.id.tv_title)).setText(R.string.DREAM_GH_HEADER_FORMAT);
        mFormatHeader.setContentDescription(getString(R.string.DREAM_GH_HEADER_FORMAT)
                + ", " + getString(R.string.MIDS_GH_TBOPT_HEADER));

        mMPEGLayout = mRootView.findViewById(R.id.linear_mpeg);
        mMPEGLayout.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.recording_format_radio_layout_min_height));
        mMPEGRadioButton = mMPEGLayout.findViewById(R.id.radio);
        // -1 means no summary; initRadioLayout hides the summary view, and the spoken description
        // then leaves it out.
        initRadioLayout(mMPEGLayout, R.string.DREAM_GH_OPT_MPEG, -1);

        mGIFLayout = mRootView.findViewById(R.id.linear_gif);
        mGIFLayout.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.recording_format_radio_layout_min_height));
        mGIFRadioButton = mGIFLayout.findViewById(R.id.radio);
        initRadioLayout(mGIFLayout, R.string.DREAM_GH_OPT_GIF, -1);
        mGIFLayout.findViewById(R.id.divider).setVisibility(View.GONE);
    }

    private void initAudioSourceLayout() {
        TLog.d(TAG, "initAudioSourceLayout");
        mAudioSourceLayout = mRootView.findViewById(R.id.linear_audio_source);
        mAudioSourceHeader = mAudioSourceLayout.findViewById(R.id.subheader_audio_source);
        ((TextView) mAudioSourceHeader.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_MBODY_AUDIO_SOURCE);
        mAudioSourceHeader.setContentDescription(getString(R.string.MIDS_GH_MBODY_AUDIO_SOURCE)
                + ", " + getString(R.string.MIDS_GH_TBOPT_HEADER));

        mMicrophoneLayout = mAudioSourceLayout.findViewById(R.id.linear_microphone);
        mMicrophoneRadioButton = mMicrophoneLayout.findViewById(R.id.radio);
        // Only the microphone subtitle text differs on Verizon devices; the stored values and
        // behaviour stay the same.
        if (DeviceUtil.isVerizonDevice()) {
            initRadioLayout(mMicrophoneLayout, R.string.MIDS_GH_OPT_MICROPHONE, R.string.MIDS_GH_SBODY_RECORD_EXTERNAL_SOUND_USING_THE_DEVICE_MICROPHONE);
        } else {
            initRadioLayout(mMicrophoneLayout, R.string.MIDS_GH_OPT_MICROPHONE, R.string.MIDS_GH_OPT_RECORD_EXTERNAL_AUDIO_USING_MICROPHONE);
        }
        mGameAudioLayout = mAudioSourceLayout.findViewById(R.id.linear_game_audio);
        mGameAudioRadioButton = mGameAudioLayout.findViewById(R.id.radio);
        initRadioLayout(mGameAudioLayout, R.string.DREAM_GH_OPT_GAME_ABB, R.string.DREAM_GH_SBODY_RECORD_AUDIO_FROM_THE_GAME_SYSTEM_SOUNDS_FROM_YOUR_PHONE_MAY_ALSO_BE_RECORDED);
        // Game audio is the last row in the audio group, so its divider is hidden.
        mGameAudioLayout.findViewById(R.id.divider).setVisibility(View.GONE);
    }

    private void bindListener() {
        TLog.d(TAG, "bindListener");
        mProfileCameraLayout.setOnClickListener(this);
        mProfileImageLayout.setOnClickListener(this);
        mProfileNoneLayout.setOnClickListener(this);
        mMPEGLayout.setOnClickListener(this);
        mGIFLayout.setOnClickListener(this);
        mMicrophoneLayout.setOnClickListener(this);
        mGameAudioLayout.setOnClickListener(this);
        mResolutionLayout.setOnClickListener(this);
        mBitrateLayout.setOnClickListener(this);
        mAspectRatioLayout.setOnClickListener(this);
    }

    private void onClickProfileSourceCamera() {
        mProfileCameraRadioButton.setChecked(true);
        mProfileImageRadioButton.setChecked(false);
        mProfileNoneRadioButton.setChecked(false);
        // The descriptions are rebuilt after the checks change so that a screen reader reads the
        // new selected state.
        setProfileLayoutButtonTTS();
        // Stored immediately, then setProfileImage redraws the preview from this field. Each of
        // the three handlers follows the same pattern with values 0, 1 and 2.
        mProfileSource = 0;
        RecordSetting.setProfileSource(this, mProfileSource);
        setProfileImage();
    }

    private void onClickProfileSourceImage() {
        mProfileCameraRadioButton.setChecked(false);
        mProfileImageRadioButton.setChecked(true);
        mProfileNoneRadioButton.setChecked(false);
        setProfileLayoutButtonTTS();
        mProfileSource = 1;
        RecordSetting.setProfileSource(this, mProfileSource);
        setProfileImage();
    }

    private void onClickProfileSourceNone() {
        mProfileCameraRadioButton.setChecked(false);
        mProfileImageRadioButton.setChecked(false);
        mProfileNoneRadioButton.setChecked(true);
        setProfileLayoutButtonTTS();
        mProfileSource = 2;
        RecordSetting.setProfileSource(this, mProfileSource);
        setProfileImage();
    }

    private void onClickMPEG() {
        // The format is saved before checkVisibility and initResolutionLayout run, because both
        // read it back from RecordSetting to decide what to show.
        RecordSetting.setVideoFormat(this, 0);
        mGIFRadioButton.setChecked(false);
        mMPEGRadioButton.setChecked(true);
        checkVisibility();
        // Rebuilds the resolution list because MP4 and GIF offer different values and store them
        // under separate settings.
        initResolutionLayout();
        setFormatLayoutButtonTTS();
    }

    private void onClickGIF() {
        RecordSetting.setVideoFormat(this, 1);
        mGIFRadioButton.setChecked(true);
        mMPEGRadioButton.setChecked(false);
        checkVisibility();
        initResolutionLayout();
        setFormatLayoutButtonTTS();
    }

    private void onClickMicrophone() {
        mGameAudioRadioButton.setChecked(false);
        mMicrophoneRadioButton.setChecked(true);
        setAudioSourceButtonTTS();
        // Audio source 1 is microphone and 2 is game audio; setAudioSource uses the same numbers
        // when reading back.
        RecordSetting.setAudioSource(this, 1);
    }

    private void onClickGameAudio() {
        mGameAudioRadioButton.setChecked(true);
        mMicrophoneRadioButton.setChecked(false);
        setAudioSourceButtonTTS();
        RecordSetting.setAudioSource(this, 2);
    }

    private void initResolutionLayout() {
        TLog.d(TAG, "initResolutionLayout");
        // A fresh adapter on each call stops items from piling up when the format is toggled,
        // since setResolutionAdapter only appends.
        mResolutionAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item);
        mResolutionSpinner.setVisibility(View.INVISIBLE);
        int videoFormat = RecordSetting.getVideoFormat(this);
        // Format 0 uses the codec's resolution list and format 1 the fixed GIF list; any other
        // value leaves the new adapter unattached.
        if (videoFormat == 0) {
            initAVCResolutionSpinnerAndSummary();
        } else if (videoFormat == 1) {
            initGIFResolutionSpinnerAndSummary();
        }
    }

    private void initGIFResolutionSpinnerAndSummary() {
        setResolutionAdapter(this, mResolutionAdapter, RecordSetting.GIF_RECORDING_PROFILE_VALUES);
        int selectIndex = getGIFResolutionIndex(RecordSetting.GIF_RECORDING_PROFILE_VALUES);
        // If the stored GIF resolution is not in the list, indexOf gives -1, so the first entry is
        // selected and also persisted so the stored value and the spinner agree.
        if (selectIndex == -1) {
            selectIndex = 0;
            RecordSetting.setGIFResolution(this, RecordSetting.GIF_RECORDING_PROFILE_VALUES[selectIndex]);
        }
        mResolutionSpinner.setAdapter(mResolutionAdapter);
        // The second argument turns off the selection animation. The listener is attached only
        // after this call.
        mResolutionSpinner.setSelection(selectIndex, false);
        mResolutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the same array that filled the adapter, so position and
                // value stay aligned.
                int value = RecordSetting.GIF_RECORDING_PROFILE_VALUES[position];
                RecordSetting.setGIFResolution(SettingRecordActivity.this, value);
                setRecordingResolutionSummaryAndDescription(value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initAVCResolutionSpinnerAndSummary() {
        // Asks RecordSetting which resolutions the "video/avc" encoder supports. On null, the
        // fresh adapter stays empty and the spinner keeps its previous adapter and listener.
        mCodecAvailableResolutionList = RecordSetting.getMediaCodecAvailableResolutionList("video/avc");
        if (mCodecAvailableResolutionList != null) {
            setResolutionAdapter(this, mResolutionAdapter, mCodecAvailableResolutionList);
            int selectIndex = getResolutionIndex(mCodecAvailableResolutionList);
            // As in the GIF case, a stored resolution missing from the codec list falls back to
            // the first entry and is written back.
            if (selectIndex == -1) {
                selectIndex = 0;
                RecordSetting.setResolution(this, mCodecAvailableResolutionList[selectIndex]);
            }

            mResolutionSpinner.setAdapter(mResolutionAdapter);
            mResolutionSpinner.setSelection(selectIndex, false);
            mResolutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    int value = mCodecAvailableResolutionList[position];
                    RecordSetting.setResolution(SettingRecordActivity.this, value);
                    setRecordingResolutionSummaryAndDescription(value);
                    // The event detail comes from getMp4RecordingResolutionForLogging; for
                    // example, selecting 720 sends "7".
                    SAToolsUtil.sendEventToSA("904", "9045",
                            getMp4RecordingResolutionForLogging(value));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private void setResolutionAdapter(@NonNull Context context, ArrayAdapter<String> resolutionAdapter, Integer[] resList) {
        // Appends one label per value in array order, which is what lets a spinner position index
        // back into the same array. Unboxing means a null entry in the list would throw here.
        for (int item : resList) {
            resolutionAdapter.add(RecordSetting.getProfileStringFromResolutionPreset(context, item));
        }
    }

    private void initBitrateLayout() {
        mBitrateAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item);
        // Position 0 is the resolution-based automatic entry, followed by 14, 6, 3 and 1 Mbps at
        // positions 1 to 4. RecordSetting.setBitrateWithIndex and getBitrateIndex use this same
        // order.
        mBitrateAdapter.add(getString(R.string.MIDS_GH_SBODY_AUTO_HBASED_ON_RESOLUTION));
        mBitrateAdapter.add(String.format(getString(R.string.DREAM_WIFI_SBODY_PD_MBPS), 14));
        mBitrateAdapter.add(String.format(getString(R.string.DREAM_WIFI_SBODY_PD_MBPS), 6));
        mBitrateAdapter.add(String.format(getString(R.string.DREAM_WIFI_SBODY_PD_MBPS), 3));
        mBitrateAdapter.add(String.format(getString(R.string.DREAM_WIFI_SBODY_PD_MBPS), 1));

        mBitrateSpinner.setVisibility(View.INVISIBLE);
        mBitrateSpinner.setAdapter(mBitrateAdapter);
        // The stored index is used directly as a position, so it must lie between 0 and 4.
        mBitrateSpinner.setSelection(RecordSetting.getBitrateIndex(this), false);
        mBitrateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                setRecordingBitrate(position);
                // Runs after setRecordingBitrate has saved the new value, so the logging helper
                // reads back the bitrate just chosen.
                SAToolsUtil.sendEventToSA("904", "9046", getRecordingBitrateForLogging());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initAspectLayout() {
        TLog.d(TAG, "initAspectLayout");
        mAspectRatioAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item);
        mAspectRatioAdapter.add(getString(R.string.MIDS_GH_OPT_FULL_SCREEN));
        mAspectRatioAdapter.add(getString(R.string.setting_record_aspect_ratio_16vs9));

        mAspectRatioSpinner.setVisibility(View.INVISIBLE);
        mAspectRatioSpinner.setAdapter(mAspectRatioAdapter);
        // Position 1 is the 16:9 entry and 0 is full screen, matching the order in which they were
        // added above.
        mAspectRatioSpinner.setSelection(RecordSetting.isForce16vs9RecordingEnabled(this) ? 1 : 0, false);
        mAspectRatioSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setAspectRatio(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setAspectRatio(int index) {
        // Any position other than 1 turns forced 16:9 off.
        boolean force16vs9 = (index == 1);
        RecordSetting.setForce16vs9RecordingEnabled(this, force16vs9);
        TLog.u("setAspectRatio", "16vs9 = " + force16vs9);
        setAspectRatioSummaryAndDescription(force16vs9);
    }

    private void setAspectRatioSummaryAndDescription(boolean force16vs9) {
        TLog.d("setAspectRatioSummaryAndDescription : " + force16vs9);
        TextView aspectRatioSummary = mAspectRatioLayout.findViewById(R.id.tv_summary);
        // Uses the same two strings as the adapter entries, so the summary matches the dropdown
        // item.
        String aspectRatio = force16vs9 ? getString(R.string.setting_record_aspect_ratio_16vs9) : getString(R.string.MIDS_GH_OPT_FULL_SCREEN);
        aspectRatioSummary.setText(aspectRatio);
        mAspectRatioLayout.findViewById(R.id.linear_title_summary).setContentDescription(getString(R.string.DREAM_GH_TMBODY_ASPECT_RATIO)
                + ", " + aspectRatio + ", " + getString(R.string.MIDS_GH_TBOPT_DROPDOWN_LIST));
    }

    private void setRecordingBitrate(int index) {
        TLog.d("setRecordingBitrate : " + index);
        // The index is stored first, then also used to pick the BigData.BIGDATA_BITRATE_LIST entry
        // sent to insertFeatureLog, so that array is read in spinner order.
        RecordSetting.setBitrateWithIndex(this, index);
        ContextProviderUtil.insertFeatureLog(this, "GT00", BigData.BIGDATA_BITRATE_LIST[index], 0L);
        setRecordingBitrateSummaryAndDescription(index);
    }

    private void setRecordingBitrateSummaryAndDescription(int index) {
        TLog.d("setRecordingBitrateSummaryAndDescription : " + index);
        TextView resolutionSummary = mBitrateLayout.findViewById(R.id.tv_summary);
        // The summary reuses the adapter's label at the same index, so the index must be a valid
        // adapter position (0 to 4).
        resolutionSummary.setText(mBitrateAdapter.getItem(index));
        mBitrateLayout.findViewById(R.id.linear_title_summary).setContentDescription(getString(R.string.MIDS_GH_MBODY_BITRATE)
                + ", " + mBitrateAdapter.getItem(index) + ", " + getString(R.string.MIDS_GH_TBOPT_DROPDOWN_LIST));
    }

    private void setRecordingResolutionSummaryAndDescription(int checkedValue) {
        TLog.d(TAG, "setRecordingResolutionSummaryAndDescription : " + checkedValue);
        // Formats the raw resolution value through the same helper that built the adapter labels,
        // so the summary matches the dropdown text.
        String value = RecordSetting.getProfileStringFromResolutionPreset(this, checkedValue);
        TextView resolutionSummary = mResolutionLayout.findViewById(R.id.tv_summary);
        resolutionSummary.setText(value);
        String resolutionTitle = getString(R.string.MIDS_GH_MBODY_RESOLUTION);
        mResolutionLayout.findViewById(R.id.linear_title_summary).setContentDescription(resolutionTitle
                + ", " + value + ", " + getString(R.string.MIDS_GH_TBOPT_DROPDOWN_LIST));
    }

    /**
     * Maps the common MP4 resolutions to fixed event codes, e.g. 1080 to "6" and 360 to "10". Any
     * other value is sent as its own decimal text, so 1440 would be sent as "1440".
     */
    private String getMp4RecordingResolutionForLogging(int recordingProfile) {
        String s;
        switch (recordingProfile) {
            case 360:
                s = "10";
                break;
            case 480:
                s = "9";
                break;
            case 540:
                s = "8";
                break;
            case 720:
                s = "7";
                break;
            case 1080:
                s = "6";
                break;
            default:
                s = String.valueOf(recordingProfile);
                break;
        }
        return s;
    }

    private String getRecordingBitrateForLogging() {
        // Maps the stored bitrate in bits per second to an event code: 0 gives "1", 6000000 gives
        // "2", 1000000 gives "5". Unmatched values are sent as their decimal text.
        int bitrate = RecordSetting.getBitrate(this);
        String s;
        switch (bitrate) {
            case 0:
                s = "1";
                break;
            case 1000000:
                s = "5";
                break;
            case 3000000:
                s = "4";
                break;
            case 6000000:
                s = "2";
                break;
            case 14385600:
                s = "6";
                break;
            default:
                s = String.valueOf(bitrate);
                break;
        }
        return s;
    }

    private int getResolutionIndex(Integer[] resList) {
        int resolution = RecordSetting.getResolution(this);
        // Boxes the stored int so indexOf compares by value. It returns -1 when the value is
        // absent, which callers treat as "fall back to the first entry".
        return Arrays.asList(resList).indexOf(resolution);
    }

    private int getGIFResolutionIndex(Integer[] resList) {
        int resolution = RecordSetting.getGIFResolution(this);
        return Arrays.asList(resList).indexOf(resolution);
    }

    private void setProfileSource() {
        // Exactly one button is checked for values 0 to 2. Any other value leaves all three
        // unchecked.
        mProfileCameraRadioButton.setChecked(mProfileSource == 0);
        mProfileImageRadioButton.setChecked(mProfileSource == 1);
        mProfileNoneRadioButton.setChecked(mProfileSource == 2);
        TLog.u(TAG, "setProfileSource");
    }

    private void setVideoFormatAndResolution() {
        int format = RecordSetting.getVideoFormat(this);
        // Updates only the format radios and the resolution summary; the spinner's list is rebuilt
        // separately by initResolutionLayout.
        if (format == 0) {
            mMPEGRadioButton.setChecked(true);
            mGIFRadioButton.setChecked(false);
            setRecordingResolutionSummaryAndDescription(RecordSetting.getResolution(this));
        } else if (format == 1) {
            mMPEGRadioButton.setChecked(false);
            mGIFRadioButton.setChecked(true);
            setRecordingResolutionSummaryAndDescription(RecordSetting.getGIFResolution(this));
        }
    }

    private void setAudioSource() {
        int audioSource = RecordSetting.getAudioSource(this);
        switch (audioSource) {
            case 1:
                mMicrophoneRadioButton.setChecked(true);
                mGameAudioRadioButton.setChecked(false);
                break;
            case 2:
                mMicrophoneRadioButton.setChecked(false);
                mGameAudioRadioButton.setChecked(true);
                break;
            // Any stored value other than 1 or 2 is reset to microphone and written back, so the
            // radios never show an empty selection.
            default:
                RecordSetting.setAudioSource(this, 1);
                mMicrophoneRadioButton.setChecked(true);
                mGameAudioRadioButton.setChecked(false);
        }
        TLog.u(TAG, "setAudioSource");
    }

    private void setRadioLayoutButtonTTS() {
        setProfileLayoutButtonTTS();
        setFormatLayoutButtonTTS();
        setAudioSourceButtonTTS();
    }

    private void setProfileLayoutButtonTTS() {
        setRadioLayoutContentDescription(mProfileCameraLayout);
        setRadioLayoutContentDescription(mProfileImageLayout);
        setRadioLayoutContentDescription(mProfileNoneLayout);
    }

    private void setFormatLayoutButtonTTS() {
        setRadioLayoutContentDescription(mMPEGLayout);
        setRadioLayoutContentDescription(mGIFLayout);
    }

    private void setAudioSourceButtonTTS() {
        setRadioLayoutContentDescription(mMicrophoneLayout);
        setRadioLayoutContentDescription(mGameAudioLayout);
    }

    private void setRadioLayoutContentDescription(LinearLayout layout) {
        String string = getString(R.string.MIDS_GH_TBBODY_SELECTED);
        String notSelected = getString(R.string.MIDS_GH_TBBODY_NOT_SELECTED);
        RadioButton rb = layout.findViewById(R.id.radio);
        // Builds a comma-joined description of the title, the summary when it is not GONE, and the
        // selected or not-selected label. The selected state is read at call time, so the
        // description must be rebuilt after every check change.
        StringJoiner joiner = new StringJoiner(",");
        joiner.add(((TextView) layout.findViewById(R.id.tv_title)).getText());
        TextView summary = layout.findViewById(R.id.tv_summary);
        if (summary.getVisibility() != View.GONE) {
            joiner.add(summary.getText());
        }
        joiner.add(rb.isChecked() ? string : notSelected);
        layout.setContentDescription(joiner.toString());
    }

    private void setProfileSeekBar() {
        // Converts the cached percent to a 0 to 100 seek bar position. The listener is attached
        // only after setProgress, so the first call's programmatic change is not written back
        // through it.
        int progress = getPercentToProgress(mPercent);
        mProfileSeekBar.setProgress(progress);
        mProfileSeekBar.setOnSeekBarChangeListener(mSeekBarListener);
        // Sizes the preview from the position rather than from mPercent, so it matches exactly
        // what the seek bar listener will produce.
        resizeProfileImagesWithProgress(progress);
        TLog.u(TAG, "setProfileSeekBar");
    }

    private void resizeProfileImagesWithProgress(int progress) {
        int percent = getProgressToPercent(progress);
        resizeProfileImageWithPercent(percent);
        resizeProfileEditIconWithPercent(percent);
    }

    private void resizeProfileEditIconWithPercent(int percent) {
        ViewGroup.LayoutParams params = mProfileIconLayout.getLayoutParams();
        // Multiplying before dividing keeps precision: with a 200 px default, 130 percent gives
        // 26000 / 100 = 260 px.
        params.width = DEFAULT_PROFILE_IMAGE_SIZE_PX * percent / 100;
        params.height = DEFAULT_PROFILE_IMAGE_SIZE_PX * percent / 100;
        mProfileIconLayout.setLayoutParams(params);
        mProfileIconLayout.invalidate();
    }

    private void resizeProfileImageWithPercent(int percent) {
        // The cast assumes the background's parent is a FrameLayout; a different parent type would
        // throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mProfileIconBackground.getLayoutParams();
        params.width = DEFAULT_PROFILE_IMAGE_SIZE_PX * percent / 100;
        params.height = DEFAULT_PROFILE_IMAGE_SIZE_PX * percent / 100;
        mProfileIconBackground.setLayoutParams(params);
        mProfileIconBackground.invalidate();
    }

    // Maps 75..100 percent to progress 0..50 and 100..175 percent to progress 50..100.
    private int getPercentToProgress(int percent) {
        int progress;
        if (percent <= 100) {
            // Worked example: 75 gives 0, 100 gives 50, and 130 gives (30 × 50) / 75 + 50 = 70.
            // Values outside 75 to 175 produce positions outside 0 to 100.
            progress = ((percent - 75) * 50) / 25;
        } else {
            progress = ((percent - 100) * 50) / 75 + 50;
        }
        return progress;
    }

    private int getProgressToPercent(int progress) {
        int percent;
        if (progress <= 50) {
            // Inverse of getPercentToProgress: 70 gives (20 × 75) / 50 + 100 = 130. Integer
            // division truncates odd positions below 50, so 25 gives 87 percent, which maps back
            // to 24.
            percent = (progress / 2) + 75;
        } else {
            percent = ((progress - 50) * 75) / 50 + 100;
        }
        return percent;
    }

    private void setProfileImage() {
        // Source 2 hides the whole size and preview block; any value other than 0, 1 or 2 changes
        // nothing.
        if (mProfileSource == 2) {
            mProfileSizeLayout.setVisibility(View.GONE);
        } else if (mProfileSource == 0) {
            mProfileSizeLayout.setVisibility(View.VISIBLE);
            BitmapUtil.displayImage(this, mProfileIconBackground,
                    R.drawable.contact_list_preset_crop_01, true);
            mProfileIconDefaultImage.setVisibility(View.GONE);
            mProfileIconCameraImage.setVisibility(View.VISIBLE);
            // For the camera source the preview is only a placeholder, so the tooltip and click
            // listener are removed and the icon cannot open the image dialog.
            mProfileIconLayout.setTooltipText(null);
            mProfileIconLayout.setOnClickListener(null);
        } else if (mProfileSource == 1) {
            mProfileSizeLayout.setVisibility(View.VISIBLE);
            mProfileIconCameraImage.setVisibility(View.GONE);
            if (mIsProfileImageEnable) {
                // Loads the stored image path; a null drawable (for example an unreadable or
                // deleted file) falls back to the preset picture with the default overlay.
                Drawable profileIconDrawable = BitmapUtil.createFromPath(this, mImagePath, 360, false);
                if (profileIconDrawable != null) {
                    mProfileIconDefaultImage.setVisibility(View.GONE);
                    BitmapUtil.displayImage(this, mProfileIconBackground, profileIconDrawable, true);
                } else {
                    BitmapUtil.displayImage(this, mProfileIconBackground, R.drawable.contact_list_preset_crop_01, true);
                    mProfileIconDefaultImage.setVisibility(View.VISIBLE);
                }
            } else {
                BitmapUtil.displayImage(this, mProfileIconBackground, R.drawable.contact_list_preset_crop_01, true);
                mProfileIconDefaultImage.setVisibility(View.VISIBLE);
            }
            mProfileIconLayout.setTooltipText(getString(R.string.DREAM_GH_PHEADER_CHANGE_PROFILE_IMAGE));
            // Registering the listener here, not in bindListener, ties the icon's clickability to
            // the image source.
            mProfileIconLayout.setOnClickListener(this);
        }
        TLog.u(TAG, "setProfileImage");
    }

    private void updateCurrentLayout() {
        TLog.u(TAG, "updateCurrentLayout");
        // The order mirrors the screen: radios first, then the seek bar before setProfileImage so
        // the preview is sized before it is drawn, and checkVisibility last so it has the final
        // say on which rows show.
        setProfileSource();
        setVideoFormatAndResolution();
        setAudioSource();
        setProfileSeekBar();
        setProfileImage();
        setRecordingBitrateSummaryAndDescription(RecordSetting.getBitrateIndex(this));
        setAspectRatioSummaryAndDescription(RecordSetting.isForce16vs9RecordingEnabled(this));
        checkVisibility();
    }

    private void initRadioLayout(LinearLayout layout, int titleRes, int summaryRes) {
        // -1 acts as "no resource". A missing title keeps the layout's own text, and a missing
        // summary hides the summary view.
        if (titleRes != -1) {
            ((TextView) layout.findViewById(R.id.tv_title)).setText(titleRes);
        }
        if (summaryRes != -1) {
            ((TextView) layout.findViewById(R.id.tv_summary)).setText(summaryRes);
        } else {
            layout.findViewById(R.id.tv_summary).setVisibility(View.GONE);
        }
    }

    private void showProfileSelectDialog(@NonNull Activity host) {
        // A dialog that is still showing blocks a new one; a dismissed dialog is replaced by a new
        // builder.
        if (mProfileSelectDialog != null && mProfileSelectDialog.isShowing()) {
            TLog.e(TAG, "profile select dialog is already showing");
        } else {
            TLog.u(TAG, "showProfileSelectDialog");
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(host);
            dialogBuilder.setTitle(R.string.DREAM_GH_PHEADER_CHANGE_PROFILE_IMAGE);
            String[] contents;
            // Without a user image, only two items appear, so the USE_DEFAULT_ID case can only be
            // reached when a custom image is enabled.
            if (!mIsProfileImageEnable) {
                contents = new String[]{
                        getString(R.string.DREAM_GH_OPT_CHOOSE_IMAGE_ABB),
                        getString(R.string.DREAM_GH_OPT_TAKE_PICTURE_ABB),
                };
            } else {
                contents = new String[]{
                        getString(R.string.DREAM_GH_OPT_CHOOSE_IMAGE_ABB),
                        getString(R.string.DREAM_GH_OPT_TAKE_PICTURE_ABB),
                        getString(R.string.DREAM_GH_OPT_USE_DEFAULT_ABB),
                };
            }
            dialogBuilder.setItems(contents, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // "3" is the default detail, so an unmatched item index is still reported as
                    // "3".
                    String strDetail = "3";
                    switch (which) {
                        case SELECT_IMAGE_ID:
                            strDetail = "1";
                            getImageFromGallery();
                            mProfileSelectDialog.dismiss();
                            break;
                        case TAKE_PICTURE_ID:
                            strDetail = "2";
                            getImageFromCamera();
                            mProfileSelectDialog.dismiss();
                            break;
                        case USE_DEFAULT_ID:
                            strDetail = "3";
                            // The flag is cleared and persisted before setProfileImage, which then
                            // draws the preset picture; mImagePath is cleared afterwards.
                            mIsProfileImageEnable = false;
                            RecordSetting.setUserProfileImageEnable(SettingRecordActivity.this, false);
                            setProfileImage();
                            mImagePath = null;
                            mProfileSelectDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                    SAToolsUtil.sendEventToSA("904", "9041",
                            strDetail);
                }
            });
            mProfileSelectDialog = dialogBuilder.create();
            mProfileSelectDialog.show();
        }
    }

    private SeekBar.OnSeekBarChangeListener mSeekBarListener
            = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for programmatic changes as well as for user drags, so each position change is
            // stored as a percent and resizes both preview views.
            mPercent = getProgressToPercent(progress);
            RecordSetting.setUserProfileSize(SettingRecordActivity.this, mPercent);
            resizeProfileImageWithPercent(mPercent);
            resizeProfileEditIconWithPercent(mPercent);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Reports the raw seek bar position, not the percent, once the drag ends.
            String strSeekbar = Integer.toString(seekBar.getProgress());
            if (strSeekbar != null)
                SAToolsUtil.sendEventToSA("904",
                        "9042", strSeekbar);
        }
    };


    private void adjustTheme() {
        TLog.d(TAG, "adjustTheme");
        // Fluid seek bar mode is switched on without a theme and off with one, but only when Sep
        // reports a version below "10"; on other versions it is left unchanged.
        if (!ThemeUtil.isThemeOn(this)) {
            if (Sep.isLowerThan("10")) {
                AbsSeekBarSem.semSetFluidEnabled(mProfileSeekBar, true);
            }
        } else {
            if (Sep.isLowerThan("10")) {
                AbsSeekBarSem.semSetFluidEnabled(mProfileSeekBar, false);
            }
        }
        ThemeUtil.setTextColorToSecondary(this,true, mTvMaxFileSize, mTvGIFDescription);
        ThemeUtil.setTextColorToPrimaryDark(this, (TextView)mResolutionLayout.findViewById(R.id.tv_summary));
        ThemeUtil.setTextColorToPrimaryDark(this, (TextView)mBitrateLayout.findViewById(R.id.tv_summary));
        ThemeUtil.setTextColorToPrimaryDark(this, (TextView)mAspectRatioLayout.findViewById(R.id.tv_summary));
        // Rounds the corners of the four section containers with the same radius of 15 that
        // onCreate applies to the root scroll view.
        CommonUiUtil.setRoundedCorners(this, 15,
                mRootView.findViewById(R.id.layout_profile_source),
                mRootView.findViewById(R.id.layout_format),
                mRootView.findViewById(R.id.layout_audio_source),
                mRootView.findViewById(R.id.layout_audio_resolution));
    }
}
