/*
 * Collects device details for a new device (name, contact, phone, usage region, detail address and
 * coordinates) and passes them to the device selection step. initData restores the saved region
 * and detail address, asks the presenter to load merchant info, sets up the city picker and starts
 * a one-shot location request. submit validates the fields, packs them into an AddDeviceBean, adds
 * it to the incoming extras and opens a selection screen chosen by user role. The shared fields
 * merAreaCode and addressNames hold matching comma-separated codes and names that several paths
 * write and submit reads.
 */
package com.taldalix.taldalix_agent.activity.home;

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
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.persenter.AddDeviceInfoPresenter;
import com.taldalix.taldalix_agent.persenter.CityPickerPresenter;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.ChineseRemoveWatcher;
import com.taldalix.taldalix_agent.view.ClearEditText;

import event.MerInfoFinishEvent;

import log.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

/*
 * 新增设备 设备信息页面
 * */

public class AddDeviceInfoAct extends XActivity<AddDeviceInfoPresenter> {

    private SimpleActionBar actionBar;
    private EditText deviceNameEdit;
    private EditText contactNameEdit;
    private ClearEditText contactPhoneEdit;
    private TextView useAddressView;
    private TextView liveAddressView;
    private EditText detailAddressEdit;

    private String merchantId;
    /**
     * merAreaCode and addressNames must each hold three comma-separated parts, province, city and
     * district, because submit reads indexes 0 to 2. The city picker, fillFromBean and the saved
     * preferences in initData write them.
     */
    public String merAreaCode;
    public String addressNames;
    public String savedDetailAddress;

    private CityPickerPresenter cityPicker;
    /**
     * Records which row opened the shared city picker: 0 for the usage address and 1 for the
     * residence address.
     */
    private int addressType;
    private LocationHelper locationHelper;

