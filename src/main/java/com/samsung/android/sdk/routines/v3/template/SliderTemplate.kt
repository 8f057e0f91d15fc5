/*
 * Keeps a slider UI template's title, description, slider types and default and selected slider
 * items in a Bundle, with each list stored as a Gson JSON string. Builder writes each value under
 * its key, and build wraps that Bundle in a SliderTemplate; fromBundle wraps an existing Bundle
 * the same way. Every getter reads toBundle() again on each call and parses the stored JSON
 * afresh. A list falls back to empty when its key is absent or the JSON throws
 * JsonSyntaxException, and title and description fall back to an empty string.
 */
package com.samsung.android.sdk.routines.v3.template

import com.google.gson.JsonSyntaxException
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class SliderTemplate(bundle: Bundle) : UiTemplate(bundle) {

    companion object {
        /**
         * Key for the selected slider items as JSON; Builder.setSliderItems writes it and
         * sliderItems reads it.
         */
        const val KEY_SELECTED_SLIDER_ITEMS = "KEY_SELECTED_SLIDER_ITEMS"

        fun fromBundle(bundle: Bundle): SliderTemplate {
            return SliderTemplate(bundle)
        }

        /**
         * Only JsonSyntaxException is caught and turned into an empty list; any other exception from Gson reaches
         * the caller.
         */
        private fun parseSliderItems(json: String): List<SliderItem> {
            return try {
                Gson().fromJson(json, SliderItemListType().type)
            } catch (e: JsonSyntaxException) {
                emptyList()
            }
        }
    }

    /**
     * A missing key and JSON that fails with JsonSyntaxException both give an empty list, so the two cases look
     * the same.
     */
    val defaultSliderItems: List<SliderItem>
        get() = toBundle().getString(KEY_DEFAULT_SLIDER_ITEMS)?.let { parseSliderItems(it) }.orEmpty()

    val description: String
        get() = toBundle().getString(KEY_DESCRIPTION, "")

    /**
     * Each read builds new SliderItem objects, so setting percent on a returned item does not
     * change what the next read returns.
     */
    val sliderItems: List<SliderItem>
        get() = toBundle().getString(KEY_SELECTED_SLIDER_ITEMS)?.let { parseSliderItems(it) }.orEmpty()

    val sliderTypes: List<SliderType>
        get() {
            val bundleString = toBundle().getString(KEY_SLIDER_TYPES)
            // Same rule as the item lists: an absent key or JSON that fails with JsonSyntaxException gives an
            // empty list.
            return if (bundleString != null) {
                try {
                    Gson().fromJson(bundleString, SliderTypeListType().type)
                } catch (e: JsonSyntaxException) {
                    emptyList()
                }
            } else {
                emptyList()
            }
        }

    val title: String
        get() = toBundle().getString(KEY_TITLE, "")

    /**
     * JSON field names come from the SerializedName values, so min_percent and max_percent fill
     * minPercent and maxPercent, and renaming a property keeps the stored format.
     */
    data class SliderType(
        @SerializedName("id")         val id: String,
        @SerializedName("label")      val label: String,
        @SerializedName("min_percent") val minPercent: Float,
        @SerializedName("max_percent") val maxPercent: Float
    )

    data class SliderItem(
        @SerializedName("id")      val id: String,
        @SerializedName("percent") var percent: Float
    )

    /**
     * Setters can be called in any order, and calling a setter again replaces the earlier value
     * for its key.
     */
    class Builder {
        private val bundle = Bundle()

        fun setDefaultSliderItems(values: List<SliderItem>): Builder {
            bundle.putString(KEY_DEFAULT_SLIDER_ITEMS, Gson().toJson(values))
            return this
        }

        fun setDescription(description: String): Builder {
            bundle.putString(KEY_DESCRIPTION, description)
            return this
        }

        fun setSliderItems(items: List<SliderItem>): Builder {
            bundle.putString(KEY_SELECTED_SLIDER_ITEMS, Gson().toJson(items))
            return this
        }

        fun setSliderTypes(types: List<SliderType>): Builder {
            bundle.putString(KEY_SLIDER_TYPES, Gson().toJson(types))
            return this
        }

        fun setTitle(title: String): Builder {
            bundle.putString(KEY_TITLE, title)
            return this
        }

        fun build(): SliderTemplate {
            return SliderTemplate(bundle)
        }
    }
}
