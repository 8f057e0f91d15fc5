/*
 * Draws a translucent dark overlay on a parent ViewGroup with a rounded hole cut around a target
 * rectangle, then places an arrow and a tip bubble beside the hole and a skip button near the top.
 * Callers chain at(parent), direction(...), tip(...) and setCallback(...) before a show call,
 * because show adds this view to parent and builds the children from the current direction and
 * tip. Tapping skip, or touching inside the hole, removes the overlay from parent and calls
 * onSkip.
 */
package com.zenverex.gwlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenverex.gwlibrary.R;

public class GuideMaskLayout extends FrameLayout {
    private static final String TAG = "GuideMaskLayout";
    private int maskColor;
    private Paint mPaint;
    private Paint mPaint2;
    private Rect destRect;
    private PorterDuffXfermode mode;
    private ViewGroup parent;
    /**
     * Screen density read at construction; dp-sized values are multiplied by it, e.g. 32 * 2.0
     * gives a 64 px arrow.
     */
    private float dp = this.getResources().getDisplayMetrics().density;
    private String tip = "";
    /**
     * Chooses the arrow image, arrow position and tip placement; only LEFT, RIGHT, BOTTOM and TOP
     * are handled, and any other value leaves the arrow at its default position.
     */
    private int direction = Gravity.LEFT;

    private DissMiss callback;
    private ImageView arrow;
    private TextView skip;
    private TextView tvTip;

    /**
     * parent must already be set through at(), or addView throws NullPointerException; the hole is
     * computed later, after a post.
     */
    public void show(View view) {
        parent.addView(this);
        setDestView(view);
    }

    public void show(Rect dest) {
        parent.addView(this);
        setDestRect(dest.left, dest.top, dest.right, dest.bottom);
    }

    public GuideMaskLayout(Context context) {
        super(context);
        init();
    }

    public GuideMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideMaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addArrow() {
        arrow = new ImageView(getContext());
        arrow.setImageResource(R.drawable.gwlibrary_ic_arrow);
        // With dp = 2, the arrow is 64 px square, so in the TOP case its y is destRect.top - 64 -
        // 8, just above the hole.
        LayoutParams layoutParams = new LayoutParams((int) (32 * dp), (int) (32 * dp));
        layoutParams.topMargin = (int) (4 * dp);
        layoutParams.bottomMargin = (int) (4 * dp);
        if (direction == Gravity.LEFT) {
            arrow.setX(destRect.left);
            arrow.setY(destRect.bottom);
        } else if (direction == Gravity.RIGHT) {
            arrow.setX(destRect.right - layoutParams.width);
            arrow.setY(destRect.bottom);
            // Mirrors the arrow image so it points the other way while sitting against the hole's
            // right edge.
            arrow.setRotationY(180);
        } else if (direction == Gravity.BOTTOM) {
            arrow.setImageResource(R.drawable.gwlibrary_ic_arrow2);
            arrow.setX(destRect.left);
            arrow.setY(destRect.bottom);
        } else if (direction == Gravity.TOP) {
            arrow.setImageResource(R.drawable.gwlibrary_ic_arrow3);
            arrow.setX(destRect.left);
            arrow.setY(destRect.top - layoutParams.height - layoutParams.topMargin);
        }

        arrow.setLayoutParams(layoutParams);
        addView(arrow);
    }

    private void addPlaceHolderView() {
        View view = new View(getContext());
        view.setX(destRect.left);
        view.setY(destRect.top);
        view.setLayoutParams(new ViewGroup.LayoutParams(destRect.width(), destRect.height()));
        addView(view);
    }

