/*
 * Sends two POST requests on behalf of the agent list fragment: one records a view event and the
 * other fetches one page of an agent tree. Each method builds a parameter map, wraps it with
 * HttpNetParams, and runs the call through the API transformer, the scheduler and the view's
 * lifecycle binding before subscribing. A loading dialog opens before each request and is
 * dismissed on both success and failure. Failures are handed to the view's showError.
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
import com.taldalix.taldalix_agent.v2.fragment.FraAgentList;

import java.util.HashMap;

public class AgentListPresenter extends XPresent<FraAgentList> {
    /**
     * Sends merchantNo as "viewUser" and viewStatus as "content", using the common parameters
     * without the token. The response body is ignored, so success only closes the dialog.
     */
    public void addViewRecord(String merchantNo, String viewStatus) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("viewUser", merchantNo);
        params.put("content", viewStatus);
        getV().showDialog();
        // The lifecycle binding is applied last, so the subscription is tied to the fragment's
        // lifecycle after the scheduler is set.
        Api.getApiServiceV2().postV2("view/addViewRecord", HttpNetParams.commonParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }


    /**
     * Requests one page of the agent tree for the agent id stored in SPUtils under "agent_id_key".
     * The page size is fixed at 10, so pageNum selects rows (pageNum-1)*10+1 to pageNum*10 when
     * the server counts from 1.
     */
    public void loadAgentTree(String type, int pageNum, String key) {

        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("type", type);
        params.put("pageIndex", pageNum);
        params.put("pageSize", 10);
        // A null or empty key leaves "agentParam" out entirely, so the server receives no filter
        // rather than an empty one.
        if (!TextUtils.isEmpty(key)) params.put("agentParam", key);

        getV().showDialog();

        Api.getApiServiceV2().postV2("agent/agentTree", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();
                        try {
                            // getData returns an untyped object, so it is serialized back to JSON
                            // and then parsed into a typed page of SearchAgentBean.
                            String json = JsonUtils2.toJsonNonNull(responseDatagramV2.getData());
                            ListPageBeanV2<SearchAgentBean> beanV2 = JsonUtils2.parseListPageV2(json, SearchAgentBean.class);
                            getV().showPage(beanV2);
                            // nextPage runs after every successful parse, including a page with no
                            // rows. The view decides how to treat that case.
                            getV().nextPage();
                        } catch (Exception e) {
                            // A parse failure only shows the exception message as a toast. The
                            // dialog was already dismissed before the try block.
                            ToastUtils.showShort(e.getMessage());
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
