/*
 * Drives the message list screen: paging through messages of one type, marking one message read,
 * clearing all and reading all. Every request puts the agent id saved in SPUtils under
 * "agent_id_key" into its params and merges the common and token params. Each response's data is
 * decrypted with the common key and the result reported to MsgListActivity. The three changing
 * calls act on the view only when the decrypted data serializes to a boolean true, and otherwise
 * they change nothing visible. Parsing exceptions become short toasts, and network failures go to
 * showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.taldalix.taldalix_agent.activity.mine.MsgListActivity;
import com.taldalix.taldalix_agent.model.MsgListBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MsgListPresenter extends XPresent<MsgListActivity> {
    /**
     * The page number is sent as "pageNo", while pageSize and messageType are sent as given.
     */
    public void loadMessageList(int page, final int pageSize, final int messageType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        params.put("messageType", messageType);
        Api.getApiService().post("message/showMessageList", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram rd = (ResponseDatagram) data;
                        handleResponse(rd);
                    }

                    public void handleResponse(ResponseDatagram rd) {
                        getV().disDialog();
                        try {
                            Object decryptData = rd.decryptHexDes(HttpNetParams.commonKey()).getData();
                            MsgListBean bean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(decryptData), MsgListBean.class);
                            // nextPage runs only after the bean parsed without error, and always
                            // before the page is shown. When the request or the parse fails,
                            // neither call runs.
                            getV().nextPage();
                            // The activity receives the list and the server's total count
                            // together.
                            getV().showMsgPage(bean.getData(), bean.getTotalCount());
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

    /**
     * position is never sent to the server; it is kept only so the view knows which row to mark
     * once the server confirms.
     */
    public void readMessage(int messageId, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        params.put("messageId", messageId);
        Api.getApiService().post("message/readMessage", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram rd = (ResponseDatagram) data;
                        handleResponse(rd);
                    }

                    public void handleResponse(ResponseDatagram rd) {
                        getV().disDialog();
                        try {
                            Object decryptData =
                                    rd.decryptHexDes(HttpNetParams.commonKey()).getData();
                            // Boolean.valueOf(String) is true only for "true", ignoring case. Any
                            // other text, including "false" or "null", leaves the row unmarked and
                            // shows nothing.
                            if (Boolean.valueOf(JsonUtils2.toJsonNonNull(decryptData))) {
                                getV().markItemRead(position);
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

    // 清除全部
    public void clearAllMessages(int msgType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        params.put("messageType", msgType);
        getV().showDialog();
        Api.getApiService().post("message/clearAllMessage", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram rd = (ResponseDatagram) data;
                        handleResponse(rd);
                    }

                    public void handleResponse(ResponseDatagram rd) {
                        getV().disDialog();
                        try {
                            Object decryptData =
                                    rd.decryptHexDes(HttpNetParams.commonKey()).getData();
                            if (Boolean.valueOf(JsonUtils2.toJsonNonNull(decryptData))) {
                                // The adapter is emptied only after the server confirms with true;
                                // on any other reply the list stays as it was.
                                getV().clearAdapterData();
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

    // 全部已读
    public void readAllMessages(int msgType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        params.put("messageType", msgType);
        getV().showDialog();
        Api.getApiService().post("message/readAllMessage", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram rd = (ResponseDatagram) data;
                        handleResponse(rd);
                    }

                    public void handleResponse(ResponseDatagram rd) {
                        getV().disDialog();
                        try {
                            Object decryptData =
                                    rd.decryptHexDes(HttpNetParams.commonKey()).getData();
                            if (Boolean.valueOf(JsonUtils2.toJsonNonNull(decryptData))) {
                                // On a true reply only finishRefresh is called, and this method
                                // does not change any rows.
                                getV().finishRefresh();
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
