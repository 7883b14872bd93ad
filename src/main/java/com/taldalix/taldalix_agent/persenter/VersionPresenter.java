/*
 * Asks the server whether a newer app version exists and reacts on the version info screen.
 * checkVersion sends the installed version name and the platform tag. It uses commonParams, not
 * the commonAndTokenParams that the other requests use. The subscriber dismisses the loading
 * dialog first and then shows a network error, an update dialog built from the returned
 * VersionBean, or a fixed notice when no data comes back. The view must be a VersionInfoAct and
 * also an AppCompatActivity.
 */
package com.taldalix.taldalix_agent.persenter;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.activity.mine.VersionInfoAct;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class VersionPresenter extends XPresent {
    public void checkVersion() {
        HashMap<String, Object> params = new HashMap<>();
        // The installed version name, read through AppUtils, is what the server compares against.
        params.put("versionNumber", AppUtils.getAppVersionName());
        params.put("platform", "android");
        ((VersionInfoAct) getV()).showDialog();
        Api.getApiService().post("agentLogin/checkVersion",
                HttpNetParams.commonParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((VersionInfoAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((VersionInfoAct) getV()).disDialog();
                        ((VersionInfoAct) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleVersion((ResponseDatagram)o);
                    }

                    public void handleVersion(ResponseDatagram o) {
                        ((VersionInfoAct) getV()).disDialog();
                        try{
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            Object data = dg.getData();
                            // A null data field is treated as "already up to date". Any non-null
                            // data is parsed as a VersionBean and offered as an update.
                            if (data != null) {
                                String json = JsonUtils2.toJsonNonNull(data);
                                LogUtils.e("update:", json);
                                VersionBean bean = JsonUtils2.fromJson2(json, VersionBean.class);
                                ((VersionInfoAct) getV()).showUpdateDialog(bean);
                            } else {
                                // The view is cast to AppCompatActivity here, so a view that is
                                // not one makes this cast throw. The throw lands in the catch
                                // below.
                                MessageDialog.show((AppCompatActivity) getV(), "提示", "当前版本是最新版本\n不需要更新");
                            }
                        }catch (Exception ex){
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });

    }
}
