/*
 * Drives NetSelDeviceAct. It pages through the agent's device list, checks, updates and turns off
 * devices, reads a locally cached device list, and animates the activity's popBoxLayout panel and
 * shadowLayout. The network calls share one pattern: show the dialog, post the map wrapped by
 * HttpNetParams.commonAndTokenParams, and bind to the activity's lifecycle. Each then decrypts the
 * ResponseDatagram with HttpNetParams.commonKey() and calls back into the activity. Paging state
 * lives in the public pageNo and pageSize fields, which loadDeviceList reads and advances.
 */
package com.taldalix.taldalix_agent.persenter;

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
import com.taldalix.taldalix_agent.activity.home.NetSelDeviceAct;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.ResultBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.SuccessBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetSelDevicePresenter extends XPresent {
    /**
     * The next page to request. It starts at 1 and grows only after a page parses. Nothing in this
     * class resets it, so a new search needs the caller to set it back to 1.
     */
    public int pageNo = 1;
    public int pageSize = 20;

    /**
     * Returns a new blank view on each call, full width and 44dp tall (converted to pixels by
     * ConvertUtils), using the attached activity as its Context.
     */
    public View createHeaderSpacer() {
        View headerView = new View((Context) getV());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(44));
        headerView.setLayoutParams(params);
        return headerView;
    }

    public List loadCachedDevices() {
        String mobile = SPUtils.getInstance().getString("mobile");
        String loginName = SPUtils.getInstance().getString("mer_login_name");
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        // The cache key joins the saved mobile, agent id and login name with the suffix "device",
        // so each login reads its own saved list. When nothing is saved, the method returns null
        // rather than an empty list.
        String saved = SPUtils.getInstance().getString(mobile + agentId + loginName + "device");
        if (!TextUtils.isEmpty(saved)) {
            return JsonUtils2.parseJsonArrayStrict(saved, SelDeviceBean.class);
        }
        return null;
    }

    public void slideOutPanel() {
        // Slides the panel down from its resting place by its bottom coordinate over 600 ms. Only
        // when the animation ends is the panel hidden and the shadow removed, so the panel stays
        // visible while it moves.
        ObjectAnimator animator = ObjectAnimator.ofFloat(((NetSelDeviceAct) getV()).popBoxLayout, "translationY", 0f, ((NetSelDeviceAct) getV()).popBoxLayout.getBottom());
        animator.setDuration(600);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).popBoxLayout.setVisibility(View.INVISIBLE);
                ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).shadowLayout.setVisibility(View.GONE);
            }
        });
    }

    public void loadDeviceList(Integer bindFlag, Integer payWayId, String sn, String sim) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        // A bindFlag of -1 means no deviceType filter; any other value is sent as a string.
        // payWayId is sent as a number under "type" when it is not null. sn goes out as merchantId
        // and sim as deviceNo, each only when non-empty.
        if (bindFlag != -1) {
            map.put("deviceType", String.valueOf(bindFlag));
        }
        if (payWayId != null) {
            map.put("type", payWayId);
        }
        if (!TextUtils.isEmpty(sn)) {
            map.put("merchantId", sn);
        }
        if (!TextUtils.isEmpty(sim)) {
            map.put("deviceNo", sim);
        }
        // The current pageNo and pageSize go with every request; the page number advances in the
        // success handler, not here.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        ((NetSelDeviceAct) getV()).showDialog();
        Api.getApiService().post("device/list", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((NetSelDeviceAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram retDatagram) {
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram data = retDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String parseJson = JsonUtils2.toJsonNonNull(data.getData());
                            // rowList holds the page's rows and totalList the overall count.
                            // totalList must be a numeric string; otherwise Integer.valueOf
                            // throws, the message is toasted and pageNo does not advance.
                            String rowList = JsonUtils2.getJsonField(parseJson, "rowList");
                            String totalList = JsonUtils2.getJsonField(parseJson, "totalList");

                            ArrayList<SelDeviceBean> listItemBean = (ArrayList<SelDeviceBean>) JsonUtils2.parseJsonArrayStrict(rowList, SelDeviceBean.class);
                            ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).onDataLoaded(listItemBean, Integer.valueOf(totalList));
                            // Incremented after onDataLoaded, so a parse error or network failure
                            // leaves pageNo on the same page for a retry.
                            pageNo++;
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).disDialog();
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).showError(error);
                    }
                });
    }

    /**
     * 商户设备关机
     */
    public void turnOffDevices(List<SelDeviceBean> devices, String merId) {
        SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> map = new HashMap<>();
        map.put("merId", merId);
        // The device numbers are sent as one comma-separated string built by joinDeviceNos, so the
        // list must hold at least one device.
        map.put("deviceNos", joinDeviceNos(devices));

        ((NetSelDeviceAct) getV()).showDialog();
        Api.getApiService().post("device/offDevice", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((NetSelDeviceAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram retDatagram) {
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).disDialog();
                        ResponseDatagram data = retDatagram.decryptHexDes(HttpNetParams.commonKey());
                        String parseJson = JsonUtils2.toJsonNonNull(data.getData());
                        // The message from SuccessBean is shown in the result dialog whatever it
                        // says. This handler has no try/catch around decryption or parsing.
                        SuccessBean success = JsonUtils2.fromJson2(parseJson, SuccessBean.class);
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).showResultDialog(success.getMessage());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).disDialog();
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).showError(error);
                    }
                });
    }

    /**
     * Works as the reverse of slideOutPanel. The panel is made visible first so that the slide can
     * be seen, then moves from its bottom offset back to 0 over 600 ms. The shadow appears only
     * once the panel has arrived.
     */
    public void slideInPanel() {
        ((NetSelDeviceAct) getV()).popBoxLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(((NetSelDeviceAct) getV()).popBoxLayout, "translationY", ((NetSelDeviceAct) getV()).popBoxLayout.getBottom(), 0f);
        animator.setDuration(600);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).shadowLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 更新设备
     */
    public void updateDevice(AddDeviceBean deviceBean) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("merId", deviceBean.getMerId());
        map.put("contactName", deviceBean.getContactName());
        map.put("contactTel", deviceBean.getContactTel());
        // contactAddr joins the region text and the detail address with no separator. Longitude
        // and latitude are sent as strings through concatenation.
        map.put("contactAddr", deviceBean.getProvinceCityDistrict() + deviceBean.getDetailAddr());
        map.put("deviceNo", deviceBean.getDeviceNo());
        map.put("deviceName", deviceBean.getDeviceName());
        map.put("provinceId", deviceBean.getProvinceId());
        map.put("provinceName", deviceBean.getProvinceName());
        map.put("cityId", deviceBean.getCityId());
        map.put("cityName", deviceBean.getCityName());
        map.put("districtId", deviceBean.getDistrictId());
        map.put("districtName", deviceBean.getDistrictName());
        map.put("deviceLongitude", deviceBean.getDeviceLongitude() + "");
        map.put("deviceLatitude", deviceBean.getDeviceLatitude() + "");

        ((NetSelDeviceAct) getV()).showDialog();
        Api.getApiService().post("device/updateMerchantDevice", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((NetSelDeviceAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram retDatagram) {
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).disDialog();
                        ResponseDatagram data = retDatagram.decryptHexDes(HttpNetParams.commonKey());
                        String parseJson = JsonUtils2.toJsonNonNull(data.getData());
                        ResultBean resultBean = JsonUtils2.fromJson2(parseJson, ResultBean.class);
                        // Only a true result calls onAddSuccess. Otherwise the server's message is
                        // toasted and the view is left as it is.
                        if (resultBean.isResult()) {
                            ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).onAddSuccess();
                        } else {
                            ToastUtils.showShort(resultBean.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).disDialog();
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).showError(error);
                    }
                });
    }

    public void checkDevice(String deviceNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceNo", deviceNo);
        ((NetSelDeviceAct) getV()).showDialog();
        Api.getApiService().post("device/checkDevice", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((NetSelDeviceAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram retDatagram) {
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).disDialog();
                        ResponseDatagram data = retDatagram.decryptHexDes(HttpNetParams.commonKey());
                        String parseJson = JsonUtils2.toJsonNonNull(data.getData());
                        // The decrypted data, serialized to JSON, must be exactly the text true to
                        // open the bind dialog for the same deviceNo. Anything else shows a fixed
                        // toast saying the device cannot be added.
                        if (TextUtils.equals(parseJson, "true")) {
                            ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).showBindDialog(deviceNo);
                        } else {
                            ToastUtils.showShort("该设备不能添加");
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).disDialog();
                        ((NetSelDeviceAct) NetSelDevicePresenter.this.getV()).showError(error);
                    }
                });
    }

    /**
     * Appends each device number followed by a comma, then deletes the last character to drop the
     * trailing comma. Devices "D1" and "D2" give "D1,D2," and then "D1,D2". The deletion assumes
     * at least one number was appended.
     */
    private String joinDeviceNos(List<SelDeviceBean> devices) {
        StringBuilder deviceNos = new StringBuilder();
        for (SelDeviceBean selectData : devices) {
            deviceNos.append(selectData.getDeviceNo() + ",");
        }
        deviceNos.delete(deviceNos.length() - 1, deviceNos.length());
        return deviceNos.toString();
    }
}
