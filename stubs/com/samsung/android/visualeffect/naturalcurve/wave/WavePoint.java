/* Stand-in for the maker's wave control point (framework, not in the tree): a point that is a crest (upside) or
 * a trough of the wave. */
package com.samsung.android.visualeffect.naturalcurve.wave;

import com.samsung.android.visualeffect.naturalcurve.catmullrom.Point2D;

public class WavePoint extends Point2D {
    private boolean upside;

    public WavePoint(float x, float y, boolean upside) {
        super(x, y);
        this.upside = upside;
    }

    public boolean getIsUpside() {
        return upside;
    }

    public void setIsUpside(boolean upside) {
        this.upside = upside;
    }
}
