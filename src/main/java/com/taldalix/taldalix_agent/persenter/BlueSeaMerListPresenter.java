/*
 * Loads one page of merchants for the logged-in agent and hands it to the list screen.
 * loadMerchantList builds a filter map, shows a loading dialog and posts the map with the common
 * and token parameters. The subscriber then decrypts the reply, turns it into a MerchantFatherBean
 * and calls showMerchantList and then nextPage. The agent id comes from the preferences
 * LoginPresenter writes, so this only makes sense after a successful login.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.BlueSeaMerListAct;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class BlueSeaMerListPresenter extends XPresent<BlueSeaMerListAct> {


    @SuppressWarnings("unchecked")
    public void loadMerchantList(int pageNo, int activityCode, String merchantName) {
        // Reads the id saved under agent_id_key at login; before a login nothing has been stored
        // under this key.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("pageNo", pageNo);
        // Page size is fixed at 10 and the status and type filters below are constant, so only
        // pageNo, activityCode and the optional name change between calls.
        map.put("pageSize", 10);
        map.put("activiAuditStatus", 5);
        map.put("activityType", 1);
        map.put("activityCode", activityCode);
        map.put("reportStatus", "8");
        // A null or empty name leaves the key out entirely, so no name filter is sent.
        if (!TextUtils.isEmpty(merchantName)){
            map.put("merchantName", merchantName);
        }

        getV().showDialog();

        Api.getApiService().post("merchant/list", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            // The decrypted data is written back to JSON and read again so the
                            // generic object becomes a typed MerchantFatherBean.
                            String merchantBeanListStr = JsonUtils2.toJsonNonNull(data);

                            MerchantFatherBean merchantListBean = JsonUtils2.fromJson2(merchantBeanListStr, MerchantFatherBean.class);

                            getV().showMerchantList(merchantListBean);
                            // nextPage is reached only after the list has been shown, never when
                            // the request or the parse fails.
                            getV().nextPage();


                        } catch (Exception e) {
                            // A decrypt or parse failure shows the exception message as a short
                            // toast; the dialog was already dismissed above.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseDatagram responseDatagram = (ResponseDatagram) o;
                        handleResponse(responseDatagram);
                    }


                });
    }

}
