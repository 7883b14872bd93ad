/*
 * Collects a merchant account and one supplementary image for an activity application and submits
 * them through MerchantActivityPresenter. The image lives in tobaccoImageBean: showActiveInfo
 * prefills it from saved data, and uploadYsImgSuc replaces it after a new upload. The next-step
 * button checks the account and the image before calling submitActivityImage. initData reads the
 * MerchantBean from the intent, requests saved data when an audit id exists, locks the form for
 * some audit statuses and starts a single location fix whose address is stamped on uploads.
 * clearData opens the result screen.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadActivity;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.MerActiveInfoBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.persenter.MerActiveView;
import com.taldalix.taldalix_agent.persenter.MerchantActivityPresenter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.ViewUtils;

import imageloader.ImageLoader2;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import log.AppLogger;

import java.util.Date;
import java.util.UUID;

import per.goweii.actionbarex.SimpleActionBar;

public class BlueSeaApply5993Act extends BaseUploadActivity<MerchantActivityPresenter> implements MerActiveView {
    private SimpleActionBar actionBar;
    private LinearLayout contentLayout;
    private View cateringView, cardView, nextStepView;
    private EditText accountEdit;
    private ImageView cateringImage;
    /**
     * Starts as an empty ImageBean so getImageUrl can be called before any image exists; a
     * non-empty URL is what allows submission.
     */
    ImageBean tobaccoImageBean = new ImageBean();
    MerchantBean merchant;
    /**
     * Starts from the intent extra and is overwritten by the saved application's code in
     * showActiveInfo.
     */
    private int activityCode;
    private LocationHelper locationHelper;
    /**
     * Supplies the upload address; until a successful fix replaces it, getAddress reads this
     * initial instance.
     */
    public AMapLocation location = new AMapLocation("");

    @Override
    public MerchantActivityPresenter newP() {
        return new MerchantActivityPresenter();
    }

    @Override
    public void Success(String name, String url) {
        TipDialog.dismiss();
        getP().uploadImage(name);
    }

    /**
     * Only one upload slot exists, so no target is recorded; every finished upload goes to
     * tobaccoImageBean and is shown in cateringImage.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_cyfw:
                uploadPhoto();
                break;
            case R.id.btn_next_step:
                // Account first, then image; the first failure shows its toast and stops without
                // submitting.
                if (TextUtils.isEmpty(accountEdit.getText().toString())) {
                    ToastUtils.showShort("请填写商户支付宝登录账号");
                    break;
                }
                if (TextUtils.isEmpty(tobaccoImageBean.getImageUrl())){
                    ToastUtils.showShort("请上传补充资料");
                    break;
                }
                // Sends the single bean under the field name tobaccoRetailImagePath, the same
                // entry that showActiveInfo reads back from the saved data.
                getP().submitActivityImage(merchant.getMercActiviAuditId(),activityCode,merchant.getMerchantId(),"tobaccoRetailImagePath",tobaccoImageBean);
                break;
        }
    }

    @Override
    public void showActiveInfo(MerActiveInfoBean info) {
        // A null info or a missing tobacco image path leaves the current bean and view unchanged.
        if (info != null) {
            activityCode = info.getActivityCode();
            MerActiveInfoBean.ImagePathMapBean.ImagePathBean imagePathBean = info.getImagePathMap().getTobaccoRetailImagePath();
            if (imagePathBean != null) {
                tobaccoImageBean = new ImageBean(imagePathBean.getImageUrl(), imagePathBean.getUploadAdress(),
                        imagePathBean.getUploadTime(),imagePathBean.getYishengImageId());
                ImageLoader2.getInstance().displayImage(cateringImage, imagePathBean.getImageUrl(), null);
            }
        }
    }

    @Override
    public void clearData() {
        // Opens BlueSeaApplyResultAct with the value 1 for audit status 5 and 2 for any other
        // status, under the same key in both cases.
        Bundle bundle = new Bundle();
        if (merchant.getActiviAuditStatus() == 5) {
            bundle.putInt("",1);
        }else {
            bundle.putInt("",2);
        }
        ActivityUtils.startActivity(bundle, BlueSeaApplyResultAct.class);
    }

    @Override
    public void bindUI(View rootView) {
        // cateringImage and cateringView are the same widget looked up twice, once for display and
        // once for click wiring.
        actionBar = rootView.findViewById(R.id.action_bar);
        contentLayout = rootView.findViewById(R.id.ll_content);
        accountEdit = rootView.findViewById(R.id.et_ali);
        cateringImage = rootView.findViewById(R.id.iv_upload_cyfw);
        cateringView = rootView.findViewById(R.id.iv_upload_cyfw);
        cardView = rootView.findViewById(R.id.ll_card);
        nextStepView = rootView.findViewById(R.id.btn_next_step);
        cateringView.setOnClickListener(view -> handleClick(view));
        cardView.setOnClickListener(view -> handleClick(view));
        nextStepView.setOnClickListener(view -> handleClick(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // merchant is read first because every following line dereferences it; actionBar,
        // accountEdit and contentLayout come from bindUI.
        merchant = (MerchantBean) getIntent().getSerializableExtra("info");
        activityCode = getIntent().getIntExtra("activityCde", 5);
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText(merchant.getMerchantName());
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        accountEdit.setText(merchant.getThirdAccountNo());
        if (merchant.getMercActiviAuditId() != null) {
            getP().loadActivityInfo(merchant.getMercActiviAuditId());
        }
        // For audit statuses 1, 4 and 0 the submit button is hidden and the content is disabled,
        // while the back arrow stays enabled so the page can still be closed.
        if (merchant.getActiviAuditStatus() == 1 || merchant.getActiviAuditStatus() ==4 || merchant.getActiviAuditStatus() == 0) {
            findViewById(R.id.btn_next_step).setVisibility(View.GONE);
            ViewUtils.setViewEnabled(contentLayout, false);
            actionBar.getLeftImageView().setEnabled(true);
        }
        initLocat();
    }

    private void initLocat() {
        //初始化定位类
        locationHelper = new LocationHelper().init(context).initOption().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                locationHelper.stopLocation();
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        location = aMapLocation;
                    } else {
                        AppLogger.error("定位失败" + aMapLocation.getErrorCode());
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

        // Location starts only after both permissions are granted; denial shows a dialog that
        // closes the screen on dismiss.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).compose(bindToLifecycle()).subscribe(granted -> {
            if (granted) {
                locationHelper.startLocation();
            } else {
                MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权").setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onImagePath(String imagePath) {
        // Uploads the picked file under a random UUID name with a .png suffix while a wait dialog
        // is shown.
        WaitDialog.show(this, "载入中...");
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", imagePath);
    }

    @Override
    public void uploadYsImgSuc(String imageUrl, String imageId) {
        // Replaces the bean outright, so a new upload discards any prefilled image and its
        // timestamp; the image is then drawn on the UI thread.
        tobaccoImageBean = new ImageBean(imageUrl, location.getAddress(), DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"), imageId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoader2.getInstance().displayImage(cateringImage, imageUrl, null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_sea_apply5993;
    }
}
