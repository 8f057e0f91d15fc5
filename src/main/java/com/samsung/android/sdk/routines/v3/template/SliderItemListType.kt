/*
 * Gson type token that lets a JSON array parse into a list of SliderItem objects.
 */
package com.samsung.android.sdk.routines.v3.template

import com.google.gson.reflect.TypeToken

internal class SliderItemListType : TypeToken<List<SliderTemplate.SliderItem>>()
