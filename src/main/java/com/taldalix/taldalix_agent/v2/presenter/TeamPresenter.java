/*
 * Loads team data for the FraTeam fragment through three requests. loadTeamOverview uses the agent
 * id cached in SPUtils, while loadTeamDetail and loadTotalBranch take an agent id as an argument.
 * The overview is parsed into TeamOverviewBean for showTeamOverview. The detail is parsed as a
 * TeamListBean array of which only the first element reaches showTeamData. The branch totals are
 * parsed as the same array type and passed whole to showMerchantList. Each request opens the
 * dialog first and closes it on both outcomes.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.TeamListBean;
import com.taldalix.taldalix_agent.model.TeamOverviewBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraTeam;

import java.util.HashMap;
import java.util.List;

public class TeamPresenter extends BasePresenter {


    /**
     * 获取团队概览数据
     */
    public void loadTeamOverview() {
        // Always the logged-in agent; to load another agent's data, use loadTeamDetail or
        // loadTotalBranch.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("agentId", agentId);

        ((FraTeam) getView()).showDialog();
        // Overview endpoint; the result is a single object, not an array.
        Api.getApiServiceV2()
                .postV2("team/queryTeamOverviewData", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraTeam) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // The dialog is closed before the network error is shown.
                    @Override
                    protected void onFail(NetError e) {
                        ((FraTeam) getView()).disDialog();
                        ((FraTeam) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        // All three team endpoints are read as ResponseDatagramV2.
                        handleResponse((ResponseDatagramV2) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraTeam) getView()).disDialog();

                        try {
                            // The untyped payload is re-serialised without nulls and parsed into
                            // TeamOverviewBean.
                            TeamOverviewBean teamOverviewBean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), TeamOverviewBean.class);
                            ((FraTeam) getView()).showTeamOverview(teamOverviewBean);
                        } catch (Exception e) {
                            // Parse errors are toasted with the exception message, and
                            // showTeamOverview is skipped.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取团队详情数据
     * @param agentId 代理商id
     */
    public void loadTeamDetail(String agentId) {
        // The agent id is taken from the caller rather than SPUtils, so any agent's team can be
        // queried.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("agentId", agentId);

        ((FraTeam) getView()).showDialog();
        Api.getApiServiceV2()
                .postV2("team/queryTeamDetailData", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraTeam) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError e) {
                        ((FraTeam) getView()).disDialog();
                        ((FraTeam) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        handleResponse((ResponseDatagramV2) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraTeam) getView()).disDialog();

                        try {
                            // The detail payload is parsed as a JSON array of TeamListBean.
                            List result = JsonUtils2.parseJsonArray(JsonUtils2.toJsonNonNull(response.getData()), TeamListBean.class);
                            // Only the first element is used; a null or empty array such as "[]"
                            // (size 0) leaves the view unchanged with no message.
                            if (result != null && result.size() > 0) {
                                ((FraTeam) getView()).showTeamData((TeamListBean) result.get(0));
                            }
                        } catch (Exception e) {
                            // Parse errors are toasted, as in loadTeamOverview.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取团队分支汇总数据
     *
     * @param agentId 代理商id
     */
    public void loadTotalBranch(String agentId) {
        // Like loadTeamDetail, this uses the caller's agent id.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("agentId", agentId);
        ((FraTeam) getView()).showDialog();
        Api.getApiServiceV2()
                .postV2("team/queryTotalBranchData", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraTeam) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError e) {
                        ((FraTeam) getView()).disDialog();
                        ((FraTeam) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        handleResponse((ResponseDatagramV2) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraTeam) getView()).disDialog();
                        try {
                            // The branch payload is parsed as a TeamListBean array, like the
                            // detail, but the whole list is passed on, including an empty or null
                            // one.
                            List result = JsonUtils2.parseJsonArray(JsonUtils2.toJsonNonNull(response.getData()), TeamListBean.class);
                            ((FraTeam) getView()).showMerchantList(result);
                        } catch (Exception e) {
                            // Unlike the other two team requests, parse errors here are only
                            // printed, not toasted.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
