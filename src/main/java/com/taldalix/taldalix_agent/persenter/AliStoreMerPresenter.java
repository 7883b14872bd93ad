/*
 * Loads one page of the agent's merchants for AliStoreMerAct from merchant/list. The agent id is
 * read from shared preferences under agent_id_key, pages always hold ten rows, and reportStatus is
 * always "7". The audit-status and name filters are added only when they are set. The decrypted
 * reply is parsed into MerchantFatherBean and handed to the screen, and then the screen is told to
 * advance its page. The caller passes currentPage, and nextPage is what moves it on after a
 * successful load.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.AliStoreMerAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class AliStoreMerPresenter extends XPresent {

    /**
     * @param shopAuditStatus 门店审核状态,-1 表示不筛选
     */
    public void loadMerchants(int currentPage, int shopAuditStatus, String merchantName) {
        // The agent id is read on every call, so a newly stored agent id takes effect on the next
        // load.
        String agentId = SPUtils.getInstance().getString("agent_id_key");   // 商户的代理ID
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("agentId", agentId);  // 直接调取SharePreference里的值
        commonParams.put("pageNo", currentPage);
        commonParams.put("pageSize", 10);
        commonParams.put("reportStatus", "7");
        // -1 means no audit filter. For example, loadMerchants(1, -1, null) sends only agentId,
        // pageNo=1, pageSize=10 and reportStatus.
        if (shopAuditStatus != -1) {
            commonParams.put("shopAuditStatus", shopAuditStatus);
        }
        // TextUtils.isEmpty treats both null and "" as absent, so an empty name sends no
        // merchantName key.
        if (!TextUtils.isEmpty(merchantName)) {
            commonParams.put("merchantName", merchantName);    // 商户名称(选填)
        }
        ((AliStoreMerAct) getV()).showDialog();
        Api.getApiService()
                .post("merchant/list", HttpNetParams.commonAndTokenParams(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AliStoreMerAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {   // 当失败的时候显示
                        ((AliStoreMerAct) getV()).disDialog();
                        ((AliStoreMerAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object response) {  // 当成功的时候显示数据
                        handleResponse((ResponseDatagram) response);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((AliStoreMerAct) getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJson(responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // showMerchantPage runs before nextPage, so the screen renders the
                            // page it asked for before its counter moves. A parse failure skips
                            // both calls and leaves the counter where it was, ready for a retry.
                            MerchantFatherBean merchant = JsonUtils2.fromJson2(data, MerchantFatherBean.class);
                            ((AliStoreMerAct) getV()).showMerchantPage(merchant);
                            ((AliStoreMerAct) getV()).nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
