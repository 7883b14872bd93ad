/*
 * Loads one page of merchant rate-change logs for MerRateChangeLogAct. It posts to the same
 * merchant/getApplyMerSettleTypeList endpoint as MerRecordPresenter but adds apply_type. The
 * decrypted data is parsed with parseListPage into a ListPageBean of RateChangeLogBean. The dialog
 * is shown before the request and dismissed on success or failure. On success, showLogList runs
 * before nextPage.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerRateChangeLogAct;
import com.taldalix.taldalix_agent.model.ListPageBean;
import com.taldalix.taldalix_agent.model.RateChangeLogBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class RateChangeLogPresenter extends XPresent {
  public void loadRateChangeLogs(int pageNo, String merName) {
    Map<String, Object> params = new HashMap<>();
    params.put("pageNo", pageNo);
    params.put("pageSize", 10);
    // apply_type is sent as the string "2". It is the only field that sets this request apart from
    // the merchant record query, which is otherwise identical.
    params.put("apply_type", "2");
    // A null or empty name omits merchantName, so no name filter is sent.
    if (!TextUtils.isEmpty(merName)) {
      params.put("merchantName", merName);
    }
    ((MerRateChangeLogAct) getV()).showDialog();
    Api.getApiService()
        .post("merchant/getApplyMerSettleTypeList", HttpNetParams.commonAndTokenParams(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(((MerRateChangeLogAct) getV()).bindToLifecycle())
        .subscribe(
            new ApiSubscriber() {
              @Override
              protected void onFail(NetError error) {
                ((MerRateChangeLogAct) RateChangeLogPresenter.this.getV()).disDialog();
                ((MerRateChangeLogAct) RateChangeLogPresenter.this.getV()).showError(error);
              }

              @Override
              public void onNext(Object o) {
                handleResponse((ResponseDatagram) o);
              }

              public void handleResponse(ResponseDatagram datagram) {
                ((MerRateChangeLogAct) RateChangeLogPresenter.this.getV()).disDialog();
                try {
                  // Any failure in decrypting or parsing is caught below and shown as a toast, so
                  // neither showLogList nor nextPage is called.
                  ListPageBean<RateChangeLogBean> logBean = JsonUtils2.parseListPage(JsonUtils2.toJsonNonNull(
                      datagram.decryptHexDes(HttpNetParams.commonKey()).getData()), RateChangeLogBean.class);
                  ((MerRateChangeLogAct) RateChangeLogPresenter.this.getV()).showLogList(logBean);
                  ((MerRateChangeLogAct) RateChangeLogPresenter.this.getV()).nextPage();
                } catch (Exception e) {
                  ToastUtils.showShort(e.getMessage());
                }
              }
            });
  }
}
