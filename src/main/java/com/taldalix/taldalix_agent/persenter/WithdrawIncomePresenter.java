/*
 * Loads pages of cash-out records within a time range for the withdrawal income screen.
 * loadCashOutList shows the loading dialog and posts the range and paging values. The subscriber
 * dismisses the dialog on every outcome. It then either shows the error or decrypts the reply into
 * a WithdrawIncomeBean, passes it to showIncome and calls nextPage. The view must be a
 * WithdrawIncomeActivity.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.income.WithdrawIncomeActivity;
import com.taldalix.taldalix_agent.model.WithdrawIncomeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class WithdrawIncomePresenter extends XPresent {
    public void loadCashOutList(String from, String to, int pageNo){
        ((WithdrawIncomeActivity) getV()).showDialog();
        SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        // The from and to strings are sent unchanged as beginTime and endTime.
        params.put("beginTime",from);
        params.put("endTime",to);
        params.put("pageNo", pageNo);
        // Ten records per page, so pageNo 2 covers records 11 to 20.
        params.put("pageSize",10);
        Api.getApiService().post("order/getCashOutList", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((WithdrawIncomeActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((WithdrawIncomeActivity) getV()).disDialog();
                        ((WithdrawIncomeActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleCashOutList((ResponseDatagram)o);
                    }

                    public void handleCashOutList(ResponseDatagram o) {
                        ((WithdrawIncomeActivity) getV()).disDialog();
                        try{
                            // Decryption and parsing errors skip showIncome and nextPage. The
                            // exception message is shown as a toast instead.
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(dg.getData());
                            WithdrawIncomeBean bean = JsonUtils2.fromJson2(json, WithdrawIncomeBean.class);
                            ((WithdrawIncomeActivity) getV()).showIncome(bean);
                            ((WithdrawIncomeActivity) getV()).nextPage();
                        }catch (Exception ex){
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }
}
