/*
 * Collects device and contact details for a merchant, validates them and passes an AddDeviceBean
 * to the next device-selection screen. initData reads the merchant from intent extras and earlier
 * address values from SPUtils, attaches input watchers, and asks the presenter for prior merchant
 * info (answered through fillForm). Without a MerDetailEntity it also asks for the region rule
 * (answered through setAllowdBean). The city picker writes chosen codes and names into shared
 * fields, the locator fills location once permission is granted, and submitDevice reads all of
 * them. Opened with add_merchant_type 1, the screen also closes on a MerInfoFinishEvent.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.LocationActivity;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.persenter.CityPickerPresenter;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.presenter.AddDevicePresenter;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;
import com.taldalix.taldalix_agent.view.ClearEditText;

import event.MerInfoFinishEvent;

import log.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

public class ActAddDeviceInfo extends XActivity<AddDevicePresenter> {

    private SimpleActionBar actionBar;
    private EditText deviceNameEdit;
    private EditText contactNameEdit;
    private ClearEditText contactPhoneEdit;
    private TextView useAddressView;
    private TextView liveAddressView;
    private EditText detailAddressEdit;
    private String merchantId;        //商户ID
    private String projectNo;
    /**
     * Merchant detail from the MER_INFO_KEY extra. When present it supplies allowdBean directly,
     * and its backupOriMerchantId chooses the next screen in submitDevice.
     */
    MerDetailEntity merDetail;

    /**
     * Comma-joined province, city and district codes, such as "A,B,C". submitDevice splits it and
     * reads indexes 0 to 2, so it needs three parts at submit time.
     */
    public String merAreaCode;
    /**
     * Display names in the same comma-joined order as merAreaCode; index i of each describes the
     * same level.
     */
    public String addressNames;
    public String savedDetailAddress;

    private CityPickerPresenter addressPicker;
    /**
     * Set to 0 by the use-address row and 1 by the live-address row before the picker opens. The
     * selection callback reads it to choose which field to update.
     */
    private int addressType;
    /**
     * Region limits. When set, the picker opens preset to its device province and city.
     */
    AllowdBean allowdBean;
    /**
     * Starts as an empty AMapLocation so submitDevice always has an object to read coordinates
     * from. Only a successful fix replaces it.
     */
    AMapLocation location = new AMapLocation("");
    private LocationHelper locator;

    private View useAddressLayout, liveAddressLayout, nextButton, addressIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_info;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        deviceNameEdit = rootView.findViewById(R.id.et_device_name);
        contactNameEdit = rootView.findViewById(R.id.et_contact_name);
        contactPhoneEdit = rootView.findViewById(R.id.et_contact_phone);
        useAddressView = rootView.findViewById(R.id.tv_use_address);
        liveAddressView = rootView.findViewById(R.id.tv_live_address);
        detailAddressEdit = rootView.findViewById(R.id.et_detail_address);
        useAddressLayout = rootView.findViewById(R.id.ll_use_address);
        liveAddressLayout = rootView.findViewById(R.id.ll_live_address);
        nextButton = rootView.findViewById(R.id.btn_next_step);
        addressIcon = rootView.findViewById(R.id.iv_address);

        useAddressLayout.setOnClickListener(v -> onViewClick(v));
        liveAddressLayout.setOnClickListener(v -> onViewClick(v));
        nextButton.setOnClickListener(v -> onViewClick(v));
        addressIcon.setOnClickListener(v -> onViewClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        merDetail = (MerDetailEntity) getIntent().getSerializableExtra("MER_INFO_KEY");
        merchantId = getIntent().getStringExtra("merchantId");
        projectNo = getIntent().getStringExtra("PROJECT_NO");
        savedDetailAddress = SPUtils.getInstance().getString("step_two_detail_address");
        merAreaCode = SPUtils.getInstance().getString("step_two_address_code");
        addressNames = SPUtils.getInstance().getString("step_two_address");
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
        // Only the add_merchant_type 1 flow registers with EventBus and shows the close action.
        // Tapping close posts MerInfoFinishEvent, which reaches merInfoFinish here and any other
        // registered subscriber.
        if (getIntent().getIntExtra("add_merchant_type", -1) == 1) {
            EventBus.getDefault().register(this);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MerInfoFinishEvent());
                }
            });
        }
        // Each watcher pairs a field with one RegexConstants pattern. The whitespace pattern is
        // attached to all four text fields; device name and contact name each get a second pattern
        // as well.
        deviceNameEdit.addTextChangedListener(new ChineseRemoveWatcher(deviceNameEdit, RegexConstants.invalidNamePattern));
        deviceNameEdit.addTextChangedListener(new ChineseRemoveWatcher(deviceNameEdit, RegexConstants.whitespacePattern));
        contactNameEdit.addTextChangedListener(new ChineseRemoveWatcher(contactNameEdit, RegexConstants.nonChinesePattern));
        contactNameEdit.addTextChangedListener(new ChineseRemoveWatcher(contactNameEdit, RegexConstants.whitespacePattern));
        contactPhoneEdit.addTextChangedListener(new ChineseRemoveWatcher(contactPhoneEdit, RegexConstants.whitespacePattern));
        detailAddressEdit.addTextChangedListener(new ChineseRemoveWatcher(detailAddressEdit, RegexConstants.whitespacePattern));
        // The presenter fetches earlier merchant info. If it calls fillForm, merAreaCode and
        // addressNames loaded from SPUtils above are overwritten.
        getP().loadPreMerchantInfo(merchantId);
        // bindToLifecycle ties the picker's work to this activity's lifecycle.
        addressPicker = new CityPickerPresenter(this, bindToLifecycle());

        addressPicker.setOnCitySelectedListener(new CityPickerPresenter.OnCitySelectedListener() {
            @Override
            public void onCitiesSelected(CityBean province, CityBean city, CityBean area) {
                String provinceCode = province.getCode();
                String cityCode = city.getCode();
                String areaCode = area.getCode();

                // 保存选择的商户地址
                String selectedCode = (provinceCode + "," + cityCode + "," + areaCode).trim();

                // 用户选择的地区名称
                String provinceName = province.getPickerViewText();
                String cityName = city.getPickerViewText();
                String areaName = area.getPickerViewText();
                String selectedNames = (provinceName + "," + cityName + "," + areaName).trim();

                // Only type 0 (use address) updates merAreaCode and addressNames, which
                // submitDevice needs. Type 1 only sets the live-address text, so codes chosen for
                // it are dropped; picking "X,Y,Z" with type 1 leaves merAreaCode unchanged.
                switch (addressType) {
                    case 0:
                        merAreaCode = selectedCode;
                        addressNames = selectedNames;
                        useAddressView.setText(addressNames);
                        break;
                    case 1:
                        liveAddressView.setText(selectedNames);
                        break;
                }
            }
        });

        // Location is requested during setup so a fix can arrive before the user submits.
        initLocat();
        // The saved use address is shown only when both code and names exist, since submitDevice
        // splits both.
        if (!TextUtils.isEmpty(merAreaCode) && !TextUtils.isEmpty(addressNames)) {
            useAddressView.setText(addressNames);
        }

        if (!TextUtils.isEmpty(savedDetailAddress)) {
            detailAddressEdit.setText(savedDetailAddress);
        }

        // Without merDetail, the presenter loads the rule for projectNo and is expected to deliver
        // it through setAllowdBean. Otherwise the rule comes from the merchant's project info at
        // once.
        if (merDetail == null) {
            getP().loadApplymentsRule(projectNo);
        } else {
            allowdBean = merDetail.getProjectInfo().getAllowdBean();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent merInfoFinishEvent){
        finish();
    }


    /**
     * Builds the locator with its listener first, then starts it only if both location permissions
     * are granted. A denied request or a failed fix shows a dialog that finishes the activity when
     * dismissed.
     */
    private void initLocat() {
        locator = new LocationHelper().init(context).applyDefaultOption().setListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                AppLogger.debug("定位结果：\n" + aMapLocation.toString());
                // Stopping on the first callback makes this a single reading. Error code 0 is
                // success; any other code leads to the failure dialog.
                locator.stop();   //停止定位

                if (aMapLocation.getErrorCode() == 0) {
                    location = aMapLocation;
                } else {
                    AppLogger.error("定位失败" + aMapLocation.getErrorCode());
                    MessageDialog.show(context, "提示", "获取定位失败，请确定是否开启位置信息")
                            .setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }
                            });
                }
            }
        });

        getRxPermissions()
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    // RxPermissions emits one boolean for the whole request, true only when every
                    // requested permission is granted.
                    if (granted) {
                        locator.start();  //启动定位
                    } else {
                        // DismissFinisher performs the same finish() as the anonymous dismiss
                        // listener above.
                        MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权")
                                .setOnDismissListener(new DismissFinisher(ActAddDeviceInfo.this));
                    }
                });
    }

    /**
     * Both address rows open the same picker and differ only in the addressType set beforehand,
     * which routes the selection to the right field.
     */
    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_use_address:
                addressType = 0;
                if (allowdBean != null) {
                    // Passing null as the third preset leaves the district unpreset, so the user
                    // picks it within the allowed province and city.
                    addressPicker.showWithPresets(allowdBean.getDeviceProvinceCode(), allowdBean.getDeviceCityCode(), null);
                } else {
                    addressPicker.showDefault();
                }

                break;
            case R.id.ll_live_address:
                addressType = 1;
                if (allowdBean != null) {
                    addressPicker.showWithPresets(allowdBean.getDeviceProvinceCode(), allowdBean.getDeviceCityCode(), null);
                } else {
                    addressPicker.showDefault();
                }
                break;
            case R.id.btn_next_step:
                //点击"下一步"
                submitDevice();
                break;
            case R.id.iv_address:
                 //地址图标点击进入位置选择页面
                ActivityUtils.startActivityForResult(this,LocationActivity.class,1001);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. For example, a
     * 9-character detail address fails the length check before the character check. Once all
     * checks pass, the bean is built, the extras are extended and the next screen is chosen.
     */
    private void submitDevice() {
        String contactName = contactNameEdit.getText().toString();
        String contactPhone = contactPhoneEdit.getPhoneText();
        String deviceName = deviceNameEdit.getText().toString();
        String useAddress = useAddressView.getText().toString();
        String liveAddress = liveAddressView.getText().toString();
        String detailAddress = detailAddressEdit.getText().toString();

        if (TextUtils.isEmpty(deviceName) || deviceName.contains(" ")) {
            ToastUtils.showShort("设备名不能为空或包含空格");
            return;
        }

        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showShort("请输入正确的联系人姓名");
            return;
        }

        // The phone number comes from getPhoneText and must be exactly 11 characters long.
        if (TextUtils.isEmpty(contactPhone) || contactPhone.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(useAddress)) {
            ToastUtils.showShort("使用地址不能为空");
            return;
        }

        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showShort("详细地址不能为空");
            return;
        }

        // The accepted detail address length is 10 to 50 characters inclusive; 10 and 50 both
        // pass.
        if (detailAddress.length() < 10) {
            ToastUtils.showShort("详细地址不能少于十个字");
            return;
        }

        if (detailAddress.length() > 50) {
            ToastUtils.showShort("详细地址不能多于50个字");
            return;
        }

        if (!RegexUtils.isMatch(RegexConstants.alphanumericChinesePattern, detailAddress)) {
            ToastUtils.showShort("设备地址请勿输入特殊字符，请修改");
            return;
        }

        AddDeviceBean bean = new AddDeviceBean();
        bean.setMerId(merchantId);
        bean.setContactName(contactName);
        bean.setContactTel(contactPhone);
        bean.setDeviceName(deviceName);
        bean.setProvinceCityDistrict(useAddress);
        bean.setMerAreaCode(merAreaCode);
        bean.setDetailAddr(detailAddress);
        // The contact address joins the picker display text and the detail address with no
        // separator.
        bean.setContactAddr(useAddress + detailAddress);

        // Index 0, 1 and 2 map to province, city and district; codes "A,B,C" with names "P,Q,R"
        // give province A/P, city B/Q and district C/R.
        String[] areaCodeArray = merAreaCode.split(",");
        String[] areaNameArray = addressNames.split(",");

        bean.setProvinceId(areaCodeArray[0]);
        bean.setProvinceName(areaNameArray[0]);

        bean.setCityId(areaCodeArray[1]);
        bean.setCityName(areaNameArray[1]);

        bean.setDistrictId(areaCodeArray[2]);
        bean.setDistrictName(areaNameArray[2]);

        // Values come from the last successful fix, or from the initial empty AMapLocation if no
        // fix has arrived.
        bean.setDeviceLongitude(location.getLongitude());  //设备所处经度
        bean.setDeviceLatitude(location.getLatitude());    //设备所处纬度

        // The incoming extras are reused, so everything passed to this screen travels on together
        // with the bean.
        Bundle devicesBundle = getIntent().getExtras();
        devicesBundle.putParcelable("addDeviceBean", bean);

        // Any stored selectDevices value is removed before the next screen opens.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("selectDevices"))) {
            SPUtils.getInstance().remove("selectDevices");
        }

        // A merchant with a backupOriMerchantId goes to ActNetSelDevice with type 0 and both ids.
        // Otherwise direct-role users go to ActNetSelDevice, and everyone else goes to
        // ActDevicesType.
        if (null != merDetail && !TextUtils.isEmpty(merDetail.getBasic().getMerinfo().getBackupOriMerchantId())) {
            devicesBundle.putAll(getIntent().getExtras());
            devicesBundle.putInt("type",0);
            devicesBundle.putString("merchantId",merchantId);
            devicesBundle.putString("backupOriMerchantId",merDetail.getBasic().getMerinfo().getBackupOriMerchantId());
            ActivityUtils.startActivity(devicesBundle, ActNetSelDevice.class);
        } else if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            ActivityUtils.startActivity(devicesBundle, ActNetSelDevice.class);
        } else {
            ActivityUtils.startActivity(devicesBundle, ActDevicesType.class);
        }

    }

    /**
     * Receives the rule from loadApplymentsRule. Picker presets apply only to pickers opened after
     * this is set.
     */
    public void setAllowdBean(AllowdBean allowdBean) {
        this.allowdBean = allowdBean;
    }

    @Override
    public AddDevicePresenter newP() {
        return new AddDevicePresenter();
    }

    /**
     * 填充表单
     */
    public void fillForm(AddDeviceBean bean) {
        // The device name field is filled from the bean's merchant name. merAreaCode and
        // addressNames are reset so a later submit matches the displayed address; the names come
        // from provinceCityDistrict, which submitDevice splits on commas.
        deviceNameEdit.setText(bean.getMerchantName());
        contactNameEdit.setText(bean.getContactName());
        contactPhoneEdit.setText(bean.getContactTel());
        useAddressView.setText(bean.getProvinceCityDistrict());
        detailAddressEdit.setText(bean.getDetailAddr());

        merAreaCode = bean.getMerAreaCode();
        addressNames = bean.getProvinceCityDistrict();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data replaces the detail address with addressName, overwriting typed
        // text. A cancelled pick leaves the field as it was.
        if (resultCode==RESULT_OK){
            if (data!=null){
                String addressName=data.getStringExtra("addressName");
                detailAddressEdit.setText(addressName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
