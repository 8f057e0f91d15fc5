/*
 * Holds the start, end and offset float animations of a trim-path shape and registers them on the
 * layer. Any change in them is relayed to the listeners added through addListener. setContents
 * ignores both lists.
 */
package app.drawing.content;

import app.drawing.animation.AnimationListener;
import app.drawing.animation.BaseKeyframeAnimation;
import app.drawing.animation.FloatKeyframeAnimation;
import app.drawing.layer.BaseLayer;
import app.drawing.model.ShapeTrimData;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, AnimationListener {
    public final boolean hidden;
    /**
     * Listeners are kept in insertion order and duplicates are not filtered, so one added twice is
     * notified twice per change.
     */
    public final ArrayList listeners = new ArrayList();
    public final FloatKeyframeAnimation offset;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final int type;

    public TrimPathContent(BaseLayer baseLayer, ShapeTrimData shapeTrim) {
        this.hidden = shapeTrim.hidden;
        this.type = shapeTrim.type;
        BaseKeyframeAnimation startAnimation = shapeTrim.start.createAnimation();
        this.start = (FloatKeyframeAnimation) startAnimation;
        BaseKeyframeAnimation endAnimation = shapeTrim.end.createAnimation();
        this.end = (FloatKeyframeAnimation) endAnimation;
        BaseKeyframeAnimation offsetAnimation = shapeTrim.offset.createAnimation();
        this.offset = (FloatKeyframeAnimation) offsetAnimation;
        baseLayer.addAnimation(startAnimation);
        baseLayer.addAnimation(endAnimation);
        baseLayer.addAnimation(offsetAnimation);
        // All three animations report back to this object, so a change in any one of them produces
        // one notification pass.
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // size is read on every pass, so a listener added during the loop is notified in the same
        // pass.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List list, List list2) {
    }

    public final void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }
}
