/*
 * Loads merchant account data for the ActAuthThree screen over one or two chained requests.
 * loadMerInfo fetches the merchant and hands it straight to applyAccInfo. loadMerInfoAndCache
 * fetches the same record, stores its link phone and login name in SPUtils, then calls
 * loadApplymentRule. That step posts the agent id and the merchant's project number to
 * "agent/getApplymentsRule", attaches the parsed AllowdBean to the merchant's project info and
 * passes the enriched entity to showAccData. Every request opens the dialog first and closes it on
 * both outcomes.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthThree;

import java.util.HashMap;

public class MerchantInfoPresenter extends BasePresenter {


    /**
     * Single request: the parsed MerDetailEntity goes to applyAccInfo and nothing is cached.
     */
    public void loadMerInfo(String merId) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("merchantId", merId);
        ((ActAuthThree) getView()).showDialog();
        Api.getApiServiceV2()
                .postV2("merchant/getMerInfo", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActAuthThree) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError e) {
                        ((ActAuthThree) getView()).disDialog();
                        ((ActAuthThree) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        handleResponse((ResponseDatagram) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagram response) {
                        ((ActAuthThree) getView()).disDialog();
                        try {
                            // The data is round-tripped through JSON to turn the untyped payload
                            // into MerDetailEntity; on failure the stack trace is printed and
                            // applyAccInfo is not called.
                            MerDetailEntity result = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()),MerDetailEntity.class);
                            ((ActAuthThree) getView()).applyAccInfo(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request as loadMerInfo, but the result is cached and then enriched with application
     * rules before the view sees it.
     */
    public void loadMerInfoAndCache(String merId) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("merchantId", merId);
        ((ActAuthThree) getView()).showDialog();
        Api.getApiServiceV2()
                .postV2("merchant/getMerInfo", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActAuthThree) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError e) {
                        ((ActAuthThree) getView()).disDialog();
                        ((ActAuthThree) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        handleResponse((ResponseDatagram) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagram response) {
                        ((ActAuthThree) getView()).disDialog();
                        try {
                            MerDetailEntity result = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), MerDetailEntity.class);
                            // getBasic().getMerinfo() must both be non-null; otherwise the
                            // NullPointerException is caught below and nothing is cached or
                            // chained.
                            SPUtils.getInstance().put("mobile", result.getBasic().getMerinfo().getLinkPhone());
                            // Stored after "mobile", so if this line throws, the phone is already
                            // cached but the login name is not.
                            SPUtils.getInstance().put("mer_login_name", result.getBasic().getMerinfo().getLoginName());
                            // The chain starts only after both values are cached; the first dialog
                            // was already dismissed, and loadApplymentRule opens its own.
                            loadApplymentRule(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取账户信息
     *
     */
    public void loadApplymentRule(final MerDetailEntity merInfo) {
        // The agent id comes from SPUtils under "agent_id_key", not from the merchant record.
        final String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("agentId", agentId);
        // merInfo must carry basic and merinfo; a null there throws before any request or dialog.
        paramMap.put("projectNo", merInfo.getBasic().getMerinfo().getProjectNo());

        ((ActAuthThree) getView()).showDialog();
        Api.getApiServiceV2()
                .postV2("agent/getApplymentsRule", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActAuthThree) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // On failure only the dialog is closed: no error is shown and showAccData is
                    // never called.
                    @Override
                    protected void onFail(NetError e) {
                        ((ActAuthThree) getView()).disDialog();
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        // This endpoint is read through ResponseDatagramV2, while getMerInfo uses
                        // ResponseDatagram.
                        handleResponse((ResponseDatagramV2) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagramV2 response) {
                        ((ActAuthThree) getView()).disDialog();
                        try {
                            // Converts the untyped rule payload to AllowdBean by the same JSON
                            // round-trip used for the merchant record.
                            AllowdBean allowdBean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), AllowdBean.class);
                            // The entity passed in is changed in place, so the object given to
                            // showAccData is the same instance built in loadMerInfoAndCache; a
                            // null project info throws and skips showAccData.
                            merInfo.getProjectInfo().setAllowdBean(allowdBean);
                            ((ActAuthThree) getView()).showAccData(merInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
