/*
 * Loads pages of the list shown by ActMerListWxOld through the same merchant/getPageData endpoint
 * as the other merchant list, with merListType fixed to "2" and no authorization selection.
 * queryOldMerList sends the page index, a page size of 10 and an optional name filter, and parses
 * the data into a ListPageBeanV2 of MerEntity. It passes the page to showMerList and then calls
 * nextPage. The dialog is closed first in both the success and failure callbacks.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerListWxOld;

import java.util.HashMap;
import java.util.Map;

public class OldMerListPresenter extends XPresent<ActMerListWxOld> {

    public void queryOldMerList(int pageIndex, String searchName) {
        Map params = new HashMap();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        // A null or empty name leaves merName out, so all merchants of this list type are
        // requested.
        if (!TextUtils.isEmpty(searchName)) {
            params.put("merName", searchName);
        }
        // The list type is sent as the string "2", the same string form the other list screen
        // passes for merListType.
        params.put("merListType", "2");

        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/getPageData",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleResponse(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            // The generic data is serialized with toJsonNonNull and parsed into a
                            // page of MerEntity items before it reaches the view.
                            ListPageBeanV2 pageV2 = JsonUtils2.parseListPageV2(JsonUtils2
                                    .toJsonNonNull(responseDatagram.getData()), MerEntity.class);

                            getV().showMerList(pageV2);
                            getV().nextPage();

                        } catch (Exception e) {
                            // Parse errors are only printed, so the dialog closes but the list and
                            // page position stay as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        handleResponse(responseDatagramV2);
                    }
                });
    }
}
