package com.zenverex.gwlibrary.permission.check;

import android.content.Context;

/** A way to check the overlay permission: whether it applies to this device, and whether the permission is held. */
public interface ICheckInterceptor {
    boolean canHandle(Context context);

    boolean hasAllowed(Context context);
}
