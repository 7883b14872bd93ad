/*
 * Collects a merchant's Alipay login account and an optional supplementary licence photo with its
 * type, then submits them through the presenter. initData reads the merchant and activity code
 * from the intent, prefills the account and asks the presenter for earlier audit info. That info
 * comes back to showActiveInfo, which restores the chosen type and photo. A photo goes from
 * uploadPhoto to onImagePath (OSS upload), then through Success to the presenter, and finally to
 * uploadYsImgSuc, which builds imageBean with the current location and time. Location must be
 * permitted and must succeed, or a dialog closes the screen. The presenter's callback to clearData
 * opens the result screen.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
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
import com.taldalix.taldalix_agent.model.MerActiveInfoBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.persenter.MerchantActivityPresenter;
import com.taldalix.taldalix_agent.persenter.MerActiveView;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.ViewUtils;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import imageloader.ImageLoader2;

import log.AppLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Implements MerActiveView so the presenter can call back showActiveInfo, uploadYsImgSuc and
 * clearData.
 */
public class BlueSeaApplyNormalAct extends BaseUploadActivity<MerchantActivityPresenter> implements MerActiveView {
    private SimpleActionBar actionBar;
    private TextView materialTypeText;
    private LinearLayout contentLayout;
    private EditText aliAccountInput;
    private ImageView uploadImage;
    private View uploadView;
    private View cardView;
    private View nextButton;

