/*
 * Drives SelDeviceAct: it loads devices page by page, revokes selected devices, and works on the
 * activity's views directly. loadDevices sends the filters with this presenter's own pageNo and
 * pageSize. It reads rowList and totalList from the decrypted reply, passes them to
 * onDevicesLoaded and then moves pageNo forward. rejectDevices sends the selection as a JSON array
 * of DeviceBean and reports failures the same way DeviceHairPresenter does. The other methods set
 * the title, the action button text and column count, and slide popBox in and out while toggling
 * shadowLayout.
 */
package com.taldalix.taldalix_agent.persenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.activity.home.SelDeviceAct;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceBean;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelDevicePresenter extends XPresent {
  // 翻页
  public int pageNo = 1;
  /**
   * pageNo starts at 1 and is incremented only after a page parses successfully, so a failed load
   * asks for the same page again. Both fields are read on every request, and nothing shown here
   * resets pageNo.
   */
  public int pageSize = 20;

  public void loadDevices(int deviceType, int type, String deviceNo) {
    String curAgentId =
       SPUtils.getInstance().getString("agent_id_key");
    Map<String, Object> params = new HashMap<>();
    params.put("agentId", curAgentId);
    // -1 means no device type filter, so deviceType is left out. Other values are sent as strings,
    // while type is sent as an int.
    if (deviceType != -1) {
      params.put("deviceType", String.valueOf(deviceType));
    }
    params.put("type", type);
    if (!TextUtils.isEmpty(deviceNo)) {
      params.put("deviceNo", deviceNo);
    }
    params.put("pageNo", this.pageNo);
    params.put("pageSize", this.pageSize);
    ((SelDeviceAct) getV()).showDialog();
    Api.getApiService()
        .post("device/list", HttpNetParams.commonAndTokenParams(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(((SelDeviceAct) getV()).bindToLifecycle())
        .subscribe(
            new ApiSubscriber() {
              @Override
              public void onNext(Object o) {
                handleResponse((ResponseDatagram) o);
              }

              @Override
              protected void onFail(NetError error) {
                ((SelDeviceAct) SelDevicePresenter.this.getV()).disDialog();
                ((SelDeviceAct) SelDevicePresenter.this.getV()).showError(error);
              }

              public void handleResponse(ResponseDatagram res) {
                ((SelDeviceAct) SelDevicePresenter.this.getV()).disDialog();
                try {
                  String json =
                      JsonUtils2.toJsonNonNull(
                          res.decryptHexDes(HttpNetParams.commonKey()).getData());
                  // rowList holds the page's devices, and totalList holds the overall count as
                  // text. A non-numeric total makes Integer.valueOf throw, which is caught below
                  // and leaves pageNo unchanged.
                  String value = JsonUtils2.getJsonField(json, "rowList");

                  String total = JsonUtils2.getJsonField(json, "totalList");
                  List<SelDeviceBean> list =
                      JsonUtils2.parseJsonArrayStrict(value, SelDeviceBean.class);
                  ((SelDeviceAct) SelDevicePresenter.this.getV()).onDevicesLoaded(list, Integer.valueOf(total));
                  // The increment comes after onDevicesLoaded, so while handling the page the
                  // activity still sees the page number that was just loaded.
                  SelDevicePresenter.this.pageNo++;
                } catch (Exception e) {
                  ToastUtils.showShort(e.getMessage());
                }
              }
            });
  }

  /**
   * 设备信息转json
   */
  private String toDeviceJson(List<SelDeviceBean> list) {
    // Each SelDeviceBean is copied into a DeviceBean with its device number, agent id and name,
    // and the list is serialized. rejectDevices sends the result as deviceArry.
    List<DeviceBean> listBean = new ArrayList<>();
    for (SelDeviceBean deviceBean : list) {
      LogUtils.e(deviceBean.getAgentId());
      listBean.add(
          new DeviceBean(
              deviceBean.getDeviceNo(), deviceBean.getAgentId(), deviceBean.getName()));
    }
    return JsonUtils2.toJsonNonNull(listBean);
  }

  /**
   * Returns a blank, full-width view that is 44dp tall. The attached view is cast to Context to
   * construct it.
   */
  public View createSpacerView() {
    View itemsView = new View((Context) getV());
    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(44.0F));
    itemsView.setLayoutParams(params);
    return itemsView;
  }

  /**
   * Looks up the type through BusinessConstants.getDeviceType and puts its name in actionBar2's
   * title view.
   */
  public void setDeviceTypeTitle(int deviceType) {
    DeviceTypeBean bean = BusinessConstants.getDeviceType(deviceType);
    ((SelDeviceAct) getV()).actionBar2.getTitleTextView().setText(bean.getDeviceTypeName());
  }

  /**
   * popBox is made visible first, then slides over 600 ms from an offset equal to its bottom
   * coordinate back to zero. shadowLayout appears only when the slide ends.
   */
  public void showPanel() {
    ((SelDeviceAct) getV()).popBox.setVisibility(View.VISIBLE);
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(
            ((SelDeviceAct) getV()).popBox, "translationY", ((SelDeviceAct) getV()).popBox.getBottom(), 0f);
    animator.setDuration(600);
    animator.start();
    animator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            ((SelDeviceAct) getV()).shadowLayout.setVisibility(View.VISIBLE);
          }
        });
  }

  /**
   * The reverse of showPanel. popBox slides down by its bottom coordinate over 600 ms. Only when
   * the slide ends are popBox hidden and shadowLayout gone, so the panel stays visible while it
   * moves.
   */
  public void hidePanel() {
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(
            ((SelDeviceAct) getV()).popBox, "translationY", 0f, ((SelDeviceAct) getV()).popBox.getBottom());
    animator.setDuration(600);
    animator.start();
    animator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            ((SelDeviceAct) getV()).popBox.setVisibility(View.INVISIBLE);
            ((SelDeviceAct) getV()).shadowLayout.setVisibility(View.GONE);
          }
        });
  }

  /**
   * Sets nextStepView's label for type 17, 18 or 19 and returns that mode's column count: 17 gives
   * 2, 18 gives 1 and 19 gives 2. Any other type leaves the label unchanged and returns -1.
   */
  public int updateActionButton(int type) {
    int columnSize = -1;
    switch (type) {
      case 17: {
        ((SelDeviceAct) getV()).nextStepView.setText("下发");
        columnSize = 2;
        break;
      }
      case 18: {
        ((SelDeviceAct) getV()).nextStepView.setText("撤回");
        columnSize = 1;
        break;
      }
      case 19: {
        ((SelDeviceAct) getV()).nextStepView.setText("提交入网");
        columnSize = 2;
        break;
      }
    }
    return columnSize;
  }

  /**
   * 撤回设备
   */
  public void rejectDevices(List<SelDeviceBean> list) {
    // The selected devices go out as one JSON string under deviceArry, together with the current
    // agent id read from SPUtils.
    String json = toDeviceJson(list);
    String curAgentId =
        SPUtils.getInstance().getString("agent_id_key");
    Map<String, Object> params = new HashMap<>();
    params.put("agentId", curAgentId);
    params.put("deviceArry", json);
    ((SelDeviceAct) getV()).showDialog();
    Api.getApiService()
        .post("device/deviceReject", HttpNetParams.commonAndTokenParams(params))
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(((SelDeviceAct) getV()).bindToLifecycle())
        .subscribe(
            new ApiSubscriber() {
              @Override
              protected void onFail(NetError error) {
                ((SelDeviceAct) SelDevicePresenter.this.getV()).disDialog();
                ((SelDeviceAct) SelDevicePresenter.this.getV()).showError(error);
              }

              @Override
              public void onNext(Object o) {
                handleResponse((ResponseDatagram) o);
              }

              public void handleResponse(ResponseDatagram datagram) {
                ((SelDeviceAct) SelDevicePresenter.this.getV()).disDialog();
                try {
                  // The reply lists the devices that could not be revoked. An empty list means all
                  // of them succeeded and opens showRevokeSuccessDialog.
                  List<DeviceBean> errorDeviceList =
                      JsonUtils2.parseJsonArrayStrict(
                          JsonUtils2.toJsonNonNull(
                              datagram
                                  .decryptHexDes(HttpNetParams.commonKey())
                                  .getData()),
                          DeviceBean.class);
                  // 撤回成功
                  if (errorDeviceList.size() == 0) {
                    ((SelDeviceAct) SelDevicePresenter.this.getV()).showRevokeSuccessDialog();
                    return;
                  }
                  StringBuilder sb = new StringBuilder();
                  // At most five failed numbers (indices 0 to 4) are listed, each on its own line,
                  // before the revocation failure note; a list of 12 still shows five.
                  for (int i = 0; i < errorDeviceList.size(); i++) {
                    if (i > 4) {
                      break;
                    }
                    sb.append(errorDeviceList.get(i).getDeviceNo()).append("\n");
                  }
                  sb.append("上述设备撤回失败,点击查看详情");
                  MessageDialog.show((AppCompatActivity) SelDevicePresenter.this.getV(), "提示", sb.toString(), "确定");
                } catch (Exception e) {
                  ToastUtils.showShort(e.getMessage());
                }
              }
            });
  }
}
