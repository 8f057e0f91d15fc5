package com.samsung.android.game.dalrovel.common.utility

import com.bumptech.glide.d_2

class GlideModule : d_2()
