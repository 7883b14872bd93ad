/*
 * Sends the device selection screen's actions as POST requests to the V2 API and passes each
 * outcome back to the ActNetSelDevice activity. The request methods share one path: build a
 * parameter map, usually show the loading dialog, wrap the map with the common and token
 * parameters, apply the API transformer and scheduler, and bind to the activity lifecycle. On a
 * response the dialog is dismissed and the result goes to the activity; on failure the error is
 * usually shown. The two paging loaders share the public pageIndex and pageSize fields. The
 * remaining helpers build beans and a spacer view, and slide the pop-up panel in and out.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.ValidateMerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.BMEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ProjectAgentFlagEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.device.ActNetSelDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the device selection screen. Every request result is passed to ActNetSelDevice, so
 * getV() must return that activity. Each request is tied to its lifecycle through bindToLifecycle.
 */
public class SelDevicePresenter extends XPresent {

    /**
     * 1-based page number sent with both paged requests. Nothing in this class resets it, so a
     * fresh search has to set it back to 1 before calling loadDevicePage or
     * loadDeviceListByMerchant. It advances only after a page has been parsed and handed to the
     * view, so a failed or unparseable response leaves it unchanged and a retry asks for the same
     * page again.
     */
    public int pageIndex=1;
    /**
     * Rows requested per page, sent next to pageIndex; changing it partway through one search
     * would shift the page boundaries between requests.
     */
    public int pageSize = 20;

