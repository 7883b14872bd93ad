/*
 * Records one maintenance visit for a merchant, or shows a saved record read-only when the "type"
 * extra is 1. The record holds a type chosen from a bottom menu, a text note, a location address
 * and up to three photos. The address is filled from a one-shot AMap location fix once location
 * permission is granted, or from LocationActivity's "addressName" result. Tapping a photo slot
 * sets currentPhoto before the base class's uploadPhoto runs. The resulting local path reaches
 * onImagePath, which uploads it under a random file name. Success then stores an ImageBean in
 * photos, keyed by that slot's view id. Confirm checks all four inputs before calling the
 * presenter's saveMaintain, and finishWithResult returns RESULT_OK, which makes MaintainAct reload
 * its list.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadActivity;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.MaintainBean;
import com.taldalix.taldalix_agent.persenter.MaintainAddPresenter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.ViewUtils;

import imageloader.ImageLoader2;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import log.AppLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * @desc : 商户维护
 */
public class MaintainAddActivity extends BaseUploadActivity<MaintainAddPresenter>{

    //  1.日常维护 2.指派维护 3.专项回访 4.其他
    public static String[] maintainTypes = new String[]{"日常维护", "指派维护", "专项回访", "其他",};
    /**
     * typeValues is parallel to maintainTypes, so menu index 2 ("专项回访") maps to the value 3.
     * maintainType stays null until a menu choice is made, and confirm rejects it while null.
     */
    int[] typeValues = new int[]{1, 2, 3, 4};
    Integer maintainType;
    int type = 0;
    /**
     * Photos are keyed by view id, so uploading again into the same slot replaces its entry, and
     * the map holds at most three entries.
     */
    Map photos = new HashMap<Integer, ImageBean>();
    ImageView currentPhoto;
    private ScrollView scrollView;
    private String merchantId;
    private LinearLayout contentLayout, addressLayout;
    private SimpleActionBar actionBar;
    private TextView typeText;
    private TextView countText;
    private EditText contentInput;
    private TextView addressText;
    private ImageView rightImage, photo1, photo2, photo3;
    private Button confirmButton;
    private LocationHelper locator;
    /**
     * The location starts as a non-null empty AMapLocation, so Success can call getAddress()
     * before the first fix arrives.
     */
    public AMapLocation location = new AMapLocation("");
    MaintainBean maintainBean;

    @Override
    public MaintainAddPresenter newP() {
        return new MaintainAddPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintain_add;
    }

    @Override
    public void bindUI(View rootView) {
        scrollView = rootView.findViewById(R.id.scroll);
        contentLayout = rootView.findViewById(R.id.ll_content);
        addressLayout = rootView.findViewById(R.id.ll_address);
        actionBar = rootView.findViewById(R.id.action_bar);
        typeText = rootView.findViewById(R.id.tv_maintain_type);
        countText = rootView.findViewById(R.id.tv_num);
        contentInput = rootView.findViewById(R.id.et_input);
        addressText = rootView.findViewById(R.id.tv_address);
        rightImage = rootView.findViewById(R.id.iv_right);
        photo1 = rootView.findViewById(R.id.iv1);
        photo2 = rootView.findViewById(R.id.iv2);
        photo3 = rootView.findViewById(R.id.iv3);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        typeRow = rootView.findViewById(R.id.ll_maintain_type);
        // confirmView and confirmButton refer to the same btn_confirm view, and photoView1-3 match
        // photo1-3. The View-typed copies carry the click listeners.
        confirmView = rootView.findViewById(R.id.btn_confirm);
        locationButton = rootView.findViewById(R.id.iv_loc);
        photoView1 = rootView.findViewById(R.id.iv1);
        photoView2 = rootView.findViewById(R.id.iv2);
        photoView3 = rootView.findViewById(R.id.iv3);
        // All six clickable views share onViewClick, which branches on the view id.
        typeRow.setOnClickListener(this::onViewClick);
        confirmView.setOnClickListener(this::onViewClick);
        locationButton.setOnClickListener(this::onViewClick);
        photoView1.setOnClickListener(this::onViewClick);
        photoView2.setOnClickListener(this::onViewClick);
        photoView3.setOnClickListener(this::onViewClick);
    }

