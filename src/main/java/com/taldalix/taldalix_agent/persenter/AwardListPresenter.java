/*
 * Fetches one page of the current agent's reward records and hands it to AwardListActivity.
 * loadAwardList sends the stored agent id with page, date and reward type, and the subscriber
 * unwraps the reply with decryptHexDes and the common key. It then turns the data back into JSON,
 * parses it into an AwardListBean, and calls showSummary followed by nextPage. Success and failure
 * both dismiss the activity's dialog. A parse error only shows a toast, so nextPage is not called
 * in that case.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.AwardListActivity;
import com.taldalix.taldalix_agent.model.AwardListBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class AwardListPresenter extends XPresent {

  public void loadAwardList(int pageNo, int pageSize, String date, int type) {
    // The agent id is read from SPUtils storage under agent_id_key on every call, so each request
    // uses whichever id is stored at that moment.
    String curAgentId =
        SPUtils.getInstance().getString("agent_id_key");
    Map<String, Object> params = new HashMap<>();
    params.put("agentId", curAgentId);
    params.put("pageNo", pageNo);
    params.put("pageSize", pageSize);
    params.put("date", date);
    params.put("rewardType", type);
    // Every view call in this chain casts getV() to AwardListActivity, so the presenter works only
    // when attached to that activity; bindToLifecycle ties the request to that activity's
    // lifecycle.
    Api.getApiService()
        .post("reward/queryRewardListData", HttpNetParams.commonAndTokenParams(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(((AwardListActivity) getV()).bindToLifecycle())
        .subscribe(
            new ApiSubscriber() {
              @Override
              public void onNext(Object o) {
                handleResponse((ResponseDatagram) o);
              }

              @Override
              protected void onFail(NetError error) {
                ((AwardListActivity) AwardListPresenter.this.getV()).disDialog();
                ((AwardListActivity) AwardListPresenter.this.getV()).showError(error);
              }

              public void handleResponse(ResponseDatagram res) {
                ((AwardListActivity) AwardListPresenter.this.getV()).disDialog();
                try {
                  // nextPage runs only after showSummary returns. Any exception from decrypting,
                  // converting or parsing skips both calls and shows its message as a toast
                  // instead.
                  AwardListBean awards =
                      JsonUtils2.fromJson2(  JsonUtils2.toJsonNonNull( res.decryptHexDes(HttpNetParams.commonKey()).getData()),AwardListBean.class);
                  ((AwardListActivity) AwardListPresenter.this.getV()).showSummary(awards);
                  ((AwardListActivity) AwardListPresenter.this.getV()).nextPage();
                } catch (Exception e) {
                  ToastUtils.showShort(e.getMessage());
                }
              }
            });
  }
}
