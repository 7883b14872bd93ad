/*
 * Sends merchant agreement changes for ActMerAgreementLog and uploads the supporting image.
 * uploadCrfImage posts a file path with crfType 8 to "oss/upload" and returns the string form of
 * the response data to uploadYsImgSuc with the original path. changeMerProtocol posts the agent,
 * the merchant and the change type to "merchant/merProtocolChange". For type 1 it adds a nested
 * picture map built from a path and an image id, the same pair uploadYsImgSuc receives. For type 2
 * it adds the legal person's phone and name.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerAgreementLog;

import java.util.HashMap;

public class MerchantProtocolPresenter extends BasePresenter {


    /**
     *   协议更变
     * @param merchantId 商户id
     * @param changeType 协议更变类型[1 更新文件  2 更新合同]
     * @param filePath 附件图片路径
     * @param ysImgId 附件图片ID
     * @param contractMobile 合同手机号
     * @param contractName  法人姓名
     */
    public void changeMerProtocol(String merchantId, int changeType, String filePath, String ysImgId, String contractMobile, String contractName) {
        // The requesting agent is always the one cached in SPUtils.
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("agentId", agentId);
        paramMap.put("merchantId", merchantId);
        // changeType is sent under the key "signType".
        paramMap.put("signType", changeType);
        // For type 1 only filePath and ysImgId are used; contractMobile and contractName are
        // ignored.
        if (changeType == 1) {
            HashMap<String, Object> picInfo = new HashMap<>();
            picInfo.put("picUrl", filePath);
            // picMode is a fixed string sent with every type 1 change.
            picInfo.put("picMode", "12");
            picInfo.put("fileId", ysImgId);
            paramMap.put("picInfo", picInfo);
        } else if (changeType == 2) {
            paramMap.put("legalPhone", contractMobile);
            paramMap.put("legalName", contractName);
        }
        ((ActMerAgreementLog) getView()).showDialog();
        Api.getApiServiceV2()
                .postV2("merchant/merProtocolChange", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActMerAgreementLog) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    // Closes the dialog opened above before reporting the error.
                    @Override
                    protected void onFail(NetError e) {
                        ((ActMerAgreementLog) getView()).disDialog();
                        ((ActMerAgreementLog) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        handleResponse((ResponseDatagramV2) tResponseDatagram);
                    }

                    // The response body is not read; any delivered response leads to
                    // onSubmitSuccess.
                    public void handleResponse(ResponseDatagramV2 response) {
                        ((ActMerAgreementLog) getView()).disDialog();
                        ((ActMerAgreementLog) getView()).onSubmitSuccess();
                    }
                });
    }
   /**
     *  上传授权书
     *
     * @param filePath 附件资料
     */
    public void uploadCrfImage(final String filePath) {
        // This method does not open a dialog, yet onFail below still calls disDialog.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("crfType", 8);
        paramMap.put("crfPath", filePath);

        Api.getApiServiceV2()
                .postV2("oss/upload", HttpNetParams.commonAndTokenParamsV2(paramMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActMerAgreementLog) getView()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError e) {
                        ((ActMerAgreementLog) getView()).disDialog();
                        ((ActMerAgreementLog) getView()).showError(e);
                    }

                    @Override
                    public void onNext(Object tResponseDatagram) {
                        // Read as ResponseDatagram, not ResponseDatagramV2 as in
                        // changeMerProtocol.
                        handleResponse((ResponseDatagram) tResponseDatagram);
                    }

                    public void handleResponse(ResponseDatagram response) {
                        try {
                            // The image id is the toString() of the data, so a null payload
                            // throws, is printed, and uploadYsImgSuc is not called.
                            String ysImageId = response.getData().toString();
                            LogUtils.d("ysImageId : " + ysImageId);
                            ((ActMerAgreementLog) getView()).uploadYsImgSuc(filePath, ysImageId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
