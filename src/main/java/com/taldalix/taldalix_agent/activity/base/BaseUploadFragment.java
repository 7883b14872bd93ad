/*
 * Base fragment that lets a subclass obtain one local image path from the PictureSelector camera
 * or gallery, the OCR ID-card camera or IDCardCamera, and hands it to onImagePath. initData must
 * run first: it builds the UploadConfig the picker flows read, starts OssUploader initialisation
 * on a background thread with this fragment as its UploadCallback, and initialises OCR. The
 * PictureSelector flows request permission through PermissionRequester first, and onActivityResult
 * maps result and request codes back to a file path. Upload callbacks dismiss dialogs and toast
 * failures on the UI thread, and onDestroy releases the OCR resources.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.mvp.XFragment;
import cn.taldalix.xdroidmvp.net.NetError;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.taldalix.taldalix_agent.utils.FileCacheUtils;
import com.taldalix.taldalix_agent.utils.PermissionRequester;

import app.upload.OssUploader;
import app.upload.UploadCallback;

import log.AppLogger;

import engine.CompressEngine;
import engine.CropEngine;
import engine.ImageEngine;

import com.wildma.idcardcamera.camera.IDCardCamera;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses implement onImagePath and start a flow with uploadPhoto, uploadFrontImage,
 * uploadBackImage or uploadBankImage; P is passed straight to XFragment.
 */
public abstract class BaseUploadFragment<P extends BasePresenter> extends XFragment<P> implements UploadCallback {
    /**
     * Request code for the OCR CameraActivity. PictureSelector camera and gallery picks use CHOOSE_REQUEST,
     * so onActivityResult can tell the two flows apart.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Created in initData and initialised off the main thread; it reports back through this
     * fragment's UploadCallback methods.
     */
    protected OssUploader mAlOSSUtils;
    /**
     * Picker settings (mime type, crop flag and size, selection mode, max count, video length)
     * read by both PictureSelector flows; null until initData runs.
     */
    UploadConfig photoConfig;
    private RxPermissions rxPermissions;

    @Override
    public void disDialog() {

        // UploadCallback hook that only clears the tip dialog.
        TipDialog.dismiss();

    }

