/*
 * Builds one theme style object per kind on demand, serving as the initializer of a Kotlin lazy
 * value in ThemeTokens. Each invoke switches on kind and resolves colors as long values through
 * CommonUtils.resolveLongFontSize and drawables through AppCompatResources.getDrawable, mostly
 * choosing a _dark or _light resource. The results are packed into one style class. Kinds 0 to 12
 * each have a case, and any other kind, such as 13, gets the BackgroundStyle. Depending on the
 * case, the mode comes either from the isDark flag fixed when the ThemeTokens was built or from
 * CommonUtils.isDarkMode, asked again at invoke time.
 */
package app.theme.tokens;

import static androidx.appcompat.content.res.AppCompatResources.getDrawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ContextThemeWrapper;

import app.support.CommonUtils;

import app.style.model.BackgroundStyle;
import app.style.model.BorderStyle;
import app.style.model.ContainerStyle;
import app.style.model.CornerStyle;
import app.style.model.FontStyle;
import app.style.model.OutlineStyle;
import app.style.model.SizeStyle;
import app.style.model.DrawableDefaults;
import app.style.model.Shape;
import app.style.model.PaddingStyle;
import app.style.model.OffsetStyle;
import app.style.model.ScaleStyle;
import app.style.model.SpacingStyle;
import app.style.model.ImageStyle;
import app.style.model.TextStyle;
import app.style.model.ShapeStyle;

import com.samsung.android.game.dalrovel.R;

/**
 * Holds only the kind and the ThemeTokens and caches nothing, so each invoke call builds a new
 * object. Building once is left to the Lazy that wraps the factory.
 */
