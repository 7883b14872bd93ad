/*
 * Backs a merchant activity audit screen: it loads one audit's details, uploads an image, and
 * submits supplementary image data, reporting each result to a MerActiveView. Every method shows
 * the dialog before posting and dismisses it on both success and failure. Each reply is decrypted
 * with HttpNetParams.commonKey() and parsed into a bean. uploadImage hands the server's
 * yishengImageId back to the view together with the local path. Both submit methods post to the
 * same endpoint and call clearData only when the returned SuccessBean reports success.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.MerActiveInfoBean;
import com.taldalix.taldalix_agent.model.SuccessBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MerchantActivityPresenter extends XPresent<MerActiveView> {

    /**
     * Requests the details of one audit by its id and passes the parsed MerActiveInfoBean to
     * showActiveInfo. If decrypting or parsing throws, the dialog is already gone and the view
     * receives nothing.
     */
    public void loadActivityInfo(Long mercActiviAuditId) {
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mercActiviAuditId", mercActiviAuditId);
        Api.getApiService().post("merchant/activity/getMerActiviInfo", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        getV().disDialog();
                        try {
                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());
                            MerActiveInfoBean merActiveInfoBean = JsonUtils2.fromJson2(userJson, MerActiveInfoBean.class);

                            getV().showActiveInfo(merActiveInfoBean);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Builds the full supplementary submission: a fixed activityType of 1, the caller's activity
     * code, merchant id and audit id, and an imagePathMap with five named entries.
     */
    public void submitActivitySupInfo(long mercActiviAuditId, int activityCode, String merchantId, HashMap imagePaths) {
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("activityType", 1);
        paramsMap.put("activityCode", activityCode);
        paramsMap.put("merchantId", merchantId);
        paramsMap.put("mercActiviAuditId", mercActiviAuditId);
        HashMap imageMap = new HashMap<>();
        // imagePaths is keyed by the upload views' resource ids. A view with no stored path gives
        // a null value under its name, not a missing key, because HashMap.get returns null and put
        // stores it.
        imageMap.put("cateringImagePath", imagePaths.get(R.id.iv_upload_cyfw));
        imageMap.put("foodHygieImagePath", imagePaths.get(R.id.iv_upload_spws));
        imageMap.put("foodBusiImagePath", imagePaths.get(R.id.iv_upload_spjy));
        imageMap.put("foodCircuImagePath", imagePaths.get(R.id.iv_upload_splt));
        imageMap.put("foodProduImagePath", imagePaths.get(R.id.iv_upload_spsc));
        paramsMap.put("imagePathMap", imageMap);

        Api.getApiService().post("merchant/activity/mercActivSupInfoSubmit", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        getV().disDialog();
                        try {
                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());
                            SuccessBean successBean = JsonUtils2.fromJson2(userJson, SuccessBean.class);

                            // When the success flag is false, the dialog is dismissed and the
                            // entered data stays in place, with no message shown.
                            if (successBean.isSuccess()) {
                                getV().clearData();
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Submits one image to the same endpoint as submitActivitySupInfo, with the same fixed fields.
     * Its imagePathMap holds a single entry keyed by the caller's imageType, and the value is the
     * ImageBean object itself rather than a path string.
     */
    public void submitActivityImage(long mercActiviAuditId, int activityCode, String merchantId, String imageType, ImageBean yishengImg) {
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("activityType", 1);
        paramsMap.put("activityCode", activityCode);
        paramsMap.put("merchantId", merchantId);
        paramsMap.put("mercActiviAuditId", mercActiviAuditId);
        HashMap imageMap = new HashMap<>();
        imageMap.put(imageType, yishengImg);

        paramsMap.put("imagePathMap", imageMap);

        Api.getApiService().post("merchant/activity/mercActivSupInfoSubmit", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        getV().disDialog();
                        try {
                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());
                            SuccessBean successBean = JsonUtils2.fromJson2(userJson, SuccessBean.class);

                            if (successBean.isSuccess()) {
                                getV().clearData();
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }


                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * Posts a file path with fixed bizType and imageType values. On success it passes the path,
     * paired with the returned image id, to uploadYsImgSuc.
     */
    public void uploadImage(String filePath) {
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bizType", "1");
        paramsMap.put("filePath", filePath);
        paramsMap.put("imageType", 7);

        Api.getApiService().post("image/uploadImg", HttpNetParams.commonAndTokenParams(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram successData) {
                        getV().disDialog();
                        try {

                            String userJson = JsonUtils2.toJsonNonNull(successData.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // The reply is read as an untyped map. The yishengImageId value is
                            // cast to String, so a missing key passes null, while a non-string
                            // value throws and ends in the toast below.
                            Map map = JsonUtils2.parseMap(userJson);

                            getV().uploadYsImgSuc(filePath, (String) map.get("yishengImageId"));
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }


                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }
}
