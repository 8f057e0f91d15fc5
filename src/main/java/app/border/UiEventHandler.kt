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

/**
 * One Function1 serves many unrelated callbacks, chosen by tag. target is the captured receiver
 * for that tag, so a mismatched tag and target fails with ClassCastException.
 */
class UiEventHandler(val tag: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * Most branches return Unit. Tags 0, 19, 21, 22, 23 and 24 return a computed value that the
     * caller uses.
     */
    override fun invoke(p1: Any?): Any? {
        val tagValue = tag
        val unitValue = Unit
        val targetValue = target
        when (tagValue) {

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
                                // The whole bitmap is overwritten with opaque black first, so
                                // content left from a reused bitmap does not survive.
                                drawScope.drawRect(color = Color.Black, size = drawSize)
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
                                        drawScope.drawPath(borderPath, brush)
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

            1 -> {
                val prefHolder = targetValue as SettingSwitchPreference

                // A null posted value throws at the non-null assertion below.
                val newVisible = p1 as Boolean?
                GameLog.debugWithTag(prefHolder.tag, "initPreference: observeForever: ${newVisible}")

                prefHolder.setVisibleState(newVisible!!)

                return unitValue

            }

            2 -> {
                val prefHolder = targetValue as SettingSwitchPreference

                val newVisible = p1 as Boolean?
                prefHolder.setVisibleState(newVisible!!)

                return unitValue

            }

            3 -> {
                val prefHolder = targetValue as SettingSwitchPreference

                val newEnable = p1 as Boolean?
                GameLog.debugWithTag(prefHolder.tag, "initPreference: isEnable: observeForever: ${newEnable}")
                prefHolder.setEnabledState(newEnable!!)

                return unitValue
            }

            4 -> {
                // The function is read from the holder on every call, so a replaced callback takes
                // effect at once.
                val callbackState = targetValue as androidx.compose.runtime.MutableState<*>
                val newStroke = p1 as Float
                (callbackState.value as Function1<Any?, Any?>).invoke(newStroke)

                return unitValue
            }

            5 -> {
                val result = targetValue as StringBuilder

                // Each entry is preceded by a newline, so the text starts with one. A null entry
                // is written as "null".
                val newResult = p1 as String?

                result.append("\n$newResult")

                return unitValue
            }

            6 -> {
                val view = targetValue as ProgressBar
                // The bar shows only for mode -1. Null and any other value hide it.
                val newMode = p1 as? Int
                val defaultMode = SettingAboutActivity.DEFAULT_MODE
                view.visibility =
                    if (newMode != null && newMode == -1) View.VISIBLE else View.GONE

                return unitValue
            }

            7 -> {
                val button = targetValue as Button
                val newMode = p1 as? Int

                val defaultMode = SettingAboutActivity.DEFAULT_MODE
                // Mode -1 hides the button and 1 hides it. 2 shows the sync text and 0 shows the
                // backup text. Null or any other value leaves the button unchanged.
                if ((newMode == null || newMode != -1)) {
                    if (newMode != null && newMode == 2) {
                        button.visibility = View.VISIBLE
                        button.setText(R.string.settings_option_one_time_sync_button_title)
                    } else {
                        if (newMode != null && newMode == 1) {
                            button.visibility = View.GONE
                        } else if (newMode != null && newMode == 0) {
                            button.visibility = View.VISIBLE
                            button.setText(R.string.option_button_backup)
                        }
                    }

                } else button.visibility = View.GONE
                return unitValue
            }

            8 -> {
                val view = targetValue as ConstraintLayout
                val newMode = p1 as? Int
                val defaultMode = SettingAboutActivity.DEFAULT_MODE
                // The layout shows only for modes 2 and 0. Every other value, including null,
                // hides it.
                view.visibility =
                    if (newMode != null && newMode == -1) View.GONE else {
                        if (newMode != null && newMode == 2) View.VISIBLE else {
                            if (newMode != null && newMode == 1) View.GONE else {
                                if (newMode != null && newMode == 0) View.VISIBLE else View.GONE
                            }
                        }
                    }

                return unitValue
            }

            9 -> {
                val view = targetValue as TextView
                val newMode = p1 as? Int
                val defaultMode = SettingAboutActivity.DEFAULT_MODE
                // Mode -1 hides the text. 2, 1 and 0 show their titles. Null or any other value
                // leaves the view unchanged.
                if ((newMode == null || newMode != -1)) {
                    if (newMode != null && newMode == 2) {
                        view.visibility = View.VISIBLE
                        view.setText(R.string.settings_option_one_time_sync_updated_title)
                    } else if (newMode != null && newMode == 1) {
                        view.visibility = View.VISIBLE
                        view.setText(R.string.settings_option_one_time_sync_updating_title)
                    } else if (newMode != null && newMode == 0) {
                        view.visibility = View.VISIBLE
                        view.setText(R.string.settings_option_restore_title)
                    }
                } else view.visibility = View.GONE
                return unitValue
            }

            10 -> {
                val target = targetValue as SettingCustomizationsGamesActivity
                val binding = target.binding
                val state = p1 as CustomizationsGamesState

                val defaultMode = SettingCustomizationsGamesActivity.DEFAULT_MODE
                GameLog.debugWithTag("SettingCustomizationsGamesActivity", "onEach: CustomizationsGamesState:")

                when (state) {
                    is CustomizationsGamesLoading -> {}
                    is UpdateGameListIntent -> {
                        val allGames = state.allGames
                        ExtraLogger.logInt(
                            "CustomizationsGamesState: CustomizationsGameList: size: ",
                            allGames.size,
                            "SettingCustomizationsGamesActivity"
                        )
                        // An empty list swaps the list, header and divider for the empty view and
                        // message. A state type not listed here throws.
                        if (!allGames.isEmpty()) {
                            val value = binding.value
                            value.emptyView.visibility = View.GONE
                            value.emptyMessage.visibility = View.GONE

                            value.listView.visibility = View.VISIBLE
                            value.listHeader.visibility = View.VISIBLE
                            value.listDivider.visibility = View.VISIBLE
                            val adapter = target.presenter.value
                            val mapped = allGames.map {
                                GameLog.debugWithTag("SettingCustomizationsGamesActivity", "allGames: ${it.packageName}: set to ${it.isCustomized}")
                                CustomizationGameItemInfo(it.packageName, it.appName, it.iconDrawable, it.isCustomized)
                            }
                            adapter.submitList(mapped)

                        } else {
                            val value = binding.value
                            value.emptyView.visibility = View.VISIBLE
                            value.emptyMessage.visibility = View.VISIBLE
                            value.listView.visibility = View.GONE
                            value.listHeader.visibility = View.GONE
                            value.listDivider.visibility = View.GONE
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                return unitValue
            }

            11 -> {
                val fragment = targetValue as SettingDefaultFrameRateFragment
                val state = p1 as DefaultFrameRateState

                when (val currentState = state) {

                    is InitStateDefaultFrameRate -> {
                        val isButton1Checked = currentState.isFirstOptionChecked
                        val mode = currentState.frameRate
                        ExtraLogger.logBoolean(
                            "SettingState.InitStateDefaultFrameRate: ",
                            "SettingDefaultFrameRateFragment",
                            isButton1Checked
                        )

                        val layoutBinding = fragment.binding

                        (layoutBinding.firstRadioButton as RadioButton).isChecked = isButton1Checked
                        (layoutBinding.secondRadioButton as RadioButton).isChecked = !isButton1Checked
                        (layoutBinding.firstTitle as TextView).text = fragment.getString(R.string.default_frame_rate_button_1)
                        (layoutBinding.secondTitle as TextView).text = if ((mode != null) && (mode == 90)) fragment.getString(
                            R.string.default_frame_rate_button_all_apps
                        ) else fragment.getString(R.string.default_frame_rate_button_2)
                    }
                    else -> {}
                }
                return unitValue
            }

            12 -> {
                val activity = targetValue as SettingEditOrderPopupAppsActivity
                val status = p1 as PopupAppsStatus

                val callDefault = SettingEditOrderPopupAppsActivity.DEFAULT_INDEX

                when (status) {
                    is LoadingPopupAppsState -> {
                        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "state: Loading..")
                    }
                    is PopupAppsState -> {
                        val apps = status.apps
                        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "state: PopupApps: ${apps.size}")
                        for (app in apps) {
                            GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "stored: [${app.index}]${app.packageName}")
                        }
                        val adapter = activity.getPopupAdapter()
                        // Items keep the stored order and are always shown unselected.
                        val items = apps.map {
                            SettingPopupPanelData(activity.applicationContext, it.componentName, false)
                        }
                        adapter.submitList(items.toList())
                    }
                    else -> {}
                }

                return unitValue
            }

            13 -> {
                val activity = targetValue as SettingEditSelectPopupAppsActivity
                val status = p1 as PopupAppsStatus

                val callDefault = SettingEditSelectPopupAppsActivity.DEFAULT_INDEX

                GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "onEach: PopupAppsStatus:")

                when (status) {
                    is LoadingPopupAppsState -> {}
                    is PopupAppsState -> {}
                    is UpdateAllPopupAppsListEvent -> {
                        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "collect: UpdateAllPopupAppsList:")
                        val allApps = status.allApps
                        val selectedApps = status.selectedApps

                        // Both lists and the title count are set from one event. The popup list
                        // keeps each app's selection, while panel items are always unselected.
                        activity.hasSelection = status.doneButtonEnabled

                        // set entire Popup list
                        val popupAdapter = activity.popupViewModel.value
                        val popupData = allApps.map {
                            GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "UpdateAllPopupAppsList: ${it.packageName}: set to ${it.isSelected}")
                            SettingPopupPanelData(activity , it.componentName, it.isSelected)
                        }
                        popupAdapter.submitList(popupData)

                        // set Selected Components Panel list
                        val panelAdapter = activity.bannerViewModel.value
                        val panelData = selectedApps.map {
                            GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "UpdateAllPopupAppsList:")
                            SettingPopupPanelData(activity, it.componentName, false)
                        }
                        panelAdapter.submitList(panelData.toList())

                        activity.updateTitleAndMenu(selectedApps.size)
                    }
                    is UpdateSelectedAppsEvent -> {
                        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "collect: UpdateSelectedApps:")
                        val selectedApps = status.selectedApps

                        activity.hasSelection = status.doneButtonEnabled

                        // set Selected Components Panel list
                        val panelAdapter = activity.bannerViewModel.value
                        val panelData = selectedApps.map {
                            GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "UpdateSelectedApps:")
                            SettingPopupPanelData(activity, it.componentName, false)
                        }
                        panelAdapter.submitList(panelData.toList())

                        activity.updateTitleAndMenu(selectedApps.size)
                    }
                    is IdlePopupAppsState -> {}
                    else -> throw NoWhenBranchMatchedException()
                }

                return unitValue
            }

            14 -> {
                val activity = targetValue as SettingPopupPanelActivity

                val callDefault = SettingPopupPanelActivity.DEFAULT_INDEX

                // stays true when the result cannot be read as a Boolean
                var needRefresh : Boolean = true
                try {
                    needRefresh = p1 as Boolean
                } catch (exception: Exception) {
                    GameLog.error("SettingPopupPanelActivity", exception.message.toString())
                }

                ExtraLogger.logBoolean("onTopResumedActivityChanged: SimpleTask: resetPackages done: need refresh? ", "SettingPopupPanelActivity", needRefresh)

                val state = activity.orderedComponents.value

                GameLog.debugWithTag("SettingPopupPanelActivity", "checkAvailableAppIfRemoved:")

                GameLog.debugWithTag("SettingPopupPanelActivity", "initAvailableAppsList:")

                // rebuild the available apps from the source list and clear all check boxes
                val targetList = state.apps
                targetList.clear()
                val list = state.source.items
                for (item in list) {
                    targetList.add(item as SettingPopupPanelData)
                }
                // Check boxes are cleared before their holders are dropped, so no removed holder
                // stays checked.
                val listView = state.holders
                for (binding in listView) {
                    binding.checkBox.isChecked = false
                }
                listView.clear()
                state.refreshItems()


                val controllerAdapter = activity.configController.value
                // The selection is saved before packages are removed and the list is refreshed.
                if (needRefresh) {
                    activity.saveSelectedComponents()
                    controllerAdapter.removePackage()
                    controllerAdapter.refreshItems()
                }

                return unitValue
            }

            15 -> {
                val activity = targetValue as CustomizeEachGameActivity
                val isChanged = p1 as Boolean

                val callDefault = CustomizeEachGameActivity.DEFAULT_INDEX

                GameLog.debugWithTag("CustomizeEachGameActivity", "isChangedGameMode.observe = $isChanged")

                // An unsaved change lets the back-press callback handle Back and removes the
                // back-invoked callback. No change reverses both.
                if (isChanged) {
                    activity.backPressCallback.isEnabled = true
                    activity.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(activity.toolbarObserver)
                } else {
                    activity.backPressCallback.isEnabled = false
                    activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(-2, activity.toolbarObserver)
                }

                return unitValue
            }

            16 -> {
                val pim = targetValue as NotificationBuilder
                val data = when (p1) {
                    is PlugInStubResponse -> p1
                    else -> null
                }

                GameLog.infoWithTag("PlugInStubSimpleTask", "postExecute : " + (data?.toString() ?: "data is null."))
                // A resultCode of 0 posts the response with 0. Any other code posts it with 1. A
                // missing or non-response result posts null with 1. Nothing is posted while the
                // manager is null.
                if (data != null) {
                    if (data.resultCode == 0) {
                        val mgr = pim.manager
                        if (mgr != null) {
                            CoreHolder.runOnUi(PluginResponseTask(data, 0))
                        }
                    } else {
                        val mgr = pim.manager
                        if (mgr != null) {
                            CoreHolder.runOnUi(PluginResponseTask(data, 1))
                        }
                    }
                } else {
                    val mgr = pim.manager
                    if (mgr != null) {
                        CoreHolder.runOnUi(PluginResponseTask(null, 1))
                    }
                }

                return unitValue
            }

            17 -> {
                val stringBuffer = targetValue as StringBuffer
                // Entries are appended with no separator. A null entry is written as "null".
                val log = p1 as String?

                stringBuffer.append(log)

                return unitValue
            }

            18 -> {
                val obj = targetValue as TrackerExecutor
                val info = if (p1 is UpdateInfo) p1 else null
                val mode = obj.mode

                // In mode 1, version "0" reports no update, "1" a finished download and "2" a
                // found update. A missing info or any other version reports onStart.
                if (mode == 1) {
                    if (info != null && ("0" == info.version || "1" == info.version || "2" == info.version || "0" == info.version || "1" == info.version)) {
                        if ("0" == info.version) {
                            val listener = obj.listener
                            listener?.onNoUpdate(info)
                        } else {
                            if ("1" == info.version) {
                                val listener = obj.listener
                                listener?.onDownloadComplete(info)
                            } else {
                                if ("2" == info.version) {
                                    val listener = obj.listener
                                    listener?.onUpdateFound(info)
                                }
                            }
                        }
                    } else {
                        val listener = obj.listener
                        listener?.onUpdateCheckFail()
                    }
                } else if (mode == 2) {
                    if (info != null && "0" != info.version) {
                        if ("1" == info.version) {
                            val listener = obj.listener
                            listener?.onError(info)
                        }
                    } else {
                        val listener = obj.listener
                        listener?.onCancelled()
                    }
                }

                return unitValue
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

            20 -> {
                val self = target as PelleLorGameListFragment
                val packageName = p1 as String
                // requireContext throws before the intent is built if the fragment is detached.
                // The null host check throws the same way.
                val ctx = self.requireContext()
                val intent = Intent(ctx, PelleLorPanelActivity::class.java).apply {
                    putExtra("package_name", packageName)
                }
                self.also {
                    val host = self.mHost
                    if (host == null) {
                        throw IllegalStateException("Fragment $it not attached to Activity")
                    }
                    host.context.startActivity(intent, null)
                }
                return Unit
            }

            21 -> {
                val source = target as v_2
                return source.a()
            }

            22 -> {
                val cls = target as Class<*>
                // isInstance is false for a null value.
                return cls.isInstance(p1)
            }

            23 -> {
                val packageNames = target as List<String>
                val context = p1 as b_2
                // The cast still fails if the held state is another type. The new state ignores
                // the old one.
                val state = context.a as GameListState
                return GameListState(packageNames, false)
            }

            24 -> {
                val exception = target as Exception
                val state = (p1 as b_2).a as PanelState
                // Other fields are kept. A message-less exception falls back to a fixed text.
                return state.copy(
                    isSubmitting = false,
                    errorMessage = exception.message ?: "저장 실패"
                )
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

            28 -> {
                val self = target as GamePackageViewModel
                val packageName = p1 as String?
                if (packageName != null) {
                    self.viewModelScope.launch(block = PackageSettingsCollector(self, packageName, null, 0))
                }
                return Unit
            }

            else -> {
                // Every tag not listed above lands here, including negative tags.
                val viewModel = targetValue as OnBoardingPerformanceSettingViewModel
                val json = p1 as String
                val response = JsonHelper.getInstance().fromJson(GlobalDataResponse::class.java, json) as GlobalDataResponse

                val performanceMode = response.performanceMode
                val defaultMode = response.globalSIOPMode
                val maxPerformanceMode = response.allowMoreHeatAvailable
                val maxPerformanceValue = response.allowMoreHeatValue
                GameLog.debugWithTag(
                    "OnBoardingPerformanceSettingViewModel",
                    "response from COMMAND_GET_GLOBAL_DATA: performanceMode: $performanceMode, siopMode: $defaultMode, isSupportMaxPerformanceMode: $maxPerformanceMode, allowMoreHeatValue: $maxPerformanceValue"
                )

                val state = viewModel.state
                val deviceEnv = viewModel.deviceEnv

                // This cast throws if the display state holds null.
                val multiFlag = deviceEnv.multiDisplayState.value as Boolean
                val performanceModeVal = response.performanceMode

                val isSupportGameLibGamer = viewModel.semGameManager.isSupported()
                val deviceConditions = deviceEnv.deviceConditions

                // An empty refresh-rate set gives null. Otherwise this takes the first element in
                // the set's iteration order.
                val firstRefreshRate = deviceConditions.refreshRateSet.firstOrNull() as Int?

                state.h(
                    OnBoardingPerformanceState(
                        multiFlag, performanceModeVal,
                        isSupportGameLibGamer, firstRefreshRate
                    )
                )
                GameLog.infoWithTag(
                    "OnBoardingPerformanceSettingViewModel",
                    "handle SettingIntent.OnStart: ${response.performanceMode}, ${deviceConditions.refreshRateSet}"
                )

                return unitValue
            }
        }
    }

}
