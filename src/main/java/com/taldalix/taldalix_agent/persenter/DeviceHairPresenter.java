/*
 * Issues selected devices from the current agent to another agent and reports the outcome on
 * SelAgentAct. hairDevices joins the device numbers into one comma-separated string and posts it
 * with both agent ids. The subscriber decrypts the reply into a list of devices that failed. An
 * empty list calls showIssueSuccess; otherwise a MessageDialog lists up to five failed device
 * numbers. No dialog is shown or dismissed around this request.
 */
package com.taldalix.taldalix_agent.persenter;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.activity.home.SelAgentAct;
import com.taldalix.taldalix_agent.model.DeviceBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceHairPresenter extends XPresent {

  public void hairDevices(String targetAgentId, List<SelDeviceBean> list) {
    // The device list is joined before anything else, so a null list throws here and no request is
    // sent.
    String deviceNums = joinDeviceNos(list);
    String curAgentId =
        SPUtils.getInstance().getString("agent_id_key");
    Map<String, Object> params = new HashMap<>();
    params.put("agentId", curAgentId);
    params.put("agentIdHair", targetAgentId);
    params.put("deviceNum", deviceNums);
    Api.getApiService()
        .post("device/deviceHair", HttpNetParams.commonAndTokenParams(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(((SelAgentAct) getV()).bindToLifecycle())
        .subscribe(
            new ApiSubscriber() {
              @Override
              protected void onFail(NetError error) {
                ((SelAgentAct) DeviceHairPresenter.this.getV()).showError(error);
              }

              @Override
              public void onNext(Object o) {
                handleResponse((ResponseDatagram) o);
              }

              public void handleResponse(ResponseDatagram res) {
                try {
                  // The reply lists the devices that could not be issued, which makes an empty
                  // list the success case.
                  List<DeviceBean> errorDeviceList = JsonUtils2.parseJsonArrayStrict(JsonUtils2.toJsonNonNull(
                      res.decryptHexDes(HttpNetParams.commonKey()).getData()), DeviceBean.class);
                  // 下发成功
                  if (errorDeviceList.size() == 0){
                    ((SelAgentAct) DeviceHairPresenter.this.getV()).showIssueSuccess();
                    return;
                  }
                  StringBuilder sb = new StringBuilder();
                  // Only indices 0 to 4 are appended. With seven failed devices, the dialog shows
                  // five numbers, one per line, followed by the failure note.
                  for (int i = 0; i < errorDeviceList.size(); i++) {
                    if (i > 4) {
                      break;
                    }
                    sb.append(errorDeviceList.get(i).getDeviceNo()).append("\n");
                  }
                  sb.append("上述设备下发失败,点击查看详情");
                  MessageDialog.show((AppCompatActivity) DeviceHairPresenter.this.getV(), "提示", sb.toString(), "确定");
                } catch (Exception e) {
                  ToastUtils.showShort(e.getMessage());
                }
              }
            });
  }

  /**
   * Builds "A1,B2" from devices A1 and B2 by adding a comma after each number and then cutting the
   * last one off; an empty list returns "".
   */
  private String joinDeviceNos(List<SelDeviceBean> list) {
    StringBuilder sb = new StringBuilder();
    for (SelDeviceBean deviceBean : list) {
      sb.append(deviceBean.getDeviceNo()).append(",");
    }
    if (sb.length() > 0) {
      return sb.substring(0, sb.length() - 1);
    }
    return "";
  }
}
