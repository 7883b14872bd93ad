/*
 * Fetches one page of merchant records for the list screen and hands them to BlueSeaApplyListAct.
 * loadMerchantList builds the filter map, shows the view's dialog and posts the map with common
 * and token parameters through the shared API service. The response is decoded with the common
 * key, converted to MerchantFatherBean and passed back, and then the view is told to move to its
 * next page. The object returned by getV() must be a BlueSeaApplyListAct, because every callback
 * casts to it.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.BlueSeaApplyListAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class BlueSeaApplyListPresenter extends XPresent {

    /**
     * A pos of -1 means no audit-status filter; any other value, such as 2, is sent as
     * activiAuditStatus=2. A null or empty partnerName leaves out the merchantName filter, and
     * every request asks for 10 rows.
     */
    public void loadMerchantList(int pageNo, int pos, String partnerName) {
        String id = SPUtils.getInstance().getString("agent_id_key");
        // Parameters
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", id);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        if(pos != -1) {
            params.put("activiAuditStatus", pos);
        }

        params.put("activityType", 1);
        params.put("reportStatus", "8");

        if(!TextUtils.isEmpty(partnerName)){
            params.put("merchantName", partnerName);
        }

        ((BlueSeaApplyListAct) getV()).showDialog();
        Api.getApiService().post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BlueSeaApplyListAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagram datagram) {
                        ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.getV()).disDialog();
                        // disDialog runs before the decode, so the dialog closes even if this
                        // block throws. nextPage is reached only when decoding and showMerchants
                        // both finish, so a page that fails to decode does not advance the view;
                        // the exception message is shown as a short toast instead.
                        try {
                            ResponseDatagram copy = datagram.decryptHexDes(HttpNetParams.commonKey());
                            String dataString = JsonUtils2.toJsonNonNull(copy.getData());
                            MerchantFatherBean info = JsonUtils2.fromJson2(dataString, MerchantFatherBean.class);
                            ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.getV()).showMerchants(info);
                            ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.getV()).nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.getV()).disDialog();
                        ((BlueSeaApplyListAct) BlueSeaApplyListPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagram) o);
                    }
                });
    }

}
