/*
 * Serves the merchant screen in PrepareMerchantActivity with two requests: one that gives up a set
 * of merchants, and one that lists merchants page by page. Both read the agent id from SPUtils
 * under "agent_id_key", show the dialog, and close it on response or failure. The give-up reply is
 * read as a plain map whose success flag decides between clearing the selection and showing the
 * server's message. The list reply becomes a MerchantFatherBean, after which the view is told to
 * move to the next page. The page number itself is owned by the caller.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.PrepareMerchantActivity;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class GiveUpMerchantPresenter extends XPresent {

    public void giveUpMerchants(String ids) {

        // The agent id comes from stored preferences and is not passed in, so the value saved
        // there decides which agent the request acts for.
        String bd_id = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", bd_id);
        // ids is sent as a single string exactly as the caller built it.
        params.put("merchantIds", ids);

        ((PrepareMerchantActivity) getV()).showDialog();
        Api.getApiService()
                .post("merchant/giveUpMerchant", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((PrepareMerchantActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).disDialog();
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {

                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            // The reply is read as a raw map rather than a bean, because only the
                            // success flag and the message are used.
                            Map map = JsonUtils2.parseMap(json_result);

                            // If "success" holds something other than a Boolean, this cast throws
                            // and the result ends in the toast below.
                            Boolean success = (Boolean)map.get("success");

                            // Only an explicit true counts as success. A missing flag or false
                            // falls through to the message dialog.
                            if (success != null &&  success) {
                                ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).resetSelection();
                            } else {
                                // If the reply has no "message" key, null is passed to showDialog.
                                String errorMsg = (String)map.get("message");
                                ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).showDialog(errorMsg);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }

    /**
     * pageIndex is supplied by the caller, and the view's nextPage is relied on to advance it
     * after a successful load.
     */
    public void loadMerchantList(int pageIndex, String name) {

        String bd_id = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", bd_id);
        // The status filter is fixed at "5" for this list, and it is sent as a string while pageNo
        // and pageSize are sent as ints.
        params.put("reportStatus", "5");
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);
        // The name filter is sent only when it is not empty, so an empty search lists every
        // merchant with this status.
        if (!TextUtils.isEmpty(name)) {
            params.put("merchantName", name);
        }

        ((PrepareMerchantActivity) getV()).showDialog();
        Api.getApiService()
                .post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((PrepareMerchantActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    protected void onFail(NetError error) {
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).disDialog();
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            // showMerchants runs before nextPage, so an exception in showMerchants
                            // skips the page advance and a later call repeats the same page.
                            MerchantFatherBean merchantBean = JsonUtils2.fromJson2(json_result, MerchantFatherBean.class);
                            ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).showMerchants(merchantBean);
                            ((PrepareMerchantActivity) GiveUpMerchantPresenter.this.getV()).nextPage();

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }
}
