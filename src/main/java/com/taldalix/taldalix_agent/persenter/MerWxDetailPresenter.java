/*
 * Loads one merchant's Alipay and WeChat details for MerWxDetailActivity. The merchantId is posted
 * with common and token parameters, and the stream is bound to the activity's lifecycle. The reply
 * datagram is decrypted with the common key, turned back into JSON without nulls and parsed into
 * MerWxDetailBean, which is then passed to bindDetail. The dialog is closed on both the success
 * path and the failure path.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerWxDetailActivity;
import com.taldalix.taldalix_agent.model.MerWxDetailBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MerWxDetailPresenter extends XPresent {

    //商户支付宝和微信信息
    public void loadMerchantWxDetail(String merchantId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        ((MerWxDetailActivity) getV()).showDialog();
        Api.getApiService().post("merchant/getMerAlipayAndWechatInfo",HttpNetParams.commonAndTokenParams(params)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerWxDetailActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleWxDetailResponse(ResponseDatagram datagram) {
                        ((MerWxDetailActivity) getV()).disDialog();
                        // A decryption or parse error is caught here and shown as a toast of its
                        // message; it does not go to onFail.
                        try {
                            String data = JsonUtils2.toJsonNonNull(datagram.decryptHexDes(HttpNetParams.commonKey()).getData()); 
                            // Payloads of five characters or fewer, such as "null" (4) or "{}"
                            // (2), count as empty and leave the view unchanged.
                            if (!TextUtils.isEmpty(data) && data.length() > 5) {
                                MerWxDetailBean fromJson = JsonUtils2.fromJson2(data, MerWxDetailBean.class);
                                ((MerWxDetailActivity) getV()).bindDetail(fromJson);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((MerWxDetailActivity) getV()).disDialog();
                        ((MerWxDetailActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast requires the plain service to emit ResponseDatagram, as opposed
                        // to the V2 type.
                        handleWxDetailResponse((ResponseDatagram) o);

                    }
                });
    }
}
