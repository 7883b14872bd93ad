/*
 * Presenter for the merchant onboarding and settlement screens. It turns form data saved earlier
 * (greenDAO step rows and SPUtils strings) into request maps, posts them to the backend, decrypts
 * each reply with decryptHexDes and the common key, and reports the outcome to the view returned
 * by getV(). It also calls the third-party JuheApi service for ID-card recognition, bank-card
 * lookup and identity checks. The deviceInfo field is filled by loadMerchantDevices and read by
 * saveMerDevice, so the order of those calls changes what gets sent. Several flows are chained:
 * saveMerRate leads to saveMerDevice or the device screen, and certifyMerchant leads to
 * checkDebitCard.
 */
package com.taldalix.taldalix_agent.persenter;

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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.AddDeviceInfoAct;
import com.taldalix.taldalix_agent.activity.home.SubmitResultActivity;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.AuthTwoResult;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
import com.taldalix.taldalix_agent.model.CartFilterBean;
import com.taldalix.taldalix_agent.model.CertificationBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.NetMerchantReq;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.StepFourBean;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.JuHeResponse;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.net.JuheApi;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.PaySign;
import com.taldalix.taldalix_agent.utils.UserSession;

import io.reactivex.functions.Function;

import log.AppLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;

/**
 * Every callback casts getV() to MerchantCertifyView, so the attached view must implement it.
 * saveSettleInfo also casts the view to Fragment to get its activity for a dialog.
 */
public class SettleInfoPresenter extends XPresent {

    /**
     * Assigned only in loadMerchantDevices, from the first device the server returns.
     * saveMerDevice adds contact, address and coordinate fields only while this is non-null, so on
     * a fresh presenter those fields are left out of the request.
     */
    AddDeviceBean deviceInfo;

    /**
     * Posts the settlement bank account of an existing merchant to merchant/saveMerSettleInfo.
     * submitSettleAccount chooses this method when the view's net type is not 4. Address parts go
     * out twice: as id/name pairs under bankAddr* keys, and joined into bankAddress.
     */
    private void saveSettleInfo(String merchantId, String bankCode, String bankSubCode, String bankName, String accLegalCode, String accLegalValidityBegin, String accLegalValidity, String accMobile, String bankNo, String bankAddrCity, String bankCompanyName, String accountType, String bankAddrDistrict, String bankAddrDistrictId, String bankAddrProvinceId, String bankSubName, String bankAddrCityId, String bankAddrProvince, NetMerchantReq.ImagePath imagePath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("bankNo", bankNo);
        map.put("bankCode", bankCode);
        map.put("bankName", bankName);
        map.put("bankSubCode", bankSubCode);
        map.put("bankSubName", bankSubName);
        map.put("bankCompanyName", bankCompanyName);
        map.put("accLegalCode", accLegalCode);
        map.put("accMobile", accMobile);
        map.put("accLegalValidityBegin", accLegalValidityBegin);
        map.put("accLegalValidity", accLegalValidity);
        map.put("accountType", accountType);
        map.put("bankAddrCityId", bankAddrCityId);
        map.put("bankAddrCity", bankAddrCity);
        map.put("bankAddrProvinceId", bankAddrProvinceId);
        map.put("bankAddrProvince", bankAddrProvince);
        map.put("bankAddrDistrictId", bankAddrDistrictId);
        map.put("bankAddrDistrict", bankAddrDistrict);
        // Plain concatenation. Province "P", city "C" and district "D" give "P,C,D", and a null
        // part appears as the text "null".
        map.put("bankAddress", bankAddrProvince + "," + bankAddrCity + "," + bankAddrDistrict);
        map.put("imagePathMap", imagePath);
        ((MerchantCertifyView) getV()).showDialog();
        // Same pipeline as every backend request in this class: the XApi response transformer, the
        // XApi scheduler, then the view's bindToLifecycle transformer. The progress dialog shown
        // just above is dismissed in both onFail and onSuccess.
        Api.getApiService().post("merchant/saveMerSettleInfo", HttpNetParams.commonAndTokenParams(map)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // onSuccess is a plain helper on this anonymous subscriber, not an
                        // override. onNext casts the emitted item and hands it over.
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        onSuccess(responseDatagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantCertifyView) getV()).disDialog();
                        ((MerchantCertifyView) getV()).showErrorDialog(error);
                    }

