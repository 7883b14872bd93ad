/*
 * Submits merchant limit-change applications and loads the detail of one application record.
 * submitLimitChange checks every ApplyLimitBean and folds them into a name-to-limit map. Only
 * after all of them pass does it show the dialog and post. queryApplyDetail asks for a record of
 * list type "12" and parses it into MerApplyLimitInfo for the view. Both requests carry the token
 * and report network failures through showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.ApplyLimitBean;
import com.taldalix.taldalix_agent.model.MerApplyLimitInfo;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActLimitChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户额度调整申请
 */
public class MerApplyLimitPresenter extends XPresent<ActLimitChange> {

    /**
     * 申请发起
     *
     * @param merId      商户编号
     * @param applyLimits 参数
     */
    public void submitLimitChange(String merId, List applyLimits) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merId);
        // Maps parameter name to the requested limit. If two beans share a paraName, the later one
        // overwrites the earlier one.
        HashMap<String, String> merLimits = new HashMap<>();
        // The list is raw, and each element is cast to ApplyLimitBean. Any other element type
        // throws ClassCastException before anything is sent. An empty list passes and sends an
        // empty merLimit map.
        for (Object bean : applyLimits) {
            ApplyLimitBean limitBean = (ApplyLimitBean) bean;
            // The first bean with an empty name or limit stops the whole submission with a toast.
            // No dialog is shown and no request is made, so nothing is partly sent.
            if (TextUtils.isEmpty(limitBean.getParaName())) {
                ToastUtils.showShort("参数名不能为空");
                return;
            }
            if (TextUtils.isEmpty(limitBean.getCurlimit())) {
                ToastUtils.showShort("请输入正确的额度");
                return;
            }
            merLimits.put(limitBean.getParaName(), limitBean.getCurlimit());
        }
        params.put("merLimit", merLimits);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/applyMerRaiseLimit", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    // The response body is not read. Any successful response counts as an accepted
                    // application.
                    public void onSuccess(ResponseDatagramV2 datagramBase) {
                        getV().disDialog();
                        getV().onApplySucceeded();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        onSuccess(datagram);
                    }
                });
    }

    /**
     * 申请详情查询
     *
     * @param merId      商户编号
     * @param recodeId 申请记录Id
     */
    public void queryApplyDetail(String merId, Integer recodeId) {
        Map<String, Object> params = new HashMap<>();

        // The same endpoint is used by RateChangePresenter with list type "10". Here "12" selects
        // the limit application detail.
        params.put("merListType", "12");
        params.put("merchantId", merId);
        // A null recodeId leaves out the id key, so the request is identified only by the merchant
        // id.
        if (recodeId != null)
            params.put("id", recodeId);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getApplyRecodeDetailInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    public void onSuccess(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        try {
                            String merInfoStr = JsonUtils2.toJsonNonNull(responseDatagramV2.getData());
                            MerApplyLimitInfo merInfo = JsonUtils2.fromJson2(merInfoStr, MerApplyLimitInfo.class);
                            getV().showLimitInfo(merInfo);
                        } catch (Exception e) {
                            // A parse failure is only printed. The view shows no detail and no
                            // toast, although the dialog is already closed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        onSuccess(datagram);
                    }
                });
    }

}