    /**
     * Handles all three clickable views, dispatching on view id.
     */
    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // The account is required. The photo and its type must come together: a photo
                // without a type, or a type without a photo, stops the submit with a toast.
                if (TextUtils.isEmpty(aliAccountInput.getText().toString())) {
                    ToastUtils.showShort("请填写商户支付宝登录账号");
                    return;
                } else if (!TextUtils.isEmpty(imageBean.getImageUrl()) && TextUtils.isEmpty(materialTypeText.getText().toString())) {
                    ToastUtils.showShort("请选择补充材料类别");
                    return;
                } else if (TextUtils.isEmpty(imageBean.getImageUrl()) && !TextUtils.isEmpty(materialTypeText.getText().toString())) {
                    ToastUtils.showShort("请上传补充资料");
                    return;
                }
                // When neither a photo nor a type was given, materialKey is still null here and
                // imageBean is the empty default.
                getP().submitActivityImage(merchant.getMercActiviAuditId(), activityCode, merchant.getMerchantId(), materialKey, imageBean);
                break;
            case R.id.iv_upload_cyfw:
                uploadPhoto();
                break;
            case R.id.ll_card:
                // nameList and keys are parallel, so the menu index picks the key. Choosing the
                // third entry shows its label and sets materialKey to "foodBusiImagePath".
                List<CharSequence> nameList = new ArrayList<>();
                nameList.add("餐饮服务许可证");
                nameList.add("食品卫生许可证");
                nameList.add("食品经营许可证");
                nameList.add("食品流通许可证");
                nameList.add("食品生产许可证");
                final List<CharSequence> keys = new ArrayList<>();
                keys.add("cateringImagePath");
                keys.add("foodHygieImagePath");
                keys.add("foodBusiImagePath");
                keys.add("foodCircuImagePath");
                keys.add("foodProduImagePath");
                BottomMenu.show(this, nameList, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String s, int i) {
                        materialTypeText.setText(s);
                        materialKey = keys.get(i).toString();
                    }
                });
                break;
        }
    }

    @Override
    public MerchantActivityPresenter newP() {
        return new MerchantActivityPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        contentLayout = rootView.findViewById(R.id.ll_content);
        aliAccountInput = rootView.findViewById(R.id.et_ali);
        uploadImage = rootView.findViewById(R.id.iv_upload_cyfw);
        materialTypeText = rootView.findViewById(R.id.tv_card_name);
        // uploadView and uploadImage look up the same view id: uploadView gets the click handler
        // and uploadImage receives the loaded picture.
        uploadView = rootView.findViewById(R.id.iv_upload_cyfw);
        cardView = rootView.findViewById(R.id.ll_card);
        nextButton = rootView.findViewById(R.id.btn_next_step);

        // All three listeners route to onViewClick, which tells them apart by id.
        uploadView.setOnClickListener(v -> onViewClick(v));
        cardView.setOnClickListener(v -> onViewClick(v));
        nextButton.setOnClickListener(v -> onViewClick(v));
    }

    MerchantBean merchant;
    private int activityCode;

    @Override
    public void initData(Bundle savedInstanceState) {
        merchant = (MerchantBean) getIntent().getSerializableExtra("info");
        // Falls back to activity code 5 when the intent carries no "activityCde" extra.
        activityCode = getIntent().getIntExtra("activityCde", 5);
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText(merchant.getMerchantName());
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        aliAccountInput.setText(merchant.getThirdAccountNo());

        // Earlier audit info is fetched only when the merchant already has an audit id.
        if (merchant.getMercActiviAuditId() != null) {
            getP().loadActivityInfo(merchant.getMercActiviAuditId());
        }
        // For audit statuses 1, 4 and 0 the form is read-only: the submit button is hidden and the
        // content is disabled. The back icon is re-enabled so the user can still leave.
        if (merchant.getActiviAuditStatus() == 1 || merchant.getActiviAuditStatus() == 4 || merchant.getActiviAuditStatus() == 0) {
            findViewById(R.id.btn_next_step).setVisibility(View.GONE);
            ViewUtils.setViewEnabled(contentLayout, false);
            actionBar.getLeftImageView().setEnabled(true);
        }
        initLocat();
    }

    /**
     * 跳转到结果页面
     */
    @Override
    public void clearData() {
        Bundle bundle = new Bundle();
        // Status 5 sends result type 1 and every other status sends 2, both under the same key
        // BlueSeaApplyResultAct reads. Type 1 later returns to BlueSeaMerListAct and type 2 to
        // BlueSeaApplyListAct.
        if (merchant.getActiviAuditStatus() == 5)
            bundle.putInt("", 1);
        else
            bundle.putInt("", 2);
        ActivityUtils.startActivity(bundle, BlueSeaApplyResultAct.class);
    }

    /**
     * Set by the type menu or by showActiveInfo; null until one of them runs.
     */
    String materialKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_sea_apply_normal;
    }

    @Override
    public void showActiveInfo(MerActiveInfoBean info) {
        if (info != null) {
            // Replaces the activity code from the intent with the server's value.
            activityCode = info.getActivityCode();
            MerActiveInfoBean.ImagePathMapBean map = info.getImagePathMap();
            MerActiveInfoBean.ImagePathMapBean.ImagePathBean pathBean = null;
            // Takes the first non-null path in a fixed order, so if several licence types are
            // stored only the first is shown. The same key strings as the menu keep a later
            // resubmit consistent.
            if (map.getCateringImagePath() != null) {
                pathBean = map.getCateringImagePath();
                materialKey = "cateringImagePath";
                materialTypeText.setText("餐饮服务许可证");
            } else if (map.getFoodHygieImagePath() != null) {
                materialKey = "foodHygieImagePath";
                materialTypeText.setText("食品卫生许可证");
                pathBean = map.getFoodHygieImagePath();
            } else if (map.getFoodBusiImagePath() != null) {
                materialKey = "foodBusiImagePath";
                materialTypeText.setText("食品经营许可证");
                pathBean = map.getFoodBusiImagePath();
            } else if (map.getFoodCircuImagePath() != null) {
                materialKey = "foodCircuImagePath";
                materialTypeText.setText("食品流通许可证");
                pathBean = map.getFoodCircuImagePath();
            } else if (map.getFoodProduImagePath() != null) {
                materialKey = "foodProduImagePath";
                materialTypeText.setText("食品生产许可证");
                pathBean = map.getFoodProduImagePath();
            }
            if (pathBean != null) {
                // Rebuilds imageBean from the stored path, so resubmitting without a new photo
                // still passes validation.
                imageBean = new ImageBean(pathBean.getImageUrl(), pathBean.getUploadAdress(), pathBean.getUploadTime(), pathBean.getYishengImageId());
                ImageLoader2.getInstance().loadImage(uploadImage, pathBean.getImageUrl(), null);
            }
        }
    }

    @Override
    protected void onImagePath(String path) {
        WaitDialog.show(BlueSeaApplyNormalAct.this, "载入中...");
        // A random UUID file name keeps repeated uploads from overwriting each other.
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", path);
    }

    @Override
    public void Success(String requestUrl, String imageUrl) {
        TipDialog.dismiss();
        // Hands the uploaded URL to the presenter, whose success ends in uploadYsImgSuc.
        getP().uploadImage(requestUrl);
    }

    @Override
    public void uploadYsImgSuc(final String showUrl, String imageId) {
        // The address comes from whatever location holds at this moment, which is the empty
        // placeholder if no fix has arrived yet.
        imageBean = new ImageBean(showUrl, location.getAddress(),
                DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"), imageId);

        // Only the image load is posted to the UI thread; imageBean is assigned directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoader2.getInstance().loadImage(uploadImage, showUrl, null);
            }
        });

    }

    /**
     * Starts empty so the submit checks can call getImageUrl before any photo exists.
     */
    ImageBean imageBean = new ImageBean();
    private LocationHelper locationHelper;
    public AMapLocation location = new AMapLocation("");

    private void initLocat() {
        locationHelper = new LocationHelper().init(context).initOption().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Stops after the first callback, so one fix is taken per screen.
                locationHelper.stopLocation();
                if (aMapLocation != null) {
                    // Error code 0 keeps the fix. Any other code logs it and shows a dialog whose
                    // dismissal closes the screen.
                    if (aMapLocation.getErrorCode() == 0) {
                        location = aMapLocation;
                    } else {
                        AppLogger.log("定位失败" + aMapLocation.getErrorCode());
                        MessageDialog.show(context, "提示", "获取定位失败，请确定是否开启位置信息")
                                .setOnDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        finish();
                                    }
                                });
                    }
                }
            }
        });
        // The permission request is bound to the activity lifecycle. Granting starts location,
        // while a refusal shows a dialog that closes the screen when dismissed.
        getRxPermissions().request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                            if (granted)
                                locationHelper.startLocation();
                            else {
                                MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权")
                                        .setOnDismissListener(new OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                finish();
                                            }
                                        });
                            }
                        }
                );
    }
}
