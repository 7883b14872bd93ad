/*
 * Backs the device-type screen. It adds a device for a merchant, checks whether the merchant has
 * the open function, checks whether the agent may bind by scanning in a project, and loads the
 * product counts that fill the device list. It also converts merchant device entries into
 * SelDeviceBean objects. Each network method builds a parameter map, adds the common token
 * parameters and posts to a v2 endpoint. A private handler then reads the reply and calls back
 * into the ActDevicesType view. merFuncClosed is the only state held between calls.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.IssueEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ProjectAgentFlagEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.device.ActDevicesType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入网
 */

public class DevicesTypePresenter extends XPresent {

    /**
     * 新增设备
     * @param data
     * agentId = 代理商id
     * merchantId = 商户id
     * contact = 联系人
     * contactTel //联系电话
     * useAddress // 详细地址
     * deviceType = 设备类型
     * deviceName = 设备名称
     * provinceId = 省ID
     * provinceName = 省
     * cityId = 市ID
     * cityName = 市
     * districtId = 县/县
     * districtName = 县/县
     * merLongitude = 经度
     * merLatitude = 纬度
     */
    public void addDevice(AddDeviceBean data) {
        // The agent id is read from preferences and sent alongside the merchant data.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        // The request keys differ from the bean's getter names, e.g. getMerId is sent as
        // merchantId and getDetailAddr is sent as useAddress.
        params.put("merchantId", data.getMerId());
        params.put("contact", data.getContactName());
        params.put("contactTel", data.getContactTel());
        params.put("useAddress", data.getDetailAddr());
        //设备类型写死就行了
        params.put("deviceType", "15");
        params.put("deviceName", data.getDeviceName());
        params.put("provinceId", data.getProvinceId());
        params.put("provinceName", data.getProvinceName());
        params.put("cityId", data.getCityId());
        params.put("cityName", data.getCityName());
        params.put("districtId", data.getDistrictId());
        params.put("districtName", data.getDistrictName());
        // Concatenating with "" turns the coordinates into strings, so they are sent as text
        // rather than numbers.
        params.put("merLongitude", data.getDeviceLongitude() + "");
        params.put("merLatitude", data.getDeviceLatitude() + "");
        ((ActDevicesType) getV()).showDialog();
        // The dialog opened just above is closed either in handleAddDevice or in onFail, whichever
        // runs.
        Api
                .getApiServiceV2()
                .postV2("device/addDevice", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActDevicesType) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleAddDevice((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActDevicesType) DevicesTypePresenter.this.getV()).disDialog();
                        ((ActDevicesType) DevicesTypePresenter.this.getV()).showError(error);
                    }

                });
    }

    /**
     * The response body is not read. Reaching onNext is treated as success, and the view is told
     * to show the add result.
     */
    private void handleAddDevice(ResponseDatagramV2 response) {
        ((ActDevicesType) getV()).disDialog();
        ((ActDevicesType) getV()).showAddDeviceResult();
    }

    /**
     * 创建设备对象
     * @param deviceType 设备类型
     */
    public SelDeviceBean createSelDevice(String deviceType) {
        // Only the type is set on the new bean. Integer.parseInt turns "15" into 15 but throws
        // NumberFormatException for null or non-numeric text.
        SelDeviceBean bean = new SelDeviceBean();
        bean.setDeviceType(Integer.parseInt(deviceType));
        return bean;
    }

    /**
     * 将设备列表转换成选择设备对象
     * @param deviceList 设备列表
     */
    public List convertDeviceList(List deviceList) {
        // Input order is kept and an empty input gives an empty list. Only device number, model
        // and type are copied from each entry.
        List<SelDeviceBean> list = new ArrayList<>();
        // The raw list is cast without a check, so any element that is not a DeviceListBean throws
        // ClassCastException when the loop reads it.
        for (MerDetailEntity.DeviceListBean bean : (List<MerDetailEntity.DeviceListBean>) deviceList) {
            SelDeviceBean selDeviceBean = new SelDeviceBean();
            selDeviceBean.setDeviceNo(bean.getDeviceNo());
            selDeviceBean.setDeviceModel(bean.getDeviceModel());
            selDeviceBean.setDeviceType(bean.getDeviceType());
            list.add(selDeviceBean);
        }
        return list;
    }

    /**
     * Starts false and is set only in handleOpenFuncMer. Nothing in this class sets it back to
     * false.
     */
    public boolean merFuncClosed = false;

    /**
     * On failure only the dialog is closed. No error is shown, and merFuncClosed keeps its
     * previous value.
     */
    public void loadOpenFuncMer(String merchantId) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        ((ActDevicesType) getV()).showDialog();
        Api
                .getApiServiceV2()
                .postV2("merchant/getOpenFuncMer", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActDevicesType) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleOpenFuncMer((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActDevicesType) DevicesTypePresenter.this.getV()).disDialog();
                    }

                });
    }

    private void handleOpenFuncMer(ResponseDatagramV2 response) {
        ((ActDevicesType) getV()).disDialog();
        // The data is serialized back to JSON text. Only the exact text "false" sets the flag, so
        // "true", null or any other payload leaves it unchanged.
        String isOpenFuncMer = JsonUtils2.toJson(response.getData());
        if (TextUtils.equals(isOpenFuncMer, "false")) {
            merFuncClosed = true;
        }
    }

    /**
     * 校验该代理商在当前项目中是否具有绑定扫码的权限
     * @param edtProjectNo 项目编号
     */
    public void checkScanBind(String edtProjectNo) {
        // No dialog is shown for this check, so onFail only reports the error.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("projectNo", edtProjectNo);
        Api
                .getApiServiceV2()
                .postV2("agent/getProjectAgentFlag", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActDevicesType) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleScanBind((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActDevicesType) DevicesTypePresenter.this.getV()).showError(error);
                    }

                });
    }

    private void handleScanBind(ResponseDatagramV2 response) {
        try {
            // The add-device button is changed only when isScanBind is true. A false flag or a
            // parse error leaves the button as it is, and exceptions are just printed.
            ProjectAgentFlagEntity entity = JsonUtils2.fromJson(
                    JsonUtils2.toJson(response.getData()), ProjectAgentFlagEntity.class);
            if (entity.isScanBind()) {
                ((ActDevicesType) getV()).setAddDeviceButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取商品列表
     *
     * @param condition      查询条件
     * @param merchantId     商户id
     * @param deviceListType 设备列表类型
     */
    public void loadProductCount(int condition, String merchantId, String deviceListType) {
        Map<String, Object> params = new HashMap<>();
        // condition is always sent, while merchantId and deviceListType are left out when they are
        // null or empty.
        params.put("condition", condition);

        if (!TextUtils.isEmpty(merchantId)) {
            params.put("merchantId", merchantId);

        }
        if (!TextUtils.isEmpty(deviceListType)) {
            params.put("deviceListType", deviceListType);
        }

        // A single request for page 1 of up to 100 entries. This method never requests later
        // pages.
        int pageIndex = 1;
        params.put("pageIndex", pageIndex);

        int pageSize = 100;
        params.put("pageSize", pageSize);

        // Binding until DESTROY, rather than using bindToLifecycle, keeps the reply deliverable
        // until the activity is destroyed.
        Api
                .getApiServiceV2()
                .postV2("device/getProductCount", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActDevicesType) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleProductCount((ResponseDatagramV2) data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActDevicesType) DevicesTypePresenter.this.getV()).disDialog();
                        ((ActDevicesType) DevicesTypePresenter.this.getV()).showError(error);
                    }

                });
    }

    private void handleProductCount(ResponseDatagramV2 response) {
        try {
            ((ActDevicesType) getV()).disDialog();
            List list;
            // With null data the view still receives an empty list, so the screen is refreshed
            // rather than left stale.
            if (response.getData() == null) {
                list = new ArrayList<>();
                ((ActDevicesType) getV()).setDeviceList(list);
                return;
            }
            // Unlike the other handlers, this parses data.toString() directly instead of a JSON
            // re-serialization of the data.
            list = JsonUtils2.parseArray(response.getData().toString(), IssueEntity.class);
            ((ActDevicesType) getV()).setDeviceList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
