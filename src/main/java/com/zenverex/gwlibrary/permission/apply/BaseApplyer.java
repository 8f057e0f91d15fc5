package com.zenverex.gwlibrary.permission.apply;

import android.content.Context;

/** A way to open the overlay-permission setting: whether it applies to this device, and how to start it. */
public abstract class BaseApplyer {
    public abstract boolean canHandle(Context context);

    public abstract void realStart(Context context);
}