public final class ThemeTokenFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the switch case in invoke and is fixed per instance by the constructor.
     */
    public final int kind;
    public final ThemeTokens tokens;

    public ThemeTokenFactory(ThemeTokens themeTokens, int i) {
        this.kind = i;
        this.tokens = themeTokens;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                // isDark is the mode captured when ThemeTokens was constructed, so cases that use
                // it do not see a mode change made after that point.
                boolean isDark = themeTokens.isDark;
                long surfacePrimary = CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.surface_primary_dark : R.color.surface_primary_light);
                long surfaceElevated = CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.surface_elevated_dark : R.color.surface_elevated_light);
                long surfaceBorder = CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.surface_border_dark : R.color.surface_border_light);
                long surfaceDivider = CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.surface_divider_dark : R.color.surface_divider_light);
                long surfaceHighlight = CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.surface_highlight_dark : R.color.surface_highlight_light);
                // A set (non-default) container shape, so StyleMerger keeps it.
                Shape style = new Shape() {
                };
                Drawable divider = getDrawable(contextThemeWrapper, isDark ? R.drawable.divider_line_dark : R.drawable.divider_line_light);
                // Use the wrapped drawable of an inset, if it has one
                if (divider instanceof InsetDrawable) {
                    // getDrawable returns the drawable an InsetDrawable wraps. When that is null,
                    // the inset itself is kept. Unwrapping drops the inset's padding, so only the
                    // inner line drawable reaches the style.
                    Drawable inner = ((InsetDrawable) divider).getDrawable();
                    if (inner != null) {
                        divider = inner;
                    }
                }
                // Arguments go in the order primary, elevated, border, divider and highlight
                // colors, then the shape, then the divider drawable.
                return new ContainerStyle(surfacePrimary, surfaceElevated, surfaceBorder, surfaceDivider, surfaceHighlight, style, divider);
            }
            case 1: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                boolean isDark = themeTokens.isDark;
                // Badge accent color first, then emphasis color, both chosen by isDark.
                return new CornerStyle(CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.badge_accent_dark : R.color.badge_accent_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.badge_emphasis_dark : R.color.badge_emphasis_light));
            }
            case 2: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                boolean isDark = themeTokens.isDark;
                // Only the backdrop color goes through ColorAlpha.withAlpha with 0.6f; the outline
                // color is passed as it was resolved.
                return new SizeStyle(ColorAlpha.withAlpha(0.6f, CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.sheets_backdrop_dark : R.color.sheets_backdrop_light)), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.sheets_outline_dark : R.color.sheets_outline_light));
            }
            case 3: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                // This case asks CommonUtils.isDarkMode of the context for each of its three
                // lookups instead of reading tokens.isDark. Because the Lazy runs the factory
                // once, the mode at the first access is the one that sticks.
                long dividerPrimary = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.divider_primary_dark : R.color.divider_primary_light);
                long dividerSubtle = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.divider_subtle_dark : R.color.divider_subtle_light);
                Drawable loaded = getDrawable(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.drawable.image_placeholder_dark : R.drawable.image_placeholder_light);
                // A LayerDrawable placeholder is never used. It falls back to
                // DrawableDefaults.TRANSPARENT, and so does a null load.
                Drawable drawable = loaded instanceof LayerDrawable ? null : loaded;
                if (drawable == null) {
                    drawable = DrawableDefaults.TRANSPARENT;
                }
                return new ImageStyle(dividerPrimary, dividerSubtle, drawable);
            }
            case 4: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                // All four check drawables are the same in dark and light mode; no mode check is
                // made.
                return new BorderStyle(getDrawable(contextThemeWrapper, R.drawable.check_checked), getDrawable(contextThemeWrapper, R.drawable.check_unchecked), getDrawable(contextThemeWrapper, R.drawable.check_indeterminate), getDrawable(contextThemeWrapper, R.drawable.check_error));
            }
            case 5: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                boolean isDark = themeTokens.isDark;
                // Of the eleven colors, only the 5th, 8th and 9th follow isDark. The rest are
                // fixed resources, so text_primary_dark, for example, is also used in light mode.
                // The third and sixth arguments both resolve color_white, so they are equal.
                return new TextStyle(CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.text_primary_dark), CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.text_secondary_dark), CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.color_white), CommonUtils.resolveLongFontSize(contextThemeWrapper, 2131101131), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.text_muted_2_dark : R.color.text_muted_2_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.color_white), CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.text_on_accent_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.text_placeholder_dark : R.color.text_placeholder_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.text_disabled_dark : R.color.text_disabled_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.text_inverse_dark), CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.text_bold_dark));
            }
            case 6: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                boolean isDark = themeTokens.isDark;
                // Container color first, then high outline color, both chosen by isDark.
                return new OffsetStyle(CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.system_container_dark : R.color.system_container_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.system_outline_high_dark : R.color.system_outline_high_light));
            }
            case 7: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                // Only the second of the four ripple colors follows the mode, and it asks
                // isDarkMode again. The other three are the same fixed resources in either mode.
                return new SpacingStyle(CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.ripple_overlay_dark), CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.ripple_default_dark : R.color.ripple_default_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.ripple_highlight_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, R.color.ripple_base_transparent_light));
            }
            case 8: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                boolean isDark = themeTokens.isDark;
                // All nine colors follow isDark. The third, fifth and seventh arguments resolve
                // the same tab_active_text pair, so those three values are always equal.
                return new FontStyle(CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_highlight_dark : R.color.tab_highlight_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_active_indicator_dark : R.color.tab_active_indicator_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_active_text_dark : R.color.tab_active_text_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_inactive_text_dark : R.color.tab_inactive_text_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_active_text_dark : R.color.tab_active_text_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_focus_indicator_dark : R.color.tab_focus_indicator_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_active_text_dark : R.color.tab_active_text_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_dismiss_bg_dark : R.color.tab_dismiss_bg_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.tab_close_icon_dark : R.color.tab_close_icon_light));
            }
            case 9: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                // The mode is asked of the context on each lookup, as in case 3, rather than read
                // from isDark.
                long primaryAction = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.primary_action_dark : R.color.primary_action_light);
                long secondaryAction = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.secondary_action_dark : R.color.secondary_action_light);
                long textAction = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.text_action_dark : R.color.text_action_light);
                long tertiaryAction = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.tertiary_action_dark : R.color.tertiary_action_light);
                // The constructor order differs from the lookup order: the text action color goes
                // first and the primary action color third, so the four values are reordered here.
                return new PaddingStyle(textAction, secondaryAction, primaryAction, tertiaryAction);
            }
            case 10: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                boolean isDark = themeTokens.isDark;
                // Slider progress color first, then the secondary progress color, both chosen by
                // isDark.
                return new ScaleStyle(CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.slider_progress_dark : R.color.slider_progress_light), CommonUtils.resolveLongFontSize(contextThemeWrapper, isDark ? R.color.slider_progress_secondary_dark : R.color.slider_progress_secondary_light));
            }
            case 11: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                // The set and delete icons each get an on drawable and an off drawable, with no
                // mode check.
                return new OutlineStyle(getDrawable(contextThemeWrapper, R.drawable.icon_set_on), getDrawable(contextThemeWrapper, R.drawable.icon_set_off), getDrawable(contextThemeWrapper, R.drawable.icon_delete_on), getDrawable(contextThemeWrapper, R.drawable.icon_delete_off));
            }
            case 12: {
                ThemeTokens themeTokens = this.tokens;
                ContextThemeWrapper contextThemeWrapper = themeTokens.context;
                // Each of the seven lookups asks isDarkMode again. sheets_backdrop is used here as
                // resolved, without the 0.6f passed to withAlpha in case 2.
                long sheetsBackdrop = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.sheets_backdrop_dark : R.color.sheets_backdrop_light);
                long controlSecondary = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.control_secondary_dark : R.color.control_secondary_light);
                long selectionBackgroundPrimary = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.selection_background_primary_dark : R.color.selection_background_primary_light);
                long selectionBackgroundSecondary = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.selection_background_secondary_dark : R.color.selection_background_secondary_light);
                long selectionBorderPrimary = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.selection_border_primary_dark : R.color.selection_border_primary_light);
                long successBackgroundPrimary = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.success_background_primary_dark : R.color.success_background_primary_light);
                long successBackgroundSecondary = CommonUtils.resolveLongFontSize(contextThemeWrapper, CommonUtils.isDarkMode(contextThemeWrapper) ? R.color.success_background_secondary_dark : R.color.success_background_secondary_light);
                // The secondary selection background is passed before the primary one; the other
                // five values keep their lookup order.
                return new ShapeStyle(sheetsBackdrop, controlSecondary, selectionBackgroundSecondary, selectionBackgroundPrimary, selectionBorderPrimary, successBackgroundPrimary, successBackgroundSecondary);
            }
            // Reached for kind 13 from ThemeTokens and for any kind outside 0 to 12.
            default: {
                Drawable background = getDrawable(this.tokens.context, R.drawable.item_background);
                // Use the wrapped drawable of an inset, if it has one
                if (background instanceof InsetDrawable) {
                    // Same inset unwrapping as in case 0, here applied to item_background; no mode
                    // check is made.
                    Drawable inner = ((InsetDrawable) background).getDrawable();
                    if (inner != null) {
                        background = inner;
                    }
                }
                return new BackgroundStyle(background);
            }
        }
    }
}
