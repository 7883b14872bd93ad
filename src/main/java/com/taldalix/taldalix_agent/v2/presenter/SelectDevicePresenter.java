/*
 * Backs the ActSelDevice screen. It loads pages of devices, sends a reject request for the chosen
 * devices, labels the action button for the selected type, and slides the bottom action panel in
 * and out. Paging state lives in the public pageIndex and pageSize fields; loadDevicePage reads
 * them and advances pageIndex only after a successful parse. Several methods write directly to the
 * view's public widgets (nextStepButton, popBox, shadowLayout, actionBar), so they rely on those
 * widgets already existing.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.device.ActSelDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDevicePresenter extends XPresent<ActSelDevice> {

    /**
     * Next page to request. It starts at 1, only a successful loadDevicePage increments it, and
     * nothing in this class resets it.
     */
    public int pageIndex = 1;
    /**
     * Page size sent with every device-page request; because the field is public, the view can
     * change it.
     */
    public int pageSize = 20;

    /**
     * 创建宽度撑满、高度 44dp 的占位 View
     */
    public View createSpacerView() {
        // getV() returns the activity, which serves as the Context for the new View.
        View news = new View(getV());

        // The 44dp height is converted to pixels for the current screen density.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(44));
        news.setLayoutParams(lp);

        return news;
    }

    public void rejectDevices(List<SelDeviceBean> selectedDevices) {
        // Device numbers are joined with commas: devices A1 and B2 give "A1,B2,", and the delete
        // below drops the trailing comma to leave "A1,B2".
        StringBuffer deviceNos = new StringBuffer();
        for (SelDeviceBean deviceBean : selectedDevices) {
            deviceNos.append(deviceBean.getDeviceNo()).append(",");
        }
        deviceNos.delete(deviceNos.length() - 1, deviceNos.length());

        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("devices", deviceNos);

        getV().showDialog();
        Api.getApiServiceV2().postV2("device/deviceReject", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    // The response body is ignored; any successful reply shows the success dialog.
                    public void handleRejectResponse(ResponseDatagramV2 datagram) {
                        SelectDevicePresenter.this.getV().disDialog();
                        SelectDevicePresenter.this.getV().showRevokeSuccessDialog();//显示成功弹窗
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        handleRejectResponse(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        SelectDevicePresenter.this.getV().disDialog();
                        SelectDevicePresenter.this.getV().showError(error);
                    }
                });
    }

    /**
     * Maps the selected type to an action code and relabels nextStepButton: 17 and 19 both give 2,
     * and 18 gives 1. Any other type returns -1 and leaves the button text as it was.
     */
    public int resolveButtonAction(int selectedType) {
        int actionType = -1;
        switch (selectedType) {
            case 17:
                getV().nextStepButton.setText("下发");
                actionType = 2;
                break;
            case 18:
                getV().nextStepButton.setText("撤回");
                actionType = 1;
                break;
            case 19:
                getV().nextStepButton.setText("提交入网");
                actionType = 2;
                break;
        }
        return actionType;
    }

    /*↓↓↓↓↓↓-------------------------------------------->底部操作栏动画<--------------------------------------------↓↓↓↓↓↓*/

    public void hideBottomPanel() {
        // Slides popBox down from its resting position, over 600 ms, by a distance equal to its
        // bottom coordinate.
        ObjectAnimator gone = ObjectAnimator.ofFloat(getV().popBox, "translationY", 0, getV().popBox.getBottom());
        gone.setDuration(600);
        gone.start();
        // The listener is attached after start(), which still works because the end callback fires
        // on a later animation frame; only then is the panel hidden and the shadow removed.
        gone.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getV().popBox.setVisibility(View.INVISIBLE);

                getV().shadowLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示底部操作栏
     */
    public void showBottomPanel() {
        // The panel is made visible before animating so that the slide-up can be seen; it starts
        // offset by its bottom coordinate and returns to 0.
        getV().popBox.setVisibility(View.VISIBLE);
        ObjectAnimator visible = ObjectAnimator.ofFloat(getV().popBox, "translationY", getV().popBox.getBottom(), 0);
        visible.setDuration(600);
        visible.start();
        visible.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The shadow appears only once the panel has finished sliding in, in the same way
                // that hideBottomPanel removes it only at the end of sliding out.
                getV().shadowLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    /*↑↑↑↑↑↑-------------------------------------------->底部操作栏动画<--------------------------------------------↑↑↑↑↑↑*/

    public void loadDevicePage(int deviceType, int condition, String deviceNoStr) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        if (deviceType != -1)
            params.put("deviceType", String.valueOf(deviceType));
        params.put("condition", condition);
        if (!TextUtils.isEmpty(deviceNoStr))
            params.put("deviceNo", deviceNoStr);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        getV().showDialog();
        Api.getApiServiceV2().postV2("device/getPageData",
                HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void handleDeviceList(ResponseDatagramV2 datagram) {
                        SelectDevicePresenter.this.getV().disDialog();
                        try {
                            ListPageBeanV2<SelDeviceBean> listBean =
                                    JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(datagram.getData()), SelDeviceBean.class);
                            // Only the rows and the total are passed on, not the whole page
                            // object.
                            SelectDevicePresenter.this.getV().onDevicesLoaded(listBean.getRows(), listBean.getTotal());

                            // pageIndex advances only after onDevicesLoaded returns without error,
                            // so after a parse failure the next call requests the same page.
                            ++pageIndex;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 datagram) {
                        handleDeviceList(datagram);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        SelectDevicePresenter.this.getV().disDialog();
                        SelectDevicePresenter.this.getV().showError(error);
                    }
                });
    }

    public void showDeviceTypeTitle(int pulldownDeviceAllType) {
        // The title comes from BusinessConstants' lookup for the given type value.
        DeviceTypeBean deviceTypes = BusinessConstants.getDeviceType(pulldownDeviceAllType);
        getV().actionBar.getTitleTextView().setText(deviceTypes.getDeviceTypeName());
    }
}
