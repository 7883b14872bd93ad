/*
 * Drives the merchant onboarding screens. Each method builds a parameter map and runs it through
 * HttpNetParams.commonAndTokenParamsV2. It then posts the map to a named server endpoint and
 * reports the outcome to the attached view, cast to MerInfoView, usually opening a dialog before
 * the call and closing it in both callbacks. The application goes forward in numbered steps posted
 * to merchant/applyments: step 3 (settlement) through submitSettleInfo, step 4 (rates) through
 * dispatchStep and submitStepFour, and step 5 (devices) through submitDevices, which step 4 chains
 * when the view reports isCommit. loadMerInfo fills the shared fields merDetail and deviceList,
 * and submitDevices reads both, so a successful load must come before step 5.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.SubBankBean;
import com.taldalix.taldalix_agent.model.ValidateMerchantBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.PayRateHelper;
import com.taldalix.taldalix_agent.utils.PaySign;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.device.ActAddDeviceInfo;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActSubmitResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantApplyPresenter extends XPresent {
    /**
     * Set only by loadMerInfo from the loaded merchant detail and iterated by submitDevices as
     * DeviceListBean items, so it must be non-null, that is, loaded, before step 5 runs.
     */
    public List deviceList;
    //查询商户信息获得
    MerDetailEntity merDetail;

    /**
     * Builds one PayRateBean per entry of BusinessConstants.payTypeNames, pairing each name with
     * the code and default flag at the same index. It then converts the list with
     * PayRateHelper.toFuncInfoList using "T1", and dispatchStep sends that result as funcInfos in
     * step 4.
     */
    private List buildPayRates() {
        // Fee rate read by position i inside the loop; all five entries are 0.0028, so every pay
        // type gets the same rate, and the list must have an entry for every index of
        // payTypeNames.
        List<Float> feeRates = new ArrayList<>();
        feeRates.add(0.0028f);
        feeRates.add(0.0028f);
        feeRates.add(0.0028f);
        feeRates.add(0.0028f);
        feeRates.add(0.0028f);
        List<PayRateBean> payRates = new ArrayList<>();
        // Index i ties together payTypeNames, payTypeCodes, payTypeDefaultFlags and feeRates, so
        // these must stay aligned in the same order.
        for (int i = 0; i < BusinessConstants.payTypeNames.length; i++) {
            //支付类型名称
            String payTypeName = BusinessConstants.payTypeNames[i];
            PayRateBean bean = new PayRateBean();
            bean.setPayWayId(BusinessConstants.payTypeCodes[i]);
            bean.setPayType(payTypeName);
            //中间对象
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(
                    BusinessConstants.payTypeDefaultFlags[i], 18, 100000, 1, i);
            // Only the pay type at index 2 has its middle value replaced with 20 after
            // construction; every other index keeps whatever the constructor set from its
            // arguments.
            if (i == 2) {
                middleBean.setValue(20);
            }
            //右边对象
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true,
                    feeRates.get(i),
                    1.5f,
                    0.01f,
                    i,
                    feeRates.get(i)
            );
            // The right side keeps two digits, and its value is the float's string form: for
            // example, 0.0028f becomes "0.0028" through String.valueOf.
            rightBean.setDigCount(2);
            rightBean.setValue(String.valueOf(feeRates.get(i)));
            bean.setMiddleBean(middleBean);
            bean.setRightBean(rightBean);
            payRates.add(bean);
        }
        // The "T1" argument is passed through unchanged to the helper, which decides the element
        // type of the returned list.
        return PayRateHelper.toFuncInfoList(payRates, "T1");
    }


    /**
     * Sends the image at imageUrl, encoded by ImageUtils.encodeImage, to the bank-card OCR
     * endpoint and passes the parsed BankIdentifyBean to showBankIdentifyData. On failure the view
     * shows the NetError instead.
     */
    public void identifyBankCard(String imageUrl) {
        ((MerInfoView) getV()).showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("picUrl", ImageUtils.encodeImage(imageUrl));
        // commonAndTokenParamsV2 returns the map that is actually posted, so its result replaces
        // params; every request in this class passes its own keys through it last.
        params = HttpNetParams.commonAndTokenParamsV2(params);
        // Each chain applies the API transformer, then the scheduler, then the view's lifecycle
        // binding, so the callbacks below are tied to the view's lifecycle.
        Api.getApiServiceV2().postV2("juhe/ocrBankIdentify", params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    // Both callbacks close the loading dialog first, so it disappears whether the
                    // request fails or succeeds.
                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        ((MerInfoView) getV()).disDialog();
                        // JsonUtils2 maps the datagram to BankIdentifyBean, and the result goes to
                        // the view with no further checks.
                        BankIdentifyBean bankIdentifyBean = JsonUtils2.convertObject(datagram, BankIdentifyBean.class);
                        ((MerInfoView) getV()).showBankIdentifyData(bankIdentifyBean);
                    }
                });
    }

    /**
     * Looks up the bank for a card number, then filters the result. Rural commercial banks and
     * credit cooperatives are rejected by clearing the bank fields. If the project's AllowdBean
     * lists allowed OCR banks, the name must contain one of them, and every other case hands the
     * data to bankQuerySuccess.
     */
    public void queryBankCard(String bankCardNo) {
        ((MerInfoView) getV()).showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("bankCardNo", bankCardNo);
        params = HttpNetParams.commonAndTokenParamsV2(params);
        Api.getApiServiceV2().postV2("juhe/bankQuery", params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        ((MerInfoView) getV()).disDialog();
                        BankQueryBean bankQueryBean = JsonUtils2.convertObject(datagram, BankQueryBean.class);
                        // Without a bank name none of the checks below can run, so the data goes
                        // straight to bankQuerySuccess; without data the view is not called.
                        if (bankQueryBean == null ||
                                bankQueryBean.getData() == null ||
                                TextUtils.isEmpty(bankQueryBean.getData().getBankName())) {
                            if (bankQueryBean != null && bankQueryBean.getData() != null) {
                                ((MerInfoView) getV()).bankQuerySuccess(bankQueryBean.getData());
                            }
                            return;
                        }
                        String bankName = bankQueryBean.getData().getBankName();
                        // A name containing 农村商业银行 (rural commercial bank) or 农村信用合作社 (rural
                        // credit cooperative) clears both the bank and the bank number in the view
                        // and stops, without any error dialog.
                        if (bankName.contains("农村商业银行") || bankName.contains("农村信用合作社")) {
                            ((MerInfoView) getV()).setEmptyBank();
                            ((MerInfoView) getV()).setEmptyBankNo();
                            return;
                        }
                        // The allow-list is read from the view's current merchant info; a missing
                        // or empty list lets every bank that passed the rural check through.
                        AllowdBean allowdBean = ((MerInfoView) getV()).getMerInfo().getProjectInfo().getAllowdBean();
                        if (allowdBean != null && allowdBean.getAllowOcrBank() != null && allowdBean.getAllowOcrBank().size() > 0) {
                            boolean isContain = false;
                            for (AllowdBean.AllowOcrBankBean bean : allowdBean.getAllowOcrBank()) {
                                // Matching is by substring: with an allowed name "Bank X", a
                                // queried name "Bank X City Branch" passes, while "Bank Y City
                                // Branch" does not.
                                if (bankName.contains(bean.getBankName())) {
                                    isContain = true;
                                    break;
                                }
                            }
                            // When no allowed name matches, the view receives a NetError with the
                            // text 暂不支持该银行卡 (card not supported yet) and code 4 instead of the
                            // data.
                            if (isContain) {
                                ((MerInfoView) getV()).bankQuerySuccess(bankQueryBean.getData());
                            } else {
                                ((MerInfoView) getV()).showErrorDialog(new NetError("暂不支持该银行卡", 4));
                            }
                        } else {
                            ((MerInfoView) getV()).bankQuerySuccess(bankQueryBean.getData());
                        }
                    }
                });
    }

    /**
     * Requests branch bank information for a province, city and bank code, with type fixed to "1",
     * and passes SubBankBean.getData() to showSubBankInfo.
     */
    public void querySubBanks(String provinceCode, String cityCode, String bankCode) {
        ((MerInfoView) getV()).showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("bankCode", bankCode);
        params = HttpNetParams.commonAndTokenParamsV2(params);
        Api.getApiServiceV2().postV2("juhe/getUnionSubBankInfo", params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        // A failure here shows only a 暂无数据 (no data) toast after closing the
                        // dialog, rather than the error dialog the other requests use.
                        ToastUtils.showShort("暂无数据");
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        ((MerInfoView) getV()).disDialog();
                        SubBankBean bankBean = JsonUtils2.convertObject(datagram, SubBankBean.class);
                        ((MerInfoView) getV()).showSubBankInfo(bankBean.getData());
                    }
                });
    }

    //根据商户信息生成设备信息
    public MerDetailEntity.DeviceListBean buildDeviceInfo(String deviceType, MerDetailEntity merinfo) {
        // Builds a device entry from the merchant's basic info. The merchant name becomes the
        // device name, and the link man and link phone become the contact fields. The address and
        // the province, city and district codes and names are copied one to one. deviceType is
        // parsed with Integer.parseInt, so a non-numeric string throws NumberFormatException.
        MerDetailEntity.DeviceListBean bean = new MerDetailEntity.DeviceListBean();
        bean.setDeviceType(Integer.parseInt(deviceType));
        MerDetailEntity.BasicBean.MerinfoBean merInfoBean = merinfo.getBasic().getMerinfo();
        merinfo.getBasic().getLicInfo();
        bean.setContact(merInfoBean.getLinkMan());
        bean.setContactTel(merInfoBean.getLinkPhone());
        bean.setUseAddress(merInfoBean.getMerAddr());
        bean.setDeviceName(merInfoBean.getMerName());
        bean.setProvinceId(merInfoBean.getProvinceCode());
        bean.setProvinceName(merInfoBean.getProvince());
        bean.setCityId(merInfoBean.getCityCode());
        bean.setCityName(merInfoBean.getCity());
        bean.setDistrictId(merInfoBean.getDistrictCode());
        bean.setDistrictName(merInfoBean.getDistrict());
        return bean;
    }


    /**
     * Sends an ID-card image and its picType to the OCR endpoint. A picType of "Z" routes the
     * parsed DoubleIdCardBean data to showDoubleIdData, and any other value routes it to
     * showBackIdData.
     */
    public void identifyIdCard(String imgUrl, String picType) {
        String orderNo = PaySign.generateOrderId();
        PaySign.signOrderParams(orderNo);
        ((MerInfoView) getV()).disDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("picUrl", ImageUtils.encodeImage(imgUrl));
        params.put("picType", picType);
        params = HttpNetParams.commonAndTokenParamsV2(params);
        Api.getApiServiceV2().postV2("juhe/ocrCustPicIdentify", params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        ((MerInfoView) getV()).disDialog();
                        DoubleIdCardBean doubleIdCardBean = JsonUtils2.convertObject(datagram, DoubleIdCardBean.class);
                        // TextUtils.equals is null-safe, so a null picType takes the back-side
                        // branch rather than throwing.
                        if (TextUtils.equals(picType, "Z")) {
                            ((MerInfoView) getV()).showDoubleIdData(doubleIdCardBean.getData());
                        } else {
                            ((MerInfoView) getV()).showBackIdData(doubleIdCardBean.getData());
                        }
                    }
                });

    }

    /**
     * Posts the whole merchant detail in one request to merchant/supplyment: merchant, account and
     * licence info, the device list as sysInfos, encoded images, function info, value rate and pay
     * channel. dataId is taken from the merchant info's merchantId, and success opens
     * ActSubmitResult.
     */
    public void supplyMerInfo(String id, MerDetailEntity merinfo) {
        Map<String, Object> paramsz = new HashMap<>();//商户预进件
        paramsz.put("dataId", merinfo.getBasic().getMerinfo().getMerchantId());
        paramsz.put("inSource", BusinessConstants.defaultPayTypeCode);
        paramsz.put("merInfo", merinfo.getBasic().getMerinfo());
        paramsz.put("accInfo", merinfo.getBasic().getAccInfo());
        paramsz.put("licInfo", merinfo.getBasic().getLicInfo());
        paramsz.put("sysInfos", merinfo.getDeviceList());
        paramsz.put("picInfos", ImageUtils.encodeImages(merinfo.getImageList()));
        paramsz.put("funcInfos", merinfo.getFuncInfoList());
        paramsz.put("valueRate", merinfo.getValueRate());
        paramsz.put("payChannel", merinfo.getBasic().getPayChannel());
        // The authCode key is added only when the session user has one, so the request then has no
        // authCode key at all rather than a null value.
        if (UserSession.getUser().getAuthCode() != null) {
            paramsz.put("authCode", UserSession.getUser().getAuthCode());
        }

        ((MerInfoView) getV()).showDialog();
        Api.getApiServiceV2().postV2("merchant/supplyment", HttpNetParams.commonAndTokenParamsV2(paramsz))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        ((MerInfoView) getV()).disDialog();
                        // A failure to start the result screen is only printed; the dialog is
                        // already closed, so the user stays on the current screen.
                        try {
                            ActivityUtils.startActivity(ActSubmitResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                });
    }

    /**
     * Step 2 sends the full pre-application through supplyMerInfo. Step 1 picks a value rate by
     * user role, builds the pay rates and submits step 4. Any other step only shows a toast with
     * the step appended, for example "异常操作流程#3" for step 3.
     */
    public void dispatchStep(int step, Activity mActivity, MerDetailEntity merinfo) {
        if (step == 2) {
            supplyMerInfo(mActivity.getIntent().getStringExtra("merchantId"), merinfo);//预提交信息
        } else if (step == 1) {
            ValueRateBean valueRate = null;
            if (!TextUtils.isEmpty(UserSession.getUser().getUserRole().getRateType())) {
                String rateType = UserSession.getUser().getUserRole().getRateType();
            }
            // Roles are compared by identity. Each of the four matching roles gets
            // ValueRateBean(1, rate, "D0") with rate 0.0002, 0.0000, 0.0002 or 0.0028. For any
            // other role valueRate stays null, and submitStepFour then leaves the valueRate key
            // out.
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_HNYZ)
                valueRate = new ValueRateBean(1, "0.0002", "D0");
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_SCYZ)
                valueRate = new ValueRateBean(1, "0.0000", "D0");
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_HBYZ)
                valueRate = new ValueRateBean(1, "0.0002", "D0");
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_HZYH)
                valueRate = new ValueRateBean(1, "0.0028", "D0");
            // The merchant id comes from the activity's "merchantId" intent extra and travels as
            // submitStepFour's id into submitDevices if step 5 is chained.
            String merchantId = mActivity.getIntent().getStringExtra("merchantId");
            List payRates = buildPayRates();
            submitStepFour(mActivity, merchantId, payRates, valueRate, merinfo);//费率设置
        } else {
            ToastUtils.showShort("异常操作流程#" + step);
        }
    }


    //费率设置
    public void submitStepFour(Activity mActivity, String id, List funcInfos, ValueRateBean valueRateBean, MerDetailEntity merinfo) {
        // Step 4 request: dataId and projectNo come from merinfo, funcInfos is the list from
        // buildPayRates, and valueRate is put only when non-null.
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("dataId", merinfo.getBasic().getMerinfo().getMerchantId());
        postParams.put("inSource", BusinessConstants.defaultPayTypeCode);
        postParams.put("step", 4);
        // projectNo here comes from the project entity under projectInfo, while submitDevices
        // reads it from the basic merchant info.
        postParams.put("projectNo", merinfo.getProjectInfo().getProjectEntity().getProjectNo());
        if (valueRateBean != null) {
            postParams.put("valueRate", valueRateBean);
        }
        postParams.put("funcInfos", funcInfos);
        if (UserSession.getUser().getAuthCode() != null) {
            postParams.put("authCode", UserSession.getUser().getAuthCode());
        }
        ((MerInfoView) getV()).showDialog();
        Api.getApiServiceV2().postV2("merchant/applyments", HttpNetParams.commonAndTokenParamsV2(postParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        ((MerInfoView) getV()).disDialog();
                        try {
                            // After step 4 succeeds, a view reporting isCommit chains straight
                            // into step 5 through submitDevices. Otherwise the device screen
                            // opens.
                            if (((MerInfoView) getV()).isCommit()) {
                                submitDevices(id, merinfo);
                            } else {
                                // The activity's own extras are reused, so merchantId and the rest
                                // carry over to ActAddDeviceInfo, with type added as 0.
                                Bundle extras = mActivity.getIntent().getExtras();
                                extras.putInt("type", 0);
                                ActivityUtils.startActivity(extras, ActAddDeviceInfo.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                });
    }

    //查询商户信息接口
    public void loadMerInfo(String merchantId) {
        // Fetches the merchant detail and turns the datagram data into a MerDetailEntity through a
        // JSON round trip (toJsonNonNull, then fromJson2). It stores the entity and its device
        // list in the shared fields, then reports the device count through getDeviceSuc.
        Map<String, Object> paramsz = new HashMap<>();//查询商户信息
        paramsz.put("merchantId", merchantId);
        paramsz = HttpNetParams.commonAndTokenParamsV2(paramsz);
        ((MerInfoView) getV()).showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerInfo", paramsz)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        ((MerInfoView) getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonNonNull(datagram.getData());//商户详情
                            merDetail = JsonUtils2.fromJson2(data, MerDetailEntity.class);
                            // Both fields are replaced on every successful load, so a later
                            // submitDevices sends the latest device list and coordinates.
                            deviceList = merDetail.getDeviceList();//设备列表
                            ((MerInfoView) getV()).getDeviceSuc(deviceList.size());
                        } catch (Exception e) {
                            // Any exception is only printed, so fields assigned before the failing
                            // line keep their new values and getDeviceSuc is not called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                });
    }

    /**
     * Asks whether the merchant carries a virtual device. The view gets true only when the data,
     * serialized to JSON text, equals exactly "true"; any other text gives false.
     */
    public void checkVirtualDevice(String merchantId) {
        final Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        ((MerInfoView) getV()).showDialog();
        Api.getApiServiceV2().postV2("merchant/isCarryVirtualDevice", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        ((MerInfoView) getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonNonNull(datagram.getData());
                            boolean code = TextUtils.equals(data, "true");
                            ((MerInfoView) getV()).isCarryVirtualDevice(code);
                        } catch (Exception e) {
                            // Unlike the other handlers, an exception here shows its message as a
                            // toast instead of being printed.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    // A failure only closes the dialog: isCarryVirtualDevice is not called and no
                    // error is shown.
                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                    }
                });
    }

    /**
     * 提交结算信息
     */
    public void submitSettleInfo(String id, MerDetailEntity bean) {
        // A net type of 4 sends the data as a settlement-change record through saveSettleInfo; any
        // other value runs application step 3 through submitStepThree.
        if (((MerInfoView) getV()).getNetType() == 4) {
            saveSettleInfo(id, bean);
        } else {
            submitStepThree(id, bean);
        }
    }

    /**
     * submitStepThree compares the response error message against this exact text (bank card
     * three-element check failed) to show the card pop-up instead of treating the response as
     * success.
     */
    public static final String KEY_VA_MSG = "银行卡三要素验证不通过";

    //修改结算信息申请
    private void saveSettleInfo(String id, MerDetailEntity bean) {
        // Builds a settleInfo map from the account info under the keys the change endpoint
        // expects: acctType, acctName and acctNo, and the branch name and number as bankSubName
        // and bankSubCode. It posts this map together with beAuthInfo and the image list.
        Map<String, Object> paramsz = new HashMap<>();
        paramsz.put("merchantId", id);

        Map<String, Object> settleInfo = new HashMap<>();
        MerDetailEntity.BasicBean.AccInfoBean accInfoBean = bean.getBasic().getAccInfo();
        settleInfo.put("acctType", accInfoBean.getAccType());
        settleInfo.put("acctName", accInfoBean.getAccName());
        settleInfo.put("acctNo", accInfoBean.getAccNo());
        settleInfo.put("bankProvinceId", accInfoBean.getBankProvinceCode());
        settleInfo.put("bankProvinceName", accInfoBean.getBankProvince());
        settleInfo.put("bankCityId", accInfoBean.getBankCityCode());
        settleInfo.put("bankCityName", accInfoBean.getBankCity());
        settleInfo.put("bankDistrictId", accInfoBean.getBankDistrictCode());
        settleInfo.put("bankDistrictName", accInfoBean.getBankDistrict());
        // bankAddress is the plain concatenation of the province, city and district names: "P",
        // "C" and "D" give "PCD", and a null part is appended as the text "null".
        settleInfo.put("bankAddress", accInfoBean.getBankProvince() + accInfoBean.getBankCity() + accInfoBean.getBankDistrict());
        settleInfo.put("bankName", accInfoBean.getBankName());
        settleInfo.put("bankSubName", accInfoBean.getBranchBankName());
        settleInfo.put("bankSubCode", accInfoBean.getBranchBankNo());
        String accType = bean.getBasic().getAccInfo().getAccType();
        // Account types "10" and "00" take the ID number and phone of the licence's legal person.
        // Any other type, including null, uses the account holder's own legal code and mobile.
        if (TextUtils.equals(accType, "10") || TextUtils.equals(accType, "00")) {//法人预留手机
            settleInfo.put("idCard", bean.getBasic().getLicInfo().getLegalCode());
            settleInfo.put("accMobile", bean.getBasic().getLicInfo().getLegalPhone());
        } else {
            settleInfo.put("idCard", accInfoBean.getAccLegalCode());
            settleInfo.put("accMobile", accInfoBean.getAccMobile());
        }
        settleInfo.put("merchantType", bean.getBasic().getMerinfo().getMerchantType());
        settleInfo.put("settleType", bean.getBasic().getMerinfo().getSettleType());
        settleInfo.put("enterpriseName", bean.getBasic().getLicInfo().getBusinName());
        settleInfo.put("merLegal", bean.getBasic().getLicInfo().getMerLegal());

        paramsz.put("settleInfo", settleInfo);
        paramsz.put("beAuthInfo", bean.getBasic().getBeAuthInfo());
        // picDatas carries the image list as it is, while step 3 and the supplyment request encode
        // images through ImageUtils.encodeImages.
        paramsz.put("picDatas", bean.getImageList());

        ((MerInfoView) getV()).showDialog();
        Api.getApiServiceV2().postV2("merchant/saveMerchantSettleInfoApplyRecord", HttpNetParams.commonAndTokenParamsV2(paramsz))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        ((MerInfoView) getV()).disDialog();
                        try {
                            // Success shows the 变更成功 (change succeeded) toast before notifying the
                            // view through changeAccSuc.
                            ToastUtils.showShort("变更成功");
                            ((MerInfoView) getV()).changeAccSuc();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                });
    }

    //商户认证接口
    private void submitStepThree(String id, MerDetailEntity detailEntity) {
        // Step 3 posts the account info, encoded images and beAuthInfo. The response is then
        // judged in order: the exact KEY_VA_MSG error shows the card pop-up, and null data counts
        // as success. Otherwise a ValidateMerchantBean decides, and a failed validation with a
        // message asks the user before calling saveInfoSuc.
        Map<String, Object> paramsz = new HashMap<>();
        paramsz.put("dataId", detailEntity.getBasic().getMerinfo().getMerchantId());
        paramsz.put("inSource", BusinessConstants.defaultPayTypeCode);
        paramsz.put("step", 3);
        paramsz.put("projectNo", detailEntity.getProjectInfo().getProjectEntity().getProjectNo());
        paramsz.put("accInfo", detailEntity.getBasic().getAccInfo());
        paramsz.put("picInfos", ImageUtils.encodeImages(detailEntity.getImageList()));
        paramsz.put("beAuthInfo", detailEntity.getBasic().getBeAuthInfo());
        ((MerInfoView) getV()).showDialog();
        Api.getApiServiceV2().postV2("merchant/applyments", HttpNetParams.commonAndTokenParamsV2(paramsz))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        ((MerInfoView) getV()).disDialog();
                        try {
                            // This check runs in onNext, so this error message arrives here as a
                            // normal response that passed the transformer, not through onFail.
                            if (TextUtils.equals(KEY_VA_MSG, datagram.getErrorMsg())) {
                                ((MerInfoView) getV()).showCardPop();
                            } else {
                                if (datagram.getData() == null) {
                                    ((MerInfoView) getV()).saveInfoSuc();
                                    return;
                                }
                                ValidateMerchantBean bean = JsonUtils2.convertObject(datagram.getData(), ValidateMerchantBean.class);
                                if (bean.isValidateResult()) {
                                    ((MerInfoView) getV()).saveInfoSuc();
                                } else {
                                    if (!TextUtils.isEmpty(bean.getMessage())) {
                                        // The dialog needs an activity, so the view is cast to
                                        // Fragment and its host activity to AppCompatActivity. A
                                        // view of another type throws ClassCastException, which is
                                        // caught and printed below.
                                        MessageDialog.show(
                                                (AppCompatActivity) ((Fragment) getV()).getActivity(),
                                                "提示",
                                                bean.getMessage(),
                                                "确定",
                                                "取消"
                                        ).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v) {
                                                ((MerInfoView) getV()).saveInfoSuc();
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                });
    }

    /**
     * 提交设备信息
     */
    public void submitDevices(String id, MerDetailEntity merInfo) {
        //提交步骤5 提交设备明细
        Map<String, Object> paramsz = new HashMap<>();
        // Step 5: each DeviceListBean becomes a sysInfos map with contact, phone, address,
        // terminal name and region codes and names. samno is added only for a non-empty device
        // number, and deviceType only when it is non-zero.
        paramsz.put("dataId", merInfo.getBasic().getMerinfo().getMerchantId());
        paramsz.put("inSource", BusinessConstants.defaultPayTypeCode);
        paramsz.put("step", 5);
        paramsz.put("projectNo", merInfo.getBasic().getMerinfo().getProjectNo());
        List params2 = new ArrayList();
        // Iterates the deviceList field filled by loadMerInfo, not merInfo's own list, so the
        // devices sent are those from the last load.
        for (MerDetailEntity.DeviceListBean bean : (List<MerDetailEntity.DeviceListBean>) deviceList) {
            Map<String, Object> param = new HashMap<>();
            param.put("termLinkMan", bean.getContact());
            param.put("termLinkPhone", bean.getContactTel());
            param.put("useAddress", bean.getUseAddress());
            if (!TextUtils.isEmpty(bean.getDeviceNo())) {
                param.put("samno", bean
                        .getDeviceNo());
            }
            if (bean.getDeviceType() != 0) {
                param.put("deviceType", bean.getDeviceType());
            }
            param.put("termName", bean.getDeviceName());
            param.put("provinceCode", bean.getProvinceId());
            param.put("provinceName", bean.getProvinceName());
            param.put("cityCode", bean.getCityId());
            param.put("cityName", bean.getCityName());
            param.put("districtCode", bean.getDistrictId());
            param.put("districtName", bean.getDistrictName());
            //经度
            param.put("longitude", merDetail.getBasic().getMerinfo().getMerLongitude());
            //纬度
            param.put("latitude", merDetail.getBasic().getMerinfo().getMerLatitude());
            // Every device map also carries the longitude and latitude from merDetail, the last
            // loaded merchant, so all devices get the same coordinates.
            params2.add(param);
        }
        paramsz.put("sysInfos", params2);

        if (UserSession.getUser().getAuthCode() != null) {
            paramsz.put("authCode", UserSession.getUser().getAuthCode());
        }
        ((MerInfoView) getV()).showDialog("入网中请稍等");
        // The dialog shows 入网中请稍等 (joining the network, please wait) during this request. Success
        // opens ActSubmitResult, as supplyMerInfo does.
        Api.getApiServiceV2().postV2("merchant/applyments", HttpNetParams.commonAndTokenParamsV2(paramsz))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        ((MerInfoView) getV()).disDialog();
                        try {
                            ActivityUtils.startActivity(ActSubmitResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                });
    }

    /**
     * 上传图片
     */
    public void uploadImage(int crfType, String filePath, String codes, String mediaTypes) {
        // Uploads an encoded image with its crfType, sending codes as uploadAddress and mediaTypes
        // as uploadTime. Both come back unchanged to uploadYsImgSuc together with filePath and the
        // id the server returns.
        Map<String, Object> paramsz = new HashMap<>();
        paramsz.put("crfType", crfType);
        paramsz.put("crfPath", ImageUtils.encodeImage(filePath));
        paramsz.put("uploadTime", mediaTypes);
        paramsz.put("uploadAddress", codes);
        Api.getApiServiceV2().postV2("oss/upload", HttpNetParams.commonAndTokenParamsV2(paramsz))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerInfoView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        try {
                            // The image id is the toString of the returned data. Null data throws
                            // here and is only printed, so uploadYsImgSuc is then not called.
                            String ysImageId = datagram.getData().toString();
                            LogUtils.d("ysImageId : " + ysImageId);
                            ((MerInfoView) getV()).uploadYsImgSuc(filePath, ysImageId, codes, mediaTypes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerInfoView) getV()).disDialog();
                        ((MerInfoView) getV()).showErrorDialog(error);
                    }

                });
    }

}