    private void addSkipView() {

        skip = new TextView(getContext());
        skip.setBackgroundResource(R.drawable.gwlibrary_bg_skip);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (44 * dp), (int) (44 * dp));
        layoutParams.leftMargin = 20;
        layoutParams.topMargin = (int) (20 * dp);
        skip.setLayoutParams(layoutParams);
        skip.setY(40 * dp);
        skip.setTextColor(getResources().getColor(R.color.green));
        skip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        skip.setText(R.string.gwlibrary_str_skip);
        skip.setAlpha(0.6f);
        // Removes the overlay before notifying, so the callback sees it already detached.
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                parent.removeView(GuideMaskLayout.this);
                if (callback != null) {
                    callback.onSkip();
                }
            }
        });
        skip.setGravity(Gravity.CENTER);
        addView(skip);
    }

    private void addTipView() {

        tvTip = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvTip.setLayoutParams(layoutParams);
        tvTip.setTextColor(Color.WHITE);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTip.setText(tip);
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setBackgroundResource(R.drawable.gwlibrary_bg_tip);
        tvTip.setPadding(Math.round(dp * 20), Math.round(dp * 12), Math.round(dp * 20), Math.round(dp * 12));
        addView(tvTip);

        // Deferred because tvTip has zero width and height until it is laid out, and localTipView
        // reads both.
        post(new Runnable() {
            @Override
            public void run() {
                localTipView();
            }
        });

    }

    public static GuideMaskLayout create(Context context) {
        return new GuideMaskLayout(context);
    }

    private void drawMask(Canvas canvas) {
        // Draws into an offscreen layer so the SRC transparent rectangle replaces mask pixels in
        // the hole instead of blending over the content underneath.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint2);
        // 移除规定的绘制范围
        mPaint.setXfermode(mode);
        // Corner radius is 8 raw pixels, not scaled by dp.
        canvas.drawRoundRect(new RectF(destRect), 8, 8, mPaint);

        // Clears the xfermode so the next frame starts from a plain paint.
        mPaint.setXfermode(null);
        canvas.restore();

    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black with alpha 0xaa, 170 of 255.
        maskColor = Color.parseColor("#aa000000");
        mPaint.setColor(Color.TRANSPARENT);
        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setColor(maskColor);
        mode = new PorterDuffXfermode(PorterDuff.Mode.SRC);

        // Stays empty until a show call, so every touch lands outside it and is consumed, and the
        // hole has zero size.
        destRect = new Rect(0, 0, 0, 0);
        // Added first, so the arrow and tip added later draw above it.
        addSkipView();
    }

    /**
     * LEFT and TOP line up the tip's right edge with the arrow's right edge: arrow x 400, width
     * 64, tip width 300 gives tip x 164. TOP puts the tip above the arrow; the other directions
     * put it below.
     */
    private void localTipView() {
        if(direction == Gravity.LEFT){
            tvTip.setX(arrow.getX() - tvTip.getWidth() + arrow.getWidth());
            tvTip.setY(arrow.getY() + arrow.getHeight());
        }else if(direction == Gravity.RIGHT){
            tvTip.setX(arrow.getX());
            tvTip.setY(arrow.getY() + arrow.getHeight());
        }else if(direction == Gravity.BOTTOM){
            tvTip.setX(arrow.getX());
            tvTip.setY(arrow.getY() + arrow.getHeight());
        }else if(direction == Gravity.TOP) {
            tvTip.setX(arrow.getX() - tvTip.getWidth() + arrow.getWidth());
            tvTip.setY(arrow.getY() - tvTip.getHeight());
        }
    }

    public GuideMaskLayout at(ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    public GuideMaskLayout direction(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * The mask is drawn before the children so skip, arrow and tip appear on top of it.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        drawMask(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // intercept is true outside the hole, so those events are consumed. Inside the hole the
        // view removes itself and calls onSkip on the first event, even ACTION_DOWN, then returns
        // false.
        boolean intercept = !destRect.contains((int) event.getX(), (int) event.getY());
        //点击mask以外位置，跳过 ；点击mask位置，消耗事件，不做任何操作
        if (!intercept && parent != null) {
            parent.removeView(this);
        }
        if(!intercept && callback != null) callback.onSkip();
        return intercept;
    }

    public GuideMaskLayout setCallback(DissMiss callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Each call adds a new placeholder, arrow and tip without removing earlier ones.
     */
    public void setDestRect(int left, int top, int right, int bottom) {
        destRect.set(left, top, right, bottom);
        addPlaceHolderView();
        addArrow();
        addTipView();
        invalidate();
    }

    /**
     * Posted so the target has its size and position; window coordinates are used, while children
     * are placed in this layout's own coordinates.
     */
    public void setDestView(View target) {
        if (target == null) throw new RuntimeException("target can not be null");
        post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                target.getLocationInWindow(location);
                setDestRect(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
            }
        });
    }

    /**
     * Runs at once and uses the target's position inside its own parent, so the target must
     * already be laid out.
     */
    public void showNotAysn(View target){
        parent.addView(this);
        setDestRect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
    }


    public interface DissMiss {
        void onSkip();
    }

    public GuideMaskLayout tip(String tip) {
        this.tip = tip;
        return this;
    }
}
