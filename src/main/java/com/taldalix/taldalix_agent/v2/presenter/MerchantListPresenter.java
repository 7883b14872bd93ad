/*
 * Drives the ActMerList screen through three independent requests: a maintenance check for a
 * device, an edit-flag check before handling a merchant, and paged merchant loading. Each request
 * shows the view's dialog before posting and closes it in both the success and the failure
 * callbacks. The maintenance check uses the non-V2 API service and decrypts its response; the
 * other two use the V2 service. Results return to the view through openMaintainLog or
 * showTipDialog, through handleAuthStatus, and through onListLoaded followed by nextPage.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;

import java.util.HashMap;
import java.util.Map;

public class MerchantListPresenter extends XPresent<ActMerList> {

    /**
     * Sends the device number together with the stored agent id; the response chooses between
     * opening the maintenance log and showing a tip.
     */
    public void checkMaintenance(final String deviceNo) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("deviceNo", deviceNo);

        getV().showDialog();
        // Unlike the other calls in this class, this one goes through the non-V2 service with
        // commonAndTokenParams, and the reply is a ResponseDatagram.
        Api.getApiService().post("merchant/checkMaintain",
                HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    public void handleMaintainCheck(ResponseDatagram datagram) {
                        MerchantListPresenter.this.getV().disDialog();
                        try {
                            // The datagram is decrypted with HttpNetParams.commonKey() before its
                            // data is read; the data is then round-tripped through JSON into a
                            // plain map.
                            Map<String, Object> map = JsonUtils2.parseMap(
                                    JsonUtils2.toJsonNonNull(datagram.decryptHexDes(HttpNetParams.commonKey()).
                                            getData()));
                            // success selects the branch: true converts the merchant entry into a
                            // MerchantBean and opens the log, false shows the message entry as a
                            // tip.
                            Boolean success = (Boolean) map.get("success");

                            if (success) {
                                MerchantBean merchantBean = JsonUtils2.convertObject(map.get("merchant"), MerchantBean.class);
                                MerchantListPresenter.this.getV().openMaintainLog(merchantBean);
                            } else {
                                String msg = (String) map.get("message");
                                MerchantListPresenter.this.getV().showTipDialog(msg);
                            }
                        } catch (Exception e) {
                            // An exception from decrypting, parsing, casting or converting is
                            // shown as a short toast of its message.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        handleMaintainCheck(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        MerchantListPresenter.this.getV().disDialog();
                        MerchantListPresenter.this.getV().showError(error);
                    }
                });
    }


    /**
     * status, bundle and entity are not sent to the server; the callback captures them and hands
     * them to handleAuthStatus once the request succeeds.
     */
    public void checkEditFlag(final String merchantId,
                              final String status,
                              final Bundle bundle,
                              final MerEntity entity) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);

        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getEditFlagByMerchant",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    // The response body is not read: a successful reply alone lets the view
                    // continue with the captured status, bundle and entity, while onFail never
                    // calls handleAuthStatus.
                    public void handleEditFlag(ResponseDatagram datagram) {
                        MerchantListPresenter.this.getV().disDialog();
                        MerchantListPresenter.this.getV().handleAuthStatus(status, bundle, entity);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        handleEditFlag(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        MerchantListPresenter.this.getV().disDialog();
                        MerchantListPresenter.this.getV().showError(error);
                    }
                });
    }

    /**
     * Requests one page of 10 merchants. merName is sent only when non-empty, and merchantType
     * only when it is non-zero, so 0 means no type filter; merStatus and merListType are always
     * sent.
     */
    public void loadMerchantPage(int pageIndex,
                                 String merListType,
                                 int merchantType,
                                 String merStatus,
                                 String merName) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        params.put("merStatus", merStatus);
        if (!TextUtils.isEmpty(merName))
            params.put("merName", merName);
        params.put("merListType", merListType);
        if (merchantType != 0)
            params.put("merchantType", "" + merchantType);

        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getPageData",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleMerchantPage(ResponseDatagramV2 datagram) {
                        // The dialog is closed before parsing begins.
                        MerchantListPresenter.this.getV().disDialog();

                        try {
                            ListPageBeanV2<MerEntity> listBean =
                                    JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(datagram.getData()), MerEntity.class);
                            MerchantListPresenter.this.getV().onListLoaded(listBean);//加载数据了
                            MerchantListPresenter.this.getV().nextPage();
                        } catch (Exception e) {
                            // A parse failure is only logged. The dialog is already closed and
                            // nextPage is not called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        handleMerchantPage(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        MerchantListPresenter.this.getV().disDialog();
                        MerchantListPresenter.this.getV().showError(error);
                    }
                });
    }

}
