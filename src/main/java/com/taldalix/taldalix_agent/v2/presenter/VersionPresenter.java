/*
 * Asks the server whether the installed app version is current. The reply leads to an up-to-date
 * notice, an update prompt from the activity, or nothing when the reply has no download URL.
 * Errors while handling the reply appear as a toast, and network errors go to the view.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActVersionInfo;

import java.util.HashMap;

public class VersionPresenter extends XPresent<ActVersionInfo> {

    public void checkVersion() {
        HashMap<String, Object> params = new HashMap<>();
        // The installed version name and the platform string android are the only inputs.
        params.put("versionNumber", AppUtils.getAppVersionName());
        params.put("platform", "android");

        getV().showDialog();
        // Uses commonParamsV2, not the commonAndTokenParamsV2 that the other requests in these
        // presenters use.
        Api.getApiServiceV2().postV2("agentLogin/checkVersion", HttpNetParams.commonParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 baseModel) {
                        getV().disDialog();
                        try {
                            // A null data field means there is no newer version. A message dialog
                            // says the current version is the latest, and nothing is parsed.
                            if (baseModel.getData() == null) {
                                // Casts the view to AppCompatActivity. If it is not one, the
                                // ClassCastException is caught and its message is toasted.
                                MessageDialog.show((AppCompatActivity) getV(), "提示", "当前版本是最新版本\n不需要更新");
                                return;
                            }
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());
                            LogUtils.e("update:", json);
                            VersionBean versionBean = JsonUtils2.fromJson2(json, VersionBean.class);
                            // The update dialog appears only when the parsed bean has a non-empty
                            // URL. Otherwise the reply is ignored without notice.
                            if (!TextUtils.isEmpty(versionBean.getUrl())) {
                                getV().showUpdateDialog(versionBean);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }
}
