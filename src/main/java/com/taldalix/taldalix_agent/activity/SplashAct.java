/*
 * Shows the splash layout, blocks the back and home keys and, after 3000 ms, generates a device
 * number, stores it under device_no_key and moves on. jumpToHome sends users with no stored user
 * info to login, direct-hire users and one fixed account to ActMainOld, and everyone else to
 * ActMain, then finishes the splash. canJumpImmediately is cleared in onPause and set in onResume;
 * tryJump jumps only when the flag is already set.
 */
package com.taldalix.taldalix_agent.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import java.util.UUID;

import router.ActivityJumper;

public class SplashAct extends XActivity {
    private int splashDelay = 5000;

    public boolean canJumpImmediately = false;

    private void tryJump(){
        Log.d("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);

        if (canJumpImmediately) {
            jumpToHome();
        } else {
            canJumpImmediately = true;
        }

    }

    @Override
    protected boolean enableSc() {
        return false;
    }

    @Override
    public void bindUI(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle bundle) {
        new Handler().postDelayed(()->{
            String deviceId = "";
            if(TextUtils.isEmpty(deviceId)){
                // deviceId starts empty, so a fresh random UUID without dashes is used on every
                // launch.
                deviceId = UUID.randomUUID().toString().replace("-","");
            }
            // Both halves come from the string's hash code; for a hash of 1 the high half is 1 and
            // the low half is 0x0000000100000001.
            UUID uuid = new UUID(deviceId.hashCode(), ((long) deviceId.hashCode() << 32) | deviceId.hashCode());
            SPUtils.getInstance().put("device_no_key", uuid.toString());
            jumpToHome();
        },3000);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 屏蔽返回键和 home 键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK ||//屏蔽返回健
                keyCode == KeyEvent.KEYCODE_HOME){//屏蔽home键
            // Returning true consumes these keys so the splash cannot be left early.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("BeiZisDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        // Cleared on pause so no jump is attempted while the screen is hidden.
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BeiZisDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            tryJump();
        }
        canJumpImmediately = true;
    }
    public void jumpToHome() {
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("user_info_key"))) {
            ActivityJumper.with(this).to(ActLogin.class).launch();
        } else {
            if(UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT || "13800000001".equals(UserSession.getUser().getAccount()) ){
                ActivityJumper.with(this).to(ActMainOld.class).launch();
            }else{
                ActivityJumper.with(this).to(ActMain.class).launch();
            }
        }
        // Finishing the splash keeps it off the back stack.
        ActivityJumper.finish(this);
    }
}
