/*
 * Maps each feature to the runtime permissions it needs and returns the RxPermissions Observable.
 * That Observable emits a single Boolean, true only when every permission in the group is granted.
 * All public methods go through request, and each long-named method just forwards to its short
 * counterpart. The request is made when the Observable is subscribed, so a caller that never
 * subscribes shows no dialog.
 */
package com.taldalix.taldalix_agent.utils;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 运行时权限申请（RxPermissions），结果为是否全部授权。activity 须为 FragmentActivity。
 */
public class PermissionRequester {

    private PermissionRequester() {
    }

    private static Observable<Boolean> request(Activity activity, String... permissions) {
        // The cast throws ClassCastException for an Activity that is not a FragmentActivity.
        return new RxPermissions((FragmentActivity) activity).request(permissions);
    }

    /**
     * 相机（拍照、扫码）
     */
    public static Observable<Boolean> requestCamera(Activity activity) {
        return request(activity, Manifest.permission.CAMERA);
    }

    public static Observable<Boolean> requestCameraPermission(Activity activity) {
        return requestCamera(activity);
    }

    /**
     * 存储（保存图片）
     */
    public static Observable<Boolean> requestStorage(Activity activity) {
        // Asks for both read and write; denying either one makes the result false.
        return request(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static Observable<Boolean> requestStoragePermission(Activity activity) {
        return requestStorage(activity);
    }

    /**
     * 相册选图
     */
    public static Observable<Boolean> requestImageAlbum(Activity activity) {
        return request(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static Observable<Boolean> requestImagePermission(Activity activity) {
        return requestImageAlbum(activity);
    }

    /**
     * 相册选视频
     */
    public static Observable<Boolean> requestVideoAlbum(Activity activity) {
        return request(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static Observable<Boolean> requestVideoPermission(Activity activity) {
        return requestVideoAlbum(activity);
    }

    /**
     * 定位
     */
    public static Observable<Boolean> requestLocation(Activity activity) {
        // Coarse and fine are asked for together; granting only coarse still yields false.
        return request(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static Observable<Boolean> requestLocationPermission(Activity activity) {
        return requestLocation(activity);
    }
}
