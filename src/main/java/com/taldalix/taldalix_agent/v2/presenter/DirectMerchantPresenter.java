/*
 * Loads one page of merchants for a begin/end time range and hands it to the activity. The page
 * counter lives in this presenter, so repeated calls move forward one page at a time. A progress
 * dialog opens before the request and is closed first thing in both the success and failure
 * callbacks. The request goes through the API transformer, the scheduler and the view's lifecycle
 * binding, in that order.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.DirectMerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectMerchant;

import java.util.HashMap;

public class DirectMerchantPresenter extends XPresent<ActDirectMerchant> {

    /**
     * Next page to request. It starts at 1 and rises by one only after a page parses and is shown.
     * Nothing here resets it, so a fresh time range must start with this set back to 1.
     */
    public int pageNo = 1;

    public void loadDirectMerchants(String begin, String end) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("beginTime", begin);
        params.put("endTime", end);
        // Page size is fixed at 10 for every request.
        params.put("pageSize", 10);
        params.put("pageNo", pageNo);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerchantList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 baseModel) {
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());

                            ListPageBeanV2 list = JsonUtils2.parseListPageV2(json, DirectMerchantBean.TotalListBean.class);

                            getV().showPageData(list);
                            // The counter rises only after showPageData, so a parse failure leaves
                            // it unchanged and the next call asks for the same page again. After
                            // two good loads it holds 3.
                            pageNo++;
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }
}
