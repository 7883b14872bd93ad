/*
 * Hosts the account step of merchant authorization, where one of three account fragments is
 * swapped into a container as the user picks a radio button. The starting choice comes from the
 * "xiaowei" extra, from a locally stored StepThreeBean row, or from data the presenter sends back
 * through showAccountInfo and showStepThreeInfo. The "add_merchant_type" extra selects the mode: 2
 * opens a read-only supplement view with audit error marks, 4 loads a merchant detail, and any
 * other value registers for a close event shared with other screens. The screen also requests
 * location permissions, takes one location fix, and closes itself if either step fails.
 */
package com.taldalix.taldalix_agent.activity.home.auth;

import android.Manifest;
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
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadFragment;
import com.taldalix.taldalix_agent.activity.home.DevicesTypeActivity;
import com.taldalix.taldalix_agent.fragment.PrivateAccountFragment;
import com.taldalix.taldalix_agent.fragment.PrivateNotAccountFragment;
import com.taldalix.taldalix_agent.fragment.PublicAccountFragment;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.persenter.MerchantAuthPresenter;
import com.taldalix.taldalix_agent.persenter.MerchantCertifyView;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.FeatureFlags;
import com.taldalix.taldalix_agent.utils.ViewUtils;

import event.MerInfoFinishEvent;

import log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

import io.reactivex.Observable;

public class AuthThreeActivity extends XActivity<MerchantAuthPresenter> {
    private TextView netInfoError;//上送报备信息
    private SimpleActionBar actionBar;
    private FrameLayout headerLayout;
    private RadioGroup accountSelectGroup;
    private RadioButton publicLegalRadio, privateNoLegalRadio, privateLegalRadio;
    private ImageView baseInfoIcon, businessInfoIcon, accInfoIcon, headerIcon;
    private TextView baseInfoText, businessInfoText, accInfoText;
    private ConstraintLayout headerContainer;
    /**
     * Read from "add_merchant_type" with default 1; only the values 2 and 4 pick special branches
     * in initData, and any other value takes the default branch.
     */
    private int merchantType;
    /**
     * A non-empty value reveals the singInfo choice, whose "no" option passes this id to the
     * presenter.
     */
    private String parentMerchantId;
    private LinearLayout singInfoLayout;
    private RadioGroup singInfoGroup;

    /**
     * Filled in initData in a fixed order: index 0 public, 1 private, 2 private-not-account.
     * showFragment and currentIndex rely on these positions.
     */
    private ArrayList fragments = new ArrayList<>();
    /**
     * Index of the fragment last passed to showFragment; delayed data delivery targets this
     * fragment.
     */
    int currentIndex = 0;


    /**
     * Placeholder object, so readers never see null before the first successful fix replaces it.
     */
    public AMapLocation location = new AMapLocation("");
    private LocationHelper locationHelper;

