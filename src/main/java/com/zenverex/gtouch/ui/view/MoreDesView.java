/*
 * A closable panel showing a title and a description text, inflated from view_config_more_des. The
 * close button notifies the listener set with setOnCloseListener, and the panel slides in whenever
 * it is made visible.
 */
package com.zenverex.gtouch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenverex.gtouch.sdk.AppResources;

public class MoreDesView extends FrameLayout {

    private TextView titleView, contentView;

    private OnCloseListener closeListener;

    public MoreDesView(Context context) {
        super(context);
        initView(context);
    }

    public MoreDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MoreDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setDes(CharSequence text) {
        contentView.setText(text);
    }

    /**
     * res is a string resource id, resolved by TextView.setText.
     */
    public void setDes(int res) {
        contentView.setText(res);
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitle(int res) {
        titleView.setText(res);
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private void initView(Context context) {
        inflate(context, AppResources.layout.view_config_more_des, this);
        titleView = findViewById(AppResources.id.tv_title);
        contentView = findViewById(AppResources.id.tv_content);

        findViewById(AppResources.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the close button does nothing; the panel never hides
                // itself.
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        // consumes clicks so they do not reach views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Each change to VISIBLE plays a slide-in from the right; any other value just changes
     * visibility with no animation.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            Animation animation = AnimationUtils.makeInAnimation(getContext(), false);
            setAnimation(animation);
        }
    }

    public interface OnCloseListener {

        void onClose();

    }

}
