/*
 * Builds and maintains a button's background as a RippleDrawable that wraps an inset two-layer
 * shape stack and a mask. updateInternalBackground creates the surface and background shape
 * drawables from the current shape, tint, stroke and inset fields and installs the result on the
 * button. The getters dig those layers back out, so setShapeAppearance and updateTint can change
 * them in place without rebuilding. updatePadding changes the top and bottom insets and shifts the
 * padding by the same amount, rebuilding the background unless backgroundUpdated is set. The
 * fields are read when a build runs, so they must be set first.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import com.samsung.android.game.dalrovel.R;

public final class MaterialButtonHelper {
   public int cornerRadius;
   public boolean backgroundEnabled;
   public boolean backgroundUpdated;
   public final MaterialButton button;
   public boolean checkable;
   public PorterDuff.Mode tintMode;
   public boolean pressed;
   public ColorStateList backgroundTint;
   public ColorStateList rippleColor;
   public RippleDrawable rippleDrawable;
   public int rippleAlpha;
   public MaterialShapeDrawable rippleMask;
   public ShapeAppearanceModel shapeAppearance;
   public ColorStateList strokeColor;
   public int strokeWidth;
   public boolean tintUpdated;
   public int insetBottom;
   public int insetLeft;
   public int insetRight;
   public int insetTop;

   public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
      this.checkable = false;
      this.backgroundUpdated = false;
      this.tintUpdated = false;
      this.backgroundEnabled = true;
      this.button = button;
      this.shapeAppearance = shapeAppearance;
   }

   public final Shapeable getMaskDrawable() {
      LayerDrawable drawable = this.rippleDrawable;
      // The ripple built here has two layers, content at index 0 and mask at index 1. With more
      // than two layers the mask is taken from index 2, and with one layer or none there is no
      // mask.
      return drawable != null && drawable.getNumberOfLayers() > 1?(this.rippleDrawable.getNumberOfLayers() > 2?(Shapeable)this.rippleDrawable.getDrawable(2):(Shapeable)this.rippleDrawable.getDrawable(1)):null;
   }

   // Layer 1 of the inset layer drawable is the background, layer 0 the overlay.
   public final MaterialShapeDrawable getBackgroundDrawable(boolean overlay) {
      LayerDrawable drawable = this.rippleDrawable;
      if(drawable != null && drawable.getNumberOfLayers() > 0) {
         // Index 0 of the ripple is the InsetDrawable. The casts assume exactly the structure that
         // updateInternalBackground builds.
         return (MaterialShapeDrawable)((LayerDrawable)((InsetDrawable)this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!overlay ? 1 : 0);
      } else {
         return null;
      }
   }

   /**
    * Stores the model for later rebuilds and pushes it into each existing layer, so a shape change
    * shows without recreating the drawables. Before the first build, only the field changes.
    */
   public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
      this.shapeAppearance = shapeAppearance;
      if(this.getBackgroundDrawable(false) != null) {
         this.getBackgroundDrawable(false).setShapeAppearanceModel(shapeAppearance);
      }

      if(this.getBackgroundDrawable(true) != null) {
         this.getBackgroundDrawable(true).setShapeAppearanceModel(shapeAppearance);
      }

      if(this.getMaskDrawable() != null) {
         this.getMaskDrawable().setShapeAppearanceModel(shapeAppearance);
      }

   }

   public final void updatePadding(int top, int bottom) {
      int paddingStart = this.button.getPaddingStart();
      int paddingTop = this.button.getPaddingTop();
      int paddingEnd = this.button.getPaddingEnd();
      int paddingBottom = this.button.getPaddingBottom();
      int oldTop = this.insetTop;
      int oldBottom = this.insetBottom;
      this.insetBottom = bottom;
      this.insetTop = top;
      // Rebuilding here bakes the new insets into the InsetDrawable. When backgroundUpdated is
      // true, the background is left as is and only the padding moves.
      if(!this.backgroundUpdated) {
         this.updateInternalBackground();
      }

      // Padding moves by the change in inset, not by the inset itself. For example, with
      // paddingTop 20, old insetTop 4 and new top 10, the new top padding is 20 + 10 - 4 = 26.
      this.button.setPaddingRelative(paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
   }

   public final void updateInternalBackground() {
      MaterialShapeDrawable background = new MaterialShapeDrawable(this.shapeAppearance);
      background.initializeElevationOverlay(this.button.getContext());
      background.setTintList(this.backgroundTint);
      PorterDuff.Mode mode = this.tintMode;
      if(mode != null) {
         background.setTintMode(mode);
      }

      // The background's stroke width comes from cornerRadius and its stroke color from
      // rippleColor. The color is assigned, and the state refreshed, only when the reference
      // differs.
      float width = (float)this.cornerRadius;
      ColorStateList color = this.rippleColor;
      background.state.strokeWidth = width;
      background.invalidateSelf();
      MaterialShapeDrawable.MaterialShapeDrawableState state = background.state;
      if(state.strokeColor != color) {
         state.strokeColor = color;
         background.onStateChange(background.getState());
      }

      MaterialShapeDrawable surface = new MaterialShapeDrawable(this.shapeAppearance);
      surface.setTint(0);
      float surfaceWidth = (float)this.cornerRadius;
      int surfaceColor;
      // The surface layer is filled transparent. Its stroke uses the theme's colorSurface when
      // checkable is set and color 0 otherwise.
      if(this.checkable) {
         surfaceColor = MaterialColors.getColor(this.button, R.attr.colorSurface);
      } else {
         surfaceColor = 0;
      }

      surface.state.strokeWidth = surfaceWidth;
      surface.invalidateSelf();
      ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
      MaterialShapeDrawable.MaterialShapeDrawableState surfaceState = surface.state;
      if(surfaceState.strokeColor != surfaceColors) {
         surfaceState.strokeColor = surfaceColors;
         surface.onStateChange(surface.getState());
      }

      // The mask is kept in a field and tinted -1, opaque white with all bits set, so the ripple
      // is limited to the shape's area.
      this.rippleMask = new MaterialShapeDrawable(this.shapeAppearance);
      this.rippleMask.setTint(-1);
      ColorStateList ripple = RippleUtils.sanitizeRippleDrawableColor(this.strokeColor);
      // The surface sits under the background, giving index 0 to the surface and index 1 to the
      // background, the order getBackgroundDrawable relies on.
      LayerDrawable layers = new LayerDrawable(new Drawable[]{surface, background});
      int left = this.insetLeft;
      int top = this.insetTop;
      int right = this.insetRight;
      int bottom = this.insetBottom;
      // Insets are read only at build time, so a later inset change needs another rebuild, which
      // updatePadding triggers.
      this.rippleDrawable = new RippleDrawable(ripple, new InsetDrawable(layers, left, top, right, bottom), this.rippleMask);

      this.button.setInternalBackground(rippleDrawable);
      // The new background gets rippleAlpha as its elevation and the button's current drawable
      // state, so it draws the matching state at once.
      MaterialShapeDrawable drawable = this.getBackgroundDrawable(false);
      if(drawable != null) {
         drawable.setElevation(this.rippleAlpha);
         drawable.setState(this.button.getDrawableState());
      }

   }

   /**
    * Reapplies stroke width and colors to the existing layers without rebuilding. Nothing happens
    * before the first build, and the surface is refreshed only when the background layer exists.
    */
   public final void updateTint() {
      int noColor = 0;
      MaterialShapeDrawable background = this.getBackgroundDrawable(false);
      MaterialShapeDrawable surface = this.getBackgroundDrawable(true);
      if(background != null) {
         float width = (float)this.cornerRadius;
         ColorStateList color = this.rippleColor;
         background.state.strokeWidth = width;
         background.invalidateSelf();
         MaterialShapeDrawable.MaterialShapeDrawableState state = background.state;
         if(state.strokeColor != color) {
            state.strokeColor = color;
            background.onStateChange(background.getState());
         }

         if(surface != null) {
            float surfaceWidth = (float)this.cornerRadius;
            int surfaceColor = this.checkable ? MaterialColors.getColor(this.button, R.attr.colorSurface) : noColor;
            surface.state.strokeWidth = surfaceWidth;
            surface.invalidateSelf();
            ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
            MaterialShapeDrawable.MaterialShapeDrawableState surfaceState = surface.state;
            if(surfaceState.strokeColor != surfaceColors) {
               surfaceState.strokeColor = surfaceColors;
               surface.onStateChange(surface.getState());
            }
         }
      }
   }
}
