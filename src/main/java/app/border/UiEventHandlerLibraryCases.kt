// Library internals R8 merged into UiEventHandler (a Compose border draw cache, the font resolver's fallback, a
// Recomposer shutdown, a snapshot read observer and two runtime one-liners), moved out as they were: no current
// caller constructs these tags (kept excluded).
package app.border

import E7.v_2
import androidx.compose.runtime.MutableState
import Q.u_2
import a0.w_2
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.RectF
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.throwIllegalStateException
import androidx.compose.ui.graphics.toBitmapConfig
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.melnevo.GameListState
import app.melnevo.PanelState
import app.boost.JsonHelper
import app.boost.PluginResponseTask
import app.boost.CoreHolder
import app.framerate.DefaultFrameRateState
import app.framerate.InitStateDefaultFrameRate
import app.framerate.OnBoardingPerformanceState
import app.game.setting.SettingSwitchPreference
import app.log.GameLog
import app.log2.ExtraLogger
import app.model.CustomizationGameItemInfo
import app.settings.CustomizationsGamesLoading
import app.settings.CustomizationsGamesState
import app.settings.GamePackageViewModel
import app.settings.IdlePopupAppsState
import app.settings.LoadingPopupAppsState
import com.samsung.android.game.dalrovel.domain.OnBoardingPerformanceSettingViewModel
import app.settings.PackageSettingsCollector
import app.settings.PopupAppsState
import app.settings.PopupAppsStatus
import app.settings.UpdateAllPopupAppsListEvent
import app.settings.UpdateGameListIntent
import app.settings.UpdateSelectedAppsEvent
import app.settings2.SettingPopupPanelData
import app.tasks.NotificationBuilder
import app.update.TrackerExecutor
import app.update.UpdateInfo
import com.bumptech.glide.d_2
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse
import com.samsung.android.game.dalrovel.domain.responses.GlobalDataResponse
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingCustomizationsGamesActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateFragment
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelActivity
import h9.b_2
import java.util.concurrent.CancellationException
import java.util.function.DoubleUnaryOperator
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.launch
import androidx.collection.MutableScatterSet

