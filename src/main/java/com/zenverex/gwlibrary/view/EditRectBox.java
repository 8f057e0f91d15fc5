/*
 * Draws a resizable frame around an anchor view, with handle images at its four corners, and lets
 * one handle drag-resize the frame symmetrically about its center. anchor sizes the frame to the
 * anchor's bounds, grown by anchorMargin plus half a handle, and forAction records the parent
 * size. setupActionBtn then chooses which handles to show: only corners inside the parent are
 * used, one becomes the resize handle and the next becomes a delete button. Position and size live
 * in the frame's own MarginLayoutParams, so it must sit in a parent whose layout params are
 * margin-based. Most steps are posted so they run after layout has produced real sizes.
 */
package com.zenverex.gwlibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenverex.gwlibrary.R;

import java.util.ArrayList;

public class EditRectBox extends FrameLayout {

    private static final String TAG = "EditRectBox";

    /**
     * Gap between the anchor and the frame's handles; it is static, so every instance shares it.
     */
    public static int anchorMargin = 40;


    private ImageView lt, lb, rt, rb;

    /**
     * Recomputed on each touch down as twice the sum of a handle width and anchorMargin; 100
     * applies only before the first drag.
     */
    private int minSize = 100;
    private int parentWidth;
    private int parentHeight;

    private OnTouchListener scaleTouchListener;

    /**
     * When true, the vertical drag drives both axes, so width and height change by the same
     * amount.
     */
    private boolean modeSquare = true;

    /**
     * When true, each resize also moves and resizes the anchor view to fit inside the frame.
     */
    private boolean modeRelayoutAnchor = false;

    private ScaleListener scaleListener;

    private View.OnClickListener deleteClickListener;

    /**
     * Sign multipliers for the active handle, so that dragging away from the frame grows it; the
     * left-bottom handle flips X because moving left gives a negative delta.
     */
    private int quadrantX = 1, quadrantY = 1;

    /**
     * Holds the frame's margins and size captured at touch down; all -1 outside a drag.
     */
    private Rect recordRect = new Rect(-1, -1, -1, -1);

    private View anchorView;

    private boolean isSupportScale;

    public interface ScaleListener {
        /**
         * width and height are the inner area with the handle padding removed; centerX and centerY
         * are the frame center in margin coordinates.
         */
        void onScale(int width, int height, int centerX, int centerY, View anchorView);

        void onScaleEnd();
    }

    public EditRectBox(Context context) {
        super(context);
        init(context);
    }

