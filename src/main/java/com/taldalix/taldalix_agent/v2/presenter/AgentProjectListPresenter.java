/*
 * Requests one page of projects for an agent and hands the parsed page to ActAgentProjectList.
 * loadAgentProjects shows the view's dialog and posts the paging parameters, with the common and
 * token parameters added by HttpNetParams. The call is composed through the XApi transformer, the
 * scheduler and the view's lifecycle binding. Each response flows from onNext into onResult, which
 * closes the dialog, parses a ListPageBeanV2 of AgentProjectDetailEntity and passes it to
 * setPageData before nextPage. A network failure goes to onFail instead.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProjectList;

import java.util.HashMap;
import java.util.Map;

public class AgentProjectListPresenter extends XPresent<ActAgentProjectList> {
    /**
     * The key argument is sent under agentId, and pageIndex is passed through unchanged. The page
     * size is fixed at 10 whatever the caller needs, so the view receives at most that many items
     * per call.
     */
    public void loadAgentProjects(int pageIndex, String key) {
        getV().showDialog();

        Map<String,Object> params=new HashMap<String,Object>();
        params.put("agentId",key);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        Api.getApiServiceV2().postV2("agent/getAllProjectListByAgentId",HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        // The dialog is closed before parsing starts, so it is dismissed even when
                        // parsing then throws.
                        getV().disDialog();
                        try {
                            // nextPage runs only after setPageData succeeds. On a parse
                            // error, the exception message is shown as a toast instead.
                            ListPageBeanV2<AgentProjectDetailEntity> data=JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(result.getData()),AgentProjectDetailEntity.class);
                            getV().setPageData(data);
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed first, then the NetError is handed to the view
                        // unchanged.
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 value) {
                        // Each emitted response is routed to onResult, which holds all success
                        // handling.
                        onResult(value);
                    }
                });

    }

}