    /**
     * 检测该项目下代理商能否扫码绑定
     */
    public void checkScanBind(String projectNo) {
        // The agent id is read from shared preferences under "agent_id_key" on each call, so it is
        // whatever value is stored when the request is made.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("projectNo", projectNo);
        Api.getApiServiceV2().postV2("agent/getProjectAgentFlag", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // On failure the activity shows the error, and the scan button keeps whatever
                    // visibility it already had.
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the transformer emits a ResponseDatagramV2; the value
                        // is then routed to handleResponse below.
                        handleResponse((ResponseDatagramV2) o);
                    }

                    // The dialog is dismissed before parsing, so it closes even when the parse
                    // below throws.
                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        try {
                            // The data is serialized back to JSON and parsed into
                            // ProjectAgentFlagEntity, so its fields are read by name whatever type
                            // the response holds the data as.
                            ProjectAgentFlagEntity agentFlag = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(res.getData()), ProjectAgentFlagEntity.class);
                            // The scan button is only ever shown here, never hidden; a false flag
                            // leaves the screen unchanged.
                            if (agentFlag.isScanBind()) {// 可以二维码绑定
                                ((ActNetSelDevice) SelDevicePresenter.this.getV()).showScanButton();
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or reading the flag is printed and
                            // ignored, so the scan button is simply not shown.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 检测商户是否开启某个功能
     * @param merChantNo
     */
    public void checkMerchantOpenFunc(String merChantNo) {
        // The merchant number passed in goes out under the key merchantId.
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merChantNo);
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("merchant/getOpenFuncMer", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // Failure only dismisses the dialog and shows no error, so the hint is not
                    // shown when the check cannot complete.
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        // The data is compared as JSON text, so a boolean false arrives as the
                        // string "false". Only that exact text shows the hint; true, null or any
                        // other payload leaves the screen as it is.
                        String openMer = JsonUtils2.toJsonNonNull(res.getData());
                        if(TextUtils.equals(openMer,"false")) { // 未开通
                            ((ActNetSelDevice) SelDevicePresenter.this.getV()).showHint();
                        }
                    }
                });
    }

    /**
     * 创建44dp高的占位视图
     */
    public View createSpacerView() {
        // The object returned by getV() must be a Context for this cast to work.
        View view = new View((Context) getV());
        // Full width and 44dp high; dp2px scales by screen density, so on a screen with density
        // 3.0 the height is 132 px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ConvertUtils.dp2px(44.0F));
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 校验商户是否能注册该设备，并将设备信息保存到服务器
     */
    public void addDevice(AddDeviceBean device) {
        // Builds the registration request from the bean, adding the stored agent id to the
        // merchant, contact, address, region and location fields.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("merchantId", device.getMerId());
        map.put("contact", device.getContactName());
        map.put("contactTel", device.getContactTel());
        map.put("useAddress", device.getDetailAddr());
        map.put("sn", device.getDeviceNo());
        map.put("deviceName", device.getDeviceName());
        map.put("provinceId", device.getProvinceId());
        map.put("provinceName", device.getProvinceName());
        map.put("cityId", device.getCityId());
        map.put("cityName", device.getCityName());
        map.put("districtId", device.getDistrictId());
        map.put("districtName", device.getDistrictName());
        // Longitude and latitude are concatenated with an empty string, so they are sent as text
        // whatever their type; a value of 113.5 goes out as "113.5".
        map.put("merLongitude", ""+device.getDeviceLongitude());
        map.put("merLatitude", ""+device.getDeviceLatitude());
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("device/addDevice", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        // A missing data payload is treated the same as a failed validation and
                        // shows the add tip instead of the success dialog.
                        if(res.getData() == null) { // 绑定失败
                            ((ActNetSelDevice) SelDevicePresenter.this.getV()).showAddTip();
                            return;
                        }
                        // convertObject maps the raw data onto ValidateMerchantBean, and
                        // validateResult chooses between the success dialog and the add tip.
                        ValidateMerchantBean validateMerchantBean = JsonUtils2.convertObject(res.getData(), ValidateMerchantBean.class);
                        if(validateMerchantBean.isValidateResult()){ //绑定成功
                            ((ActNetSelDevice) SelDevicePresenter.this.getV()).showAddSuccessDialog();
                        }else { // 绑定失败
                            ((ActNetSelDevice) SelDevicePresenter.this.getV()).showAddTip();
                        }

                    }
                });
    }

    /**
     * 校验设备是否能添加
     */
    public void checkDevice(final String deviceNo, String merchantId) {
        // deviceNo is final because the anonymous subscriber below passes it to confirmBindDevice
        // when the check passes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceNo", deviceNo);
        map.put("merchantId", merchantId);
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("device/checkDevice", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        // As in the merchant check, the data is compared as JSON text. Only a
                        // boolean true, serialized as "true", leads to confirmBindDevice; anything
                        // else, including null data, shows a short toast saying the device cannot
                        // be added.
                        String checkResult = JsonUtils2.toJsonNonNull(res.getData());
                        if(TextUtils.equals(checkResult,"true")){
                            ((ActNetSelDevice) SelDevicePresenter.this.getV()).confirmBindDevice(deviceNo);
                        }else {
                            ToastUtils.showShort("该设备不能添加");
                        }
                    }
                });
    }

    /**
     * 设备添加分享
     * @param deviceNo 设备sn
     */
    public void shareDevice(String deviceNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceNo", deviceNo);
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("device/deviceShareForAgent", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    // The response body is not inspected: any successful response ends in
                    // onActivateSuccess, and only onFail reports a problem.
                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).onActivateSuccess();
                    }
                });
    }

    /**
     * 按设备类型创建设备信息
     */
    public SelDeviceBean buildDeviceBean(String deviceType) {
        // deviceType must be a decimal integer string such as "3"; null or non-numeric text makes
        // Integer.parseInt throw NumberFormatException to the caller. Only the type is set, and
        // every other field keeps its default.
        SelDeviceBean device = new SelDeviceBean();
        device.setDeviceType(Integer.parseInt(deviceType));
        return device;
    }

    /**
     * Fetches the agent configuration and shows the bottom area only when offDeviceSwitch is
     * exactly 1; 0 or any other value hides it. No loading dialog is shown before this request.
     */
    public void loadBmConf(){
        HashMap<String, Object> map = new HashMap<>();
        Api.getApiServiceV2().postV2("agent/getBmConf", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        BMEntity bmEntity;
                        try {
                            // Parsing and reading the switch share one try block, so a malformed
                            // payload or a null entity prints the stack trace and leaves the
                            // bottom area as it was.
                            bmEntity = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(res.getData()), BMEntity.class);
                            ((ActNetSelDevice) SelDevicePresenter.this.getV()).setBottomVisible(bmEntity.getOffDeviceSwitch()==1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 将商户详情中的设备列表转换为选择设备列表
     */
    public List<SelDeviceBean> convertDeviceList(List<MerDetailEntity.DeviceListBean> deviceList) {
        // Copies only the device number, model and type into new beans in input order. An empty
        // list gives an empty result, and a null list throws NullPointerException at the loop.
        List<SelDeviceBean> devices = new ArrayList<>();
        for (MerDetailEntity.DeviceListBean item : deviceList) {
            SelDeviceBean device = new SelDeviceBean();
            device.setDeviceNo(item.getDeviceNo());
            device.setDeviceModel(item.getDeviceModel());
            device.setDeviceType(item.getDeviceType());
            devices.add(device);
        }
        return devices;
    }

    /**
     * Requests one page of the agent's devices, filtered by type, bind condition, merchant and
     * device number; the rows and total count go to onDeviceListLoaded.
     */
    public void loadDevicePage(int deviceType, int bindType, String merchantNo, String deviceNo) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        // A deviceType of -1 means no type filter: hiddenTP "1" is sent instead of deviceType, so
        // the two keys never appear together.
        if(deviceType == -1) {
            map.put("hiddenTP","1");
        }else {
            map.put("deviceType", String.valueOf(deviceType));
        }
        // bindType is sent as an int under condition, without any range check.
        map.put("condition", bindType);
        // The merchant and device number filters are added only when non-empty, so null and ""
        // both mean no filter on that field.
        if(!TextUtils.isEmpty(merchantNo)) {
            map.put("merchantId", merchantNo);
        }
        if(!TextUtils.isEmpty(deviceNo)) {
            map.put("deviceNo", deviceNo);
        }
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("device/getPageData", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // finishLoading runs on failure as well as on success, so the list's loading
                    // state ends either way.
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).finishLoading();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).finishLoading();
                        try {
                            // The rows are cast to ArrayList for onDeviceListLoaded, so
                            // parseListPageV2 has to produce an ArrayList. Any exception in this
                            // block skips the view update, and pageIndex stays where it was.
                            ListPageBeanV2<SelDeviceBean> listPage = JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(res.getData()), SelDeviceBean.class);
                            ((ActNetSelDevice) SelDevicePresenter.this.getV()).onDeviceListLoaded((ArrayList<SelDeviceBean>) listPage.getRows(), listPage.getTotal());
                            // Advances only after the view has the page: once page 1 has been
                            // delivered, the next call asks for page 2.
                            pageIndex++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 批量设备解绑
     */
    public void unbindDevices(List<SelDeviceBean> deviceList, String merchantNo) {
        SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantNo);
        // The device numbers are joined into one comma-separated sn value, the same key
        // unbindDevice uses for a single number, so one request covers every selected device. The
        // list must hold at least one device, as joinDeviceNos requires.
        map.put("sn", joinDeviceNos(deviceList));
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("device/offDevice", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    // The response body is not read; success shows a message saying unbinding is
                    // in progress and that its status can be checked under my devices.
                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showUnbindResult("解绑中，可到我的设备下查看设备状态");
                    }
                });
    }

    /**
     * 解绑饰件设备
     */
    public void cancelFittings(String deviceNo,int type){
        SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> map = new HashMap<>();
        // The accessory number goes out as fittingsSn together with type. The response body is not
        // read, and success shows the same in-progress message as the batch unbind.
        map.put("fittingsSn", deviceNo);
        map.put("type", type);
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("fittings/cancelFittings", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showUnbindResult("解绑中，可到我的设备下查看设备状态");
                    }
                });
    }

    public void saveFittingSn(String deviceNo, String fittingsSn) {
        SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> map = new HashMap<>();
        // Links an accessory to a device: deviceNo is sent as paymentSn and fittingsSn under its
        // own name, and any successful response calls onRelateSuccess.
        map.put("paymentSn", deviceNo);
        map.put("fittingsSn", fittingsSn);
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("fittings/saveFittingSn", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).onRelateSuccess();
                    }
                });
    }

    /**
     * 单个设备解绑
     * @param deviceNo 设备sn
     * @param merchantNo 商户编号
     */
    public void unbindDevice(String deviceNo, String merchantNo) {
        SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> map = new HashMap<>();
        // Same endpoint and keys as unbindDevices but with a single number in sn; here success
        // reports that unbinding succeeded rather than that it is in progress.
        map.put("merchantId", merchantNo);
        map.put("sn", deviceNo);
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("device/offDevice", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showUnbindResult("解绑成功");
                    }
                });
    }

    private String joinDeviceNos(List<SelDeviceBean> deviceList) {
        // Builds "A,B" by appending a comma after each number and then deleting the last
        // character: with devices A and B the builder holds "A,B," and ends as "A,B". A null
        // device number is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        for(SelDeviceBean device : deviceList) {
            sb.append(device.getDeviceNo() + ",");
        }
        // With an empty list the builder is empty and delete(-1, 0) throws
        // StringIndexOutOfBoundsException, so callers must pass at least one device.
        sb.delete(sb.length()-1, sb.length());
        return sb.toString();
    }

    /**
     * Pages through one merchant's devices for the stored agent. backUpMerchantId is always sent
     * as given, even when null or empty, unlike the optional filters in loadDevicePage.
     */
    public void loadDeviceListByMerchant(String merchantNo, String backUpMerchantId) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("merchantId", merchantNo);
        map.put("backUpMerchantId", backUpMerchantId);
        // This shares pageIndex with loadDevicePage, so switching between the two loaders without
        // resetting it carries on the other loader's page count.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        ((ActNetSelDevice) getV()).showDialog();
        Api.getApiServiceV2().postV2("device/getDeviceListByMerchant", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(((ActNetSelDevice) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).finishLoading();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 res) {
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).disDialog();
                        ((ActNetSelDevice) SelDevicePresenter.this.getV()).finishLoading();
                        try {
                            // Follows the same parsing and paging rules as loadDevicePage: the
                            // view gets the rows and total, and pageIndex advances only when this
                            // block completes.
                            ListPageBeanV2<SelDeviceBean> listPage = JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(res.getData()), SelDeviceBean.class);
                            ((ActNetSelDevice) SelDevicePresenter.this.getV()).onDeviceListLoaded((ArrayList<SelDeviceBean>) listPage.getRows(), listPage.getTotal());
                            pageIndex++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Makes the panel visible, then animates translationY from its bottom coordinate to 0 over 600
     * ms. A panel whose bottom is at 900 px starts 900 px below its resting place and slides up.
     * The shadow layer appears only once the slide has finished.
     */
    public void slideInPanel() {
        ((ActNetSelDevice) getV()).popBox.setVisibility(View.VISIBLE);
        ObjectAnimator showPanelAnim = ObjectAnimator.ofFloat(((ActNetSelDevice) getV()).popBox, "translationY", ((ActNetSelDevice) getV()).popBox.getBottom(), 0);
        showPanelAnim.setDuration(600L);
        showPanelAnim.start();
        // Adding the listener just after start still catches the end, because the 600 ms animation
        // ends on a later frame.
        showPanelAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ActNetSelDevice) SelDevicePresenter.this.getV()).shadowLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reverses slideInPanel by moving the panel from 0 down by its bottom coordinate over 600 ms.
     * Only when the slide ends is the panel set INVISIBLE, which keeps its layout space and
     * bounds, and the shadow set GONE.
     */
    public void slideOutPanel() {
        ObjectAnimator hidePanelAnim = ObjectAnimator.ofFloat(((ActNetSelDevice) getV()).popBox, "translationY", 0, ((ActNetSelDevice) getV()).popBox.getBottom());
        hidePanelAnim.setDuration(600L);
        hidePanelAnim.start();
        hidePanelAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ActNetSelDevice) SelDevicePresenter.this.getV()).popBox.setVisibility(View.INVISIBLE);
                ((ActNetSelDevice) SelDevicePresenter.this.getV()).shadowLayout.setVisibility(View.GONE);
            }
        });
    }
}
