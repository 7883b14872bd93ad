/*
 * Sends two token-signed POST requests for the merchant agreement screen and reports each result
 * back to the attached view, which every callback casts to MerAgreementLogActivity. Each method
 * builds a parameter map, wraps it with HttpNetParams.commonAndTokenParams, and composes the API
 * transformer, the scheduler and the view's lifecycle binding. Each response is then decrypted
 * with the common key, its data is parsed into a map, and one field is read from it. An attached
 * view is needed whenever a method is called or a callback fires.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerAgreementLogActivity;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MerchantAgreementPresenter extends XPresent {

    /**
     * 修改 商户 协议号
     */
    public void changeMerchantAgreement(String merchantId, int linkType, String picUrl, String agreementId, String corporatePhone, String corporateName) {
        // The agent id is read from shared preferences rather than passed in, so it must already
        // be stored under this key.
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("merchantId", merchantId);
        map.put("signType", linkType);
        // linkType picks the extra fields: 1 adds the picture URL and file id, and 2 adds the
        // legal person's phone and name. Any other value sends only agentId, merchantId and
        // signType.
        if (linkType == 1) {
            map.put("picUrl", picUrl);
            map.put("fileId", agreementId);
        } else if (linkType == 2) {
            map.put("legalPhone", corporatePhone);
            map.put("legalName", corporateName);
        }

        ((MerAgreementLogActivity) getV()).showDialog();
        Api.getApiService().post("merchant/merProtocolChange", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerAgreementLogActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast sits outside handleResponse's try block, so a
                        // non-ResponseDatagram value is not caught there.
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram retDatagram) {
                        ((MerAgreementLogActivity) MerchantAgreementPresenter.this.getV()).disDialog();
                        try {
                            // Decryption, JSON parsing and the casts all run inside the try. Any
                            // exception from them becomes a toast of its message instead of a view
                            // callback.
                            ResponseDatagram data = retDatagram.decryptHexDes(HttpNetParams.commonKey());
                            Map map = JsonUtils2.parseMap(JsonUtils2.toJsonNonNull(data.getData()));
                            Boolean success = (Boolean) map.get("success");
                            // A missing "success" key counts as failure, the same as false. Only a
                            // Boolean true reaches onSubmitSuccess.
                            if (success != null && success) {
                                ((MerAgreementLogActivity) MerchantAgreementPresenter.this.getV()).onSubmitSuccess();
                            } else {
                                // On failure the server's "message" is shown as a toast.
                                ToastUtils.showShort((String) map.get("message"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    // Transport or API errors dismiss the dialog and hand the NetError to the
                    // view.
                    @Override
                    protected void onFail(NetError error) {
                        ((MerAgreementLogActivity) MerchantAgreementPresenter.this.getV()).disDialog();
                        ((MerAgreementLogActivity) MerchantAgreementPresenter.this.getV()).showError(error);
                    }
                });
    }

    /**
     * 上传图片，imageType为8
     */
    public void uploadImage(String imagePath) {
        HashMap<String, Object> map = new HashMap<>();
        // The image type is fixed here, and the caller supplies only the file path.
        map.put("imageType", 8);
        map.put("filePath", imagePath);
        Api.getApiService().post("image/uploadImg", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MerAgreementLogActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram retDatagram) {
                        try {
                            ResponseDatagram data = retDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String parseJson = JsonUtils2.toJsonNonNull(data.getData());
                            Map map = JsonUtils2.parseMap(parseJson);
                            // If the key is absent, null is passed along. The local path goes back
                            // with the id so the view can link the uploaded file to its result.
                            String yishengImageId = (String) map.get("yishengImageId");
                            ((MerAgreementLogActivity) MerchantAgreementPresenter.this.getV()).uploadYsImgSuc(imagePath, yishengImageId);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    // Failures are handled the same way as in changeMerchantAgreement.
                    @Override
                    protected void onFail(NetError error) {
                        ((MerAgreementLogActivity) MerchantAgreementPresenter.this.getV()).disDialog();
                        ((MerAgreementLogActivity) MerchantAgreementPresenter.this.getV()).showError(error);
                    }
                });
    }
}
