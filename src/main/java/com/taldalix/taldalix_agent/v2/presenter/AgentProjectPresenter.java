/*
 * Loads the projects bound to one agent and saves edited rates for them. loadBindProjects fetches
 * the bound list for setPageData. updateAgentRates posts the edited list together with the
 * projects that were in the earlier list but are absent now, matched by project number. Both
 * private builders turn AgentProjectDetailEntity items into maps with the same five request keys,
 * renaming basicRates and valueRates to agentBasicRates and agentValueRates. The view's dialog is
 * opened before each request and closed in both callbacks.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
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
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgentProjectPresenter extends BasePresenter<ActAgentProject> {

    // 组装项目费率参数。
    private List buildRatesParams(List rates) {
        // Every element must be an AgentProjectDetailEntity or the cast throws ClassCastException;
        // an empty list yields an empty list, and input order is kept.
        List ratesList = new ArrayList();
        for (Object rate : rates) {
            HashMap map = new HashMap();
            AgentProjectDetailEntity aped = (AgentProjectDetailEntity) rate;
            map.put("projectNo", aped.getProjectNo());
            map.put("agentWithdrawProfitRate", aped.getAgentWithdrawProfitRate());
            map.put("agentBasicRates", aped.getBasicRates());
            map.put("agentProfitRates", aped.getAgentProfitRates());
            map.put("agentValueRates", aped.getValueRates());
            ratesList.add(map);
        }

        return ratesList;
    }

    // 过滤被删除的项目。
    private List buildDeletedProjectParams(List rates, List oldRates) {
        // Indexes the current list by projectNo so each old entry is checked with one lookup
        // instead of a scan. Duplicate numbers just overwrite each other, which does not matter
        // because only presence is tested.
        HashMap projects = new HashMap();
        for (Object project : rates) {
            AgentProjectDetailEntity current = (AgentProjectDetailEntity) project;
            projects.put(current.getProjectNo(), current);
        }

        List oRates = new ArrayList();
        for (Object oldProject : oldRates) {
            AgentProjectDetailEntity ao = (AgentProjectDetailEntity) oldProject;
            // An old project whose number no longer appears counts as deleted. Example: rates hold
            // A and B, oldRates hold A and C, so only C is returned, with its old rate values.
            if (projects.get(ao.getProjectNo()) == null) {
                HashMap map = new HashMap();
                map.put("projectNo", ao.getProjectNo());
                map.put("agentWithdrawProfitRate", ao.getAgentWithdrawProfitRate());
                map.put("agentBasicRates", ao.getBasicRates());
                map.put("agentProfitRates", ao.getAgentProfitRates());
                map.put("agentValueRates", ao.getValueRates());
                oRates.add(map);
            }
        }

        return oRates;
    }

    /**
     * @param agentId 代理商ID
     */
    public void loadBindProjects(String agentId) {
        getView().showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // Asks for page 1 with up to 1000 rows, so an agent with at most 1000 bound projects gets
        // them all in one response.
        params.put("pageIndex", 1);
        params.put("pageSize", 1000);

        Api.getApiServiceV2().postV2("agent/getBindProjectList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        getView().disDialog();

                        try {
                            // The data is re-serialized without nulls and parsed as a list page of
                            // AgentProjectDetailEntity; a parse or setPageData error only shows a
                            // toast.
                            ListPageBeanV2 lp = JsonUtils2.parseListPageV2(
                                    JsonUtils2.toJsonNonNull(responseDatagramV2.getData()),
                                    AgentProjectDetailEntity.class);
                            getView().setPageData(lp);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }
                });
    }

    /**
     * @param agentId 代理商ID
     * @param rates   项目利润率
     */
    public void updateAgentRates(String agentId, List rates, List oldRates) {
        getView().showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // rates carries every project still in the list, edited or not, while delProjects carries
        // only the removed ones, so removals are found solely against whatever oldRates holds.
        params.put("rates", buildRatesParams(rates));
        params.put("delProjects", buildDeletedProjectParams(rates, oldRates));

        Api.getApiServiceV2().postV2("agent/updateAgentRates", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        getView().disDialog();
                        try {
                            // updateAgentSuccess is called without any data from the response; its
                            // exceptions are toasted.
                            getView().updateAgentSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }
                });
    }
}
