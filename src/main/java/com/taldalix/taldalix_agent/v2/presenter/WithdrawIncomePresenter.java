/*
 * Requests one page of withdrawal records within a date range, optionally filtered by project
 * number, for the withdrawal detail screen. loadWithdrawIncome shows the progress dialog first,
 * then builds the parameters and posts them to order/getCashOutList. A successful response is
 * parsed into one WithdrawIncomeEntity, shown through showIncome, and followed by nextPage.
 * Network failures go to showError. The dialog is closed on both paths, while a parse failure is
 * only logged.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.WithdrawIncomeEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.overview.ActWithdrawIncome;

import java.util.HashMap;

/**
 * v2 提现明细 presenter：请求提现列表并解析为 {@link WithdrawIncomeEntity}。
 */
public class WithdrawIncomePresenter extends XPresent {

    /**
     * The page size is fixed at 10, and pageIndex is passed through unchanged, so the caller keeps
     * track of which page comes next.
     */
    public void loadWithdrawIncome(String projectNo, String startTime, String endTime, int pageIndex) {
        ((ActWithdrawIncome) getV()).showDialog();
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        // An empty or null projectNo leaves the key out entirely, so the list is not filtered by
        // project. For example, projectNo "" sends only the date and paging fields plus the common
        // parameters.
        if (!TextUtils.isEmpty(projectNo)) {
            params.put("projectNo", projectNo);
        }
        // The start and end dates are put into the map as given, including null.
        params.put("withdrawDateStart", startTime);
        params.put("withdrawDateEnd", endTime);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        Api.getApiServiceV2().postV2("order/getCashOutList",
                        HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActWithdrawIncome) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagramV2 datagram) {
                        ((ActWithdrawIncome) WithdrawIncomePresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(datagram.getData());
                            // The whole data payload is parsed as one entity, not as a list bean.
                            // nextPage runs only after showIncome has returned normally.
                            WithdrawIncomeEntity entity = JsonUtils2.fromJson2(json, WithdrawIncomeEntity.class);
                            ((ActWithdrawIncome) WithdrawIncomePresenter.this.getV()).showIncome(entity);
                            ((ActWithdrawIncome) WithdrawIncomePresenter.this.getV()).nextPage();
                        } catch (Exception e) {
                            // A parse or display error is only printed to the log; nextPage is
                            // skipped and no message reaches the user.
                            e.printStackTrace();
                        }
                    }

                    // On a network failure the dialog closes and the view shows the error; neither
                    // showIncome nor nextPage runs.
                    @Override
                    protected void onFail(NetError error) {
                        ((ActWithdrawIncome) WithdrawIncomePresenter.this.getV()).disDialog();
                        ((ActWithdrawIncome) WithdrawIncomePresenter.this.getV()).showError(error);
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
