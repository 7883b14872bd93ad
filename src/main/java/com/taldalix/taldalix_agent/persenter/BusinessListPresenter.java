/*
 * Runs three server requests for a BusinessListAct: a paged merchant list filtered by report
 * status, merchant type and name, a paged settlement-info list, and a maintenance check for one
 * device. Each method builds a parameter map and shows the view's dialog. It then posts the map
 * through HttpNetParams.commonAndTokenParams and decrypts the reply data with
 * HttpNetParams.commonKey() before parsing it. Both list requests give a MerchantFatherBean to
 * showMerchantList and then call nextPage, so the view's page moves on only after a reply has
 * parsed.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.BusinessListAct;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class BusinessListPresenter extends BasePresenter<BusinessListAct> {
    /**
     * The page size is fixed at 10, so page 3 sends pageNo 3 with pageSize 10. state is always put
     * as given. attr is added only when non-null and keyWord only when non-empty, so a null type
     * or a blank search leaves merchantType or merchantName out of the request.
     */
    public void loadMerchantList(int page, String state, Integer attr, String keyWord) {
        // The agent id comes from shared preferences under "agent_id_key". checkMaintain reads the
        // same key, so both requests go out for whichever agent was last stored there.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("pageNo", page);
        params.put("pageSize", 10);
        params.put("reportStatus", state);
        if (null != attr) {
            params.put("merchantType", attr);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("merchantName", keyWord);
        }

        // The dialog opens before subscribing, and every path below closes it again with
        // disDialog.
        getView().showDialog();

        // The response is passed in order through the API transformer, the scheduler and the
        // view's lifecycle binding. The lifecycle binding ends the subscription with the view, so
        // no callback runs on a destroyed view.
        Api.getApiService().post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram<String>>getApiTransformer())
                .compose(XApi.<ResponseDatagram<String>>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog closes before the error is shown, so a failed request never
                        // leaves it open.
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram<String> ResponseDatagram) {
                        handleResponse(ResponseDatagram);
                    }

                    // disDialog runs before the try, so the dialog closes even when decryption or
                    // parsing throws.
                    protected void handleResponse(ResponseDatagram<String> resp) {
                        getView().disDialog();

                        try {
                            // The data is decrypted, serialised back to JSON text and then parsed
                            // into the bean type.
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            MerchantFatherBean merchantFatherBean = JsonUtils2.fromJson2(json, MerchantFatherBean.class);
                            getView().showMerchantList(merchantFatherBean);
                            // nextPage runs only after showMerchantList has returned. If anything
                            // above throws, neither call runs and the page does not move on.
                            getView().nextPage();
                        } catch (Exception e) {
                            // Any failure during decryption, parsing or the view calls ends here
                            // as a short toast of the exception message.
                            ToastUtils.showShort(e.getMessage());
                        }


                    }

                });
    }


    /**
     * No agentId or report status is sent here. Only the page, the fixed size of 10 and the
     * optional name filter go out.
     */
    public void loadSettleInfoList(int page, String keyWord) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 10);
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("merchantName", keyWord);
        }

        getView().showDialog();

        Api.getApiService().post("merchant/getMerchantSettleInfoList",
                HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram<String>>getApiTransformer())
                .compose(XApi.<ResponseDatagram<String>>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram<String> ResponseDatagram) {
                        handleResponse(ResponseDatagram);
                    }

                    protected void handleResponse(ResponseDatagram<String> resp) {
                        getView().disDialog();

                        try {
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            MerchantFatherBean merchantFatherBean = JsonUtils2.fromJson2(json, MerchantFatherBean.class);
                            // The settlement reply uses the same MerchantFatherBean and the same
                            // showMerchantList as the merchant list, so the view shows both
                            // through one path.
                            getView().showMerchantList(merchantFatherBean);
                            getView().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }


                    }

                });
    }

    /**
     * Sends the stored agent id with the given device number. The reply either opens the
     * maintenance log for a merchant or shows a message from the server.
     */
    public void checkMaintain(String deviceNo ) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("deviceNo", deviceNo);

        getView().showDialog();

        Api.getApiService().post("merchant/checkMaintain", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.<ResponseDatagram<String>>getApiTransformer())
                .compose(XApi.<ResponseDatagram<String>>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().disDialog();
                        getView().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram<String> ResponseDatagram) {
                        handleResponse(ResponseDatagram);
                    }

                    protected void handleResponse(ResponseDatagram<String> resp) {
                        getView().disDialog();

                        try {
                            String json = JsonUtils2.toJsonNonNull(resp.decryptHexDes(HttpNetParams.commonKey()).getData());
                            Map<String, Object> data = JsonUtils2.parseMap(json);
                            // The "success" entry picks the branch. If it is missing or is not a
                            // boolean, the unboxing cast throws and control goes to the catch
                            // below.
                            boolean success = (boolean) data.get("success");
                            if (success) {
                                // The nested "merchant" entry is converted to a MerchantBean. It
                                // is handed to openMaintainLog only when success is true.
                                MerchantBean bean = JsonUtils2.convertObject(data.get("merchant"), MerchantBean.class);
                                getView().openMaintainLog(bean);
                            }else {
                                // When success is false, the server's "message" text is shown as
                                // given.
                                String message = (String) data.get("message");
                                getView().showMessage(message);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }
}