class UiEventHandlerLibraryCases(val tag: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val unitValue = Unit
        val targetValue = target
        when (tag) {

            0 -> {
                val node = targetValue as BorderModifierNode
                val cacheScope = p1 as CacheDrawScope
                val result: DrawResult
                // A border is built only for a non-negative pixel width on a component whose
                // smaller side is positive. Anything else falls through to the content-only draw
                // in the else branch.
                if (cacheScope.density * node.width.value >= 0f && cacheScope.size.minDimension > 0f) {
                    // A zero width still draws a 1 px hairline. Other widths round up to whole
                    // pixels. For example, 1.5.dp at density 2.75 is 4.125 px, which becomes 5 px.
                    val strokeWidth =
                        if (node.width == 0.dp) {
                            1.0f
                        } else {
                            ceil(cacheScope.density * node.width.value)
                        }

                    // The stroke is clamped to half the smaller side, rounded up. For example, 20
                    // px on a 100x30 component becomes min(20, 15) = 15 px.
                    val strokeWidthPx = min(strokeWidth, ceil(cacheScope.size.minDimension / 2f))
                    // The stroke is centred on its line, so insetting by half of it keeps the
                    // border inside the bounds. For example, a 4 px stroke on 100x40 starts at (2,
                    // 2) with size 96x36.
                    val halfStroke = strokeWidthPx / 2f
                    val topLeft = Offset(halfStroke, halfStroke)
                    val borderSize = Size(
                        cacheScope.size.width - strokeWidthPx,
                        cacheScope.size.height - strokeWidthPx
                    )
                    // The stroke is at most ceil(minDimension / 2), so doubling it passes
                    // minDimension only when that side is odd. For example, a 31 px side gives a
                    // 16 px stroke, and 32 > 31 selects the filled drawing.
                    val doubleStroke = strokeWidthPx * 2f
                    // the stroke covers the whole shape, so it is drawn filled
                    val fillArea = doubleStroke > cacheScope.size.minDimension
                    // The outline uses the full component size, not the inset size. The rectangle
                    // and simple round-rect branches apply topLeft and borderSize themselves.
                    val outline = node.shape.createOutline(cacheScope.size, cacheScope.layoutDirection, cacheScope)

                    result = when (outline) {
                        is Outline.Generic -> {
                            val brush = node.brush
                            val path = outline.path
                            if (fillArea) {
                                // When the stroke covers the whole shape, no bitmap is rendered.
                                // The outline and brush go directly to the content-draw callback.
                                cacheScope.onDrawWithContent(CompositeLambda(outline, 1, brush))
                            } else {
                                val colorFilter: ColorFilter?
                                val config: ImageBitmapConfig
                                // A solid colour is rendered as an Alpha8 coverage mask and tinted
                                // when drawn. The tint drops the colour's own alpha. Any other
                                // brush needs a full Argb8888 bitmap.
                                if (brush is SolidColor) {
                                    colorFilter = ColorFilter.tint(brush.value.copy(alpha = 1.0f))
                                    config = ImageBitmapConfig.Alpha8
                                } else {
                                    colorFilter = null
                                    config = ImageBitmapConfig.Argb8888
                                }
                                val pathBounds = path.getBounds()
                                // The node keeps one BorderCache across rebuilds. Its path,
                                // bitmap, canvas and draw scope are reused instead of being
                                // allocated on each build.
                                if (node.borderCache == null) {
                                    node.borderCache = BorderCache()
                                }
                                val cache = node.borderCache!!
                                var borderPath = cache.borderPath
                                if (borderPath == null) {
                                    borderPath = Path()
                                    cache.borderPath = borderPath
                                }
                                // The cached path still holds the previous build's geometry until
                                // it is reset.
                                borderPath.reset()
                                // The bounds are checked for NaN before they size the bitmap or
                                // fill the RectF.
                                if (pathBounds.left.isNaN() || pathBounds.top.isNaN() ||
                                    pathBounds.right.isNaN() || pathBounds.bottom.isNaN()
                                ) {
                                    throwIllegalStateException("Invalid rectangle, make sure no value is NaN")
                                }
                                // The bounds go straight onto the platform path through a RectF
                                // kept with that path.
                                if (borderPath.rectF == null) {
                                    borderPath.rectF = RectF()
                                }
                                borderPath.rectF!!.set(pathBounds.left, pathBounds.top, pathBounds.right, pathBounds.bottom)
                                borderPath.internalPath.addRect(borderPath.rectF!!, android.graphics.Path.Direction.CCW)
                                // keep only the area outside the shape, it is redrawn scaled below
                                borderPath.op(borderPath, path, PathOperation.Difference)
                                val bitmapRef = Ref.ObjectRef<AndroidImageBitmap>()
                                // The bitmap size rounds the bounds up. For example, bounds from
                                // 0.5 to 100.2 give ceil(99.7) = 100 px.
                                val bitmapSize = IntSize(
                                    ceil(pathBounds.right - pathBounds.left).toInt(),
                                    ceil(pathBounds.bottom - pathBounds.top).toInt()
                                )
                                var imageBitmap = cache.imageBitmap
                                var canvas = cache.canvas
                                // An Argb8888 bitmap is accepted for either requested config. An
                                // Alpha8 bitmap is accepted only when Alpha8 is requested.
                                val compatibleConfig = imageBitmap?.config == ImageBitmapConfig.Argb8888 ||
                                    imageBitmap?.config == config

                                // reuse the cached bitmap only while it is large enough and of a usable config
                                if (imageBitmap == null || canvas == null ||
                                    cacheScope.size.width > imageBitmap.bitmap.width ||
                                    cacheScope.size.height > imageBitmap.bitmap.height ||
                                    !compatibleConfig
                                ) {
                                    // The colour space is always sRGB here, so the mapping below
                                    // yields the platform sRGB space.
                                    val colorSpace = ColorSpaces.Srgb
                                    config.toBitmapConfig()
                                    val bitmapConfig = config.toBitmapConfig()
                                    val androidColorSpace: ColorSpace =
                                        if (colorSpace == ColorSpaces.Srgb) {
                                            ColorSpace.get(ColorSpace.Named.SRGB)
                                        } else if (colorSpace == ColorSpaces.Aces) {
                                            ColorSpace.get(ColorSpace.Named.ACES)
                                        } else if (colorSpace == ColorSpaces.Acescg) {
                                            ColorSpace.get(ColorSpace.Named.ACESCG)
                                        } else if (colorSpace == ColorSpaces.AdobeRgb) {
                                            ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
                                        } else if (colorSpace == ColorSpaces.Bt2020) {
                                            ColorSpace.get(ColorSpace.Named.BT2020)
                                        } else if (colorSpace == ColorSpaces.Bt709) {
                                            ColorSpace.get(ColorSpace.Named.BT709)
                                        } else if (colorSpace == ColorSpaces.CieLab) {
                                            ColorSpace.get(ColorSpace.Named.CIE_LAB)
                                        } else if (colorSpace == ColorSpaces.CieXyz) {
                                            ColorSpace.get(ColorSpace.Named.CIE_XYZ)
                                        } else if (colorSpace == ColorSpaces.DciP3) {
                                            ColorSpace.get(ColorSpace.Named.DCI_P3)
                                        } else if (colorSpace == ColorSpaces.DisplayP3) {
                                            ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
                                        } else if (colorSpace == ColorSpaces.ExtendedSrgb) {
                                            ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
                                        } else if (colorSpace == ColorSpaces.LinearExtendedSrgb) {
                                            ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
                                        } else if (colorSpace == ColorSpaces.LinearSrgb) {
                                            ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
                                        } else if (colorSpace == ColorSpaces.Ntsc1953) {
                                            ColorSpace.get(ColorSpace.Named.NTSC_1953)
                                        } else if (colorSpace == ColorSpaces.ProPhotoRgb) {
                                            ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
                                        } else if (colorSpace == ColorSpaces.SmpteC) {
                                            ColorSpace.get(ColorSpace.Named.SMPTE_C)
                                        } else {
                                            val namedSpace: ColorSpace? =
                                                if (colorSpace == ColorSpaces.Bt2020Hlg) {
                                                    ColorSpace.get(ColorSpace.Named.BT2020_HLG)
                                                } else if (colorSpace == ColorSpaces.Bt2020Pq) {
                                                    ColorSpace.get(ColorSpace.Named.BT2020_PQ)
                                                } else {
                                                    null
                                                }
                                            // A space with no named platform equivalent is rebuilt
                                            // as a platform Rgb space from its primaries and white
                                            // point.
                                            namedSpace ?: if (colorSpace != null) {
                                                val name = colorSpace.name
                                                val whitePoint = colorSpace.whitePoint.toXyz()
                                                val transfer = colorSpace.transferParameters
                                                val parameters =
                                                    if (transfer != null) {
                                                        ColorSpace.Rgb.TransferParameters(
                                                            transfer.a, transfer.b, transfer.c, transfer.d,
                                                            transfer.e, transfer.f, transfer.gamma
                                                        )
                                                    } else {
                                                        null
                                                    }
                                                // Parametric transfer values are used when present.
                                                // Otherwise the space's oetf and eotf are wrapped,
                                                // along with its min and max range.
                                                if (parameters != null) {
                                                    ColorSpace.Rgb(name, colorSpace.primaries, whitePoint, parameters)
                                                } else {
                                                    val oetf = colorSpace.oetfOrig
                                                    val eotf = colorSpace.eotfOrig
                                                    ColorSpace.Rgb(
                                                        name,
                                                        colorSpace.primaries,
                                                        whitePoint,
                                                        DoubleUnaryOperator { oetf(it) },
                                                        DoubleUnaryOperator { eotf(it) },
                                                        colorSpace.min,
                                                        colorSpace.max
                                                    )
                                                }
                                            } else {
                                                ColorSpace.get(ColorSpace.Named.SRGB)
                                            }
                                        }
                                    val bitmap = Bitmap.createBitmap(
                                        null,
                                        bitmapSize.width,
                                        bitmapSize.height,
                                        bitmapConfig,
                                        true,
                                        androidColorSpace
                                    )
                                    imageBitmap = AndroidImageBitmap(bitmap)
                                    cache.imageBitmap = imageBitmap
                                    // The canvas wraps the new bitmap, and both are cached
                                    // together so they stay paired.
                                    canvas = AndroidCanvas()
                                    canvas.internalCanvas = Canvas(bitmap)
                                    cache.canvas = canvas
                                }

                                var drawScope = cache.canvasDrawScope
                                if (drawScope == null) {
                                    drawScope = CanvasDrawScope()
                                    cache.canvasDrawScope = drawScope
                                }
                                val drawContext = drawScope.drawContext
                                val drawParams = drawScope.drawParams
                                val drawSize = bitmapSize.toSize()
                                val layoutDirection = cacheScope.layoutDirection
                                // The cached draw scope is pointed at the bitmap canvas only for
                                // this build. Its earlier density, direction, canvas and size are
                                // put back once drawing ends.
                                val previousDensity = drawParams.density
                                val previousLayoutDirection = drawParams.layoutDirection
                                val previousCanvas = drawParams.canvas
                                val previousSize = drawParams.size
                                drawParams.density = cacheScope
                                drawParams.layoutDirection = layoutDirection
                                drawParams.canvas = canvas
                                drawParams.size = drawSize
                                canvas.save()
                                // The whole bitmap is cleared first, so
                                // content left from a reused bitmap does not survive.
                                drawScope.drawRect(color = Color.Black, size = drawSize, blendMode = BlendMode.Clear)
                                val translateLeft = -pathBounds.left
                                val translateTop = -pathBounds.top
                                // This moves the path bounds to the bitmap origin. For example,
                                // bounds starting at (10, 5) map that point to (0, 0). The finally
                                // block undoes it even if drawing throws.
                                drawContext.transform.translate(translateLeft, translateTop)
                                try {
                                    // The stroke here is twice strokeWidthPx wide and centred on
                                    // the path. Only strokeWidthPx of it lies on each side of the
                                    // outline.
                                    drawScope.drawPath(path, brush, style = Stroke(width = doubleStroke))
                                    // This grows the drawing by one pixel per axis about the
                                    // centre, half a pixel past each edge. For example, an 80 px
                                    // wide bitmap scales by 81 / 80 = 1.0125.
                                    val scaleX = (drawScope.size.width + 1f) / drawScope.size.width
                                    val scaleY = (drawScope.size.height + 1f) / drawScope.size.height
                                    val pivot = drawScope.center
                                    val savedSize = drawContext.size
                                    // The scale is saved and restored separately, and the context
                                    // size is put back afterwards, so neither leaks past the
                                    // scaled draw.
                                    drawContext.canvas.save()
                                    try {
                                        drawContext.transform.scale(scaleX, scaleY, pivot)
                                        drawScope.drawPath(borderPath, brush, blendMode = BlendMode.Clear)
                                    } finally {
                                        drawContext.canvas.restore()
                                        drawContext.size = savedSize
                                    }
                                } finally {
                                    drawContext.transform.translate(-translateLeft, -translateTop)
                                }
                                canvas.restore()
                                drawParams.density = previousDensity
                                drawParams.layoutDirection = previousLayoutDirection
                                drawParams.canvas = previousCanvas
                                drawParams.size = previousSize
                                // This asks the platform to prepare the bitmap before it is first
                                // drawn.
                                imageBitmap.bitmap.prepareToDraw()
                                // The Ref carries the finished bitmap into the draw callback.
                                bitmapRef.element = imageBitmap
                                cacheScope.onDrawWithContent(
                                    CachedBorderDraw(pathBounds, bitmapRef, bitmapSize, colorFilter)
                                )
                            }
                        }

                        is Outline.Rounded -> {
                            val brush = node.brush
                            val roundRect = outline.roundRect
                            // All four corners share one radius here, so the top-left radius
                            // stands for every corner of a stroked round rect.
                            if (roundRect.isSimple) {
                                val cornerRadius = roundRect.topLeftCornerRadius
                                val stroke = Stroke(width = strokeWidthPx)
                                cacheScope.onDrawWithContent(
                                    RoundRectBorderDraw(
                                        fillArea, brush, cornerRadius, halfStroke,
                                        strokeWidthPx, topLeft, borderSize, stroke
                                    )
                                )
                            } else {
                                // Corners of different radii are drawn as a filled ring: the outer
                                // round rect minus an inset inner one. It stays solid when
                                // fillArea is set.
                                if (node.borderCache == null) {
                                    node.borderCache = BorderCache()
                                }
                                val cache = node.borderCache!!
                                var borderPath = cache.borderPath
                                if (borderPath == null) {
                                    borderPath = Path()
                                    cache.borderPath = borderPath
                                }
                                borderPath.reset()
                                borderPath.addRoundRect(roundRect)
                                if (!fillArea) {
                                    val innerPath = Path()
                                    // The inner rect is inset by a full stroke on every side. For
                                    // example, a width of 100 with a 4 px stroke spans 4 to 96.
                                    val innerRight = roundRect.width - strokeWidthPx
                                    val innerBottom = roundRect.height - strokeWidthPx
                                    val topLeftRadius = d_2.g0(strokeWidthPx, roundRect.topLeftCornerRadius)
                                    val topRightRadius = d_2.g0(strokeWidthPx, roundRect.topRightCornerRadius)
                                    val bottomLeftRadius = d_2.g0(strokeWidthPx, roundRect.bottomLeftCornerRadius)
                                    val bottomRightRadius = d_2.g0(strokeWidthPx, roundRect.bottomRightCornerRadius)
                                    // The RoundRect constructor takes the bottom-right radius
                                    // before the bottom-left one.
                                    innerPath.addRoundRect(
                                        RoundRect(
                                            strokeWidthPx, strokeWidthPx, innerRight, innerBottom,
                                            topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                        )
                                    )
                                    borderPath.op(borderPath, innerPath, PathOperation.Difference)
                                }
                                cacheScope.onDrawWithContent(CompositeLambda(borderPath, 0, brush))
                            }
                        }

                        is Outline.Rectangle -> {
                            val brush = node.brush
                            // Fill mode covers the whole component from the origin. Stroke mode
                            // uses the inset rect so the stroke stays inside the bounds.
                            val rectTopLeft = if (fillArea) Offset.Zero else topLeft
                            val rectSize = if (fillArea) cacheScope.size else borderSize
                            val style = if (fillArea) Fill else Stroke(width = strokeWidthPx)
                            cacheScope.onDrawWithContent(RectBorderDraw(brush, rectTopLeft, rectSize, style))
                        }
                    }
                } else {
                    // A zero-area component or a negative width draws only the content.
                    result = cacheScope.onDrawWithContent(IndexedDrawBlock(0))
                }
                return result
            }

            19 -> {
                val resolver = targetValue as FontFamilyResolverImpl
                val request = p1 as TypefaceRequest
                // The request is resolved again with its font family set to null. Weight, style,
                // synthesis and the cache key are kept.
                return resolver.resolve(
                    TypefaceRequest(
                        null,
                        request.fontWeight,
                        request.fontStyle,
                        request.fontSynthesis,
                        request.resourceLoaderCacheKey
                    )
                ).value
            }

            21 -> {
                val source = target as v_2
                return source.a()
            }

            25 -> {
                val receiver = target as u_2
                receiver.u(p1)
                return Unit
            }

            26 -> {
                val recomposer = target as Recomposer
                val cause = p1 as Throwable?
                val ce = CancellationException("Recomposer effect job completed")
                ce.initCause(cause)
                // All shutdown state changes happen under stateLock. While a runner job exists,
                // the state becomes ShuttingDown before that job is cancelled with the wrapped
                // cause. Final cleanup then runs when the runner job completes.
                synchronized(recomposer.stateLock) {
                    val runnerJob = recomposer.runnerJob
                    if (runnerJob != null) {
                        recomposer._state.value = Recomposer.State.ShuttingDown
                        runnerJob.cancel(ce)
                        recomposer.workContinuation = null
                        runnerJob.invokeOnCompletion(
                            CompositeLambda(
                                recomposer,
                                19,
                                cause
                            )
                        )
                    } else {
                        // With no runner job, the close cause is recorded and the state moves
                        // straight to ShutDown.
                        recomposer.closeCause = ce
                        recomposer._state.value = Recomposer.State.ShutDown
                    }
                }
                return Unit
            }

            27 -> {
                val readSet = target as MutableScatterSet<Any?>
                val event = p1
                // Events of type w_2 get e(4) before they are passed on.
                if (event is w_2) {
                    event.e(4)
                }
                readSet.a(event)
                return Unit
            }

            else -> return unitValue
        }
    }

}
