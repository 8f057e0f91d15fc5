/*
 * Provides a test screen for tuning screen recording. Each spinner reads a current value on
 * creation and writes the user's choice back. Resolution, bitrate and audio source are stored
 * through SettingData, while the other knobs are written straight into static fields of
 * GameRecorderDefine, so every later reader of those fields sees the change. startRecord hands the
 * stored audio option and a completion listener to RecordingModuleMgrWrapper and locks the
 * spinners. The listener posts UI updates through mHandler, then on success has the media scanner
 * index the saved file and opens a gallery view of the recording folder. mHandler is created last
 * in onCreate, so toast and the listener's UI work depend on onCreate having finished.
 */
package com.samsung.android.game.dalrovel.setting.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdeno.recordinglib.GameRecorderDefine;
import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.gametools.floatingui.recordingcontroller.RecordingModuleMgrWrapper;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.DalroVelFileInfoHelper;

public class TestActivity extends Activity {

    /**
     * Each spinner field is bound in onCreate to the layout view of the same id and kept for the
     * activity's lifetime.
     */
    Spinner resolution;
    Spinner bitrate;
    Spinner audio_source;
    Spinner audio_buffer_size;
    Spinner circular_buffering_time;
    Spinner jitter_buffer_size;
    /**
     * Set true in startRecord and back to false in the completion callback on the main thread.
     */
    boolean mIsRecording = false;

    Spinner audio_read_thread_wait_time;
    Spinner audio_read_thread_wait_cnt;
    Spinner audio_read_thread_sleep_time;

    Spinner codec_input_wait_time;
    Spinner codec_input_wait_cnt;

    Spinner frame_rate;
    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the UI thread even
     * when posted from recorder callbacks.
     */
    Handler mHandler;

    /**
     * Assigned before connect() so the scanner client's callbacks can reach the connection through
     * this field.
     */
    private MediaScannerConnection mMediaScanConnection;

