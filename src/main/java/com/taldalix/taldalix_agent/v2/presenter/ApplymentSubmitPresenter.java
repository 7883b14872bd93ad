/*
 * Builds a merchant applyment request from the selected devices plus one shared contact and
 * location record, posts it to merchant/applyments and sends the reply to the ActServicePro view.
 * submitApplyment turns each selected device into its own map, so the contact, terminal name,
 * region and coordinates from addDeviceBean repeat in every map and only device number and type
 * vary. The list of maps goes under sysInfos beside the merchant id and project number read from
 * the merchant detail. The wait dialog opens before the call and is closed first in both the
 * success and failure callbacks.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AddDeviceBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.ValidateMerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActServicePro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplymentSubmitPresenter extends XPresent<ActServicePro> {


    /**
     * The raw List is cast to List<SelDeviceBean> in the loop, and this annotation silences that
     * warning; a list holding any other element type throws ClassCastException while iterating,
     * before any request is made.
     */
    @SuppressWarnings("unchecked")
    public void submitApplyment(List selBeans, String deviceType, AddDeviceBean addDeviceBean, MerDetailEntity mMerDetail) {
        List<Map> sysInfos = new ArrayList<>();
        for (SelDeviceBean selDeviceBean : (List<SelDeviceBean>) selBeans) {
            Map dataMap = new HashMap();
            dataMap.put("termLinkMan", addDeviceBean.getContactName());
            dataMap.put("termLinkPhone", addDeviceBean.getContactTel());
            dataMap.put("useAddress", addDeviceBean.getDetailAddr());
            // A null or empty device number leaves samno out of the map rather than sending an
            // empty value.
            if (!TextUtils.isEmpty(selDeviceBean.getDeviceNo())) {
                dataMap.put("samno", selDeviceBean.getDeviceNo());
            }
            // A device type of 0 is treated as unset and omitted; any other value, such as 3, is
            // sent as a number.
            if (selDeviceBean.getDeviceType() != 0) {
                dataMap.put("deviceType", selDeviceBean.getDeviceType());
            }
            dataMap.put("termName", addDeviceBean.getDeviceName());

            dataMap.put("provinceCode", addDeviceBean.getProvinceId());
            dataMap.put("provinceName", addDeviceBean.getProvinceName());

            dataMap.put("cityCode", addDeviceBean.getCityId());
            dataMap.put("cityName", addDeviceBean.getCityName());

            dataMap.put("districtCode", addDeviceBean.getDistrictId());
            dataMap.put("districtName", addDeviceBean.getDistrictName());

            // Concatenating with an empty string sends the coordinates as text in the getter
            // value's string form.
            dataMap.put("longitude", "" + addDeviceBean.getDeviceLongitude());
            dataMap.put("latitude", "" + addDeviceBean.getDeviceLatitude());

            sysInfos.add(dataMap);
        }
        Map<String, Object> params = new HashMap<>();

        // Both ids are read through nested objects of mMerDetail, so a missing basic, merinfo,
        // project info or project entity throws NullPointerException before the dialog appears.
        params.put("dataId", mMerDetail.getBasic().getMerinfo().getMerchantId());
        params.put("inSource", BusinessConstants.defaultPayTypeCode);
        params.put("step", 5);
        params.put("projectNo", mMerDetail.getProjectInfo().getProjectEntity().getProjectNo());


        params.put("sysInfos", sysInfos);
        // authCode is added only when the session holds one; a null code leaves the key absent.
        if (UserSession.getInstance().getAuthCode() != null) {
            params.put("authCode", UserSession.getInstance().getAuthCode());
        }
        getV().showWaitDialog("入网中请稍等");

        // XApi supplies the response transformer and the thread scheduler, and bindToLifecycle
        // ties the subscription to the view so callbacks stop once the view's lifecycle ends.
        Api.getApiServiceV2().postV2("merchant/applyments",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    public void handleResponse(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            // A reply without data goes straight to the result screen; otherwise
                            // the data is converted to ValidateMerchantBean, and only a true
                            // validate result shows the device tip instead.
                            if (responseDatagram.getData() == null) {
                                getV().openSubmitResult();
                            } else {
                                ValidateMerchantBean validateMerchantBean = JsonUtils2
                                        .convertObject(responseDatagram.getData(),
                                                ValidateMerchantBean.class);
                                if (validateMerchantBean.isValidateResult()) {
                                    getV().showDeviceTip();
                                } else {
                                    getV().openSubmitResult();
                                }

                            }
                        } catch (Exception e) {
                            // Conversion errors are only printed, so a malformed payload leaves
                            // the dialog closed and the screen unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        // Request and API errors reach the user only as the error message passed
                        // to showResult.
                        getV().showResult(error.getMessage());
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // Each emitted datagram is handled by handleResponse.
                        handleResponse(responseDatagram);
                    }
                });


    }


}
