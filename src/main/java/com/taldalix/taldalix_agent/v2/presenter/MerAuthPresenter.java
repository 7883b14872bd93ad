/*
 * Backs the fourth step of merchant authorization in ActAuthFour. It has local helpers that turn a
 * RateDemo into fixed-order rate lists, build a device bean from merchant info, and build hour
 * labels. The network methods all build a HashMap, add common and token fields through
 * HttpNetParams, and post through postV2 with the API transformer, the scheduler and the view's
 * lifecycle binding. Results go back through view callbacks such as onRateDemoLoaded,
 * onDevicesReady and openSubmitResult. The view's public merDetail field is read directly when
 * terminals are submitted, and the agent id is read from SPUtils under "agent_id_key".
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.MyRateBean;
import com.taldalix.taldalix_agent.model.MyRateListNewBean;
import com.taldalix.taldalix_agent.model.RateDemo;
import com.taldalix.taldalix_agent.model.ValidateMerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthFour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerAuthPresenter extends XPresent<ActAuthFour> {

    // 原始费率列表
    public ArrayList toRawRateList(RateDemo demo){
        // The list holds boxed floats in a fixed order: wechat, alipay, posConsumeD, posConsumeC,
        // unionpay. Callers that index into it depend on this order, and toFloorRateList uses the
        // same one.
        ArrayList rates = new ArrayList();
        rates.add(ImageUtils.toFloat(demo.getWechat()));
        rates.add(ImageUtils.toFloat(demo.getAlipay()));
        rates.add(ImageUtils.toFloat(demo.getPosConsumeD()));
        rates.add(ImageUtils.toFloat(demo.getPosConsumeC()));
        rates.add(ImageUtils.toFloat(demo.getUnionpayOffersRate()));

        return rates;
    }

    // 原始费率转换为 下限list
    public ArrayList toFloorRateList(RateDemo demo){
        ArrayList rates = new ArrayList();
        float _wx = ImageUtils.toFloat(demo.getWechat());
        float _ali = ImageUtils.toFloat(demo.getAlipay());
        float _d0 = ImageUtils.toFloat(demo.getPosConsumeD());
        float _d1 = ImageUtils.toFloat(demo.getPosConsumeC());
        float _union = ImageUtils.toFloat(demo.getUnionpayOffersRate());

        // Each rate at or below its floor is raised to that floor, and higher rates pass through
        // unchanged. For example, wechat 0.30 becomes 0.38 while 0.45 stays 0.45.
        if(_wx <=0.38){
            _wx = 0.38f;
        }
        if(_ali <=0.38){
            _ali = 0.38f;
        }
        // The two card rates have their own floors: posConsumeD rises to at least 0.5 and
        // posConsumeC to at least 0.6. For example, a posConsumeC of 0.55 becomes 0.6.
        if(_d0 <= 0.5){
            _d0 = 0.5f;
        }
        if(_d1 <= 0.6){
            _d1 = 0.6f;
        }
        if(_union <=0.38){
            _union = 0.38f;
        }

        // The values are added in the same order as toRawRateList, so index i in both lists refers
        // to the same rate.
        rates.add(_wx);
        rates.add(_ali);
        rates.add(_d0);
        rates.add(_d1);
        rates.add(_union);

        return rates;
    }

    public MerDetailEntity.DeviceListBean createDeviceBean(String s, MerDetailEntity detail) {
        // s must be a decimal integer string, because parseInt throws NumberFormatException
        // otherwise and nothing here catches it.
        int type = Integer.parseInt(s);
        MerDetailEntity.DeviceListBean bean = new MerDetailEntity.DeviceListBean();
        bean.setDeviceType(type);

        // The new device takes its contact, phone, address, name and region codes and names from
        // the merchant info. detail.getBasic() must therefore be non-null.
        MerDetailEntity.BasicBean.MerinfoBean mer = detail.getBasic().getMerinfo();
        detail.getBasic().getLicInfo();
        bean.setContact(mer.getLinkMan());
        bean.setContactTel(mer.getLinkPhone());
        bean.setUseAddress(mer.getMerAddr());
        bean.setDeviceName(mer.getMerName());

        bean.setProvinceId(mer.getProvinceCode());
        bean.setProvinceName(mer.getProvince());
        bean.setCityId(mer.getCityCode());
        bean.setCityName(mer.getCity());
        bean.setDistrictId(mer.getDistrictCode());
        bean.setDistrictName(mer.getDistrict());

        return bean;

    }

    /**
     * The loop runs from 1 to 23, so the list has 23 labels from "01:00" to "23:00", and "00:00"
     * is not among them.
     */
    public List buildHourOptions(){
        List list = new ArrayList();
        for (int i=1; i<24; i++){
            // %02d pads single digits, so i = 5 gives "05:00".
            String str = String.format("%02d", i)+":00";
            list.add(str);
        }
        return list;
    }

    // 代理商获取商户费率
    public void loadMerchantRates(String projectNo, String agentId, String merchantId){
        // Each id is sent only when it is non-empty, so the server receives just the filters the
        // caller actually has.
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(projectNo)){
            paramsMap.put("projectNo", projectNo);
        }
        if (!TextUtils.isEmpty(agentId)){
            paramsMap.put("agentId", agentId);
        }
        if (!TextUtils.isEmpty(merchantId)){
            paramsMap.put("merchantId", merchantId);
        }
        // No showDialog call comes before this request, although both callbacks call disDialog.
        Api.getApiServiceV2().postV2("merchant/getMerchantRates", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>(){
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            String s = JsonUtils2.toJson(responseDatagram.getData());
                            // Any failure while parsing into RateDemo, or inside onRateDemoLoaded,
                            // shows the fixed toast text instead of the exception message.
                            RateDemo rateDemo = JsonUtils2.fromJson(s, RateDemo.class);
                            getV().onRateDemoLoaded(rateDemo);
                        } catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.showShort("刷卡借封顶值请设置为整数");
                        }
                    }
                });
    }

    // 检查商户是否携带虚拟设备
    public void checkCarryVirtualDevice(String merchantId){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("merchantId", merchantId);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/isCarryVirtualDevice", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);

                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            String result = JsonUtils2.toJson(responseDatagram.getData());
                            // The data is re-serialized and compared as text. Only a payload that
                            // serializes to exactly true gives true, and any other value gives
                            // false.
                            getV().isCarryVirtualDevice(TextUtils.equals(result, "true"));
                        } catch (Exception e) {
                            // json解析异常
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    };

    // 检查商户是否已开通定时结算
    public void checkScheduledSettlement(String merchantId, String settleType){
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("merchantId", merchantId);
        paramsMap.put("settleType", settleType);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/isOpenScheduledSettlement", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);

                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            String result = JsonUtils2.toJson(responseDatagram.getData());
                            // This uses the same text comparison as the virtual-device check.
                            // settleType goes into the request, and the answer comes back only as
                            // a boolean through onSettleTypeChecked.
                            getV().onSettleTypeChecked(TextUtils.equals(result, "true"));
                        } catch (Exception e) {
                            // json解析异常
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    };


    // 设备列表拉取
    public void loadMerInfo(String merchantId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("merchantId", merchantId);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerInfo", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            // The full merchant detail is parsed, but only its device list goes to
                            // the view. Parse errors are only printed, so the view gets no
                            // callback and no message.
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            MerDetailEntity detail = JsonUtils2.fromJson(json, MerDetailEntity.class);
                            getV().onDevicesReady(detail.getDeviceList());
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }


    // 拉取套餐列表
    public void loadComboList(String projectNo) {
        // Both combo requests send the agent id stored under "agent_id_key" in SPUtils rather than
        // one passed in by the caller.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId",agentId);
        // Page 1 with a page size of 999 is intended to fetch every matching combo in one request
        // for the picker.
        params.put("pageIndex",1);
        params.put("pageSize",999);
        params.put("status",1);
        params.put("projectNo",projectNo);

        getV().showDialog();
        Api.getApiServiceV2().postV2("combo/queryComboList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try{
                            String data = JsonUtils2.toJson(responseDatagram.getData());
                            // The page is parsed with MyRateBean.RowsBean as the row type and
                            // handed whole to showComboPicker.
                            ListPageBeanV2<MyRateBean.RowsBean> listPageBeanV2 = JsonUtils2.fromJsonPage(data,MyRateBean.RowsBean.class);
                            getV().showComboPicker(listPageBeanV2);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }


    // 套餐费率详情
    public void loadComboRecord(int id) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId",agentId);
        params.put("comboId",id);

        getV().showDialog();
        Api.getApiServiceV2().postV2("combo/queryComboRecord", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                       @Override
                       protected void onFail(NetError e) {
                           getV().disDialog();
                           getV().showError(e);
                       }

                       @Override
                       public void onNext(ResponseDatagram responseDatagram) {
                           getV().disDialog();
                           // The record data is re-serialized and parsed into MyRateListNewBean
                           // before onComboRecordLoaded. This handler has no try block of its own.
                           String json = JsonUtils2.toJson(responseDatagram.getData());
                           MyRateListNewBean order = JsonUtils2.fromJson(json,MyRateListNewBean.class);
                           getV().onComboRecordLoaded(order);
                       }
                   });
    }


    // 补充商户信息
    public void submitSupplement(String dataId, MerDetailEntity detail) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The request's dataId comes from the merchant info's merchantId, not from the method's
        // dataId argument.
        paramsMap.put("dataId", detail.getBasic().getMerinfo().getMerchantId());
        paramsMap.put("inSource", BusinessConstants.defaultPayTypeCode);

        // The merchant, account and licence sections, the device list, the function list, the
        // value rate, the pay channel and the business infos are all sent from the same detail
        // object as nested values.
        paramsMap.put("merInfo", detail.getBasic().getMerinfo());
        paramsMap.put("accInfo", detail.getBasic().getAccInfo());
        paramsMap.put("licInfo", detail.getBasic().getLicInfo());
        paramsMap.put("sysInfos", detail.getDeviceList());

        // Images are sent in the form produced by ImageUtils.toPicInfos, not as the raw image
        // list.
        paramsMap.put("picInfos", ImageUtils.toPicInfos(detail.getImageList()));

        paramsMap.put("funcInfos", detail.getFuncInfoList());
        paramsMap.put("valueRate", detail.getValueRate());
        paramsMap.put("payChannel",detail.getBasic().getPayChannel());
        paramsMap.put("businessInfos",detail.getBusinessInfos());

        //按需添加
        if (UserSession.getUser().getAuthCode()!=null){
            paramsMap.put("authCode", UserSession.getUser().getAuthCode());
        }
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/supplyment", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            // Any successful response opens the result screen, whatever the
                            // response contains.
                            getV().openSubmitResult();
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 提交入网申请（第四步）
     * */
    public void submitApplyments(String agentId, MerDetailEntity detail) {
        // This request is step 4 of the applyments call. projectNo is read through projectInfo and
        // projectEntity, so both must be non-null.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("dataId", detail.getBasic().getMerinfo().getMerchantId());
        paramsMap.put("inSource", BusinessConstants.defaultPayTypeCode);
        paramsMap.put("step",4);
        paramsMap.put("projectNo",detail.getProjectInfo().getProjectEntity().getProjectNo());
        paramsMap.put("businessInfos",detail.getBusinessInfos());

        // valueRate is sent here only when it is non-null, whereas submitSupplement always puts
        // it.
        if(detail.getValueRate()!=null){
            paramsMap.put("valueRate", detail.getValueRate());
        }
        paramsMap.put("funcInfos", detail.getFuncInfoList());

        //按需添加
        if (UserSession.getUser().getAuthCode()!=null){
            paramsMap.put("authCode", UserSession.getUser().getAuthCode());
        }
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/applyments", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try{
                            // Only this exact error text opens the card popup. Any other message,
                            // including null, which TextUtils.equals accepts, is treated as a
                            // successful save.
                            if(TextUtils.equals("无法申请开通定时结算",responseDatagram.getErrorMsg())){
                                //展示弹窗 暂不能开通定时结算
                                getV().showCardPop();
                            }else{
                                // 保存成功
                                getV().saveInfoSuc();
                            }
                        } catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 提交终端开通入网申请
     * */
    public void submitSysApplyments(String merId, MerDetailEntity detail) {
        // Step 5 posts to the same applyments endpoint as step 4. dataId comes from the detail
        // argument, but projectNo and the devices come from the view's merDetail.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("dataId", detail.getBasic().getMerinfo().getMerchantId());
        paramsMap.put("inSource", BusinessConstants.defaultPayTypeCode);
        paramsMap.put("step",5);
        paramsMap.put("projectNo",getV().merDetail.getProjectInfo().getProjectEntity().getProjectNo());

        //遍历deviceList
        List deviceList = new ArrayList();
        // Each device bean is copied into a map keyed with the server's field names. merDetail's
        // device list must be non-null.
        for (MerDetailEntity.DeviceListBean bean : getV().merDetail.getDeviceList()){
            HashMap device = new HashMap();
            device.put("termLinkMan",bean.getContact());
            device.put("termLinkPhone",bean.getContactTel());
            device.put("useAddress",bean.getUseAddress());
            // samno is sent only for a non-empty device number, and deviceType only when it is
            // non-zero, so a type of 0 leaves the key out.
            if (!TextUtils.isEmpty(bean.getDeviceNo())){
                device.put("samno",bean.getDeviceNo());
            }
            if (bean.getDeviceType()!=0){
                device.put("deviceType",bean.getDeviceType());
            }
            device.put("termName",bean.getDeviceName());
            device.put("provinceCode",bean.getProvinceId());
            device.put("provinceName", bean.getProvinceName());
            device.put("cityCode", bean.getCityId());
            device.put("cityName", bean.getCityName());
            device.put("districtCode", bean.getDistrictId());
            device.put("districtName", bean.getDistrictName());

            //设备使用地址经纬度信息这里取商户信息中的经纬度
            device.put("longitude", getV().merDetail.getBasic().getMerinfo().getMerLongitude());
            device.put("latitude", getV().merDetail.getBasic().getMerinfo().getMerLatitude());

            deviceList.add(device);
        }
        paramsMap.put("sysInfos", deviceList); // 构造设备对象列表

        //按需添加
        if (UserSession.getUser().getAuthCode()!=null){
            paramsMap.put("authCode", UserSession.getUser().getAuthCode());
        }
        // This request uses a wait dialog with a message instead of showDialog, and disDialog
        // closes it in both callbacks.
        getV().showWaitDialog("入网中请稍等");
        Api.getApiServiceV2().postV2("merchant/applyments", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try{
                            // A null data field means plain success. Otherwise the data is
                            // converted to ValidateMerchantBean, and a true validateResult shows
                            // the device tip instead of the result page.
                            if(responseDatagram.getData()==null){
                                // 提交成功
                                getV().openSubmitResult();
                            }else{
                                ValidateMerchantBean bean = JsonUtils2.fromObject(responseDatagram.getData(), ValidateMerchantBean.class);
                                if(bean.isValidateResult()){
                                    getV().showDeviceTip();
                                }else{
                                    getV().openSubmitResult();
                                }
                            }
                        } catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                });
    }
}
