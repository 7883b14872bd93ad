/*
 * Loads the reward types for ActAwardType in one V2 request and hands the parsed list page to
 * showRewardTypes. The request is fixed to pageIndex 1 with pageSize 99, so it asks for a single
 * page of up to 99 entries and keeps no paging state. A parse error is shown as a toast of its
 * message. A network failure closes the dialog and goes to showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.AwardTypeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAwardType;

import java.util.HashMap;
import java.util.Map;

public class AwardTypePresenter extends XPresent<ActAwardType> {

    public void loadAwardTypes() {
        Map<String, Object> params = new HashMap<>();
        // Always the first page; nothing here requests a further page of types.
        params.put("pageIndex", 1);
        params.put("pageSize", 99);

        Api.getApiServiceV2().postV2("reward/queryRewardList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleAwardTypes(ResponseDatagramV2 datagram) {
                        try {
                            // disDialog sits inside the try, so an exception from it would be
                            // toasted the same way as a parse error.
                            AwardTypePresenter.this.getV().disDialog();

                            // The data field is round-tripped through JSON into a list page of
                            // AwardTypeBean before it reaches the view.
                            ListPageBeanV2<AwardTypeBean> listBean = JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(datagram.getData()), AwardTypeBean.class);

                            AwardTypePresenter.this.getV().showRewardTypes(listBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        handleAwardTypes(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        AwardTypePresenter.this.getV().disDialog();
                        AwardTypePresenter.this.getV().showError(error);
                    }
                });
    }
}
