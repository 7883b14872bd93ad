/*
 * Loads one page of the real-time ranking list for RealTimeSortActivity. Unlike the merchant
 * presenters, every filter and the page size come from the caller, and no agent id is added here.
 * The dialog is shown before the post and closed in handleResponse or onFail. A successful reply
 * is decrypted, parsed into RealTimeSortBean, passed to showSortList, and followed by nextPage so
 * the activity can advance its paging. The attached view must be a RealTimeSortActivity.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.direct.RealTimeSortActivity;
import com.taldalix.taldalix_agent.model.RealTimeSortBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class RealTimeSortPresenter extends XPresent {

    //实时排名列表
    public void loadRealTimeSort(String queryDate, String orderByFlag, int pageNo, int pageSize) {
        // All four values are put into the map as given, so null strings are not filtered out
        // here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("queryDate", queryDate);
        params.put("orderByFlag", orderByFlag);
        // The page number and page size are passed through unchanged, so the caller controls the
        // paging. For example, pageNo 2 with pageSize 20 asks for the second block of 20.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        ((RealTimeSortActivity) getV()).showDialog();
        Api.getApiService()
                .post("agentManage/queryAllBDRank", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((RealTimeSortActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((RealTimeSortActivity) RealTimeSortPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            // The bean is built from a JSON string that is re-serialized from the
                            // decrypted data, and not from the raw object.
                            RealTimeSortBean realBean = JsonUtils2.fromJson2(json_result,RealTimeSortBean.class);
                            ((RealTimeSortActivity) RealTimeSortPresenter.this.getV()).showSortList(realBean);
                            ((RealTimeSortActivity) RealTimeSortPresenter.this.getV()).nextPage();

                        } catch (Exception e) {
                            // If parsing or showSortList throws, nextPage is skipped and only a
                            // toast with the exception message appears.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((RealTimeSortActivity) RealTimeSortPresenter.this.getV()).disDialog();
                        ((RealTimeSortActivity) RealTimeSortPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        // Each emission is cast to ResponseDatagram before handling, and any other
                        // type would throw here.
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }
}