    private View typeRow;
    private View confirmView;
    private View locationButton;
    private View photoView1;
    private View photoView2;
    private View photoView3;

    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_maintain_type:
                BottomMenu.show(this, "请选择", MaintainAddActivity.maintainTypes, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (index <= MaintainAddActivity.maintainTypes.length) {
                            typeText.setText(MaintainAddActivity.maintainTypes[index]);
                        }
                        // The chosen index maps to the stored value through typeValues, while the
                        // label is taken from maintainTypes.
                        maintainType = MaintainAddActivity.this.typeValues[index];
                    }
                });
                break;
            case R.id.btn_confirm:
                String address = addressText.getText().toString();
                String content = contentInput.getText().toString();
                // The checks run in a fixed order: type, address, content, then at least one
                // photo. The first one that fails shows a toast and stops the save. The content is
                // not trimmed, so text made only of spaces passes.
                if (maintainType == null) {
                    ToastUtils.showShort("请选择维护类型");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("定位信息缺失");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入维护记录");
                    return;
                }
                if (photos.keySet().size() == 0) {
                    ToastUtils.showShort("请至少上传一张维护图片");
                    return;
                }
                getP().saveMaintain(maintainType, merchantId, address, content, photos);
                break;
            case R.id.iv_loc:
                // The chosen address comes back in onActivityResult through the "addressName"
                // extra.
                ActivityUtils.startActivityForResult(this, LocationActivity.class, 1001);
                break;
            case R.id.iv1:
            case R.id.iv2:
            case R.id.iv3:
                // The tapped slot is remembered so that the upload result lands in that ImageView
                // and under its id in photos.
                currentPhoto = (ImageView) view;
                uploadPhoto();
                break;
        }
    }


    private void fillData(MaintainBean bean) {
        if (bean == null) {
            ToastUtils.showShort("数据为空");
            return;
        }
        // Stored types are 1-based, so a type of 3 shows maintainTypes[2]. Photos are loaded from
        // their URLs only, so photos stays empty in this view.
        if (bean.getMaintainType() <= maintainTypes.length) {
            typeText.setText(maintainTypes[bean.getMaintainType() - 1]);
        }
        addressText.setText(bean.getLocation());
        contentInput.setText(bean.getMaintainContent());
        if (!TextUtils.isEmpty(bean.getMaintainImagePath1())) {
            ImageLoader2.getInstance().loadUrl(photo1, bean.getMaintainImagePath1(), null);
        }
        if (!TextUtils.isEmpty(bean.getMaintainImagePath2())) {
            ImageLoader2.getInstance().loadUrl(photo2, bean.getMaintainImagePath2(), null);
        }
        if (!TextUtils.isEmpty(bean.getMaintainImagePath3())) {
            ImageLoader2.getInstance().loadUrl(photo3, bean.getMaintainImagePath3(), null);
        }
    }

    private void initLocat() {
        // The listener stops locating on its first callback, so each start yields a single fix.
        locator = new LocationHelper().init(context).initOption().setListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                locator.stopLocation();
                if (aMapLocation != null) {
                    // Error code 0 means success, and only then are location and the address text
                    // replaced. On any other code the error is logged and a dialog is shown;
                    // dismissing it closes the screen.
                    if (aMapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        MaintainAddActivity.this.location = aMapLocation;
                        addressText.setText(MaintainAddActivity.this.location.getAddress());
                    } else {
                        AppLogger.log("定位失败" + aMapLocation.getErrorCode());
                        MessageDialog.show(context, "提示", "获取定位失败，请确定是否开启位置信息").setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    }
                }
            }
        });
        // Both coarse and fine location are requested, and the single emitted boolean is true only
        // when both are granted. Locating starts only after that grant.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle()).subscribe(v -> {
                    if (v) {
                        locator.startLocation();
                    } else {
                        MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权").setOnDismissListener(new FinishOnDismissListener(MaintainAddActivity.this));
                    }
                });
    }

    @Override
    public void initData(Bundle bundle) {
        // The type and merchantId extras are read before super.initData runs. A missing type
        // defaults to 0, which means a new record.
        type = getIntent().getIntExtra("type", 0);
        merchantId = getIntent().getStringExtra("merchantId");
        super.initData(bundle);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length out of 300, for example 42 characters shows
                // "42/300".
                countText.setText(charSequence.length() + "/" + 300);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Read-only mode disables the content area, hides the confirm button, the right image and
        // the address row, and fills the form from the "maintainBean" parcelable.
        if (type == 1) {
            actionBar.getTitleTextView().setText("维护记录");
            ViewUtils.setViewEnabled(contentLayout, false);
            confirmButton.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            maintainBean = getIntent().getParcelableExtra("maintainBean");
            fillData(maintainBean);
        }
        // Location is requested in both modes, so a failed fix in read-only mode also closes the
        // screen through the dismiss handler.
        initLocat();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked. Any returned Intent with a
        // non-empty "addressName" overwrites the address.
        if (data != null) {
            String address = data.getStringExtra("addressName");
            if (!TextUtils.isEmpty(address)) {
                addressText.setText(address);
            }
        }
    }

    /**
     * @param path 图像本地路径
     */
    @Override
    protected void onImagePath(String path) {
        //上传图片至阿里云
        if (currentPhoto != null) {
            WaitDialog.show(MaintainAddActivity.this, "载入中...");
            // The file is stored under a random UUID name with a ".png" suffix, so repeated
            // uploads never share a name. Nothing is uploaded unless a photo slot was tapped
            // first.
            mAlOSSUtils.upload(UUID.randomUUID() + ".png", path);
        }
    }


    /**
     * Success takes the object key and the local path of the uploaded image.
     */
    @Override
    public void Success(String objectKey, String path) {
        TipDialog.dismiss();
        // The view and map updates are posted with runOnUiThread, so Success can be called from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoader2.getInstance().loadFile(currentPhoto, FileUtils.getFileByPath(path), null);
                // currentPhoto is read when the runnable runs, so the image goes to whichever slot
                // was tapped last. Each ImageBean stores the object key, the current location
                // address, a "yyyy-MM-dd HH:mm:ss" timestamp and an empty last field.
                photos.put(currentPhoto.getId(), new ImageBean(objectKey, location.getAddress(),
                        DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"), ""));
            }
        });
    }

    /**
     * RESULT_OK is the result code MaintainAct's onActivityResult treats as a signal to reload its
     * list.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
