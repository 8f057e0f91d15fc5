/*
 * Draws one of three looks picked by colorStyle: an outline over the view's normal background, a
 * horizontal rainbow fill, or a white box with a red diagonal and an outline. Every constructor
 * builds the paints once. The gradient shader is rebuilt in onSizeChanged because it spans the
 * current width. Any call to setBackground or setBackgroundColor drops the style back to
 * STYLE_DEFAULT, so a gradient or cross style has to be set again after a background change.
 */
package com.zenverex.gtouch.sdk.keycustom.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zenverex.gwlibrary.utils.DensityUtil;

public class ColorView extends View {
    /**
     * 默认的，画背景，且根据view的背景色变化而变化
     * */
    public static final int STYLE_DEFAULT = 0;

    /**
     * 在onSizeChanged方法中生成的渐变色
     * */
    public static final int STYLE_GRADIENT = 1;

    /**
     * 白色背景，画一条斜线和边框
     * */
    public static final int STYLE_CROSS = 2;

    /**
     * Seven stops that start and end on green, so the sweep runs once round the hue circle; with
     * null positions LinearGradient spaces them evenly, one stop every sixth of the width.
     */
    private static final int[] GRADIENT_COLORS = new int[]{
            Color.GREEN, Color.YELLOW, Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN
    };

    /**
     * Chooses the branch in onDraw; any value other than STYLE_GRADIENT or STYLE_CROSS falls into
     * the default case and draws like STYLE_DEFAULT.
     */
    private int colorStyle = STYLE_DEFAULT;

    private Paint fillPaint;
    private Paint borderPaint;
    private Paint gradientPaint;
    private Paint linePaint;

    /**
     * Read only in onSizeChanged, so the shader picks up these colors at the next size change.
     */
    private int[] gradientColors = GRADIENT_COLORS;

    public ColorView(Context context) {
        super(context);
        initPaints(context);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    /**
     * All four constructors call this, so every paint exists before the first onSizeChanged or
     * onDraw; the border and line widths are 2 dp converted to pixels, and gradientPaint gets its
     * shader only once the width is known.
     */
    private void initPaints(Context context) {
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#ffeaeaea"));
        borderPaint.setStrokeWidth(DensityUtil.dip2px(context, 2));
        borderPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#F4364C"));
        linePaint.setStrokeWidth(DensityUtil.dip2px(context, 2));
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * style定义为{@link #STYLE_DEFAULT}、{@link #STYLE_GRADIENT}或{@link #STYLE_CROSS}
     * */
    public int getColorStyle() {
        return colorStyle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (colorStyle) {
            // The default case covers STYLE_DEFAULT and any unknown style; it draws only a stroked
            // outline, so the background that View paints before onDraw shows through inside it.
            default:
                canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
                break;
            case STYLE_GRADIENT:
                // Fills the whole view with the shader made in onSizeChanged.
                canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
                break;
            case STYLE_CROSS:
                // Order matters: white fill first, then the diagonal from bottom-left to
                // top-right, then the border last so it sits on top of the line's ends.
                canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
                canvas.drawLine(0, getHeight(), getWidth(), 0, linePaint);
                canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
                break;
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Gradient runs from x=0 to x=w and is constant down y; at w=600 the stops fall every 100
        // px, and CLAMP only matters outside that span, which the full-size rect never reaches.
        LinearGradient gradient = new LinearGradient(
                0,
                0,
                w,
                0,
                gradientColors,
                null,
                Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
    }

    @Override
    public void setBackground(Drawable background) {
        // Any new background resets the style, so callers set STYLE_GRADIENT or STYLE_CROSS after
        // this call, not before.
        colorStyle = STYLE_DEFAULT;
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        colorStyle = STYLE_DEFAULT;
        super.setBackgroundColor(color);
    }

    /**
     * style定义为{@link #STYLE_DEFAULT}、{@link #STYLE_GRADIENT}或{@link #STYLE_CROSS}
     * */
    public void setColorStyle(int style) {
        // invalidate is enough to redraw; the shader does not depend on the style, so it needs no
        // rebuild here.
        this.colorStyle = style;
        invalidate();
    }

}
