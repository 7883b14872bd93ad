/*
 * Loads one page of the current agent's direct sub-agents for the team screen. loadAgentTree
 * builds the query from the stored agent id, a page index and a fixed page size, shows the
 * progress dialog, and posts the query to agent/agentTree. A successful response is parsed into a
 * ListPageBeanV2 of SearchAgentBean items and given to showTeamPage, and then nextPage is called.
 * A network failure goes to showError instead. The dialog is closed on both paths.
 */
package com.taldalix.taldalix_agent.v2.presenter;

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
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectTeam;

import java.util.HashMap;

/**
 * v2 直营团队 presenter：分页加载直属代理列表。
 */
public class DirectTeamPresenter extends XPresent {

    /**
     * pageIndex is sent exactly as given, so the caller decides which page is requested.
     */
    public void loadAgentTree(int pageIndex) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // These flags are fixed for this screen: direct agents only, with the show-all flag on.
        // The page size is fixed at 10 items.
        params.put("isDirectAgent", 1);
        params.put("showAllAgentFlag", true);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        ((ActDirectTeam) getV()).showDialog();
        Api.getApiServiceV2()
                .postV2("agent/agentTree", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActDirectTeam) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagramV2 datagram) {
                        ((ActDirectTeam) DirectTeamPresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(datagram.getData());
                            // The data payload is serialized back to JSON and parsed as a paged
                            // list whose elements are SearchAgentBean.
                            ListPageBeanV2 page = JsonUtils2.parseListPageV2(json, SearchAgentBean.class);
                            ((ActDirectTeam) DirectTeamPresenter.this.getV()).showTeamPage(page);
                            ((ActDirectTeam) DirectTeamPresenter.this.getV()).nextPage();
                        } catch (Exception ex) {
                            // If parsing or showTeamPage throws, nextPage is not called; the only
                            // feedback is a toast with the exception message.
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }

                    // On a network failure the dialog closes and the view shows the error; neither
                    // showTeamPage nor nextPage runs.
                    @Override
                    protected void onFail(NetError error) {
                        ((ActDirectTeam) DirectTeamPresenter.this.getV()).disDialog();
                        ((ActDirectTeam) DirectTeamPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Every emitted item is cast to ResponseDatagramV2; any other type would
                        // throw ClassCastException.
                        handleResponse((ResponseDatagramV2) o);
                    }
                });
    }
}
