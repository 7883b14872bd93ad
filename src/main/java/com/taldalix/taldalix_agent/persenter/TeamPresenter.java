/*
 * Loads team data for the team fragment through three independent requests. loadTeamDetail and
 * loadTotalBranch take an agent id from the caller, while loadTeamOverview uses the id saved at
 * login. Each shows a dialog, posts with the common and token parameters, decrypts the reply and
 * parses it into beans. Detail shows only the first entry of a list through showStats, overview
 * passes a TeamOverviewBean to showOverview, and total branch passes the whole list to showList.
 * Every network failure dismisses the dialog and calls showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.TeamFragment;
import com.taldalix.taldalix_agent.model.TeamListBean;
import com.taldalix.taldalix_agent.model.TeamOverviewBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;

public class TeamPresenter extends XPresent<TeamFragment> {



    @SuppressWarnings("unchecked")
    public void loadTeamDetail(String agentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);

        getV().showDialog();

        Api.getApiService().post("team/queryTeamDetailData", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();

                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String userListStr = JsonUtils2.toJsonNonNull(data);

                            // The reply is parsed as a JSON array; the cast is unchecked, which is
                            // why the method suppresses that warning.
                            List<TeamListBean> list = (List<TeamListBean>) JsonUtils2.parseJsonArray(userListStr, TeamListBean.class);

                            // Only the first element is shown; for a null or empty list showStats
                            // is not called and the screen keeps what it showed before, with the
                            // dialog already closed.
                            if (list!=null && list.size()>0){
                                getV().showStats(list.get(0));
                            }

                        } catch (Exception e) {
                            // Errors become a short toast with the exception message.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        handleResponse(responseDatagram);
                    }


                });
    }

    @SuppressWarnings("unchecked")
    public void loadTeamOverview() {
        // Relies on the id LoginPresenter saved under agent_id_key.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);

        getV().showDialog();

        Api.getApiService().post("team/queryTeamOverviewData", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String userListStr = JsonUtils2.toJsonNonNull(data);

                            // Unlike the other two loads, this reply is parsed as a single object
                            // rather than an array.
                            TeamOverviewBean teamOverviewBean = JsonUtils2.fromJson2(userListStr, TeamOverviewBean.class);

                            getV().showOverview(teamOverviewBean);

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        handleResponse(responseDatagram);
                    }


                });
    }

    @SuppressWarnings("unchecked")
    public void loadTotalBranch(String agentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);

        getV().showDialog();

        Api.getApiService().post("team/queryTotalBranchData", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String userListStr = JsonUtils2.toJsonNonNull(data);

                            // The whole parsed list is passed to showList as it is, whether it is
                            // empty or not.
                            List<TeamListBean> list = (List<TeamListBean>) JsonUtils2.parseJsonArray(userListStr, TeamListBean.class);

                            getV().showList(list);


                        } catch (Exception e) {
                            // Failures here are only printed, not toasted as in the other two
                            // loads, so the user gets no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        handleResponse(responseDatagram);
                    }


                });
    }
}
