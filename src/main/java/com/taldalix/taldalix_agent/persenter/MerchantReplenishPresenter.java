/*
 * Loads the agent's merchant list filtered by a report status and hands it to
 * MerchantReplenishActivity sorted by audit time. loadMerchantList reads the agent id from
 * preferences, posts the request, decrypts and parses a MerchantFatherBean, resets the activity's
 * sortAscending flag to true and then calls sortMerchants with the total list. sortMerchants reads
 * that shared flag on every comparison, so the view can flip it and call sortMerchants again to
 * re-order without a new request.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerchantReplenishActivity;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MerchantReplenishPresenter extends XPresent {
    public void loadMerchantList(String type) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String,Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // type is passed through unchanged as the reportStatus filter.
        params.put("reportStatus", type);

        Api.getApiService()
                .post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantReplenishActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((MerchantReplenishActivity)getV()).disDialog();
                        ((MerchantReplenishActivity)getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResponse((ResponseDatagram) data);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MerchantReplenishActivity)getV()).disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String decryptRes = JsonUtils2.toJsonNonNull(data);
                            MerchantFatherBean merchantFatherBean = JsonUtils2.fromJson2(decryptRes, MerchantFatherBean.class);
                            ((MerchantReplenishActivity)getV()).sortAscending = true;
                            sortMerchants(merchantFatherBean.getTotalList());
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sorts the list in place and passes the same list object to showMerchants, so the caller must
     * supply a mutable list.
     */
    public void sortMerchants(List<MerchantBean> items) {
        //排序
        Collections.sort(items, new Comparator<MerchantBean>() {
            @Override
            public int compare(MerchantBean item, MerchantBean t1) {

                // With sortAscending true the order is newest first: for audit times 100 and 200,
                // keyA=100 and keyB=200, the difference is negative, compare returns 1 and 200 is
                // placed before 100; with the flag false the keys swap and the order becomes
                // oldest first.
                long keyA = ((MerchantReplenishActivity)getV()).sortAscending ? item.getAuditTime() : t1.getAuditTime();
                long keyB = ((MerchantReplenishActivity)getV()).sortAscending ? t1.getAuditTime() : item.getAuditTime();

                if(keyA - keyB > 0) return -1;
                else if(keyA - keyB < 0) return 1;
                else return 0;
            }
        });
        ((MerchantReplenishActivity)getV()).showMerchants(items);
    }
}