    private View useAddressLayout;
    private View liveAddressLayout;
    private View nextStepButton;
    private View locateButton;
    /**
     * Stays the instance built here until a successful location fix replaces it, and submit reads
     * its coordinates either way.
     */
    AMapLocation currentLocation = new AMapLocation("");

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_use_address :  // 使用地址
                addressType = 0;
                cityPicker.showDefault();
                break;
            case R.id.ll_live_address:  // 居住地址
                addressType = 1;
                cityPicker.showDefault();
                break;
            case R.id.btn_next_step:
                submit();
                break;
            case R.id.iv_address:
                // Request code 1001. onActivityResult accepts any RESULT_OK result that carries
                // data and does not check this code.
                ActivityUtils.startActivityForResult(this, LocationActivity.class, 1001);
                break;
        }
    }

    /**
     * Sets up a listener for a single location fix, then asks for coarse and fine location
     * permission. Location starts only if permission is granted. A denial or a failed fix shows a
     * dialog that closes the screen when it is dismissed.
     */
    private void initLocat() {

        locationHelper = new LocationHelper().init(context).defaultOption().setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                AppLogger.info("定位结果：\n"+amapLocation.toString());
                // Stopped on the first callback, whatever its outcome, so only one result is ever
                // handled.
                locationHelper.stopLocation();
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                    currentLocation = amapLocation;
                }else {
                    AppLogger.error("定位失败" +amapLocation.getErrorCode());
                    MessageDialog.show(context ,"提示", "获取定位失败，请确定是否开启位置信息").setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                }
            }
        });
        // bindToLifecycle ties the permission subscription to this activity's lifecycle.
        getRxPermissions().request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        locationHelper.startLocation();
                    } else {
                        MessageDialog.show(context ,"提示", "您没有定位权限，请在设置中打开授权").setOnDismissListener(new DismissFinishListener(this));
                    }
                });
    }

    /**
     * The checks run in order and the first failure shows a toast and returns. Only when every
     * check passes is the bean built and the next screen opened.
     */
    private void submit() {
        String contactName = contactNameEdit.getText().toString();
        String contactPhone = contactPhoneEdit.getPhoneText();
        String deviceName = deviceNameEdit.getText().toString();       // 设备名

        String workAddress = useAddressView.getText().toString();
        String legalPersonAddress = liveAddressView.getText().toString();
        String detailAddress = detailAddressEdit.getText().toString();

        if (TextUtils.isEmpty(deviceName) || deviceName.contains(" ")) {  // 设备名
            ToastUtils.showShort("设备名不能为空或包含空格");
            return;
        }

        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showShort("请输入正确的联系人姓名");
            return;
        }
        // The phone comes from getPhoneText and must be exactly 11 characters long.
        if (TextUtils.isEmpty(contactPhone) || contactPhone.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(workAddress)) {
            ToastUtils.showShort("使用地址不能为空");
            return;
        }

        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showShort("详细地址不能为空");
            return;
        }

        // Together with the next check, this allows lengths from 10 to 64. For example, a
        // 9-character address stops here and a 65-character one stops at the next check.
        if (detailAddress.length() < 10) {
            ToastUtils.showShort("详细地址不能少于十个字");
            return;
        }


        if (detailAddress.length() > 64) {
            ToastUtils.showShort("详细地址不能多于64个字");
            return;
        }

        if (!RegexUtils.isMatch(RegexConstants.alphanumericChinesePattern,detailAddress)){
            ToastUtils.showShort("设备地址请勿输入特殊字符，请修改");
            return;
        }


        AddDeviceBean bean = new AddDeviceBean();
        bean.setMerId(merchantId);
        bean.setContactName(contactName);
        bean.setContactTel(contactPhone);
        bean.setDeviceName(deviceName);
        bean.setProvinceCityDistrict(workAddress);               // 带 ， 的格式
        bean.setMerAreaCode(merAreaCode);

        bean.setDetailAddr(detailAddress);

        // The combined address is the region text with the detail text appended directly, with no
        // separator.
        bean.setContactAddr(workAddress+detailAddress);          // 设备拼接地址
        // Codes and names are split in parallel, so part i of the names belongs to part i of the
        // codes. For example, "11,1101,110101" gives province id "11", city id "1101" and district
        // id "110101".
        String[] merAreaNumber = merAreaCode.split(",");
        String[] merAreaChina = addressNames.split(",");
        bean.setProvinceId(merAreaNumber[0]);
        bean.setProvinceName(merAreaChina[0]);
        bean.setCityId(merAreaNumber[1]);
        bean.setCityName(merAreaChina[1]);
        bean.setDistrictId(merAreaNumber[2]);
        bean.setDistrictName(merAreaChina[2]);

        bean.setDeviceLongitude(currentLocation.getLongitude());
        bean.setDeviceLatitude(currentLocation.getLatitude());

        // The bean is added to the extras this activity was started with, so the next screen gets
        // those extras as well as addDeviceBean.
        Bundle bundle = getIntent().getExtras();
        bundle.putParcelable("addDeviceBean", bean);


        // Removes any device choice stored by an earlier visit so the next step starts empty.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("selectDevices"))){  // 清除之前选择的设备
            SPUtils.getInstance().remove("selectDevices");
        }

        // Direct-role users go to NetSelDeviceAct and return here. Every other role goes to
        // DevicesTypeActivity.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT){  //直推跳到直推的选择设备页面
            ActivityUtils.startActivity(bundle, NetSelDeviceAct.class);
            return;
        }

        ActivityUtils.startActivity(bundle, DevicesTypeActivity.class);


    }

    /**
     * Prefills the form from a bean. The device name field takes the bean's merchant name, and
     * merAreaCode and addressNames are set from the bean so that submit can split them.
     */
    public void fillFromBean(AddDeviceBean bean) {
        deviceNameEdit.setText(bean.getMerchantName());
        contactNameEdit.setText(bean.getContactName());
        contactPhoneEdit.setText(bean.getContactTel());
        useAddressView.setText(bean.getProvinceCityDistrict());
        detailAddressEdit.setText(bean.getDetailAddr());
        merAreaCode = bean.getMerAreaCode();
        addressNames = bean.getProvinceCityDistrict();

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
        nextStepButton = rootView.findViewById(R.id.btn_next_step);
        locateButton = rootView.findViewById(R.id.iv_address);

        useAddressLayout.setOnClickListener(v -> onViewClicked(v));
        liveAddressLayout.setOnClickListener(v -> onViewClicked(v));
        nextStepButton.setOnClickListener(v-> onViewClicked(v));
        locateButton.setOnClickListener(v-> onViewClicked(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        merchantId = getIntent().getStringExtra("merchantId");

        savedDetailAddress = SPUtils.getInstance().getString("step_two_detail_address");
        merAreaCode =  SPUtils.getInstance().getString("step_two_address_code");
        addressNames =  SPUtils.getInstance().getString("step_two_address");

        actionBar.getLeftImageView().setOnClickListener(v-> finish());
        Intent intent = getIntent();
        // Only when add_merchant_type is 1 does the screen subscribe to EventBus and show a close
        // action. Tapping close posts MerInfoFinishEvent, which reaches merInfoFinish here and any
        // other registered subscriber.
        if (intent.getIntExtra("add_merchant_type",-1) == 1) {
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

        contactNameEdit.addTextChangedListener(new ChineseRemoveWatcher(contactNameEdit, RegexConstants.nonChinesePattern));
        getP().loadPreMerInfo(merchantId);  // 加载商户信息
        // Created before initLocat and before any row can be tapped, so onViewClicked always finds
        // a picker.
        cityPicker = new CityPickerPresenter(this, this.bindToLifecycle());
        cityPicker.setOnCitySelectedListener(new CityPickerPresenter.OnCitySelectedListener() {
            @Override
            public void onCitiesSelected(CityBean province, CityBean city, CityBean district) {
                String pvCode = province.getCode();
                String ctCode = city.getCode();
                String dtCode = district.getCode();
                // Builds the same comma format that submit splits. For example, codes 11, 1101 and
                // 110101 give "11,1101,110101".
                String areaCode = (pvCode + "," + ctCode + "," + dtCode).trim();
                String pvName = province.getPickerViewText();
                String ctName = city.getPickerViewText();
                String dtName = district.getPickerViewText();
                String names = (pvName + "," + ctName + "," + dtName).trim();
                // Only a usage-address pick updates the shared code and name fields. A residence
                // pick changes just its label, and submit does not put that label in the bean.
                switch (addressType) {
                    case 0:
                        merAreaCode = areaCode;
                        addressNames = names;
                        useAddressView.setText(names);
                        break;
                    case 1:
                        liveAddressView.setText(names);
                        break;
                    default:
                        break;
                }
            }
        });
        initLocat();

        // The saved region is shown only when both its codes and its names are present.
        if (!TextUtils.isEmpty(merAreaCode) && !TextUtils.isEmpty(addressNames)) {
            useAddressView.setText(addressNames);
        }
        if(!TextUtils.isEmpty(savedDetailAddress)){
            detailAddressEdit.setText(savedDetailAddress);
        }

    }

    /**
     * Runs on the main thread because finish must be called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event){
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked location's name replaces any text already typed in the detail address field.
        if(resultCode==RESULT_OK && data !=null){
            String detailAdress = data.getStringExtra("addressName");
            detailAddressEdit.setText(detailAdress);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public AddDeviceInfoPresenter newP() {
        return new AddDeviceInfoPresenter();
    }


    /*
     * 获取界面 id
     * */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_info;
    }
}