                    // Outcomes: success with no validateMerchant, or with validateResult true,
                    // calls saveInfoSuc. Success with a failed validation and a message opens a
                    // confirm dialog whose OK button calls saveInfoSuc. Success with a failed
                    // validation and an empty message calls nothing further. Not success shows the
                    // server message if there is one.
                    public void onSuccess(ResponseDatagram responseDatagram) {
                        ((MerchantCertifyView) getV()).disDialog();
                        try {
                            // Decryption, JSON conversion, parsing and the view calls all sit
                            // inside the try. Any exception they throw ends up as a short toast of
                            // its message.
                            ResponseDatagram responseDatagram2 = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(responseDatagram2.getData());
                            AuthTwoResult authTwoResult = JsonUtils2.fromJson2(json, AuthTwoResult.class);
                            if (authTwoResult.isSuccess()) {
                                // A missing validateMerchant block is handled the same as a passed
                                // validation.
                                if (authTwoResult.getValidateMerchant() == null) {
                                    ((MerchantCertifyView) getV()).saveInfoSuc();
                                } else if (authTwoResult.getValidateMerchant().isValidateResult()) {
                                    ((MerchantCertifyView) getV()).saveInfoSuc();
                                } else {
                                    if (!TextUtils.isEmpty(authTwoResult.getValidateMerchant().getMessage())) {
                                        // MessageDialog needs an AppCompatActivity, which is taken
                                        // from the Fragment's host activity. Only the OK button
                                        // has a listener, so cancelling does not call saveInfoSuc.
                                        MessageDialog.show((AppCompatActivity) ((Fragment) getV()).getActivity(), "提示", authTwoResult.getValidateMerchant().getMessage(), "确定", "取消")
                                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                                    @Override
                                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                                        ((MerchantCertifyView) getV()).saveInfoSuc();
                                                        return false;
                                                    }
                                                });
                                    }
                                }

                            } else {
                                // When success is false and the message is empty, the user gets no
                                // feedback beyond the dismissed progress dialog.
                                if (!TextUtils.isEmpty(authTwoResult.getMessage())) {
                                    ((MerchantCertifyView) getV()).showMsgDialog(authTwoResult.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Takes the same inputs as saveSettleInfo but posts a change record to
     * merchant/saveMerchantSettleInfoApplyRecord. It is used when the view's net type is 4. The
     * response handling differs: a raw map is read and changeAccSuc is called on success.
     */
    private void changeSettleAccount(String merchantId, String bankCode, String bankSubCode, String bankName, String accLegalCode, String accLegalValidityBegin, String accLegalValidity, String accMobile, String bankNo, String bankAddrCity, String bankCompanyName, String accountType, String bankAddrDistrict, String bankAddrDistrictId, String bankAddrProvinceId, String bankSubName, String bankAddrCityId, String bankAddrProvince, NetMerchantReq.ImagePath imagePath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("bankNo", bankNo);
        map.put("bankCode", bankCode);
        map.put("bankName", bankName);
        map.put("bankSubCode", bankSubCode);
        map.put("bankSubName", bankSubName);
        map.put("bankCompanyName", bankCompanyName);
        map.put("accLegalCode", accLegalCode);
        map.put("accMobile", accMobile);
        map.put("accLegalValidityBegin", accLegalValidityBegin);
        map.put("accLegalValidity", accLegalValidity);
        map.put("accountType", accountType);
        // This endpoint uses the bankCity, bankProvince and bankDistrict key names, not the
        // bankAddr* names used by saveSettleInfo. Keep each method's keys as they are when
        // editing.
        map.put("bankCityId", bankAddrCityId);
        map.put("bankCity", bankAddrCity);
        map.put("bankProvinceId", bankAddrProvinceId);
        map.put("bankProvince", bankAddrProvince);
        map.put("bankDistrictId", bankAddrDistrictId);
        map.put("bankDistrict", bankAddrDistrict);
        map.put("bankAddress", bankAddrProvince + "," + bankAddrCity + "," + bankAddrDistrict);
        map.put("imagePathMap", imagePath);
        ((MerchantCertifyView) getV()).showDialog();
        Api.getApiService().post("merchant/saveMerchantSettleInfoApplyRecord", HttpNetParams.commonAndTokenParams(map)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        onSuccess(responseDatagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantCertifyView) getV()).disDialog();
                        ((MerchantCertifyView) getV()).showErrorDialog(error);
                    }

                    public void onSuccess(ResponseDatagram responseDatagram) {
                        ((MerchantCertifyView) getV()).disDialog();
                        try {
                            ResponseDatagram responseDatagram2 = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(responseDatagram2.getData());
                            // The reply is read as an untyped map. Casting success to boolean
                            // throws if the key is missing (null unboxing) or holds another type,
                            // and the catch then shows that exception as a toast.
                            Map map = JsonUtils2.parseMap(json);
                            boolean b = (boolean) map.get("success");
                            if (!b) {
                                ToastUtils.showShort((String) map.get("message"));
                            } else {
                                // On success a fixed confirmation toast is shown, then
                                // changeAccSuc tells the view the account change was accepted.
                                ToastUtils.showShort("变更成功");
                                ((MerchantCertifyView) getV()).changeAccSuc();
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Binds the locally selected devices to the merchant through merchant/seveMerDevice. It is
     * reached only from saveMerRate's success path when the view's isCommit is true. Device
     * numbers come from the SPUtils list; contact and location fields come from deviceInfo when
     * present.
     */
    private void saveMerDevice(String merchantId) {
        // loadSelectedDevices returns null when no device JSON is stored under the current mobile,
        // agent id and merchant login name.
        List<SelDeviceBean> deviceBeans = loadSelectedDevices();
        List<String> deviceList = new ArrayList<>();
        for (SelDeviceBean bean : deviceBeans) {
            deviceList.add(bean.getDeviceNo());
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceNoList", deviceList);
        map.put("merchantId", merchantId);
        // deviceInfo is present only if loadMerchantDevices found at least one device earlier. In
        // that case the merchant id is sent a second time as merId, along with the stored agent
        // id.
        if (deviceInfo != null) {
            String agentId = SPUtils.getInstance().getString("agent_id_key");
            map.put("agentId", agentId);
            map.put("merId", merchantId);
            map.put("contactName", deviceInfo.getContactName());
            map.put("contactTel", deviceInfo.getContactTel());
            map.put("contactAddr", deviceInfo.getContactAddr());
            map.put("deviceNo", deviceInfo.getDeviceNo());
            map.put("deviceName", deviceInfo.getDeviceName());
            map.put("provinceId", deviceInfo.getProvinceId());
            map.put("provinceName", deviceInfo.getProvinceName());
            map.put("cityId", deviceInfo.getCityId());
            map.put("cityName", deviceInfo.getCityName());
            map.put("districtId", deviceInfo.getDistrictId());
            map.put("districtName", deviceInfo.getDistrictName());
            // Coordinates are turned into strings by concatenation. If parsing failed in
            // loadMerchantDevices, the bean's coordinate value is sent as it stands.
            map.put("deviceLongitude", deviceInfo.getDeviceLongitude() + "");
            map.put("deviceLatitude", deviceInfo.getDeviceLatitude() + "");
        }

        // authCode is added only when the session user has one. The same check appears in
        // supplementMerchantInfo and saveMerRate.
        if (UserSession.getUser().getAuthCode() != null) {
            map.put("authCode", UserSession.getUser().getAuthCode());
        }

        ((MerchantCertifyView) getV()).showDialog("入网中请稍等");
        Api.getApiService().post("merchant/seveMerDevice", HttpNetParams.commonAndTokenParams(map)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        onSuccess(responseDatagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantCertifyView) getV()).disDialog();
                        ((MerchantCertifyView) getV()).showErrorDialog(error);
                    }

                    public void onSuccess(ResponseDatagram responseDatagram) {
                        ((MerchantCertifyView) getV()).disDialog();
                        try {
                            ResponseDatagram responseDatagram2 = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(responseDatagram2.getData());
                            Map map = JsonUtils2.parseMap(json);
                            // Success opens SubmitResultActivity through ActivityUtils. Failure
                            // shows the server message in a dialog.
                            if ((boolean) map.get("success")) {
                                ActivityUtils.startActivity(SubmitResultActivity.class);
                            } else {
                                ((MerchantCertifyView) getV()).showMsgDialog((String) map.get("message"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Builds a NetMerchantReq from the four saved form steps. Each step is looked up by the mobile
     * and merchant login name stored in SPUtils, and step four also by agent id. Only the first
     * matching row of each step is used, and a step with no row leaves its fields unset. Image
     * records from steps two and three are merged into a single ImagePath. Nothing is written back
     * to storage.
     */
    private NetMerchantReq buildMerchantRequest(List<SelDeviceBean> list) {
        NetMerchantReq req = new NetMerchantReq();
        ArrayList<String> deviceList = new ArrayList<>();
        NetMerchantReq.ImagePath path = new NetMerchantReq.ImagePath();
        // A null device list is treated as empty, so deviceList is always a non-null list.
        for (SelDeviceBean bean : list != null ? list : new ArrayList<SelDeviceBean>()) {
            deviceList.add(bean.getDeviceNo());
        }

        //设备数据
        req.setDeviceList(deviceList);

        List<StepOneBean> stepOneBeans;
        List<StepTwoBean> stepTwoBeans;
        List<StepThreeBean> stepThreeBeans;
        List<StepFourBean> stepFourBeans;
        List<PayRateBean> payRateBeans;

        // All step queries share the application's DAO session. The raw where clauses bind mobile
        // and login name in that order.
        AbstractDaoSession session = BaseApc.getInstance().getDaoSession();
        String mobile = SPUtils.getInstance().getString("mobile");
        String loginName = SPUtils.getInstance().getString("mer_login_name");
        //第一步数据
        stepOneBeans = session.queryRaw(StepOneBean.class, "where mobile=? and login_name=?", mobile, loginName);
        //登录账号
        req.setLoginName(mobile);
        //商户登录账号
        req.setMerLoginName(loginName);
        // Step one gives company name, contact, phone, store type, remark and pay channel.
        if (stepOneBeans != null && stepOneBeans.size() > 0) {
            StepOneBean s = stepOneBeans.get(0);
            //企业名称
            req.setCompanyName(s.getMerchant_name());
            //联系人
            req.setContacts(s.getContact_name());
            //联系电话
            req.setPhone(s.getContact_phone());

            // A store type of 0 means not chosen. buildSubmitParams also sends storeType only when
            // it is non-zero.
            if (s.getStoreType() != 0) {
                req.setStoreType(s.getStoreType());
            }
            if (!TextUtils.isEmpty(s.getRemarkContent())) {
                req.setRemarkContent(s.getRemarkContent());
            }
            // Pay channel is copied even when empty. buildSubmitParams leaves it out of the map in
            // that case.
            req.setPayChannel(s.getPayChanel());
        }
        //第二步数据 - merchantType/companyType/isJoinReduction/isLegalPerson/merAreaName
        stepTwoBeans = session.queryRaw(StepTwoBean.class, "where mobile=? and login_name=?", mobile, loginName);
        // Step two holds the business, licence, legal person, location and most image data.
        if (stepTwoBeans != null && stepTwoBeans.size() > 0) {

            StepTwoBean s = stepTwoBeans.get(0);
            //商户类型
            String type = "";
            // The saved enterprise type is the id of the radio button that was checked.
            // rb_business maps to "2", rb_unity_business to "1", rb_xiaowei_business to "3", and
            // any other id leaves merchantType as "".
            switch (s.getEnterprise_type()) {
                case R.id.rb_business:
                    type = "2";
                    break;
                case R.id.rb_unity_business:
                    type = "1";
                    break;
                case R.id.rb_xiaowei_business:
                    type = "3";
                    break;
            }
            // Just below, companyType is "0" only for rb_business. Every other id, including
            // unknown ones, gives "1".
            req.setMerchantType(type);
            //企业性质
            req.setCompanyType(s.getEnterprise_type() == R.id.rb_business ? "0" : "1");
            //是否参加活动
            req.setIsJoinActive(s.getIs_join_active());
            //是否为法人
            req.setIsLegalPerson(s.getIsLegalPerson());
            //营业执照注册名称
            req.setEnterpriseName(s.getLicense_name());
            //营业执照注册号
            req.setEnterpriseCode(s.getLicense_no());
            //执照有效期起始日期
            req.setLicValidityBegin(s.getLicense_date_start());
            //执照有效期-有效期截止时间
            req.setLicValidity(s.getLicense_date());

            //MCC码
            req.setMcc(s.getMcc_code());
            //MCC行业类型名称
            req.setMccType(s.getMcc_type());

            //商户所在区域名称
            req.setMerAreaName(s.getAddress_name());
            //详细地址
            req.setContactAddress(s.getDetail_address());

            //法人姓名
            req.setLegalPerson(s.getLegal_name());
            //法人手机号
            req.setLegalPhone(s.getLegal_phone());
            //法人身份证号
            req.setIdCard(s.getLegal_idcard());
            //证件类型
            req.setCerType(s.getCer_type());
            //法人证件有效起始时间
            req.setLegalValidityBegin(s.getLegal_idcard_date_start());
            //法人证件有效截止时间
            req.setLegalValidity(s.getLegal_idcard_date());

            //商户地址经度
            req.setMerLongitude(s.getMerLongitude());
            //商户地址纬度
            req.setMerLatitude(s.getMerLatitude());

            //组装图片信息NetMerchantReq.ImagePath
            String imageMap = s.getImageBeanMap();
            // The raw image map JSON is logged before it is parsed.
            AppLogger.d("stepTwoBean pic:" + imageMap);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic Map<String, ImageBean> type, so
            // Gson builds ImageBean values rather than generic maps.
            Type type1 = new TypeToken<Map<String, ImageBean>>() {
            }.getType();
            // Gson returns null for a null or empty JSON string. In that case the if below is
            // skipped and every step-two image field stays null.
            Map<String, ImageBean> ma = gson.fromJson(imageMap, type1);
            if (ma != null) {
                // Each saved local path is looked up in the map. A path found there reuses its
                // stored ImageBean, a path not found becomes a bare ImageBean holding only the
                // path, and an empty path gives null.
                path.setBusinessLicensePath(toImageBean(ma, s.getLicense_picture()));
                path.setFrontImagePath(toImageBean(ma, s.getIdcard_front()));
                path.setVersoImagePath(toImageBean(ma, s.getIdcard_back()));
                path.setMerchantIdImagePath(toImageBean(ma, s.getDoor_idcard_inhand()));
                path.setStoreImagePath(toImageBean(ma, s.getShop_inner_photo()));
                path.setCashierImagePath(toImageBean(ma, s.getShop_cashier_photo()));
                path.setDoorwayImagePath(toImageBean(ma, s.getShop_door_photo()));
                path.setLegalStoreImagePath(toImageBean(ma, s.getDoor_license_photo()));
                path.setMerchantAgreementImagePath01(toImageBean(ma, s.getAgreement1()));
                path.setMerchantAgreementImagePath02(toImageBean(ma, s.getAgreement2()));
                path.setElectronicSignatureImagePath(toImageBean(ma, s.getMer_agreement()));
            }
            // These are the merchant address region codes, sent in buildSubmitParams as
            // merProvinceCode, merCityCode and merDistrictCode.
            req.setMerProvinceCode(s.getMerProvinceCode());
            req.setMerCityCode(s.getMerCityCode());
            req.setMerDistrictCode(s.getMerDistrictCode());

            req.setSignType(s.getSignType());
        }
        //第三步数据
        stepThreeBeans = session.queryRaw(StepThreeBean.class, "where mobile=? and login_name=?", mobile, loginName);
        // Step three holds the settlement bank account and its images.
        if (stepThreeBeans != null && stepThreeBeans.size() > 0) {

            StepThreeBean s = stepThreeBeans.get(0);
            int companyType = s.getCompany_type();
            // Company type 1 maps to "10", 2 to "00", 3 to "01", and anything else to "".
            // submitSettleAccount repeats this mapping, so change both together.
            String accountType = companyType == 1 ? "10" : companyType == 2 ? "00" : companyType == 3 ? "01" : "";
            req.setAccountType(accountType);
//            银行开户名
            req.setBankCompanyName(s.getEnterpriseName());
//            银行账号
            req.setBankNo(s.getBankNo());
//            银行名称
            req.setBankName(s.getBankName());
//            银行所在地区
            req.setBankAddress(s.getBankAddress());
//            支行名称
            req.setBankSubName(s.getBankSubName());
//            法人证件号
            req.setAccLegalCode(s.getAccLegalCode());
//            法人手机号
            req.setAccMobile(s.getSettlePhone());
//            法人证件有效起始时间
            req.setAccLegalValidityBegin(s.getAccLegalValidityStart());
//            法人证件有效截止时间
            req.setAccLegalValidity(s.getAccLegalValidity());

            //组装图片信息NetMerchantReq.ImagePath
            String imageMap = s.getImageBeanMap();

            AppLogger.d("stepThreeBean pic:" + imageMap);

            Gson gson = new Gson();
            Type type2 = new TypeToken<Map<String, ImageBean>>() {
            }.getType();
            Map<String, ImageBean> ma = gson.fromJson(imageMap, type2);
            if (ma != null) {
                // These setters touch only the settlement image fields, so the step-two images set
                // above on the same path object are kept.
                path.setSettlementFrontImagePath(toImageBean(ma, s.getSettlementFrontImagePath()));
                path.setSettlementVersoImagePath(toImageBean(ma, s.getSettlementVersoImagePath()));
                path.setSettlementPath(toImageBean(ma, s.getSettlementPath()));
                path.setOpenAccountAuthImagePath(toImageBean(ma, s.getOpenAccountAuthImagePath()));
                path.setDissolutionAuthImagePath(toImageBean(ma, s.getDissolutionAuthImagePath()));
                path.setUnLegalIdImagePath(toImageBean(ma, s.getIdcardHandImagePath()));
            }

            // Bank code, branch code and the bank region ids and names here feed the bankAddr*
            // keys in buildSubmitParams.
            req.setBankCode(s.getBankCode());
            //账户开户行省名称
            req.setBankAddrProvince(s.getBankProvince());
            //账户开户行省id
            req.setBankAddrProvinceId(s.getBankProvinceId());
            //账户开户行市名称
            req.setBankAddrCity(s.getBankCity());
            //账户开户行市id
            req.setBankAddrCityId(s.getBankCityId());
            //账户开户行区名称
            req.setBankAddrDistrict(s.getBankAddrDistrict());
            //账户开户行区id
            req.setBankAddrDistrictId(s.getBankAddrDistrictId());
            req.setBankSubCode(s.getBankSubCode());

        }
        // The path object is attached even if neither step had an image map. buildSubmitParams
        // relies on this, because it sets the signature image directly on getImagePathList().
        req.setImagePathList(path);
        //第四步数据 - settleType/rateInfos
        stepFourBeans = session.queryRaw(StepFourBean.class, "where mobile=? and agentId=? and login_name=?", mobile, SPUtils.getInstance().getString("agent_id_key"), loginName);
        // Step four adds the agent id to the lookup, so changing the stored agent id hides rows
        // saved under the old one.
        if (stepFourBeans != null && stepFourBeans.size() > 0) {
            StepFourBean s = stepFourBeans.get(0);
            req.setSettleType(s.getSettleType());

            // This settle-type string becomes the single key of the rateInfos map in
            // buildRateInfos.
            String s1 = SPUtils.getInstance().getString("RateInfosSettleType");
            req.setRateInfosSettleType(s1);
            //封装费率
            String rateInfos = SPUtils.getInstance().getString(mobile + SPUtils.getInstance().getString("agent_id_key") + loginName);
            // Rate lists are stored in SPUtils under mobile + agent id + login name. For mobile
            // "m", agent "a" and login "l", the key is "mal", the D0 list is under "malD0" and the
            // value rate under "malD1".
            ArrayList<NetMerchantReq.PayWayBean> ratesList = new ArrayList<>();
            if (!TextUtils.isEmpty(rateInfos)) {
                payRateBeans = JsonUtils2.parseJsonArrayStrict(rateInfos, PayRateBean.class);

                for (int i = 0; i < payRateBeans.size(); i++) {
                    PayRateBean bean = payRateBeans.get(i);
                    NetMerchantReq.PayWayBean payWay = new NetMerchantReq.PayWayBean();

                    // Each stored rate becomes a PayWayBean: the id as a string, max from the
                    // middle bean's value and rate from the right bean's value.
                    payWay.setPaywayId(bean.getPayWayId() + "");
                    payWay.setMax(String.valueOf(bean.getMiddleBean().getValue()));
                    payWay.setRate(bean.getRightBean().getValue());
                    ratesList.add(payWay);
                }
                req.setPaywayList(ratesList);
            }

            String d0rateInfos = SPUtils.getInstance().getString(mobile + SPUtils.getInstance().getString("agent_id_key") + loginName + "D0");
            ArrayList<NetMerchantReq.PayWayBean> d0ratesList = new ArrayList<>();
            if (!TextUtils.isEmpty(d0rateInfos)) {
                payRateBeans = JsonUtils2.parseJsonArrayStrict(d0rateInfos, PayRateBean.class);

                for (int i = 0; i < payRateBeans.size(); i++) {
                    PayRateBean bean = payRateBeans.get(i);
                    NetMerchantReq.PayWayBean payWay = new NetMerchantReq.PayWayBean();

                    payWay.setPaywayId(bean.getPayWayId() + "");
                    payWay.setMax(String.valueOf(bean.getMiddleBean().getValue()));
                    payWay.setRate(bean.getRightBean().getValue());
                    d0ratesList.add(payWay);
                }
                // When both lists are stored, this second call replaces the first list, so
                // buildRateInfos sees the D0 rates.
                req.setPaywayList(d0ratesList);
            }
            // The D1 key holds a single ValueRateBean JSON, not a list. A parse failure is printed
            // and valueRate is left unset.
            String valueRateString = SPUtils.getInstance().getString(mobile + SPUtils.getInstance().getString("agent_id_key") + loginName + "D1");
            if (!TextUtils.isEmpty(valueRateString)) {
                try {
                    ValueRateBean valueRateBean = JsonUtils2.fromJson2(valueRateString, ValueRateBean.class);
                    req.setValueRate(valueRateBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Fields from any missing step stay at their defaults on the new request object.
        return req;
    }

    /**
     * Reads req.getPaywayList(), which is set only in buildMerchantRequest when a
     * step-four row and a stored rate list exist. A null list is skipped by the for-each loop and
     * leaves the rates entry null.
     */
    private HashMap buildRateInfos(NetMerchantReq req) {

        // Produces a map with one entry keyed by the stored settle type, in the same shape
        // saveMerRate builds from rateInfosSettleType.
        HashMap rateInfosMap = new HashMap();

        List<NetMerchantReq.PayWayBean> payRateBeans = req.getPaywayList();
        HashMap mapT = new HashMap();
        for (NetMerchantReq.PayWayBean bean : payRateBeans != null ? payRateBeans : new ArrayList<NetMerchantReq.PayWayBean>()) {
            // 支付方式编号等于列表长度的那一项作为银联优惠费率
            if (Integer.valueOf(bean.getPaywayId()) == payRateBeans.size()) {
                // For example, five rates with ids "1" to "5": only id 5 equals the list size, so
                // its rate is copied here, and that entry also stays in rates. Integer.valueOf
                // throws NumberFormatException on a non-numeric id.
                mapT.put("unionpayOffersRate", bean.getRate());
            }
        }
        //封装payways数组数据
        mapT.put("rates", payRateBeans);

        // The value holds the optional unionpayOffersRate and the full payway list under rates.
        rateInfosMap.put(req.getRateInfosSettleType(), mapT);

        return rateInfosMap;
    }

    /**
     * Returns null for a null or empty path. It returns the map's bean when the path is a key
     * there, and otherwise a new ImageBean with only the path set. A null map is allowed and
     * always leads to the bare-path case.
     */
    private ImageBean toImageBean(Map<String, ImageBean> map, String path) {
        ImageBean bean = null;
        if (TextUtils.isEmpty(path)) return bean;
        if (map != null && map.get(path) != null) {
            bean = map.get(path);
        } else {
            bean = new ImageBean(path, "", "", "");
        }
        return bean;
    }

    /**
     * Sends the full onboarding data for an existing merchant to merchant/merchantInfoSupplement.
     * submitByType calls it for process type 2 with an empty signature path, so the signature
     * image ends up null.
     */
    public void supplementMerchantInfo(List<SelDeviceBean> list, String signImgPath, String mechId, String pMerchantId) {
        HashMap map = buildSubmitParams(list, signImgPath);
        map.put("merchantId", mechId);
        // pMerchantId is sent only when non-empty. merchantId is always put, even when null.
        if (!TextUtils.isEmpty(pMerchantId)) {
            map.put("pMerchantId", pMerchantId);
        }
        if (UserSession.getUser().getAuthCode() != null) {
            map.put("authCode", UserSession.getUser().getAuthCode());
        }
        ((MerchantCertifyView) getV()).showDialog();
        // 日志中不输出授权码
        HashMap logMap = new HashMap(map);
        // Only the copy loses authCode, so the posted map still carries it. The copy is shallow,
        // but nothing nested is changed here.
        logMap.remove("authCode");
        AppLogger.json(JsonUtils2.toJsonNonNull(logMap));
        Api.getApiService().post("merchant/merchantInfoSupplement", HttpNetParams.commonAndTokenParams(map)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        onSuccess(responseDatagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantCertifyView) getV()).disDialog();
                    }

                    public void onSuccess(ResponseDatagram responseDatagram) {
                        ((MerchantCertifyView) getV()).disDialog();
                        try {
                            ResponseDatagram responseDatagram2 = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(responseDatagram2.getData());

                            Map<String, Object> map1 = JsonUtils2.parseMap(json);
                            // success must be a boolean in the decrypted map. Otherwise the cast
                            // throws into the catch below.
                            boolean b = (boolean) map1.get("success");
                            if (b) {
                                // Success leads to the same SubmitResultActivity used by
                                // saveMerDevice.
                                ActivityUtils.startActivity(SubmitResultActivity.class);
                            } else {
                                ((MerchantCertifyView) getV()).showMsgDialog((String) map1.get("message"));
                            }

                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Builds the default rate settings used by submitByType for process type 1. Each pay type from
     * the BusinessConstants tables gets a rate of 0.88. payRates holds five values, so the tables
     * must have at most five entries or get(i) throws IndexOutOfBoundsException.
     */
    private NetInfoShowBean.RateInofsBean.RateBean buildDefaultRateInfo() {
        List<Float> payRates = new ArrayList<>();
        payRates.add(0.88f);
        payRates.add(0.88f);
        payRates.add(0.88f);
        payRates.add(0.88f);
        payRates.add(0.88f);

        List<PayRateBean> payRateBeans = new ArrayList<>();
        for (int i = 0; i < BusinessConstants.payTypeNames.length; i++) {
            String payway = BusinessConstants.payTypeNames[i];
            PayRateBean entity = new PayRateBean();
            entity.setPayWayId(BusinessConstants.payTypeCodes[i]);
            entity.setPayType(payway);
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(BusinessConstants.payTypeDefaultFlags[i], 18, 100000, 1, i);
            // Only the third pay type, index 2, gets its middle value overridden to 20. The others
            // keep the value given to the constructor.
            if (i == 2) {
                middleBean.setValue(20);
            }
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true, payRates.get(i), 1.5f, 0.01f, i, payRates.get(i));
            rightBean.setDigCount(2);

            // String.valueOf(0.88f) gives "0.88", which is sent as the rate string.
            rightBean.setValue(String.valueOf(payRates.get(i)));                    //设置初始值
            entity.setMiddleBean(middleBean);
            entity.setRightBean(rightBean);
            payRateBeans.add(entity);
        }

        NetInfoShowBean.RateInofsBean rateInofsBean = new NetInfoShowBean.RateInofsBean();
        NetInfoShowBean.RateInofsBean.RateBean rateBean = new NetInfoShowBean.RateInofsBean.RateBean();
        List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> ratesBeans = new ArrayList<>();

        for (int i = 0; i < payRateBeans.size(); i++) {
            PayRateBean bean = payRateBeans.get(i);
            // The entry whose pay way id is 5 is sent only as unionpayOffersRate and left out of
            // rates. buildRateInfos instead keeps its matching entry in rates too.
            if (bean.getPayWayId() == 5) {
                rateBean.setUnionpayOffersRate(bean.getRightBean().getValue());
            } else {
                // Each RatesBean receives the id as a string, the rate string, and the middle
                // value as the max string.
                ratesBeans.add(new NetInfoShowBean.RateInofsBean.RateBean.RatesBean(bean.getPayWayId() + "", bean.getRightBean().getValue(), String.valueOf(bean.getMiddleBean().getValue())));
            }
        }
        rateBean.setRates(ratesBeans);
        rateInofsBean.setT1(rateBean);
        return rateBean;
    }

    /**
     * Flattens the request from buildMerchantRequest into the key map the submit endpoint expects.
     * Most values come from the saved steps. merAreaName and merUnionAreaCode are read directly
     * from SPUtils, and the signature image comes from signImgPath.
     */
    private HashMap buildSubmitParams(List<SelDeviceBean> list, String signImgPath) {
        NetMerchantReq req = buildMerchantRequest(list);
        String aID = SPUtils.getInstance().getString("agent_id_key");
        HashMap map = new HashMap();
        // loginName takes the step-one contact phone, not the mobile stored in SPUtils that
        // buildMerchantRequest put into the request's own loginName.
        map.put("loginName", req.getPhone());
        map.put("merLoginName", req.getMerLoginName());
        // Password is always sent as an empty string.
        map.put("password", "");

        map.put("companyName", req.getCompanyName());
        map.put("contacts", req.getContacts());
        map.put("phone", req.getPhone());
        map.put("agentId", aID);
        map.put("isLegalPerson", req.getIsLegalPerson());
        map.put("merchantType", req.getMerchantType());
        map.put("companyType", req.getCompanyType());
        map.put("isJoinReduction", req.getIsJoinActive());
        map.put("enterpriseName", req.getEnterpriseName());
        map.put("enterpriseCode", req.getEnterpriseCode());
        map.put("licValidityBegin", req.getLicValidityBegin());
        map.put("licValidity", req.getLicValidity());
        map.put("mcc", req.getMcc());
        map.put("mccType", req.getMccType());
        //商户所在区域名称
        map.put("merAreaName", SPUtils.getInstance().getString("step_two_address"));
        //商户所在区域名称银联平台code
        map.put("merUnionAreaCode", SPUtils.getInstance().getString("step_two_address_code"));
        //法人信息部分
        map.put("contactAddress", req.getContactAddress());
        map.put("legalPerson", req.getLegalPerson());
        map.put("legalPhone", req.getLegalPhone());
        map.put("idCard", req.getIdCard());
        map.put("cerType", req.getCerType());
        map.put("legalValidityBegin", req.getLegalValidityBegin());
        map.put("legalValidity", req.getLegalValidity());
        //银行开户账户部分
        map.put("accountType", req.getAccountType());
        map.put("bankCompanyName", req.getBankCompanyName());
        map.put("bankNo", req.getBankNo());
        map.put("bankCode", req.getBankCode());
        map.put("bankSubCode", req.getBankSubCode());
        // bankProvince and bankCity repeat the same values as bankAddrProvince and bankAddrCity
        // below, so the server receives both key names.
        map.put("bankProvince", req.getBankAddrProvince());
        map.put("bankCity", req.getBankAddrCity());
        map.put("bankAddrProvince", req.getBankAddrProvince());
        map.put("bankAddrProvinceId", req.getBankAddrProvinceId());
        map.put("bankAddrCity", req.getBankAddrCity());
        map.put("bankAddrCityId", req.getBankAddrCityId());
        map.put("bankAddrDistrict", req.getBankAddrDistrict());
        map.put("bankAddrDistrictId", req.getBankAddrDistrictId());
        map.put("bankName", req.getBankName());
        map.put("bankAddress", req.getBankAddress());
        map.put("bankSubName", req.getBankSubName());
        map.put("accLegalCode", req.getAccLegalCode());
        map.put("accMobile", req.getAccMobile());
        map.put("accLegalValidityBegin", req.getAccLegalValidityBegin());
        map.put("accLegalValidity", req.getAccLegalValidity());
        //图片部分
        req.getImagePathList().setSignImagePath(toImageBean(null, signImgPath));

        // The signature image was set just above from signImgPath with a null map. A non-empty
        // path becomes a bare ImageBean, and an empty one sets null.
        map.put("imagePathMap", req.getImagePathList());
        //费率部分
        HashMap rateInfoParamsMap = buildRateInfos(req);
        // The rate entry is keyed by the stored step-four settle type; see buildRateInfos.
        map.put("rateInfos", rateInfoParamsMap);
        //设备部分
        map.put("deviceNoList", req.getDeviceList());
        //商户地址3级地区编码:省
        map.put("merProvinceCode", req.getMerProvinceCode());
        //商户地址3级地区编码:市
        map.put("merCityCode", req.getMerCityCode());
        //商户地址3级地区编码:区县
        map.put("merDistrictCode", req.getMerDistrictCode());
        // settleType comes from the step-four row and is null-valued when there was none; HashMap
        // stores the null.
        map.put("settleType", req.getSettleType());
        //商户地址经度
        map.put("merLongitude", req.getMerLongitude());
        //商户地址纬度
        map.put("merLatitude", req.getMerLatitude());
        // Store type is sent as a string and only when non-zero, matching the step-one check.
        if (req.getStoreType() != 0) {
            map.put("storeType", req.getStoreType() + "");
        }
        if (!TextUtils.isEmpty(req.getRemarkContent())) {
            map.put("remarkContent", req.getRemarkContent());
        }
        if (!TextUtils.isEmpty(req.getPayChannel())) {
            map.put("payChannel", req.getPayChannel());
        }
        // valueRate and signType are always put, so they may be present with null values.
        map.put("valueRate", req.getValueRate());
        map.put("signType", req.getSignType());
        LogUtils.json(JsonUtils2.toJson(map));
        return map;
    }

    /**
     * Entry point for the settlement form on an existing merchant. It turns the step-three bean
     * and the chosen bank region into the argument list of changeSettleAccount or saveSettleInfo.
     * The names map as follows: bankCityName is the city name, bankCity the city id,
     * bankProvinceCode the province id, bankDistrict the district id.
     */
    public void submitSettleAccount(String merchantId, String bankProvince, String bankProvinceCode, String bankCityName, String bankCity, String bankDistrictName, String bankDistrict, HashMap map, StepThreeBean stepThreeBean) {
        int companyType = stepThreeBean.getCompany_type();
        // Same company type to account type mapping as in buildMerchantRequest.
        String accountType = companyType == 1 ? "10" : companyType == 2 ? "00" : companyType == 3 ? "01" : "";
        NetMerchantReq.ImagePath path = new NetMerchantReq.ImagePath();
        // The image map is a raw HashMap handed to toImageBean unchecked. A null map leaves all
        // six settlement image fields null.
        if (map != null) {
            path.setSettlementFrontImagePath(toImageBean(map, stepThreeBean.getSettlementFrontImagePath()));
            path.setSettlementVersoImagePath(toImageBean(map, stepThreeBean.getSettlementVersoImagePath()));
            path.setSettlementPath(toImageBean(map, stepThreeBean.getSettlementPath()));
            path.setOpenAccountAuthImagePath(toImageBean(map, stepThreeBean.getOpenAccountAuthImagePath()));
            path.setDissolutionAuthImagePath(toImageBean(map, stepThreeBean.getDissolutionAuthImagePath()));
            path.setUnLegalIdImagePath(toImageBean(map, stepThreeBean.getIdcardHandImagePath()));
        }
        // Net type 4 sends a change record. Any other value saves the settlement info directly.
        if (((MerchantCertifyView) getV()).getNetType() == 4) {
            changeSettleAccount(merchantId, stepThreeBean.getBankCode(), stepThreeBean.getBankSubCode(), stepThreeBean.getBankName(), stepThreeBean.getAccLegalCode(), stepThreeBean.getAccLegalValidityStart(), stepThreeBean.getAccLegalValidity(), stepThreeBean.getSettlePhone(), stepThreeBean.getBankNo(), bankCityName, stepThreeBean.getEnterpriseName(), accountType, bankDistrictName, bankDistrict, bankProvinceCode, stepThreeBean.getBankSubName(), bankCity, bankProvince, path);
        } else {
            saveSettleInfo(merchantId, stepThreeBean.getBankCode(), stepThreeBean.getBankSubCode(), stepThreeBean.getBankName(), stepThreeBean.getAccLegalCode(), stepThreeBean.getAccLegalValidityStart(), stepThreeBean.getAccLegalValidity(), stepThreeBean.getSettlePhone(), stepThreeBean.getBankNo(), bankCityName, stepThreeBean.getEnterpriseName(), accountType, bankDistrictName, bankDistrict, bankProvinceCode, stepThreeBean.getBankSubName(), bankCity, bankProvince, path);
        }
    }


    /**
     * Saves the merchant's settle type and rates through merchant/seveMerRate. merchantId is sent
     * only when non-empty, and valueRate only when non-null. rateInfos holds a single entry keyed
     * by rateInfosSettleType. On success, the view's isCommit decides between binding devices
     * right away and opening the device entry screen.
     */
    public void saveMerRate(Activity context, String merId, String settleType, String rateInfosSettleType, NetInfoShowBean.RateInofsBean.RateBean rateBean, ValueRateBean valueRate) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(merId)) {
            map.put("merchantId", merId);
        }
        map.put("settleType", settleType);

        HashMap rateMap = new HashMap();
        rateMap.put(rateInfosSettleType, rateBean);
        map.put("rateInfos", rateMap);
        if (valueRate != null) {
            map.put("valueRate", valueRate);
        }
        if (UserSession.getUser().getAuthCode() != null) {
            map.put("authCode", UserSession.getUser().getAuthCode());
        }
        ((MerchantCertifyView) getV()).showDialog();
        Api.getApiService().post("merchant/seveMerRate", HttpNetParams.commonAndTokenParams(map)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        onSuccess(responseDatagram);
                    }

                    // Unlike most requests here, a failure is shown as a plain message dialog with
                    // the error's message.
                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantCertifyView) getV()).disDialog();
                        ((MerchantCertifyView) getV()).showMsgDialog(error.getMessage());
                    }

                    public void onSuccess(ResponseDatagram responseDatagram) {
                        ((MerchantCertifyView) getV()).disDialog();
                        try {
                            ResponseDatagram responseDatagram2 = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(responseDatagram2.getData());
                            Map map = JsonUtils2.parseMap(json);
                            if ((boolean) map.get("success")) {
                                if (((MerchantCertifyView) getV()).isCommit()) {
                                    // The merchant id given to this method is reused for device
                                    // binding, so saveMerDevice posts the same merchant.
                                    saveMerDevice(merId);
                                } else {
                                    // The device screen gets the extras of the activity passed in,
                                    // with type set to 0, so that activity must have been started
                                    // with extras.
                                    Bundle bundle = context.getIntent().getExtras();
                                    bundle.putInt("type", 0);
                                    ActivityUtils.startActivity(bundle, AddDeviceInfoAct.class);
                                }
                            } else {
                                // A failure without a message shows nothing beyond the dismissed
                                // dialog.
                                if (map.get("message") != null) {
                                    ((MerchantCertifyView) getV()).showMsgDialog((String) map.get("message"));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }


    /**
     * Sends an ID-card image path and side to the recognition service. It dismisses any open
     * dialog at the start instead of showing one. Side "Z" sends the result to showDoubleIdData,
     * and any other side to showBackIdData.
     */
    public void identifyIdCard(String imagePath, String side) {
        // Each third-party call generates a fresh order id and signs it. The channel number, order
        // id and signature go with the request.
        String orderid = PaySign.generateOrderId();
        String sign = PaySign.signOrderParams(orderid);
        ((MerchantCertifyView) getV()).disDialog();
        JuheApi.getApiService().custPicIdentify(PaySign.channelNo(), imagePath, side, sign, orderid)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        JuHeResponse responseDatagram = (JuHeResponse) o;
                        onSuccess(responseDatagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantCertifyView) getV()).disDialog();
                        ((MerchantCertifyView) getV()).showErrorDialog(error);
                    }

                    public void onSuccess(JuHeResponse responseDatagram) {
                        ((MerchantCertifyView) getV()).disDialog();
                        // The response is converted straight to DoubleIdCardBean. There is no
                        // decryption step, unlike backend replies.
                        DoubleIdCardBean bean = JsonUtils2.convertObject(responseDatagram, DoubleIdCardBean.class);
                        if (!TextUtils.equals(side, "Z")) {
                            ((MerchantCertifyView) getV()).showBackIdData(bean.getData());
                        } else {
                            ((MerchantCertifyView) getV()).showDoubleIdData(bean.getData());
                        }
                    }
                });
    }

    /**
     * Fetches an existing merchant's info and its devices. When there are devices, it caches them
     * in SPUtils and keeps the first one's contact and location in deviceInfo for saveMerDevice.
     * The view then gets the device count, which can be 0.
     */
    public void loadMerchantDevices(String merId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", merId);
        ((MerchantCertifyView) getV()).showDialog();
        Api.getApiService().post("merchant/findOneMerchantInfo", HttpNetParams.commonAndTokenParams(map)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(((MerchantCertifyView) getV()).bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                ResponseDatagram responseDatagram = (ResponseDatagram) o;
                onSuccess(responseDatagram);
            }

            @Override
            protected void onFail(NetError error) {
                ((MerchantCertifyView) getV()).disDialog();
                ((MerchantCertifyView) getV()).showErrorDialog(error);
            }

            public void onSuccess(ResponseDatagram responseDatagram) {
                ((MerchantCertifyView) getV()).disDialog();
                try {
                    ResponseDatagram responseDatagram2 = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                    String json = JsonUtils2.toJsonNonNull(responseDatagram2.getData());
                    NetInfoShowBean showBean = JsonUtils2.fromJson2(json, NetInfoShowBean.class);
                    List<NetInfoShowBean.DeviceNoListBean> beans = showBean.getDeviceNoList();
                    List<SelDeviceBean> deviceBeans = new ArrayList<>();
                    for (NetInfoShowBean.DeviceNoListBean b : beans) {
                        SelDeviceBean bean = new SelDeviceBean();
                        bean.setDeviceNo(b.getDeviceNo());
                        bean.setDeviceModel(b.getDeviceModel());
                        bean.setDeviceType(b.getDeviceType());
                        deviceBeans.add(bean);
                    }

                    // With no devices, both the SPUtils cache and deviceInfo are left as they
                    // were.
                    if (deviceBeans.size() > 0) {
                        String lisJson = JsonUtils2.toJsonNonNull(deviceBeans);
                        String agetid = SPUtils.getInstance().getString("agent_id_key");
                        // The key is contactsTel + agent id + merLoginName + "device".
                        // loadSelectedDevices reads mobile + agent id + login name + "device", so
                        // it finds this list only when those stored values equal the merchant's
                        // contact phone and login name.
                        SPUtils.getInstance().put(showBean.getContactsTel() + agetid + showBean.getMerLoginName() + "device", lisJson);

                        NetInfoShowBean.DeviceNoListBean b = beans.get(0);
                        deviceInfo = new AddDeviceBean();
                        deviceInfo.setContactName(b.getContact());
                        deviceInfo.setContactTel(b.getContactTel());
                        deviceInfo.setDeviceName(b.getDeviceName());
                        deviceInfo.setContactAddr(b.getUseAddress());
                        deviceInfo.setProvinceId(b.getProvinceId());
                        deviceInfo.setProvinceName(b.getProvinceName());
                        deviceInfo.setCityId(b.getCityId());
                        deviceInfo.setCityName(b.getCityName());
                        deviceInfo.setDistrictId(b.getDistrictId());
                        deviceInfo.setDistrictName(b.getDistrictName());
                        try {
                            // Each coordinate is parsed in its own try, so a null or non-numeric
                            // longitude does not stop the latitude from being set.
                            deviceInfo.setDeviceLongitude(Double.parseDouble(b.getDeviceLongitude()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            deviceInfo.setDeviceLatitude(Double.parseDouble(b.getDeviceLatitude()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ((MerchantCertifyView) getV()).getDeviceSuc(deviceBeans.size());
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });
    }

    /**
     * Looks up a bank card number through the third-party service and passes the converted result
     * to the view without any filtering.
     */
    public void identifyBank(String cardNo) {
        String orderid = PaySign.generateOrderId();
        String sign = PaySign.signOrderParams(orderid);
        ((MerchantCertifyView) getV()).showDialog();
        JuheApi.getApiService().bankIdentify(PaySign.channelNo(), cardNo, sign, orderid)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(((MerchantCertifyView) getV()).bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                JuHeResponse responseDatagram = (JuHeResponse) o;
                onSuccess(responseDatagram);
            }

            @Override
            protected void onFail(NetError error) {
                ((MerchantCertifyView) getV()).disDialog();
                ((MerchantCertifyView) getV()).showErrorDialog(error);
            }

            public void onSuccess(JuHeResponse responseDatagram) {
                ((MerchantCertifyView) getV()).disDialog();
                BankIdentifyBean bean = JsonUtils2.convertObject(responseDatagram, BankIdentifyBean.class);
                ((MerchantCertifyView) getV()).showBankIdentifyData(bean);
            }
        });
    }

    /**
     * Queries bank details for a card number and filters the result before the view sees it. A
     * null bean or null data produces no callback at all. An empty bank name is passed through
     * unchecked.
     */
    public void queryBankInfo(String cardNo) {
        String orderid = PaySign.generateOrderId();
        String sign = PaySign.signOrderParams(orderid);
        ((MerchantCertifyView) getV()).showDialog();
        JuheApi.getApiService().bankQuery(PaySign.channelNo(), cardNo, orderid, sign)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(((MerchantCertifyView) getV()).bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                JuHeResponse responseDatagram = (JuHeResponse) o;
                onSuccess(responseDatagram);
            }

            @Override
            protected void onFail(NetError error) {
                ((MerchantCertifyView) getV()).disDialog();
                ((MerchantCertifyView) getV()).showErrorDialog(error);
            }

            public void onSuccess(JuHeResponse responseDatagram) {
                ((MerchantCertifyView) getV()).disDialog();
                BankQueryBean bankQueryBean = JsonUtils2.convertObject(responseDatagram, BankQueryBean.class);
                if (bankQueryBean != null && bankQueryBean.getData() != null) {
                    if (!TextUtils.isEmpty(bankQueryBean.getData().getBankName())) {
                        String bankName = bankQueryBean.getData().getBankName();
                        // Names containing either of these two rural-bank markers clear the bank
                        // and bank number fields instead of filling them.
                        if (bankName.contains("农村商业银行") || bankName.contains("农村信用合作社")) {
                            ((MerchantCertifyView) getV()).setEmptyBank();
                            ((MerchantCertifyView) getV()).setEmptyBankNo();
                        } else {
                            CartFilterBean cartFilterBean = UserSession.getUser().getUserRole().getCarFilter();
                            // When the user's role has a non-empty OCR bank filter, the name must
                            // contain one allowed entry. For example, with "Alpha Bank" allowed,
                            // "Alpha Bank Branch" passes, while "Beta Bank" is dropped with no
                            // callback.
                            if (cartFilterBean != null && cartFilterBean.getOcrBankFilter() != null && cartFilterBean.getOcrBankFilter().size() > 0) {
                                boolean isV = false;
                                for (AllowdBean.AllowOcrBankBean b : cartFilterBean.getOcrBankFilter()) {
                                    if (bankName.contains(b.getBankName())) {
                                        isV = true;
                                        break;
                                    }
                                }
                                if (isV) {
                                    ((MerchantCertifyView) getV()).bankQuerySuccess(bankQueryBean.getData());
                                }
                            } else {
                                ((MerchantCertifyView) getV()).bankQuerySuccess(bankQueryBean.getData());
                            }
                        }
                    } else {
                        ((MerchantCertifyView) getV()).bankQuerySuccess(bankQueryBean.getData());
                    }
                }
            }
        });
    }

    /**
     * Two-stage identity check. First the merchant login name is checked against a white list. A
     * white-listed merchant is marked certified at once; otherwise a third-party check of name, ID
     * card and card number runs, and a pass continues with checkDebitCard for the card type.
     */
    public void certifyMerchant(String realName, String idCard, String cardNo, String phone) {
        String loginName = SPUtils.getInstance().getString("mer_login_name");
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginName", loginName);
        // No progress dialog is shown for the white-list request. One is shown only before the
        // third-party call inside flatMap.
        Api.getApiService().post("merchant/findMerchantWhiteByLoginName", HttpNetParams.commonAndTokenParams(map)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle())
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws NetError {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        ResponseDatagram responseDatagram2 = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                        String json = JsonUtils2.toJsonNonNull(responseDatagram2.getData());
                        // 白名单商户直接认证通过，抛出异常终止后续鉴权
                        if (TextUtils.equals(json, "true")) {
                            ((MerchantCertifyView) getV()).certifySuccess();
                            throw new NetError("", -1);
                        } else {

                            String orderid = PaySign.generateOrderId();
                            String sign = PaySign.signOrderParams(orderid);
                            ((MerchantCertifyView) getV()).showDialog();
                            // The returned observable is subscribed by flatMap, so its
                            // JuHeResponse, not the white-list datagram, is what reaches onNext
                            // below.
                            return JuheApi.getApiService()
                                    .authCertification(PaySign.channelNo(),
                                            realName, idCard, cardNo, orderid, sign).compose(XApi.getApiTransformer())
                                    .compose(XApi.getScheduler()).compose(((MerchantCertifyView) getV()).bindToLifecycle());
                        }
                    }
                })
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        JuHeResponse responseDatagram = (JuHeResponse) o;
                        onSuccess(responseDatagram);
                    }

                    public void onSuccess(JuHeResponse responseDatagram) {
                        ((MerchantCertifyView) getV()).disDialog();
                        try {
                            CertificationBean bean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(responseDatagram.getData()), CertificationBean.class);
                            // Only an authCode equal to "00" goes on to the card-type check. Any
                            // other value reports the fixed failure text to the view.
                            if (TextUtils.equals(bean.getAuthCode(), "00")) {
                                checkDebitCard(cardNo, phone);
                            } else {
                                ((MerchantCertifyView) getV()).certifyFail("鉴权失败，请核实卡信息 ");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Errors are logged before the dialog is dismissed and shown. This
                        // includes the error thrown for white-listed merchants.
                        LogUtils.e(error.getLocalizedMessage());
                        ((MerchantCertifyView) getV()).disDialog();
                        ((MerchantCertifyView) getV()).showErrorDialog(error);
                    }
                });
    }


    /**
     * Reads the device list saved for the current mobile, agent id and merchant login name. For
     * "m", "a" and "l", the key is "maldevice".
     */
    public List<SelDeviceBean> loadSelectedDevices() {
        String mobile = SPUtils.getInstance().getString("mobile");
        String loginName = SPUtils.getInstance().getString("mer_login_name");

        String aID = SPUtils.getInstance().getString("agent_id_key");
        String devJson = SPUtils.getInstance().getString(mobile + aID + loginName + "device");
        List<SelDeviceBean> list = null;
        // Missing or empty JSON returns null rather than an empty list. buildMerchantRequest
        // treats null as empty.
        if (!TextUtils.isEmpty(devJson)) {
            list = JsonUtils2.parseJsonArrayStrict(devJson, SelDeviceBean.class);
        }
        return list;
    }

    /**
     * Final step of certifyMerchant: asks the service for the card type so that only non-credit
     * cards pass.
     */
    public void checkDebitCard(String cardNo, String phone) {

        String orderid = PaySign.generateOrderId();
        String sign = PaySign.signOrderParams(orderid);
        ((MerchantCertifyView) getV()).showDialog();
        JuheApi.getApiService().bankQuery2(PaySign.channelNo(), cardNo, orderid, sign).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        JuHeResponse responseDatagram = (JuHeResponse) o;
                        onSuccess(responseDatagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantCertifyView) getV()).disDialog();
                        ((MerchantCertifyView) getV()).showErrorDialog(error);
                    }

                    public void onSuccess(JuHeResponse responseDatagram) {
                        ((MerchantCertifyView) getV()).disDialog();
                        // Card type 2 is rejected with a toast. Every other value, including 0 for
                        // a missing field, calls certifySuccess.
                        BankQueryBean.DataBean bean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(responseDatagram.getData()), BankQueryBean.DataBean.class);
                        int cardType = bean.getCardType();
                        if (cardType == 2) {   //请使用借记卡入网
                            ToastUtils.showShort("结算账户仅支持储蓄卡，请核实结算卡信息");
                        } else {   //认证通过，进入下一步
                            ((MerchantCertifyView) getV()).certifySuccess();
                        }

                    }
                });

    }

    /**
     * Posts an image type and local file path to image/uploadImg. On success the view receives the
     * same path together with the returned yishengImageId, so it can match the reply to the image.
     */
    public void uploadImage(int imgType, String filePath) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("imageType", imgType);
        map.put("filePath", filePath);
        Api.getApiService().post("image/uploadImg", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantCertifyView) getV()).bindToLifecycle()).subscribe(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                ResponseDatagram responseDatagram = (ResponseDatagram) o;
                onSuccess(responseDatagram);
            }

            @Override
            protected void onFail(NetError error) {
                ((MerchantCertifyView) getV()).disDialog();
                ((MerchantCertifyView) getV()).showErrorDialog(error);
            }

            // No progress dialog was shown for this request, so only the failure path calls
            // disDialog.
            public void onSuccess(ResponseDatagram responseDatagram) {
                try {
                    ResponseDatagram responseDatagram2 = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                    String json = JsonUtils2.toJsonNonNull(responseDatagram2.getData());
                    Map map = JsonUtils2.parseMap(json);
                    ((MerchantCertifyView) getV()).uploadYsImgSuc(filePath, (String) map.get("yishengImageId"));
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });
    }

    /**
     * Dispatches the final submit by process type. Type 2 sends the full supplement with the
     * stored devices. Type 1 saves default rates for the merchant id in the intent. Any other
     * value only shows a toast that includes the number.
     */
    public void submitByType(int processType, Activity context) {
        if (processType == 2) {
            supplementMerchantInfo(loadSelectedDevices(), "", context.getIntent().getStringExtra("merchantId"), context.getIntent().getStringExtra("pMerchantId"));
        } else if (processType == 1) {
            String ratesType = "";
            // The role's rate type is used when set, otherwise "T1". It serves as both settle type
            // and rate-info key unless the role check below changes them.
            if (!TextUtils.isEmpty(UserSession.getUser().getUserRole().getRateType())) {
                ratesType = UserSession.getUser().getUserRole().getRateType();
            } else {
                ratesType = "T1";
            }
            String ratesInfoType = ratesType;
            ValueRateBean valueRateBean = null;
            // For these three roles, settleType becomes "D0", the rate entry key stays "T1", and a
            // ValueRateBean is added. For example, a role with rate type "T1" here sends
            // settleType "D0" and rateInfos keyed "T1".
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_SCYZ || UserSession.getUser().getUserRole() == UserRole.TYPE_HNYZ||UserSession.getUser().getUserRole() == UserRole.TYPE_HZYH) {
                valueRateBean = new ValueRateBean(1, "0.20", "D0");
                ratesType = "D0";
                ratesInfoType = "T1";
            }
            // The default rate bean always comes from buildDefaultRateInfo. Nothing saved in step
            // four is used on this path.
            saveMerRate(context, context.getIntent().getStringExtra("merchantId"), ratesType, ratesInfoType, buildDefaultRateInfo(), valueRateBean);
        } else {
            ToastUtils.showShort("异常操作流程#" + processType);
        }
    }

}
