/*
 * Loads one page of merchants for SelectMerAct, limited to the agent whose id is stored under
 * agent_id_key in SPUtils. The page number, a fixed page size of 10, the report status and an
 * optional name filter are posted with common and token parameters. The reply is decrypted with
 * the common key, turned back into JSON without nulls and parsed into MerchantFatherBean. The view
 * gets the page through onMerchantsLoaded, and nextPage is called right after it, only when
 * decryption and parsing have both succeeded.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.SelectMerAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class SelectMerPresenter extends XPresent {

    // 按当前代理商分页查询商户，可按商户名称筛选
    public void loadMerchantList(int currentPage, String searchEdit, String reportStatus) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("pageNo", currentPage);
        // Each call fetches at most 10 merchants; for example, pageNo 3 covers the 21st to 30th
        // entries if the server pages from 1.
        params.put("pageSize", 10);
        params.put("reportStatus", reportStatus);
        // A null or empty search text leaves merchantName out of the map, so this page carries no
        // name filter.
        if (!TextUtils.isEmpty(searchEdit)) {
            params.put("merchantName", searchEdit);
        }
        ((SelectMerAct) getV()).showDialog();
        Api.getApiService().post("merchant/list",HttpNetParams.commonAndTokenParams(params)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((SelectMerAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleMerchantListResponse(ResponseDatagram datagram) {
                        ((SelectMerAct) getV()).disDialog();
                        // If decryption or parsing throws, its message is shown as a toast, and
                        // both onMerchantsLoaded and nextPage are skipped.
                        try {
                            String toJson = JsonUtils2.toJsonNonNull(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            MerchantFatherBean merchantFatherBean = JsonUtils2.fromJson2(toJson, MerchantFatherBean.class);
                            ((SelectMerAct) getV()).onMerchantsLoaded(merchantFatherBean);
                            ((SelectMerAct) getV()).nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((SelectMerAct) getV()).disDialog();
                        ((SelectMerAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleMerchantListResponse((ResponseDatagram) o);
                    }
                });
    }
}