    public EditRectBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditRectBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gwlibrary_editbox, this, true);
        lt = findViewById(R.id.lt);
        lb = findViewById(R.id.lb);
        rt = findViewById(R.id.rt);
        rb = findViewById(R.id.rb);
        initListener();
        resetAction();
    }

    private void initListener() {
        scaleTouchListener = new OnTouchListener() {

            private float recordX, recordY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates are used because the touched handle moves with the frame,
                // so coordinates relative to it would shift under the finger.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                float x = event.getRawX();
                float y = event.getRawY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        recordX = x;
                        recordY = y;
                        // Snapshot of the starting rectangle, so each move is computed from it
                        // instead of accumulating on the previous move.
                        MarginLayoutParams ep = (MarginLayoutParams) getLayoutParams();
                        recordRect.set(ep.leftMargin, ep.topMargin, ep.leftMargin + ep.width, ep.topMargin + ep.height);
                        minSize = (lt.getWidth() + anchorMargin) * 2;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = x - recordX;
                        float moveY = y - recordY;
                        reLayoutEditBox(moveX, moveY);
                        return true;
                    // After the drag the corners have moved, so the handles are chosen again for
                    // the new position before onScaleEnd is reported.
                    case MotionEvent.ACTION_UP:
                        recordX = -1;
                        recordY = -1;
                        recordRect.set(-1, -1, -1, -1);
                        setupActionBtn();
                        if (scaleListener != null)
                            scaleListener.onScaleEnd();
                        return true;
                }
                return false;
            }
        };
    }

    private void wrapTargetView(View anchorView) {

        this.anchorView = anchorView;
        Rect rect = new Rect(anchorView.getLeft(),
                anchorView.getTop(),
                anchorView.getRight(),
                anchorView.getBottom());

        // A negative inset grows each side; with anchorMargin 40 and a 40-pixel handle, a 100x100
        // anchor gives a 220x220 frame shifted 60 up and left.
        rect.inset(-(anchorMargin + lb.getWidth() / 2),
                -(anchorMargin + lb.getWidth() / 2));

        MarginLayoutParams ep = (MarginLayoutParams) getLayoutParams();
        ep.width = rect.width();
        ep.height = rect.height();
        ep.leftMargin = rect.left;
        ep.topMargin = rect.top;
        setLayoutParams(ep);
    }

    private void reLayoutEditBox(float moveX, float moveY) {
        moveX *= quadrantX;
        moveY *= quadrantY;
        if (modeSquare) {
            moveX = moveY;
        }

        //至少是minSize边长，所以，它MoveX/MoveY最少是(minSize - recordRect.width())/2
        float newWidth = recordRect.width() + moveX * 2;
        // With width 200, minSize 160 and moveX -40 the new width would be 120, so moveX becomes
        // (160-200)/2 = -20 and the width stops at 160; the division is on ints, so an odd
        // difference rounds toward zero.
        if (newWidth < minSize)
            moveX = (minSize - recordRect.width()) / 2;

        float newHeight = recordRect.height() + moveY * 2;
        if (newHeight < minSize)
            moveY = (minSize - recordRect.height()) / 2;

        // The size changes by twice the move because both sides expand; width 200 with moveX 30
        // gives 260.
        int width = Math.round(recordRect.width() + moveX * 2);
        int height = Math.round(recordRect.height() + moveY * 2);

        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        // An unchanged size needs no relayout and no callback.
        if (lp.width == width && lp.height == height) {
            return;
        }
        //最大不能超过父容器高度的95%
        if (modeSquare && height >= parentHeight * .95) {
            return;
        }

        // Pulling the left and top edges back by the same move keeps the center fixed: left 100
        // with moveX 30 becomes 70.
        lp.width = width;
        lp.height = height;

        //计算中left和top应该是减掉的比例，也就是负数，
        lp.leftMargin = (int) (recordRect.left - moveX);
        lp.topMargin = (int) (recordRect.top - moveY);
        setLayoutParams(lp);

        if (scaleListener != null) {
            // Subtracts the padding wrapTargetView added, twice anchorMargin plus one handle
            // width, so the reported size matches the anchor area.
            scaleListener.onScale(
                    width - anchorMargin * 2 - lb.getWidth(),
                    height - anchorMargin * 2 - lb.getWidth(),
                    lp.leftMargin + lp.width / 2,
                    lp.topMargin + lp.height / 2,
                    anchorView);
        }

        if (modeRelayoutAnchor) {
            layoutAnchor();
        }
    }

    private void layoutAnchor() {
        // Uses the same padding as wrapTargetView, half per side, so the anchor sits back inside
        // the frame.
        int margin = lb.getWidth() + anchorMargin * 2;
        MarginLayoutParams ep = (MarginLayoutParams) getLayoutParams();
        MarginLayoutParams anchorLp = (MarginLayoutParams) anchorView.getLayoutParams();
        anchorLp.leftMargin = ep.leftMargin + margin / 2;
        anchorLp.topMargin = ep.topMargin + margin / 2;
        anchorLp.width = ep.width - margin;
        anchorLp.height = ep.height - margin;
        anchorView.setLayoutParams(anchorLp);
    }

    /**
     * 这个方法不是马上执行
     *
     * @param action 用于确定父容器宽高的View
     */
    public EditRectBox forAction(View action) {
        // Posted so the action view has been laid out and reports its real width and height.
        post(() -> applyForAction(action));
        return this;
    }

    public EditRectBox setModeSquare(boolean modeSquare) {
        this.modeSquare = modeSquare;
        return this;
    }

    public EditRectBox setModeRelayoutAnchor(boolean modeRelayoutAnchor) {
        this.modeRelayoutAnchor = modeRelayoutAnchor;
        return this;
    }

    public EditRectBox setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
        return this;
    }

    public EditRectBox setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
        return this;
    }

    public EditRectBox setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
        return this;
    }

    public EditRectBox setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
        return this;
    }

    public void gone() {
        // The anchor reference is cleared at once, while the frame is hidden on a later UI pass.
        anchorView = null;
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        });
    }

    public EditRectBox anchor(View target) {
        post(new Runnable() {
            @Override
            public void run() {
                // Handles stay hidden and without listeners after this until setupActionBtn runs.
                resetAction();
                wrapTargetView(target);
                setVisibility(VISIBLE);
            }
        });
        return this;
    }

    /**
     * @param action 再此处授权显示action
     */
    private void applyForAction(View action) {
        setParentWidth(action.getWidth())
                .setParentHeight(action.getHeight())
                .setupActionBtn();
    }

    public void setupActionBtn() {
        resetAction();
        // Without scale support the handles stay hidden, so neither resize nor delete is offered.
        if (isSupportScale) {
            // Posted so getLeft through getBottom reflect the latest layout params.
            post(new Runnable() {
                @Override
                public void run() {
                    realSetupAction();
                }
            });
        }
    }

    private void realSetupAction() {
        Rect myRect = new Rect(
                getLeft(),
                getTop(),
                getRight(),
                getBottom());

        Rect actionRect = new Rect(0, 0, parentWidth, parentHeight);

        int num = 4;
        ArrayList<ImageView> list = new ArrayList<>(num);

        // Corners are checked in the order rt, lb, rb, lt, and this order decides the fallback
        // scale handle and the delete button; Rect.contains excludes the right and bottom edges,
        // so a corner lying exactly on them counts as outside.
        if (actionRect.contains(myRect.right, myRect.top)) {
            list.add(rt);
        }
        if (actionRect.contains(myRect.left, myRect.bottom)) {
            list.add(lb);
        }
        if (actionRect.contains(myRect.right, myRect.bottom)) {
            list.add(rb);
        }
        if (actionRect.contains(myRect.left, myRect.top)) {
            list.add(lt);
        }

        setUpScaleAction(list);
        setupDeleteAction(list);
    }

    private void resetAction() {
        // INVISIBLE rather than GONE keeps the handles measured, so their widths remain usable for
        // padding, minSize and the onScale sizes.
        lt.setVisibility(View.INVISIBLE);
        lb.setVisibility(View.INVISIBLE);
        rt.setVisibility(View.INVISIBLE);
        rb.setVisibility(View.INVISIBLE);

        lt.setOnClickListener(null);
        lb.setOnClickListener(null);
        rt.setOnClickListener(null);
        rb.setOnClickListener(null);
        lt.setOnTouchListener(null);
        lb.setOnTouchListener(null);
        rt.setOnTouchListener(null);
        rb.setOnTouchListener(null);
    }

    private void setupDeleteAction(ArrayList<ImageView> list) {
        if (list.isEmpty()) {
            return;
        }

        // The scale handle has already been removed from the list, so this is the next usable
        // corner; with only one usable corner, that corner went to scaling and no delete button
        // appears.
        ImageView deleteBtn = list.get(0);
        if (deleteBtn == null) {
            return;
        }

        deleteBtn.setVisibility(VISIBLE);
        deleteBtn.setImageResource(R.drawable.gwlibrary_ic_close);
        deleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the anchor, not the button, and the frame hides itself
                // afterwards.
                if (deleteClickListener != null)
                    deleteClickListener.onClick(anchorView);
                setVisibility(GONE);
            }
        });
    }

    private void setUpScaleAction(ArrayList<ImageView> list) {
        if (list.isEmpty()) {
            return;
        }

        ImageView scaleBtn = null;
        // With several usable corners, the handle is taken from the corner opposite the parent
        // quadrant that holds the frame center, which is the side facing the parent's center.
        if (list.size() > 1) {
            int halfWidth = parentWidth / 2;
            int halfHeight = parentHeight / 2;
            Rect myRect = new Rect(
                    getLeft(),
                    getTop(),
                    getRight(),
                    getBottom());
            if (myRect.centerX() < halfWidth && myRect.centerY() < halfHeight) {
                //左上
                scaleBtn = rb;
            }
            if (myRect.centerX() < halfWidth && myRect.centerY() > halfHeight) {
                //左下
                scaleBtn = rt;
            }
            if (myRect.centerX() > halfWidth && myRect.centerY() < halfHeight) {
                //右上
                scaleBtn = lb;
            }
            if (myRect.centerX() > halfWidth && myRect.centerY() > halfHeight) {
                //右下
                scaleBtn = lt;
            }
        }
        // A center lying exactly on a half line matches no quadrant, and the chosen corner may lie
        // outside the parent; in either case the first usable corner is used.
        if (!list.contains(scaleBtn)) {
            scaleBtn = list.get(0);
        }

        // Removed so setupDeleteAction cannot give the same image both roles.
        list.remove(scaleBtn);

        final ImageView btn = scaleBtn;

        if (btn == null) {
            return;
        }

        btn.setVisibility(VISIBLE);

        if (btn.equals(lb)) {
            //mX代价为负数,mY代价为正数
            quadrantX = -1;
            quadrantY = 1;
        } else if (btn.equals(rb)) {
            //右下，mX代价为正数,mY代价为正数
            btn.setRotation(90);
            quadrantX = 1;
            quadrantY = 1;
        } else if (btn.equals(lt)) {
            //mX代价为负数, mY代价为负数
            btn.setRotation(90);
            quadrantX = -1;
            quadrantY = -1;
        } else if (btn.equals(rt)) {
            //mX代价为正数,mY代价为负数
            quadrantX = 1;
            quadrantY = -1;
        }

        // All resize handles share this icon; rb and lt show it rotated 90 degrees by the branches
        // above.
        btn.setImageResource(R.drawable.gwlibrary_ic_sw);
        // Only this handle receives the resize touch listener; the other corners do not resize.
        btn.setOnTouchListener(scaleTouchListener);
    }

    /**
     * Only setupActionBtn reads this, so it must be set before that method runs to take effect.
     */
    public void setSupportScale(boolean supportScale) {
        isSupportScale = supportScale;
    }

    public View getAnchorView() {
        return anchorView;
    }
}
