/*
 * Fetches one settlement-info change record by id for MerchantAccChangeActivity from
 * merchant/getMerchantSettleInfoAppleRecordInfo. The reply's data is decrypted, turned back into
 * JSON text and read as a map. The map holds a remark plus two nested JSON strings, one for the
 * current settlement info and one for the applied settlement info. Each nested string is parsed
 * into its own NetInfoShowBean, and all three values go to showSettleInfo in one call.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerchantAccChangeActivity;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MerchantAccChangePresenter extends XPresent {

    public void loadSettleInfo(int id) {
        HashMap<String, Object> commonParams = new HashMap<>();
        // The id is sent as an int with no range check, so 0 or a negative id goes out unchanged.
        commonParams.put("id", id);
        ((MerchantAccChangeActivity) getV()).showDialog();
        Api.getApiService()
                .post("merchant/getMerchantSettleInfoAppleRecordInfo", HttpNetParams.commonAndTokenParams(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerchantAccChangeActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {   // 当失败的时候显示
                        ((MerchantAccChangeActivity) getV()).disDialog();
                        ((MerchantAccChangeActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object response) {  // 当成功的时候显示数据
                        handleResponse((ResponseDatagram) response);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        ((MerchantAccChangeActivity) getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJson(responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            Map<String, Object> result = JsonUtils2.parseMap(data);
                            // These casts require each entry to be a string or absent. If the map
                            // holds a nested object instead of JSON text, a ClassCastException is
                            // thrown and the reply ends as a toast.
                            String remark = (String) result.get("remark");
                            String currentSettleInfo = (String) result.get("currentSettleInfo");
                            String applySettleInfo = (String) result.get("applySettleInfo");
                            // Each settlement info arrives as JSON text inside the outer JSON, so
                            // it needs this second parse into a bean.
                            NetInfoShowBean currentSettleInfoBean = JsonUtils2.fromJson2(currentSettleInfo, NetInfoShowBean.class);
                            NetInfoShowBean applySettleInfoBean = JsonUtils2.fromJson2(applySettleInfo, NetInfoShowBean.class);
                            ((MerchantAccChangeActivity) getV()).showSettleInfo(remark, currentSettleInfoBean, applySettleInfoBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }
}
