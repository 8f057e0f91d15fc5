/*
 * Holds two constant attribute id arrays, of two and seven entries, for reading styled attributes.
 * Each id's position fixes its index in the result.
 */
package ui.attrs;

import com.samsung.android.game.dalrovel.R;

public abstract class StyleableAttrs {
    public static final int[] attrIdsPrimary = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] attrIdsSecondary = {16842931, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
}
