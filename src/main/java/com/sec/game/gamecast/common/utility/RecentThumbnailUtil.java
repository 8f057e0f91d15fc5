/*
 * Gets the recent-apps thumbnail of a task by id. It calls ActivityManager's getTaskThumbnail
 * through reflection and reads the mainThumbnail field of the returned object. When that field is
 * null, it decodes the image from thumbnailFileDescriptor instead. Any failure gives null.
 */
package com.sec.game.gamecast.common.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RecentThumbnailUtil {
    /**
     * static synchronized locks on the class, so only one call runs at a time across all callers.
     */
    public synchronized static Bitmap getTaskThumbnail(Context context, int id) {
        Bitmap bitmap = null;

        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        Class clsActivityManager = null;
        Method methodGetTaskThumbnail = null;
        Method[] methodList = null;

        try {
            clsActivityManager = Class.forName("android.app.ActivityManager");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        methodList = clsActivityManager.getDeclaredMethods();

        // The method is found by name alone; if several methods share the name, the last one
        // listed wins.
        for (Method tmp : methodList) {
            if (tmp.getName().equals("getTaskThumbnail")) {
                methodGetTaskThumbnail = tmp;
            }
        }
        if (methodGetTaskThumbnail != null)
            methodGetTaskThumbnail.setAccessible(true);

        Class clsTaskThumbnail = null;
        Field fieldMainThumbnail = null;
        Field fieldThumbnailFileDescriptor = null;
        try {
            clsTaskThumbnail = Class.forName("android.app.ActivityManager$TaskThumbnail");
            fieldMainThumbnail = clsTaskThumbnail.getDeclaredField("mainThumbnail");
            fieldThumbnailFileDescriptor = clsTaskThumbnail.getDeclaredField("thumbnailFileDescriptor");
            // When the method is not found, no call is made and the result stays null.
            if (methodGetTaskThumbnail != null) {
                Object taskThumbnail = methodGetTaskThumbnail.invoke(mAm, id);

                bitmap = (Bitmap) fieldMainThumbnail.get(taskThumbnail);

                // The descriptor is always closed, even when the bitmap was already available
                try (ParcelFileDescriptor thumbnailFileDescriptor =
                        (ParcelFileDescriptor) fieldThumbnailFileDescriptor.get(taskThumbnail)) {
                    // The descriptor is decoded only when the in-memory bitmap is missing.
                    if (bitmap == null && thumbnailFileDescriptor != null) {
                        bitmap = BitmapFactory.decodeFileDescriptor(thumbnailFileDescriptor.getFileDescriptor(), null, null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }
}
