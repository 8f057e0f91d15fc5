/*
 * Checks whether a permission is granted by asking the AppOpsManager system service, through
 * reflection, to run checkOp for the calling uid and this package. hasAllowed is true only when
 * the helper returns 1, so both denied (-1) and unknown (0) count as not allowed.
 */
package com.zenverex.gwlibrary.permission.check;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import com.zenverex.gwlibrary.utils.ReflectUtil;

public class CheckerV19_V23 implements ICheckInterceptor {

    @Override
    public boolean canHandle(Context context) {
        return true;
    }

    @Override
    public boolean hasAllowed(Context context) {
        return checkAlertWindowsPermission(context) == 1;
    }

    /**
     * @return -1：无权限
     * 0：未知，无法获得权限信息，需要进一步测试
     * 1: 已授权
     */
    private static int checkAlertWindowsPermission(Context context) {
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return -1;
            }

            // A null result fails when unboxed to int; that exception is caught below and leads to
            // 0.
            int mode = (Integer) ReflectUtil.invokeMethod(object, "checkOp", 24,
                    Binder.getCallingUid(), context.getPackageName());

            if (mode == AppOpsManager.MODE_ALLOWED) {
                return 1;
            } else if (mode == AppOpsManager.MODE_ERRORED) {
                Integer mode2 = (Integer) ReflectUtil.invokeMethod(object, "checkOp", 45,
                        Binder.getCallingUid(), context.getPackageName());
                if (mode2 == null) {
                    return 0;
                } else if (mode2 == AppOpsManager.MODE_ALLOWED) {
                    return 1;
                } else if (mode2 == AppOpsManager.MODE_ERRORED) {
                    return -1;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
