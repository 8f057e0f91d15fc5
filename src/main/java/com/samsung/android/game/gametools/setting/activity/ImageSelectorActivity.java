/*
 * Lets the user choose a profile picture from the gallery or take one with the camera, crops it to
 * a square through a crop intent, and offers saveProfileImageAndData to store the result.
 * getImageFromGallery and getImageFromCamera each start an activity for result. onActivityResult
 * sends a picked image straight to cropImageFromSamsungGallery, while a camera shot is read back
 * from camera_temp.jpg, rotated by its EXIF tag when Sep.isLowerThan("10") holds, and then
 * cropped. The crop writes crop_temp.jpg, and its result is handed to super.onActivityResult
 * without being handled here. request_code always holds the request most recently started, and the
 * temp files use fixed names in the external cache directory.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.RecordSetting;
import com.samsung.android.game.gametools.common.utility.BitmapUtil;
import com.samsung.android.game.gametools.common.utility.FileSystemUtil;
import com.samsung.android.game.gametools.common.utility.DalroVelFileInfoHelper;
import com.samsung.android.game.gametools.common.utility.Sep;

import java.io.File;
import java.util.List;

public class ImageSelectorActivity extends SettingAppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult,
     * which handles only the first two of them.
     */
    protected static final int REQ_SELECT_FROM_GALLERY = 1;
    protected static final int REQ_TAKE_A_PICTURE = 2;
    protected static final int REQ_CROP_FROM_RESULT = 8;

    /**
     * Selectors for getFileName, where any value other than FILE_TYPE_CAMERA maps to the crop file
     * name.
     */
    protected static final int FILE_TYPE_CAMERA = 10;
    protected static final int FILE_TYPE_CROP = 11;

    /**
     * Used as the size argument to loadBitmapFromFile when the cropped image is saved.
     */
    protected final int IMAGE_FILE_CROP_SIZE = 360;
    /**
     * A 360x360 output with a 1:1 aspect ratio makes the crop tool return a square image.
     */
    protected final int CROP_WIDTH = 360;
    protected final int CROP_HEIGHT = 360;
    protected final int CROP_ASPECT_X = 1;
    protected final int CROP_ASPECT_Y = 1;

    /**
     * Each start method overwrites this value just before it calls startActivityForResult.
     */
    protected int request_code = REQ_SELECT_FROM_GALLERY;

    public void getImageFromGallery() {
        TLog.u(TAG, "getImageFromGallery");
        this.request_code = REQ_SELECT_FROM_GALLERY;
        // Restricted to the gallery package and to image content, so only that app can answer the
        // pick.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setPackage("com.sec.android.gallery3d");
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        // If no activity can take the intent, the error is logged and nothing else happens.
        try {
            startActivityForResult(intent, this.request_code);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public void getImageFromCamera() {
        TLog.u(TAG, "getImageFromCamera");
        this.request_code = REQ_TAKE_A_PICTURE;
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.setPackage("com.sec.android.app.camera");

        // Passing true deletes any earlier camera_temp.jpg, so the camera writes a fresh file at
        // this URI.
        Uri photoURI = DalroVelFileInfoHelper.getUriForFile(this, getTempImageFile(true, FILE_TYPE_CAMERA));
        i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // setFlags replaces every other flag with the read and write grants, which lets the camera
        // app write to the URI.
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        i.putExtra("return-data", true);
        // This call is not wrapped in try, so a failure to start the camera propagates to the
        // caller.
        startActivityForResult(i, this.request_code);
    }

    private String getFileName(int type) {
        String orgFileName = "";
        switch (type) {
            case FILE_TYPE_CAMERA:
                orgFileName = "camera_temp.jpg";
                break;
            case FILE_TYPE_CROP:
            default:
                orgFileName = "crop_temp.jpg";
                break;
        }
        return orgFileName;
    }

    /**
     * Returns the fixed-name temp file for crop_type inside the external cache directory. When
     * isNewFile is true, any existing file is deleted first, and a failed delete is only logged.
     */
    protected File getTempImageFile(boolean isNewFile, int crop_type) {
        File external_cache = FileSystemUtil.getExternalCacheDir(this);
        File noMedia = new File(external_cache, ".nomedia");
        // mkdirs on this path also creates the cache directory itself if it does not exist yet.
        noMedia.mkdirs();

        File temp = new File(external_cache.getAbsolutePath(), getFileName(crop_type));
        if (isNewFile && temp != null && temp.exists()) {
            try {
                temp.delete();
            } catch (Exception e) {
                TLog.e(e);
            }
        }
        return temp;
    }

    @Override
    protected void setActivityEnvironment() {

    }

    /**
     * Throws before it sets any extra or changes request_code when no activity resolves the crop
     * intent, so callers that catch the exception leave the state unchanged.
     */
    protected void cropImageFromSamsungGallery(Uri imgUri, int outputX, int outputY, int aspectX, int aspectY) throws Exception {
        TLog.u(TAG, "cropImageFromSamsungGallery");

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setPackage("com.sec.android.gallery3d");
        cropIntent.setDataAndType(imgUri, "image/*");

        List<ResolveInfo> cropToolLists = getPackageManager().queryIntentActivities(cropIntent, 0);
        int cropToolNum = cropToolLists.size();
        if (cropToolNum == 0) {
            throw new Exception("cropToolLists is empty!");
        }
        // Asks for a 360x360 output with a 1:1 aspect ratio and scaling, given the values used by
        // onActivityResult.
        cropIntent.putExtra("outputX", outputX);
        cropIntent.putExtra("outputY", outputY);
        cropIntent.putExtra("aspectX", aspectX);
        cropIntent.putExtra("aspectY", aspectY);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("set-as-contactphoto", true);

        Uri photoURI = DalroVelFileInfoHelper.getUriForFile(this, getTempImageFile(true, FILE_TYPE_CROP));
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The output URI also goes into ClipData, so the grant flags apply to it as well as to the
        // intent data.
        cropIntent.setClipData(ClipData.newUri(getContentResolver(), "output", photoURI));

        this.request_code = REQ_CROP_FROM_RESULT;
        startActivityForResult(cropIntent, this.request_code);
    }


    /**
     * Maps only the three rotate tags to 90, 180 or 270 degrees; every other value, including
     * normal and the flip tags, gives 0.
     */
    private int exifOrientationToDegrees(int exifOrientation) {
        int degree = 0;

        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degree = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degree = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degree = 270;
        }

        return degree;
    }

    /**
     * Rewrites the camera temp file upright. For example, ORIENTATION_ROTATE_90 becomes 90
     * degrees, the bitmap is rotated by that amount, the old file is deleted and the bitmap is
     * saved at JPEG quality 100 to the same path. Exceptions are logged, and the bitmap is
     * recycled in every case.
     */
    protected void correctCameraOrientation(File imgFile) {
        TLog.u(TAG, "correctCameraOrientation");
        Bitmap img = BitmapUtil.loadBitmapFromFile(imgFile);

        try {
            ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int exifRotateDegree = exifOrientationToDegrees(exifOrientation);
            img = BitmapUtil.rotateImageAtCenter(img, exifRotateDegree);

            File target = getTempImageFile(true, FILE_TYPE_CAMERA);

            BitmapUtil.saveBitmapToFile(img, target.getAbsolutePath(), CompressFormat.JPEG, 100);

        } catch (Exception e) {
            TLog.e(e);
        } finally {
            BitmapUtil.recycle(img);
        }
    }

    /**
     * Loads the image at path with size 360 and writes it to icon_profile.jpg under files/cache,
     * replacing any earlier copy. Only when that save succeeds are the path stored and the profile
     * image enabled in RecordSetting; a null bitmap logs an error and changes nothing.
     */
    protected void saveProfileImageAndData(String path) {

        TLog.u(TAG, "saveProfileImageAndData");
        Bitmap bitmap = BitmapUtil.loadBitmapFromFile(path, IMAGE_FILE_CROP_SIZE);
        if (bitmap != null) {
            File thumbF = getFileOnCacheDirectory("icon_profile.jpg");
            if (thumbF == null) {
                return;
            }

            try {
                if (thumbF.exists()) {
                    thumbF.delete();
                }
            } catch (Exception e) {
                TLog.e(e);
            }
            if (BitmapUtil.saveBitmapToFile(bitmap, thumbF.getAbsolutePath(), CompressFormat.JPEG, 100)) {
                RecordSetting.setUserProfileImage(this, thumbF.getAbsolutePath());
                RecordSetting.setUserProfileImageEnable(this, true);
            }
        } else {
            TLog.e(TAG, "saveProfileImageAndData failed. bitmap null");
        }
    }

    /**
     * Uses the app's internal files directory, not the external cache that holds the temp files,
     * and creates the cache subfolder when needed.
     */
    private File getFileOnCacheDirectory(String filename) {
        File cacheFolder = new File(getFilesDir(), "cache");
        cacheFolder.mkdirs();
        return new File(cacheFolder, filename);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQ_SELECT_FROM_GALLERY:
                TLog.u(TAG, "onActivityResult : REQ_SELECT_FROM_GALLERY " + resultCode);
                // A gallery result without data is ignored, so no crop is started.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    try {
                        cropImageFromSamsungGallery(uri, CROP_WIDTH, CROP_HEIGHT, CROP_ASPECT_X, CROP_ASPECT_Y);
                    } catch (Exception e) {
                        TLog.e(e);
                    }
                }
                break;
            case REQ_TAKE_A_PICTURE:
                TLog.u(TAG, "onActivityResult : REQ_TAKE_A_PICTURE " + resultCode);
                // The intent data is not read here, because the camera wrote its image to the
                // EXTRA_OUTPUT file.
                if (resultCode == Activity.RESULT_OK) {
                    // Passing false keeps the file the camera just wrote.
                    File tmpFile = getTempImageFile(false, FILE_TYPE_CAMERA);
                    if (Sep.isLowerThan("10")) {
                        correctCameraOrientation(tmpFile);
                    }
                    if (tmpFile != null && tmpFile.exists()) {
                        Uri photoURI = DalroVelFileInfoHelper.getUriForFile(this, getTempImageFile(false, FILE_TYPE_CAMERA));
                        try {
                            cropImageFromSamsungGallery(photoURI, CROP_WIDTH, CROP_HEIGHT, CROP_ASPECT_X, CROP_ASPECT_Y);
                        } catch (Exception e) {
                            TLog.e(e);
                        }
                    }
                }
                break;

            // REQ_CROP_FROM_RESULT and any other code land here and are left to the super call.
            default:
                // do nothing
                break;
        }

        // Runs for every request code, after any local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
