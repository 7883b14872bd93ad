/*
 * Loads the combo list for the agent id stored in shared preferences and shows it on the rate
 * screen as one list page of MyRateBean.RowsBean rows, with the view's dialog open while the
 * request runs.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.MyRateBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMyRate;

import java.util.HashMap;

public class MyRatePresenter extends BasePresenter<ActMyRate> {

  //获取我的费率
  public void loadComboList(int pageIndex, int pageSize) {
    String agentId = SPUtils.getInstance().getString("agent_id_key");
    HashMap<String, Object> params = new HashMap<>();
    params.put("agentId", agentId);
    // Always requests page 1 with size 999, so up to 999 rows arrive in one response.
    params.put("pageIndex", 1);
    params.put("pageSize", 999);
    getView().showDialog();
    Api.getApiServiceV2().postV2("combo/queryComboList", HttpNetParams.commonAndTokenParamsV2(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getView().bindToLifecycle())
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            getView().disDialog();
            try {
              // The data is re-serialized with nulls left out and parsed as a list page; any
              // failure in that or in showPage is shown as a toast and nothing more is done.
              ListPageBeanV2 lp = JsonUtils2.parseListPageV2(
                  JsonUtils2.toJsonNonNull(responseDatagramV2.getData()), MyRateBean.RowsBean.class);
              getView().showPage(lp);
            } catch (Exception e) {
              ToastUtils.showShort(e.getMessage());
            }
          }

          @Override
          protected void onFail(NetError error) {
            // Failure closes the dialog and leaves error display to the view.
            getView().disDialog();
            getView().showError(error);
          }
        });
  }
}
