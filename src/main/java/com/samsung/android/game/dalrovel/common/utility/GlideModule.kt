/*
 * Empty AppGlideModule subclass, so Glide runs with its default configuration.
 */
package com.samsung.android.game.dalrovel.common.utility

import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule()
