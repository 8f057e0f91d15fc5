/*
 * Draws one stroke shape whose paint colour comes from a keyframe color animation, plus an
 * animated colour filter once a callback supplies one. The constructor maps the cap and join codes
 * to Paint values for BaseStrokeContent, registers the color animation with the layer and listens
 * to it. draw reads the current colour into the shared paint before the base class strokes.
 * addValueCallback redirects colour values to the callback, or swaps in a new filter animation on
 * the layer.
 */
package app.drawing.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import app.database.ViewAdapterHolder;
import app.drawing.animation.BaseKeyframeAnimation;
import app.drawing.animation.ColorAnimation;
import app.drawing.animation.ColorFilterAnimation;
import app.drawing.layer.BaseLayer;
import app.drawing.model.StrokeData;
import app.drawing.util.EnumIndexes;
import ui.animation.AnimationProperties;
import ui.animation.LottieDrawable;

public final class StrokeLayerContent extends BaseStrokeContent {
    public final ColorAnimation colorAnimation;
    public ColorFilterAnimation colorFilterAnimation;
    public final boolean hidden;
    public final BaseLayer layer;
    public final String name;

    public StrokeLayerContent(final LottieDrawable lottieDrawable, final BaseLayer layer, final StrokeData strokeData) {
        super(lottieDrawable, layer,
            toCap(strokeData.capType),
            toJoin(strokeData.joinType),
            strokeData.miterLimit,
            strokeData.opacity,
            strokeData.width,
            strokeData.dashPattern,
            strokeData.dashOffset);
        this.layer = layer;
        this.name = strokeData.name;
        this.hidden = strokeData.hidden;
        BaseKeyframeAnimation keyframeAnimation = strokeData.color.createAnimation();
        this.colorAnimation = (ColorAnimation) keyframeAnimation;
        keyframeAnimation.addUpdateListener(this);
        layer.addAnimation(keyframeAnimation);
    }

    private static Paint.Cap toCap(int i) {
        int index = EnumIndexes.indexOf(i);
        // EnumIndexes gives the position of the cap code: 0 is BUTT, 1 is ROUND, and any other
        // position is SQUARE.
        return index != 0 ? index != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    private static Paint.Join toJoin(int i) {
        int i2 = EnumIndexes.indexOf(i);
        if (i2 != 0) {
            // Positions 0 to 2 map to MITER, ROUND and BEVEL, and any other position yields null.
            return i2 != 1 ? i2 != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND;
        }
        return Paint.Join.MITER;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
        if (this.hidden) {
            return;
        }
        ColorAnimation animation = this.colorAnimation;
        // The colour is recomputed from the current keyframe and progress on every draw, so it
        // follows the layer's animation without caching.
        int color = animation.getColor(animation.keyframes.getValue(), animation.getProgress());
        Paint paint = this.paint;
        paint.setColor(color);
        ColorFilterAnimation colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, matrix, i);
    }

    @Override
    public final void addValueCallback(ViewAdapterHolder callback, Object property) {
        super.addValueCallback(callback, property);
        PointF point = AnimationProperties.POINT_PROPERTY;
        // property is compared by reference. Autoboxed 2 comes from the Integer cache, so only a
        // property boxed the same way matches, not one made with new Integer(2).
        Integer colorProperty = 2;
        BaseKeyframeAnimation animation = this.colorAnimation;
        if (property == colorProperty) {
            animation.setValueCallback(callback);
            return;
        }
        if (property == AnimationProperties.COLOR_FILTER) {
            ColorFilterAnimation filter = this.colorFilterAnimation;
            BaseLayer layer = this.layer;
            if (filter != null) {
                // The old filter animation is removed from the layer before the new one is added,
                // so this method leaves at most one filter animation of this content on the layer.
                layer.removeAnimation(filter);
            }
            ColorFilterAnimation filterAnimation = new ColorFilterAnimation(callback, null);
            this.colorFilterAnimation = filterAnimation;
            filterAnimation.addUpdateListener(this);
            layer.addAnimation(filterAnimation);
        }
    }
}
