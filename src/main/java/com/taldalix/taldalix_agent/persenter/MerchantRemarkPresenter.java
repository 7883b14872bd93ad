/*
 * Pages through the remarks of one merchant for MerRemarkListAct, ten per page. It uses the V2
 * service and the V2 params builder. Its handler parses ResponseDatagramV2 data straight into a
 * RemarkBean, skipping the decryption step the other presenters apply, then shows it and advances
 * the page.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerRemarkListAct;
import com.taldalix.taldalix_agent.model.RemarkBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MerchantRemarkPresenter extends BasePresenter {
    

    public void queryRemarkList(int currentPage,String merchantId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", currentPage);
        map.put("pageSize", 10);
        map.put("merchantId", merchantId);

        ((MerRemarkListAct)getView()).showDialog();
        // The service (getApiServiceV2/postV2) and the params (commonAndTokenParamsV2) must both
        // be the V2 pair, because onNext casts the result to ResponseDatagramV2.
        Api.getApiServiceV2()
                .postV2("merchant/queryRemarkList", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerRemarkListAct)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onRemarkListResponse((ResponseDatagramV2) t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerRemarkListAct)getView()).disDialog();
                        ((MerRemarkListAct)getView()).showError(error);
                    }
                });
    }

    /**
     * Closes the dialog first, so it is dismissed whether or not parsing succeeds.
     */
    private void onRemarkListResponse(ResponseDatagramV2 datagram) {
        ((MerRemarkListAct)getView()).disDialog();
        try {
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            RemarkBean bean = JsonUtils2.fromJson2(json,RemarkBean.class);
            ((MerRemarkListAct)getView()).showRemarks(bean);
            ((MerRemarkListAct)getView()).nextPage();
        } catch (Exception ex) {
            ToastUtils.showShort(ex.getMessage());
        }
    }
}
