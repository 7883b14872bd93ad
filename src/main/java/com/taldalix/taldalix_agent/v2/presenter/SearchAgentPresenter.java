/*
 * Searches the agent tree of the current agent for ActSearchAgent, one page of 10 at a time. The
 * agent id is read from SPUtils and an optional keyword is added. The request goes to
 * agent/agentTree with common and token parameters, under a loading dialog and the view's
 * lifecycle. The reply is parsed into a ListPageBeanV2 of SearchAgentBean, shown with
 * showAgentPage, and followed by nextPage.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.device.ActSearchAgent;

import java.util.HashMap;

public class SearchAgentPresenter extends XPresent<ActSearchAgent> {

    /**
     * pageIndex passes through unchanged and the page size is fixed at 10, so the caller advances
     * the index between calls.
     */
    public void searchAgents(int pageIndex, String keyword) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> parame = new HashMap<>();
        parame.put("agentId", agentId);
        parame.put("pageIndex", pageIndex);
        parame.put("pageSize", 10);
        // A null or empty keyword leaves agentParam out, so no filter value is sent.
        if (!TextUtils.isEmpty(keyword)) {
            parame.put("agentParam", keyword);
        }

        getV().showDialog();

        Api.getApiServiceV2().postV2("agent/agentTree", HttpNetParams.commonAndTokenParamsV2(parame))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            // Any parse failure toasts its message. The dialog has already been
                            // closed above.
                            ListPageBeanV2<SearchAgentBean> agentPage = JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(response.getData()), SearchAgentBean.class);
                            getV().showAgentPage(agentPage);
                            // Called only after a successful parse and display. Otherwise the
                            // exception message is toasted and nextPage is skipped.
                            getV().nextPage();
                        }catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().disDialog();
                        getV().showError(e);
                    }
                });
    }



}
