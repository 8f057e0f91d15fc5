/* Stand-in for the maker's Routines SDK interface of the config-UI anchor point (not in the tree, not served). */
package com.samsung.android.sdk.routines.v3.util;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;

public interface ConfigUiAnchorPointInterface {
    Integer getInitialOrientationFromBundle(Bundle extras);

    Point getPointFromBundle(Bundle extras);

    boolean isOrientationSameWithInitial(Bundle extras, Resources resources);
}
