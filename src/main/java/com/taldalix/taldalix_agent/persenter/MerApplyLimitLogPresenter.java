/*
 * Requests one page of merchant limit-raise applications for the agent whose id is stored in
 * preferences, and hands the decrypted result to MerApplyLimitLogAct. Pages hold ten records, and
 * a non-empty merchant name narrows the query. After a successful parse, the screen first receives
 * the record and then advances its page. Parse errors are toasted, and network errors are passed
 * to the screen.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerApplyLimitLogAct;
import com.taldalix.taldalix_agent.model.MerLimitRecord;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MerApplyLimitLogPresenter extends XPresent {

    /**
     * page is sent unchanged as pageNo. The screen's nextPage runs only after a successful parse,
     * so the caller passes the page it currently expects.
     */
    public void loadApplyLimitLogs(int page,String merchantName){
        // The agent id is read from SharedPreferences under agent_id_key on every call.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("agentId",agentId);
        bodyMap.put("pageNo",page);
        bodyMap.put("pageSize",10);
        // A null or empty name leaves merchantName out of the body, so the list is not filtered by
        // merchant.
        if (!TextUtils.isEmpty(merchantName)){
            bodyMap.put("merchantName",merchantName);
        }

        ((MerApplyLimitLogAct)getV()).showDialog();
        Api.getApiService().post("agent/applyMerRaiseLimitList", HttpNetParams.commonAndTokenParams(bodyMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerApplyLimitLogAct)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }
                    public void handleResponse(ResponseDatagram response) {
                        ((MerApplyLimitLogAct)MerApplyLimitLogPresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(response.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // If decryption or parsing throws here, the catch shows the message,
                            // and neither onRecordLoaded nor nextPage runs.
                            final MerLimitRecord merLimitRecord = JsonUtils2.fromJson2( json, MerLimitRecord.class);
                            ((MerApplyLimitLogAct)MerApplyLimitLogPresenter.this.getV()).onRecordLoaded(merLimitRecord);
                            ((MerApplyLimitLogAct)MerApplyLimitLogPresenter.this.getV()).nextPage();
                        }catch (Exception e){
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    // On a network failure the dialog is closed and the page is not advanced.
                    @Override
                    protected void onFail(NetError error) {
                        ((MerApplyLimitLogAct)MerApplyLimitLogPresenter.this.getV()).disDialog();
                        ((MerApplyLimitLogAct) MerApplyLimitLogPresenter.this.getV()).showError(error);
                    }
                });
    }
}
