/*
 * Loads ranking pages for a MerchantAddSortFragment from two endpoints, "agentManage/queryBDMRank"
 * and "agentManage/queryBDMerRank". Both methods take the same rank flag, order flag and paging
 * arguments. Both parse the decrypted reply as one MerchantAddSortBean and hand it to
 * onSortDataLoaded, then call the view's nextPage. Paging state is owned by the caller, which
 * passes pageNo and pageSize in and is told to advance only after a page has been shown.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.MerchantAddSortFragment;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MerchantRankPresenter extends XPresent {

    /**
     * Sends rankFlag, orderByFlag, pageNo and pageSize to queryBDMRank. The caller keeps the page
     * count, and this presenter stores no state.
     */
    public void loadRankList(String rankFlag, String orderByFlag, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankFlag", rankFlag);
        params.put("orderByFlag", orderByFlag);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        ((MerchantAddSortFragment) getV()).showDialog();
        Api.getApiService().post("agentManage/queryBDMRank", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantAddSortFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).disDialog();
                        ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).showError(error);
                    }

                    // The dialog is closed before parsing, so it is dismissed even when the reply
                    // cannot be read.
                    public void handleResponse(ResponseDatagram datagram) {
                        ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // The reply is parsed as one object and not as a list. nextPage is
                            // called only after onSortDataLoaded has returned, so a failed parse
                            // leaves the page unchanged.
                            MerchantAddSortBean mSearchBeanList = JsonUtils2.parseObject(data,MerchantAddSortBean.class);
                            ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).onSortDataLoaded(mSearchBeanList);
                            ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same request shape and reply handling as loadRankList, but sent to queryBDMerRank. Here a
     * parse failure shows no toast, so the view only sees the dialog close.
     */
    public void loadMerRankList(String rankFlag, String orderByFlag, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankFlag", rankFlag);
        params.put("orderByFlag", orderByFlag);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        ((MerchantAddSortFragment) getV()).showDialog();
        Api.getApiService().post("agentManage/queryBDMerRank", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantAddSortFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).disDialog();
                        ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram datagram) {
                        ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // The view must accept both rankings as a MerchantAddSortBean through
                            // the same onSortDataLoaded callback, since both endpoints are parsed
                            // into that one type.
                            MerchantAddSortBean mSearchBeanList = JsonUtils2.parseObject(data,MerchantAddSortBean.class);
                            ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).onSortDataLoaded(mSearchBeanList);
                            ((MerchantAddSortFragment) MerchantRankPresenter.this.getV()).nextPage();
                        } catch (Exception e) {
                        }
                    }

                });
    }


}
