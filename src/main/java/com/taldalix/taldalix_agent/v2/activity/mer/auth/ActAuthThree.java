/*
 * Drives a merchant account-information screen where the user picks one of three settlement
 * account types with radio buttons, and each choice swaps the matching upload fragment into a
 * single container. initData reads the merchant and the screen mode from the intent extras,
 * decides which account types are visible and pre-checked, and wires the radio listener before
 * checking anything, so the check itself shows the first fragment. Data arriving later through
 * showAccData or applyAccInfo goes to the fragment at currentIndex, and the other fragments get it
 * when they next resume. A one-shot location request runs at startup and ends the screen if no
 * location can be obtained.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadFragment;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.PermissionRequester;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.activity.device.ActDevicesType;
import com.taldalix.taldalix_agent.v2.presenter.MerInfoView;
import com.taldalix.taldalix_agent.v2.presenter.MerchantInfoPresenter;

import event.MerInfoFinishEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import log.AppLogger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

import io.reactivex.Observable;

public class ActAuthThree extends XActivity<MerchantInfoPresenter> {
    /**
     * Replaced by initLocat's listener only when a fix comes back with error code 0; until then it
     * is the object created here.
     */
    public AMapLocation location = new AMapLocation("");
    private SimpleActionBar actionBar;
    private FrameLayout headerFrame;
    private RadioGroup accountTypeGroup;
    private RadioButton publicLegalPersonRadio;
    private RadioButton privateNoLegalPersonRadio;
    private RadioButton privateLegalPersonRadio;
    private ImageView baseInfoIcon;
    private ImageView businessInfoIcon;
    private ImageView accInfoIcon;
    private TextView baseInfoText;
    private TextView businessInfoText;
    private TextView accInfoText;
    private ImageView headerIcon;
    private ConstraintLayout headerLayout;
    MerDetailEntity merInfo;
    private String merchantId;
    private String parentMerchantId;
    private int addMerchantType;
    private LocationHelper locationHelper;
    /**
     * Filled once in initData in a fixed order: index 0 is the public-account fragment, 1 the
     * private-account fragment, 2 the private-not fragment; showFragment and the data methods
     * index into it by that order.
     */
    private ArrayList fragments = new ArrayList();
    /**
     * Index last passed to showFragment; stays 0 until a radio check fires the group listener.
     */
    int currentIndex = 0;
    private LinearLayout singInfoLayout;
    private RadioGroup singInfoGroup;

    private TextView tvNetInfoError;

    /**
     * Sets up a single-shot location lookup: the listener stops the client after the first result,
     * so later position changes are ignored.
     */
    private void initLocat() {
        locationHelper = new LocationHelper().withContext(context).initClient().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                AppLogger.debug("定位结果：\n" + location.toString());
                locationHelper.stopLocation();
                // Error code 0 means success; any other code shows a dialog and finishes the
                // activity when the dialog is dismissed, so the screen cannot go on without a
                // location.
                if (location.getErrorCode() == 0) {
                    ActAuthThree.this.location = location;
                } else {
                    AppLogger.error("定位失败" + location.getErrorCode());
                    MessageDialog.show(ActAuthThree.this.context, "提示", "获取定位失败，请确定是否开启位置信息").setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                }
            }
        });
        // Location starts only after the permission is granted; a refusal posts
        // ActAuthThreeLocationTip onto the UI thread, and compose(bindToLifecycle()) ties the
        // subscription to this activity's lifecycle.
        PermissionRequester.requestLocationPermission(this)
                .compose(bindToLifecycle())
                .subscribe(tick -> {
                    if (tick) {
                        locationHelper.startLocation();
                    } else {
                        runOnUiThread(new ActAuthThreeLocationTip(ActAuthThree.this));
                    }
                });
    }

    /**
     * True only for a non-null entry whose audit status is "2" or "4"; a null entry or any other
     * status counts as no error.
     */
    private boolean isErrow(MerchantBean.AuditDescBean bean) {
        if (bean != null) {
            if ((TextUtils.equals(bean.getAudit_status(), "2")) || (TextUtils.equals(bean.getAudit_status(), "4"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the screen into a read-only review: every view under the window is disabled, then only
     * the back icon and, through showDeviceBtn, the device button are enabled again. Audit keys
     * "1" to "3" mark the business section with the wrong icon and keys "4" to "6" the account
     * section; e.g. status "4" under key "5" marks only the account icon.
     */
    private void setUpdateUi(MerchantBean.AuditDescMap map) {
        ViewUtils.setAllEnabled(getWindow().getDecorView(), false);
        actionBar.getLeftImageView().setEnabled(true);
        actionBar.getTitleTextView().setText("商户资料补充");
        showDeviceBtn();
        accInfoText.setTextColor(getResources().getColor(R.color.black));
        if (isErrow(map.getAuditDesc().get("1")) ||
                isErrow(map.getAuditDesc().get("2")) ||
                isErrow(map.getAuditDesc().get("3")))
            businessInfoIcon.setImageResource(R.mipmap.icon_wrong);
        if (isErrow(map.getAuditDesc().get("4")) ||
                isErrow(map.getAuditDesc().get("5")) ||
                isErrow(map.getAuditDesc().get("6")))
            accInfoIcon.setImageResource(R.mipmap.icon_wrong);
    }

    /**
     * Opens ActDevicesType with type 3 plus every extra this activity was started with;
     * setEnabled(true) matters because setUpdateUi may already have disabled every view.
     */
    private void showDeviceBtn() {
        actionBar.getRightTextView().setText("设备");
        actionBar.getRightTextView().setEnabled(true);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);

        final ActAuthThree activity = this;
        actionBar.getRightTextView().setOnClickListener(view ->
        {
            ActivityJumper.with(activity.context)
                    .to(ActDevicesType.class)
                    .putInt("type", 3)
                    .putExtras(getIntent().getExtras())
                    .launch();
        });
    }

    /**
     * Runs last in initData, so its changes win: a non-empty backup original merchant id disables
     * the account-type radios and hides the sing-info layout, even if initData had just shown it.
     */
    private void updateIntNetType() {
        if (merInfo != null && merInfo.getProjectInfo().getProjectEntity().isHindFour()) {
            headerIcon.setImageResource(R.mipmap.step_three_yz);
        } else headerIcon.setImageResource(R.mipmap.step_three);
        if (getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0) == 1) {
            showDeviceBtn();
        }
        if (merInfo != null && !TextUtils.isEmpty(merInfo.getBasic().getMerinfo().getBackupOriMerchantId())) {
            ViewUtils.setAllEnabled(accountTypeGroup, false);
            singInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the radio for a code only if that radio is visible, so a code for a hidden type
     * leaves the group unchanged; codes other than "00", "01" and "10" are ignored. A check fires
     * the group listener, which swaps in the matching fragment.
     */
    private void selectAccountType(String accType) {
        switch (accType) {
            case "00":
                if (privateLegalPersonRadio.getVisibility() == View.VISIBLE)
                    privateLegalPersonRadio.setChecked(true);
                break;
            case "01":
                if (privateNoLegalPersonRadio.getVisibility() == View.VISIBLE)
                    privateNoLegalPersonRadio.setChecked(true);
                break;
            case "10":
                if (publicLegalPersonRadio.getVisibility() == View.VISIBLE)
                    publicLegalPersonRadio.setChecked(true);
                break;
        }
    }

    /**
     * Re-shows the radio for one allowed code after all three were hidden, so only listed types
     * remain visible; unknown codes show nothing.
     */
    private void showAccountType(String accType) {
        switch (accType) {
            case "00":
                privateLegalPersonRadio.setVisibility(View.VISIBLE);
                break;
            case "01":
                privateNoLegalPersonRadio.setVisibility(View.VISIBLE);
                break;
            case "10":
                publicLegalPersonRadio.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        tvNetInfoError = rootView.findViewById(R.id.tv_net_info_error);
        actionBar = rootView.findViewById(R.id.action_bar);
        headerFrame = rootView.findViewById(R.id.fl_header);
        accountTypeGroup = rootView.findViewById(R.id.rb_select_account);
        publicLegalPersonRadio = rootView.findViewById(R.id.rb_public_legal_person);
        privateNoLegalPersonRadio = rootView.findViewById(R.id.rb_private_no_legal_person);
        privateLegalPersonRadio = rootView.findViewById(R.id.rb_private_legal_person);
        baseInfoIcon = rootView.findViewById(R.id.iv_base_info);
        businessInfoIcon = rootView.findViewById(R.id.iv_business_info);
        accInfoIcon = rootView.findViewById(R.id.iv_acc_info);
        baseInfoText = rootView.findViewById(R.id.tv_base_info);
        businessInfoText = rootView.findViewById(R.id.tv_business_info);
        accInfoText = rootView.findViewById(R.id.tv_acc_info);
        headerIcon = rootView.findViewById(R.id.iv_header);
        headerLayout = rootView.findViewById(R.id.cl_header);
        singInfoLayout = rootView.findViewById(R.id.llSingInfo);
        singInfoGroup = rootView.findViewById(R.id.rgSingInfo);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Screen mode, 1 when the extra is absent: 2 opens the read-only review with audit marks,
        // 4 loads and caches the merchant info by merchantId, any other value registers for the
        // close event.
        addMerchantType = getIntent().getIntExtra("add_merchant_type", 1);
        merInfo = (MerDetailEntity) getIntent().getSerializableExtra("MER_INFO_KEY");
        merchantId = getIntent().getStringExtra("merchantId");
        parentMerchantId = getIntent().getStringExtra("pMerchantId");
        int type = getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0);
        // The sing-info choice is offered only for a sub-merchant (non-empty parent id) and when
        // NET_AUTH_CODE_TYPE is not 1.
        if (!TextUtils.isEmpty(parentMerchantId) && type != 1) {
            singInfoLayout.setVisibility(View.VISIBLE);
        }
        String reportDesc = getIntent().getStringExtra("ReportDesc");
        if (!TextUtils.isEmpty(reportDesc)) {
            tvNetInfoError.setText(reportDesc);
            tvNetInfoError.setVisibility(View.VISIBLE);
        }
        if (addMerchantType == 2) {
            setUpdateUi((MerchantBean.AuditDescMap) getIntent().getSerializableExtra("reason_key"));
        } else if (addMerchantType == 4) {
            actionBar.getTitleTextView().setText("申请");
            headerFrame.setVisibility(View.GONE);
            getP().loadMerInfoAndCache(merchantId);
        } else {
            EventBus.getDefault().register(this);//注册订阅者
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            // The close button posts MerInfoFinishEvent instead of finishing directly, so every
            // registered subscriber, this activity included through merInfoFinish, closes
            // together.
            actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MerInfoFinishEvent());
                }
            });
        }
        // All three fragments get the same intent extras; none is shown until a radio check calls
        // showFragment.
        FraPublicAccount publicAccount = FraPublicAccount.instance(getIntent().getExtras());
        FraPrivateAccount privateAccount = FraPrivateAccount.instance(getIntent().getExtras());
        FraPrivateNotAccount privateNotAccount = FraPrivateNotAccount.instance(getIntent().getExtras());
        fragments.add(publicAccount);
        fragments.add(privateAccount);
        fragments.add(privateNotAccount);

        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final ActAuthThree activity = this;
        // Registered before any setChecked call below, so the initial check also shows a fragment.
        // Radio ids map to list indexes: public 0, private legal person 1, private no legal person
        // 2.
        accountTypeGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_public_legal_person:
                    activity.showFragment(0);
                    break;
                case R.id.rb_private_no_legal_person:
                    activity.showFragment(2);
                    break;
                case R.id.rb_private_legal_person:
                    activity.showFragment(1);
                    break;
            }
        });
        singInfoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSingNo:
                        // Loads the parent merchant's info through the presenter, using the parent
                        // id from the extras.
                        getP().loadMerInfo(getIntent().getStringExtra("pMerchantId"));
                        break;
                    case R.id.rbSingYes:
                        // Restarts this activity with identical extras and no transition, then
                        // finishes the current instance, discarding whatever was entered here.
                        ActivityUtils.startActivity(getIntent().getExtras(), ActAuthThree.class);
                        overridePendingTransition(0, 0);
                        finish();
                        break;
                }
            }
        });
        if (merInfo != null) {
            // When isXiaoWei is true, only the private legal-person type stays visible and it is
            // checked.
            if (merInfo.isXiaoWei()) {
                publicLegalPersonRadio.setVisibility(View.GONE);
                privateNoLegalPersonRadio.setVisibility(View.GONE);
                privateLegalPersonRadio.setChecked(true);
            } else if (merInfo.isOnlyChannel("JH")) {
                if (merInfo.isUnityBusiness()) {
                    publicLegalPersonRadio.setVisibility(View.GONE);
                    privateNoLegalPersonRadio.setVisibility(View.GONE);
                    privateLegalPersonRadio.setChecked(true);
                } else if (merInfo.isBusiness()) {
                    privateLegalPersonRadio.setVisibility(View.GONE);
                    privateNoLegalPersonRadio.setVisibility(View.GONE);
                    publicLegalPersonRadio.setChecked(true);
                }
            } else {
                // A non-empty allowed list hides all three radios and re-shows just the listed
                // codes; e.g. ["00","10"] leaves private legal person and public visible.
                if (merInfo.getProjectInfo().getAllowdBean() != null) {
                    if (FeatureFlags.isNotEmpty(merInfo.getProjectInfo().getAllowdBean().getMerchantAccountTypeList())) {
                        privateLegalPersonRadio.setVisibility(View.GONE);
                        privateNoLegalPersonRadio.setVisibility(View.GONE);
                        publicLegalPersonRadio.setVisibility(View.GONE);
                        for (String s : merInfo.getProjectInfo().getAllowdBean().getMerchantAccountTypeList()) {
                            showAccountType(s);
                        }
                    }
                }
                // A saved account type takes priority; otherwise the first visible radio in the
                // order private legal person, private no legal person, public is checked. If the
                // saved type's radio is hidden, nothing is checked and no fragment is shown.
                if (merInfo.getBasic().getAccInfo() != null && !TextUtils.isEmpty(merInfo.getBasic().getAccInfo().getAccType())) {
                    selectAccountType(merInfo.getBasic().getAccInfo().getAccType());
                } else if (privateLegalPersonRadio.getVisibility() == View.VISIBLE) {
                    privateLegalPersonRadio.setChecked(true);
                } else if (privateNoLegalPersonRadio.getVisibility() == View.VISIBLE) {
                    privateNoLegalPersonRadio.setChecked(true);
                } else if (publicLegalPersonRadio.getVisibility() == View.VISIBLE) {
                    publicLegalPersonRadio.setChecked(true);
                }
            }
        }
        // updateIntNetType has to stay after the radio and layout setup above so that its
        // visibility and enable changes override them.
        initLocat();
        updateIntNetType();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);//解除注册
        super.onDestroy();
    }

    /**
     * Unlike selectAccountType, this checks the radio whether or not it is visible. E.g. accType
     * "01" checks the private-no-legal-person radio, the group listener calls showFragment(2), and
     * currentIndex is already 2 when the loop below reads it. An unrecognised code leaves the
     * radio and currentIndex unchanged.
     */
    public void showAccData(MerDetailEntity mer) {
        mer.getBasic().getMerinfo().getSettleType();
        String accType = mer.getBasic().getAccInfo().getAccType();

        switch (accType) {
            case "10":
                publicLegalPersonRadio.setChecked(true);
                break;
            case "01":
                privateNoLegalPersonRadio.setChecked(true);
                break;
            case "00":
                privateLegalPersonRadio.setChecked(true);
                break;
        }

        for (int i = 0; i < fragments.size(); i++) {
            final BaseUploadFragment fragment = (BaseUploadFragment) fragments.get(i);
            if (i == currentIndex) {
                // The fragment on screen is called after 500 ms on the main thread, which gives
                // the replace transaction committed by showFragment time to run.
                Observable.just(1).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                    ((MerInfoView) fragment).showAccData(mer);
                });
            } else {
                // fragments not on screen receive the data once they resume
                fragment.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    void onResume(LifecycleOwner owner) {
                        System.out.println("ON_RESUME");
                        ((MerInfoView) fragment).showAccData(mer);
                        // Removing the observer after the first resume delivers this data once,
                        // not on every later resume.
                        fragment.getLifecycle().removeObserver(this);
                    }
                });
            }

        }


    }

    @Override
    public MerchantInfoPresenter newP() {
        return new MerchantInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_three;
    }

    /**
     * replace leaves exactly one fragment in the container, and commitAllowingStateLoss lets the
     * swap go through even after the activity's state has been saved.
     */
    public void showFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container_box, (Fragment) fragments.get(index));
        fragmentTransaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    /**
     * Selects the parent's account type (visible radios only), then after 500 ms passes the
     * parent's rate info to the fragment at currentIndex. The index is read when the delay ends,
     * so it reflects any fragment switch the selection caused.
     */
    public void applyAccInfo(MerDetailEntity mer) {
        selectAccountType(mer.getBasic().getAccInfo().getAccType());
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            ((MerInfoView) fragments.get(currentIndex)).showParentRateInfo(mer);
        });
    }


}
