/*
 * Defines the fourteen style groups a theme must supply, with one getter per group.
 * DefaultStyleProvider implements it by merging theme tokens over another StyleProvider, and
 * ThemeProvider hands an instance to composed content.
 */
package app.ui.style2;

import app.style.model.BackgroundStyle;
import app.style.model.BorderStyle;
import app.style.model.ContainerStyle;
import app.style.model.CornerStyle;
import app.style.model.FontStyle;
import app.style.model.ImageStyle;
import app.style.model.OffsetStyle;
import app.style.model.OutlineStyle;
import app.style.model.PaddingStyle;
import app.style.model.ScaleStyle;
import app.style.model.ShapeStyle;
import app.style.model.SizeStyle;
import app.style.model.SpacingStyle;
import app.style.model.TextStyle;

/**
 * The getters take no arguments; in DefaultStyleProvider each group is merged on its first call
 * and the same object is returned after that.
 */
public interface StyleProvider {
    BackgroundStyle getBackgroundStyle();

    BorderStyle getBorderStyle();

    ContainerStyle getContainerStyle();

    CornerStyle getCornerStyle();

    FontStyle getFontStyle();

    ImageStyle getImageStyle();

    OffsetStyle getOffsetStyle();

    OutlineStyle getOutlineStyle();

    PaddingStyle getPaddingStyle();

    ScaleStyle getScaleStyle();

    ShapeStyle getShapeStyle();

    SizeStyle getSizeStyle();

    SpacingStyle getSpacingStyle();

    TextStyle getTextStyle();
}
