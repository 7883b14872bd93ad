/*
 * Fetches income statistics for one date and gives them to the chart fragment. loadIncomeCount
 * sends the stored agent id and the caller's date string, shows a dialog, and on reply decrypts
 * the body and parses it twice. It is first parsed into IncomeChartBean, then that bean's inner
 * data is parsed into a map of item beans keyed by string. Both results go to showChartData
 * together, while network failures dismiss the dialog and go to showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.fragment.IncomeChatFragment;
import com.taldalix.taldalix_agent.model.IncomeChartBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class IncomeChartPresenter extends XPresent<IncomeChatFragment> {

    @SuppressWarnings("unchecked")
    public void loadIncomeCount(String date) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        // The date is passed through as given; its format is not checked here.
        map.put("date", date);

        getV().showDialog();
        Api.getApiService().post("order/getTraditionIncomeCount", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String chartDataStr = JsonUtils2.toJsonNonNull(data);

                            final IncomeChartBean incomeChartBean = JsonUtils2.fromJson2(chartDataStr, IncomeChartBean.class);
                            // The bean's data field is serialised again so it can be re-parsed
                            // below with an explicit map type.
                            String jsonData = JsonUtils2.toJsonNonNull(incomeChartBean.getData());
                            Gson gson = new Gson();
                            Map<String, IncomeChartBean.IncomeChartItemBean> map = null;

                            // The anonymous TypeToken subclass keeps the generic Map<String,
                            // IncomeChartItemBean> type at runtime; with a plain Map class Gson
                            // would build untyped nested maps instead of item beans.
                            map = gson.fromJson(jsonData, new TypeToken<Map<String, IncomeChartBean.IncomeChartItemBean>>() {
                            }.getType());

                            // The fragment gets both the whole bean and the typed map, so it can
                            // read top-level fields as well as the per-key items.
                            getV().showChartData(incomeChartBean, map);



                        } catch (Exception e) {
                            // Any exception from decryption or from either parse ends as a short
                            // toast with its message, and the chart is not updated.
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
