package com.samsung.android.game.dalrovel.setting.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ImageLoader;

import java.io.File;
import java.io.InputStream;

/**
 * A settings screen that lets the user pick an image (from the gallery or the camera) for a view: the picked image,
 * scaled to the size setImage asked for, is written to a file in the cache; on return to the screen
 * isExistSettingImage is set and mTempImagePath holds that file, and saveImage stores it as the profile image.
 */
public class ImageSelectorFragment extends BaseFragment {
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    protected ImageLoader imgLoader;
    protected boolean isExistSettingImage;
    protected String mTempImagePath;
    private int mOutputX;
    private int mOutputY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgLoader = ImageLoader.getImagLoader(getActivity());
    }

    /**
     * Sets the size (outputX by outputY) the next picked image is scaled to.
     */
    protected void setImage(ImageView view, int outputX, int outputY, int aspectX, int aspectY, int defaultResId,
            boolean circular) {
        mOutputX = outputX;
        mOutputY = outputY;
    }

    protected void getImageFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_GALLERY);
    }

    protected void getImageFromCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap picked = null;
        try {
            if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                    picked = BitmapFactory.decodeStream(in);
                }
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                picked = (Bitmap) data.getExtras().get("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (picked == null) {
            return;
        }
        if (mOutputX > 0 && mOutputY > 0) {
            picked = Bitmap.createScaledBitmap(picked, mOutputX, mOutputY, true);
        }
        String path = new File(getActivity().getCacheDir(), "profile_image.png").getPath();
        CommonUtil.saveBitmapToFile(picked, path, Bitmap.CompressFormat.PNG, 100);
        mTempImagePath = path;
        isExistSettingImage = true;
    }

    protected void saveImage(String path) {
        SettingData.setUserProfileImage(getActivity().getApplicationContext(), path);
        SettingData.setUserProfileImageEnable(getActivity().getApplicationContext(), true);
    }
}
