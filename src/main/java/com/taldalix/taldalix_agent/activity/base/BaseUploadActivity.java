/*
 * Base activity that obtains one local image or video path and hands it to the subclass's
 * onImagePath. The path can come from the media picker (gallery or camera), from the OCR SDK's
 * ID-card capture screen, or from the bank-card camera. initData must run first: it creates
 * photoConfig, the permission helper and the OSS uploader, and starts OCR licensing. The upload*
 * methods write photoConfig, then takePhoto and takeAlbumPhoto read it to build the picker, and
 * each result comes back through onActivityResult. OCR and native camera resources are released in
 * onDestroy.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XActivity;
import cn.taldalix.xdroidmvp.mvp.BasePresenter;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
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
import engine.ImageEngine;
import engine.CropEngine;
import engine.CompressEngine;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于上传图片活动
 */
public abstract class BaseUploadActivity<P extends BasePresenter> extends
        XActivity<P> implements UploadCallback {
	
	/**
	 * Request code for the ID-card CameraActivity started by uploadFrontImage and uploadBackImage.
	 * onActivityResult tells it apart from PictureConfig.CHOOSE_REQUEST, which the picker uses.
	 */
	private static final int REQUEST_CODE_CAMERA = 102;


	/**
	 * 参数配置
	 */
	protected UploadConfig photoConfig;
	protected RxPermissions rxPermissions;
	/**
	 * oss上传
	 */
	protected OssUploader mAlOSSUtils;

	/**
	 * 初始化百度ocr识别 license
	 */
	private void initOcrLicense() {
		// 初始化本地质量控制模型,释放代码在onDestory中
		OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
			// Only logs success; the token itself is not kept in this class.
			private void handleToken(AccessToken accessToken) {
				AppLogger.info("OCR success");
			}

			@Override
			public void onResult(AccessToken accessToken) {
				handleToken(accessToken);
			}
			@Override
			public void onError(OCRError error) {
				error.printStackTrace();
				ToastUtils.showShort("百度身份证识别 license 初始化失败");
			}
		}, getApplicationContext());
		// Native quality-control setup uses the license taken from the OCR instance. Its failures
		// are only logged, while a token failure above also shows a toast.
		CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
				new CameraNativeHelper.CameraNativeInitCallback() {
			@Override
			public void onError(int errorCode, Throwable e) {
				String msg;
				// Codes 10 to 12 map to fixed messages, and any other code is logged as its
				// number, so errorCode 13 logs "初始化本地质量:13".
				switch (errorCode) {
					case 10:
							// 加载so失败。请确保apk中存在ui部分的so
							msg = "加载so失败，请确保apk中存在ui部分的so";
							break;
					case 11:
							/* 授权本地质量控制token获取失败 */
							msg = "授权本地质量控制token获取失败";
							break;
					case 12:
							/*本地质量控制*/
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
	 * 显示拍照和相册对话框
	 *
	 * @param title             标题
	 * @param cameraButton      拍照按钮文字
	 * @param galleryButton     相册按钮文字
	 */
	private void showPhotoMenu(String title, String cameraButton, String galleryButton) {
		List<CharSequence> list = new ArrayList<>();
		list.add(cameraButton);
		list.add(galleryButton);
		// The menu order fixes the meaning: index 0 is the camera, and any other index opens the
		// album.
		BottomMenu.show(this, list, (text, index)->{
			if (index == 0) {
				takePhoto();
			}else {
				takeAlbumPhoto();
			}
		}).setTitle(title);
	}

	@Override
	public void Fails(String msg) {
		// The uploader is set up on a worker thread with this activity as its callback, so a
		// failure may arrive off the main thread; dismissing and toasting are therefore posted to
		// the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TipDialog.dismiss();
				ToastUtils.showShort(msg);
			}
		});
	}

	@Override
	public void disDialog() {
		TipDialog.dismiss();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		photoConfig = new UploadConfig();
		rxPermissions = new RxPermissions(this);
		mAlOSSUtils = new OssUploader();

		// init runs off the main thread, so the uploader may not be ready yet when initData
		// returns.
		new Thread(() ->
				mAlOSSUtils.init(BaseApc.getContext(), this)
		).start();

		initOcrLicense();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker and OCR camera results are only handled with RESULT_OK; IDCardCamera reports
		// through its own result code, which the else branch handles.
		if(resultCode == RESULT_OK){
			if (requestCode == PictureConfig.CHOOSE_REQUEST) {
				// 图片选择
				List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
				// Even in MULTIPLE mode only the first item is passed on. The compressed path
				// wins, then the real path, then the raw path.
				if (selectList != null && selectList.size() > 0) {
					LocalMedia media = selectList.get(0);
					if (!TextUtils.isEmpty(media.getCompressPath())) {
						onImagePath(media.getCompressPath());
					} else if (!TextUtils.isEmpty(media.getRealPath())) {
						onImagePath(media.getRealPath());
					} else {
						onImagePath(media.getPath());
					}
				}
			}
			// The reported path comes from FileCacheUtils.createPicFile, the same helper that
			// builds KEY_OUTPUT_FILE_PATH for the capture intent.
			if (requestCode == REQUEST_CODE_CAMERA && data!=null) {
				String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
				onImagePath(FileCacheUtils.createPicFile(getApplicationContext()).getAbsolutePath());
			}
		}else{
			// Among non-OK results only IDCardCamera.RESULT_CODE is handled. An empty resolved path is ignored.
			if(resultCode == IDCardCamera.RESULT_CODE){
				String path = IDCardCamera.getImagePath(data);
				if (!TextUtils.isEmpty(path)) {
					onImagePath(path);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// 释放内存资源
		try {
			OCR.getInstance(getApplicationContext()).release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 释放本地质量SDK 内存
		CameraNativeHelper.release();
		super.onDestroy();
	}

	/**
	 * Called once per completed pick or capture, with a local file path.
	 */
	protected abstract void onImagePath(String imagePath);

	@Override
	public void showDialog() {
		WaitDialog.show( this, "识别中...");
	}

	public void showErrorDialog(){
		MessageDialog.show(this, "提示", "企业信息验证失败，请检查");
	}

	/**
	 * 转到相册
	 */
	protected void takeAlbumPhoto() {
		// An image mime type asks for the image permission; any other value, such as the video
		// type set by uploadVideo, asks for the video permission.
		boolean picture = photoConfig.mimeType == SelectMimeType.ofImage();
		Observable<Boolean> requester = picture ?
				PermissionRequester.requestImagePermission(this) :
				PermissionRequester.requestVideoPermission(this);
		// Binding to DESTROY drops the subscription when the activity is destroyed, so a late
		// permission answer cannot open the gallery.
		requester.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(aBoolean -> {
					if (aBoolean) {
						// 进入相册
						PictureSelectionModel selectionModel = PictureSelector.create(this)
								.openGallery(photoConfig.mimeType)
								.isDisplayCamera(false)
								.setImageSpanCount(4)
								.setImageEngine(ImageEngine.getInstance())
								.setSelectionMode(photoConfig.selectionMode)
								.setMaxSelectNum(photoConfig.maxSelectNum)
								.setRecordVideoMaxSecond(photoConfig.videoMaxSecond)
								.setOutputCameraDir(getCacheDir().getAbsolutePath())
								.setCompressEngine(new CompressEngine(500));
						// Cropping is added only when cropEnabled is set, and then uses cropWidth
						// by cropHeight.
						if (photoConfig.cropEnabled) {
							selectionModel.setCropEngine(new CropEngine(photoConfig.cropWidth, photoConfig.cropHeight));
						}
						// The selection returns through onActivityResult under CHOOSE_REQUEST.
						selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);

					} else {
						runOnUiThread(new AlbumPermissionDialogTask(this));
					}
				});
	}

	/**
	 * 转到相机拍照
	 */
	protected void takePhoto() {
		// Same permission flow as takeAlbumPhoto, but with the camera permission; the capture also
		// reports under CHOOSE_REQUEST, so both paths share one result branch.
		PermissionRequester.requestCamera(this).compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(aBoolean -> {
					if (aBoolean) {
						PictureSelectionCameraModel cameraModel = PictureSelector.create(this).openCamera(photoConfig.mimeType).setCompressEngine(new CompressEngine(500)).setRecordVideoMaxSecond(photoConfig.videoMaxSecond).setOutputCameraDir(getCacheDir().getAbsolutePath());
						if (photoConfig.cropEnabled) {
							cameraModel.setCropEngine(new CropEngine(photoConfig.cropWidth, photoConfig.cropHeight));
						}
						cameraModel.forResultActivity(PictureConfig.CHOOSE_REQUEST);
					}else {
						runOnUiThread(new CameraPermissionDialogTask(this));
					}
				});
	}

	/**
	 * 上传身份背面
	 */
	protected void uploadBackImage() {
		// Differs from uploadFrontImage only in the content type passed to CameraActivity.
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileCacheUtils.createPicFile(getApplicationContext()).getAbsolutePath());
		// Turns on the SDK's native quality control in manual mode, which needs CameraNativeHelper
		// initialised in initOcrLicense.
		intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
		intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
		intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	/**
	 * 上传身份前面
	 */
	protected void uploadFrontImage() {
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileCacheUtils.createPicFile(getApplicationContext()).getAbsolutePath());
		intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
		intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
		intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	/**
	 * 上传银行卡
	 */
	protected void uploadBankImage() {
		List<CharSequence> list = new ArrayList<>();
		list.add("拍照");
		list.add("相册");
		BottomMenu.show( context, list, (text, index) -> {
			if (index == 0) {
				// The result arrives with IDCardCamera.RESULT_CODE rather than RESULT_OK, so
				// onActivityResult handles it in its else branch.
				IDCardCamera.create(this).openCamera(3);
			} else {
				// The album branch uses photoConfig as last set, for example the count and mode
				// from an earlier uploadPhoto(nums).
				takeAlbumPhoto();
			}
		}).setTitle("图片操作");
	}


	/**
	 * 上传一张
	 */
	@SuppressLint("CheckResult")
	protected void uploadPhoto() {
		uploadPhoto(1);
	}

	@SuppressLint("CheckResult")
	protected void uploadVideo() {
		// Only the mime type and the 30-second limit change; the selection count, mode and crop
		// settings keep their earlier values.
		photoConfig.setMimeType(SelectMimeType.ofVideo());
		photoConfig.setVideoMaxSecond(30);
		showPhotoMenu("视频操作", "录像","从相册选择");
	}


	/**
	 * 上传照片
	 * @param nums 上传图片数量
	 */
	@SuppressLint("CheckResult")
	protected void uploadPhoto(int nums) {
		photoConfig.setMimeType(SelectMimeType.ofImage());
		// Any nums up to 1, including 0 or negatives, gives single selection of 1; uploadPhoto(3)
		// gives MULTIPLE with a maximum of 3.
		if (nums <= 1) {
			photoConfig.setMaxSelectNum(1);
			photoConfig.setSelectionMode(SelectModeConfig.SINGLE);
		} else {
			photoConfig.setMaxSelectNum(nums);
			photoConfig.setSelectionMode(SelectModeConfig.MULTIPLE);
		}
		showPhotoMenu("图片操作", "拍照","相册");
	}

	@Override
	public void Success(String bucket_name, String picUrl) {

	}
}
