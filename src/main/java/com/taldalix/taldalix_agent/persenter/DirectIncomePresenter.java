/*
 * Fetches an agent's income totals for a time range for DirectOrderAct, and separately turns one
 * summary block into display rows. loadIncomeCount reads the stored agent id and posts the range
 * while a loading dialog is shown. On success, onIncomeCountResponse closes the dialog, decrypts
 * and parses the payload into a DirectIncomeBean, and passes it to showIncome. A network failure
 * closes the dialog and shows the error instead. buildIncomeItems does not depend on the request
 * and can be called on any AllBean.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.direct.DirectOrderAct;
import com.taldalix.taldalix_agent.model.DirectIncomeBean;
import com.taldalix.taldalix_agent.model.DirectOrderItemBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirectIncomePresenter extends BasePresenter {
    

    /**
     * Returns six rows in a fixed order, each pairing a label with one amount getter and its count
     * getter. For example, index 0 is built from getWx and getWxCount, and index 5 from getYld and
     * getYldCount. A null argument gives an empty list rather than null, so callers can iterate
     * without a check.
     */
    public List buildIncomeItems(DirectIncomeBean.AllBean all) {
        if (all != null) {
            List items = new ArrayList();
            items.add(new DirectOrderItemBean("微信",all.getWx(),all.getWxCount()));
            items.add(new DirectOrderItemBean("支付宝",all.getZfb(),all.getZfbCount()));
            items.add(new DirectOrderItemBean("刷卡-借",all.getScj(),all.getScjCount()));
            items.add(new DirectOrderItemBean("刷卡-贷",all.getScd(),all.getScdCount()));
            items.add(new DirectOrderItemBean("银联小额优惠-借",all.getYlj(),all.getYljCount()));
            items.add(new DirectOrderItemBean("银联小额优惠-贷",all.getYld(),all.getYldCount()));
            return items;
        } else {
            return new ArrayList(0);
        }
    }


    public void loadIncomeCount(String beginTime, String endTime) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        ((DirectOrderAct)getView()).showDialog();
        Api.getApiService()
                .post("order/getIncomeCount", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DirectOrderAct)getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        onIncomeCountResponse((ResponseDatagram) t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((DirectOrderAct)getView()).disDialog();
                        ((DirectOrderAct)getView()).showError(error);
                    }
                });
    }

    /**
     * Closes the dialog before decrypting, so it is dismissed even if decryption or parsing
     * throws. Any such exception becomes a short toast of its message, and showIncome is not
     * called.
     */
    private void onIncomeCountResponse(ResponseDatagram datagram) {
        ((DirectOrderAct)getView()).disDialog();
        try {
            datagram = datagram.decryptHexDes(HttpNetParams.commonKey());
            String json = JsonUtils2.toJsonNonNull(datagram.getData());
            DirectIncomeBean bean = JsonUtils2.fromJson2(json,DirectIncomeBean.class);
            ((DirectOrderAct)getView()).showIncome(bean);
        } catch (Exception ex) {
            ToastUtils.showShort(ex.getMessage());
        }
    }
}
