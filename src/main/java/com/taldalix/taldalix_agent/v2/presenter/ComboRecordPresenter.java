/*
 * Loads the combo record for the current agent and shows it as rates on ActMyRateList.
 * loadComboRecord reads the agent id from SPUtils under "agent_id_key" and posts it with the combo
 * id. The call is sent through the XApi transformer, the scheduler and the lifecycle binding.
 * onResult parses the response data into a MyRateListNewBean for showRates, while onFail closes
 * the dialog and passes the error on.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.MyRateListNewBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMyRateList;

import java.util.HashMap;
import java.util.Map;

public class ComboRecordPresenter extends XPresent<ActMyRateList> {
    public void loadComboRecord(int comboId) {
        // The agent id comes from stored preferences rather than from an argument. SPUtils
        // getString returns an empty string when the key was never stored, and that empty value is
        // still sent.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String,Object> params=new HashMap<String,Object>();
        params.put("agentId",agentId);
        params.put("comboId", comboId);
        // The dialog opens only after the parameters are built and is closed in both onResult and
        // onFail.
        getV().showDialog();
        Api.getApiServiceV2().postV2("combo/queryComboRecord", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        getV().disDialog();
                        try {
                            MyRateListNewBean data= JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(result.getData()), MyRateListNewBean.class);
                            getV().showRates(data);
                        } catch (Exception e) {
                            // A parse failure shows the exception message as a toast, and
                            // showRates is not called.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 value) {
                        onResult(value);
                    }
                });

    }
}
