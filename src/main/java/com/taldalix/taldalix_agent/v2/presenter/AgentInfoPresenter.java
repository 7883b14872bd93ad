/*
 * Sends the agent screen's requests to the server: recording a page view, loading an agent with
 * its rates, creating an agent and updating one. Each public method opens the view's dialog and
 * posts one request through the shared API transformer and scheduler. It closes the dialog in both
 * the success and the failure callback before handing data or the NetError to the view. Creation
 * and update share buildAgentParams, which nests the form fields plus two session values under
 * agentBaseInfo. addViewRecord is the only request here built with the common parameters but
 * without the token.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.BasePresenter;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentBaseInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

public class AgentInfoPresenter extends BasePresenter<AgentView> {

  /**
   * Copies the form fields of baseInfo into a flat request map, but takes parentAgentId and
   * agentBizType from the logged-in user in UserSession, not from the form. baseInfo and the
   * session user must be non-null, since getters are called on both.
   */
  private HashMap buildUserParams(AgentBaseEntity.BaseInfoBean baseInfo) {
    HashMap userMap = new HashMap();
    userMap.put("name", baseInfo.getName());
    userMap.put("account", baseInfo.getAccount());
    userMap.put("parentAgentId", UserSession.getUser().getAgentId());
    userMap.put("realName", baseInfo.getRealname());
    userMap.put("idCardNo", baseInfo.getIdCardNo());
    userMap.put("businessTel", baseInfo.getPhone());
    // Both businessTel and phone get the same getPhone value.
    userMap.put("phone", baseInfo.getPhone());
    userMap.put("password", baseInfo.getPassword());
    userMap.put("agentBizType", UserSession.getUser().getAgentBizType());
    userMap.put("extField", baseInfo.getExtField());

    return userMap;
  }

  //封装代理商对象的入参
  private HashMap buildAgentParams(AgentBaseEntity agentObj) {
    HashMap params = new HashMap();

    // saveAgentRate posts this map as is; updateAgentRatesAndInfo copies it and adds agentId
    // beside agentBaseInfo.
    params.put("agentBaseInfo", buildUserParams(agentObj.getBaseInfo()));
    return params;
  }

  //添加浏览记录
  public void addViewRecord(String viewUser, String desc) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("viewUser", viewUser);
    params.put("content", desc);

    getView().showDialog();
    Api.getApiServiceV2().postV2("view/addViewRecord", HttpNetParams.commonParamsV2(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getView().bindToLifecycle())
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            // The response body is not read; success only closes the dialog.
            getView().disDialog();
          }

          @Override
          protected void onFail(NetError error) {
            getView().disDialog();
            getView().showError(error);
          }
        });
  }

  //获取代理商及代理商的费率
  public void findAgentAndRate(String agentId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("agentId", agentId);

    getView().showDialog();
    // Bound until destroy: saveAgentSuccess calls this while resumed, right before the project
    // page pauses this screen, and the reload must still arrive.
    Api.getApiServiceV2().postV2("agent/findAgentAndRate", HttpNetParams.commonAndTokenParamsV2(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(((ActAgentBaseInfo) getView()).bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            getView().disDialog();
            try {
              // The data is written back to JSON with null fields left out and parsed again as
              // AgentBaseEntity. If that or showAgentAndRate throws, the message is logged and
              // toasted and no further view call is made.
              AgentBaseEntity base = JsonUtils2.fromJson2(
                  JsonUtils2.toJsonNonNull(responseDatagramV2.getData()), AgentBaseEntity.class);
              getView().showAgentAndRate(base);
            } catch (Exception e) {
              LogUtils.e(e.getMessage());
              ToastUtils.showShort(e.getMessage());
            }
          }

          @Override
          protected void onFail(NetError error) {
            getView().disDialog();
            getView().showError(error);
          }
        });
  }

  //保存代理商信息及费率
  public void saveAgentRate(AgentBaseEntity info) {
    getView().showDialog();
    Api.getApiServiceV2()
        .postV2("agent/saveAgentRate", HttpNetParams.commonAndTokenParamsV2(buildAgentParams(info)))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getView().bindToLifecycle())
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            getView().disDialog();
            try {
              // String.valueOf turns whatever the server returned as data into the agent id text
              // handed to saveAgentSuccess; an exception from that view call becomes a toast.
              String agentId = String.valueOf(responseDatagramV2.getData());
              getView().saveAgentSuccess(agentId);
            } catch (Exception e) {
              ToastUtils.showShort(e.getMessage());
            }
          }

          @Override
          protected void onFail(NetError error) {
            getView().disDialog();
            getView().showError(error);
          }
        });
  }

  //修改代理商
  public void updateAgentRatesAndInfo(AgentBaseEntity info, String agentId){
    getView().showDialog();
    // A raw map lets the nested agentBaseInfo map and the agentId string share it; the body
    // differs from a save only by agentId and the endpoint.
    HashMap params = new HashMap();
    params.putAll(buildAgentParams(info));
    params.put("agentId", agentId);
    Api.getApiServiceV2()
        .postV2("agent/updateAgentInfoAndRates", HttpNetParams.commonAndTokenParamsV2(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(getView().bindToLifecycle())
        .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
          @Override
          public void onNext(ResponseDatagramV2 responseDatagramV2) {
            getView().disDialog();
            try {
              // A throw from updateAgentSuccess is caught here and shown as a toast.
              getView().updateAgentSuccess();
            } catch (Exception e) {
              ToastUtils.showShort(e.getMessage());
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
