/*
 * Loads one page of merchant settle-type applications for MerRecordAct, optionally filtered by
 * merchant name. loadMerRecords shows the activity's dialog, then posts the page number, a fixed
 * page size and the name. The subscriber dismisses the dialog on either outcome. On success, the
 * decrypted data is parsed into a MerRecord and passed to showRecords, followed by nextPage. A
 * parse error shows a toast and skips both calls.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MerRecordAct;
import com.taldalix.taldalix_agent.model.MerRecord;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

public class MerRecordPresenter extends XPresent {

  public void loadMerRecords(int pageNo, String merName) {
    SPUtils.getInstance().getString("agent_id_key");
    Map<String, Object> params = new HashMap<>();
    params.put("pageNo", pageNo);
    // Page size is fixed at 10 here instead of being passed in by the caller.
    params.put("pageSize", 10);
    // A null or empty name leaves merchantName out of the map, so no name filter field is sent.
    if (!TextUtils.isEmpty(merName)) {
      params.put("merchantName", merName);
    }
    ((MerRecordAct) getV()).showDialog();
    Api.getApiService()
        .post("merchant/getApplyMerSettleTypeList", HttpNetParams.commonAndTokenParams(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(((MerRecordAct) getV()).bindToLifecycle())
        .subscribe(
            new ApiSubscriber() {
              @Override
              protected void onFail(NetError error) {
                ((MerRecordAct) MerRecordPresenter.this.getV()).disDialog();
                ((MerRecordAct) MerRecordPresenter.this.getV()).showError(error);
              }

              @Override
              public void onNext(Object o) {
                handleResponse((ResponseDatagram) o);
              }

              public void handleResponse(ResponseDatagram datagram) {
                ((MerRecordAct) MerRecordPresenter.this.getV()).disDialog();
                try {
                  // The same path as the other presenters: decrypt with HttpNetParams.commonKey(),
                  // re-serialize the data to JSON with toJsonNonNull, then map it to MerRecord.
                  MerRecord record =
                      JsonUtils2.fromJson2(
                          JsonUtils2.toJsonNonNull(
                              datagram
                                  .decryptHexDes(HttpNetParams.commonKey())
                                  .getData()),
                          MerRecord.class);
                  ((MerRecordAct) MerRecordPresenter.this.getV()).showRecords(record);
                  ((MerRecordAct) MerRecordPresenter.this.getV()).nextPage();
                } catch (Exception e) {
                  ToastUtils.showShort(e.getMessage());
                }
              }
            });
  }

}
