/*
 * Fetches income totals per payment type for the logged-in agent over a time range, and turns one
 * totals record into display rows. loadIncomeCount sends the stored agent id and the range and
 * shows the view's progress dialog. On success it converts the response data into a
 * DirectIncomeBean and passes it to showIncome; on a network failure it hands the NetError to
 * showError. The dialog is closed on both paths. buildIncomeItems does no I/O and only maps an
 * AllBean to rows.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.DirectIncomeBean;
import com.taldalix.taldalix_agent.model.DirectOrderItemBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直营订单 v2：使用 order/getIncomeCount 获取各支付类型收益统计。
 */
public class DirectIncomePresenter extends XPresent {

    /**
     * Maps one totals record to six rows in a fixed order: WeChat, Alipay, card debit, card
     * credit, UnionPay small-amount debit and UnionPay small-amount credit. Each row carries a
     * label, that type's amount and that type's count.
     */
    public List buildIncomeItems(DirectIncomeBean.AllBean bean) {
        if (bean != null) {
            List items = new ArrayList();
            items.add(new DirectOrderItemBean("微信", bean.getWx(), bean.getWxCount()));
            items.add(new DirectOrderItemBean("支付宝", bean.getZfb(), bean.getZfbCount()));
            items.add(new DirectOrderItemBean("刷卡-借", bean.getScj(), bean.getScjCount()));
            items.add(new DirectOrderItemBean("刷卡-贷", bean.getScd(), bean.getScdCount()));
            items.add(new DirectOrderItemBean("银联小额优惠-借", bean.getYlj(), bean.getYljCount()));
            items.add(new DirectOrderItemBean("银联小额优惠-贷", bean.getYld(), bean.getYldCount()));
            return items;
        } else {
            // A null record yields an empty list, never null, so callers can iterate without a
            // null check.
            return new ArrayList(0);
        }
    }

    public void loadIncomeCount(String startTime, String endTime) {
        // The agent id is read from shared preferences under the key agent_id_key.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        ((ActDirectOrder)this.getV()).showDialog();
        // The subscription is bound to the activity's lifecycle. The dialog shown just before must
        // be closed in both handleResponse and onFail.
        Api.getApiServiceV2().postV2("order/getIncomeCount", HttpNetParams.commonAndTokenParamsV2(params)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(((ActDirectOrder)this.getV()).bindToLifecycle()).subscribe(new ApiSubscriber() {
            public void handleResponse(ResponseDatagramV2 datagram) {
                ((ActDirectOrder)DirectIncomePresenter.this.getV()).disDialog();

                try {
                    // The data payload is serialized back to JSON and parsed into
                    // DirectIncomeBean, which turns whatever shape the response layer produced
                    // into the typed bean.
                    String json = JsonUtils2.toJsonNonNull(datagram.getData());
                    DirectIncomeBean bean = JsonUtils2.fromJson2(json, DirectIncomeBean.class);
                    ((ActDirectOrder)DirectIncomePresenter.this.getV()).showIncome(bean);
                } catch (Exception ex) {
                    // Parse or display failures reach the user only as a short toast with the
                    // exception message; by this point the dialog is already closed.
                    ToastUtils.showShort(ex.getMessage());
                }

            }

            // On a network failure the dialog closes and the view shows the error; showIncome is
            // not called.
            @Override
            protected void onFail(NetError error) {
                ((ActDirectOrder)DirectIncomePresenter.this.getV()).disDialog();
                ((ActDirectOrder)DirectIncomePresenter.this.getV()).showError(error);
            }

            @Override
            public void onNext(Object o) {
                // Every emitted item is cast to ResponseDatagramV2; any other type would throw
                // ClassCastException here.
                handleResponse((ResponseDatagramV2) o);
            }
        });
    }
}
