/*
 * Runs the second merchant authentication screen: it sends network requests for ID card and
 * business licence recognition, face matching, SMS codes, MCC lookups, merchant details, whitelist
 * checks and image uploads, and it hands each result back to the ActAuthTwo view. It also checks
 * the screen's form and copies its values into the view's merDetailEntity before saving or
 * submitting. The state it works on lives on the view: imageBeanMap, merDetailEntity, the radio
 * and check boxes, and the needCheckMsgCode and needCheckFace flags, which validateInput writes.
 * Most requests show a loading dialog, dismiss it in both onNext and onFail, and send errors to
 * showError. validateInput and saveInfo dereference merDetailEntity and its basic bean, so these
 * must be set on the view before either runs.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.JuHeBusinessBean;
import com.taldalix.taldalix_agent.model.MatchPicBean;
import com.taldalix.taldalix_agent.model.MccBigBean;
import com.taldalix.taldalix_agent.model.MccSmallBean;
import com.taldalix.taldalix_agent.model.ValidateMerchantBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.BusnieesTypeBean;
import com.taldalix.taldalix_agent.modelv2.ImageUpEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthTwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every request here composes the API transformer, the scheduler and the view's bindToLifecycle,
 * so each subscription is tied to the ActAuthTwo lifecycle. Results are delivered only through the
 * view's callback methods.
 */
public class AuthTwoPresenter extends XPresent<ActAuthTwo> {

    /**
     * Asks the server whether the login name saved under "mer_login_name" in SPUtils is
     * whitelisted. A whitelisted merchant goes straight to showAuthSuccess and any other to
     * matPic. No loading dialog is shown, and a failed request is dropped, so in that case the
     * view gets no callback at all.
     */
    public void checkMerWhite() {
        String loginName = SPUtils.getInstance().getString("mer_login_name");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("loginName", loginName);

        Api.getApiServiceV2().postV2("merchant/validateMerWhiteByLoginName", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        try {
                            // The payload is turned back into JSON text and compared as a string,
                            // so only a bare JSON true matches. For example, Boolean.TRUE gives
                            // "true" and reaches showAuthSuccess, while false gives "false" and
                            // reaches matPic; a JSON string "true" would carry quotes and also go
                            // to matPic.
                            String json = JsonUtils2.toJsonNonNull(response.getData());
                            boolean isOk = TextUtils.equals(json, "true");
                            if (isOk) {
                                getV().showAuthSuccess();
                            } else {
                                getV().matPic();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // 静默处理
                    }
                });
    }

    /**
     * Fetches the licence validity type dictionary and passes it to getLicValidityTypeSuc as a
     * list of BusnieesTypeBean. The dialog is dismissed before parsing, so a parse error only adds
     * a toast with the exception message and never leaves the dialog open.
     */
    public void getLicValidityType() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        getV().showDialog();

