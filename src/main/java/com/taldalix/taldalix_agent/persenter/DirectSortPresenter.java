/*
 * Loads a merchant ranking page for DirectSortDetailActivity. Two ranking endpoints are available:
 * agentManage/queryBdMerchantRank and agentManage/queryBdmMerchantRank. The two methods build the
 * same five parameters and handle responses the same way; only the posted path differs. A response
 * is decrypted with the common key, converted to a DirectSortDetailBean through JSON and given to
 * showDetail. After that the view's nextPage is called. A failed request closes the dialog and
 * reports through showError without advancing the page.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.direct.DirectSortDetailActivity;
import com.taldalix.taldalix_agent.model.DirectSortDetailBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class DirectSortPresenter extends XPresent<DirectSortDetailActivity> {

    /**
     *  直营商户排行榜
     */
    public void queryMerchantRank(String agentCode, String rankFlag, String orderByFlag, int pageNum, int size) {
        // The agentCode argument is sent under the key agentId, and pageNum under the key pageNo.
        Map<String, Object> params = new HashMap<>();
        // rankFlag and orderByFlag are passed through unchanged; this presenter does not check
        // their values.
        params.put("rankFlag", rankFlag);
        params.put("orderByFlag", orderByFlag);
        params.put("agentId", agentCode);
        params.put("pageNo", pageNum);
        params.put("pageSize", size);

        // The loading dialog is closed in both onFail and handleResponse.
        getV().showDialog();
        Api.getApiService()
                .post("agentManage/queryBdMerchantRank", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram responseData) {
                        getV().disDialog();
                        try {
                            // getData is untyped, so it is serialised to JSON and parsed again to
                            // obtain the bean.
                            Object decData = responseData.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            DirectSortDetailBean bean = JsonUtils2.fromJson2(json, DirectSortDetailBean.class);
                            // showDetail runs before nextPage, so the view already has the data
                            // when it is told to move on. Neither onFail nor the catch block calls
                            // nextPage.
                            getV().showDetail(bean);
                            getV().nextPage();
                        } catch (Exception ex) {
                            // A parsing or view failure is shown only as a toast of the exception
                            // message.
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }

    /**
     * The parameters, dialog handling and response path match queryMerchantRank. Only the endpoint
     * differs: agentManage/queryBdmMerchantRank.
     */
    public void queryBdmMerchantRank(String agentCode, String rankFlag, String orderByFlag, int pageNum, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankFlag", rankFlag);
        params.put("orderByFlag", orderByFlag);
        params.put("agentId", agentCode);
        params.put("pageNo", pageNum);
        params.put("pageSize", size);

        getV().showDialog();
        Api.getApiService()
                .post("agentManage/queryBdmMerchantRank", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram responseData) {
                        getV().disDialog();
                        try {
                            Object decData = responseData.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            DirectSortDetailBean bean = JsonUtils2.fromJson2(json, DirectSortDetailBean.class);
                            // As in queryMerchantRank, the view is advanced only after showDetail
                            // returns without an exception.
                            getV().showDetail(bean);
                            getV().nextPage();
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }

}
