/*
 * Fetches one merchant's record and reshapes it into the StepThreeBean that AuthThreeActivity uses
 * for the third authentication step. loadMerchantInfo and loadMerchantDetail post the same
 * merchantId request and differ only in what their handlers do with the parsed NetInfoShowBean.
 * The first handler passes a StepThreeBean to showStepThreeInfo. The second also stores two login
 * fields in SPUtils and passes extra identity fields to showAccountInfo. Both handlers close the
 * loading dialog first, decrypt with the common key, and turn any exception into a toast.
 * buildStepThreeBean does the field mapping for both.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.activity.home.auth.AuthThreeActivity;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

//商户认证步骤Presenter实现
public class MerchantAuthPresenter extends BasePresenter {

    /**
     * Builds the bean from the fetched record plus the stored agent id. The image map is
     * round-tripped through JSON so its typed fields become entries keyed by JSON property name,
     * then re-keyed by image URL: {settlementPath: {imageUrl: u1}} becomes {u1: {...}}. The
     * constructor takes its many strings by position, so their order here must stay in step with
     * StepThreeBean's constructor.
     */
    private StepThreeBean buildStepThreeBean(NetInfoShowBean infoShowBean) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        String imagePathMapJson = JsonUtils2.toJsonNonNull(infoShowBean.getImagePathMap());
        Map<String, ImageBean> pathmap = new Gson().fromJson(imagePathMapJson, new TypeToken<Map<String, ImageBean>>(){}.getType());

        // Images that share a URL collapse into one entry. Which one survives depends on the
        // HashMap iteration order of pathmap.
        HashMap<String,ImageBean> pathmap2 = new HashMap<>();
        for (ImageBean img : pathmap.values()){
            pathmap2.put(img.getImageUrl(),img);
        }

        // This URL-keyed JSON reaches the bean as its last constructor argument, alongside the
        // individual URLs passed above.
        String pathMapJson = JsonUtils2.toJsonNonNull(pathmap2);
        StepThreeBean bean = new StepThreeBean(
                infoShowBean.getMerLoginName(),
                infoShowBean.getContactsTel(),
                infoShowBean.getBankNo(),
                infoShowBean.getBankName(),
                infoShowBean.getBankAddress(),
                infoShowBean.getBankSubName(),
                infoShowBean.getAccLegalCode(),
                infoShowBean.getImagePathMap().getOpenAccountAuthImagePath().getImageUrl(),
                infoShowBean.getImagePathMap().getDissolutionAuthImagePath().getImageUrl(),
                infoShowBean.getImagePathMap().getSettlementPath().getImageUrl(),
                infoShowBean.getImagePathMap().getSettlementFrontImagePath().getImageUrl(),
                infoShowBean.getImagePathMap().getSettlementVersoImagePath().getImageUrl(),
                infoShowBean.getImagePathMap().getUnLegalIdImagePath().getImageUrl(),
                infoShowBean.getBankCode(),
                infoShowBean.getBankAddrProvince(),
                infoShowBean.getBankAddrCity(),
                infoShowBean.getBankAddrProvinceId(),
                infoShowBean.getBankAddrCityId(),
                infoShowBean.getBankSubCode(),
                agentId,
                pathMapJson
        );
        //根据账户类型设置商户类型
        String accountType  = infoShowBean.getAccountType();
        // Maps the two-character account type to company_type: "00" gives 2, "01" gives 3, and
        // "10" or any unrecognised code gives 1. So a record with type "01" ends with company_type
        // 3.
        switch (accountType){
            case "00":
                bean.setCompany_type(2);
                break;
            case "01":
                bean.setCompany_type(3);
                break;
            case "10":
                bean.setCompany_type(1);
                break;
            default:
                bean.setCompany_type(1);
                break;
        }

        // The remaining fields are set after construction, and several change name on the way.
        // accLegalValidityBegin feeds accLegalValidityStart, bankCompanyName feeds enterpriseName,
        // and accMobile feeds settlePhone, so renaming either side needs both sides updated.
        bean.setBankAddrDistrict(infoShowBean.getBankAddrDistrict());
        bean.setBankAddrDistrictId(infoShowBean.getBankAddrDistrictId());
        bean.setAccLegalValidityStart(infoShowBean.getAccLegalValidityBegin());
        bean.setAccLegalValidity(infoShowBean.getAccLegalValidity());
        bean.setEnterpriseName(infoShowBean.getBankCompanyName());
        bean.setSettlePhone(infoShowBean.getAccMobile());
        bean.setDissolutionAuthImagePath(infoShowBean.getImagePathMap().getDissolutionAuthImagePath().getImageUrl());
        return bean;
    }

    //获取商户信息
    public void loadMerchantInfo(String merchantId) {
        ((AuthThreeActivity)getView()).showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        Api.getApiService()
                .post("merchant/findOneMerchantInfo", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AuthThreeActivity)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onMerchantInfoResponse((ResponseDatagram) t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((AuthThreeActivity)getView()).disDialog();
                        ((AuthThreeActivity)getView()).showError(error);
                    }
                });
    }

    /**
     * Serves only the step-three screen and does not touch SPUtils, unlike
     * onMerchantDetailResponse.
     */
    private void onMerchantInfoResponse(ResponseDatagram datagram) {
        ((AuthThreeActivity)getView()).disDialog();
        try {
            // The payload arrives encrypted. It is decrypted with the shared common key before its
            // data is re-serialized to JSON and parsed into NetInfoShowBean.
            datagram = datagram.decryptHexDes(HttpNetParams.commonKey());
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            NetInfoShowBean bean = JsonUtils2.fromJson2(json,NetInfoShowBean.class);
            ((AuthThreeActivity)getView()).showStepThreeInfo(buildStepThreeBean(bean));
        } catch (Exception ex) {
            ToastUtils.showShort(ex.getMessage());
        }
    }


    /**
     * Calls the same findOneMerchantInfo endpoint as loadMerchantInfo; only the response handler
     * differs.
     */
    public void loadMerchantDetail(String merchantId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        ((AuthThreeActivity)getView()).showDialog();
        Api.getApiService()
                .post("merchant/findOneMerchantInfo", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AuthThreeActivity)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onMerchantDetailResponse((ResponseDatagram) t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((AuthThreeActivity)getView()).disDialog();
                        ((AuthThreeActivity)getView()).showError(error);
                    }
                });
    }

    private void onMerchantDetailResponse(ResponseDatagram datagram) {
        ((AuthThreeActivity)getView()).disDialog();
        try {
            datagram = datagram.decryptHexDes(HttpNetParams.commonKey());
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            NetInfoShowBean bean = JsonUtils2.fromJson2(json,NetInfoShowBean.class);
            // These two values are written before buildStepThreeBean runs, so they stay stored
            // even if building the bean throws and no account info is shown.
            SPUtils.getInstance().put("mobile", bean.getContactsTel());
            SPUtils.getInstance().put("mer_login_name", bean.getMerLoginName());
            ((AuthThreeActivity)getView()).showAccountInfo(buildStepThreeBean(bean),
                    bean.getEnterpriseName(),
                    bean.getLegalPerson(),
                    bean.getIdCard(),
                    bean.getCerType(),
                    bean.getSettleType()
            );

        } catch (Exception ex) {
            ToastUtils.showShort(ex.getMessage());
        }
    }
}
