/*
 * Loads an agent's income totals for one date into IncomeFragment and also builds a zero-filled
 * placeholder. loadIncome reads the stored agent id, posts it with the date and shows the
 * fragment's dialog during the request. A response is decoded with the common key, converted to
 * IncomeBean and passed to updateIncome, while a failure closes the dialog and goes to showError.
 * emptyIncome makes no request.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.IncomeFragment;
import com.taldalix.taldalix_agent.model.IncomeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class IncomePresenter extends XPresent {
    /**
     * The agent id comes from SPUtils under agent_id_key, so it must be saved there before this
     * call for the request to carry it.
     */
    public void loadIncome(String dateStr) {
        String id = SPUtils.getInstance().getString("agent_id_key");
        // Parameters
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", id);
        params.put("date", dateStr);
        ((IncomeFragment) getV()).showDialog();
        Api.getApiService().post("order/getIncomeCount", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((IncomeFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram datagram) {
                        ((IncomeFragment) IncomePresenter.this.getV()).disDialog();
                        // The dialog is closed before decoding, so an exception in the conversion
                        // or in updateIncome still leaves it closed and shows up only as a short
                        // toast with the exception message.
                        try {
                            ResponseDatagram copy = datagram.decryptHexDes(HttpNetParams.commonKey());
                            String dataString = JsonUtils2.toJsonNonNull(copy.getData());
                            IncomeBean info = JsonUtils2.fromJson2(dataString, IncomeBean.class);
                            System.out.println(info.getAllamount());
                            ((IncomeFragment) IncomePresenter.this.getV()).updateIncome(info);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((IncomeFragment) IncomePresenter.this.getV()).disDialog();
                        ((IncomeFragment) IncomePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagram) o);
                    }
                });
    }

    /**
     * Every amount is the string "0.00". The all, zs and fzs fields point to the same
     * IncomeItemBean object, so a change made through one of them is seen through the other two.
     */
    public IncomeBean emptyIncome() {
        IncomeBean incomeBean = new IncomeBean();
        incomeBean.setAllamount("0.00");
        incomeBean.setAllpay("0.00");

        IncomeBean.IncomeItemBean itemBean = new IncomeBean.IncomeItemBean();
        itemBean.setWx("0.00");itemBean.setWxP("0.00");
        itemBean.setZfb("0.00");itemBean.setZfbP("0.00");
        itemBean.setScd("0.00");itemBean.setScdP("0.00");
        itemBean.setScj("0.00");itemBean.setScjP("0.00");
        itemBean.setYl("0.00");itemBean.setYlP("0.00");
        itemBean.setYlj("0.00");itemBean.setYljP("0.00");
        itemBean.setYld("0.00");itemBean.setYldP("0.00");
        itemBean.setJh("0.00");itemBean.setJhP("0.00");
        incomeBean.setAll(itemBean);
        incomeBean.setZs(itemBean);
        incomeBean.setFzs(itemBean);
        return incomeBean;
    }
}
