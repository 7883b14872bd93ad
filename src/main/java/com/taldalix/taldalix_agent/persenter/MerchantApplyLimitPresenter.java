/*
 * Reads and submits a merchant's limit-raise request. loadApplyLimit fetches the current request,
 * optionally by id, and shows it through showLimitInfo. applyRaiseLimit validates the edited
 * items, flattens them into one map next to merchantId and posts it, then reports either
 * onApplySuccess or a toast with the server's message. Both methods show a dialog before posting
 * and dismiss it on the reply or on a network failure.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerchantApplyLimitActivity;
import com.taldalix.taldalix_agent.model.ApplyLimitBean;
import com.taldalix.taldalix_agent.model.CommonDataBean;
import com.taldalix.taldalix_agent.model.MerApplyLimitInfo;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;

public class MerchantApplyLimitPresenter extends XPresent<MerchantApplyLimitActivity> {

    /**
     * Each item becomes one request field named by its paraName; e.g. items (a, "500") and (b,
     * "800") send merchantId, a=500 and b=800 as strings. Two items with the same name keep only
     * the later value, and an empty list sends merchantId alone.
     */
    public void applyRaiseLimit(String merchantId, List<ApplyLimitBean> itemList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);


        // Validation runs before the dialog and the request: the first item with an empty name or
        // an empty limit shows a toast and returns, so nothing is sent and the entries already put
        // in the map are dropped.
        for (ApplyLimitBean itemBean : itemList) {
            if (TextUtils.isEmpty(itemBean.getParaName())) {
                ToastUtils.showShort("参数名不能为空");
                return;
            }
            if (TextUtils.isEmpty(itemBean.getCurlimit())) {
                ToastUtils.showShort("请输入正确的额度");
                return;
            }else {
                map.put(itemBean.getParaName(), itemBean.getCurlimit());
            }
        }


        getV().showDialog();
        Api.getApiService().post("agent/applyMerRaiseLimit", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram response) {
                        getV().disDialog();
                        Object data = response.decryptHexDes(HttpNetParams.commonKey()).getData();
                        // Here the decrypted data is converted straight into CommonDataBean
                        // instead of going through a JSON string.
                        CommonDataBean commonDataBean = JsonUtils2.convertObject(data, CommonDataBean.class);

                        if (commonDataBean.isSuccess()){
                            getV().onApplySuccess();
                        }else {
                            // A failure shows the server's message as a long toast when there is
                            // one, otherwise a fixed fallback text.
                            if (!TextUtils.isEmpty(commonDataBean.getMessage())) {
                                ToastUtils.showLong(commonDataBean.getMessage());
                            } else {
                                ToastUtils.showLong("申请失败");
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }
                });

    }


    @SuppressWarnings("unchecked")
    public void loadApplyLimit(String merchantId, Integer id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        // A null id leaves the key out, so the request names only the merchant.
        if (id != null) {
            map.put("id", id);
        }
        getV().showDialog();
        Api.getApiService().post("agent/getApplyMerRaiseLimit", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            Object data = responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String dataStr = JsonUtils2.toJsonNonNull(data);

                            // The payload sits one level down, under a nested data field, so it is
                            // extracted before parsing into MerApplyLimitInfo.
                            String dataEntity = JsonUtils2.getJsonField(dataStr, "data");
                            MerApplyLimitInfo applyLimitInfo = JsonUtils2.fromJson2(dataEntity, MerApplyLimitInfo.class);

                            getV().showLimitInfo(applyLimitInfo);

                        } catch (Exception e) {
                            // Parse errors are only printed; the user sees the dialog close with
                            // no info shown and no toast.
                            e.printStackTrace();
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
