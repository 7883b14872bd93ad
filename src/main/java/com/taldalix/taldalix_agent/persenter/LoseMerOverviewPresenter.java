/*
 * Loads one page of lost merchants for a LoseMerOverviewFragment, filtered by the flowAwayFlag
 * status. It posts to agentManage/queryFlowAwayMerchant, decrypts the reply with commonKey, parses
 * it into a LostMerchantBean, passes it to showMerchants and then calls nextPage. The endpoint and
 * parsing match LoseMerchantPresenter.queryLoseMerchants; only the view method that receives the
 * bean differs.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.LoseMerOverviewFragment;
import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class LoseMerOverviewPresenter extends BasePresenter<LoseMerOverviewFragment> {
    /**
     * The caller picks the page size, so pageNo 2 with pageSize 20 sends exactly those two
     * numbers.
     */
    public void queryLostMerchants(String status, int pageNo, int pageSize) {
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("flowAwayFlag", status);
        reqParams.put("pageSize", pageSize);
        reqParams.put("pageNo", pageNo);

        // The dialog opens before the request, and both the failure and the success path close it.
        getView().showDialog();

        Api.getApiService().post("agentManage/queryFlowAwayMerchant", HttpNetParams.commonAndTokenParams(reqParams))
                .compose(XApi.<ResponseDatagram<String>>getApiTransformer())
                .compose(XApi.<ResponseDatagram<String>>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram<String>>() {
                    @Override
                    public void onNext(ResponseDatagram<String> ResponseDatagram) {
                        handleResponse(ResponseDatagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    protected void handleResponse(ResponseDatagram<String> resp) {
                        // The dialog closes first, so a failed parse still dismisses it.
                        getView().disDialog();

                        try {
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            LostMerchantBean bean = JsonUtils2.fromJson2(json, LostMerchantBean.class);
                            getView().showMerchants(bean);
                            // The page moves on only after showMerchants has returned without an
                            // exception.
                            getView().nextPage();
                        } catch (Exception e) {
                            // Decryption, parse and view errors all end in a short toast of the
                            // exception message. The list and the page stay unchanged.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }
}