    /**
     * Rebuilds every status label from the current stored settings and the static recorder fields;
     * each spinner listener calls it after writing its value so the labels always show what the
     * recorder will use.
     */
    void refreshText() {
        ((TextView) findViewById(R.id.tv_resolution)).setText("Resolution : " + SettingData.getResolution(getApplicationContext()));

        // A stored bitrate of 0 is the automatic mode, so it is shown as AUTO rather than as a
        // number.
        int bitrate = SettingData.getBitrate(getApplicationContext());
        switch (bitrate) {
            case 0:
                ((TextView) findViewById(R.id.tv_bitrate)).setText("Bitrate : AUTO");
                break;
            default:
                ((TextView) findViewById(R.id.tv_bitrate)).setText("Bitrate : " + bitrate);
                break;
        }

        // Only codes 0, 1 and 2 have labels; any other stored code leaves the previous text on the
        // label unchanged.
        switch (SettingData.getAudioSource(getApplicationContext())) {
            case 0:
                ((TextView) findViewById(R.id.tv_audio_source)).setText("Audio Source : None");
                break;
            case 1:
                ((TextView) findViewById(R.id.tv_audio_source)).setText("Audio Source : Integrated");
                break;
            case 2:
                ((TextView) findViewById(R.id.tv_audio_source)).setText("Audio Source : System Only");
                break;

        }

        ((TextView) findViewById(R.id.tv_audio_buffer_size)).setText("audio_buffer_size : " + GameRecorderDefine.AUDIO_BUFFER_SIZE);
        ((TextView) findViewById(R.id.tv_circular_buffering_time)).setText("circular_buffering_time : " + GameRecorderDefine.CIRCULAR_BUFFERING_TIME);
        ((TextView) findViewById(R.id.tv_jitter_buffer_size)).setText("jitter_buffer_size : " + GameRecorderDefine.JITTER_BUFFER_SIZE);

        ((TextView) findViewById(R.id.tv_audio_read_thread_wait_time)).setText("audio_read_thread_wait_time : " + GameRecorderDefine.AUDIO_READ_THREAD_WAIT_TIME);
        ((TextView) findViewById(R.id.tv_audio_read_thread_wait_cnt)).setText("audio_read_thread_wait_cnt : " + GameRecorderDefine.AUDIO_READ_THREAD_WAIT_CNT);
        ((TextView) findViewById(R.id.tv_audio_read_thread_sleep_time)).setText("audio_read_thread_sleep_time : " + GameRecorderDefine.AUDIO_READ_THREAD_SLEEP_TIME);

        ((TextView) findViewById(R.id.tv_codec_input_wait_time)).setText("codec_input_wait_time : " + GameRecorderDefine.CODEC_INPUT_WAIT_TIME);
        ((TextView) findViewById(R.id.tv_codec_input_wait_cnt)).setText("codec_input_wait_cnt : " + GameRecorderDefine.CODEC_INPUT_WAIT_CNT);

        ((TextView) findViewById(R.id.tv_frame_rate)).setText("Frame Rate : " + GameRecorderDefine.FRAME_RATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recordtest);

        // Fill the labels before the spinners exist, so they show the stored values even if no
        // selection callback fires.
        refreshText();

        // Nothing is recording yet, so only the start control may be used.
        findViewById(R.id.end).setEnabled(false);

        frame_rate = (Spinner) findViewById(R.id.frame_rate);
        final ArrayAdapter frame_rate_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.frame_rate));

        // Set spinner data (adapter)
        frame_rate.setAdapter(frame_rate_adapter);
        // Preselects by matching the field's decimal text against the array entries; a FRAME_RATE
        // of 30, for example, is found only if the array holds exactly "30", and getPosition
        // returns -1 when no entry matches.
        frame_rate.setSelection(frame_rate_adapter.getPosition(String.valueOf(GameRecorderDefine.FRAME_RATE)));

        // Add listener
        frame_rate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner also reports its initial selection once laid out, so this runs at
                // startup and rewrites the current value; each entry must parse as an int or
                // parseInt throws.
                GameRecorderDefine.FRAME_RATE = Integer.parseInt((String) frame_rate_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        resolution = (Spinner) findViewById(R.id.resolution);
        final ArrayAdapter resolution_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.resolution));

        // Set spinner data (adapter)
        resolution.setAdapter(resolution_adapter);
        // Resolution is matched by string against the preset list rather than against the adapter
        // text, so the list and R.array.resolution must be in the same order.
        int resolutionIndex = getResolutionIndex();
        resolution.setSelection(resolutionIndex);

        // Add listener
        resolution.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes RESOLUTION_PRESET_LIST directly, so the spinner array may
                // not hold more entries than the list or this lookup goes out of bounds.
                String value = SettingData.RESOLUTION_PRESET_LIST[position];
                SettingData.setResolution(getApplicationContext(), value);
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bitrate = (Spinner) findViewById(R.id.bitrate);
        final ArrayAdapter bitrate_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.bitrate));

        // Set spinner data (adapter)
        bitrate.setAdapter(bitrate_adapter);
        // The stored bitrate in bits per second is translated to a spinner position by
        // getBitrateIndex.
        int index = getBitrateIndex();
        bitrate.setSelection(index);

        // Add listener
        bitrate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Selected", (String) bitrate_adapter.getItem(position));
                // Position 0 is stored as 0 without parsing, so that entry may hold non-numeric
                // text; every other entry must be a plain integer string.
                if (position == 0) {
                    // first entry means automatic bitrate
                    SettingData.setBitrate(getApplicationContext(), 0);
                } else {
                    SettingData.setBitrate(getApplicationContext(), Integer.parseInt((String) bitrate_adapter.getItem(position)));
                }
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        audio_source = (Spinner) findViewById(R.id.audio_source);
        final ArrayAdapter audio_source_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.audio_source));

        // Set spinner data (adapter)
        audio_source.setAdapter(audio_source_adapter);
        // The stored audio source code is used as the spinner position, and the listener stores
        // the position as the code, so code and position must stay aligned (0 none, 1 integrated,
        // 2 system only, as refreshText labels them).
        int index2 = SettingData.getAudioSource(getApplicationContext());
        audio_source.setSelection(index2);

        // Add listener
        audio_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SettingData.setAudioSource(getApplicationContext(), position);
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        audio_buffer_size = (Spinner) findViewById(R.id.audio_buffer_size);
        final ArrayAdapter audio_buffer_size_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.audio_buffer_size));

        // Set spinner data (adapter)
        audio_buffer_size.setAdapter(audio_buffer_size_adapter);
        // Same matching rule as frame rate: the static field's decimal text must equal one array
        // entry for the current value to be preselected.
        audio_buffer_size.setSelection(audio_buffer_size_adapter.getPosition(String.valueOf(GameRecorderDefine.AUDIO_BUFFER_SIZE)));

        // Add listener
        audio_buffer_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the static field directly, so the new size is seen by any code that reads
                // GameRecorderDefine afterwards; nothing here persists it across process restarts.
                GameRecorderDefine.AUDIO_BUFFER_SIZE = Integer.parseInt((String) audio_buffer_size_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        circular_buffering_time = (Spinner) findViewById(R.id.circular_buffering_time);
        final ArrayAdapter circular_buffering_time_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.circular_buffering_time));

        // Set spinner data (adapter)
        circular_buffering_time.setAdapter(circular_buffering_time_adapter);
        // Same decimal-text matching as above for the circular buffering time.
        circular_buffering_time.setSelection(circular_buffering_time_adapter.getPosition(String.valueOf(GameRecorderDefine.CIRCULAR_BUFFERING_TIME)));

        // Add listener
        circular_buffering_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Static write, shared by all readers of GameRecorderDefine in the process.
                GameRecorderDefine.CIRCULAR_BUFFERING_TIME = Integer.parseInt((String) circular_buffering_time_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        jitter_buffer_size = (Spinner) findViewById(R.id.jitter_buffer_size);
        final ArrayAdapter jitter_buffer_size_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.jitter_buffer_size));

        // Set spinner data (adapter)
        jitter_buffer_size.setAdapter(jitter_buffer_size_adapter);
        // Same decimal-text matching as above for the jitter buffer size.
        jitter_buffer_size.setSelection(jitter_buffer_size_adapter.getPosition(String.valueOf(GameRecorderDefine.JITTER_BUFFER_SIZE)));

        // Add listener
        jitter_buffer_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GameRecorderDefine.JITTER_BUFFER_SIZE = Integer.parseInt((String) jitter_buffer_size_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        audio_read_thread_wait_time = (Spinner) findViewById(R.id.audio_read_thread_wait_time);
        final ArrayAdapter audio_read_thread_wait_time_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.audio_read_thread_wait_time));

        // Set spinner data (adapter)
        audio_read_thread_wait_time.setAdapter(audio_read_thread_wait_time_adapter);
        // The three audio read thread settings below follow the same pattern: preselect by decimal
        // text, write the parsed int into the static field on selection.
        audio_read_thread_wait_time.setSelection(audio_read_thread_wait_time_adapter.getPosition(String.valueOf(GameRecorderDefine.AUDIO_READ_THREAD_WAIT_TIME)));

        // Add listener
        audio_read_thread_wait_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GameRecorderDefine.AUDIO_READ_THREAD_WAIT_TIME = Integer.parseInt((String) audio_read_thread_wait_time_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        audio_read_thread_wait_cnt = (Spinner) findViewById(R.id.audio_read_thread_wait_cnt);
        final ArrayAdapter audio_read_thread_wait_cnt_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.audio_read_thread_wait_cnt));

        // Set spinner data (adapter)
        audio_read_thread_wait_cnt.setAdapter(audio_read_thread_wait_cnt_adapter);
        audio_read_thread_wait_cnt.setSelection(audio_read_thread_wait_cnt_adapter.getPosition(String.valueOf(GameRecorderDefine.AUDIO_READ_THREAD_WAIT_CNT)));

        // Add listener
        audio_read_thread_wait_cnt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GameRecorderDefine.AUDIO_READ_THREAD_WAIT_CNT = Integer.parseInt((String) audio_read_thread_wait_cnt_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        audio_read_thread_sleep_time = (Spinner) findViewById(R.id.audio_read_thread_sleep_time);
        final ArrayAdapter audio_read_thread_sleep_time_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.audio_read_thread_sleep_time));

        // Set spinner data (adapter)
        audio_read_thread_sleep_time.setAdapter(audio_read_thread_sleep_time_adapter);
        audio_read_thread_sleep_time.setSelection(audio_read_thread_sleep_time_adapter.getPosition(String.valueOf(GameRecorderDefine.AUDIO_READ_THREAD_SLEEP_TIME)));

        // Add listener
        audio_read_thread_sleep_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GameRecorderDefine.AUDIO_READ_THREAD_SLEEP_TIME = Integer.parseInt((String) audio_read_thread_sleep_time_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The two codec input settings follow the same preselect-and-write pattern as the audio
        // read thread ones.
        codec_input_wait_time = (Spinner) findViewById(R.id.codec_input_wait_time);
        final ArrayAdapter codec_input_wait_time_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.codec_input_wait_time));

        // Set spinner data (adapter)
        codec_input_wait_time.setAdapter(codec_input_wait_time_adapter);
        codec_input_wait_time.setSelection(codec_input_wait_time_adapter.getPosition(String.valueOf(GameRecorderDefine.CODEC_INPUT_WAIT_TIME)));

        // Add listener
        codec_input_wait_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GameRecorderDefine.CODEC_INPUT_WAIT_TIME = Integer.parseInt((String) codec_input_wait_time_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        codec_input_wait_cnt = (Spinner) findViewById(R.id.codec_input_wait_cnt);
        final ArrayAdapter codec_input_wait_cnt_adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.codec_input_wait_cnt));

        // Set spinner data (adapter)
        codec_input_wait_cnt.setAdapter(codec_input_wait_cnt_adapter);
        codec_input_wait_cnt.setSelection(codec_input_wait_cnt_adapter.getPosition(String.valueOf(GameRecorderDefine.CODEC_INPUT_WAIT_CNT)));

        // Add listener
        codec_input_wait_cnt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GameRecorderDefine.CODEC_INPUT_WAIT_CNT = Integer.parseInt((String) codec_input_wait_cnt_adapter.getItem(position));
                refreshText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Created last, so toast must not be called, and no recording callback may arrive, before
        // onCreate completes.
        mHandler = new Handler();
    }

    /**
     * Linear search of the preset list for the stored resolution string; calls equals on the
     * stored value, so it relies on getResolution returning non-null.
     */
    private int getResolutionIndex() {
        String value = SettingData.getResolution(getApplicationContext());

        int countResolutionList = SettingData.RESOLUTION_PRESET_LIST.length;
        for (int i = 0; i < countResolutionList; i++) {
            if (value.equals(SettingData.RESOLUTION_PRESET_LIST[i])) {
                return i;
            }

        }
        // An unrecognised stored resolution falls back to the first preset, and the initial
        // selection callback will then store that preset.
        return 0;
    }

    /**
     * Maps a stored bitrate to its spinner position, e.g. 8000000 gives 2 and 1000000 gives 7; 0
     * (automatic) and any unlisted value both give position 0.
     */
    private int getBitrateIndex() {
        int bitrate = SettingData.getBitrate(getApplicationContext());

        int res = 0;
        switch (bitrate) {
            case 0:
                res = 0;
                break;

            case 10000000:
                res = 1;
                break;
            case 8000000:
                res = 2;
                break;
            case 6000000:
                res = 3;
                break;
            case 5000000:
                res = 4;
                break;
            case 3000000:
                res = 5;
                break;
            case 2000000:
                res = 6;
                break;
            case 1000000:
                res = 7;
                break;

        }
        return res;
    }

    /**
     * Safe to call from any thread because the Toast is built and shown inside a runnable on
     * mHandler's thread.
     */
    public void toast(final String str) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The start control is disabled before startRecord is called so it cannot be tapped twice; it
     * is re-enabled only in the completion callback.
     */
    public void startRecord(View v) {
        findViewById(R.id.start).setEnabled(false);

        int audioRecordingOption = SettingData.getAudioSource(getApplicationContext());
        // The audio option is read fresh from SettingData, so it reflects the latest spinner
        // choice; mAsyncAfterFilter is a field initialised at construction and so is non-null
        // here.
        RecordingModuleMgrWrapper.getInstance(getApplicationContext()).startRecord("Game Tools", "com.samsung.android.game.dalrovel", audioRecordingOption, mAsyncAfterFilter);

        findViewById(R.id.end).setEnabled(true);
        mIsRecording = true;
        // Locks all spinners so recorder parameters cannot change while recording; the completion
        // callback unlocks them.
        changeSpinners(false);
        toast("Start Recording");
    }

    /**
     * Disables the stop control and asks the recorder to stop; the start control and spinners come
     * back only when onTaskFinished reports the result.
     */
    public void endRecord(View v) {

        findViewById(R.id.end).setEnabled(false);
        RecordingModuleMgrWrapper.getInstance(getApplicationContext()).stopRecord();

        toast("End Recording");

    }


    /**
     * Completion listener for a recording; it may be invoked off the UI thread, so all view
     * changes are posted through mHandler.
     */
    private RecordingModuleMgrWrapper.AsyncListener mAsyncAfterFilter = new RecordingModuleMgrWrapper.AsyncListener() {

        @Override
        public void onTaskFinished(int resultCode, int resultErrorReason, String recordSavedPath) {
            // The UI is restored for every result code, including codes other than 0 and 1.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mIsRecording = false;
                    findViewById(R.id.start).setEnabled(true);
                    changeSpinners(true);

                }
            });

            // Code 0 means the file was saved and gets scanned and shown; code 1 only shows a
            // failure toast; any other code produces no toast.
            if (resultCode == 0) {
                toast("CMD_RECORD_SUCCESS");
                startMediaScan(recordSavedPath);

            } else if (resultCode == 1) {
                toast("CMD_RECORD_FAIL");

            }
        }
    };

    /**
     * Opens a gallery view of the recording folder by sending an explicit-component intent whose
     * data is "/local/all/" plus the hash of the lower-cased folder path.
     */
    private void callGalleryFolder(Context context) {
        String showFolderPath = DalroVelFileInfoHelper.getGameRecordingSavedDirectoryAbsPath("Game Tools");
        String showFolderHash = "/local/all/" + showFolderPath.toLowerCase().hashCode();
        Intent i = new Intent();
        i.setComponent(new ComponentName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.GalleryOpaqueActivity"));
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setAction("com.android.gallery.action.SHORTCUT_VIEW");
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context rather than from an Activity; the clear flags start the target on a fresh task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("appname", "dalrovel");
        i.setData(Uri.parse(showFolderHash));
        context.startActivity(i);
    }

    /**
     * Connects to the media scanner, scans the saved file once connected, then disconnects and
     * opens the gallery folder when the scan completes; any exception while setting up or
     * connecting is only printed.
     */
    private void startMediaScan(final String scanFileName) {
        try {
            mMediaScanConnection = null;
            // The client callbacks read mMediaScanConnection, so the field is assigned here before
            // connect() can trigger them.
            mMediaScanConnection = new MediaScannerConnection(getApplicationContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    if (mMediaScanConnection != null) {
                        // A null MIME type lets the scanner infer the type from the file's
                        // extension.
                        mMediaScanConnection.scanFile(scanFileName, null);
                    }
                }

                @Override
                public void onScanCompleted(final String path, final Uri uri) {
                    // The gallery is opened only after the scan completes, so the new file is
                    // already indexed when the folder is shown.
                    mMediaScanConnection.disconnect();
                    callGalleryFolder(getApplicationContext());
                }
            });
            mMediaScanConnection.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Starts the walk from the window's decor view and hands each child group to the recursive
     * overload, so spinners anywhere in the layout are reached.
     */
    void changeSpinners(boolean b) {
        ViewGroup VG = (ViewGroup) getWindow().getDecorView();
        int childCount = VG.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View v = VG.getChildAt(i);
            Log.e("ViewName", v.getClass().getName());
            if (v instanceof ViewGroup)
                changeSpinners((ViewGroup) v, b);
        }
    }

    /**
     * Depth-first walk that sets the enabled state on every Spinner found below VG.
     */
    void changeSpinners(ViewGroup VG, boolean b) {
        int childCount = VG.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View v = VG.getChildAt(i);
            Log.e("ViewName", v.getClass().getName());
            // Spinner is itself a ViewGroup, so it must be tested first; checking ViewGroup first
            // would recurse into the spinner instead of enabling or disabling it.
            if (v instanceof Spinner) {
                Log.e("Spinner", v.getClass().getName());
                v.setEnabled(b);
            } else if (v instanceof ViewGroup)
                changeSpinners((ViewGroup) v, b);
        }
    }

}