    @Override
    public void Fails(String msg) {
        // The uploader is initialised on a plain Thread, so this may be called off the UI thread;
        // the dialog and toast are posted to it, and the message is dropped if the fragment is
        // detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TipDialog.dismiss();
                    ToastUtils.showShort(msg);
                }
            });
        }

    }

    @Override
    public void Success(String _oss_key_name, String serverPath) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if (getActivity() != null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        photoConfig = new UploadConfig();
        mAlOSSUtils = new OssUploader();

        // OssUploader.init runs on its own thread so initData returns without waiting for it.
        new Thread(() -> {
            mAlOSSUtils.init(getContext(), BaseUploadFragment.this);
        }).start();
        // Sets up the native camera model that the manual-native CameraActivity launches in
        // uploadFrontImage and uploadBackImage depend on.
        initOcr();
    }

    private void initOcr() {
        // Requests the OCR access token asynchronously; success is only logged and an error is
        // only printed.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            public void logAccessToken(AccessToken accessToken) {
                AppLogger.log("OCR success");
            }

            @Override
            public void onResult(AccessToken result) {
                logAccessToken(result);
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }

        }, context.getApplicationContext());

        // This is the manual model initialisation that KEY_NATIVE_MANUAL expects; onDestroy
        // releases it.
        CameraNativeHelper.init(context, OCR.getInstance(context).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        switch (errorCode) {
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                String.valueOf(errorCode);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    protected void uploadPhoto() {
        // Entry point for the general picker, which offers camera or album.
        showPhotoChoiceMenu();
    }

    private void showPhotoChoiceMenu() {
        List<String> menus = new ArrayList<>();
        menus.add("拍照");
        menus.add("相册");
        BottomMenu.show((AppCompatActivity) getActivity(), menus, (text, index) -> {
            // Index 0 is the first menu entry, the camera; any other index (the album) goes to
            // takeAlbumPhoto.
            if (index == 0) {
                requestCameraPermission();
            } else {
                takeAlbumPhoto();
            }
        }).setTitle("图片操作");
    }

    private void requestCameraPermission() {
        // bindUntilEvent(DESTROY) ends the permission stream when the fragment is destroyed, so
        // the callback does not run after onDestroy.
        PermissionRequester.requestCamera(context).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(isGranted -> {
            if (isGranted) {
                // Captures are written to the cache directory and compressed; the video length
                // limit also comes from photoConfig, since mimeType may select video.
                PictureSelectionCameraModel selector = PictureSelector.create(this)
                        .openCamera(photoConfig.mimeType)
                        .setCompressEngine(new CompressEngine(500))
                        .setRecordVideoMaxSecond(photoConfig.videoMaxSecond)
                        .setOutputCameraDir(context.getCacheDir().getAbsolutePath());
                // Cropping is optional and uses the configured output width and height.
                if (photoConfig.cropEnabled) {
                    selector.setCropEngine(new CropEngine(photoConfig.cropWidth, photoConfig.cropHeight));
                }
                // The result comes back to onActivityResult with PictureConfig.CHOOSE_REQUEST.
                selector.forResultActivity(PictureConfig.CHOOSE_REQUEST);
            } else {
                // Denial shows the explanation dialog on the UI thread; its cancel button finishes
                // the activity.
                context.runOnUiThread(new CameraPermissionTip(this));
            }
        });
    }

    /**
     * Shared by uploadPhoto and uploadBankImage; image album permission is requested only when
     * mimeType equals the image type, and any other mime type asks for video album access.
     */
    protected void takeAlbumPhoto() {
        (photoConfig.mimeType == SelectMimeType.ofImage() ? PermissionRequester.requestImageAlbum(context) : PermissionRequester.requestVideoAlbum(context))
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(isGranted -> {
                    if (isGranted) {
                        // The gallery shows four columns without a camera tile; selection mode and
                        // count come from photoConfig, though onActivityResult uses only the first
                        // selected item.
                        PictureSelectionModel selector = PictureSelector.create(this)
                                .openGallery(photoConfig.mimeType)
                                .isDisplayCamera(false)
                                .setImageSpanCount(4)
                                .setImageEngine(ImageEngine.getInstance())
                                .setSelectionMode(photoConfig.selectionMode)
                                .setMaxSelectNum(photoConfig.maxSelectNum)
                                .setRecordVideoMaxSecond(photoConfig.videoMaxSecond)
                                .setOutputCameraDir(context.getCacheDir().getAbsolutePath())
                                .setCompressEngine(new CompressEngine(500));
                        if (photoConfig.cropEnabled) {
                            selector.setCropEngine(new CropEngine(photoConfig.cropWidth, photoConfig.cropHeight));
                        }
                        // Uses CHOOSE_REQUEST like the camera flow, so both land in the same
                        // onActivityResult branch.
                        selector.forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        context.runOnUiThread(new AlbumPermissionTip(this));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK covers PictureSelector and the OCR CameraActivity; IDCardCamera returns its
        // own result code and is handled in the else-if branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                // A null or empty selection is ignored; otherwise only the first item is used,
                // taking its compressed path when set and falling back to the real path when
                // compressPath is null or empty.
                if (result != null && result.size() > 0) {
                    LocalMedia media = result.get(0);
                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                        onImagePath(media.getCompressPath());
                    } else {
                        onImagePath(media.getRealPath());
                    }
                }
            }

            // OCR camera result, taken only when data is non-null; the reported path comes from
            // FileCacheUtils.createPicFile, the same helper that chose KEY_OUTPUT_FILE_PATH at
            // launch.
            if (requestCode == REQUEST_CODE_CAMERA && data != null) {
                data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                onImagePath(FileCacheUtils.createPicFile(context.getApplicationContext()).getAbsolutePath());
            }
        } else if (resultCode == IDCardCamera.RESULT_CODE) {
            // Reached whenever resultCode is IDCardCamera.RESULT_CODE, whatever the request code;
            // an empty path is ignored.
            String photoPath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(photoPath)) {
                onImagePath(photoPath);
            }
        }
    }

    /**
     * Called with one local file path per completed pick or capture; subclasses decide what to do
     * with it.
     */
    protected abstract void onImagePath(String photoPath);

    @Override
    public void onDestroy() {
        try {
            // getActivity() may be null at this point; the catch absorbs that and release errors
            // so CameraNativeHelper.release and super.onDestroy still run.
            OCR.getInstance(getActivity().getApplicationContext()).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CameraNativeHelper.release();
        super.onDestroy();
    }

    @Override
    public void showDialog() {
        // Shows a loading WaitDialog attached to the host activity.
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
    }

    /**
     * Launches the OCR camera for the ID card front; the output file is chosen before launch and
     * the result returns under REQUEST_CODE_CAMERA.
     */
    protected void uploadFrontImage() {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileCacheUtils.createPicFile(context).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Same as uploadFrontImage except for the back-side content type; both share
     * REQUEST_CODE_CAMERA, so onActivityResult cannot tell front from back.
     */
    protected void uploadBackImage() {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileCacheUtils.createPicFile(context).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * The menu matches showPhotoChoiceMenu; only the camera branch differs.
     */
    protected void uploadBankImage() {
        List<String> menus = new ArrayList<>();
        menus.add("拍照");
        menus.add("相册");
        BottomMenu.show((AppCompatActivity) getActivity(), menus, (text, index) -> {
            if (index == 0) {
                // The camera option goes through IDCardCamera instead of PictureSelector. The
                // album option shares takeAlbumPhoto with uploadPhoto.
                IDCardCamera.create(this).openCamera(3);
            } else {
                takeAlbumPhoto();
            }
        }).setTitle("图片操作");
    }

    /**
     * Public entry point that forwards a network error to showError.
     */
    public void showErrorDialog(NetError error) {
        showError(error);
    }

}
