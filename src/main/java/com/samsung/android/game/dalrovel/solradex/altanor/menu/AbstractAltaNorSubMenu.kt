/*
 * Base for submenus that share one layout: a back row with a title, a divider, and a frame into
 * which each subclass places its own content. showMenu builds or refreshes that layout, lets the
 * subclass fill in its state and listeners, then attaches it to the container shared with the
 * parent and fades the content in. hideMenu detaches the layout and makes the container invisible.
 * The binding is created once, on first use, and the same root view is reused on every later show.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.game.dalrovel.R.color as ColorIds
import com.samsung.android.game.dalrovel.R.dimen as DimenIds
import com.samsung.android.game.dalrovel.R.layout as LayoutRes
import com.samsung.android.game.dalrovel.R.id as ResourceIds

import com.samsung.android.game.dalrovel.common.utility.DeviceFeatures

import com.samsung.android.game.dalrovel.common.utility.ViewUtil

import databinding.SubMenuLayoutBinding


import app.events.EventManager
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

abstract class AbstractAltaNorSubMenu(
    eventMgr: EventManager,
    parent: AbstractAltaNorMenu?,
    type: Int
) : AbstractAltaNorMenu(eventMgr, parent, type) {

    /**
     * Set by inflate to the binding's flContainer and used as the fade-in target, so it stays null
     * until the first inflate.
     */
    var pBottomContainer: FrameLayout? = null

    /**
     * Looks up each required child in turn. When one is missing, id still holds that child's ID,
     * so the exception names it. For example, if fl_container is absent, the search stops with id
     * set to fl_container.
     */
    val subMenuLayout: SubMenuLayoutBinding by lazy {
        val view = LayoutInflater.from(eventMgr.context)
            .inflate(LayoutRes.layout_common_submenu, null, false)
        var id = ResourceIds.divider
        val divider = ViewBindings.findChildViewById<View>(view, id)
        if (divider != null) {
            id = ResourceIds.fl_container
            val flContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (flContainer != null) {
                id = ResourceIds.iv_back_mtrl
                val ivBackMtrl = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivBackMtrl != null) {
                    id = ResourceIds.ln_back
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = ResourceIds.ln_submenu_title
                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                            id = ResourceIds.tv_submenu_title
                            val tvSubmenuTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvSubmenuTitle != null) {
                                return@lazy SubMenuLayoutBinding(
                                    view as RelativeLayout,
                                    divider,
                                    flContainer,
                                    ivBackMtrl,
                                    tvSubmenuTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Needs inflate to have set layout and pBottomContainer first. The layout fills the container,
     * and the content fades from alpha 0 to 1 over MENU_FADE_IN_ANIMATION_DURATION_MS (150 ms).
     */
    fun addViewOnSubmenuLayout() {
        altaNorSubmenuContainer?.run {
            addView(layout, params)
            visibility = View.VISIBLE
            pBottomContainer?.run {
                alpha = 0f
                animate().alpha(1f).setInterpolator(accelerateDecelerateInterpolator).duration = MENU_FADE_IN_ANIMATION_DURATION_MS
            }
        }
    }

    /**
     * The container is shared with the parent chain, so making it invisible hides everything
     * placed in it, not only this layout.
     */
    fun removeViewFromSubmenuLayout() {
        altaNorSubmenuContainer?.run {
            visibility = View.INVISIBLE
            removeView(layout)
        }
    }

    abstract fun updateStatus()

    override fun hideMenu() {
        removeViewFromSubmenuLayout()
        super.hideMenu()
    }

    /**
     * Order matters: inflate supplies layout and pBottomContainer, and updateStatus and
     * bindListener run before the view is attached and faded in.
     */
    override fun showMenu() {
        inflate()
        updateStatus()
        bindListener()
        addViewOnSubmenuLayout()
        super.showMenu()
    }

    /**
     * Because the binding is lazy, the same root is refilled each time. Old content is replaced
     * only when inflateContents returns a view; on null, the previous content stays.
     */
    @SuppressLint("InflateParams")
    open fun inflate() {
        val subMenuLayoutBinding = subMenuLayout
        val view = subMenuLayoutBinding.root
        inflateContents()?.let {
            subMenuLayoutBinding.flContainer.removeAllViews()
            subMenuLayoutBinding.flContainer.addView(
                it,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        pBottomContainer = subMenuLayoutBinding.flContainer
        // In the echo style, the divider gets equal left and right margins from a dimension
        // resource and the menu divider colour.
        if (DeviceFeatures.isEchoStyle()) {
            val submenuDivider = subMenuLayoutBinding.divider
            val horizontalMargin = submenuDivider.context.resources.getDimensionPixelSize(DimenIds.echo_main_sub_menu_container_divider_margin_horizontal)
            ViewUtil.setHorizontalMargins(submenuDivider, horizontalMargin, horizontalMargin)
            submenuDivider.setBackgroundColor(submenuDivider.context.getColor(ColorIds.menu_divider_color))
        }
        layout = view
    }

    /**
     * The back row calls removeSubMenu, which closes the deepest open menu below this one, or this
     * menu itself if it has no child.
     */
    open fun bindListener() {
        layout?.run {
            findViewById<View?>(ResourceIds.ln_back)?.setOnClickListener {
                removeSubMenu()
            }
            // Auto-mirroring lets the back arrow flip in right-to-left layouts.
            subMenuLayout.ivBackMtrl.foreground.setAutoMirrored(true)
        }
    }

    /**
     * Returns the subclass's own content view, or null to keep what flContainer already holds.
     */
    abstract fun inflateContents(): LinearLayout?
}
