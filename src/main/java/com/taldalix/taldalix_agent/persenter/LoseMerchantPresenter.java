/*
 * Gives a LoseMerchantFragment three paged views of lost merchants: the merchant list filtered by
 * flowAwayFlag, a grouping by day and a grouping by payway. Each method posts its page parameters
 * with commonAndTokenParams and decrypts the reply with commonKey. It then parses the data into
 * its own bean type and passes the bean to a matching setter on the view. All three call the same
 * nextPage after a successful parse, so the view's paging moves on after whichever query last
 * succeeded.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.LoseMerchantFragment;
import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.model.MerchantDaySubBean;
import com.taldalix.taldalix_agent.model.SingleTypeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class LoseMerchantPresenter extends BasePresenter<LoseMerchantFragment> {
    /**
     * Uses the same endpoint and parameters as LoseMerOverviewPresenter, but the result goes to
     * setLostMerchantData instead.
     */
    public void queryLoseMerchants(String status, int pageNo, int pageSize) {
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("flowAwayFlag", status);
        reqParams.put("pageSize", pageSize);
        reqParams.put("pageNo", pageNo);

        // The dialog opens here and is closed by disDialog in both callbacks.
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
                        // The dialog closes before the try, so a failed parse cannot leave it
                        // open.
                        getView().disDialog();

                        try {
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            LostMerchantBean bean = JsonUtils2.fromJson2(json, LostMerchantBean.class);
                            getView().setLostMerchantData(bean);
                            // nextPage runs only after setLostMerchantData has succeeded.
                            getView().nextPage();
                        } catch (Exception e) {
                            // Failures end as a short toast of the exception message. No data is
                            // set and the page is not advanced.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }

    /**
     * Sends only the page number and page size, with no status filter. The reply is parsed as a
     * MerchantDaySubBean for setDaySubData.
     */
    public void queryLoseMerchantDayGroups(int pageNo, final int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        // The dialog opens before the request, and both callbacks below close it.
        getView().showDialog();

        Api.getApiService().post("agentManage/queryFlowAwayMerGroupDay", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram<String>>getApiTransformer())
                .compose(XApi.<ResponseDatagram<String>>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram<String> ResponseDatagram) {
                        handleResponse(ResponseDatagram);
                    }

                    protected void handleResponse(ResponseDatagram<String> resp) {
                        getView().disDialog();

                        try {
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // The same decrypt-and-parse steps as the other queries, but the data
                            // must match MerchantDaySubBean.
                            MerchantDaySubBean bean = JsonUtils2.fromJson2(json, MerchantDaySubBean.class);
                            getView().setDaySubData(bean);
                            // nextPage is shared with the other two queries, so a day-group page
                            // also moves the view's page on.
                            getView().nextPage();
                        } catch (Exception e) {
                            // A failed parse skips both setDaySubData and nextPage and shows the
                            // exception message as a toast.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }

    /**
     * Like the day grouping, this sends only the page number and size. The reply is parsed as a
     * SingleTypeBean for setSingleTypeData.
     */
    public void queryLoseMerchantPayways(int pageNo, final int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);

        getView().showDialog();

        Api.getApiService().post("agentManage/queryFlowAwayMerGroupPayway", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram<String>>getApiTransformer())
                .compose(XApi.<ResponseDatagram<String>>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram<String> ResponseDatagram) {
                        handleResponse(ResponseDatagram);
                    }

                    protected void handleResponse(ResponseDatagram<String> resp) {
                        // The dialog closes first, so any exception below still dismisses it.
                        getView().disDialog();

                        try {
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            SingleTypeBean bean = JsonUtils2.fromJson2(json, SingleTypeBean.class);
                            getView().setSingleTypeData(bean);
                            // nextPage runs only after setSingleTypeData has returned.
                            getView().nextPage();
                        } catch (Exception e) {
                            // An error leaves the payway data unchanged and is shown as a short
                            // toast of its message.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }

}