        Api.getApiServiceV2().postV2("dict/getLicValidityType", HttpNetParams.commonParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            List<BusnieesTypeBean> data = JsonUtils2.parseJsonArray(JsonUtils2.toJsonNonNull(response.getData()), BusnieesTypeBean.class);
                            getV().getLicValidityTypeSuc(data);
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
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
     * Sends the picture at idCardFace, encoded with encodePic, with picType set to position. The
     * reply is routed by the same position value: exactly "Z" goes to showDoubleIdData, and any
     * other value, including null, goes to showBackIdData.
     */
    public void ocrIdCard(String idCardFace, String position) {
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("picUrl", ImageUtils.encodePic(idCardFace));
        paramsMap.put("picType", position);
        Api.getApiServiceV2().postV2("juhe/ocrCustPicIdentify", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        // There is no try block here, so the data from the converted bean is
                        // handed to the view as returned, whatever it holds.
                        DoubleIdCardBean object = JsonUtils2.convertObject(response, DoubleIdCardBean.class);
                        if (TextUtils.equals(position, "Z")) {
                            getV().showDoubleIdData(object.getData());
                        } else {
                            getV().showBackIdData(object.getData());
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
     * Sends two encoded pictures, the ID card face image and the operation photo, for comparison.
     * The check passes only when the returned score is at least 60.
     */
    public void verifyFace(String idCardFacePath, String operationPath) {
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("picUrl1", ImageUtils.encodePic(idCardFacePath));
        paramsMap.put("picUrl2", ImageUtils.encodePic(operationPath));
        Api.getApiServiceV2().postV2("juhe/faceRecognition", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        // 转成实体处理
                        try {
                            String json = JsonUtils2.toJson(response);
                            MatchPicBean matchPicBean = JsonUtils2.fromJson2(json, MatchPicBean.class);
                            MatchPicBean.DataBean data = matchPicBean.getData();
                            // The score text is parsed as a float and the bound is inclusive: "60"
                            // passes and "59.9" fails. Missing data, a null score or non-numeric
                            // text throws and lands in the catch, which shows the same message as
                            // a low score.
                            float matchRate = Float.valueOf(data.getScore());
                            if (matchRate >= 60) {
                                getV().showAuthSuccess();
                            } else {
                                getV().showError(new NetError("人脸识别不通过，请重试", -1));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            getV().showError(new NetError("人脸识别不通过，请重试", -1));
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
     * 营业执照识别
     *
     * @param businessPath
     */
    public void ocrBusinessLicense(String businessPath) {
        // Follows the same show, request and dismiss pattern as ocrIdCard. The whole response is
        // converted into JuHeBusinessBean and given to showBusinessData without any check on its
        // content.
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("picUrl", ImageUtils.encodePic(businessPath));
        Api.getApiServiceV2().postV2("juhe/ocrBusinessLicenseIdentify", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        JuHeBusinessBean responss = JsonUtils2.convertObject(response, JuHeBusinessBean.class);
                        getV().showBusinessData(responss);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param phoneNum
     */
    public void sendMsgCode(String phoneNum) {
        // Uses "type" "2", the same value checkSmsCode sends with the code. Like
        // getLicValidityType, the request is built with commonParamsV2 rather than
        // commonAndTokenParamsV2.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phoneNum);
        paramsMap.put("type", "2");
        getV().showDialog();
        Api.getApiServiceV2().postV2("sms/sendMessage", HttpNetParams.commonParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            // showMsgCode runs only after a successful send; the try turns any
                            // exception it throws into a toast.
                            getV().showMsgCode();
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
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
     * 根据mcc编码查询对应的mcc信息
     *
     * @param mccCode
     */
    public void queryMccCodeInfo(String mccCode) {
        // The server is asked for the full MCC type list with empty parameters, and filtering
        // happens on the client. The first entry whose mccCode equals the argument goes to
        // queryMccCodeInfoSuc and the loop stops there. If the list is empty or nothing matches,
        // the dialog is dismissed and the view gets no callback.
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        Api.getApiServiceV2().postV2("comm/mcc/queryMccTypeList", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        try {
                            getV().disDialog();
                            String datas = JsonUtils2.toJsonNonNull(response.getData());
                            List<MccSmallBean> mccSmallTypes = JsonUtils2.parseJsonArrayStrict(datas, MccSmallBean.class);
                            for (MccSmallBean it : mccSmallTypes) {
                                if (TextUtils.equals(it.getMccCode(), mccCode)) {
                                    getV().queryMccCodeInfoSuc(it);
                                    break;
                                }
                            }

                        } catch (Exception ex) {
                            // 解析异常
                            ToastUtils.showShort(ex.getMessage());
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
     * 查询所有大类
     */
    public void loadMccBigTypes() {
        // Fetches every MCC big category and passes the whole parsed list to showMccBig. Parse
        // errors only show a toast, because the dialog is already dismissed by then.
        getV().showDialog();
        HashMap<String, Object> paramsMap = new HashMap<>();
        Api.getApiServiceV2().postV2("comm/mcc/queryMccMoldList", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            List<MccBigBean> data = JsonUtils2.parseJsonArray(JsonUtils2.toJsonNonNull(response.getData()), MccBigBean.class);
                            getV().showMccBig(data);
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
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
     * 加载商户信息
     *
     * @param merchantId
     */
    public void loadMerInfo(String merchantId) {
        // This call subscribes with ResponseDatagram rather than the V2 datagram. The payload is
        // serialised again and parsed into MerDetailEntity for showNetInfoShow. A parse failure is
        // only logged, so the view receives nothing and keeps its earlier state.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("merchantId", merchantId);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerInfo", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram response) {
                        getV().disDialog();
                        try {
                            String datas = JsonUtils2.toJsonNonNull(response.getData());
                            MerDetailEntity merDetailEntity = JsonUtils2.fromJson2(datas, MerDetailEntity.class);
                            getV().showNetInfoShow(merDetailEntity);
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
     * Sends the phone, type "2", the entered code and merchantId. On success it calls
     * setCheckSmsSuc and then postSave, in that order. A rejected code goes to showError, and
     * postSave is not called.
     */
    public void checkSmsCode(String phoneNumber, String smsCode, String merchantId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phoneNumber);
        paramsMap.put("type", "2");
        paramsMap.put("code", smsCode);
        paramsMap.put("merchantId", merchantId);
        getV().showDialog();
        Api.getApiServiceV2().postV2("sms/checkSmsCode", HttpNetParams.commonParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            getV().setCheckSmsSuc();
                            getV().postSave();
                        } catch (Exception ex) {
                            ToastUtils.showShort(ex.getMessage());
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
     * Checks the form in a fixed order and stops at the first problem with one toast and false. It
     * also writes needCheckMsgCode and needCheckFace on the view, so whatever reads those flags
     * sees the values from the latest call.
     */
    public boolean validateInput() {
        ActAuthTwo act = getV();

        // 营业执照
        if (!act.isXiaoWei) {
            // Image 2 is required only when isXiaoWei is false, and image 16 below only when it is
            // true, so each merchant kind asks for one of the two.
            if (isImageMissing(2)) {
                ToastUtils.showShort("请上传营业执照的照片");
                return false;
            }
        }

        // 正反面
        if (isImageMissing(3)) {
            ToastUtils.showShort("请上传身份证正面照");
            return false;
        }
        if (isImageMissing(4)) {
            ToastUtils.showShort("请上传身份证反面照");
            return false;
        }
        // isImageMissing(16) is evaluated first, but the whole condition can only be true for
        // isXiaoWei views.
        if (isImageMissing(16) && getV().isXiaoWei) {
            ToastUtils.showShort("请上传手持身份证收银台合照");
            return false;
        }
        // 店内照片
        if (isImageMissing(1)) {
            ToastUtils.showShort("请上传店内照");
            return false;
        }
        if (isImageMissing(13)) {
            ToastUtils.showShort("请上传收银台照");
            return false;
        }
        if (isImageMissing(10)) {
            ToastUtils.showShort("请上传门头照");
            return false;
        }
        // Reads payChannelList through merDetailEntity, so the entity, its basic bean and the list
        // must all be non-null here. When the list contains "RYX", images 31 and 32 are both
        // required, the signing-type checks are skipped, and needCheckMsgCode keeps its previous
        // value.
        boolean payRenxing = act.merDetailEntity.getBasic().getPayChannelList().contains("RYX");
        //商户协议
        if (payRenxing) {
            if (isImageMissing(31) || isImageMissing(32)) {
                ToastUtils.showShort("请上传商户协议");
                return false;
            }
        } else {
            // 非 RYX 通道默认不校验短信验证码
            getV().needCheckMsgCode = false;
            // Handles the signing type. Paper (cbPaper) requires image 12. Electronic (cbHttp)
            // requires the phone and the code only when llSmsCode is visible. With neither box
            // checked, validation fails only when cbNot is hidden, so a visible cbNot lets it
            // continue.
            if (act.cbPaper.isChecked()) {
                //特约商户协议：签约类型：1.纸质合同，2.电子合同。当签约方式为1时，签约文件为必填项
                if (isImageMissing(12)) {
                    ToastUtils.showShort("请上传特约商户协议");
                    return false;
                }
            } else if (act.cbHttp.isChecked()) {
                String msgPhone = act.etCodePhone.getText().toString();
                String msgCode = act.etCode.getText().toString();
                if (getV().llSmsCode.getVisibility() == View.VISIBLE) {
                    getV().needCheckMsgCode = true;
                } else {
                    getV().needCheckMsgCode = false;
                }
                // Only emptiness is checked, so any non-empty phone or code text passes here.
                if (getV().needCheckMsgCode && TextUtils.isEmpty(msgPhone)) {
                    ToastUtils.showShort("请填写正确的法人手机号");
                    return false;
                }
                if (getV().needCheckMsgCode && TextUtils.isEmpty(msgCode)) {
                    ToastUtils.showShort("请填写正确的验证码");
                    return false;
                }

            } else {
                if (act.cbNot.getVisibility() == View.GONE) {
                    ToastUtils.showShort("请选择特约商户协议类型");
                    return false;
                }
            }
        }

        // Decides whether an isXiaoWei merchant needs face verification. It is skipped only when
        // authCode is 1 and the entered ID number equals a non-empty tempIdCard. Example: authCode
        // 1, tempIdCard "A1" and input "A1" give false; input "A2", an empty tempIdCard or
        // authCode 2 give true. For other views needCheckFace is left as it was.
        if (getV().isXiaoWei) {
            String idCardInput = getV().etIdcardNo.getText().toString();
            if (getV().authCode == 1) {
                if (!TextUtils.isEmpty(getV().tempIdCard)) {
                    //如果证件号没改变也  不需要人脸识别
                    if (TextUtils.equals(getV().tempIdCard, idCardInput)) {
                        getV().needCheckFace = false;
                    } else {
                        // 证件号不一样，有改变
                        getV().needCheckFace = true;
                    }
                } else {
                    getV().needCheckFace = true;
                }
            } else {
                getV().needCheckFace = true;
            }
        }

        return true;
    }

    /**
     * @param index
     * @return true ：表示缺少
     */
    public boolean isImageMissing(int index) {
        // Looks up the image by integer key in the view's imageBeanMap. For key 16, an entry whose
        // isAfter is -1 also counts as missing. For every other key, only an absent or null entry
        // counts. Example: {16: isAfter -1} with index 16 returns true; {3: any entry} with index
        // 3 returns false.
        ImageUpEntity upEntity = getV().imageBeanMap.get(index);

        if (16 == index) {
            // 手持身份证收银台合照
            if (upEntity == null) {
                return true;
            }

            if (upEntity != null && upEntity.isAfter == -1) {
                return true;
            }
        } else {
            return upEntity == null;
        }

        return false;
    }

    /**
     * Reads the form, writes its values into the merinfo and licInfo beans of the view's
     * merDetailEntity, then either stops at step 2 or submits. Nothing is written if no merchant
     * type is selected.
     */
    public void saveInfo(int step, String projectNo) {
        MerDetailEntity merDetailEntity = getV().merDetailEntity;
        ActAuthTwo act = getV();
        UserSession.getUser().getUserRole().getJoinActive();
        act.merDetailEntity.getBasic().getPayChannelList().contains("RYX");
        act.rgSelectJoinActive.getCheckedRadioButtonId();
        // signType is 1 when cbPaper is checked, otherwise 2 when cbHttp is checked, otherwise 0;
        // paper wins if both are checked.
        int signType = act.cbPaper.isChecked() ? 1 : act.cbHttp.isChecked() ? 2 : 0;


        String businessName = act.etBusinessName.getText().toString().trim();
        String businessNo = act.etBusinessNo.getText().toString().trim();
        String businessValidStart = act.tvSelectValidTimeStart.getText().toString().trim();
        String businessValidEnd = act.tvSelectValidTime.getText().toString().trim();
        String mccBig = act.tvSelectMccBig.getText().toString();
        String mccSub = act.tvSelectMcc.getText().toString();
        String address = act.tvSelectAddress.getText().toString();
        String detailAddress = act.etDetailAddress.getText().toString().trim();
        String companyName = act.etRealName.getText().toString().trim();
        String realPhone = act.etRealPhone.getText().toString().trim();
        String idcardNo = act.etIdcardNo.getText().toString().trim();
        String idcardValidEnd = act.tvIdCardTime.getText().toString().trim();
        String idcardValidStart = act.tvIdCardTimeStart.getText().toString().trim();

        String merchantType;
        // Maps radio IDs to merchant type codes: rb_unity_business to "1", rb_business to "2" and
        // rb_xiaowei_business to "3", matching the comment on setMerchantType below. With nothing
        // selected, a dialog asks for the type and the method returns before anything is stored.
        switch (getV().rgSelectCompany.getCheckedRadioButtonId()) {
            case R.id.rb_unity_business:
                merchantType = "1";
                break;
            case R.id.rb_xiaowei_business:
                merchantType = "3";
                break;
            case R.id.rb_business:
                merchantType = "2";
                break;
            default:
                getV().showDialog("请选择企业类型");
                return;
        }

        // 保存详细地址
        SPUtils.getInstance().put("step_two_detail_address", detailAddress);

        // 商户注册信息
        MerDetailEntity.BasicBean.MerinfoBean merinfo = merDetailEntity.getBasic().getMerinfo();
        // 营业执照信息
        MerDetailEntity.BasicBean.LicInfoBean licInfo = merDetailEntity.getBasic().getLicInfo();

        // Region codes and names are stored both separately and joined by commas in province,
        // city, district order. For example, codes "P", "C" and "D" give merArea "P,C,D".
        merinfo.setProvinceCode(act.merProvinceCode);
        merinfo.setCityCode(act.merCityCode);
        merinfo.setDistrictCode(act.merDistrictCode);
        merinfo.setMerArea(act.merProvinceCode + "," + act.merCityCode + "," + act.merDistrictCode);

        merinfo.setProvince(act.merProvinceName);
        merinfo.setCity(act.merCityName);
        merinfo.setDistrict(act.merDistrictName);
        merinfo.setMerAreaName(act.merProvinceName + "," + act.merCityName + "," + act.merDistrictName);

        merinfo.setMerAddr(detailAddress);
        // Longitude and latitude come from mAMapLocation and are stored as text through string
        // concatenation, so mAMapLocation must be set before saving.
        merinfo.setMerLongitude(act.mAMapLocation.getLongitude() + "");
        merinfo.setMerLatitude(act.mAMapLocation.getLatitude() + "");

        // 数字 1：个体户、2：企业、3：小微商户
        merinfo.setMerchantType(merchantType);
        merinfo.setMccType(act.mccType);
        merinfo.setMerMcc(act.mccCode);

        merinfo.setSignType(signType);

        licInfo.setBusinName(businessName);
        licInfo.setBusinLic(businessNo);
        licInfo.setLicValidityBegin(businessValidStart);
        licInfo.setLicValidityEnd(businessValidEnd);

        licInfo.setMerLegal(companyName);
        licInfo.setLegalPhone(realPhone);
        // 证件类型
        licInfo.setLegalType(act.cardType.getType());
        licInfo.setLegalCode(idcardNo);

        licInfo.setLegalValidityBegin(idcardValidStart);
        licInfo.setLegalValidityEnd(idcardValidEnd);
        // The legal ID is marked long-term with "1" whenever the end-date text contains 长, and
        // with "0" otherwise; the end-date text itself is stored unchanged above.
        licInfo.setLegalValidityIsLong(idcardValidEnd.contains("长") ? "1" : "0");

        // busnieesType and cardType are dereferenced directly, so both must already be chosen on
        // the view when saveInfo runs.
        licInfo.setLicValidityType(act.busnieesType.getCode());

        // 图片信息
        act.imageBeanMap.remove(Integer.valueOf(0));
        act.imageBeanMap.remove(Integer.valueOf(99));

        merDetailEntity.setImageList(new ArrayList<>(act.imageBeanMap.values()));

        // step 2 only reports saveInfoSuc and sends nothing; any other step posts the application.
        if (step == 2) {
            // 保存，不提交
            getV().saveInfoSuc();
        } else {
            submitApplyment(projectNo, merDetailEntity);
        }
    }

    /**
     * Posts the merchant ID as dataId, inSource from BusinessConstants, step fixed at 2, projectNo
     * taken from the entity's project info, the licInfo and merInfo beans, and picInfos built by
     * ImageUtils from the image list.
     */
    private void submitApplyment(String projectNo, MerDetailEntity merDetailEntity) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("dataId", merDetailEntity.getBasic().getMerinfo().getMerchantId());
        paramsMap.put("inSource", BusinessConstants.defaultPayTypeCode);

        // 第二步
        paramsMap.put("step", 2);
        paramsMap.put("projectNo", merDetailEntity.getProjectInfo().getProjectEntity().getProjectNo());

        paramsMap.put("licInfo", merDetailEntity.getBasic().getLicInfo());
        paramsMap.put("merInfo", merDetailEntity.getBasic().getMerinfo());
        // 提交图片信息
        paramsMap.put("picInfos", ImageUtils.buildPicInfos(merDetailEntity.getImageList()));
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/applyments", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram response) {
                        getV().disDialog();
                        try {
                            // Null data counts as success. Otherwise the data is read as
                            // ValidateMerchantBean, and success requires validateResult to be
                            // true. A failed validation with a message opens a confirm dialog
                            // whose OK button still calls saveInfoSuc. With an empty message
                            // nothing further happens beyond the loading dialog already being
                            // dismissed.
                            if (response.getData() == null) {
                                getV().saveInfoSuc();
                            } else {
                                ValidateMerchantBean validateMerchantBean = JsonUtils2.convertObject(response.getData(), ValidateMerchantBean.class);
                                if (validateMerchantBean.isValidateResult()) {
                                    getV().saveInfoSuc();
                                } else {
                                    if (!TextUtils.isEmpty(validateMerchantBean.getMessage())) {
                                        // getV() is cast to AppCompatActivity because
                                        // MessageDialog.show takes the activity as its first
                                        // argument.
                                        MessageDialog.show((AppCompatActivity) getV(), "提示", validateMerchantBean.getMessage(), "确定", "取消")
                                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                                    @Override
                                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                                        getV().saveInfoSuc();
                                                        return false;
                                                    }
                                                });
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
     * 上传影像件
     *
     * @param path
     * @param address
     * @param uploadTime
     */
    public void uploadCrfImage(int crfType, String path, String address, String uploadTime) {
        // Uploads one encoded image with its crfType, capture time and address; no loading dialog
        // is shown for it. On success, the data's toString is taken as the stored image ID and
        // passed to uploadYsImgSuc together with the original path, address and time. Null data
        // throws inside the try and is only logged.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("crfType", crfType);
        paramsMap.put("crfPath", ImageUtils.encodePic(path));
        paramsMap.put("uploadTime", uploadTime);
        paramsMap.put("uploadAddress", address);

        Api.getApiServiceV2().postV2("oss/upload", HttpNetParams.commonAndTokenParamsV2(paramsMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram response) {
                        try {
                            String ysImageId = response.getData().toString();
                            LogUtils.d("ysImageId : " + ysImageId);
                            getV().uploadYsImgSuc(path, ysImageId, address, uploadTime);
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
