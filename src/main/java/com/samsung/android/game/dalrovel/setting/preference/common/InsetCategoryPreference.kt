/*
 * Category preference used only as blank vertical space at a fixed pixel height. The height is
 * worked out once when the object is built. Each bind then replaces the row's layout params with
 * that height.
 */
package com.samsung.android.game.dalrovel.setting.preference.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.dalrovel.R
import app.util.ContextUtils

/**
 * Empty category row of fixed height (heading height plus 20dp), hidden from accessibility.
 */
class InsetCategoryPreference : PreferenceCategory {
    /**
     * Computed once, at construction. For example, at density 3, 20dp gives 60px, which is added
     * to the heading dimension. Later density or dimension changes are not picked up.
     */
    val insetHeight: Int = run {
        val headingHeight = ContextUtils.getPixelDimension(context, R.dimen.base_state_heading_height)
        val fadingHeight = ContextUtils.dpToPx(context, 20)
        headingHeight + fadingHeight
    }

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // New LinearLayout params replace whatever the row layout declared. The height set next
        // overrides the WRAP_CONTENT passed here.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.height = insetHeight

        holder.itemView.layoutParams = lp
        holder.itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
