/*
 * Shows a transparent, undimmed dialog that lists one toggle capsule per entity, placed relative
 * to a given screen point and a more button's width. onCreate sets the more_dialog layout first,
 * then initViews fills its scroll view with ToggleCapsuleLayout rows and positions the window from
 * the bottom-right corner. A click on a row that is not checked runs that entity's own listener,
 * then dismisses the dialog if the entity has closeOnClick set.
 */
package com.samsung.android.app.sdk.deepsky.textextraction.capsule

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.SemBlurInfo
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import color.CapsuleColor
import entity.CapsuleEntity
import kotlin.math.abs
import res.DimenRes
import res.IdRes
import res.LayoutRes
import res.StyleRes

class CapsuleDialog(
    private val context: Context,
    private val entityList: List<CapsuleEntity>,
    private val location: Point,
    private val moreButtonWidth: Int,
    private var defaultCapsuleColor: CapsuleColor,
    private val capsuleBlurInfo: SemBlurInfo?,
) : Dialog(context) {

    private fun initViews() {
        setEntities()
        setDialogLocation()
    }

    /**
     * Takes the absolute difference of the status bar's top and bottom insets; if that is zero, it
     * measures the display cutout inset the same way instead. Example: status bar insets 0 and 0
     * with a cutout top of 80 give 80.
     */
    private fun getStatusBarHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val windowInsets = windowManager.currentWindowMetrics.windowInsets
        val insets = windowInsets.getInsets(WindowInsets.Type.statusBars())
        val insets2 = windowInsets.getInsets(WindowInsets.Type.displayCutout())
        val statusBarHeight = abs(insets.top - insets.bottom)
        if (statusBarHeight == 0) {
            val statusBarHeight2 = abs(insets2.top - insets2.bottom)
            return statusBarHeight2
        }
        return statusBarHeight
    }

    private fun setDialogLocation() {
        val x = location.x
        val y = location.y

        val displayHeight = context.resources.displayMetrics.heightPixels
        val displayWidth = context.resources.displayMetrics.widthPixels
        val marginFromMoreButton =
            context.resources.getDimensionPixelSize(DimenRes.capsule_more_popup_margin_height)

        // With END|BOTTOM gravity, lp.x and lp.y are offsets from the right and bottom edges.
        // Example: a display height of 2400, y 1800, a status bar of 80 and a margin of 20 give
        // posY 700.
        val posY = displayHeight - y + getStatusBarHeight() + marginFromMoreButton
        // Puts the dialog's right edge at x + moreButtonWidth. Example: a width of 1080, x 900 and
        // a button width of 100 give posX 80.
        val posX = displayWidth - (x + moreButtonWidth)

        window?.run {
            val lp = attributes
            // A transparent window background leaves only the layout's own content visible.
            setBackgroundDrawableResource(android.R.color.transparent)
            lp.gravity = Gravity.END or Gravity.BOTTOM
            // Clears only FLAG_DIM_BEHIND so the content behind is not darkened, and keeps every
            // other flag.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            lp.x = posX // capsule dialog window.x
            lp.y = posY // capsule dialog window.y
            lp.windowAnimations = StyleRes.MoreButtonDialogAnimation

            // Reassigning attributes applies the edited params to the window.
            attributes = lp
        }
    }

    /**
     * Adds rows in entityList order; an empty list gives an empty column, and if
     * entity_scroll_view is not found, nothing is added.
     */
    private fun setEntities() {
        val scrollView = findViewById<MaxHeightScrollView>(IdRes.entity_scroll_view)
        val entityLayout = LinearLayout(context).apply {
            id = IdRes.entity_layout

            // 세로 방향으로 설정
            orientation = LinearLayout.VERTICAL

            // LinearLayout의 크기 설정 (폭은 match_parent, 높이는 wrap_content)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // entityList의 각 아이템에 대해 ToggleCapsuleLayout을 동적으로 생성
            entityList.forEach { entity ->
                val entityView = ToggleCapsuleLayout(
                    context = context,
                    iconUri = entity.iconUri,
                    title = entity.title,
                    isChecked = entity.isChecked,
                    defaultCapsuleColor = defaultCapsuleColor
                )
                // onListener fires only when a capsule whose isChecked is false is clicked, so
                // entities react to being turned on.
                entityView.onListener = View.OnClickListener { v ->
                    setEntitiesLambda(entity, this@CapsuleDialog, v)
                }

                // ToggleCapsuleLayout을 추가
                addView(entityView)
            }
        }

        // ScrollView에 entityLayout 추가
        scrollView?.addView(entityLayout)
    }

    /**
     * The entity's listener, if any, runs before the dismissal.
     */
    private fun setEntitiesLambda(entity: CapsuleEntity, dialog: CapsuleDialog, v: View) {
        entity.onListener?.onClick(v)
        if (entity.closeOnClick) dialog.dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews, because setEntities looks up
        // entity_scroll_view inside it.
        setContentView(LayoutRes.more_dialog)
        initViews()
    }
}
