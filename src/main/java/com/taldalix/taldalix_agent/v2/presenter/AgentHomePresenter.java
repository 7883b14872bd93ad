/*
 * Loads the figures for the agent home screen: merchant counts, restock merchant and store counts,
 * a merchant business overview, a transaction overview, device distribution counts and a BM
 * configuration. Each of the six public load methods builds a parameter map and posts it through
 * the shared V2 API service to its own endpoint. Each method then subscribes an anonymous
 * ApiSubscriber whose onNext hands the response to handleResponse. In five of them the parsed
 * model is passed to a matching FraHome callback, and network failures go to FraHome.showError.
 * Every callback casts getV() to FraHome, so the presenter must be attached to that fragment. The
 * methods share no state and can be called in any order.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AgentTranEntity;
import com.taldalix.taldalix_agent.modelv2.BMEntity;
import com.taldalix.taldalix_agent.modelv2.BusinessEntity;
import com.taldalix.taldalix_agent.modelv2.CountEntity;
import com.taldalix.taldalix_agent.modelv2.DeviceCountEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AgentHomePresenter extends XPresent {

    /**
     * 商户统计
     *
     **/
    public void loadMerchantCount() {

        // The agent id is read from shared preferences on every call rather than cached, so the
        // next request uses whatever id is stored at that moment. When nothing is stored, blankj's
        // SPUtils returns an empty string, and that empty string is sent as agentId.
        String userId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", userId);
        // The chain converts the response, applies the thread scheduler and binds to the
        // fragment's lifecycle so the subscription ends with FraHome. getV() is cast at this
        // point, so a view of any other type fails here with a ClassCastException.
        Api.getApiServiceV2().postV2("merchant/getMerchantCount", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraHome) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // The loading dialog is dismissed first so it closes even when the parsing
                    // below throws.
                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraHome) AgentHomePresenter.this.getV()).disDialog();
                        String str;
                        try {
                            // The data payload is serialized back to a JSON string, then parsed
                            // into CountEntity, turning whatever object the datagram holds into
                            // the typed model.
                            str = JsonUtils2.toJsonNonNull(response.getData());
                            CountEntity merbean = JsonUtils2.fromJson2(str, CountEntity.class);
                            ((FraHome) AgentHomePresenter.this.getV()).showMerchantCount(merbean);
                        } catch (Exception e) {
                            // A parsing failure is only logged: showMerchantCount is not called
                            // and the view gets no error.
                            e.printStackTrace();
                        }
                    }

                    // Network or API errors also close the dialog, then hand the NetError to the
                    // fragment to display.
                    @Override
                    protected void onFail(NetError error) {

                        ((FraHome) AgentHomePresenter.this.getV()).disDialog();
                        ((FraHome) AgentHomePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The item arrives as Object and is cast to ResponseDatagramV2, so the
                        // service must emit that type or this throws a ClassCastException.
                        handleResponse((ResponseDatagramV2) o);
                    }
                });
    }

    /**
     * 补货商户和门店
     */
    public void loadSupplyMerchantCount() {

        String userId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", userId);
        // This follows the same flow as loadMerchantCount against the restock endpoint, but the
        // resulting CountEntity goes to showReplenishCount instead.
        Api.getApiServiceV2().postV2("merchant/getSupplyMerCount", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraHome) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraHome) AgentHomePresenter.this.getV()).disDialog();
                        String str;
                        try {
                            str = JsonUtils2.toJsonNonNull(response.getData());
                            CountEntity merbean = JsonUtils2.fromJson2(str, CountEntity.class);
                            ((FraHome) AgentHomePresenter.this.getV()).showReplenishCount(merbean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                        ((FraHome) AgentHomePresenter.this.getV()).disDialog();
                        ((FraHome) AgentHomePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }
                });
    }

    /**
     * 获取商户业务概况
     */
    public void loadMerchantOverview() {

        String agentId = SPUtils.getInstance().getString("agent_id_key");
        // Today's date from the device clock, in the default time zone, is formatted as a
        // four-digit year, then month and day, separated by hyphens. It is sent as the time
        // parameter, so the overview covers the current day.
        String date = TimeUtils.date2String(new Date(System.currentTimeMillis()),
                new SimpleDateFormat("yyyy-MM-dd"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("time", date);
        Api.getApiServiceV2().postV2("merchant/getMerOverview", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraHome) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // This handler and its onFail call only onBusinessInfo or showError and leave
                    // the loading dialog untouched.
                    public void handleResponse(ResponseDatagramV2 response) {
                        String str;
                        try {
                            str = JsonUtils2.toJsonNonNull(response.getData());
                            // The same round trip through JSON turns the payload into a
                            // BusinessEntity. If it fails, onBusinessInfo is skipped and the
                            // exception is only printed.
                            BusinessEntity infobean = JsonUtils2.fromJson2(str, BusinessEntity.class);
                            ((FraHome) AgentHomePresenter.this.getV()).onBusinessInfo(infobean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                        ((FraHome) AgentHomePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }
                });
    }

    /**
     * 获取交易概况
     */
    public void loadOrderOverview() {

        String userId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", userId);
        Api.getApiServiceV2().postV2("order/getOrderOverview", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraHome) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraHome) AgentHomePresenter.this.getV()).disDialog();
                        String str;
                        try {
                            str = JsonUtils2.toJsonNonNull(response.getData());
                            // The parsed AgentTranEntity goes to updateTransactionInfo once the
                            // dialog has already been closed above.
                            AgentTranEntity agentTranTranEntity = JsonUtils2.fromJson2(str, AgentTranEntity.class);
                            ((FraHome) AgentHomePresenter.this.getV()).updateTransactionInfo(agentTranTranEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failure mirrors success: the dialog is closed before the error is shown.
                    @Override
                    protected void onFail(NetError error) {
                        ((FraHome) AgentHomePresenter.this.getV()).disDialog();
                        ((FraHome) AgentHomePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }
                });
    }

    /**
     * 获取设备分布数量
     */
    public void loadDeviceOverview() {

        String userId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", userId);
        Api.getApiServiceV2().postV2("device/getDeviceOverview", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraHome) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // This handler and its onFail touch no dialog; they only forward the parsed
                    // counts or the error.
                    public void handleResponse(ResponseDatagramV2 response) {
                        String str;
                        try {
                            str = JsonUtils2.toJsonNonNull(response.getData());
                            // The payload becomes a DeviceCountEntity for updateDeviceCount. A
                            // parse exception is printed and the view keeps its previous counts.
                            DeviceCountEntity deviceCountBean = JsonUtils2.fromJson2(str, DeviceCountEntity.class);
                            ((FraHome) AgentHomePresenter.this.getV()).updateDeviceCount(deviceCountBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                        ((FraHome) AgentHomePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }
                });
    }

    /**
     * 获取BM配置
     */
    public void loadBmConfig() {

        // The map stays empty, so this request carries only the common and token parameters and,
        // unlike the other loads, no agentId.
        HashMap<String, Object> map = new HashMap<>();
        Api.getApiServiceV2().postV2("agent/getBmConf", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((FraHome) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // The dialog is closed before parsing, so it closes whether or not the
                    // BMEntity conversion succeeds.
                    public void handleResponse(ResponseDatagramV2 response) {
                        ((FraHome) AgentHomePresenter.this.getV()).disDialog();
                        String str;
                        try {
                            str = JsonUtils2.toJsonNonNull(response.getData());
                            BMEntity bmResultBean = JsonUtils2.fromJson2(str, BMEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors close the dialog and then are shown through the fragment, the same as
                    // the count requests.
                    @Override
                    protected void onFail(NetError error) {

                        ((FraHome) AgentHomePresenter.this.getV()).disDialog();
                        ((FraHome) AgentHomePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }
                });
    }
}
