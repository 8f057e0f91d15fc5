/*
 * Provides a base settings screen that wraps each subclass layout in a shared shell: a rounded
 * content frame under an extended, collapsing app bar. onCreate inflates the shell and attaches it
 * through the platform setContentView. After that, the overridden setContentView overloads place
 * subclass content inside the frame instead of replacing the window. Subclasses implement
 * setActivityEnvironment, call setContentView and then setAppBar, and may restyle margins and
 * rounded corners through the other helpers. Orientation, embedding state and side padding are
 * read in onCreate and refreshed on each configuration change, and the status bar and window-inset
 * padding follow the phone-landscape test.
 */
package com.samsung.android.game.dalrovel.setting.ui

import com.samsung.android.game.dalrovel.R

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.window.embedding.ActivityEmbeddingController

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import app.databinding.SettingBinding
import app.ui.style.ViewTreeStyler
import app.util.ContextUtils
import sem.ToolbarSem
import sem.ViewSem

abstract class SettingAppCompatActivity : AppCompatActivity() {
    /**
     * Refreshed from the current configuration in onCreate and onConfigurationChanged; it is
     * public, so subclasses can read or overwrite it.
     */
    var currentOrientation: Int = 0
    /**
     * True when the activity runs in an activity-embedding split; only
     * setToolBarBackgroundColorAndRoundedCorner branches on it.
     */
    var isActivityEmbedded: Boolean = false
    private var appBar: AppBarLayout? = null
    /**
     * Holds the support action bar captured by setAppBar, or whatever setActionBar stores; it
     * stays null until one of them runs.
     */
    private var actionBar: ActionBar? = null
    var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var contentFrame: FrameLayout? = null
    /**
     * List-view side margin in pixels, truncated to Int, used as the left and right margins of
     * rounded-corner views.
     */
    private var roundedCornerPadding: Int = 0
    private var toolBar: Toolbar? = null
    /**
     * Inflated on first access, which onCreate performs; every later access returns the same
     * binding.
     */
    private val binding: SettingBinding by lazy { SettingBinding.inflate(layoutInflater) }

    abstract fun setActivityEnvironment()

    fun setAppBar(strId: Int) {
        setAppBar(getString(strId))
    }

