/*
 * Loads one page of merchants for the contract list of ActMerAgreement, filtered by sign status
 * and an optional merchant name. The current agent id is read from SPUtils, a loading dialog is
 * shown, and the request goes to merchant/getPageData with common and token parameters. The paged
 * reply is parsed into a ListPageBeanV2 of MerAgreementEntity, handed to onDataLoaded, and
 * followed by nextPage.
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
import com.taldalix.taldalix_agent.modelv2.MerAgreementEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerAgreement;

import java.util.HashMap;

public class MerchantAgreementPresenter extends XPresent<ActMerAgreement> {

    /**
     * Page size is fixed at 10. pageIndex is sent unchanged, so the caller advances it between
     * calls.
     */
    public void loadMerAgreements(int pageIndex, String keyword, int signStatus) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> parame = new HashMap<>();
        parame.put("agentId", agentId);
        parame.put("pageIndex", pageIndex);
        parame.put("pageSize", 10);
        // A null or empty keyword leaves merName out of the request entirely rather than sending
        // an empty filter.
        if (!TextUtils.isEmpty(keyword)) {
            parame.put("merName", keyword);
        }
        // signStatus is always sent, whatever its value, next to the fixed merListType.
        parame.put("signStatus", signStatus);
        //4.合同管理时多传merListType
        parame.put("merListType", "4");


        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/getPageData", HttpNetParams.commonAndTokenParamsV2(parame))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        // The dialog is closed first, so a parse failure still leaves it closed.
                        getV().disDialog();
                        try {
                            ListPageBeanV2<MerAgreementEntity> merPage = JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(response.getData()),MerAgreementEntity.class);
                            getV().onDataLoaded(merPage);
                            // Runs only after a successful parse. A parse error is only printed,
                            // with no toast, so the view gets neither the page nor nextPage.
                            getV().nextPage();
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

}
