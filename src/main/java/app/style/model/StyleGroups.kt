/*
 * Declares immutable holders for style values, and nothing else. Every field is a @JvmField, so
 * Java code reads it directly with no getter. These are plain classes, not data classes, so ==
 * compares identity, and there is no copy(). Changing one field means building a whole new
 * instance.
 */
package app.style.model

import android.graphics.drawable.Drawable

// The fourteen style groups of the theme (app.ui.style2.StyleProvider). Colours are packed and equal
// ColorKt.UnspecifiedColor when unset; a shape is unset when ShapeDefaults.DEFAULT and a drawable when
// DrawableDefaults.TRANSPARENT. StyleMerger fills unset fields from a fallback provider.

class ContainerStyle(@JvmField val first: Long, @JvmField val second: Long, @JvmField val third: Long, @JvmField val fourth: Long, @JvmField val fifth: Long, @JvmField val shape: Shape?, @JvmField val drawable: Drawable?)
/**
 * The two values are positional Longs, so swapping the arguments still compiles and silently
 * exchanges them.
 */
class CornerStyle(@JvmField val first: Long, @JvmField val second: Long)
class SizeStyle(@JvmField val first: Long, @JvmField val second: Long)
/**
 * The drawable can be null, and null is a different value from the DrawableDefaults.TRANSPARENT
 * unset marker.
 */
class ImageStyle(@JvmField val first: Long, @JvmField val second: Long, @JvmField val drawable: Drawable?)
class BorderStyle(@JvmField val first: Drawable?, @JvmField val second: Drawable?, @JvmField val third: Drawable?, @JvmField val fourth: Drawable?)
/**
 * All eleven Longs share one type, so the argument order alone fixes which value lands in which
 * field.
 */
class TextStyle(@JvmField val first: Long, @JvmField val second: Long, @JvmField val third: Long, @JvmField val fourth: Long, @JvmField val fifth: Long, @JvmField val sixth: Long, @JvmField val seventh: Long, @JvmField val eighth: Long, @JvmField val ninth: Long, @JvmField val tenth: Long, @JvmField val eleventh: Long)
class OffsetStyle(@JvmField val first: Long, @JvmField val second: Long)
class SpacingStyle(@JvmField val first: Long, @JvmField val second: Long, @JvmField val third: Long, @JvmField val fourth: Long)
class FontStyle(@JvmField val first: Long, @JvmField val second: Long, @JvmField val third: Long, @JvmField val fourth: Long, @JvmField val fifth: Long, @JvmField val sixth: Long, @JvmField val seventh: Long, @JvmField val eighth: Long, @JvmField val ninth: Long)
class PaddingStyle(@JvmField val first: Long, @JvmField val second: Long, @JvmField val third: Long, @JvmField val fourth: Long)
class ScaleStyle(@JvmField val first: Long, @JvmField val second: Long)
class OutlineStyle(@JvmField val first: Drawable?, @JvmField val second: Drawable?, @JvmField val third: Drawable?, @JvmField val fourth: Drawable?)
class ShapeStyle(@JvmField val first: Long, @JvmField val second: Long, @JvmField val third: Long, @JvmField val fourth: Long, @JvmField val fifth: Long, @JvmField val sixth: Long, @JvmField val seventh: Long)
/**
 * Holds only a drawable, with no packed Long values.
 */
class BackgroundStyle(@JvmField val drawable: Drawable?)
