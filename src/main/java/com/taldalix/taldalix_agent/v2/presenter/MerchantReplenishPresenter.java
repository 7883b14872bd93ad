/*
 * Backs the merchant replenish screen: checking whether a merchant may be edited, loading a
 * merchant list, and sorting it by audit time. checkEditFlag opens the auth flow on any successful
 * response. loadMerchantList sets the view's ascending flag and then passes the rows to
 * sortMerchants. That method sorts the list in place using the flag and pushes it to the view. The
 * view's ascending field is state shared between the view and this presenter.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantReplenish;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MerchantReplenishPresenter extends XPresent<ActMerchantReplenish> {

    /**
     * The response body is never inspected. Any response that passes the API transformer leads to
     * openAuth with the same entity passed in.
     */
    public void checkEditFlag(final MerEntity entity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", entity.getMerchantId());
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getEditFlagByMerchant", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        getV().openAuth(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Fetches only page 1 with up to 100 rows of the given list type, so any merchants beyond the
     * first 100 are never loaded. No dialog is opened before this call.
     */
    public void loadMerchantList(final String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merListType", type);
        params.put("pageIndex", 1);
        params.put("pageSize", 100);
        Api.getApiServiceV2().postV2("merchant/getPageData", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(responseDatagramV2.getData());
                            ListPageBeanV2<MerEntity> listPageBeanV2 = JsonUtils2.parseListPageV2(json, MerEntity.class);
                            // The flag is set to true before sorting, so a freshly loaded list
                            // always starts in the ascending-flag order.
                            getV().ascending = true;
                            sortMerchants(listPageBeanV2.getRows());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });


    }


    /**
     * Takes a raw List whose elements must be MerEntity, or the comparator's cast throws. The list
     * is sorted in place, and that same list object is then handed to showMerchants.
     */
    public void sortMerchants(final List merchants) {

        // order by audit time; the view's flag decides which entry counts as the larger one
        Collections.sort(merchants, new Comparator<MerEntity>() {
            // A positive difference returns -1, so with ascending set the larger audit time comes
            // first. For example, o1=200 and o2=100 give 100 > 0, which returns -1, so 200 is
            // placed before 100. With the flag false, 100 is placed before 200. Equal times return
            // 0, and Collections.sort keeps their original order.
            public int compare(MerEntity o1, MerEntity o2) {

                long time;
                if (getV().ascending) {
                    time = o1.getAuditTime() - o2.getAuditTime();
                } else {
                    time = o2.getAuditTime() - o1.getAuditTime();
                }
                if (time > 0) {
                    return -1;
                } else if (time < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        getV().showMerchants(merchants);

    }

}
