/*
 * Loads pages of merchants for the ActSelectMer picker from merchant/getPageData, 10 per page.
 * Unlike the other merchant list requests, no agentId is added here, and the caller supplies
 * merListType. A parsed page goes to showPageData and then nextPage. A network failure closes the
 * dialog and reaches showError.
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
import com.taldalix.taldalix_agent.v2.activity.mer.ActSelectMer;

import java.util.HashMap;
import java.util.Map;

public class SelectMerchantPresenter extends XPresent<ActSelectMer> {

    /**
     * merName is sent only when non-empty, so null or "" omits the name filter; pageIndex and
     * merListType are passed through as given.
     */
    public void loadSelectableMerchants(int pageIndex, String merName, String merListType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        if (!TextUtils.isEmpty(merName)) {
            params.put("merName", merName);
        }
        params.put("merListType", merListType);

        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getPageData",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
            public void handleSelectableMerchants(ResponseDatagramV2 datagram) {
                // The dialog opened before the request is closed first, whatever the parse result.
                SelectMerchantPresenter.this.getV().disDialog();

                try {
                    ListPageBeanV2<MerEntity> listBean =
                            JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(datagram.getData()), MerEntity.class);
                    SelectMerchantPresenter.this.getV().showPageData(listBean);//加载数据了
                    SelectMerchantPresenter.this.getV().nextPage();
                } catch (Exception e) {
                    // A parse failure is only logged. nextPage is skipped, and the dialog is
                    // already closed by this point.
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(ResponseDatagramV2 datagram) {
                // onNext only delegates, so all success handling sits in
                // handleSelectableMerchants.
                handleSelectableMerchants(datagram);
            }

            @Override
            protected void onFail(NetError error) {
                SelectMerchantPresenter.this.getV().disDialog();
                SelectMerchantPresenter.this.getV().showError(error);
            }
        });
    }

}
