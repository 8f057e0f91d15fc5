package ui.attrs;

/**
 * Holds two attribute id arrays. They are public, so any caller can change their elements.
 */
public abstract class StyleableAttrs {
    public static final int[] attrIdsPrimary = {2130969249, 2130969796};
    public static final int[] attrIdsSecondary = {16842931, 2130969262, 2130969263,
            2130969264, 2130969313, 2130969323, 2130969324};
}
