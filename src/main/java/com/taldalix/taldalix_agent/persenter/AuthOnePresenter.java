/*
 * Loads one merchant's registration record from the server and copies it into local storage so the
 * four registration steps can be refilled. It also saves and submits the first step.
 * loadMerchantInfo decrypts the response and runs saveStepOne through saveStepFour, then
 * saveDeviceList, in that order. Those methods write GreenDAO beans with insertOrReplace and put
 * side values in SPUtils under keys built from contact phone, agent id and login name. The restore
 * methods read the step-one row back into the AuthOneActivity fields, and submitStepOne writes it
 * locally, then calls saveBasicInfo unless netType is 2.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;
import android.view.View;

import dao.DaoSession;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.auth.AuthOneActivity;
import com.taldalix.taldalix_agent.constant.StoreType;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.PayChannelBean;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.StepFourBean;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;

public class AuthOnePresenter extends XPresent<AuthOneActivity> {
    /**
     * Shared by saveStepFour, which appends the logged-in user's five T1 rates, and buildPayRates,
     * which reads them by position; buildPayRates therefore relies on saveStepFour having filled
     * it first.
     */
    private ArrayList<Float> rateValues = new ArrayList<>();

    public AuthOnePresenter() {
    }

    /**
     * Builds the step-one row from the server record with an empty service phone and the current
     * time, then writes it with insertOrReplace.
     */
    private void saveStepOne(NetInfoShowBean netInfoShowBean) {
        AbstractDaoSession daoSession = BaseApc.getInstance().getDaoSession();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        StepOneBean stepOneBean = new StepOneBean(netInfoShowBean.getMerLoginName(), netInfoShowBean.getCompanyName(), netInfoShowBean.getContacts(), netInfoShowBean.getContactsTel(), "", System.currentTimeMillis(), agentId, netInfoShowBean.getRemarkContent(), netInfoShowBean.getStoreType(), netInfoShowBean.getPayChannel(), netInfoShowBean.getPayChannelName());
        // For netType 2 the service phone is stored as "0" instead of empty.
        if (getV().netType == 2) {
            stepOneBean.setService_phone("0");
        }

        daoSession.insertOrReplace(stepOneBean);
    }

    /**
     * Turns the server record into the step-two row. The merchant type becomes a radio button id,
     * the image urls come from the image path map, and the area code is split into three parts.
     * The address is also kept in SPUtils.
     */
    private void saveStepTwo(NetInfoShowBean netInfoShowBean) {
        AbstractDaoSession daoSession = BaseApc.getInstance().getDaoSession();
        boolean isXiaoWei;
        int resId;
        // Maps merchantType to the checked radio id and the isXiaoWei flag: "2" gives rb_business,
        // "3" gives rb_xiaowei_business with isXiaoWei true, and "1" or any other value gives
        // rb_unity_business.
        switch (netInfoShowBean.getMerchantType()) {
            case "2":
                resId = R.id.rb_business;
                isXiaoWei = false;
                break;
            case "3":
                resId = R.id.rb_xiaowei_business;
                isXiaoWei = true;
                break;
            case "1":
            default:
                resId = R.id.rb_unity_business;
                isXiaoWei = false;
                break;
        }

        int legalPerson = netInfoShowBean.getIsLegalPerson();

        String agentId = SPUtils.getInstance().getString("agent_id_key");

        String merAreaCode = netInfoShowBean.getMerAreaCode();

        // re-key the image map by image url
        String imagePathMapJson = JsonUtils2.toJsonNonNull(netInfoShowBean.getImagePathMap());
        // Round-trips the image path map through JSON to get its entries as ImageBean values keyed
        // by field name; since it was written with toJsonNonNull, only non-null fields appear.
        Map<String, ImageBean> imagePathMap = new Gson().fromJson(imagePathMapJson, new TypeToken<Map<String, ImageBean>>() {
        }.getType());
        Map<String, ImageBean> tempFiles = new HashMap<>();
        // Two entries with the same url collapse into one, and whichever HashMap iteration visits
        // last wins.
        for (ImageBean imageBean : imagePathMap.values()) {
            tempFiles.put(imageBean.getImageUrl(), imageBean);
        }

        String json = JsonUtils2.toJsonNonNull(tempFiles);

        // Each image getter is dereferenced directly, so a record missing any of these images
        // throws here and loadMerchantInfo shows the message as a toast; a null isJoinReduction is
        // stored as -1.
        StepTwoBean stepTwoBean = new StepTwoBean(netInfoShowBean.getMerLoginName(), netInfoShowBean.getContactsTel(), resId, legalPerson == 1 ? R.id.rb_business_yes : R.id.rb_business_no, netInfoShowBean.getIsJoinReduction() == null ? -1 : netInfoShowBean.getIsJoinReduction(), netInfoShowBean.getImagePathMap().getBusinessLicensePath().getImageUrl(), netInfoShowBean.getEnterpriseName(), netInfoShowBean.getEnterpriseCode(), netInfoShowBean.getLicValidityBegin(), netInfoShowBean.getLicValidity(), netInfoShowBean.getMccDesc(), netInfoShowBean.getMcc(), netInfoShowBean.getMccType(), netInfoShowBean.getMerAreaName(), netInfoShowBean.getContactAddress(), netInfoShowBean.getImagePathMap().getFrontImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getVersoImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getMerchantIdImagePath().getImageUrl(), netInfoShowBean.getLegalPerson(), netInfoShowBean.getLegalPhone(), netInfoShowBean.getIdCard(), netInfoShowBean.getLegalValidityBegin(), netInfoShowBean.getLegalValidity(), netInfoShowBean.getImagePathMap().getStoreImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getCashierImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getDoorwayImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getLegalStoreImagePath().getImageUrl(), agentId, json);
        stepTwoBean.setXiaoWei(isXiaoWei);

        stepTwoBean.setCer_type(netInfoShowBean.getCerType());
        stepTwoBean.setAgreement1(netInfoShowBean.getImagePathMap().getMerchantAgreementImagePath01().getImageUrl());
        stepTwoBean.setAgreement2(netInfoShowBean.getImagePathMap().getMerchantAgreementImagePath02().getImageUrl());
        stepTwoBean.setMer_agreement(netInfoShowBean.getImagePathMap().getElectronicSignatureImagePath().getImageUrl());
        stepTwoBean.setSignType(netInfoShowBean.getSignType());

        // Splits "p,c,d" into province p, city c and district d. "p,c" sets only the first two,
        // and "p,," sets only the province because split drops trailing empty parts.
        if (!TextUtils.isEmpty(merAreaCode)) {
            String[] area = merAreaCode.split(",");
            if (area.length >= 1) {
                stepTwoBean.setMerProvinceCode(area[0]);
            }

            if (area.length >= 2) {
                stepTwoBean.setMerCityCode(area[1]);
            }

            if (area.length >= 3) {
                stepTwoBean.setMerDistrictCode(area[2]);
            }
        }

        stepTwoBean.setMcc_code(netInfoShowBean.getMcc());
        stepTwoBean.setMcc_code_str(netInfoShowBean.getMccDesc());

        stepTwoBean.setMcc_mod_code(netInfoShowBean.getMccMold());
        stepTwoBean.setMcc_mod_code_str(netInfoShowBean.getMccMoldDesc());

        stepTwoBean.setMcc_type(netInfoShowBean.getMccType());
        stepTwoBean.setMcc_type_str(netInfoShowBean.getMccTypeDesc());
        // Stored as text, so 1 becomes "1".
        stepTwoBean.setIsLegalPerson(legalPerson + "");

        // These three SPUtils keys are fixed names, so each load overwrites the previous
        // merchant's address.
        SPUtils.getInstance().put("step_two_detail_address", netInfoShowBean.getContactAddress());
        SPUtils.getInstance().put("step_two_address_code", netInfoShowBean.getMerAreaCode());
        SPUtils.getInstance().put("step_two_address", netInfoShowBean.getMerAreaName());

        daoSession.insertOrReplace(stepTwoBean);
    }

    /**
     * Builds the step-three settlement row from the bank fields and settlement images, re-keying
     * the image map the same way saveStepTwo does, then writes it with insertOrReplace.
     */
    private void saveStepThree(NetInfoShowBean netInfoShowBean) {
        AbstractDaoSession daoSession = BaseApc.getInstance().getDaoSession();

        String agentId = SPUtils.getInstance().getString("agent_id_key");

        // re-key the image map by image url
        String imagePathMapJson = JsonUtils2.toJsonNonNull(netInfoShowBean.getImagePathMap());
        Map<String, ImageBean> imagePathMap = new Gson().fromJson(imagePathMapJson, new TypeToken<Map<String, ImageBean>>() {
        }.getType());
        Map<String, ImageBean> tempFiles = new HashMap<>();
        for (ImageBean imageBean : imagePathMap.values()) {
            tempFiles.put(imageBean.getImageUrl(), imageBean);
        }

        String json = JsonUtils2.toJsonNonNull(tempFiles);

        StepThreeBean stepThreeBean = new StepThreeBean(netInfoShowBean.getMerLoginName(), netInfoShowBean.getContactsTel(), netInfoShowBean.getBankNo(), netInfoShowBean.getBankName(), netInfoShowBean.getBankAddress(), netInfoShowBean.getBankSubName(), netInfoShowBean.getAccLegalCode(), netInfoShowBean.getImagePathMap().getOpenAccountAuthImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getDissolutionAuthImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getSettlementPath().getImageUrl(), netInfoShowBean.getImagePathMap().getSettlementFrontImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getSettlementVersoImagePath().getImageUrl(), netInfoShowBean.getImagePathMap().getUnLegalIdImagePath().getImageUrl(), netInfoShowBean.getBankCode(), netInfoShowBean.getBankAddrProvince(), netInfoShowBean.getBankAddrCity(), netInfoShowBean.getBankAddrProvinceId(), netInfoShowBean.getBankAddrCityId(), netInfoShowBean.getBankSubCode(), agentId, json);

        stepThreeBean.setBankAddrDistrict(netInfoShowBean.getBankAddrDistrict());
        stepThreeBean.setBankAddrDistrictId(netInfoShowBean.getBankAddrDistrictId());

        // Maps accountType to company_type: "00" gives 2, "01" gives 3, and "10" or any other
        // value gives 1.
        switch (netInfoShowBean.getAccountType()) {
            case "00":
                stepThreeBean.setCompany_type(2);
                break;
            case "01":
                stepThreeBean.setCompany_type(3);
                break;
            case "10":
                stepThreeBean.setCompany_type(1);
                break;
            default:
                stepThreeBean.setCompany_type(1);
        }
        stepThreeBean.setAccLegalValidityStart(netInfoShowBean.getAccLegalValidityBegin());
        stepThreeBean.setAccLegalValidity(netInfoShowBean.getAccLegalValidity());
        stepThreeBean.setEnterpriseName(netInfoShowBean.getBankCompanyName());
        stepThreeBean.setSettlePhone(netInfoShowBean.getAccMobile());
        stepThreeBean.setDissolutionAuthImagePath(netInfoShowBean.getImagePathMap().getDissolutionAuthImagePath().getImageUrl());

        daoSession.insertOrReplace(stepThreeBean);
    }

    /**
     * Collects the logged-in user's T1 rates and builds the step-four row. It stores the
     * merchant's T1, D0 and D1 rate data in SPUtils before writing that row.
     */
    private void saveStepFour(NetInfoShowBean netInfoShowBean) {
        String string = SPUtils.getInstance().getString("user_info_key");

        // Appends five values in a fixed order (wechat, alipay, posConsumeD, posConsumeC,
        // unionpayOffersRate), one for each position buildPayRates reads; with no stored user info
        // nothing is appended.
        if (!TextUtils.isEmpty(string)) {
            LoginBean aBean = JsonUtils2.fromJson2(string, LoginBean.class);
            LoginBean.RateInfosBean.T1Bean t1Bean = aBean.getRateInfos().getT1();

            rateValues.add(parseRate(t1Bean.getWechat()));
            rateValues.add(parseRate(t1Bean.getAlipay()));
            rateValues.add(parseRate(t1Bean.getPosConsumeD()));
            rateValues.add(parseRate(t1Bean.getPosConsumeC()));
            rateValues.add(parseRate(t1Bean.getUnionpayOffersRate()));
        }

        String agentId = SPUtils.getInstance().getString("agent_id_key");

        AbstractDaoSession daoSession = BaseApc.getInstance().getDaoSession();

        // isExt1 and a flag for whether settleType equals "D1" are stored next to the raw
        // settleType, so "D1" gives true and "D0" gives false.
        StepFourBean stepFourBean = new StepFourBean(netInfoShowBean.getMerLoginName(), netInfoShowBean.getContactsTel(), netInfoShowBean.isExt1(), TextUtils.equals(netInfoShowBean.getSettleType(), "D1"), netInfoShowBean.getSettleType(), agentId);

        if (netInfoShowBean.getRateInfos() != null && netInfoShowBean.getRateInfos().getT1() != null) {
            // When both T1 and D0 tables exist, this value ends as "D0" because the D0 branch runs
            // second.
            SPUtils.getInstance().put("RateInfosSettleType", "T1");
            ArrayList mT1Rates = buildPayRates(netInfoShowBean.getRateInfos().getT1());
            String json = JsonUtils2.toJsonNonNull(mT1Rates);
            // The key is contact phone, agent id and login name joined with no separator: "555",
            // "a1" and "shop" give "555a1shop". The D0, D1 and device entries add a suffix to that
            // same key.
            SPUtils.getInstance().put(netInfoShowBean.getContactsTel() + agentId + netInfoShowBean.getMerLoginName(), json);
        }

        if (netInfoShowBean.getRateInfos() != null && netInfoShowBean.getRateInfos().getD0() != null) {
            SPUtils.getInstance().put("RateInfosSettleType", "D0");

            ArrayList mD0Rates = buildPayRates(netInfoShowBean.getRateInfos().getD0());

            String json = JsonUtils2.toJsonNonNull(mD0Rates);
            SPUtils.getInstance().put(netInfoShowBean.getContactsTel() + agentId + netInfoShowBean.getMerLoginName() + "D0", json);
        }

        if (netInfoShowBean.getValueRate() != null && !TextUtils.isEmpty(netInfoShowBean.getValueRate().getCalcVal())) {
            // Stores the valueRate object itself as JSON rather than a built rate table.
            String json = JsonUtils2.toJsonNonNull(netInfoShowBean.getValueRate());
            SPUtils.getInstance().put(netInfoShowBean.getContactsTel() + agentId + netInfoShowBean.getMerLoginName() + "D1", json);
        }

        daoSession.insertOrReplace(stepFourBean);
    }

    /**
     * 构造商户各种支付渠道的费率信息
     */
    private ArrayList<PayRateBean> buildPayRates(NetInfoShowBean.RateInofsBean.RateBean rateBean) {
        ArrayList<PayRateBean> list = new ArrayList<>();
        // Sorts the list held by rateBean in place. Pay way ids "3", "1", "2" end in the order 1,
        // 2, 3, which fixes the pay type name each rate gets.
        Collections.sort(rateBean.getRates(), (o1, o2) -> Integer.valueOf(o1.getPaywayId()) - Integer.valueOf(o2.getPaywayId()));

        for (int i = 0; i < rateBean.getRates().size(); i++) {
            NetInfoShowBean.RateInofsBean.RateBean.RatesBean ratesBean = rateBean.getRates().get(i);
            // Indexes by position, so the sorted rates list must not be longer than the
            // BusinessConstants arrays or rateValues.
            String s = BusinessConstants.payTypeNames[i];

            PayRateBean payRateBean = new PayRateBean();
            payRateBean.setPayType(s);
            payRateBean.setPayWayId(BusinessConstants.payTypeCodes[i]);
            boolean isDisPlay = BusinessConstants.payTypeDefaultFlags[i];

            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(isDisPlay, 0, 100000, 1, i);
            // An empty max becomes 0. Any other max must be an integer string, because
            // Integer.valueOf throws otherwise and loadMerchantInfo shows the message as a toast.
            middleBean.setValue(Integer.valueOf(TextUtils.isEmpty(ratesBean.getMax()) ? "0" : ratesBean.getMax()));

            // Takes its second value from rateValues at the same position and its last value from
            // this rate parsed as a float; the digit count is fixed at 2.
            PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true, rateValues.get(i), 1.5f, 0.01f, i, Float.valueOf(ratesBean.getRate()));
            rightBean.setDigCount(2);

            payRateBean.setMiddleBean(middleBean);
            payRateBean.setRightBean(rightBean);

            list.add(payRateBean);
        }

        // The extra last entry always uses the final pay type name and code, is not displayed by
        // default, has value 0, and reads its rate from unionpayOffersRate.
        String s = BusinessConstants.payTypeNames[BusinessConstants.payTypeNames.length - 1];
        int id = BusinessConstants.payTypeCodes[BusinessConstants.payTypeCodes.length - 1];

        PayRateBean payRateBean = new PayRateBean();
        payRateBean.setPayType(s);
        payRateBean.setPayWayId(id);

        boolean isDisPlay = false;

        PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(isDisPlay, 0, 100000, 1, BusinessConstants.payTypeNames.length - 1);
        middleBean.setValue(0);
        PayRateBean.RightBean rightBean = new PayRateBean.RightBean(true, rateValues.get(BusinessConstants.payTypeNames.length - 1), 1.5f, 0.01f, BusinessConstants.payTypeNames.length - 1, Float.valueOf(rateBean.getUnionpayOffersRate()));
        rightBean.setDigCount(2);

        payRateBean.setMiddleBean(middleBean);
        payRateBean.setRightBean(rightBean);

        list.add(payRateBean);

        return list;
    }

    /**
     * Rounds up to two decimals, away from zero: "0.381" becomes 0.39 and "0.38" stays 0.38; a
     * null or non-numeric string throws.
     */
    private float parseRate(String rate) {
        BigDecimal bigDecimal = new BigDecimal(rate);
        return bigDecimal.setScale(2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * Copies the number, model and type of each device into a SelDeviceBean, the only fields that
     * class can set. It stores the list as JSON in SPUtils under the merchant key with the suffix
     * "device".
     */
    private void saveDeviceList(NetInfoShowBean netInfoShowBean) {
        List<NetInfoShowBean.DeviceNoListBean> deviceNoList = netInfoShowBean.getDeviceNoList();
        ArrayList<SelDeviceBean> selDeviceBeans = new ArrayList<>();
        for (NetInfoShowBean.DeviceNoListBean deviceNoListBean : deviceNoList) {
            SelDeviceBean selDeviceBean = new SelDeviceBean();
            selDeviceBean.setDeviceNo(deviceNoListBean.getDeviceNo());
            selDeviceBean.setDeviceModel(deviceNoListBean.getDeviceModel());
            selDeviceBean.setDeviceType(deviceNoListBean.getDeviceType());
            selDeviceBeans.add(selDeviceBean);
        }

        String json = JsonUtils2.toJsonNonNull(selDeviceBeans);
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        SPUtils.getInstance().put(netInfoShowBean.getContactsTel() + agentId + netInfoShowBean.getMerLoginName() + "device", json);
    }

    /**
     * Looks up the step-one row by the given mobile, the current agent id and the login name. If
     * found, it refills the first form fields from the first row only; contact phone, remark and
     * pay channel are left as they are.
     */
    public void restoreStepOneForm(DaoSession daoSession, String mobile, String loginName) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        String[] whereParams = {mobile, agentId, loginName};

        String sql = "where mobile=? and agentId=? and login_name=?";
        List list = daoSession.queryRaw(StepOneBean.class, sql, whereParams);
        if (list != null && list.size() > 0) {
            StepOneBean stepOneBean = (StepOneBean) list.get(0);

            getV().etLoginName.setText(stepOneBean.getLogin_name());
            getV().etBusinessName.setText(stepOneBean.getMerchant_name());
            getV().contactName.setText(stepOneBean.getContact_name());
            getV().etServicePhone.setText(stepOneBean.getService_phone());

            // A known store type shows the store type row and hint and hides llMark; an unknown id
            // leaves the views unchanged.
            StoreType storeType = StoreType.getStoreTypeByid(stepOneBean.getStoreType());
            if (storeType != null) {
                getV().tvContactPhone.setEnabled(true);
                getV().storeType = storeType;
                getV().tvStoreType.setText(storeType.getPickerViewText());
                getV().llMark.setVisibility(View.GONE);
                getV().llStoreType.setVisibility(View.VISIBLE);
                getV().tvStoreTypeHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same lookup as restoreStepOneForm, but it also restores contact phone, remark and pay
     * channel, and enables the contact name field when a store type is found.
     */
    public void restoreStepOneDetail(DaoSession daoSession, String mobile, String loginName) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        String[] whereParams = {mobile, agentId, loginName};

        String sql = "where mobile=? and agentId=? and login_name=?";
        List list = daoSession.queryRaw(StepOneBean.class, sql, whereParams);
        if (list != null && list.size() > 0) {
            StepOneBean stepOneBean = (StepOneBean) list.get(0);

            getV().etLoginName.setText(stepOneBean.getLogin_name());
            getV().etBusinessName.setText(stepOneBean.getMerchant_name());
            getV().contactName.setText(stepOneBean.getContact_name());
            getV().etServicePhone.setText(stepOneBean.getService_phone());
            getV().tvContactPhone.setText(stepOneBean.getContact_phone());
            getV().etRemark.setText(stepOneBean.getRemarkContent());

            StoreType storeType = StoreType.getStoreTypeByid(stepOneBean.getStoreType());
            if (storeType != null) {
                getV().contactName.setEnabled(true);
                getV().tvContactPhone.setEnabled(true);
                getV().storeType = storeType;
                getV().tvStoreType.setText(storeType.getPickerViewText());
                getV().llMark.setVisibility(View.GONE);
                getV().llStoreType.setVisibility(View.VISIBLE);
                getV().tvStoreTypeHint.setVisibility(View.VISIBLE);
            }

            // The pay channel is restored only when one was saved, so an empty value keeps
            // whatever channel the view already holds.
            if (!TextUtils.isEmpty(stepOneBean.getPayChanel())) {
                getV().payChanel = stepOneBean.getPayChanel();
                getV().payChanelName = stepOneBean.getPayChanelName();
                getV().tvPayChanel.setText(getV().payChanelName);
            }
        }
    }

    /**
     * Fetches one merchant by id. On success it stores the contact phone and login name and copies
     * the record into the four local steps before showing it.
     */
    public void loadMerchantInfo(String merchantId) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);

        getV().showDialog();
        Api.getApiService().post("merchant/findOneMerchantInfo", HttpNetParams.commonAndTokenParams(params)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {

            @Override
            public void onNext(Object response) {
                onMerchantInfoReceived((ResponseDatagram) response);
            }

            public void onMerchantInfoReceived(ResponseDatagram responseDatagram) {
                // Dismisses the dialog before parsing, so it closes even when decryption or a save
                // step throws.
                getV().disDialog();

                try {
                    // Decrypts in place, then serializes the decrypted object back to JSON so it
                    // can be parsed into NetInfoShowBean.
                    ResponseDatagram data = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                    String s = JsonUtils2.toJsonNonNull(data.getData());
                    NetInfoShowBean netInfoShowBean = JsonUtils2.fromJson2(s, NetInfoShowBean.class);

                    SPUtils.getInstance().put("mobile", netInfoShowBean.getContactsTel());
                    SPUtils.getInstance().put("mer_login_name", netInfoShowBean.getMerLoginName());

                    // Runs the saves in this order. If one throws, the earlier ones have already
                    // written and the later ones are skipped; the view is not updated, and only a
                    // toast is shown.
                    saveStepOne(netInfoShowBean);
                    saveStepTwo(netInfoShowBean);
                    saveStepThree(netInfoShowBean);
                    saveStepFour(netInfoShowBean);
                    saveDeviceList(netInfoShowBean);

                    getV().showNetInfoShow(netInfoShowBean);
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            protected void onFail(NetError netError) {
                // Network and status errors skip the saves entirely and go to showError.
                getV().disDialog();
                getV().showError(netError);
            }
        });
    }

    /**
     * Posts step-one data to the server. Optional fields are added only when present, storeType
     * only when it is not 0, and inputSource is always "1".
     */
    public void saveBasicInfo(final String merchantId, String pMerchantId, final String merLoginName, String merchantName, final String contacts, final String contactsTel, String remarkContent, int storeType, String payChannel, String payChannelName) {
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(merchantId)) {
            params.put("merchantId", merchantId);
        }

        if (!TextUtils.isEmpty(pMerchantId)) {
            params.put("pMerchantId", pMerchantId);
        }

        // submitStepOne passes 0 when no store type is chosen, so that case sends no storeType.
        if (storeType != 0) {
            params.put("storeType", storeType + "");
        }

        if (!TextUtils.isEmpty(remarkContent)) {
            params.put("remarkContent", remarkContent);
        }

        params.put("merLoginName", merLoginName);
        params.put("merchantName", merchantName);
        params.put("contacts", contacts);
        params.put("contactsTel", contactsTel);

        if (!TextUtils.isEmpty(payChannel)) {
            params.put("payChannel", payChannel);
        }

        params.put("inputSource", "1");

        getV().showDialog();
        Api.getApiService().post("merchant/saveBasicMerInfo", HttpNetParams.commonAndTokenParams(params)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {

            @Override
            public void onNext(Object response) {
                onBasicInfoReceived((ResponseDatagram) response);
            }

            public void onBasicInfoReceived(ResponseDatagram responseDatagram) {
                getV().disDialog();

                try {
                    ResponseDatagram data = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                    String s = JsonUtils2.toJsonNonNull(data.getData());
                    Map<String, Object> ret = JsonUtils2.parseMap(s);

                    // A reply with no success value fails the unboxing here and ends as a toast
                    // instead of reaching either branch.
                    boolean success = (Boolean) ret.get("success");
                    if (success) {
                        String merchantId = (String) ret.get("merchantId");

                        // After this, SPUtils reads of merchantId, mobile and mer_login_name
                        // return this merchant's values.
                        SPUtils.getInstance().put("merchantId", merchantId);
                        SPUtils.getInstance().put("mobile", contactsTel);
                        SPUtils.getInstance().put("mer_login_name", merLoginName);
                        getV().saveInfoSuc(merchantId);
                    } else {
                        // A failure reply without a message shows nothing beyond the dismissed
                        // dialog.
                        if (ret.get("message") != null) {
                            String message = (String) ret.get("message");
                            getV().showDialog(message);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            protected void onFail(NetError netError) {
                getV().disDialog();
                getV().showError(netError);
            }
        });
    }

    /**
     * Reads the first form from the view, resets the merchant's status flag and saves the row
     * locally. It then either finishes at once for netType 2 or sends the data through
     * saveBasicInfo.
     */
    public void submitStepOne(DaoSession daoSession, int netType, String merchantId, String pMerchantId) {
        String mobile = SPUtils.getInstance().getString("mobile");
        String etLoginName = getV().etLoginName.getText().toString().trim();
        String etBusinessName = getV().etBusinessName.getText().toString().trim();
        String contactName = getV().contactName.getText().toString().trim();
        String contactPhone = getV().tvContactPhone.getText().toString().trim();
        String etServicePhone = getV().etServicePhone.getText().toString().trim();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        String remarkContent = getV().etRemark.getText().toString().trim();
        // When no store type is chosen, it is saved as 0.
        int storeTypeId = getV().storeType == null ? 0 : getV().storeType.getId();
        String payChannel = getV().payChanel;
        String payChannelName = getV().payChanelName;

        // The status key is built from the mobile already in SPUtils, not the phone typed in the
        // form, followed by agent id, login name and "status".
        SPUtils.getInstance().put(mobile + agentId + etLoginName + "status", 0);

        StepOneBean stepOneBean = new StepOneBean(etLoginName, etBusinessName, contactName, contactPhone, etServicePhone, System.currentTimeMillis(), agentId, remarkContent, storeTypeId, payChannel, payChannelName);
        daoSession.insertOrReplace(stepOneBean);

        // netType 2 only saves locally, without calling the server
        if (netType == 2) {
            // Stores the typed phone and login name in SPUtils, as the server path does on
            // success.
            SPUtils.getInstance().put("mobile", contactPhone);
            SPUtils.getInstance().put("mer_login_name", etLoginName);
            getV().saveInfoSuc(merchantId);
            return;
        }

        // Store type and pay channel are passed from the saved bean, so the server gets the same
        // values as the local row.
        saveBasicInfo(merchantId, pMerchantId, etLoginName, etBusinessName, contactName, contactPhone, remarkContent, stepOneBean.getStoreType(), stepOneBean.getPayChanel(), stepOneBean.getPayChanelName());
    }

    /**
     * Requests the agent's pay channels with only the common token parameters and hands the
     * decrypted list to showPayChannelList.
     */
    public void loadPayChannels() {
        Map<String, Object> params = new HashMap<>();

        getV().showDialog();
        Api.getApiService().post("merchant/getAgentPayChannel", HttpNetParams.commonAndTokenParams(params)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber() {

            @Override
            public void onNext(Object response) {
                onPayChannelsReceived((ResponseDatagram) response);
            }

            public void onPayChannelsReceived(ResponseDatagram responseDatagram) {
                getV().disDialog();

                try {
                    ResponseDatagram data = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                    String s = JsonUtils2.toJsonNonNull(data.getData());
                    // Parses the decrypted data as a JSON array; a reply that is not an array
                    // throws and is shown as a toast.
                    List<PayChannelBean> payChannelBeans = JsonUtils2.parseJsonArray(s, PayChannelBean.class);
                    getV().showPayChannelList(payChannelBeans);
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            protected void onFail(NetError netError) {
                getV().disDialog();
                getV().showError(netError);
            }
        });
    }
}
