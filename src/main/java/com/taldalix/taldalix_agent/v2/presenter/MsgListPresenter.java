/*
 * Drives the ActMsgList activity's message list: paged loading, marking all messages or a single
 * message read, and clearing all messages of a type. Each request sends the agent ID from
 * SharedPreferences under "agent_id_key", with the common and token parameters, through the V2
 * API, and reports back through ActMsgList methods. The three write operations treat the response
 * data as a boolean: the view changes only when the JSON form of the data field is the text true,
 * ignoring case. On every call a network failure dismisses the dialog and goes to showError.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MsgListEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMsgList;

import java.util.HashMap;
import java.util.Map;

public class MsgListPresenter extends XPresent {


    /**
     * 消息列表
     *
     * @param pageIndex
     */
    public void loadMsgList(int pageIndex, int pageSize, int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        // The caller's pageIndex and pageSize are sent under those names, unlike CoursePresenter,
        // which sends pageNo with a fixed size.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("msgType", msgType);

        // No dialog is shown before this request, though both callbacks dismiss one.
        Api.getApiServiceV2()
                .postV2("message/msgList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActMsgList) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 devices) {
                        ((ActMsgList) MsgListPresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJson(devices.getData());
                            // fromJsonPage binds the rows as MsgListEntity items inside a
                            // ListPageBeanV2. nextPage is then called before appendData, so the
                            // view's page counter advances before the rows are added.
                            ListPageBeanV2 datagramR = JsonUtils2.fromJsonPage(json, MsgListEntity.class);
                            ((ActMsgList) MsgListPresenter.this.getV()).nextPage();
                            ((ActMsgList) MsgListPresenter.this.getV()).appendData(datagramR.getRows(), datagramR.getTotal());
                        } catch (Exception e1) {
                            // On a parse failure, neither nextPage nor appendData is
                            // called.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMsgList) MsgListPresenter.this.getV()).disDialog();
                        ((ActMsgList) MsgListPresenter.this.getV()).showError(error);
                    }

                });
    }

    /**
     * 消息全部已读
     */
    public void readAllMessages(int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        params.put("msgType", msgType);
        ((ActMsgList) getV()).showDialog();
        // Unlike loadMsgList, this request opens a dialog first, and on success it calls
        // hideLoading.
        Api.getApiServiceV2()
                .postV2("message/readAllMsg", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActMsgList) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((ActMsgList) MsgListPresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            // Boolean.valueOf(String) is true only for the text true in any case.
                            // A JSON true serializes to "true" and passes, while false, null or a
                            // quoted string such as "\"true\"" leaves the view unchanged. It never
                            // returns null, so unboxing it in the if cannot throw.
                            Boolean isSuccess = Boolean.valueOf(json);
                            if (isSuccess) {
                                ((ActMsgList) MsgListPresenter.this.getV()).hideLoading();
                            }
                        } catch (Exception e1) {
                            // A parse failure is only logged, and the view is not updated.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMsgList) MsgListPresenter.this.getV()).disDialog();
                        ((ActMsgList) MsgListPresenter.this.getV()).showError(error);
                    }

                });
    }

    /**
     * 清空全部消息
     */
    public void clearAllMessages(int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        params.put("msgType", msgType);
        ((ActMsgList) getV()).showDialog();
        // Clears all messages of msgType on the server. The local list is emptied only after the
        // server confirms with a true payload.
        Api.getApiServiceV2()
                .postV2("message/clearAllMsg", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActMsgList) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((ActMsgList) MsgListPresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            // Same rule as readAllMessages: only a "true" payload triggers
                            // clearAll.
                            Boolean isSuccess = Boolean.valueOf(json);
                            if (isSuccess) {
                                ((ActMsgList) MsgListPresenter.this.getV()).clearAll();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMsgList) MsgListPresenter.this.getV()).disDialog();
                        ((ActMsgList) MsgListPresenter.this.getV()).showError(error);
                    }
                });
    }

    /**
     * 单个消息已读
     *
     * @param msgId    消息id
     * @param position
     */
    public void readMessage(String msgId, int position) {

        // No dialog is opened here. The position is captured as given and passed unchanged to
        // markRead, so the view updates that row.
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        params.put("msgId", msgId);

        // This request is bound until DESTROY instead of using bindToLifecycle, so the response is
        // still handled if the activity pauses or stops first.
        Api.getApiServiceV2()
                .postV2("message/readMsg", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((ActMsgList) getV()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {

                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((ActMsgList) MsgListPresenter.this.getV()).disDialog();
                        try {
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            Boolean isSuccess = Boolean.valueOf(json);
                            if (isSuccess) {
                                ((ActMsgList) MsgListPresenter.this.getV()).markRead(position);
                            }
                        } catch (Exception e1) {
                            // A parse failure is only logged, and markRead is not called.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((ActMsgList) MsgListPresenter.this.getV()).disDialog();
                        ((ActMsgList) MsgListPresenter.this.getV()).showError(error);
                    }

                });
    }
}
