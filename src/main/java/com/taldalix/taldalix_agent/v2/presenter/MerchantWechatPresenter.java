/*
 * Loads a merchant's WeChat details for a detail screen. loadMerWxDetail posts the merchant id,
 * with merListType "2", to merchant/getMerWechatInfo and shows the view's progress dialog until a
 * response or a failure arrives. A data payload longer than five characters is parsed into
 * MerWxDetailBeanOld and handed to fillDetail. Network failures go to showError. This request
 * sends no agent id, and its responses use the ResponseDatagram type rather than
 * ResponseDatagramV2.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.MerWxDetailBeanOld;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerWxDetailOld;

import java.util.HashMap;

/**
 * 商户微信信息展示 v2：/merchant/getMerWechatInfo，merListType=2。
 */
public class MerchantWechatPresenter extends XPresent {

    public void loadMerWxDetail(String merchantId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // merListType is sent as the string "2", not as an integer.
        params.put("merListType", "2");
        ((ActMerWxDetailOld) getV()).showDialog();
        Api.getApiServiceV2()
                .postV2("merchant/getMerWechatInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActMerWxDetailOld) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagram datagram) {
                        ((ActMerWxDetailOld) MerchantWechatPresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(datagram.getData());
                            // Payloads of five characters or fewer, such as "{}", are skipped, so
                            // fillDetail is not called and the screen stays unfilled. The dialog
                            // has already been closed.
                            if (!TextUtils.isEmpty(json) && json.length() > 5) {
                                MerWxDetailBeanOld bean = JsonUtils2.fromJson2(json, MerWxDetailBeanOld.class);
                                ((ActMerWxDetailOld) MerchantWechatPresenter.this.getV()).fillDetail(bean);
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed to the log; the user sees no message
                            // and fillDetail is not called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMerWxDetailOld) MerchantWechatPresenter.this.getV()).disDialog();
                        ((ActMerWxDetailOld) MerchantWechatPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Every emitted item is cast to the older ResponseDatagram type; any other
                        // type would throw ClassCastException.
                        handleResponse((ResponseDatagram) o);
                    }
                });
    }
}
