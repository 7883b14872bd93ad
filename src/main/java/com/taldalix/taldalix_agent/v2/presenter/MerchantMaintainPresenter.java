/*
 * Backs the merchant maintenance screen: looking up the merchant for a device number, and paging
 * through merchants filtered by name and patrol status. Both requests carry the common and token
 * parameters, open the view's dialog first and close it in either callback. Parse errors in both
 * success handlers are only printed, so the view receives no call and no message in that case.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMaintain;

import java.util.HashMap;

public class MerchantMaintainPresenter extends BasePresenter<ActMaintain> {

  //根据设备号查询维护商户
  public void checkMaintain(String merNo) {
    // The agent id is read from shared preferences under agent_id_key, the same key
    // MaintainAddPresenter uses.
    final String agentId = SPUtils.getInstance().getString("agent_id_key");
    HashMap<String, Object> params = new HashMap<>();
    params.put("agentId", agentId);
    // merNo is sent as deviceNo.
    params.put("deviceNo", merNo);
    getView().showDialog();
    Api.getApiServiceV2().postV2("merchant/checkMaintain", HttpNetParams.commonAndTokenParamsV2(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getView().bindToLifecycle())
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            getView().disDialog();
            try {
              // convertObject maps the data straight to MerEntity, unlike the other parses here
              // that go through JSON text first; a failure is only printed and openLog is skipped.
              MerEntity me = JsonUtils2.convertObject(responseDatagramV2.getData(), MerEntity.class);
              getView().openLog(me);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          protected void onFail(NetError error) {
            getView().disDialog();
            getView().showError(error);
          }
        });
  }

  //加载保养数据
  public void loadMaintainList(int page, String merName, int status) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("pageIndex", page);
    // Fixed page size of 10; the caller chooses only the page number.
    params.put("pageSize", 10);
    // TextUtils.isEmpty is true for both null and "", so a blank name drops the filter instead of
    // sending it empty.
    if (!TextUtils.isEmpty(merName)) {
      params.put("merName", merName);
    }
    params.put("patrolStatus", status);
    // merListType is fixed at "9" for every call of this method.
    params.put("merListType", "9");

    getView().showDialog();
    Api.getApiServiceV2().postV2("merchant/getPageData", HttpNetParams.commonAndTokenParamsV2(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getView().bindToLifecycle())
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            getView().disDialog();
            try {
              ListPageBeanV2 lp = JsonUtils2.parseListPageV2(
                  JsonUtils2.toJsonNonNull(responseDatagramV2.getData()), MerEntity.class);
              getView().showPage(lp);
              // nextPage is reached only after a successful parse and showPage. The catch and
              // onFail paths don't call it.
              getView().nextPage();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          protected void onFail(NetError error) {
            getView().disDialog();
            getView().showError(error);
          }
        });
  }
}