    /**
     * Builds the helper and its listener first, then asks for both location permissions; the
     * helper is started only after they are granted, so any fix arrives after this method returns.
     */
    private void initLocat() {

        locationHelper = new LocationHelper().with(context).initClient().setListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation aMapLocation) {
                AppLogger.info("定位结果：\n" + aMapLocation.toString());
                // Stopping before the error check means only one result is handled, whether it
                // succeeds or fails.
                locationHelper.stop();
                // Error code 0 is success; any other code shows a dialog that closes the activity
                // when dismissed.
                if (aMapLocation.getErrorCode() == 0) {
                    location = aMapLocation;
                    return;
                }
                AppLogger.error("定位失败" + aMapLocation.getErrorCode());

                MessageDialog.show(context, "提示", "获取定位失败，请确定是否开启位置信息").setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AuthThreeActivity.this.finish();
                    }
                });

            }
        });
        // bindToLifecycle ties the permission result to this activity's lifecycle; a denial also
        // ends in a dialog that finishes the screen.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        locationHelper.start();
                    } else {
                        MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权").setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                AuthThreeActivity.this.finish();
                            }
                        });
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_three;
    }

    @Override
    public void bindUI(View rootView) {
        netInfoError = rootView.findViewById(R.id.tv_net_info_error);
        actionBar = rootView.findViewById(R.id.action_bar);
        headerLayout = rootView.findViewById(R.id.fl_header);
        accountSelectGroup = rootView.findViewById(R.id.rb_select_account);
        publicLegalRadio = rootView.findViewById(R.id.rb_public_legal_person);
        privateNoLegalRadio = rootView.findViewById(R.id.rb_private_no_legal_person);
        privateLegalRadio = rootView.findViewById(R.id.rb_private_legal_person);
        baseInfoIcon = rootView.findViewById(R.id.iv_base_info);
        businessInfoIcon = rootView.findViewById(R.id.iv_business_info);
        accInfoIcon = rootView.findViewById(R.id.iv_acc_info);
        baseInfoText = rootView.findViewById(R.id.tv_base_info);
        businessInfoText = rootView.findViewById(R.id.tv_business_info);
        accInfoText = rootView.findViewById(R.id.tv_acc_info);
        headerIcon = rootView.findViewById(R.id.iv_header);
        headerContainer = rootView.findViewById(R.id.cl_header);
        singInfoLayout = (LinearLayout) rootView.findViewById(R.id.llSingInfo);
        singInfoGroup = (RadioGroup) rootView.findViewById(R.id.rgSingInfo);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        merchantType = getIntent().getIntExtra("add_merchant_type", 1);
        parentMerchantId = getIntent().getStringExtra("pMerchantId");
        if (!TextUtils.isEmpty(parentMerchantId))
            singInfoLayout.setVisibility(View.VISIBLE);
        String reason = getIntent().getStringExtra("ReportDesc");
        if (!TextUtils.isEmpty(reason)) {
            netInfoError.setText(reason);
            netInfoError.setVisibility(View.VISIBLE);
        }
        // Mode 2 reads the audit reasons from the "reason_key" serializable extra and locks the
        // form through setUpdateUi.
        if (merchantType == 2) {
            String merchantNo = getIntent().getStringExtra("merchantId");
            MerchantBean.AuditDescMap data = (MerchantBean.AuditDescMap) getIntent().getSerializableExtra("reason_key");
            setUpdateUi(data);
        } else if (merchantType == 4) {
            String merchantNo = getIntent().getStringExtra("merchantId");
            actionBar.getTitleTextView().setText("申请");
            headerLayout.setVisibility(View.GONE);
            // Mode 4 hides the progress header and asks the presenter for the detail of the given
            // merchant.
            getP().loadMerchantDetail(merchantNo);
        } else {
            // Only this default branch registers. The close button posts MerInfoFinishEvent, so
            // every registered subscriber, this screen included through merInfoFinish, finishes
            // together.
            EventBus.getDefault().register(this);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MerInfoFinishEvent());
                }
            });
        }


        Bundle bundle = getIntent().getExtras();
        // Defaults to false when the intent carries no extras.
        boolean xiaowei;
        if (bundle != null) {
            xiaowei = bundle.getBoolean("xiaowei", false);
        } else {
            xiaowei = false;
        }
        // All three fragments receive the same extras; only the private-account fragment also gets
        // the xiaowei flag.
        PublicAccountFragment publicAccountFragment = PublicAccountFragment.instance(getIntent().getExtras());
        PrivateAccountFragment privateAccountFragment = PrivateAccountFragment.instance(xiaowei, getIntent().getExtras());
        PrivateNotAccountFragment privateNotAccountFragment = PrivateNotAccountFragment.instance(getIntent().getExtras());
        fragments.add(publicAccountFragment);
        fragments.add(privateAccountFragment);
        fragments.add(privateNotAccountFragment);


        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first fragment is shown only through this listener, so it must be set before the
        // setChecked calls further down. Example: checking rb_private_no_legal_person calls
        // showFragment(2).
        accountSelectGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rb_private_legal_person:
                    showFragment(1);
                    break;
                case R.id.rb_private_no_legal_person:
                    showFragment(2);
                    break;
                case R.id.rb_public_legal_person:
                    showFragment(0);
                    break;
            }
        });
        // "No" loads the parent merchant's info through the presenter. "Yes" restarts this
        // activity with the same extras, without a transition, and finishes the current one, so
        // the new instance starts from fresh state.
        singInfoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rbSingNo:
                        getP().loadMerchantInfo(getIntent().getStringExtra("pMerchantId"));
                        break;
                    case R.id.rbSingYes:
                        ActivityUtils.startActivity(getIntent().getExtras(), AuthThreeActivity.class);
                        overridePendingTransition(0, 0);
                        finish();
                        break;
                }
            }
        });

        // In xiaowei mode only the private legal-person option stays visible and it is
        // preselected.
        if (xiaowei) {
            hideRadioButtons();
            privateLegalRadio.setChecked(true);
        } else {
            // Looks up rows saved locally for the current mobile, agent id and login name taken
            // from SPUtils. The first row's company_type picks the radio, and no rows fall back to
            // private legal person.
            List<StepThreeBean> stepThreeList = BaseApc.getInstance().getDaoSession().queryRaw(
                    StepThreeBean.class,
                    "where mobile=? and agentId=? and login_name=?",
                    SPUtils.getInstance().getString("mobile"),
                    SPUtils.getInstance().getString("agent_id_key"),
                    SPUtils.getInstance().getString("mer_login_name")
            );
            if (stepThreeList != null && stepThreeList.size() > 0) {
                selectAccountType(stepThreeList.get(0));
            } else {
                privateLegalRadio.setChecked(true);
            }

        }
        // Location and the header and device-button tweaks run after the fragments and the initial
        // selection are set up.
        initLocat();
        updateIntNetType();
    }

    /**
     * Runs on the main thread because it finishes the activity in response to the close button's
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public MerchantAuthPresenter newP() {
        return new MerchantAuthPresenter();
    }

    /**
     * replace keeps one fragment in the container at a time. The commit is asynchronous, and
     * commitAllowingStateLoss lets it run even after the instance state is saved, in which case
     * the change can be lost on restore.
     */
    public void showFragment(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container_box, (Fragment) fragments.get(i));
        ft.commitAllowingStateLoss();
        currentIndex = i;
    }

    /**
     * Selects the radio for company_type (1 public, 2 private legal, 3 private-not), which
     * switches fragments through the listener. For 2 and 3 with companyType "D0" the public option
     * is hidden. Example: company_type 3 checks the private-not radio, showFragment(2) runs, and
     * currentIndex becomes 2.
     */
    public void showAccountInfo(StepThreeBean stepThreeBean, String userName, String userPhone, String account, int bankType, String companyType) {
        switch (stepThreeBean.getCompany_type()) {
            case 1:
                publicLegalRadio.setChecked(true);
                break;
            case 2:
                privateLegalRadio.setChecked(true);
                if (TextUtils.equals(companyType, "D0"))
                    publicLegalRadio.setVisibility(View.GONE);
                break;
            case 3:
                privateNoLegalRadio.setChecked(true);
                if (TextUtils.equals(companyType, "D0"))
                    publicLegalRadio.setVisibility(View.GONE);
                break;
        }
        // The current fragment gets the data after a 500 ms delay on the main thread, which gives
        // the asynchronous replace time to finish. Each other fragment gets a one-shot observer
        // that delivers the data on its first resume.
        for (int i = 0; i < fragments.size(); i++) {
            // Every list element is cast both to BaseUploadFragment and to MerchantCertifyView, so
            // all three fragments must be both.
            BaseUploadFragment fragment = (BaseUploadFragment) fragments.get(i);
            if (i == currentIndex) {
                Observable.just(1).delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(integer -> {
                    ((MerchantCertifyView) fragment).showAccData(stepThreeBean, userName, userPhone, account, bankType);
                });
            } else {
                // the other fragments get the data once they are resumed
                fragment.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
                    void onResume(LifecycleOwner owner) {
                        System.out.println("ON_RESUME");
                        ((MerchantCertifyView) fragment).showAccData(stepThreeBean, userName, userPhone, account, bankType);
                        // Removing the observer stops later resumes from filling the form with
                        // this data again.
                        fragment.getLifecycle().removeObserver(this);
                    }
                });

            }
        }
    }

    /**
     * Picks the account type from the bean, then after 500 ms passes the parent rate info to the
     * fragment current at that moment; the other fragments do not receive it.
     */
    public void showStepThreeInfo(StepThreeBean stepThreeBean) {
        selectAccountType(stepThreeBean);
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(integer -> {
            ((MerchantCertifyView) fragments.get(currentIndex)).showParentRateInfo(stepThreeBean);
        });
    }

    /**
     * True only for a present audit entry whose status is "2" or "4"; a missing entry counts as no
     * error.
     */
    private boolean isErrow(MerchantBean.AuditDescBean baseResult) {
        return baseResult != null && (TextUtils.equals(baseResult.getAudit_status(), "2")
                || TextUtils.equals(baseResult.getAudit_status(), "4"));
    }

    private void setUpdateUi(MerchantBean.AuditDescMap reason) {
        // Disables views across the whole window, then turns the back image and, through
        // showDeviceBtn, the right text back on, so only navigation stays usable.
        ViewUtils.setViewsEnabled(getWindow().getDecorView(), false);
        actionBar.getLeftImageView().setEnabled(true);
        actionBar.getTitleTextView().setText("商户资料补充");
        showDeviceBtn();
        accInfoText.setTextColor(getResources().getColor(R.color.black));
        // Keys "1" to "3" mark the business section and "4" to "6" the account section. Example:
        // an entry under "5" with status "4" marks only the account icon as wrong.
        if (isErrow(reason.getAuditDesc().get("1")) ||
                isErrow(reason.getAuditDesc().get("2")) ||
                isErrow(reason.getAuditDesc().get("3"))) {
            businessInfoIcon.setImageResource(R.mipmap.icon_wrong);
        }
        if (isErrow(reason.getAuditDesc().get("4")) ||
                isErrow(reason.getAuditDesc().get("5")) ||
                isErrow(reason.getAuditDesc().get("6"))) {
            accInfoIcon.setImageResource(R.mipmap.icon_wrong);
        }
    }

    /**
     * The right text opens DevicesTypeActivity with type 3 and all of this screen's extras.
     */
    private void showDeviceBtn() {
        actionBar.getRightTextView().setText("设备");
        actionBar.getRightTextView().setEnabled(true);
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setOnClickListener(view -> ActivityJumper.newIntent(context).to(DevicesTypeActivity.class)
                .putInt("type", 3).putBundle(getIntent().getExtras()).launch());
    }

    private void hideRadioButtons() {
        publicLegalRadio.setVisibility(View.GONE);
        privateNoLegalRadio.setVisibility(View.GONE);
    }

    private void updateIntNetType() {
        if (FeatureFlags.isEnabled()) {
            headerIcon.setImageResource(R.mipmap.step_three_yz);
        }
        // The extra defaults to 0, so the device button appears only when the caller explicitly
        // passes 1.
        if (getIntent().getIntExtra("NET_AUTH_CODE_TYPE", 0) == 1) {
            showDeviceBtn();
        }
    }

    /**
     * Uses the same mapping as showAccountInfo but hides nothing; a company_type outside 1 to 3
     * leaves the selection, and so the shown fragment, unchanged.
     */
    private void selectAccountType(StepThreeBean stepThreeBean) {
        switch (stepThreeBean.getCompany_type()) {
            case 1:
                publicLegalRadio.setChecked(true);
                break;
            case 2:
                privateLegalRadio.setChecked(true);
                break;
            case 3:
                privateNoLegalRadio.setChecked(true);
                break;
        }
    }

}
