package com.samsung.android.game.gametools.common.utility;

import com.bumptech.glide.request.RequestOptions;

/** The request options type that Glide's generated API hands to GlideRequests; it adds no options of its own. */
public final class GlideOptions extends RequestOptions {
}
