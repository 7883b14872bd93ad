/*
 * Shows text as given, masked, or masked until a server check passes, depending on maskLevel.
 * setText keeps the raw text and displays whatever getDisplayText picks. At level 2, a press while
 * unrevealed asks the server whether SMS authentication is already done. If it is, the view
 * reveals the text; otherwise it opens the SMS popup. That popup's send and confirm callbacks run
 * sendSmsCode and checkSmsCode, and a successful check leads to recordView and then reveal. Every
 * request uses the hosting XActivity for its progress dialog, error display and lifecycle binding.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class HideTextView extends AppCompatTextView {

    /**
     * Raw text from the last setText call, kept apart from what is displayed. reveal and
     * setMaskLevel pass it back through setText to redraw.
     */
    private CharSequence originalText;
    OnShowListener showListener;
    /**
     * Selects the mask shape in getMaskedText: "middle", "first" or "all", and any other value
     * masks to empty text. The first attribute of the HideTextView styleable can override it.
     */
    String maskType = "all";
    /**
     * Level 1 shows plain text, 2 masks until revealed, and 3 always masks. Any other value is
     * treated like 1.
     */
    private int maskLevel = 1;  // 默认为一级调料
    /**
     * Set only by reveal and never cleared in this class. getDisplayText reads it only at level 2.
     */
    private boolean revealed = false;
    XActivity activity;
    DataCheckPopup smsDialog;
    public HideTextView(Context context) {
        this(context, null);
    }

    public HideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HideTextView);
            // Index 0 of the HideTextView styleable supplies the mask type. A missing attribute
            // leaves the "all" default.
            String type = typedArray.getString(0);
            if (type != null) {
                maskType = type;
            }
        }
        // The cast needs the context to resolve to an XActivity, or construction throws
        // ClassCastException. Every request below calls showDialog, disDialog, showError and
        // bindToLifecycle on this activity.
        activity = (XActivity) ActivityUtils.getActivityByContext(context);
        // One popup per view, centred. Its listener routes the typed phone to sendSmsCode and the
        // phone plus code to checkSmsCode.
        smsDialog = new DataCheckPopup(activity);
        smsDialog.setPopupGravity(Gravity.CENTER);
        smsDialog.setListener(new DataCheckPopup.DataCheckListener() {
            @Override
            public void onConfirm(String phone, String code) {
                checkSmsCode(phone, code);
            }

            @Override
            public void onSendCode(String phone) {
                sendSmsCode(phone);
            }
        });
    }

    /**
     * If the superclass constructor calls setText, this runs before the field initializers, with
     * maskLevel still 0. The text then falls through to the final return and shows unmasked.
     * originalText has no initializer, so it keeps that value.
     */
    private CharSequence getDisplayText() {
        if (maskLevel == 1) {
            // 一级调料：直接显示原文
            return originalText;
        } else if (maskLevel == 2 || maskLevel == 3) {
            // 二、三级调料：未揭示时显示掩码，揭示后显示原文
            CharSequence masked = getMaskedText();
            return (maskLevel == 2 && revealed) ? originalText : masked;
        }
        return originalText;
    }

    private CharSequence getMaskedText() {
        if (originalText == null) {
            return "";
        }
        // The empty case returns before the switch, so subSequence(0, 1) below always has a
        // character to take.
        int n = originalText.length();
        if (n == 0) return "";
        switch (maskType) {
            case "middle":
                // "middle" on an 11-character value "13812345678" keeps 3 + 4 characters and gives
                // "138****5678". A 7-character "1234567" gives "1**".
                if (n > 7) {
                    return originalText.subSequence(0, 3) + "****" + originalText.subSequence(n - 4, n);
                } else {
                    return originalText.subSequence(0, 1) + "**";
                }
            case "first":
                return originalText.subSequence(0, 1) + "**";
            case "all":
                // Always six asterisks, whatever the length, so the mask does not reveal how long
                // the text is.
                return "******";
            default:
                return "";
        }
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // The raw text is stored before display, so getDisplayText and later redraws work from it.
        // The view itself holds only the masked or plain result.
        originalText = text;
        super.setText(getDisplayText(), type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press at level 2 before reveal starts the check, and it is consumed. Other
        // levels, revealed text and other actions keep normal TextView touch handling.
        if (maskLevel == 2 && !revealed && event.getAction() == MotionEvent.ACTION_DOWN) {
            // 二级调料点击后触发验证
            checkSmsAuthenticated();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode(String phone) {
        // 发送验证码逻辑，调用相关API
        activity.showDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", phone);
        // checkSmsCode sends the same type value 5 with the phone.
        hashMap.put("type", 5);

        // Each of the four requests uses the same chain: API transformer, scheduler, then
        // lifecycle binding to the activity. Each success or failure path calls disDialog to match
        // the showDialog above.
        Api.getApiServiceV2().postV2("sms/sendMessage", HttpNetParams.commonAndTokenParamsV2(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 data) {
                        activity.disDialog();
                        try {
                            ToastUtils.showShort("短信验证码发送成功");

                            // The popup's countdown starts only after the server accepts the send.
                            // A failure shows the error and leaves the timer idle.
                            smsDialog.smsTimer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        activity.disDialog();
                        activity.showError(error);
                    }
                });

    }

    /**
     * 校验验证码
     */
    private void checkSmsCode(String mobile, String code) {
        // 校验验证码逻辑，调用相关API
        activity.showDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("code", code);
        hashMap.put("type",5);
        // On success the popup closes and recordView runs with the phone as viewUser. The text is
        // revealed only after that record request succeeds, not here.
        Api.getApiServiceV2().postV2("sms/checkSmsCode", HttpNetParams.commonAndTokenParamsV2(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 data) {
                        activity.disDialog();
                        smsDialog.dismiss();
                        try {
                            recordView(mobile, "验证码验证成功");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        activity.disDialog();
                        activity.showError(error);
                    }
                });
    }

    public void setOnShowListener(OnShowListener listener){
        this.showListener = listener;
    }

    /**
     * 校验是否短信认证过
     */
    private void checkSmsAuthenticated() {

        activity.showDialog();
        // Empty map, so only the common and token parameters are sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        Api.getApiServiceV2().postV2("view/isSmsAuthenticated", HttpNetParams.commonAndTokenParamsV2(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 data) {
                        activity.disDialog();
                        try {
                            // The payload is serialized to JSON, and only a result equal to the
                            // string "true" reveals. false, null or any object opens the SMS popup
                            // instead.
                            String jsonNonNull = JsonUtils2.toJsonNonNull(data.getData());
                            if (TextUtils.equals("true",jsonNonNull)){
                                reveal();
                            }else{
                                smsDialog.showPopupWindow();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        activity.disDialog();
                        activity.showError(error);
                    }
                });
    }

    /**
     * 揭示信息的方法，实现点击显示逻辑
     */
    public void reveal() {
        // The flag is set before setText so getDisplayText returns the raw text. At level 3 the
        // flag is ignored and the view stays masked.
        revealed = true;
        setText(originalText);
    }

    /**
     * 记录查看调料的行为
     */
    public void recordView(String viewUser, String content) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("viewUser", viewUser);
        hashMap.put("content", content);
        activity.showDialog();
        // Unlike the other three requests, the parameters are built with commonParamsV2 rather
        // than commonAndTokenParamsV2. A successful response calls reveal.
        Api.getApiServiceV2().postV2("view/addViewRecord", HttpNetParams.commonParamsV2(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagramV2) o);
                    }

                    public void handleResponse(ResponseDatagramV2 data) {
                        activity.disDialog();
                        reveal();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        activity.disDialog();
                        activity.showError(error);
                    }
                });

    }

    public void setMaskLevel(int level) {
        // The new level takes effect on the next render. When no text has been set, nothing is
        // redrawn until setText is called.
        this.maskLevel = level;
        if (originalText != null) {
            setText(originalText);  // 更新显示内容
        }
    }

    public interface OnShowListener{

    }
}
