/*
 * Loads a page of merchant electronic agreements for MerAgreementAct, filtered by sign status and
 * optionally by merchant name. The agent id comes from SPUtils and is sent with the page number
 * and a fixed page size. The decrypted response is converted to a MerAgreementBean, given to
 * showPage, and followed by the view's nextPage.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerAgreementAct;
import com.taldalix.taldalix_agent.model.MerAgreementBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MerAgreementPresenter extends XPresent<MerAgreementAct> {

    public void queryElectronicProtocolList(int pageNum, String keywords, int status) {
     // The agent id is read from SPUtils under agent_id_key on every call, not cached in the
     // presenter.
     final String agentCode = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentCode);
        params.put("pageNo", pageNum);
        // Each request asks for 10 agreements per page.
        params.put("pageSize", 10);
        // Only a non-empty keyword adds the merchantName filter.
        if (!TextUtils.isEmpty(keywords)) {
            params.put("merchantName", keywords);
        }
        // signStatus is always sent, unlike merchantName.
        params.put("signStatus", status);

        getV().showDialog();
        Api.getApiService()
                .post("merchant/queryElectronicProtocolList", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram responseData) {
                        getV().disDialog();
                        try {
                            Object decData = responseData.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decData);
                            // The untyped decrypted data is serialised to JSON and parsed into
                            // MerAgreementBean.
                            MerAgreementBean bean = JsonUtils2.fromJson2(json,MerAgreementBean.class);
                            getV().showPage(bean);
                            // nextPage is reached only when parsing and showPage succeed.
                            // Exceptions end in a toast instead.
                            getV().nextPage();
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }

}
