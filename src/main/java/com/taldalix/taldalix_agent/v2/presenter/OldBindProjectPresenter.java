/*
 * Fetches the old bound project list and hands it to the view as a plain list of
 * AgentProjectDetailEntity, with the dialog open for the request's duration.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AgentProjectDetailEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMyProjec;

import java.util.HashMap;
import java.util.List;

public class OldBindProjectPresenter extends BasePresenter<ActMyProjec> {

  public void loadOldBindProjects() {
    getView().showDialog();
    // No filter or paging fields are added; the request carries only the common and token
    // parameters.
    HashMap<String, Object> params = new HashMap<>();
    Api.getApiServiceV2().postV2("agent/getOldBindProjectList", HttpNetParams.commonAndTokenParamsV2(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getView().bindToLifecycle())
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            getView().disDialog();
            try {
              // The data is parsed as a bare JSON array, not as a list page, so showProjects gets
              // a List without paging totals; a parse error shows a toast and skips showProjects.
              List projectList = JsonUtils2.parseJsonArray(
                  JsonUtils2.toJsonNonNull(responseDatagramV2.getData()),
                  AgentProjectDetailEntity.class);
              getView().showProjects(projectList);
            } catch (Exception e) {
              ToastUtils.showShort(e.getMessage());
            }
          }

          @Override
          protected void onFail(NetError error) {
            // On failure the dialog is closed before the error is shown.
            getView().disDialog();
            getView().showError(error);
          }
        });
  }
}
