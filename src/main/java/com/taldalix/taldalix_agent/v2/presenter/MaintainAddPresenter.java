/*
 * Submits one maintenance record for a set of merchants, with photos, and closes the screen with a
 * result on success. The agent id comes from shared preferences and the form values go in as
 * given. The photo map is flattened into a JSON string before posting.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMaintainAdd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MaintainAddPresenter extends BasePresenter<ActMaintainAdd> {

  public void saveMaintain(int type, String ids, String address,
                           String maintainContent, Map<Integer, ImageBean> images) {
    getView().showDialog();
    final String agentId = SPUtils.getInstance().getString("agent_id_key");
    HashMap<String, Object> params = new HashMap<>();
    params.put("agentId", agentId);
    // maintainType is sent as text, e.g. type 2 becomes "2".
    params.put("maintainType", type+"");
    params.put("merchantIds", ids);
    params.put("location", address);
    params.put("maintainContent", maintainContent);
    List picinfos = new ArrayList();
    Set<Integer> ks = images.keySet();
    // Each ImageBean becomes one map of relative path, upload time and upload address; the map
    // keys are used only to fetch values and are not sent.
    for (Integer key : ks) {
      ImageBean ib = images.get(key);
      HashMap info = new HashMap();
      info.put("crfPath", ImageUtils.toRelativePath(ib.getImageUrl()));
      info.put("uploadTime", ib.getUploadTime());
      info.put("uploadAddress", ib.getUploadAdress());
      picinfos.add(info);
    }
    // picInfos travels as one JSON string, not as a nested list like the rate lists in
    // AgentProjectPresenter.
    params.put("picInfos", ImageUtils.toJsonString(picinfos));

    Api.getApiServiceV2().postV2("merchant/saveMerchantMaintain", HttpNetParams.commonAndTokenParamsV2(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getView().bindToLifecycle())
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            getView().disDialog();
            // The response is not read; finishWithResult is called only on success.
            getView().finishWithResult();
          }

          @Override
          protected void onFail(NetError error) {
            getView().disDialog();
            getView().showError(error);
          }
        });
  }
}
