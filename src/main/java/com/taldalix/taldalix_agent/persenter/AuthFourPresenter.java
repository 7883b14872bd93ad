/*
 * Builds and submits a merchant's onboarding data, rate settings and bound devices. It also
 * prepares the per-channel rate rows that the screen edits. Submission data comes from four step
 * tables in the greenDAO session, each matched on the mobile and merchant login name stored in
 * SPUtils, plus rate JSON stored in SPUtils; it is assembled into a NetMerchantReq and then
 * flattened into a request map. Each network method follows the same pattern: it shows a dialog,
 * posts with token params, decrypts the reply with the common key, and reports back through an
 * AuthFourActivity callback bound to its lifecycle. The addDeviceBean field links the merchant
 * lookup to the device save, so queryMerchantInfo must succeed first for the contact and location
 * fields to be sent.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.auth.AuthFourActivity;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.MyRateBean;
import com.taldalix.taldalix_agent.model.MyRateListBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.NetMerchantReq;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.StepFourBean;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;

import log.AppLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;

/**
 * Presenter attached to AuthFourActivity; every UI effect goes through getV(), so the public
 * methods assume a view is attached when they run and when their responses arrive.
 */
public class AuthFourPresenter extends XPresent<AuthFourActivity> {

    /**
     * Filled from the first device of the last successful queryMerchantInfo reply that had at
     * least one device, and read by saveMerchantDevices. It stays null until then and is never
     * cleared, so a later lookup that returns no devices keeps the earlier values.
     */
    AddDeviceBean addDeviceBean;

    public int getPosConsumeDMax() {
        // Reads the T1 debit-card POS cap from the login JSON stored under "user_info_key"; going
        // through double and then int drops any fractional part, so a value of 20000.9 would
        // become 20000.
        double posCrate = (double) loadRateInfosBean().getT1().getPosConsumeDMax();
        return (int) posCrate;
    }


    //    获取费率默认值的集合
    public ArrayList getDefaultRates() {
        // Positions matter: buildPayRates reads this list by index, so the order wechat, alipay,
        // debit POS, credit POS, union offer must match the order of
        // BusinessConstants.payTypeNames; each demo string is parsed with Float.valueOf and a
        // non-numeric value throws NumberFormatException.
        ArrayList<Float> rateValues = new ArrayList<>();
        LoginBean.RateDemo rateDemo = UserSession.getUser().getRateDemo();
        rateValues.add(Float.valueOf(rateDemo.getWechat()));
        rateValues.add(Float.valueOf(rateDemo.getAlipay()));
        rateValues.add(Float.valueOf(rateDemo.getPosConsumeD()));
        rateValues.add(Float.valueOf(rateDemo.getPosConsumeC()));
        rateValues.add(Float.valueOf(rateDemo.getUnionpayOffersRate()));
        return rateValues;
    }

    /**
     * Fixed fallback rates in the same five-position order as getDefaultRates and loadT1Rates, so
     * any of the three lists can be passed to buildPayRates interchangeably.
     */
    public ArrayList getDefaultRateValues() {
        ArrayList<Float> values = new ArrayList<>();
        values.add(0.38f);
        values.add(0.38f);
        values.add(0.60f);
        values.add(0.50f);
        values.add(0.38f);
        return values;
    }


    //构造支付通道集合
    public ArrayList buildPayRates(ArrayList<Float> rateValues, int CMax) {

        // Creates one PayRateBean per entry of payTypeNames, matching index i with payTypeCodes[i]
        // and payTypeDefaultFlags[i] and with rateValues.get(i), so rateValues needs at least as
        // many entries as there are pay type names or get(i) throws.
        ArrayList<PayRateBean> rates = new ArrayList<>();
        // 遍历
        for (int i = 0; i < BusinessConstants.payTypeNames.length; i++) {
            String payType = BusinessConstants.payTypeNames[i];
            PayRateBean p = new PayRateBean();
            // The pay way id set here is what sortPayRates later uses to pick each row's display
            // slot.
            p.setPayWayId(BusinessConstants.payTypeCodes[i]);
            // 设置支付类型
            p.setPayType(payType);

            // 构建第一个bean
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(
                    BusinessConstants.payTypeDefaultFlags[i],
                    18,
                    100000,
                    1,
                    i
            );
            // 第三个支付通道使用传入的上限值
            if (i == 2) {
                // Only the third row (index 2) takes the caller's cap, such as the value from
                // getPosConsumeDMax; every other row keeps the value given to the MiddleBean
                // constructor.
                middleBean.setValue(CMax);
            }

            // 构建第二个bean
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(
                    true,
                    rateValues.get(i),
                    1.5f,
                    0.01f,
                    i,
                    rateValues.get(i)
            );
            // Two digits after the decimal point, which matches the 0.01 step passed to the
            // RightBean constructor.
            rightBean.setDigCount(2);
            // The value is also stored as text through String.valueOf on the Float, so 0.6f is
            // stored as "0.6"; buildMerchantRequest later sends this string as the rate.
            rightBean.setValue(String.valueOf(rateValues.get(i)));

            p.setMiddleBean(middleBean);
            p.setRightBean(rightBean);
            rates.add(p);
        }
        // Rows come back in the sortPayRates display order, not in the payTypeNames order they
        // were built in.
        return sortPayRates(rates);
    }


