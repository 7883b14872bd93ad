/*
 * Collects a merchant account and five food-licence photos for an activity application, then
 * submits them through MerchantActivityPresenter. initData reads the MerchantBean from the intent
 * and requests any saved application, which showActiveInfo uses to prefill images. It also locks
 * the form for some audit statuses and starts a single location fix. Tapping an image records it
 * as uploadTarget and calls uploadPhoto; the picked path goes to onImagePath for upload, and
 * uploadYsImgSuc stores the result in imageBeans. The next-step button validates everything and
 * submits imageBeans, and clearData opens the result screen.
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
import java.util.HashMap;
import java.util.UUID;

import per.goweii.actionbarex.SimpleActionBar;

public class BlueSeaApply5499Act extends BaseUploadActivity<MerchantActivityPresenter> implements MerActiveView {
    private SimpleActionBar actionBar;
    private LinearLayout contentLayout;
    private EditText accountEdit;
    private ImageView cateringImage, hygieneImage, businessImage, circulationImage, productionImage;
    private View cateringView, hygieneView, businessView, circulationView, productionView, nextStepView;
    /**
     * The image view tapped last; uploadYsImgSuc files the finished upload under its id, and it
     * stays null until some image is tapped.
     */
    ImageView uploadTarget;
    MerchantBean merchant;
    /**
     * Raw map from image-view id (boxed int) to ImageBean, filled both by setImagePath from saved
     * data and by uploadYsImgSuc from new uploads; a later upload for the same view replaces the
     * earlier entry, and the whole map is what submitActivitySupInfo receives.
     */
    HashMap imageBeans = new HashMap();
    /**
     * Starts from the intent extra and is overwritten by the saved application's code when
     * showActiveInfo receives one.
     */
    private int activityCode;
    private LocationHelper locationHelper;
    /**
     * Supplies the address stamped on each new upload; until a successful fix replaces it,
     * getAddress reads this initial instance.
     */
    public AMapLocation location = new AMapLocation("");

    @Override
    public MerchantActivityPresenter newP() {
        return new MerchantActivityPresenter();
    }

    /**
     * Stores a saved image under the view's id and shows it, so prefilled images pass the
     * next-step checks without another upload; a null path leaves both the view and the map
     * untouched.
     */
    public void setImagePath(ImageView imageView, MerActiveInfoBean.ImagePathMapBean.ImagePathBean imagePath) {
        if (imagePath != null) {
            imageBeans.put(imageView.getId(), new ImageBean(imagePath.getImageUrl(), imagePath.getUploadAdress(), imagePath.getUploadTime(), imagePath.getYishengImageId()));
            ImageLoader2.getInstance().displayImage(imageView, imagePath.getImageUrl(), null);
        }
    }

    /**
     * Dismisses the tip dialog and passes the uploaded file name on to the presenter's
     * uploadImage.
     */
    @Override
    public void Success(String name, String url) {
        TipDialog.dismiss();
        getP().uploadImage(name);
    }

    /**
     * Routes clicks by view id: any of the five upload views starts a photo upload, and the
     * next-step button validates and submits.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_splt:
            case R.id.iv_upload_spjy:
            case R.id.iv_upload_cyfw:
            case R.id.iv_upload_spws:
            case R.id.iv_upload_spsc:
                // Remembering the tapped view lets the finished upload land in the right slot of
                // imageBeans and on the right ImageView.
                uploadTarget = (ImageView) view;
                uploadPhoto();
                break;
            case R.id.btn_next_step:
                // Checks run in order and break at the first failure, so only one toast shows;
                // e.g. with the account filled and the catering licence stored but no hygiene
                // entry, the hygiene toast appears and nothing is submitted.
                if (TextUtils.isEmpty(accountEdit.getText().toString())) {
                    ToastUtils.showShort("请填写商户支付宝登录账号");
                    break;
                }
                // An entry counts only if it exists and its image URL is non-empty.
                if (!imageBeans.containsKey(cateringImage.getId()) || TextUtils.isEmpty(((ImageBean) imageBeans.get(cateringImage.getId())).getImageUrl())) {
                    ToastUtils.showShort("请上传餐饮服务许可证");
                    break;
                }
                if (!imageBeans.containsKey(hygieneImage.getId()) || TextUtils.isEmpty(((ImageBean) imageBeans.get(hygieneImage.getId())).getImageUrl())) {
                    ToastUtils.showShort("请上传食品卫生许可证");
                    break;
                }
                if (!imageBeans.containsKey(businessImage.getId()) || TextUtils.isEmpty(((ImageBean) imageBeans.get(businessImage.getId())).getImageUrl())) {
                    ToastUtils.showShort("请上传食品经营许可证");
                    break;
                }
                if (!imageBeans.containsKey(circulationImage.getId()) || TextUtils.isEmpty(((ImageBean) imageBeans.get(circulationImage.getId())).getImageUrl())) {
                    ToastUtils.showShort("请上传食品流通许可证");
                    break;
                }
                if (!imageBeans.containsKey(productionImage.getId()) || TextUtils.isEmpty(((ImageBean) imageBeans.get(productionImage.getId())).getImageUrl())) {
                    ToastUtils.showShort("请上传食品生产许可证");
                    break;
                }
                // Submits the whole map keyed by view id, together with the audit id, the current
                // activityCode and the merchant id.
                getP().submitActivitySupInfo(merchant.getMercActiviAuditId(), activityCode, merchant.getMerchantId(), imageBeans);
                break;
        }
    }

    @Override
    public void showActiveInfo(MerActiveInfoBean info) {
        // A null info leaves the form as initialised; otherwise activityCode and each non-null
        // saved image are taken from it.
        if (info != null) {
            activityCode = info.getActivityCode();
            MerActiveInfoBean.ImagePathMapBean imagePathMapBean = info.getImagePathMap();
            setImagePath(cateringImage, imagePathMapBean.getCateringImagePath());
            setImagePath(hygieneImage, imagePathMapBean.getFoodHygieImagePath());
            setImagePath(businessImage, imagePathMapBean.getFoodBusiImagePath());
            setImagePath(circulationImage, imagePathMapBean.getFoodCircuImagePath());
            setImagePath(productionImage, imagePathMapBean.getFoodProduImagePath());
        }
    }

    @Override
    public void clearData() {
        // Opens BlueSeaApplyResultAct with the value 1 when the merchant's audit status is 5 and 2
        // for any other status, under the same key in both cases.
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
        // Each upload view is looked up twice, as an ImageView for display and as a View for click
        // wiring; both name the same widget, so handleClick's cast of the clicked view back to
        // ImageView holds.
        actionBar = rootView.findViewById(R.id.action_bar);
        contentLayout = rootView.findViewById(R.id.ll_content);
        accountEdit = rootView.findViewById(R.id.et_ali);
        cateringImage = rootView.findViewById(R.id.iv_upload_cyfw);
        hygieneImage = rootView.findViewById(R.id.iv_upload_spws);
        businessImage = rootView.findViewById(R.id.iv_upload_spjy);
        circulationImage = rootView.findViewById(R.id.iv_upload_splt);
        productionImage = rootView.findViewById(R.id.iv_upload_spsc);
        cateringView = rootView.findViewById(R.id.iv_upload_cyfw);
        hygieneView = rootView.findViewById(R.id.iv_upload_spws);
        businessView = rootView.findViewById(R.id.iv_upload_spjy);
        circulationView = rootView.findViewById(R.id.iv_upload_splt);
        productionView = rootView.findViewById(R.id.iv_upload_spsc);
        nextStepView = rootView.findViewById(R.id.btn_next_step);
        cateringView.setOnClickListener(view -> handleClick(view));
        hygieneView.setOnClickListener(view -> handleClick(view));
        businessView.setOnClickListener(view -> handleClick(view));
        circulationView.setOnClickListener(view -> handleClick(view));
        productionView.setOnClickListener(view -> handleClick(view));
        nextStepView.setOnClickListener(view -> handleClick(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // merchant must be read before the lines below dereference it; those lines also use
        // actionBar, accountEdit and contentLayout, which bindUI assigns.
        merchant = (MerchantBean) getIntent().getSerializableExtra("info");
        // Falls back to 5 when the intent carries no "activityCde" extra.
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
        // Saved data is requested only when an audit id exists; its result comes back through
        // showActiveInfo.
        if (merchant.getMercActiviAuditId() != null) {
            getP().loadActivityInfo(merchant.getMercActiviAuditId());
        }
        // For audit statuses 1, 4 and 0 the form becomes read-only: the submit button is hidden,
        // contentLayout is disabled, and the back arrow is re-enabled so the page can still be
        // closed.
        if (merchant.getActiviAuditStatus() == 1 || merchant.getActiviAuditStatus() == 4 || merchant.getActiviAuditStatus() == 0) {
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

        // Location starts only once both permissions are granted; denial shows a dialog that
        // finishes the activity on dismiss. bindToLifecycle ties the subscription to this
        // activity's lifecycle.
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

    /**
     * Shows a wait dialog and uploads the picked file under a random UUID name with a .png suffix,
     * so each upload gets a fresh name.
     */
    @Override
    protected void onImagePath(String imagePath) {
        WaitDialog.show(this, "载入中...");
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", imagePath);
    }

    @Override
    public void uploadYsImgSuc(String imageUrl, String imageId) {
        if (uploadTarget != null) {
            imageBeans.put(uploadTarget.getId(), new ImageBean(imageUrl, location.getAddress(), DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"), imageId));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader2.getInstance().displayImage(uploadTarget, imageUrl, null);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_sea_apply5499;
    }
}
