/*
 * Fetches the bank branch list and hands it to the branch list screen. queryBranchList puts the
 * two codes into a parameter map, shows a progress dialog and posts the request without a token.
 * Each response emitted goes through onNext to onSuccess. onSuccess closes the dialog,
 * re-serializes the data field and parses it as a list of BranchListBean. A network failure closes
 * the dialog and passes the error to the view.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.BranchListBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActBranchList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行分行列表 Presenter
 */
public class BranchListPresenter extends XPresent<ActBranchList> {

    /**
     * 查询银行分行列表
     * @param bankCode   银行编号
     * @param cityCode     城市编号
     */
    public void queryBranchList(String  bankCode, String cityCode) {
        Map<String, Object> params = new HashMap<>();

        // The bank code is sent under the key projectNo and the city code under branchNo.
        params.put("projectNo", bankCode);
        params.put("branchNo",  cityCode);
        getV().showDialog();

        // The API transformer runs first, then the scheduler, then the lifecycle binding, which
        // ties the subscription to the screen's lifecycle.
        Api.getApiServiceV2().postV2("agent/getAgentBankBranchInfo", HttpNetParams.commonParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onSuccess(ResponseDatagramV2 responseDatagramV2) {
                        getV().disDialog();

                        try {
                            // The untyped data is turned back into JSON text so it can be parsed
                            // strictly into typed beans. Any parse error becomes a short toast,
                            // and no list is shown.
                            String signListStr = JsonUtils2.toJsonNonNull(responseDatagramV2.getData());
                            List<BranchListBean> branches = JsonUtils2.parseJsonArrayStrict(signListStr, BranchListBean.class);
                            getV().showBranches(branches);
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
                    public void onNext(ResponseDatagramV2 datagram) {
                        // Each emitted response goes to onSuccess, so success handling stays in
                        // one place.
                        onSuccess(datagram);
                    }
                });
    }

}
