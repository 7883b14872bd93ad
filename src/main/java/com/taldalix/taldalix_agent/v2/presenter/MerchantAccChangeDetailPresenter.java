/*
 * Loads one application record by id from merchant/getApplyRecodeDetailInfo, sending a fixed
 * merListType of "11" with it. It then shows the current and applied settlement details side by
 * side. The response data carries remark, currentSettleInfo and applySettleInfo, and the last two
 * are themselves JSON strings. The current info is always parsed as NetInfoShowBean. The applied
 * info is parsed as ApplySettleInfo and mapped with convertToNetInfo when its text contains
 * "acctType"; otherwise it is parsed directly as NetInfoShowBean. The view receives the remark
 * plus both beans, and any parse error becomes a short toast.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ApplySettleInfo;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantAccChangeDetail;

import java.util.HashMap;
import java.util.Map;

public class MerchantAccChangeDetailPresenter extends BasePresenter<ActMerchantAccChangeDetail> {

    public void loadApplyRecordDetail(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        // The value "11" is sent unchanged with every request from this presenter.
        params.put("merListType","11");
        getView().showDialog();
        Api.getApiServiceV2().postV2("merchant/getApplyRecodeDetailInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    public void onSuccess(ResponseDatagramV2 t) {
                       getView().disDialog();
                        try {
                            NetInfoShowBean acc;
                            // The data is re-serialised and read as a Map. This makes its entries
                            // available by key, whatever type the data was first deserialised
                            // into.
                            Map map = JsonUtils2.parseMap(JsonUtils2.toJsonNonNull(t.getData()));
                            String reason = (String) map.get("remark");
                            // Both settle-info entries are cast to String because they hold JSON
                            // text, which is parsed again below. A non-string value throws
                            // ClassCastException, which is caught and toasted.
                            String originNetInfo = (String) map.get("currentSettleInfo");
                            String newNetInfo = (String) map.get("applySettleInfo");
                            NetInfoShowBean origin =
                                    JsonUtils2.fromJson2(originNetInfo, NetInfoShowBean.class);
                            // the applied settle info comes either as ApplySettleInfo or as NetInfoShowBean
                            if(newNetInfo.contains("acctType")){
                                ApplySettleInfo applySettleInfo =
                                        JsonUtils2.fromJson2(newNetInfo, ApplySettleInfo.class);
                                acc = convertToNetInfo(applySettleInfo);
                            }else {
                                 acc =
                                        JsonUtils2.fromJson2(newNetInfo, NetInfoShowBean.class);
                            }
                            // Both beans now share the NetInfoShowBean type, so the view compares
                            // them the same way whichever branch ran.
                            getView().showSettleInfo(reason,origin,acc);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagramV2) o);
                    }
                });
    }

    /**
     * Copies ApplySettleInfo fields into a new NetInfoShowBean one field at a time. Some fields
     * change name on the way: acctName becomes bankCompanyName, idCard becomes accLegalCode, and
     * province and city names and ids fill the bankAddr fields. Any NetInfoShowBean field not set
     * here keeps its default. A null argument throws a NullPointerException.
     */
    public NetInfoShowBean convertToNetInfo(ApplySettleInfo applySettleInfo) {
        NetInfoShowBean netInfoShowBean = new NetInfoShowBean();
        netInfoShowBean.setAccountType(applySettleInfo.acctType);
        netInfoShowBean.setBankCompanyName(applySettleInfo.acctName);
        netInfoShowBean.setBankNo(applySettleInfo.acctNo);
        netInfoShowBean.setAccMobile(applySettleInfo.accMobile);
        netInfoShowBean.setBankName(applySettleInfo.bankName);
        netInfoShowBean.setBankAddress(applySettleInfo.bankAddress);
        netInfoShowBean.setBankAddrProvince(applySettleInfo.bankProvinceName);
        netInfoShowBean.setBankAddrProvinceId(applySettleInfo.bankProvinceId);
        netInfoShowBean.setBankAddrCity(applySettleInfo.bankCityName);
        netInfoShowBean.setBankAddrCityId(applySettleInfo.bankCityId);
        netInfoShowBean.setBankSubName(applySettleInfo.bankSubName);
        netInfoShowBean.setAccLegalCode(applySettleInfo.idCard);
        netInfoShowBean.setImagePathMap(applySettleInfo.imagePathMap);
        return netInfoShowBean;
    }
}