    /**
     * Returns the combo's rates in their current list order with unionpayOffersRate appended, so N
     * rates give N+1 values; after queryComboRecord has sorted by paywayId, this lines up with the
     * five-position layout that buildPayRates expects.
     */
    public ArrayList extractRates(MyRateListBean myRateListBean) {
        ArrayList<Float> rates = new ArrayList<>();
        for (NetInfoShowBean.RateInofsBean.RateBean.RatesBean rate : myRateListBean.getRates()) {
            rates.add(Float.valueOf(rate.getRate()));
        }
        rates.add(Float.valueOf(myRateListBean.getUnionpayOffersRate()));
        return rates;
    }


    /**
     * Returns an empty list when no login JSON is stored, so a caller passing the result to
     * buildPayRates gets an IndexOutOfBoundsException; otherwise it returns the five T1 rates in
     * the standard order, each rounded by toScaledFloat.
     */
    public ArrayList loadT1Rates() {
        ArrayList<Float> t1Rates = new ArrayList<>();
        String userInfo = SPUtils.getInstance().getString("user_info_key");
        if (!TextUtils.isEmpty(userInfo)) {
            LoginBean.RateInfosBean rateInfosBean = JsonUtils2.fromJson(userInfo, LoginBean.class).getRateInfos();
            LoginBean.RateInfosBean.T1Bean t1 = rateInfosBean.getT1();
            t1Rates.add(toScaledFloat(t1.getWechat()));
            t1Rates.add(toScaledFloat(t1.getAlipay()));
            t1Rates.add(toScaledFloat(t1.getPosConsumeD()));
            t1Rates.add(toScaledFloat(t1.getPosConsumeC()));
            t1Rates.add(toScaledFloat(t1.getUnionpayOffersRate()));
        }

        return t1Rates;
    }

    private float toScaledFloat(String s) {
        BigDecimal b = new BigDecimal(s);
        // ROUND_UP rounds away from zero at two decimals, so "0.381" becomes 0.39 while "0.38"
        // stays 0.38; a null or non-numeric string throws from the BigDecimal constructor.
        s = String.valueOf(b.setScale(2, BigDecimal.ROUND_UP).floatValue());
        return Float.valueOf(s);
    }

    /**
     * Unlike loadT1Rates, this does not check for an empty stored string before parsing, so it
     * depends on a login having saved "user_info_key".
     */
    private LoginBean.RateInfosBean loadRateInfosBean() {
        String userInfo = SPUtils.getInstance().getString("user_info_key");
        LoginBean loginBean = JsonUtils2.fromJson(userInfo, LoginBean.class);
        return loginBean.getRateInfos();
    }

    /**
     * Reads the device list cached by queryMerchantInfo. The key joins mobile, agent id, merchant
     * login name and "device", and queryMerchantInfo writes its entry with the reply's contact
     * phone in the mobile position, so the two only meet when those values are equal. Returns
     * null, not an empty list, when nothing is cached.
     */
    public List loadSelectedDevices() {
        String mobile = SPUtils.getInstance().getString("mobile");
        String mer_login_name = SPUtils.getInstance().getString("mer_login_name");
        String agent = SPUtils.getInstance().getString("agent_id_key");

        String deviceJson = SPUtils.getInstance().getString(mobile + agent + mer_login_name + "device");
        if (!TextUtils.isEmpty(deviceJson)) {
            return JsonUtils2.jsonToList(deviceJson, SelDeviceBean.class);
        }
        return null;
    }


