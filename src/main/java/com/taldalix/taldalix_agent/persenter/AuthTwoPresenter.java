/*
 * Drives the second merchant-onboarding screen (AuthTwoActivity). It fills the form from a locally
 * saved StepTwoBean or from merchant info fetched from the server, checks the required photos and
 * signing options, stores the entered values locally and posts them to the server. It also runs
 * the remote calls the screen needs: licence and ID-card recognition, company three-factor
 * verification with a whitelist shortcut, face matching, SMS code send and check, MCC category
 * lists, protocol status and image upload. Nearly all state lives in the view's public fields,
 * which this presenter reads and writes directly. Most network calls show the view's progress
 * dialog, bind to the view lifecycle and dismiss the dialog on both success and failure.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.auth.AuthTwoActivity;
import com.taldalix.taldalix_agent.constant.CardTypeEnum;
import com.taldalix.taldalix_agent.model.AuthTwoResult;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.JuHeBusinessBean;
import com.taldalix.taldalix_agent.model.JuHeCompanyAuthBean;
import com.taldalix.taldalix_agent.model.MatchPicBean;
import com.taldalix.taldalix_agent.model.MccBigBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.NetMerchantReq;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;
import com.taldalix.taldalix_agent.model.datagram.JuHeResponse;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.net.JuheApi;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.PaySign;
import com.taldalix.taldalix_agent.utils.UserSession;

import dao.DaoSession;

import log.AppLogger;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthTwoPresenter extends BasePresenter<AuthTwoActivity> {

       /**
        * Pay channel copied from the saved StepOneBean by loadStepData, so loadStepData must run
        * before checkAuthInputs and saveStepTwo read it; until then it is null. The value "RYX"
        * makes checkAuthInputs require the two agreement photos (keys 16 and 17) and makes
        * saveStepTwo send 11 as the reduction flag. Any other value, including null, takes the
        * signing-option path instead.
        */
       String payChannel;

       /**
        * Resolves an uploaded photo URL to its ImageBean in a map keyed by URL. A null or empty
        * key yields null, so that slot of the request stays null. A key missing from the map, or a
        * null map, yields a fresh ImageBean built from the key plus three empty strings, so a
        * photo whose metadata was lost is still sent by its URL.
        */
       private ImageBean getImageBean(Map imageBeanMap, String key) {
            if (TextUtils.isEmpty(key)) return null;
            if (imageBeanMap == null ||  imageBeanMap.get(key) == null) {
                   return new ImageBean(key, "", "", "");
            } else {
                return (ImageBean) imageBeanMap.get(key);
            }
       }

       /**
        * Pushes a StepTwoBean into the screen's widgets and fields; it is used for a local draft
        * (loadStepData) and for server data converted by fillFromNetInfo. Besides visible text and
        * images, it restores hidden view state that saveStepTwo later reads: mccCode, mccType,
        * mccMoldCode, region codes, cardType, the integer-keyed photo map and the URL-keyed
        * imageBeanMap. Radio selections are stored in the bean as resource ids, so the bean values
        * are passed straight to check().
        */
       private void fillStepTwoData(StepTwoBean stepTwoBean) {
            String tempCodePhone = stepTwoBean.getLegal_phone();
            // The saved legal phone is remembered as tempCodePhone only when the draft used sign
            // type 2 (the cbHttp option). When authCode is not 1, checkAuthInputs skips the SMS
            // code if the typed phone still equals this value.
            if (!TextUtils.isEmpty(tempCodePhone) && stepTwoBean.getSignType() == 2) {
                  getView().tempCodePhone = tempCodePhone;
            }
            // tempIdCard is compared by checkAuthInputs with the typed ID number. When isXiaoWei
            // is true and this is empty or differs from the typed number, needCheckFace is set.
            if (!TextUtils.isEmpty(stepTwoBean.getLegal_idcard())) {
                   getView().tempIdCard = stepTwoBean.getLegal_idcard();
            }

            // enterprise_type is a radio-button resource id, not a server code. Both licence types
            // show the licence views and the licence title. rb_xiaowei_business hides those views
            // and sets isXiaoWei. An unknown id leaves the views as they were. isXiaoWei is
            // overwritten again from the bean further down.
            int enterpriseType = stepTwoBean.getEnterprise_type();
            getView().rgSelectCompany.check(enterpriseType);
            switch (enterpriseType) {
                     case R.id.rb_business:
                         getView(). llLegalName.setVisibility(View.GONE);
                         getView(). showBusinessViews();
                         getView(). isXiaoWei = false;
                         getView(). tvBusinessTitle.setText("营业执照信息");
                         break;
                     case R.id.rb_unity_business:
                         getView(). llLegalName.setVisibility(View.GONE);
                         getView().  showBusinessViews();
                         getView().  isXiaoWei = false;
                         getView().  tvBusinessTitle.setText("营业执照信息");
                         break;
                     case R.id.rb_xiaowei_business:
                         getView().  llLegalName.setVisibility(View.GONE);
                         getView(). hideBusinessViews();
                         getView(). isXiaoWei = true;
                         getView().  tvBusinessTitle.setText("基本信息");
                         break;
            }
            // legal_type is also a radio-button id (fillFromNetInfo builds it as rb_business_yes
            // or rb_business_no) and is checked directly.
            int legalType = stepTwoBean.getLegal_type();
            getView().rgSelectLegalName.check(legalType);

          // Any is_join_active other than 0 selects the yes button. This includes the -1 that
          // fillFromNetInfo stores when the server sent no value.
          if (stepTwoBean.getIs_join_active() == 0) {
                 getView().rgSelectJoinActive.check(R.id.rb_join_no);
            } else {
               getView().  rgSelectJoinActive.check(R.id.rb_join_yes);
            }

            // Each saved photo URL is loaded into its preview. The same URLs are registered in the
            // view's photo map below, so validation and submission see them without a new upload.
            Glide.with(getView()).load(stepTwoBean.getLicense_picture()).into(getView().  ivUploadBusiness);
            getView().  etBusinessName.setText(stepTwoBean.getLicense_name());
            getView().  etBusinessNo.setText(stepTwoBean.getLicense_no());
            getView().  tvSelectValidTimeStart.setText(stepTwoBean.getLicense_date_start());
            getView().  tvSelectValidTime.setText(stepTwoBean.getLicense_date());
            getView().mccCode = stepTwoBean.getMcc_code();
            // The MCC label shows the description followed by the code in parentheses; for
            // example, description "Retail" with code "5311" displays "Retail(5311)". With an
            // empty description the label keeps its current text, while mccCode above is still
            // overwritten.
            if (!TextUtils.isEmpty(stepTwoBean.getMcc_type_str())) {
                  getView().  tvSelectMcc.setText(stepTwoBean.getMcc_type_str()+"("+stepTwoBean.getMcc_code()+")");
            }

            // mccMoldCode is overwritten even when the bean's value is empty; only the
            // big-category label waits for a non-empty description.
            getView().mccMoldCode = stepTwoBean.getMcc_mod_code();

            if (!TextUtils.isEmpty(stepTwoBean.getMcc_mod_code_str())) {
                getView().  tvSelectMccBig.setText(stepTwoBean.getMcc_mod_code_str());
            }
            getView().mccType = stepTwoBean.getMcc_type();
            // An unknown or unset cer_type gives no enum, so the view's current cardType is kept.
            // The label is then refreshed from whichever cardType results, so the view must
            // already hold a non-null cardType by this point.
            CardTypeEnum typeEnum = CardTypeEnum.getByType(stepTwoBean.getCer_type());
            if (typeEnum != null) getView().cardType = typeEnum;
            getView().  tvCardType.setText(getView(). cardType.getPickerViewText());
            getView().  tvSelectAddress.setText(stepTwoBean.getAddress_name());
            // the watcher is paused while the saved address is filled in
            getView().  etDetailAddressWatcher.setEnabled(false);
            getView().  etDetailAddress.setText(stepTwoBean.getDetail_address());
               getView().  etDetailAddressWatcher.setEnabled(true);
            Glide.with(getView()).load(stepTwoBean.getIdcard_front()).into(getView(). ivIdcardFrontImage);
            Glide.with(getView()).load(stepTwoBean.getIdcard_back()).into(getView().  ivIdcardBackImage);
            Glide.with(getView()).load(stepTwoBean.getDoor_idcard_inhand()).into(getView().  ivDoorIdcardHandImage);
            getView(). etRealName.setText(stepTwoBean.getLegal_name());
            getView(). etRealPhone.setText(tempCodePhone);
               getView().  etIdcardNo.setText(stepTwoBean.getLegal_idcard());
            getView().  tvIdCardTimeStart.setText(stepTwoBean.getLegal_idcard_date_start());
            getView(). tvIdCardTime.setText(stepTwoBean.getLegal_idcard_date());
            // isLegalPerson is copied as the bean holds it; saveStepTwo writes it back from its
            // userType argument.
            getView(). isLegalPerson = stepTwoBean.getIsLegalPerson();
            Glide.with(getView()).load(stepTwoBean.getShop_inner_photo()).into(getView().  ivInnerShopImage);
            Glide.with(getView()).load(stepTwoBean.getShop_cashier_photo()).into(getView().  ivCollectMoneyImage);
            Glide.with(getView()).load(stepTwoBean.getShop_door_photo()).into(getView().  ivDoorImage);
            Glide.with(getView()).load(stepTwoBean.getDoor_license_photo()).into(getView().  ivDoorLicenseInhandImage);
            Glide.with(getView()).load(stepTwoBean.getAgreement1()).into(getView().  ivAgreement1);
            Glide.with(getView()).load(stepTwoBean.getAgreement2()).into(getView().  ivAgreement2);
            Glide.with(getView()).load(stepTwoBean.getMer_agreement()).into(getView().  iv_mer_agree);

            // These integer keys tie each photo to its slot in the view's map, and checkAuthInputs
            // and saveStepTwo read the map with the same keys: 1 licence, 2 and 3 ID front and
            // back, 8 door ID-in-hand, 4 shop inside, 5 cashier, 6 door, 9 door licence photo, 16
            // and 17 agreements, 18 merchant agreement. Changing a key here requires the same
            // change in both readers.
            getView().map.put(1,stepTwoBean.getLicense_picture());
            getView().map.put(2,stepTwoBean.getIdcard_front());
            getView().map.put(3,stepTwoBean.getIdcard_back());
            getView().map.put(8,stepTwoBean.getDoor_idcard_inhand());
            getView().map.put(4,stepTwoBean.getShop_inner_photo());
            getView().map.put(5,stepTwoBean.getShop_cashier_photo());
            getView().map.put(6,stepTwoBean.getShop_door_photo());
            getView().map.put(9,stepTwoBean.getDoor_license_photo());
            getView().map.put(16, stepTwoBean.getAgreement1());
            getView().map.put(17, stepTwoBean.getAgreement2());
            getView().map.put(18,stepTwoBean.getMer_agreement());

            // The bean stores imageBeanMap as a JSON string mapping URL to ImageBean. Only entries
            // whose URL is one of the photo URLs just put in the map are copied into the view's
            // imageBeanMap. A URL absent from the JSON is stored with a null value, which
            // getImageBean later treats as missing and rebuilds from the URL.
            Map imageBeanMap = new Gson().fromJson(stepTwoBean.getImageBeanMap(), new TypeToken<Map<String,ImageBean>>(){}
                    .getType());
            // Gson returns null for a null or empty JSON string; in that case the view's
            // imageBeanMap is left unchanged.
            if (imageBeanMap != null) {
                   for (String url: getView().  map.values()) {
                            getView().imageBeanMap.put(url, (ImageBean) imageBeanMap.get(url));
                   }
            }
             AppLogger.log("初始化的信息stepTwoBean "+ JsonUtils2.toJsonNonNull( getView().  imageBeanMap));
            // Region codes are copied into the view so that saveStepTwo can send them; for server
            // data, fillFromNetInfo fills them by splitting merAreaCode.
            getView().merProvinceCode = stepTwoBean.getMerProvinceCode();
            getView().  merCityCode = stepTwoBean.getMerCityCode();
            getView().merDistrictCode = stepTwoBean.getMerDistrictCode();
            // This value from the bean overrides what the enterprise-type switch set above. It
            // also decides whether the door ID-in-hand prompt is marked optional. This matches
            // checkAuthInputs, which requires key 8 only when isXiaoWei is true.
            getView(). isXiaoWei = stepTwoBean.isXiaoWei();
            if (getView(). isXiaoWei) {
                   getView().  tvDoorIdcardBackImage.setText("点击上传手持身份证\n在店门口合照");
            } else {
                   getView(). tvDoorIdcardBackImage.setText("点击上传手持身份证\n在店门口合照(非必填)");
            }

            // Sign type 1 checks cbPaper, 2 checks cbHttp, and anything else checks cbNot
            // (saveStepTwo stores 0 when neither box was chosen). saveStepTwo maps the boxes back
            // the same way.
            if (stepTwoBean.getSignType() == 1) {
                getView(). cbPaper.setChecked(true);
            } else if (stepTwoBean.getSignType() == 2) {
                 getView(). cbHttp.setChecked(true);
            } else {
                 getView().  cbNot.setChecked(true);
            }
       }

       /**
        * Builds the save request keyed by the server's field names and posts it to
        * merchant/saveMerInfo with common and token parameters. merchantId is included only when a
        * non-empty id is given. Coordinates are sent as strings by concatenation; for example,
        * 121.5 becomes "121.5". The reply is decrypted with the common key and parsed as
        * AuthTwoResult, which decides whether the step is finished or a message is shown.
        */
       private void saveMerchantInfo(String jiHoParentId, String enterpriseType, String agentId,
                                     int isJoinReduction, String businessTitle, String licCode, String licDateStart,
                                     String licDateEnd, String mccTypeCode, String mccBigType, String addressName,
                                     String provinceCode, String cityCode, String districtCode, String address, String name,
                                     String tempCodePhone, String idCardNo, String idCardDateStart, String idCardDateEnd,
                                     NetMerchantReq.ImagePath map, double longitude, double latitude, int cerType, int signType) {
                HashMap<String,Object> netMerchantReq = new HashMap<>();
                if (!TextUtils.isEmpty(jiHoParentId)) {
                    netMerchantReq.put("merchantId",jiHoParentId);
                }
                netMerchantReq.put("merchantType", enterpriseType);
                netMerchantReq.put("companyType", agentId);
                netMerchantReq.put("isJoinReduction", isJoinReduction);
                netMerchantReq.put("enterpriseName", businessTitle);//营业执照标题
                netMerchantReq.put("enterpriseCode",licCode);//营业执照号码
                netMerchantReq.put("licValidityBegin", licDateStart);
                netMerchantReq.put("licValidity", licDateEnd);
                netMerchantReq.put("mcc", mccTypeCode);//主营业务
                netMerchantReq.put("mccType", mccBigType);//经营范围
                netMerchantReq.put("merAreaName", addressName);//店铺所在地地址
                netMerchantReq.put("merProvinceCode", provinceCode);
                netMerchantReq.put("merCityCode", cityCode);
                netMerchantReq.put("merDistrictCode", districtCode);
                netMerchantReq.put("contactAddress", address);
                netMerchantReq.put("legalPerson", name);//法人姓名
                netMerchantReq.put("legalPhone", tempCodePhone);//法人手机号
                netMerchantReq.put("idCard", idCardNo);//法人身份证号
                netMerchantReq.put("legalValidityBegin", idCardDateStart);
                netMerchantReq.put("legalValidity", idCardDateEnd);
                netMerchantReq.put("imagePathMap", map);
                netMerchantReq.put("merLongitude", longitude+"");
                netMerchantReq.put("merLatitude", latitude+"");
                netMerchantReq.put("cerType", cerType);//营业执照类型
                netMerchantReq.put("signType", signType);//电子签协议方式

                getView().showDialog();
                Api.getApiService().post("merchant/saveMerInfo", HttpNetParams.commonAndTokenParams(netMerchantReq))
                        .compose(XApi.<ResponseDatagram>getApiTransformer())
                        .compose(XApi.<ResponseDatagram>getScheduler())
                        .compose(getView().bindToLifecycle())
                        .subscribe(new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError error) {
                                getView(). disDialog();
                                getView(). showError(error);
                            }

                            @Override
                            public void onNext(ResponseDatagram response) {
                                getView(). disDialog();
                                try {
                                    // The data is decrypted, reserialised to JSON and parsed again
                                    // as AuthTwoResult. A failure anywhere in this chain,
                                    // including a null result, lands in the catch and is shown as
                                    // a toast.
                                    Object data = response.decryptHexDes(HttpNetParams.commonKey()).getData();
                                    String resultStr = JsonUtils2.toJsonNonNull(data);
                                    AuthTwoResult authTwoResult = JsonUtils2.fromJson2(resultStr, AuthTwoResult.class);
                                    // A successful result has four outcomes. With no
                                    // validateMerchant block, the step finishes. A failed
                                    // validation with a message asks the user and finishes only on
                                    // OK. A failed validation with an empty message does nothing
                                    // further. A passed validation finishes. An unsuccessful
                                    // result shows its message in a dialog when one is present.
                                    if (authTwoResult.isSuccess()) {
                                        if (authTwoResult.getValidateMerchant() == null) {
                                            getView(). saveInfoSuc();
                                        } else {
                                            if (!authTwoResult.getValidateMerchant().isValidateResult()) {
                                                if (!TextUtils.isEmpty(authTwoResult.getValidateMerchant().getMessage())) {
                                                    MessageDialog.show(getView(), "提示", authTwoResult.getValidateMerchant().getMessage(), "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                                        @Override
                                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                                            getView(). saveInfoSuc();
                                                            return false;
                                                        }
                                                    });
                                                    return;
                                                }
                                            } else {
                                                getView(). saveInfoSuc();
                                                return;
                                            }
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(authTwoResult.getMessage())) {
                                            getView(). showDialog(authTwoResult.getMessage());
                                        }
                                        return;
                                    }
                                } catch (Exception e1) {
                                    ToastUtils.showShort(e1.getMessage());
                                }
                            }
                        });
       }

       /**
        * Sends a licence photo, passed as given, to the JuHe licence recognition service and hands
        * the converted JuHeBusinessBean to the view to fill the licence fields. Each call
        * generates a new order id, signs it, and sends both; the signature and id must stay
        * paired.
        */
       public void recognizeBusinessLicense(String image) {
             String orderId = PaySign.generateOrderId();
             String signedParams = PaySign.signOrderParams(orderId);

            getView(). showDialog();
             JuheApi.getApiService().businessLicenseIdentify(PaySign.channelNo(), image, signedParams, orderId)
                     .compose(XApi.<JuHeResponse>getApiTransformer())
                     .compose(XApi.<JuHeResponse>getScheduler())
                     .compose(getView().bindToLifecycle())
                     .subscribe(new ApiSubscriber<JuHeResponse>() {
                         @Override
                         protected void onFail(NetError error) {
                            getView(). disDialog();
                            getView(). showError(error);
                         }

                         @Override
                         public void onNext(JuHeResponse response) {
                           getView(). disDialog();
                             // convertObject maps the raw JuHe response onto JuHeBusinessBean; the
                             // view chooses which fields to use.
                             JuHeBusinessBean bean = JsonUtils2.convertObject(response, JuHeBusinessBean.class);
                             getView(). showBusinessData(bean);
                         }
                     });

      }

      /**
       * Verifies the SMS code with operate "2", the same operate value sendMessageCode uses, and
       * on success lets the view continue with postSave. Only the common parameters are sent,
       * without the token.
       */
      public void checkSmsCode(String phoneNumber, String smsCode) {
                Map<String, Object> reqPareams = new HashMap<>();
                reqPareams.put("phone", phoneNumber);
                reqPareams.put("operate", "2");
                reqPareams.put("vercode", smsCode);
                getView().showDialog();
                Api.getApiService().post("send/checkSmsCode", HttpNetParams.commonParams(reqPareams))
                        .compose(XApi.<ResponseDatagram>getApiTransformer())
                        .compose(XApi.<ResponseDatagram>getScheduler())
                        .compose(getView().bindToLifecycle())
                        .subscribe(new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError netError) {
                                getView(). disDialog();
                                getView(). showError(netError);
                            }

                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                getView(). disDialog();
                               try {
                                   // Logging the data is inside the try, so a null data field
                                   // throws, shows a toast and skips postSave.
                                   LogUtils.json(responseDatagram.getData().toString());
                                   getView().postSave();
                               } catch (Exception e) {
                                   ToastUtils.showShort(e.getMessage());
                               }
                            }
                        });
      }


      /**
       * Checks the photo map and signing options in a fixed order, toasting the first missing item
       * and returning false; true lets the caller proceed. As side effects it sets two view flags:
       * needCheckMsgCode, recomputed for channels other than RYX, and needCheckFace, which this
       * method only ever sets to true. The licence photo is required unless isXiaoWei is true,
       * while the door ID-in-hand photo (key 8) is required only when isXiaoWei is true.
       */
      public boolean checkAuthInputs() {
                  Map<Integer, String> map = getView().map;
                   String pic = getView().map.get(1);
                  if (!getView().isXiaoWei && TextUtils.isEmpty(pic)) {
                          ToastUtils.showShort("请上传营业执照的照片");
                          return false;
                  } else if (TextUtils.isEmpty(map.get(2))) {
                          ToastUtils.showShort("请上传身份证正面照");
                          return false;
                  } else if (TextUtils.isEmpty(map.get(3))) {
                          ToastUtils.showShort("请上传身份证反面照");
                          return false;
                  } else if (TextUtils.isEmpty(map.get(8)) && getView().isXiaoWei) {
                           ToastUtils.showShort("请上传手持身份证在店门口合影照");
                           return false;
                  } else if (TextUtils.isEmpty(map.get(4))) {
                          ToastUtils.showShort("请上传店内照");
                          return false;
                  } else if (TextUtils.isEmpty(map.get(5))) {
                          ToastUtils.showShort("请上传收银台照");
                          return false;
                  } else if (TextUtils.isEmpty(map.get(6))) {
                          ToastUtils.showShort("请上传门头照");
                          return false;
                  } else {
                           // With the "RYX" channel both agreement photos (keys 16 and 17) are
                           // required and the signing checkboxes are ignored. Every other channel,
                           // including a null payChannel, goes through the signing-option checks.
                           if ("RYX".equals(payChannel)) {
                                         String agreement1 = map.get(16);
                                         String agreement2 = map.get(17);
                                         if (TextUtils.isEmpty(agreement1) || TextUtils.isEmpty(agreement2)) {
                                                 ToastUtils.showShort("请上传商户协议");
                                                 return false;
                                         }
                           } else {
                                      // needCheckMsgCode is cleared first, so the paper path and
                                      // the no-selection path leave it false; only the cbHttp
                                      // branch can set it.
                                      getView().needCheckMsgCode = false;
                                        //检测轻签约方式，如果都没选，且必填选项
                                        if (getView().cbPaper.isChecked()) {
                                                  if (TextUtils.isEmpty(map.get(18))) {
                                                          ToastUtils.showShort("请上传特约商户协议");
                                                          return false;
                                                  }
                                             } else if (getView().cbHttp.isChecked()) {
                                                     String txtPhone = getView().etCodePhone.getText().toString();
                                                     String smsCode = getView().etCode.getText().toString();
                                                     // When authCode is 1, the SMS code is needed exactly
                                                     // when the code row is visible. Otherwise it is
                                                     // skipped only when the typed phone equals a
                                                     // non-empty tempCodePhone. For example,
                                                     // tempCodePhone "13800000000" with the same number
                                                     // typed needs no code, while any change, or an empty
                                                     // tempCodePhone, requires one.
                                                     if (getView(). authCode == 1) {
                                                         if (getView().llSmsCode.getVisibility() == View.VISIBLE) {
                                                             getView(). needCheckMsgCode = true;
                                                         } else {
                                                             getView(). needCheckMsgCode = false;
                                                         }
                                                     } else {
                                                         if (!TextUtils.isEmpty(getView().tempCodePhone) && TextUtils.equals( getView().tempCodePhone, txtPhone)) {
                                                             getView(). needCheckMsgCode = false;
                                                         } else {
                                                             getView().needCheckMsgCode = true;
                                                         }
                                                     }

                                                     // An empty phone or code fails only when a code
                                                     // check is needed; the format of either value is not
                                                     // checked here.
                                                     if (getView().  needCheckMsgCode && TextUtils.isEmpty(txtPhone)) {
                                                             ToastUtils.showShort("请填写正确的法人手机号");
                                                             return false;
                                                     } else if (getView().  needCheckMsgCode && TextUtils.isEmpty(smsCode)) {
                                                             ToastUtils.showShort("请填写正确的验证码");
                                                             return false;
                                                     }
                                             } else {
                                                     // With no signing box checked, the step fails only
                                                     // when the view's spAgreementMust flag is set.
                                                     if (getView().spAgreementMust) {
                                                            ToastUtils.showShort("请选择特约商户协议类型");
                                                            return false;
                                                     }
                                              }
                                        }

                                        //人脸检测
                                        if (getView(). isXiaoWei) {
                                                   // needCheckFace is raised when no ID number was
                                                   // remembered or the typed one differs from
                                                   // tempIdCard. This presenter never clears it, so it
                                                   // stays true for this view once set.
                                                   String txtReadIdValue = getView().etIdcardNo.getText().toString();
                                                   if (TextUtils.isEmpty(getView(). tempIdCard) || !TextUtils.equals(getView(). tempIdCard, txtReadIdValue)) {
                                                          getView().needCheckFace = true;
                                                   }
                                            }
                                }
                                // Reaching here means every required item is present. The flags
                                // set above tell the caller which extra checks remain.
                                return true;
         }

       /**
        * Runs the company three-factor check as two chained requests. The first is a whitelist
        * lookup for the stored login name. Only when that login is not whitelisted does the JuHe
        * company verification run, with the company title, legal name and licence code. The
        * returned authCode decides the outcome: "00" succeeds, known failure codes get specific
        * messages, and any other code reports the service's own message.
        */
       public void authCompany(String companyTitle, String name, String licCode) {
            getView().showDialog();
            // The login name is read from the SharedPreferences key mer_login_name, the same key
            // the local draft queries use.
            String loginName = SPUtils.getInstance().getString("mer_login_name");
            Map<String, Object> reqParams1 = new HashMap<>();
            reqParams1.put("loginName", loginName);
            Api.getApiService().post("merchant/findMerchantWhiteByLoginName", HttpNetParams.commonAndTokenParams(reqParams1))
                    .compose(XApi.<ResponseDatagram>getApiTransformer())
                    .compose(XApi.<ResponseDatagram>getScheduler())
                    .compose(getView().bindToLifecycle())
                    .flatMap(new Function<ResponseDatagram, Flowable<JuHeResponse>>() {
                        @Override
                        public Flowable<JuHeResponse> apply(ResponseDatagram datagram) throws NetError {
                            Object data = datagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String resultStr = JsonUtils2.toJsonNonNull(data);
                            // A decrypted result that serialises to exactly "true" means the login
                            // is whitelisted. Success is shown at once, and a NetError is thrown
                            // so the chain ends as an error; the verification request is never
                            // sent and onNext does not run.
                            if (TextUtils.equals(resultStr, "true")) {
                                getView().showAuthSuccess();
                                throw new NetError("", -1);
                            } else {
                                // Each verification request generates and signs its own order id.
                                // The inner request is composed with the same transformer,
                                // scheduler and lifecycle binding as the outer one.
                                String orderId = PaySign.generateOrderId();
                                String signedParams = PaySign.signOrderParams(orderId);
                                return JuheApi.getApiService().companyAuth(PaySign.channelNo(), companyTitle, name, licCode, signedParams, orderId)
                                        .compose(XApi.<JuHeResponse>getApiTransformer())
                                        .compose(XApi.<JuHeResponse>getScheduler())
                                        .compose(getView().bindToLifecycle());
                            }
                        }
                    }).subscribe(new ApiSubscriber<JuHeResponse>() {
                        @Override
                        protected void onFail(NetError netError) {
                            getView().disDialog();
                            getView().showError(netError);
                        }

                        @Override
                        public void onNext(JuHeResponse response) {
                            getView(). disDialog();
                            JuHeCompanyAuthBean juHeCompanyAuthBean = JsonUtils2.convertObject(response, JuHeCompanyAuthBean.class);
                            String code = juHeCompanyAuthBean.getData().getAuthCode();
                            if (TextUtils.equals(code, "00")) {
                                getView().showAuthSuccess();
                            } else if (TextUtils.equals(code, "01")) {
                                // Known failure codes are sent through onFail, so the message
                                // reaches showError the same way a network error does.
                                onFail(new NetError("企业三要素鉴权失败：查询无结果", -1));
                            } else if (TextUtils.equals(code, "02")) {
                                onFail(new NetError("企业三要素鉴权失败：公司名称不匹配", -1));
                            } else if (TextUtils.equals(code, "03")) {
                                onFail(new NetError("企业三要素鉴权失败：法人不匹配", -1));
                            } else if (TextUtils.equals(code, "04")) {
                                onFail(new NetError("企业三要素鉴权失败：统一社会信用代码不匹配", -1));
                            }else {
                                onFail(new NetError("企业三要素鉴权失败："+ juHeCompanyAuthBean.getData().getAuthMsg(), -1));
                            }
                        }
                    });
    }

        /**
         * Sends one ID-card photo to the JuHe ID recognition service with direct_type passed
         * through. A direct_type of "Z" sends the result to showDoubleIdData; any other value
         * sends it to showBackIdData.
         */
        public void recognizeIdCard(String image, String direct_type) {
        String orderId = PaySign.generateOrderId();
        String signedParams = PaySign.signOrderParams(orderId);
        getView().showDialog();
        JuheApi.getApiService().custPicIdentify(PaySign.channelNo(), image, direct_type, signedParams, orderId)
                .compose(XApi.<JuHeResponse>getApiTransformer())
                .compose(XApi.<JuHeResponse>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<JuHeResponse>() {
                    @Override
                    protected void onFail(NetError netError) {
                        getView().disDialog();
                        getView().showError(netError);
                    }

                    @Override
                    public void onNext(JuHeResponse juHeResponse) {
                        getView().disDialog();
                        // Both sides are parsed as DoubleIdCardBean; only the view callback
                        // differs.
                        DoubleIdCardBean illegalCarResp = JsonUtils2.convertObject(juHeResponse, DoubleIdCardBean.class);
                        if (TextUtils.equals(direct_type, "Z")) {
                            getView().showDoubleIdData(illegalCarResp.getData());
                        } else {
                            getView().showBackIdData(illegalCarResp.getData());
                        }
                    }
                });
    }

        /**
         * Asks the server whether the stored login name is whitelisted, without opening a progress
         * dialog. A decrypted result that serialises to "true" goes straight to showAuthSuccess;
         * anything else asks the view to run matPic. The failure callback is empty, so on a
         * network error neither view method runs and nothing is shown.
         */
        public void checkWhiteList() {
        String loginName = SPUtils.getInstance().getString("mer_login_name");
        Map<String, Object> reqParams1 = new HashMap<>();
        reqParams1.put("loginName", loginName);
        Api.getApiService().post("merchant/findMerchantWhiteByLoginName", HttpNetParams.commonAndTokenParams(reqParams1))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError netError) {

                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        Object data = datagram.decryptHexDes(HttpNetParams.commonKey()).getData();
                        String resultStr = JsonUtils2.toJsonNonNull(data);
                        if (TextUtils.equals(resultStr, "true")) {
                            getView().showAuthSuccess();
                        } else {
                            getView().matPic();
                        }
                    }
                });
    }


        /**
         * Fetches an existing merchant's info by id and pushes it into the form through
         * fillFromNetInfo. Any exception during decryption or conversion is caught and shown as a
         * toast. The form keeps whatever was filled before the failure.
         */
        public void loadMerchantInfo(String jiHuoId) {
                getView().showDialog();
                Map<String, Object> reqPareams = new HashMap<>();
                reqPareams.put("merchantId",jiHuoId);
                Api.getApiService().post("merchant/findOneMerchantInfo", HttpNetParams.commonAndTokenParams(reqPareams))
                        .compose(XApi.<ResponseDatagram>getApiTransformer())
                        .compose(XApi.<ResponseDatagram>getScheduler())
                        .compose(getView().bindToLifecycle())
                        .subscribe(new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError error) {
                                getView().disDialog();
                                getView().showError(error);
                            }
                            @Override
                            public void onNext(ResponseDatagram response) {
                                getView().disDialog();
                                try {
                                    Object data = response.decryptHexDes(HttpNetParams.commonKey()).getData();
                                    String resultStr = JsonUtils2.toJsonNonNull(data);
                                    NetInfoShowBean bean = JsonUtils2.fromJson2(resultStr, NetInfoShowBean.class);
                                    fillFromNetInfo(bean);
                                } catch (Exception e) {
                                    ToastUtils.showShort(e.getMessage());
                                }
                            }
                        });
        }

               /**
                * Looks up the locally saved step-one record for the mobile, agent id and login
                * name read from SharedPreferences and returns its merchant name. With no match it
                * returns an empty string; with several matches the first row of the query result
                * is used.
                */
               public String getMerchantName(DaoSession daoSession) {
                         String loginName = SPUtils.getInstance().getString("mer_login_name");
                         String agentId = SPUtils.getInstance().getString("agent_id_key");
                         String mobile = SPUtils.getInstance().getString("mobile");
                         List<StepOneBean> list = daoSession.queryRaw(StepOneBean.class, "where mobile=? and agentId=? and login_name=?", mobile, agentId,loginName);
                         if (list != null && list.size() > 0){
                                 StepOneBean bean = list.get(0);
                                 return bean.getMerchant_name();
                         }
                         return "";
               }


               /**
                * Restores the screen from the local database. The step-one record is matched by
                * mobile and login name only, unlike the step-two query, which also matches agent
                * id. That record sets payChannel and shows either the RYX agreement section or the
                * specific-agreement section. With no step-one record, the specific-agreement
                * section is shown and payChannel is left unchanged. A matching step-two draft is
                * then filled in; without one the form is untouched.
                */
               public void loadStepData(DaoSession session) {
                        String loginName = SPUtils.getInstance().getString("mer_login_name");
                        String mobile = SPUtils.getInstance().getString("mobile");
                        String agentId = SPUtils.getInstance().getString("agent_id_key");

                         List<StepOneBean> list = session.queryRaw(StepOneBean.class, "where mobile=? and login_name=?", mobile, loginName);
                        if (list != null && list.size() > 0) {
                                  StepOneBean stepOneBean = list.get(0);
                                  payChannel = stepOneBean.getPayChanel();
                                  if (TextUtils.equals(stepOneBean.getPayChanel(), "RYX")) {
                                          getView().llAgreement.setVisibility(View.VISIBLE);//RYX通道需要上传协议
                                   } else {
                                          getView().llSpecificAgreement.setVisibility(View.VISIBLE);
                                   }
                        } else {
                                 getView().llSpecificAgreement.setVisibility(View.VISIBLE);
                        }

                        List<StepTwoBean> twoBeanlist = session.queryRaw(StepTwoBean.class, "where mobile=? and agentId=? and login_name=?", mobile, agentId,loginName);
                         if (twoBeanlist != null && twoBeanlist.size() > 0) {
                                 StepTwoBean bean = twoBeanlist.get(0);
                                 fillStepTwoData(bean);
                         }
               }

               /**
                * Collects the form into a StepTwoBean and stores it with insertOrReplace. Unless
                * realNameMgrTid is 2, it then converts the bean into the request sent by
                * saveMerchantInfo. The local save comes first, so the draft is kept even when no
                * enterprise type is selected or the upload fails. Coordinates come from the view's
                * mAMapLocation, which must be set before this runs.
                */
               public void saveStepTwo(DaoSession session, String userType, int realNameMgrTid, String jiHuoId) {
                         int enterpriseType = getView().rgSelectCompany.getCheckedRadioButtonId();
                         int legalType = getView().rgSelectLegalName.getCheckedRadioButtonId();
                         // isJoinReduction is 0 when the "no" button is checked. Otherwise it is
                         // the user's join-active value, or 11 on the RYX channel. For example, a
                         // join-active of 5 with "yes" checked sends 5. With neither button
                         // checked, getCheckedRadioButtonId returns -1, which is not rb_join_no,
                         // so the join-active value is still used.
                         int joinActive = UserSession.getUser().getUserRole().getJoinActive();
                         if ("RYX".equals(payChannel)) {
                                  joinActive = 11;
                         }
                         int isJoinReduction = (getView().rgSelectJoinActive.getCheckedRadioButtonId() == R.id.rb_join_no) ? 0 : joinActive;
                         // signType is 1 for paper, 2 for the online option, and 0 when neither
                         // box is checked; fillStepTwoData reverses this mapping.
                         int signType = 0;
                        if (getView().cbPaper.isChecked()) {
                                signType = 1;
                        } else if (getView().cbHttp.isChecked()) {
                                 signType = 2;
                        }

                         String pic = getView().map.get(1);
                         String businessTitle = getView().etBusinessName.getText().toString().trim();
                         String licCode = getView().etBusinessNo.getText().toString().trim();
                         String licDateStart = getView().tvSelectValidTimeStart.getText().toString().trim();
                         String licDateEnd = getView().tvSelectValidTime.getText().toString().trim();
                         // These two values are the labels' display text, not codes. They are
                         // stored in the bean's mcc_type_str and mcc_code_str fields, while the
                         // codes come from the view's mccCode and mccType.
                         String mccBigType = getView().tvSelectMccBig.getText().toString().trim();
                         String mccTypeCode = getView().tvSelectMcc.getText().toString().trim();
                         String addressName = getView().tvSelectAddress.getText().toString().trim();
                         String address = getView().etDetailAddress.getText().toString().trim();

                         String idcardFrontUrl = getView().map.get(2);
                         String idCardReverseUrl = getView().map.get(3);
                         String idCardHandUrl = getView().map.get(8);
                         String name = getView() .etRealName.getText().toString().trim();
                         String tempCodePhone = getView() .etRealPhone.getText().toString().trim();
                         String idCardNo = getView() .etIdcardNo.getText().toString().trim();
                         String idcardDate = getView() .tvIdCardTime.getText().toString().trim();
                         String idcardDateStart = getView() .tvIdCardTimeStart.getText().toString().trim();

                         String storeUrl = getView() .map.get(4);
                         String casUrl = getView() .map.get(5);
                         String doorUrl = getView() .map.get(6);
                         String doorIdCardImg = getView() .map.get(9);
                         String protocol01  = getView().map.get(16);
                         String protocol02 = getView().map.get(17);
                         String merProtocal = getView().  map.get(18);


                         String provinceCode = getView().merProvinceCode;
                         String cityCode = getView().  merCityCode;
                         String districtCode = getView().merDistrictCode;
                         boolean isXiaoWei = getView().  isXiaoWei;


                        // The detail address is also kept in SharedPreferences under
                        // step_two_detail_address.
                        SPUtils.getInstance().put("step_two_detail_address", address);//保存的详细地址
                        // imageBeanMap is serialised to JSON so that fillStepTwoData can later
                        // restore the URL-to-ImageBean pairs when the draft is reloaded.
                        String imagePathJson = JsonUtils2.toJsonNonNull(getView().imageBeanMap);
                        String phone = SPUtils.getInstance().getString("mobile");
                        String loginName = SPUtils.getInstance().getString("mer_login_name");
                        String agentId = SPUtils.getInstance().getString("agent_id_key");
                        // Arguments are positional and must follow this StepTwoBean constructor's
                        // order. This is a longer constructor than the one fillFromNetInfo uses:
                        // it also takes the MCC codes, region codes and coordinates.
                        StepTwoBean stepTwoBean = new StepTwoBean(loginName, phone, enterpriseType, legalType, isJoinReduction, pic, businessTitle, licCode, licDateStart, licDateEnd, mccTypeCode,getView().mccCode,getView().mccType,
                                 addressName, address, idcardFrontUrl, idCardReverseUrl, idCardHandUrl, name, tempCodePhone, idCardNo, idcardDateStart, idcardDate, storeUrl, casUrl, doorUrl, doorIdCardImg,
                                 agentId, provinceCode, cityCode, districtCode, imagePathJson, getView().mAMapLocation.getLongitude(), getView().mAMapLocation.getLatitude());
                        stepTwoBean.setAgreement1(protocol01);
                        stepTwoBean.setAgreement2(protocol02);
                        stepTwoBean.setMer_agreement(merProtocal);
                        stepTwoBean.setSignType(signType);
                        stepTwoBean.setMcc_code(getView().mccCode);
                        stepTwoBean.setMcc_code_str(mccTypeCode);
                        stepTwoBean.setMcc_type(getView().mccType);
                        stepTwoBean.setMcc_type_str(mccBigType);
                        // cer_type is set only when a card type is chosen; otherwise the bean
                        // keeps whatever it was constructed with.
                        if (getView().cardType != null)   stepTwoBean.setCer_type(getView().cardType.getType());
                        stepTwoBean.setIsLegalPerson(userType);
                        stepTwoBean.setXiaoWei(isXiaoWei);
                        // insertOrReplace replaces any existing row with the same key. The draft
                        // is therefore written before any server call or enterprise-type check.
                        session.insertOrReplace(stepTwoBean);

                        // With realNameMgrTid 2 the step is reported done right after the local
                        // save, without contacting the server.
                        if (realNameMgrTid == 2) {
                               getView().saveInfoSuc();
                                return;
                         }

                         // Radio ids map to server merchant types: rb_unity_business "1",
                         // rb_business "2", rb_xiaowei_business "3". fillFromNetInfo applies the
                         // inverse mapping. No selection shows a prompt and stops before the
                         // upload, although the draft has already been saved.
                         String enterpriseTypeStr = "";
                         switch (stepTwoBean.getEnterprise_type()) {
                                 case R.id.rb_business:
                                         enterpriseTypeStr = "2";
                                         break;
                                 case R.id.rb_unity_business:
                                         enterpriseTypeStr = "1";
                                         break;
                                 case R.id.rb_xiaowei_business:
                                         enterpriseTypeStr = "3";
                                         break;
                                 default:
                                         getView().showDialog("请选择企业类型");
                                         return;
                         }

                         // companyType is "0" only for rb_business and "1" for the other types. It
                         // is passed as saveMerchantInfo's agentId parameter.
                         String loginNameStr = "";
                         if (stepTwoBean.getEnterprise_type() == R.id.rb_business) {
                                 loginNameStr = "0";
                         } else {
                                 loginNameStr = "1";
                         }


                        NetMerchantReq.ImagePath imagePath = new NetMerchantReq.ImagePath();
                        // The licence image is attached only for merchant types "1" and "2"; every
                        // other photo is attached for all types. A photo with no URL leaves a null
                        // slot through getImageBean, and a URL missing from imageBeanMap still
                        // goes out as a bare ImageBean.
                        if (imagePathJson != null) {
                              if ("1".equals(enterpriseTypeStr) || "2".equals(enterpriseTypeStr)) {
                                        ImageBean businessLicense = getImageBean(getView().imageBeanMap, stepTwoBean.getLicense_picture());
                                        imagePath.setBusinessLicensePath(businessLicense);
                              }

                              ImageBean frontImg = getImageBean(getView().imageBeanMap, stepTwoBean.getIdcard_front());
                              imagePath.setFrontImagePath(frontImg);
                              ImageBean sideImg = getImageBean(getView().imageBeanMap, stepTwoBean.getIdcard_back());
                              imagePath.setVersoImagePath(sideImg);

                              ImageBean handIdImg = getImageBean(getView().imageBeanMap, stepTwoBean.getDoor_idcard_inhand());
                              imagePath.setMerchantIdImagePath(handIdImg);
                              ImageBean innerShop = getImageBean(getView().imageBeanMap, stepTwoBean.getShop_inner_photo());
                              imagePath.setStoreImagePath(innerShop);
                              ImageBean cashierImg = getImageBean(getView().imageBeanMap, stepTwoBean.getShop_cashier_photo());
                              imagePath.setCashierImagePath(cashierImg);
                              ImageBean doorImg = getImageBean(getView().imageBeanMap, stepTwoBean.getShop_door_photo());
                              imagePath.setDoorwayImagePath(doorImg);
                              ImageBean doorIdCard = getImageBean(getView().imageBeanMap, stepTwoBean.getDoor_license_photo());
                              imagePath.setLegalStoreImagePath(doorIdCard);
                              ImageBean aImg1 = getImageBean(getView().imageBeanMap, stepTwoBean.getAgreement1());
                              imagePath.setMerchantAgreementImagePath01(aImg1);
                              ImageBean aImg2 = getImageBean(getView().imageBeanMap, stepTwoBean.getAgreement2());
                              imagePath.setMerchantAgreementImagePath02(aImg2);
                              ImageBean merImg = getImageBean(getView().imageBeanMap, stepTwoBean.getMer_agreement());
                              imagePath.setElectronicSignatureImagePath(merImg);
                        }

                       // Values are read back from the stored bean, so the server receives the
                       // trimmed form text. mcc and mccType here are the codes, not the display
                       // labels.
                       saveMerchantInfo(jiHuoId, enterpriseTypeStr, loginNameStr, isJoinReduction, stepTwoBean.getLicense_name(), stepTwoBean.getLicense_no(), stepTwoBean.getLicense_date_start(),
                             stepTwoBean.getLicense_date(), stepTwoBean.getMcc_code(), stepTwoBean.getMcc_type(), stepTwoBean.getAddress_name(), stepTwoBean.getMerProvinceCode(),stepTwoBean.getMerCityCode(), stepTwoBean.getMerDistrictCode(),
                              stepTwoBean.getDetail_address(), stepTwoBean.getLegal_name(), stepTwoBean.getLegal_phone(), stepTwoBean.getLegal_idcard(), stepTwoBean.getLegal_idcard_date_start(), stepTwoBean.getLegal_idcard_date(),
                              imagePath, getView().mAMapLocation.getLongitude(), getView().mAMapLocation.getLatitude(),stepTwoBean.getCer_type(), stepTwoBean.getSignType());

               }

               /**
                * Compares two face images through the JuHe match service. A returned score of 60
                * or more counts as a pass and shows success; anything lower, or an unreadable
                * score, shows the same retry error.
                */
               public void matchFace(String image1, String image2) {
                     getView().showDialog();
                     String orderId = PaySign.generateOrderId();
                     String signedParams = PaySign.signOrderParams(orderId);
                     JuheApi.getApiService().matchPic(PaySign.channelNo(), image1, image2, orderId, signedParams)
                             .compose(XApi.<JuHeResponse>getApiTransformer())
                             .compose(XApi.<JuHeResponse>getScheduler())
                             .compose(getView().bindToLifecycle())
                             .subscribe(new ApiSubscriber<JuHeResponse>() {
                                 @Override
                                 protected void onFail(NetError error) {
                                     getView().disDialog();
                                     getView().showError(error);
                                 }

                                 @Override
                                 public void onNext(JuHeResponse response) {
                                     getView().disDialog();
                                     // The response is reserialised with toJson and parsed as
                                     // MatchPicBean; the score is converted from text below.
                                     MatchPicBean matchPicBean = JsonUtils2.fromJson2(JsonUtils2.toJson(response), MatchPicBean.class);
                                     float score;
                                     try {
                                         // A missing data block or a non-numeric score, such as
                                         // null or "abc", throws inside the try and is reported as
                                         // a failed match. A score of "59.9" fails and "60"
                                         // passes.
                                         score = Float.valueOf(matchPicBean.getData().getScore());
                                     } catch (Exception e) {
                                         getView().showError(new NetError("人脸识别不通过，请重试", -1));
                                         return;
                                     }
                                     if (score >= 60.0f) {
                                         getView().showAuthSuccess();
                                     } else {
                                         getView().showError(new NetError("人脸识别不通过，请重试", -1));
                                     }
                                 }
                             });
               }

               /**
                * Converts merchant info from the server into a StepTwoBean and fills the form
                * through fillStepTwoData, so server data and local drafts share one display path.
                * Nothing is saved locally here. Image paths other than the three agreements are
                * dereferenced without checks, so a missing one throws to the caller. The three
                * agreement images are each wrapped in their own try.
                */
               public void fillFromNetInfo(NetInfoShowBean bean) {
                     {
                             int enterpriseType;
                             boolean isXiaoWei = false;
                             String merType = bean.getMerchantType();
                             int userType = bean.getIsLegalPerson();
                             String agentId = SPUtils.getInstance().getString("agent_id_key");
                             String merAreaCode = bean.getMerAreaCode();
                             // Server merchant type "1", "2" or "3" maps to its radio id; any
                             // other value falls back to rb_unity_business. A null merchantType
                             // throws, as a switch on a null String does in Java.
                             switch (merType) {
                                     case "1":
                                             enterpriseType = R.id.rb_unity_business;
                                             break;
                                     case "2":
                                             enterpriseType = R.id.rb_business;
                                             break;
                                     case "3":
                                             enterpriseType = R.id.rb_xiaowei_business;
                                             isXiaoWei = true;
                                             break;
                                     default:
                                             enterpriseType = R.id.rb_unity_business;
                                             break;
                             }


                             // The image map is reserialised and re-keyed by image URL, the
                             // URL-keyed form that fillStepTwoData expects. If two slots share one
                             // URL, the one iterated last wins.
                             String json = JsonUtils2.toJsonNonNull(bean.getImagePathMap());
                             Map<String, ImageBean> path = new Gson().fromJson(json, new TypeToken<Map<String,ImageBean>>(){}.getType());
                             Map<String, ImageBean> uniqueMap = new HashMap<>();
                             for (ImageBean imageBean: path.values()) {
                                   uniqueMap.put(imageBean.getImageUrl(), imageBean);
                             }
                             String uniqueJson = JsonUtils2.toJsonNonNull(uniqueMap);

                             // Legal type becomes rb_business_yes when isLegalPerson is 1 and
                             // rb_business_no otherwise. A missing isJoinReduction is stored as
                             // -1. The second slot, which saveStepTwo fills with the stored
                             // mobile, gets the contact phone here.
                             StepTwoBean stepTwoBean = new StepTwoBean(bean.getMerLoginName(),
                                     bean.getContactsTel(),
                                     enterpriseType,
                                     userType == 1 ? R.id.rb_business_yes : R.id.rb_business_no,
                                     bean.getIsJoinReduction() != null ? bean.getIsJoinReduction().intValue() : -1,
                                     bean.getImagePathMap().getBusinessLicensePath().getImageUrl(),
                                     bean.getEnterpriseName(),
                                     bean.getEnterpriseCode(),
                                     bean.getLicValidityBegin(),
                                     bean.getLicValidity(),
                                     bean.getMccDesc(),
                                     bean.getMcc(),
                                     bean.getMccType(),
                                     bean.getMerAreaName(),
                                     bean.getContactAddress(),
                                     bean.getImagePathMap().getFrontImagePath().getImageUrl(),
                                     bean.getImagePathMap().getVersoImagePath().getImageUrl(),
                                     bean.getImagePathMap().getMerchantIdImagePath().getImageUrl(),
                                     bean.getLegalPerson(),
                                     bean.getLegalPhone(),
                                     bean.getIdCard(),
                                     bean.getLegalValidityBegin(),
                                     bean.getLegalValidity(),
                                     bean.getImagePathMap().getStoreImagePath().getImageUrl(),
                                     bean.getImagePathMap().getCashierImagePath().getImageUrl(),
                                     bean.getImagePathMap().getDoorwayImagePath().getImageUrl(),
                                     bean.getImagePathMap().getLegalStoreImagePath().getImageUrl(),
                                 agentId,
                                 uniqueJson);

                            stepTwoBean.setXiaoWei(isXiaoWei);
                            stepTwoBean.setCer_type(bean.getCerType());
                                // merAreaCode is split on commas into province, city and district.
                                // For example, "440000,440300,440305" fills all three codes, while
                                // "440000" fills only the province and leaves the other two unset.
                                if (!TextUtils.isEmpty(merAreaCode)) {
                                        String[] areas = merAreaCode.split(",");
                                        if (areas.length >= 1) {
                                                 stepTwoBean.setMerProvinceCode(areas[0]);
                                        }
                                        if (areas.length >= 2) {
                                                  stepTwoBean.setMerCityCode(areas[1]);
                                        }
                                        if (areas.length >= 3) {
                                                stepTwoBean.setMerDistrictCode(areas[2]);
                                        }
                                }
                              // Codes and descriptions are copied separately: fillStepTwoData
                              // shows the descriptions and keeps the codes in the view.
                              // isLegalPerson is stored as a string.
                              stepTwoBean.setMcc_code(bean.getMcc());
                              stepTwoBean.setMcc_code_str(bean.getMccDesc());
                              stepTwoBean.setMcc_mod_code(bean.getMccMold());
                              stepTwoBean.setMcc_mod_code_str(bean.getMccMoldDesc());
                              stepTwoBean.setMcc_type(bean.getMccType());
                              stepTwoBean.setMcc_type_str(bean.getMccTypeDesc());
                              stepTwoBean.setIsLegalPerson(userType + "");

                              // An absent agreement slot throws here; the exception is printed and
                              // that agreement field stays unset.
                              try {
                                     stepTwoBean.setAgreement1(bean.getImagePathMap().getMerchantAgreementImagePath01().getImageUrl());
                              } catch (Exception e) {
                                      e.printStackTrace();
                              }

                             try {
                                     stepTwoBean.setAgreement2(bean.getImagePathMap().getMerchantAgreementImagePath02().getImageUrl());
                             } catch (Exception e) {
                                     e.printStackTrace();
                             }

                             try {
                                     stepTwoBean.setMer_agreement(bean.getImagePathMap().getElectronicSignatureImagePath().getImageUrl());
                             } catch (Exception e) {
                                     e.printStackTrace();
                             }

                              // All display and view-state updates go through fillStepTwoData, the
                              // same path used for local drafts.
                              fillStepTwoData(stepTwoBean);
                     }

               }

               /**
                * Asks the server for the electronic protocol status and passes the view a flag for
                * whether an agreement choice is mandatory.
                */
               public void queryProtocolStatus(){
                             getView().showDialog();
                             Map<String,Object> reqPareams = new HashMap<>();
                             Api.getApiService().post("merchant/queryElectronicProtocolStatus ", HttpNetParams.commonAndTokenParams(reqPareams))
                                     .compose(XApi.<ResponseDatagram>getApiTransformer())
                                     .compose(XApi.<ResponseDatagram>getScheduler())
                                     .compose(getView().bindToLifecycle())
                                     .subscribe(new ApiSubscriber<ResponseDatagram>() {
                                         @Override
                                         protected void onFail(NetError error) {
                                             getView().disDialog();
                                             getView().showError(error);
                                         }

                                         @Override
                                         public void onNext(ResponseDatagram response) {
                                             getView().disDialog();
                                             try {
                                                 Object data = response.decryptHexDes(HttpNetParams.commonKey()).getData();
                                                 String resultStr = JsonUtils2.toJsonNonNull(data);
                                                 // Any serialised result other than "0" passes true;
                                                 // for example, "1" makes the agreement choice
                                                 // mandatory and "0" makes it optional.
                                                 getView().spAgreementMust(!TextUtils.equals(resultStr, "0"));
                                             } catch (Exception e) {
                                                 ToastUtils.showShort(e.getMessage());
                                             }
                                         }
                                     });
               }

               /**
                * Loads the MCC big-category list and hands it to showMccBig. A decryption or parse
                * failure shows a toast instead.
                */
               public void queryMccBigList() {
                       getView().showDialog();
                       Map<String,Object> reqPareams = new HashMap<>();
                        Api.getApiService().post("comm/mcc/queryMccMoldList", HttpNetParams.commonAndTokenParams(reqPareams))
                               .compose(XApi.<ResponseDatagram>getApiTransformer())
                               .compose(XApi.<ResponseDatagram>getScheduler())
                               .compose(getView().bindToLifecycle())
                               .subscribe(new ApiSubscriber<ResponseDatagram>() {
                                   @Override
                                   protected void onFail(NetError error) {
                                       getView().disDialog();
                                       getView().showError(error);
                                   }

                                   @Override
                                   public void onNext(ResponseDatagram response) {
                                       getView().disDialog();
                                       try {
                                           Object data = response.decryptHexDes(HttpNetParams.commonKey()).getData();
                                           String resultStr = JsonUtils2.toJsonNonNull(data);
                                           // parseJsonArray turns the decrypted array into
                                           // MccBigBean items, which reach the view as parsed.
                                           List<MccBigBean> datas = JsonUtils2.parseJsonArray(resultStr, MccBigBean.class);
                                           getView().showMccBig(datas);
                                       } catch (Exception e) {
                                           ToastUtils.showShort(e.getMessage());
                                       }
                                   }
                               });
               }

               /**
                * Requests an SMS code for the phone with operate "2", the value checkSmsCode also
                * sends, and asks the view to show the code input via showMsgCode. Like
                * checkSmsCode, it sends only the common parameters, without the token.
                */
               public void sendMessageCode(String phoneNumber) {
                           Map<String, Object> reqPareams = new HashMap<>();
                           reqPareams.put("phone", phoneNumber);
                           reqPareams.put("operate", "2");
                           getView().showDialog();
                           Api.getApiService().post("send/sendMessage", HttpNetParams.commonParams(reqPareams))
                                   .compose(XApi.<ResponseDatagram>getApiTransformer())
                                   .compose(XApi.<ResponseDatagram>getScheduler())
                                   .compose(getView().bindToLifecycle())
                                   .subscribe(new ApiSubscriber<ResponseDatagram>() {
                                       @Override
                                       protected void onFail(NetError error) {
                                           getView().disDialog();
                                           getView().showError(error);
                                       }

                                       @Override
                                       public void onNext(ResponseDatagram responseDatagram) {
                                           getView().disDialog();
                                           try {
                                               LogUtils.json(responseDatagram.getData().toString());
                                               getView().showMsgCode();
                                           } catch (Exception e) {
                                               ToastUtils.showShort(e.getMessage());
                                           }
                                       }
                                   });
               }

               /**
                * Uploads a local image by path together with its type. On success it hands the
                * view the local path paired with the id from the reply. No dialog is opened here;
                * the failure path calls disDialog and shows the error, while the success path
                * leaves the dialog alone.
                */
               public void uploadImage(int imageType, String localPath) {
                           Map<String,Object> reqParams = new HashMap<>();
                           reqParams.put("imageType", imageType);
                           reqParams.put("filePath", localPath);

                           Api.getApiService().post("image/uploadImg", HttpNetParams.commonAndTokenParams(reqParams))
                                   .compose(XApi.<ResponseDatagram>getApiTransformer())
                                   .compose(XApi.<ResponseDatagram>getScheduler())
                                   .compose(getView().bindToLifecycle())
                                   .subscribe(new ApiSubscriber<ResponseDatagram>() {
                                       @Override
                                       protected void onFail(NetError error) {
                                           getView().disDialog();
                                           getView().showError(error);
                                       }

                                       @Override
                                       public void onNext(ResponseDatagram response) {
                                           try {
                                               Object data = response.decryptHexDes(HttpNetParams.commonKey()).getData();
                                               String resultStr = JsonUtils2.toJsonNonNull(data);
                                               // The decrypted reply is parsed into a string map
                                               // and only its yishengImageId entry is used; a
                                               // missing entry passes null as the id.
                                               Map<String, String> upLoadResult = JsonUtils2.parseMap(resultStr);
                                              getView().uploadYsImgSuc(localPath, upLoadResult.get("yishengImageId"));
                                           } catch (Exception e) {
                                               ToastUtils.showShort(e.getMessage());
                                           }
                                       }
                                   });

               }
}
