package app.attrids;

/**
 * Each array is in ascending numeric order, as Android styled-attribute arrays must be. Reordering
 * or inserting ids shifts every later index.
 */
public abstract class StyleableIds {
    public static final int[] appBarAttrs = {16843173, 16843551, 16844359, 2130968630, 2130969250};
    public static final int[] colorAttrs = {16843173, 16844052};
    public static final int[] layoutAttrs = {2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141};
    public static final int[] textAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] viewAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969132, 2130969142, 2130969143, 2130969144, 2130970018};

}
