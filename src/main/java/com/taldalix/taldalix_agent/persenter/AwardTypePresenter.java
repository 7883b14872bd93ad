/*
 * Loads the list of reward types for AwardTypeActivity. loadAwardTypes posts an empty parameter
 * map wrapped by HttpNetParams.commonAndTokenParams. The subscriber unwraps the reply with the
 * common key, parses the data as an array of AwardTypeBean and passes the list to showTypes. Both
 * outcomes dismiss the activity's dialog first. Network failures go to showError, and parsing
 * errors go to a toast.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.AwardTypeActivity;
import com.taldalix.taldalix_agent.model.AwardTypeBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AwardTypePresenter extends XPresent {

  public void loadAwardTypes() {

    // No request-specific fields are added, so every call asks for the same list with only the
    // wrapped common parameters.
    Map<String, Object> params = new HashMap<>();
    Api.getApiService()
        .post("reward/queryRewardList", HttpNetParams.commonAndTokenParams(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(((AwardTypeActivity) getV()).bindToLifecycle())
        .subscribe(
            new ApiSubscriber() {
              @Override
              public void onNext(Object o) {
                handleResponse((ResponseDatagram) o);
              }

              @Override
              protected void onFail(NetError error) {
                ((AwardTypeActivity) AwardTypePresenter.this.getV()).disDialog();
                ((AwardTypeActivity) AwardTypePresenter.this.getV()).showError(error);
              }

              public void handleResponse(ResponseDatagram res) {
                try {
                  ((AwardTypeActivity) AwardTypePresenter.this.getV()).disDialog();
                  // parseJsonArrayStrict expects the decrypted data to be a JSON array. Anything
                  // else throws into the catch below, which toasts the message without calling
                  // showTypes.
                  List<AwardTypeBean> types = JsonUtils2.parseJsonArrayStrict(
                      JsonUtils2.toJsonNonNull(
                          res.decryptHexDes(HttpNetParams.commonKey()).getData()),
                      AwardTypeBean.class);
                  ((AwardTypeActivity) AwardTypePresenter.this.getV()).showTypes(types);
                } catch (Exception e) {
                  ToastUtils.showShort(e.getMessage());
                }
              }
            });
  }
}
