/*
 * Loads the sub-merchants under one parent merchant for ActMerListStore, one page of 10 at a time.
 * It posts to the same merchant/getPageData endpoint as MerchantListPresenter, but merListType is
 * fixed to "7" and the parent id goes in parentMerchantId. A parsed page goes to onListLoaded and
 * then nextPage. A network failure closes the dialog and reaches showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerListStore;

import java.util.HashMap;
import java.util.Map;

public class MerchantStorePresenter extends XPresent<ActMerListStore> {

    /**
     * pageIndex is sent exactly as the caller gives it; merName filters only when it is non-empty,
     * and merId becomes parentMerchantId.
     */
    public void loadSubMerchants(int pageIndex, String merName, String merId) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        params.put("parentMerchantId", merId);
        if (!TextUtils.isEmpty(merName))
            params.put("merName", merName);
        // The list type is hard-coded here, whereas MerchantListPresenter lets its caller choose
        // it.
        params.put("merListType", "7");

        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getPageData",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleSubMerchants(ResponseDatagramV2 datagram) {
                        // The dialog is closed before parsing, so it is dismissed even when the
                        // page cannot be parsed.
                        MerchantStorePresenter.this.getV().disDialog();

                        try {
                            ListPageBeanV2<MerEntity> listBean =
                                    JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(datagram.getData()), MerEntity.class);
                            MerchantStorePresenter.this.getV().onListLoaded(listBean);//加载数据了
                            MerchantStorePresenter.this.getV().nextPage();
                        } catch (Exception e) {
                            // A parse failure is only logged, and nextPage is not called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        // onNext only delegates, so all success handling sits in
                        // handleSubMerchants.
                        handleSubMerchants(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        MerchantStorePresenter.this.getV().disDialog();
                        MerchantStorePresenter.this.getV().showError(error);
                    }
                });
    }

}