    /**
     * Each view is updated only if onCreate found it. The toolbar must become the support action
     * bar first, so that getSupportActionBar below returns it and gives it the up arrow and title.
     */
    fun setAppBar(str: String?) {
        val toolbar = this.toolBar
        if (toolbar != null) {
            toolbar.setTitle(str)
            setSupportActionBar(toolbar)
        }
        val appBarLayout = this.appBar
        if (appBarLayout != null) {
            // Starts the app bar collapsed.
            appBarLayout.setExpanded(false)
            setTitle(str)
        }
        val collapsingLayout = this.collapsingToolbarLayout
        if (collapsingLayout != null) {
            collapsingLayout.setTitle(str)
        }
        val supportActionBar = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setTitle(str)
        }
        // Overwrites any action bar stored earlier through setActionBar, with null when there is
        // no support action bar.
        this.actionBar = supportActionBar
    }

    fun getAppCompatActionBar(): ActionBar? {
        return actionBar
    }

    fun setActionBar(actionBar: ActionBar?) {
        this.actionBar = actionBar
    }

    /**
     * Clears the content frame before inflating, so the resource becomes its only child; if
     * onCreate has not yet set contentFrame, the call does nothing.
     */
    override fun setContentView(layoutResID: Int) {
        val frameLayout = this.contentFrame
        if (frameLayout != null) {
            frameLayout.removeAllViews()
            getLayoutInflater().inflate(layoutResID, frameLayout)
        }
    }

    fun setContentFrameRoundedCorners(isRounded: Boolean) {
        val frameLayout = this.contentFrame
        if (frameLayout != null) {
            if (isRounded) {
                // 15 rounds all four corners
                ViewTreeStyler.applyRoundedCorners(frameLayout, this, 15)
            } else {
                // The false branch turns the frame's rounded corners off.
                ViewSem.semSetRoundedCorners(frameLayout, 0)
            }
        }
    }

    /**
     * Unlike the resource overload, this one does not clear the frame, so each call adds one more
     * child.
     */
    override fun setContentView(view: View?) {
        val frameLayout = this.contentFrame
        if (frameLayout != null) {
            frameLayout.addView(view)
        }
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        val frameLayout = this.contentFrame
        if (frameLayout != null) {
            frameLayout.addView(view, params)
        }
    }

    fun removeRoundChunking() {
        // Invisible, not gone, so the view keeps its space in the layout.
        binding.roundedCornerView.setVisibility(View.INVISIBLE)
    }

    /**
     * Sets the app bar's end margin from a dimension resource; the cast requires the app bar to
     * sit in a CoordinatorLayout and throws ClassCastException otherwise.
     */
    fun setNoMenuItemsDefaultEndPadding() {
        val appBarLayout = this.appBar
        if (appBarLayout != null) {
            val layoutParams = appBarLayout.getLayoutParams()
            (layoutParams as CoordinatorLayout.LayoutParams).setMarginEnd(ContextUtils.getPixelDimension(this, R.dimen.settings_no_menu_items_title_padding_end))
        }
    }

    /**
     * Shows the shell's own rounded-corner view and reapplies the current side padding, for
     * example padding 24 gives margins (24, 0, 24, 0).
     */
    fun setRoundedCornerView() {
        val roundedCornerView = binding.roundedCornerView
        roundedCornerView.setVisibility(View.VISIBLE)
        val layoutParams = roundedCornerView.getLayoutParams() as CoordinatorLayout.LayoutParams
        val padding = this.roundedCornerPadding
        layoutParams.setMargins(padding, 0, padding, 0)
        ViewTreeStyler.applyRoundedCorners(roundedCornerView, this, 15)
    }

    /**
     * Swaps the shell's rounded-corner view for a caller-supplied one: the shell view becomes
     * gone, freeing its space, and the given view receives the padding and the rounding.
     */
    fun setRoundedCornerView(view: View) {
        binding.roundedCornerView.setVisibility(View.GONE)
        view.setVisibility(View.VISIBLE)
        val layoutParams = view.getLayoutParams()
        // Only LinearLayout, ConstraintLayout and FrameLayout params get margins; any other type
        // skips the margin step, but the corners are still rounded.
        val marginLayoutParams: ViewGroup.MarginLayoutParams? = if (layoutParams is LinearLayout.LayoutParams) layoutParams else if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else if (layoutParams is FrameLayout.LayoutParams) layoutParams else null
        if (marginLayoutParams != null) {
            val padding = this.roundedCornerPadding
            marginLayoutParams.setMargins(padding, 0, padding, 0)
            view.setLayoutParams(marginLayoutParams)
        }
        ViewTreeStyler.applyRoundedCorners(view, this, 15)
    }

    /**
     * Applies the list-view side margin to start and end, which follow layout direction; params of
     * any other type leave the view untouched.
     */
    fun setSideMargin(viewGroup: ViewGroup) {
        val layoutParams = viewGroup.getLayoutParams()
        val marginLayoutParams: ViewGroup.MarginLayoutParams? = if (layoutParams is LinearLayout.LayoutParams) layoutParams else if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else if (layoutParams is FrameLayout.LayoutParams) layoutParams else null
        if (marginLayoutParams != null) {
            val sideMargin = ContextUtils.getListViewSideMargin(this).toInt()
            marginLayoutParams.setMarginStart(sideMargin)
            marginLayoutParams.setMarginEnd(sideMargin)
            viewGroup.setLayoutParams(marginLayoutParams)
        }
    }

    /**
     * State is refreshed before super so the status bar matches the new configuration; a subclass
     * override that calls super first sees these values already updated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        this.currentOrientation = getResources().getConfiguration().orientation
        this.isActivityEmbedded = ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)
        this.roundedCornerPadding = ContextUtils.getListViewSideMargin(this).toInt()
        setStatusBar()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The order is fixed: contentFrame must be stored before any subclass calls setContentView, or
     * the subclass content is silently dropped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.currentOrientation = getResources().getConfiguration().orientation
        this.isActivityEmbedded = ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)
        this.roundedCornerPadding = ContextUtils.getListViewSideMargin(this).toInt()
        val settingBinding = binding
        val frameLayout = settingBinding.contentFrame
        ViewTreeStyler.applyRoundedCorners(frameLayout, this, 15)
        this.contentFrame = frameLayout
        val roundedCornerView = settingBinding.roundedCornerView
        val layoutParams = roundedCornerView.getLayoutParams() as CoordinatorLayout.LayoutParams
        val padding = this.roundedCornerPadding
        layoutParams.setMargins(padding, 0, padding, 0)
        ViewTreeStyler.applyRoundedCorners(roundedCornerView, this, 15)
        val linearLayout = settingBinding.root
        // Calls the platform version, because the overrides would try to put the root inside its
        // own content frame.
        super.setContentView(linearLayout)
        val layoutInflater = getLayoutInflater()
        // Inflates the extended app bar layout directly into the root view.
        layoutInflater.inflate(R.layout.setting_extended_app_bar, linearLayout)
        // missingId tracks the lookup in progress, so the exception below names the first view
        // that was not found.
        var missingId = R.id.app_bar
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(linearLayout, missingId)
        if (appBarLayout != null) {
            missingId = R.id.collapsing_app_bar
            val collapsingLayout = ViewBindings.findChildViewById<CollapsingToolbarLayout>(linearLayout, missingId)
            if (collapsingLayout != null) {
                missingId = R.id.collapsing_toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(linearLayout, missingId)
                if (toolbar != null) {
                    this.appBar = appBarLayout
                    this.collapsingToolbarLayout = collapsingLayout
                    this.toolBar = toolbar
                    // Reached only when all three views exist; otherwise the fields stay null and
                    // the exception is thrown.
                    getWindow().setBackgroundDrawableResource(R.drawable.setting_main_bg)
                    setStatusBar()
                    // Keeps the content clear of the system bars and, outside multi-window, the display cutout
                    linearLayout.getRootView().setOnApplyWindowInsetsListener { view, windowInsets ->
                        val safeInsetLeft = if (!isInMultiWindowMode()) windowInsets.getDisplayCutout()?.getSafeInsetLeft() ?: 0 else 0
                        val safeInsetRight = if (!isInMultiWindowMode()) windowInsets.getDisplayCutout()?.getSafeInsetRight() ?: 0 else 0
                        val systemBarInsets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                        // A nonzero system-bar inset wins over the cutout inset: a left bar of 0
                        // with a cutout of 80 gives 80, while a left bar of 120 gives 120.
                        var leftPadding = safeInsetLeft
                        if (systemBarInsets.left != 0) {
                            leftPadding = systemBarInsets.left
                        }
                        // Top padding is dropped in phone landscape, where setStatusBar hides the
                        // status bar.
                        var topPadding = 0
                        if (!isLandScape()) {
                            topPadding = systemBarInsets.top
                        }
                        var rightPadding = safeInsetRight
                        if (systemBarInsets.right != 0) {
                            rightPadding = systemBarInsets.right
                        }
                        view.setPadding(leftPadding, topPadding, rightPadding, systemBarInsets.bottom)
                        // Returns the insets unconsumed, so children still receive them.
                        windowInsets
                    }
                    return
                }
            }
        }
        // For example, a layout without collapsing_app_bar fails here with that ID, even though
        // the app bar itself was found.
        throw NullPointerException("Missing required view with ID: " + linearLayout.getResources().getResourceName(missingId))
    }

    /**
     * The up arrow finishes the activity; the item is still passed to super, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Makes every bar layer transparent so the color set on the root shows through behind the
     * toolbar; colorRes must be a color resource.
     */
    fun setToolBarBackgroundColorAndRoundedCorner(colorRes: Int) {
        val transparentDrawable = getDrawable(android.R.color.transparent)
        val backgroundViewDrawable = getDrawable(R.color.basic_available_update_bg_color)
        val colorDrawable = ColorDrawable(getColor(colorRes))
        val supportBar = this.actionBar
        if (supportBar != null) {
            supportBar.setBackgroundDrawable(transparentDrawable)
        }
        val appBarLayout = this.appBar
        if (appBarLayout != null) {
            appBarLayout.setBackground(transparentDrawable)
        }
        val toolbar = this.toolBar
        if (toolbar != null) {
            toolbar.setBackground(transparentDrawable)
        }
        val collapsingLayout = this.collapsingToolbarLayout
        if (collapsingLayout != null) {
            collapsingLayout.setBackground(transparentDrawable)
        }
        val settingBinding = binding
        settingBinding.root.setBackground(colorDrawable)
        settingBinding.backgroundView.setBackground(backgroundViewDrawable)
        // In an embedded split the top padding moves from the toolbar to the root, and the
        // rounded-corner view is shown edge to edge with zero margins.
        if (this.isActivityEmbedded) {
            if (toolbar != null) {
                ToolbarSem.seslSetUserTopPadding(toolbar, 0)
            }
            val linearLayout = settingBinding.root
            linearLayout.setPaddingRelative(linearLayout.getPaddingStart(), ContextUtils.getPixelDimension(this, R.dimen.basic_about_page_toolbar_top_padding), linearLayout.getPaddingEnd(), linearLayout.getPaddingBottom())
            val roundedCornerView = settingBinding.roundedCornerView
            roundedCornerView.setVisibility(View.VISIBLE)
            val layoutParams = roundedCornerView.getLayoutParams()
            (layoutParams as CoordinatorLayout.LayoutParams).setMargins(0, 0, 0, 0)
            ViewTreeStyler.applyRoundedCorners(roundedCornerView, this, 15)
        }
    }

    private fun isLandScape(): Boolean {
        // True only for phone widths outside multi-window in landscape.
        if (isPhoneWidthDp(getResources().getConfiguration().smallestScreenWidthDp) && !isInMultiWindowMode() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true
        }
        return false
    }

    /**
     * True only when the value is 411 or less: 360 gives true, while 412 and 600 give false.
     */
    private fun isPhoneWidthDp(smallestWidthDp: Int): Boolean {
        if (smallestWidthDp >= 600 || smallestWidthDp > 411) {
            return false
        }
        return true
    }

    /**
     * The controller can be null, and then nothing changes; in phone landscape the status bar is
     * hidden and a swipe shows it transiently.
     */
    private fun setStatusBar() {
        val statusBarInsetsController = getWindow().getInsetsController()
        if (statusBarInsetsController != null) {
            if (isLandScape()) {
                statusBarInsetsController.hide(WindowInsets.Type.statusBars())
                statusBarInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            } else {
                statusBarInsetsController.show(WindowInsets.Type.statusBars())
            }
        }
    }
}
