/*
 * Builds and animates the red camera icon inside the recording-start toast. getView must run
 * first: it inflates a new layout and stores the root and the icon in the singleton. startAnim
 * then animates whichever view was inflated last. It hides the icon and sets it to half scale,
 * runs a 1 ms step to half scale and zero alpha, and in that step's end action shows the icon and
 * animates it back to full scale and full alpha.
 */
package com.samsung.android.game.gametools.floatingui.toast.recording;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.R;

public enum RecordingStartAnim {

    INSTANCE;

    private View mMainView = null;
    private ImageView mRedCameraView;

    public View getView(@NonNull Context context) {
        mMainView = LayoutInflater.from(context).inflate(R.layout.layout_record_start_anim, null);
        mRedCameraView = mMainView.findViewById(R.id.rec_camera_red);

        return mMainView;
    }

    public void startAnim() {
        // Until getView has run, the icon field is null, so this path only logs and returns
        // without animating.
        if (mMainView == null) {
            TLog.e("RecordingEndAnim : startAnim : inflate view First");
            return;
        }

        initView();

        mRedCameraView.animate()
                .scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(1)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mRedCameraView.setVisibility(View.VISIBLE);
                        mRedCameraView.animate().scaleX(1f).scaleY(1f).setDuration(500);
                        mRedCameraView.animate().alpha(1f).setDuration(333).setInterpolator(new LinearInterpolator());
                    }
                });
    }

    private void initView() {
        // The scale is set directly as well, so the icon stays small and hidden even before the 1
        // ms animation applies its values.
        mRedCameraView.setScaleX(0.5f);
        mRedCameraView.setScaleY(0.5f);
        mRedCameraView.setVisibility(View.GONE);
    }
}
