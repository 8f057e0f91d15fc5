/*
 * Covers the left and right screen edges with two 50-pixel-wide, full-height overlay windows while
 * an edge lock is active, but only in portrait rotations. lock() builds the two views once and
 * adds them for rotations 0 and 180 only. It then marks AltaNor's status and subscribes to
 * AltaNor's event manager; unLock() removes the views and the subscription. Event 6010 runs
 * unLock() and then lock(), so the overlays follow a new rotation.
 */
package com.samsung.android.game.gametools.floatingui.altanor.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;

public class EdgeScreenLockMgr implements Subscriber{
    private static final String TAG = EdgeScreenLockMgr.class.getSimpleName();

    /**
     * Indices into mLockScreenViews; getParams maps each one to a screen side according to the
     * rotation.
     */
    public static final int LEFT_SCREEN  = 0;
    public static final int RIGHT_SCREEN = 1;
    /**
     * Width in pixels of each edge overlay, used directly as the WindowManager.LayoutParams width.
     */
    public static final int LOCK_SCREEN_WIDTH  = 50;

    private static EdgeScreenLockMgr instance = null;
    private Context mContext;
    /**
     * Rotation read at the last lock(); getParams depends on it, so it must be read before the
     * views are added.
     */
    private int mRotation = 0;
    private boolean mIsLocked = false;
    /**
     * Stays true after the first successful build, so later locks reuse the same two views.
     */
    private boolean mIsViewCreated = false;
    /**
     * Tells unLock() whether there is anything to remove, since a lock taken in landscape adds no
     * views.
     */
    private boolean mIsViewAdded = false;

    private FrameLayout[] mLockScreenViews = new FrameLayout[2];

    /**
     * Logs only a touch-down on the two edge tags and returns false, so this listener never
     * consumes an event.
     */
    private View.OnTouchListener mLockViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getTag() != null) {
                String tag = v.getTag().toString();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (tag.equals("EdgeLock Left") || tag.equals("EdgeLock Right")) {
                        TLog.u(TAG, "onTouch " + tag);
                    }
                }
            }

            return false;
        }
    };

    /**
     * Keeps the context from the first call; contexts passed in later calls are ignored.
     */
    public static synchronized EdgeScreenLockMgr getInstance(Context context) {
        if (instance == null) {
            instance = new EdgeScreenLockMgr(context);
        }
        return instance;
    }

    private EdgeScreenLockMgr(Context context) {
        mContext = context;
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    /**
     * Returns true without doing anything when already locked. In landscape the lock is still
     * recorded and subscribed, just without views, so a later rotation event can add them. Any
     * exception returns false; if it happens before mIsLocked is set, the manager stays unlocked.
     */
    public  synchronized boolean lock() {
        boolean lockSucceed = true;
        try {
            if (mIsLocked == false) {
                TLog.u(TAG, "lock");

                mRotation = AltaNor.getInstance().getDisplayInfo().getRotation();
                if ((mRotation == Surface.ROTATION_0) || (mRotation == Surface.ROTATION_180)) {
                    if (!mIsViewCreated) {
                        createLockScreenViews();
                    }

                    // Checked again because createLockScreenViews clears the flag on failure; the
                    // lock then goes ahead without overlays.
                    if (true == mIsViewCreated) {
                        addLockScreenViewsToWindow();
                        TLog.u(TAG, "add views on portrait");
                    }
                } else {
                    // no lock views in landscape rotations
                    TLog.u(TAG, "ignoring add views on landscape");
                }

                mIsLocked = true;

                AltaNor.getAltaNorStatus().setEdgeLocked(true);
                AltaNor.getAltaNorEventMgr().addSubscriber(this);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
            lockSucceed = false;
        }
        return lockSucceed;
    }

    /**
     * Does nothing when not locked. Views are removed only if they were added; then the status
     * flag is cleared and the event subscription dropped.
     */
    public synchronized void unLock() {
        if (mIsLocked) {
            TLog.u(TAG, "unlock");

            if (mIsViewAdded) {
                FloatingWindowHelper.getInstance(mContext).removeView(mLockScreenViews[LEFT_SCREEN]);
                FloatingWindowHelper.getInstance(mContext).removeView(mLockScreenViews[RIGHT_SCREEN]);
                mIsViewAdded = false;
                TLog.u(TAG, "remove portrait views");
            }

            mIsLocked = false;
            AltaNor.getAltaNorStatus().setEdgeLocked(false);

            AltaNor.getAltaNorEventMgr().removeSubscriber(this);
        }
    }

    /**
     * Unlocking and relocking re-reads the rotation. Turning to landscape removes the overlays,
     * and returning to rotation 0 or 180 adds them back with the matching gravity.
     */
    public void onConfigurationChanged() {
        TLog.i(TAG, "onConfigurationChanged: " + mIsLocked);
        if (mIsLocked) {
            unLock();
            lock();
        }
    }

    @Override
    public void subscribe(Publisher publisher, Object object) {
        if (object instanceof Integer) {
            Integer stateEvent = (Integer) object;
            // configuration changed event
            if (stateEvent.intValue() == 6010) {
                onConfigurationChanged();
            }
        }
    }

    private void createLockScreenViews() {
        try {
            mLockScreenViews[LEFT_SCREEN]  = new FrameLayout(mContext);
            mLockScreenViews[RIGHT_SCREEN] = new FrameLayout(mContext);
            for (FrameLayout v : mLockScreenViews) {
                v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                v.setOnTouchListener(mLockViewTouchListener);
            }
            mIsViewCreated = true;
        } catch (Exception e) {
            TLog.e(e);
            mIsViewCreated = false;
        }
    }

    /**
     * The views are added with the tag strings that the touch listener checks for.
     */
    private void addLockScreenViewsToWindow() {
        WindowManager.LayoutParams leftScreenParams  = getParams(LEFT_SCREEN);
        WindowManager.LayoutParams rightScreenParams = getParams(RIGHT_SCREEN);

        FloatingWindowHelper.getInstance(mContext).addView(mLockScreenViews[LEFT_SCREEN],
                leftScreenParams, "EdgeLock Left", false);

        FloatingWindowHelper.getInstance(mContext).addView(mLockScreenViews[RIGHT_SCREEN],
                rightScreenParams, "EdgeLock Right", false);

        mIsViewAdded = true;
    }

    /**
     * Only rotations 0 and 180 get real values; any other rotation leaves gravity, width and
     * height at 0, though lock() never calls this then. At 180 the sides swap, and LEFT_SCREEN
     * gets Gravity.RIGHT. That keeps each slot on the same physical edge of the device when the
     * display is upside down.
     */
    private WindowManager.LayoutParams getParams(int side) {
        int gravity = 0;
        int width = 0;
        int height = 0;

        if (mRotation == Surface.ROTATION_0) {
            gravity = (side == LEFT_SCREEN) ? Gravity.LEFT : Gravity.RIGHT;
            gravity |= Gravity.TOP;
            width  = LOCK_SCREEN_WIDTH;
            height = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (mRotation == Surface.ROTATION_180) {
            gravity = (side == LEFT_SCREEN) ? Gravity.RIGHT : Gravity.LEFT;
            gravity |= Gravity.TOP;
            width  = LOCK_SCREEN_WIDTH;
            height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        WindowManager.LayoutParams params = new WindowLayoutParams.Builder()
                .width(width)
                .height(height)
                .defaultFlag()
                .addFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                .gravity(gravity)
                .build();
        return params;
    }
}
