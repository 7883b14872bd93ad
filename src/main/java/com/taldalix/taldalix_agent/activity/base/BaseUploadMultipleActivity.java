/*
 * Base activity that lets subclasses collect images, short videos or ID card photos and receive
 * them as local file paths. initData must run first: it builds the shared UploadConfig, starts the
 * OSS uploader on a background thread and sets up Baidu OCR with its native camera quality check.
 * uploadPhoto or uploadVideo writes the picking rules into uploadConfig, then a bottom menu sends
 * the user to the camera or the gallery after a runtime permission check. onActivityResult turns
 * the picker or camera result into paths for onMediaPaths or onImagePath. Upload status arrives
 * through the UploadCallback methods at the end.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XActivity;
import cn.taldalix.xdroidmvp.mvp.IPresent;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.utils.PermissionRequester;
import com.taldalix.taldalix_agent.utils.FileCacheUtils;

import app.upload.UploadCallback;
import app.upload.OssUploader;
import log.AppLogger;
import engine.CompressEngine;
import engine.CropEngine;
import engine.ImageEngine;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图片的功能选择
 */
public abstract class BaseUploadMultipleActivity<P extends IPresent> extends XActivity<P>
        implements UploadCallback {
    /**
     * RxPermissions instance created in initData and bound to this activity.
     */
    protected RxPermissions ocrHelper;
    /**
     * Created in initData and initialized on a separate thread with this activity as its
     * UploadCallback.
     */
    protected OssUploader uploadPresenter;
    /**
     * Mutable picking rules shared by uploadPhoto, uploadVideo, takePhoto and takeAlbumPhoto; the
     * camera or gallery uses whatever the most recent upload call wrote here.
     */
    protected UploadConfig uploadConfig;

    /**
     * Receives a single image path from an ID card capture; called only from onActivityResult.
     */
    protected abstract void onImagePath(String path);
    /**
     * Receives one path per picked or captured item, in selection order; onActivityResult never
     * calls it with an empty list.
     */
    protected abstract void onMediaPaths(List<String> mediaPaths);

    /**
     * Starts the asynchronous OCR token request and sets up the native quality check with the OCR
     * license. Failures are only logged or toasted, so the activity keeps running without OCR.
     */
    private void initOcr() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            // Helper that is not part of the listener interface; onResult forwards the token to
            // it.
            public void onTokenSuccess(AccessToken result) {
                AppLogger.info("OCR success");

            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                ToastUtils.showShort("百度身份证识别 license 初始化失败");
            }

            @Override
            public void onResult(AccessToken result) {
                onTokenSuccess(result);
            }

        }, getApplicationContext());
        CameraNativeHelper.init(
                this,
                OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Turns error codes 10, 11 and 12 into readable log text; any other code
                        // is logged as its bare number.
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        AppLogger.error("初始化本地质量:" + msg);
                    }
                });
    }


    /**
     * Opens the Baidu OCR camera for the front of an ID card, writing to a new cache file. Request
     * code 102 is shared with uploadBackImage, so only the contentType extra tells front from
     * back.
     */
    protected void uploadFrontImage() {
        // 身份证正面拍摄
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileCacheUtils.createPicFile(getApplicationContext()).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, 102);
    }

    /**
     * Same as uploadFrontImage except that contentType is IDCardBack.
     */
    protected void uploadBackImage() {
        // 身份证反面拍摄
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileCacheUtils.createPicFile(getApplicationContext()).getAbsolutePath());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("nativeEnableManual", true);
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, 102);
    }

    /**
     * Must run before any upload method, since they all read uploadConfig. The uploader init runs
     * on a new thread so it does not block the UI thread.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        uploadConfig = new UploadConfig();
        ocrHelper = new RxPermissions(this);
        uploadPresenter = new OssUploader();
        new Thread(() -> uploadPresenter.init(BaseApc.getContext(), this)).start();
        initOcr();
    }

    /**
     * Any maxSize of 1 or less, including 0 or a negative value, becomes single selection of one
     * item; for example, 3 gives multiple selection of up to 3 images.
     */
    protected void uploadPhoto(int maxSize) {
        uploadConfig.setMimeType(SelectMimeType.ofImage());
        if (maxSize <= 1) {
            uploadConfig.setMaxSelectNum(1);
            uploadConfig.setSelectionMode(SelectModeConfig.SINGLE);
        } else {
            uploadConfig.setMaxSelectNum(maxSize);
            uploadConfig.setSelectionMode(SelectModeConfig.MULTIPLE);
        }
        showSourceMenu("图片操作", "拍照", "相册");
    }

    /**
     * Keeps the selectionMode and maxSelectNum last set by uploadPhoto, or the defaults of single
     * and 1. Recording is capped at 30 seconds instead of the default 60.
     */
    protected void uploadVideo() {
        uploadConfig.setMimeType(SelectMimeType.ofVideo());
        uploadConfig.setVideoMaxSecond(30);
        showSourceMenu("视频操作", "录像", "从相册选择");
    }

    /**
     * Index 0, the first label, opens the camera and every other index opens the gallery, so
     * callers must pass the camera label first.
     */
    private void showSourceMenu(String title, String oper1, String oper2) {
        List<CharSequence> stringList = new ArrayList<>();
        stringList.add(oper1);
        stringList.add(oper2);
        BottomMenu.show(this, stringList, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (index == 0) {
                    takePhoto();
                    return;
                }
                takeAlbumPhoto();
            }
        }).setTitle(title);
    }

    /**
     * Asks for image or video album permission, depending on the current mimeType. The
     * subscription is dropped when the activity is destroyed, and a denial posts the explanation
     * dialog to the UI thread.
     */
    protected void takeAlbumPhoto() {
        (uploadConfig.mimeType == SelectMimeType.ofImage()
                ? PermissionRequester.requestImageAlbum(this)
                : PermissionRequester.requestVideoAlbum(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(granted -> {
                    if (granted) {
                        // Gallery with no camera tile and four columns, limited by the current
                        // uploadConfig; the selection returns to onActivityResult under
                        // CHOOSE_REQUEST.
                        PictureSelectionModel modelLarger = PictureSelector.create(this)
                                .openGallery(uploadConfig.mimeType)
                                .isDisplayCamera(false)
                                // 每行显示个数
                                .setImageSpanCount(4)
                                // 自定义图片加载引擎
                                .setImageEngine(ImageEngine.getInstance())
                                // 设置单或多选
                                .setSelectionMode(uploadConfig.selectionMode)
                                // 最多图或视频
                                .setMaxSelectNum(uploadConfig.maxSelectNum)
                                // 视频最大秒数
                                .setRecordVideoMaxSecond(uploadConfig.videoMaxSecond)
                                // 拍照输出到缓存目录
                                .setOutputCameraDir(this.getCacheDir().getAbsolutePath())
                                // 压缩引擎
                                .setCompressEngine(new CompressEngine(500));
                        // Cropping is added only when cropEnabled is set, using cropWidth and
                        // cropHeight from uploadConfig.
                        if (uploadConfig.cropEnabled) {
                            modelLarger.setCropEngine(new CropEngine(uploadConfig.cropWidth, uploadConfig.cropHeight));
                        }
                        modelLarger.forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        runOnUiThread(new AlbumPermissionDialog(this));
                    }
                });
    }

    protected void takePhoto() {
        // Camera permission is requested first. The camera model uses the mime type and the video
        // length limit, but not the selection mode or count.
        PermissionRequester.requestCamera(this)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(granted -> {
                    if (granted) {
                        PictureSelectionCameraModel model = PictureSelector.create(this)
                                .openCamera(uploadConfig.mimeType)
                                .setCompressEngine(new CompressEngine(500))
                                .setRecordVideoMaxSecond(uploadConfig.videoMaxSecond)
                                .setOutputCameraDir(this.getCacheDir().getAbsolutePath());
                        if (uploadConfig.cropEnabled) {
                            model.setCropEngine(new CropEngine(uploadConfig.cropWidth, uploadConfig.cropHeight));
                        }
                        // Returns through onActivityResult under the same CHOOSE_REQUEST code as
                        // the gallery, so both sources share one handler.
                        model.forResultActivity(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        runOnUiThread(new CameraPermissionDialog(this));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片视频选择器
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // A missing or empty selection calls nothing, so onMediaPaths always gets at least
                // one path.
                if (selectList != null && selectList.size() > 0) {
                    List<String> medias = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        // 优先使用压缩后的路径，否则使用真实路径
                        String newPath = media.getCompressPath();
                        // A compressed item has a non-empty compress path, which is used; an item
                        // without one falls back to getRealPath.
                        if (!TextUtils.isEmpty(newPath)) {
                            medias.add(newPath);
                        } else {
                            medias.add(media.getRealPath());
                        }
                    }
                    onMediaPaths(medias);
                }
            }
            // 身份证
            if (requestCode == 102 && data != null) {
                data.getStringExtra("contentType");
                String fileName = FileCacheUtils.createPicFile(getApplicationContext()).getAbsolutePath();
                onImagePath(fileName);
                return;
            }
        }else if (resultCode == IDCardCamera.RESULT_CODE) {
            String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)){
                onImagePath(path);
            }
        }

    }
    @Override
    protected void onDestroy() {
        // The try/catch lets a failed OCR release still be followed by the native helper release
        // and super.onDestroy.
        try {
            OCR.getInstance(getApplicationContext()).release();
        }catch (Exception e){
            e.printStackTrace();
        }
        CameraNativeHelper.release();
        super.onDestroy();
    }

    @Override
    public void showDialog() {
        WaitDialog.show(this, "识别中...");
    }

    @Override
    public void disDialog() {
        TipDialog.dismiss();
    }

    @Override
    public void Success(String objectKey, String url) {}

    @Override
    public void Fails(String message) {
        Runnable runnable = () -> {
            TipDialog.dismiss();
            ToastUtils.showShort(message);
        };
        runOnUiThread(runnable);
    }
}
