package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.e_2;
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

public class AwardTypePresenter extends e_2 {

  public void loadAwardTypes() {

    Map<String, Object> params = new HashMap<>();
    Api.getApiService()
        .post("reward/queryRewardList", HttpNetParams.commonAndTokenParams(params))
        .e(XApi.getApiTransformer())
        .e(XApi.getScheduler())
        .e(((AwardTypeActivity) e()).bindToLifecycle())
        .A(
            new ApiSubscriber() {
              @Override
              public void onNext(Object o) {
                handleResponse((ResponseDatagram) o);
              }

              @Override
              protected void onFail(NetError error) {
                ((AwardTypeActivity) AwardTypePresenter.this.e()).disDialog();
                ((AwardTypeActivity) AwardTypePresenter.this.e()).showError(error);
              }

              public void handleResponse(ResponseDatagram res) {
                try {
                  ((AwardTypeActivity) AwardTypePresenter.this.e()).disDialog();
                  List<AwardTypeBean> types = JsonUtils2.parseJsonArrayStrict(
                      JsonUtils2.toJsonNonNull(
                          res.decryptHexDes(HttpNetParams.commonKey()).getData()),
                      AwardTypeBean.class);
                  ((AwardTypeActivity) AwardTypePresenter.this.e()).showTypes(types);
                } catch (Exception e) {
                  ToastUtils.showShort(e.getMessage());
                }
              }
            });
  }
}
