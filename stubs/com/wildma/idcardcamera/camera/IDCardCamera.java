// Stand-in for IDCardCamera (com.wildma.idcardcamera), a camera device: opens the ID-card camera for a result and reads the path of the photo it returns (result code RESULT_CODE).
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class IDCardCamera {
    public static final int RESULT_CODE = 0x11;
    public static final String TAKE_TYPE = "take_type";
    public static final String IMAGE_PATH = "image_path";

    private final Activity mActivity;
    private final Fragment mFragment;

    private IDCardCamera(Activity activity, Fragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity, null);
    }

    public static IDCardCamera create(Fragment fragment) {
        return new IDCardCamera(fragment.getActivity(), fragment);
    }

    /** Starts the camera; the result comes back with the type as request code. */
    public void openCamera(int IDCardDirection) {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, IDCardDirection);
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, IDCardDirection);
        } else {
            mActivity.startActivityForResult(intent, IDCardDirection);
        }
    }

    public static String getImagePath(Intent data) {
        return data == null ? "" : data.getStringExtra(IMAGE_PATH);
    }
}