    public void queryMerchantInfo(String merchantId) {
        HashMap<String, Object> onlyParams = new HashMap<>();
        onlyParams.put("merchantId", merchantId);
        getV().showDialog();
        // The request body is only the merchant id plus whatever common and token fields
        // HttpNetParams adds.
        Api.getApiService().post("merchant/findOneMerchantInfo", HttpNetParams.commonAndTokenParams(onlyParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // Runs on the scheduler chosen by XApi.getScheduler and closes the dialog
                    // before parsing, so a parse failure still leaves the dialog dismissed and
                    // only shows a toast.
                    public void onSuccess(ResponseDatagram data) {
                        getV().disDialog();
                        try {
                            Object de = data.decryptHexDes(HttpNetParams.commonKey()).getData();
                            // The decrypted payload is an untyped object, so it is serialised back
                            // to JSON and parsed again to get a typed NetInfoShowBean.
                            NetInfoShowBean netInfoShowBean = JsonUtils2.fromJson(JsonUtils2.toJson(de), NetInfoShowBean.class);
                            List<NetInfoShowBean.DeviceNoListBean> deviceNoList = netInfoShowBean.getDeviceNoList();
                            List<SelDeviceBean> deviceBeanList = new ArrayList<>();
                            for (NetInfoShowBean.DeviceNoListBean nil : deviceNoList) {
                                SelDeviceBean selDeviceBean = new SelDeviceBean();
                                selDeviceBean.setDeviceNo(nil.getDeviceNo());
                                selDeviceBean.setDeviceModel(nil.getDeviceModel());
                                selDeviceBean.setDeviceType(nil.getDeviceType());
                                deviceBeanList.add(selDeviceBean);
                            }
                            // With no devices, nothing is cached and addDeviceBean is left as it
                            // was, but getDeviceSuc still runs with a count of 0.
                            if (deviceBeanList.size() > 0) {
                                String deviceJson = JsonUtils2.toJson(deviceBeanList);
                                String agent = SPUtils.getInstance().getString("agent_id_key");
                                // Caches the converted list so loadSelectedDevices can return it
                                // without another request.
                                SPUtils.getInstance().put(
                                        netInfoShowBean.getContactsTel() + agent + netInfoShowBean.getMerLoginName() + "device", deviceJson);
                                // Contact and area details are taken only from the first device;
                                // later devices add to the cached list but not to addDeviceBean.
                                NetInfoShowBean.DeviceNoListBean firstDevice = deviceNoList.get(0);
                                addDeviceBean = new AddDeviceBean();
                                addDeviceBean.setContactName(firstDevice.getContact());
                                addDeviceBean.setContactTel(firstDevice.getContactTel());
                                addDeviceBean.setDeviceName(firstDevice.getDeviceName());
                                addDeviceBean.setContactAddr(firstDevice.getUseAddress());

                                addDeviceBean.setProvinceId(firstDevice.getProvinceId());
                                addDeviceBean.setProvinceName(firstDevice.getProvinceName());
                                addDeviceBean.setCityId(firstDevice.getCityId());
                                addDeviceBean.setCityName(firstDevice.getCityName());
                                addDeviceBean.setDistrictId(firstDevice.getDistrictId());
                                addDeviceBean.setDistrictName(firstDevice.getDistrictName());
                                // Coordinates are parsed separately so that a bad or missing
                                // longitude does not stop the latitude from being set; a failed
                                // parse leaves that coordinate at whatever value AddDeviceBean
                                // starts with.
                                try {
                                    addDeviceBean.setDeviceLongitude(Double.parseDouble(firstDevice.getDeviceLongitude()));
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                try {
                                    addDeviceBean.setDeviceLatitude(Double.parseDouble(firstDevice.getDeviceLatitude()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            getV().getDeviceSuc(deviceBeanList.size());

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        // The cast assumes the transformer delivers a ResponseDatagram; onSuccess
                        // has no @Override and is reached only through this forward.
                        onSuccess((ResponseDatagram) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Network and API errors close the dialog and pass the NetError to the
                        // view unchanged.
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Asks for the first page with a size of 999 so that all of the agent's combos arrive in one
     * reply for the picker.
     */
    public void queryComboList() {
        String user = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", user);
        map.put("pageNo", 1);
        map.put("pageSize", 999);
        getV().showDialog();
        Api.getApiService().post("combo/queryComboList", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram data) {
                        getV().disDialog();
                        try {
                            Object de = data.decryptHexDes(HttpNetParams.commonKey()).getData();
                            MyRateBean rateBean = JsonUtils2.fromJson(JsonUtils2.toJson(de), MyRateBean.class);
                            getV().showComboPicker(rateBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        onSuccess((ResponseDatagram) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Loads one combo's rate list and sorts it by pay way id before handing it to the view, which
     * fixes the order that extractRates relies on.
     */
    public void queryComboRecord(int comboId) {
        String user = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", user);
        map.put("comboId", comboId);
        getV().showDialog();
        Api.getApiService().post("combo/queryComboRecord", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram data) {
                        getV().disDialog();
                        try {
                            Object de = data.decryptHexDes(HttpNetParams.commonKey()).getData();
                            MyRateListBean myRateListBean = JsonUtils2.fromJson(JsonUtils2.toJson(de), MyRateListBean.class);
                            // Ids are parsed as integers, so "10" sorts after "9"; comparing "3"
                            // with "1" gives 3 - 1 = 2, which puts "1" first. A non-numeric id
                            // throws and ends in the toast below.
                            Collections.sort(myRateListBean.getRates(), (o1, o2) -> Integer.valueOf(o1.getPaywayId()) - Integer.valueOf(o2.getPaywayId()));
                            getV().onRateListLoaded(myRateListBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        onSuccess((ResponseDatagram) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Submits the full merchant record built from the local step tables. The merchant id is always
     * added, the parent merchant id only when it is non-empty, and the auth code only when the
     * session has one.
     */
    public void supplementMerchantInfo(List deviceBeanList, String signImagePath, String merchantId, String pMerchantId) {
        HashMap body = buildMerchantParams(deviceBeanList, signImagePath);
        body.put("merchantId", merchantId);
        if (!TextUtils.isEmpty(pMerchantId)) {
            body.put("pMerchantId", pMerchantId);
        }
        if (UserSession.getUser().getAuthCode() != null) {
            body.put("authCode", UserSession.getUser().getAuthCode());
        }
        getV().showDialog();
        // 日志中不输出授权码
        HashMap loggedBody = new HashMap(body);
        loggedBody.remove("authCode");
        AppLogger.error(JsonUtils2.toJson(loggedBody));
        Api.getApiService().post("merchant/merchantInfoSupplement", HttpNetParams.commonAndTokenParams(body))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram data) {
                        getV().disDialog();
                        try {
                            Object de = data.decryptHexDes(HttpNetParams.commonKey()).getData();
                            Map<String, Object> netReady = JsonUtils2.jsonToMap(JsonUtils2.toJson(de));
                            // Unboxing the "success" entry throws if it is missing or not a
                            // Boolean; that falls into the catch, which toasts the exception's
                            // message instead of the server's.
                            if ((boolean) netReady.get("success")) {
                                getV().gotoSubmitResult();
                            } else {
                                getV().showDialog((String) netReady.get("message"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        onSuccess((ResponseDatagram) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }


    /**
     * Sends a rate update. The supplied rate bean is always placed under the "T1" key of
     * rateInfos, whatever settleType says, and merchantId and valueRate are left out when they are
     * empty or null.
     */
    public void saveMerchantRate(String merchantId, String settleType, NetInfoShowBean.RateInofsBean.RateBean rateBeanList, ValueRateBean valueRateBean) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(merchantId)) {
            map.put("merchantId", merchantId);
        }
        map.put("settleType", settleType);
        Map<String, Object> rateInfos = new HashMap<>();
        rateInfos.put("T1", rateBeanList);
        map.put("rateInfos", rateInfos);
        if (valueRateBean != null) {
            map.put("valueRate", valueRateBean);
        }
        if (UserSession.getUser().getAuthCode() != null) {
            map.put("authCode", UserSession.getUser().getAuthCode());
        }
        getV().showDialog();
        Api.getApiService().post("merchant/seveMerRate", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram data) {
                        getV().disDialog();
                        try {
                            Object de = data.decryptHexDes(HttpNetParams.commonKey()).getData();
                            Map<String, Object> netReady = JsonUtils2.jsonToMap(JsonUtils2.toJson(de));
                            if ((boolean) netReady.get("success")) {
                                getV().saveInfoSuc();
                            } else {
                                // When the server gives no message, a failed save produces no
                                // visible feedback beyond the closed dialog.
                                if (netReady.get("message") != null) {
                                    getV().showDialog((String) netReady.get("message"));
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }


                    @Override
                    public void onNext(Object data) {
                        onSuccess((ResponseDatagram) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }


    /**
     * Flattens NetMerchantReq into the key names the server expects. Several keys reuse one
     * source: loginName and phone both carry the step-one contact phone, and bankProvince and
     * bankAddrProvince carry the same value, as do bankCity and bankAddrCity.
     */
    private HashMap buildMerchantParams(List<SelDeviceBean> deviceBeanList, String signImagePath) {
        NetMerchantReq netMerchantReq = buildMerchantRequest(deviceBeanList);
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap();

        params.put("loginName", netMerchantReq.getPhone());
        params.put("merLoginName", netMerchantReq.getMerLoginName());
        // The password is always sent as an empty string.
        params.put("password", "");
        params.put("companyName", netMerchantReq.getCompanyName());
        params.put("contacts", netMerchantReq.getContacts());
        params.put("phone", netMerchantReq.getPhone());
        params.put("agentId", agentId);
        params.put("isLegalPerson", netMerchantReq.getIsLegalPerson());
        params.put("merchantType", netMerchantReq.getMerchantType());
        params.put("companyType", netMerchantReq.getCompanyType());
        params.put("isJoinReduction", netMerchantReq.getIsJoinActive());
        params.put("enterpriseName", netMerchantReq.getEnterpriseName());
        params.put("enterpriseCode", netMerchantReq.getEnterpriseCode());
        params.put("licValidityBegin", netMerchantReq.getLicValidityBegin());

        params.put("licValidity", netMerchantReq.getLicValidity());
        params.put("mcc", netMerchantReq.getMcc());
        params.put("mccType", netMerchantReq.getMccType());
        // The area name and union area code come straight from SPUtils, not from the step-two row,
        // so they reflect whatever was last stored under those keys.
        params.put("merAreaName", SPUtils.getInstance().getString("step_two_address"));
        params.put("merUnionAreaCode", SPUtils.getInstance().getString("step_two_address_code"));
        params.put("contactAddress", netMerchantReq.getContactAddress());
        params.put("legalPerson", netMerchantReq.getLegalPerson());
        params.put("legalPhone", netMerchantReq.getLegalPhone());
        params.put("idCard", netMerchantReq.getIdCard());
        params.put("cerType", netMerchantReq.getCerType());
        params.put("legalValidityBegin", netMerchantReq.getLegalValidityBegin());
        params.put("legalValidity", netMerchantReq.getLegalValidity());

        params.put("accountType", netMerchantReq.getAccountType());
        params.put("bankCompanyName", netMerchantReq.getBankCompanyName());
        params.put("bankNo", netMerchantReq.getBankNo());
        params.put("bankCode", netMerchantReq.getBankCode());
        params.put("bankProvince", netMerchantReq.getBankAddrProvince());
        params.put("bankCity", netMerchantReq.getBankAddrCity());
        params.put("bankSubCode", netMerchantReq.getBankSubCode());
        params.put("bankAddrProvince", netMerchantReq.getBankAddrProvince());
        params.put("bankAddrProvinceId", netMerchantReq.getBankAddrProvinceId());
        params.put("bankAddrCity", netMerchantReq.getBankAddrCity());
        params.put("bankAddrCityId", netMerchantReq.getBankAddrCityId());
        params.put("bankAddrDistrict", netMerchantReq.getBankAddrDistrict());
        params.put("bankAddrDistrictId", netMerchantReq.getBankAddrDistrictId());
        params.put("bankName", netMerchantReq.getBankName());
        params.put("bankAddress", netMerchantReq.getBankAddress());
        params.put("bankSubName", netMerchantReq.getBankSubName());

        params.put("accLegalCode", netMerchantReq.getAccLegalCode());
        params.put("accMobile", netMerchantReq.getAccMobile());
        params.put("accLegalValidityBegin", netMerchantReq.getAccLegalValidityBegin());
        params.put("accLegalValidity", netMerchantReq.getAccLegalValidity());

        // The ImagePath object here is the same one already attached to the request, so setting
        // the signature image on it changes the map put on the next line.
        NetMerchantReq.ImagePath signImageBean = netMerchantReq.getImagePathList();
        // Passing a null map means the signature always becomes a new ImageBean that holds just
        // the path (or "" when the path is empty) with its other fields empty.
        signImageBean.setSignImagePath(findImage(null, signImagePath));
        params.put("imagePathMap", netMerchantReq.getImagePathList());

        HashMap rateInfosHashMap = buildRateInfos(netMerchantReq);
        params.put("rateInfos", rateInfosHashMap);

        params.put("deviceNoList", netMerchantReq.getDeviceList());
        params.put("merProvinceCode", netMerchantReq.getMerProvinceCode());
        params.put("merCityCode", netMerchantReq.getMerCityCode());
        params.put("merDistrictCode", netMerchantReq.getMerDistrictCode());
        params.put("settleType", netMerchantReq.getSettleType());
        params.put("merLongitude", netMerchantReq.getMerLongitude());
        params.put("merLatitude", netMerchantReq.getMerLatitude());
        // A store type of 0 is treated as unset and left out; when present it is sent as a string,
        // for example 2 becomes "2".
        if (netMerchantReq.getStoreType() != 0)
            params.put("storeType", netMerchantReq.getStoreType() + "");
        if (!TextUtils.isEmpty(netMerchantReq.getRemarkContent()))
            params.put("remarkContent", netMerchantReq.getRemarkContent());
        if (!TextUtils.isEmpty(netMerchantReq.getPayChannel()))
            params.put("payChannel", netMerchantReq.getPayChannel());

        // valueRate and signType are always put, even when null, unlike the conditional keys
        // above.
        params.put("valueRate", netMerchantReq.getValueRate());
        params.put("signType",netMerchantReq.getSignType());

        LogUtils.json(JsonUtils2.toJsonString(params));
        // The cast holds because params was created as a HashMap.
        return (HashMap) params;
    }

    /**
     * Gathers everything from local storage. Device numbers come from the argument, with null
     * treated as an empty list; each step table is queried by the stored mobile and merchant login
     * name, and only the first matching row is used. A missing step leaves its fields unset rather
     * than failing.
     */
    private NetMerchantReq buildMerchantRequest(List<SelDeviceBean> deviceBeanList) {

        NetMerchantReq netMerchantReq = new NetMerchantReq();
        ArrayList<String> deviceIdList = new ArrayList<>();
        NetMerchantReq.ImagePath imagePathList = new NetMerchantReq.ImagePath();
        for (SelDeviceBean deviceBean : deviceBeanList != null ? deviceBeanList : new ArrayList<SelDeviceBean>()) {
            deviceIdList.add(deviceBean.getDeviceNo());
        }
        netMerchantReq.setDeviceList(deviceIdList);
        // 获取第一步存储的信息
        String mobile = SPUtils.getInstance().getString("mobile");
        String merLoginName = SPUtils.getInstance().getString("mer_login_name");
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        AbstractDaoSession session = BaseApc.getInstance().getDaoSession();

        // queryRaw appends this where-clause to the entity's select, and the two placeholders are
        // bound in order to mobile and merchant login name.
        List<StepOneBean> stepOneBeanList = session.queryRaw(StepOneBean.class, "where mobile=? and login_name=?", new String[]{mobile, merLoginName});
        netMerchantReq.setLoginName(mobile);
        netMerchantReq.setMerLoginName(merLoginName);

        //   从数据库中获取第一步信息
        if (stepOneBeanList != null && stepOneBeanList.size() > 0) {
            StepOneBean stepOneBean = stepOneBeanList.get(0);
            netMerchantReq.setCompanyName(stepOneBean.getMerchant_name());
            netMerchantReq.setContacts(stepOneBean.getContact_name());
            netMerchantReq.setPhone(stepOneBean.getContact_phone());
            if (stepOneBean.getStoreType() != 0)
                netMerchantReq.setStoreType(stepOneBean.getStoreType());
            if (!TextUtils.isEmpty(stepOneBean.getRemarkContent()))
                netMerchantReq.setRemarkContent(stepOneBean.getRemarkContent());
            netMerchantReq.setPayChannel(stepOneBean.getPayChanel());

        }

        //   根据存储到本地的手机号码和商户登录名从数据库中找到第二步中的信息
        List<StepTwoBean> stepTwoBeanList = session.queryRaw(StepTwoBean.class, "where mobile=? and login_name=?", new String[]{mobile, merLoginName});
        if (stepTwoBeanList != null && stepTwoBeanList.size() > 0) {
            StepTwoBean stepTwoBean = stepTwoBeanList.get(0);
            // The stored enterprise type is a radio button view id, so it maps to codes 1, 2 or 3,
            // and any other id gives an empty merchant type.
            switch (stepTwoBean.getEnterprise_type()) {
                case R.id.rb_unity_business:
                    netMerchantReq.setMerchantType("1");
                    break;

                case R.id.rb_business:
                    netMerchantReq.setMerchantType("2");
                    break;

                case R.id.rb_xiaowei_business:
                    netMerchantReq.setMerchantType("3");
                    break;
                default:
                    netMerchantReq.setMerchantType("");
                    break;
            }
            // Company type is "0" only for the rb_business choice and "1" for every other value,
            // including unknown ids.
            netMerchantReq.setCompanyType(stepTwoBean.getEnterprise_type() == R.id.rb_business ? "0" : "1");
            netMerchantReq.setIsJoinActive(stepTwoBean.getIs_join_active());
            netMerchantReq.setIsLegalPerson(stepTwoBean.getIsLegalPerson());
            netMerchantReq.setEnterpriseName(stepTwoBean.getLicense_name());
            netMerchantReq.setEnterpriseCode(stepTwoBean.getLicense_no());
            netMerchantReq.setLicValidityBegin(stepTwoBean.getLicense_date_start());
            netMerchantReq.setLicValidity(stepTwoBean.getLicense_date());
            netMerchantReq.setMcc(stepTwoBean.getMcc_code());
            netMerchantReq.setMccType(stepTwoBean.getMcc_type());
            netMerchantReq.setMerAreaName(stepTwoBean.getAddress_name());
            netMerchantReq.setContactAddress(stepTwoBean.getDetail_address());
            netMerchantReq.setLegalPerson(stepTwoBean.getLegal_name());
            netMerchantReq.setLegalPhone(stepTwoBean.getLegal_phone());
            netMerchantReq.setIdCard(stepTwoBean.getLegal_idcard());
            netMerchantReq.setCerType(stepTwoBean.getCer_type());
            netMerchantReq.setLegalValidityBegin(stepTwoBean.getLegal_idcard_date_start());
            netMerchantReq.setLegalValidity(stepTwoBean.getLegal_idcard_date());

            netMerchantReq.setMerLongitude(stepTwoBean.getMerLongitude());
            netMerchantReq.setMerLatitude(stepTwoBean.getMerLatitude());

            String imageBeanMap = stepTwoBean.getImageBeanMap();
            AppLogger.debug("stepTwoBean pic:" + imageBeanMap);
            Gson gson = new Gson();
            // The step's image JSON maps a picture path key to its ImageBean. A null or empty JSON
            // string makes Gson return null, which skips all step-two image lookups and leaves
            // those paths unset.
            Map<String, ImageBean> imageBeanMaps = gson.fromJson(imageBeanMap, new TypeToken<Map<String, ImageBean>>() {
            }.getType());
            if (imageBeanMaps != null) {
                // Each stored picture path is looked up by findImage, so a path with no entry in
                // the map still becomes a placeholder ImageBean that carries just the path.
                imagePathList.setBusinessLicensePath(findImage(imageBeanMaps, stepTwoBean.getLicense_picture()));
                imagePathList.setFrontImagePath(findImage(imageBeanMaps, stepTwoBean.getIdcard_front()));
                imagePathList.setVersoImagePath(findImage(imageBeanMaps, stepTwoBean.getIdcard_back()));
                imagePathList.setMerchantIdImagePath(findImage(imageBeanMaps, stepTwoBean.getDoor_idcard_inhand()));
                imagePathList.setStoreImagePath(findImage(imageBeanMaps, stepTwoBean.getShop_inner_photo()));
                imagePathList.setCashierImagePath(findImage(imageBeanMaps, stepTwoBean.getShop_cashier_photo()));
                imagePathList.setDoorwayImagePath(findImage(imageBeanMaps, stepTwoBean.getShop_door_photo()));
                imagePathList.setLegalStoreImagePath(findImage(imageBeanMaps, stepTwoBean.getDoor_license_photo()));
                imagePathList.setMerchantAgreementImagePath01(findImage(imageBeanMaps, stepTwoBean.getAgreement1()));
                imagePathList.setMerchantAgreementImagePath02(findImage(imageBeanMaps, stepTwoBean.getAgreement2()));
                imagePathList.setElectronicSignatureImagePath(findImage(imageBeanMaps, stepTwoBean.getMer_agreement()));
            }
            netMerchantReq.setMerProvinceCode(stepTwoBean.getMerProvinceCode());
            netMerchantReq.setMerCityCode(stepTwoBean.getMerCityCode());
            netMerchantReq.setMerDistrictCode(stepTwoBean.getMerDistrictCode());
            netMerchantReq.setSignType(stepTwoBean.getSignType());
        }

        List<StepThreeBean> stepThreeBeanList = session.queryRaw(StepThreeBean.class, "where mobile=? and login_name=?", new String[]{mobile, merLoginName});
        if (stepThreeBeanList != null && stepThreeBeanList.size() > 0) {
            StepThreeBean stepThreeBean = stepThreeBeanList.get(0);
            String accountType;
            // Company type 1, 2 and 3 map to account types "10", "00" and "01"; any other value
            // sends an empty account type.
            switch (stepThreeBean.getCompany_type()) {
                case 1:
                    accountType = "10";
                    break;

                case 2:
                    accountType = "00";
                    break;

                case 3:
                    accountType = "01";
                    break;
                default:
                    accountType = "";
            }
            netMerchantReq.setAccountType(accountType);
            netMerchantReq.setBankCompanyName(stepThreeBean.getEnterpriseName());
            netMerchantReq.setBankNo(stepThreeBean.getBankNo());
            netMerchantReq.setBankName(stepThreeBean.getBankName());
            netMerchantReq.setBankAddress(stepThreeBean.getBankAddress());
            netMerchantReq.setBankSubName(stepThreeBean.getBankSubName());
            netMerchantReq.setAccLegalCode(stepThreeBean.getAccLegalCode());
            netMerchantReq.setAccMobile(stepThreeBean.getSettlePhone());

            netMerchantReq.setAccLegalValidityBegin(stepThreeBean.getAccLegalValidityStart());
            netMerchantReq.setAccLegalValidity(stepThreeBean.getAccLegalValidity());

            String imageBeanMap = stepThreeBean.getImageBeanMap();
            AppLogger.debug("stepThreeBean pic:" + imageBeanMap);
            Gson gson = new Gson();
            Map<String, ImageBean> imageBeanMaps = gson.fromJson(imageBeanMap, new TypeToken<Map<String, ImageBean>>() {
            }.getType());
            // Same lookup as step two, for the settlement-side images; a null map leaves those
            // paths unset.
            if (imageBeanMaps != null) {
                imagePathList.setSettlementFrontImagePath(findImage(imageBeanMaps, stepThreeBean.getSettlementFrontImagePath()));
                imagePathList.setSettlementVersoImagePath(findImage(imageBeanMaps, stepThreeBean.getSettlementVersoImagePath()));
                imagePathList.setSettlementPath(findImage(imageBeanMaps, stepThreeBean.getSettlementPath()));
                imagePathList.setOpenAccountAuthImagePath(findImage(imageBeanMaps, stepThreeBean.getOpenAccountAuthImagePath()));
                imagePathList.setDissolutionAuthImagePath(findImage(imageBeanMaps, stepThreeBean.getDissolutionAuthImagePath()));
                imagePathList.setUnLegalIdImagePath(findImage(imageBeanMaps, stepThreeBean.getIdcardHandImagePath()));
            }
            netMerchantReq.setBankCode(stepThreeBean.getBankCode());
            netMerchantReq.setBankAddrProvince(stepThreeBean.getBankProvince());
            netMerchantReq.setBankAddrProvinceId(stepThreeBean.getBankProvinceId());
            netMerchantReq.setBankAddrCity(stepThreeBean.getBankCity());
            netMerchantReq.setBankAddrCityId(stepThreeBean.getBankCityId());
            netMerchantReq.setBankAddrDistrict(stepThreeBean.getBankAddrDistrict());
            netMerchantReq.setBankAddrDistrictId(stepThreeBean.getBankAddrDistrictId());
            netMerchantReq.setBankSubCode(stepThreeBean.getBankSubCode());
        }

        // The image holder is attached even when no step-two or step-three row exists, so the
        // request always has an ImagePath object to receive the signature image later.
        netMerchantReq.setImagePathList(imagePathList);

        List<StepFourBean> stepFourBeanList = session.queryRaw(StepFourBean.class, "where mobile=? and login_name=?", new String[]{mobile, merLoginName});
        // With no step-four row, the settle types, pay way list and value rate all stay unset, and
        // buildRateInfos then files its map under a null key.
        if (stepFourBeanList != null && stepFourBeanList.size() > 0) {
            StepFourBean stepFourBean = stepFourBeanList.get(0);
            netMerchantReq.setSettleType(stepFourBean.getSettleType());
            netMerchantReq.setRateInfosSettleType(SPUtils.getInstance().getString("RateInfosSettleType"));

            // The T1 rows are read from SPUtils under mobile + agent id + merchant login name, the
            // JSON form of PayRateBean rows like those from buildPayRates; each row sends its id,
            // its middle value as the max, and its right value as the rate.
            String payways = SPUtils.getInstance().getString(mobile + agentId + merLoginName);
            ArrayList<NetMerchantReq.PayWayBean> payWayBeansT1 = new ArrayList<>();
            if (!TextUtils.isEmpty(payways)) {
                List<PayRateBean> rateBeanList = JsonUtils2.jsonToList(payways, PayRateBean.class);
                for (int i = 0; i < rateBeanList.size(); i++) {
                    PayRateBean payRateBean = rateBeanList.get(i);
                    NetMerchantReq.PayWayBean payWayBean = new NetMerchantReq.PayWayBean();
                    payWayBean.setPaywayId(payRateBean.getPayWayId() + "");
                    payWayBean.setMax(String.valueOf(payRateBean.getMiddleBean().getValue()));
                    payWayBean.setRate(payRateBean.getRightBean().getValue());
                    payWayBeansT1.add(payWayBean);
                }
                netMerchantReq.setPaywayList(payWayBeansT1);
            }

            // Uses the same key with a "D0" suffix. Because this also calls setPaywayList, a
            // stored D0 list replaces the T1 list set above; when both exist, only the D0 rows are
            // sent.
            String D0payways = SPUtils.getInstance().getString(mobile + agentId + merLoginName + "D0");
            ArrayList<NetMerchantReq.PayWayBean> payWayBeansD0 = new ArrayList<>();

            if (!TextUtils.isEmpty(D0payways)) {
                List<PayRateBean> D0rateBeanList = JsonUtils2.jsonToList(D0payways, PayRateBean.class);
                for (int i = 0; i < D0rateBeanList.size(); i++) {
                    PayRateBean payRateBean = D0rateBeanList.get(i);
                    NetMerchantReq.PayWayBean payWayBean = new NetMerchantReq.PayWayBean();
                    payWayBean.setPaywayId(payRateBean.getPayWayId() + "");
                    payWayBean.setMax(String.valueOf(payRateBean.getMiddleBean().getValue()));
                    payWayBean.setRate(payRateBean.getRightBean().getValue());
                    payWayBeansD0.add(payWayBean);
                }
                netMerchantReq.setPaywayList(payWayBeansD0);
            }

            // The "D1" entry holds a ValueRateBean rather than rows; if it fails to parse, the
            // error is printed and valueRate stays unset.
            String D1payways = SPUtils.getInstance().getString(mobile + agentId + merLoginName + "D1");
            if (!TextUtils.isEmpty(D1payways)) {
                try {
                    ValueRateBean valueRateBean = JsonUtils2.fromJson(D1payways, ValueRateBean.class);
                    netMerchantReq.setValueRate(valueRateBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }
        return netMerchantReq;
    }


    /**
     * Posts the chosen device numbers for a merchant. Every element must be a SelDeviceBean or the
     * cast throws before any request is made.
     */
    public void saveMerchantDevices(List devices, String merchantId) {
        List<String> deviceNoList = new ArrayList<>();
        for (Object device : devices) {
            SelDeviceBean selDeviceBean = (SelDeviceBean) device;
            deviceNoList.add(selDeviceBean.getDeviceNo());
        }
        HashMap map = new HashMap();
        map.put("deviceNoList", deviceNoList);
        map.put("merchantId", merchantId);
        // Contact, area and coordinate fields are added only after a queryMerchantInfo that found
        // devices; merId repeats merchantId. The coordinates are sent as text, so an unset double
        // appears as "0.0".
        if (addDeviceBean != null) {
            map.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
            map.put("merId", merchantId);
            map.put("contactName", addDeviceBean.getContactName());
            map.put("contactTel", addDeviceBean.getContactTel());
            map.put("contactAddr", addDeviceBean.getContactAddr());
            map.put("deviceNo", addDeviceBean.getDeviceNo());
            map.put("deviceName", addDeviceBean.getDeviceName());
            map.put("provinceId", addDeviceBean.getProvinceId());
            map.put("provinceName", addDeviceBean.getProvinceName());
            map.put("cityId", addDeviceBean.getCityId());
            map.put("cityName", addDeviceBean.getCityName());
            map.put("districtId", addDeviceBean.getDistrictId());
            map.put("districtName", addDeviceBean.getDistrictName());
            map.put("deviceLongitude", addDeviceBean.getDeviceLongitude() + "");
            map.put("deviceLatitude", addDeviceBean.getDeviceLatitude() + "");
        }
        if (UserSession.getUser().getAuthCode() != null) {
            map.put("authCode", UserSession.getUser().getAuthCode());
        }
        // Uses the wait-dialog variant with a fixed message; disDialog in the callbacks closes it
        // the same way as the other dialogs.
        getV().showWaitDialog("入网中请稍等");
        Api.getApiService().post("merchant/seveMerDevice", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram data) {
                        getV().disDialog();
                        try {
                            Object de = data.decryptHexDes(HttpNetParams.commonKey()).getData();
                            Map<String, Object> netReady = JsonUtils2.jsonToMap(JsonUtils2.toJson(de));
                            if ((boolean) netReady.get("success")) {
                                getV().gotoSubmitResult();
                            } else {
                                getV().showDialog((String) netReady.get("message"));
                            }
                        } catch (Exception e) {
                            // 解析失败时不提示
                        }

                    }

                    @Override
                    public void onNext(Object data) {
                        onSuccess((ResponseDatagram) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });

    }

    /**
     * Produces {settleTypeKey: {"rates": list, "unionpayOffersRate": rate}}, where the settle type
     * key is the rate-infos settle type read from SPUtils in buildMerchantRequest.
     */
    private HashMap buildRateInfos(NetMerchantReq netMerchantReq) {
        Map map = new HashMap();
        ArrayList<NetMerchantReq.PayWayBean> rate = netMerchantReq.getPaywayList();
        Map rates = new HashMap();
        for (NetMerchantReq.PayWayBean payWayBean :
                rate != null ? rate : new ArrayList<NetMerchantReq.PayWayBean>()) {
            // The union offer rate is taken from the entry whose numeric id equals the list
            // length: with five pay ways, the entry with id "5" supplies it. If no id matches, the
            // key is left out.
            if (Integer.valueOf(payWayBean.getPaywayId()) == rate.size())
                rates.put("unionpayOffersRate", payWayBean.getRate());
        }
        rates.put("rates", rate);
        map.put(netMerchantReq.getRateInfosSettleType(), rates);
        return (HashMap) map;
    }


    /**
     * A null path is turned into "" before the lookup, so both null and empty paths look up the ""
     * key. Callers always receive a non-null ImageBean: the stored one, or a new one holding only
     * the path.
     */
    public ImageBean findImage(Map<String, ImageBean> map, String path) {
        path = TextUtils.isEmpty(path) ? "" : path;
        if (map != null && map.get(path) != null) {
            return map.get(path);
        }
        return new ImageBean(path, "", "", "");
    }


    public ArrayList sortPayRates(ArrayList<PayRateBean> payRates) {
        // A pay way id is used as an index into this table, and the value found there is the row's
        // position in the output.
        int[] sortWays = new int[]{-1, 1, 0, 3, 4, 2};
        PayRateBean temp[] = new PayRateBean[payRates.size()];
        for (PayRateBean pay :
                payRates) {
            int id = pay.getPayWayId();
            // Tracing five rows with ids 1 to 5: id 1 goes to slot 1, id 2 to 0, id 3 to 3, id 4
            // to 4 and id 5 to 2, so the output order is 2, 1, 5, 3, 4. The target slot must be
            // below the list size, and two ids with the same target leave one row overwritten and
            // another slot null.
            temp[sortWays[id]] = pay;
        }
        // The array is copied into a new ArrayList, so the caller can add to or remove from the
        // result without being limited by the fixed-size Arrays.asList view.
        return new ArrayList(Arrays.asList(temp));
    }
}
