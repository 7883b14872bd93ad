/*
 * Checks the settings screen: logout, the version check, and the rows for the password and privacy
 * pages. Every test reaches the screen through openSetting, which signs in, clears earlier intents
 * and opens settings from the mine tab. As a result, started() returns only intents that settings
 * itself launches. Logout is checked in three places: locally, on the server, and by a fresh
 * splash start.
 */
package com.taldalix.taldalix_agent.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.SplashAct;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;
import com.taldalix.taldalix_agent.v2.activity.agent.ActModifyPwd;
import com.taldalix.taldalix_agent.v2.activity.agent.ActSetting;
import com.taldalix.taldalix_agent.v2.activity.agent.ActVersionInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;

import org.junit.Test;

import per.goweii.actionbarex.SimpleActionBar;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Settings: its rows, logout, the version check.
 */
public class SettingTest extends ShellScreens {

    @Test
    public void logoutReturnsToLoginAndForgetsTheSession() {
        ActSetting setting = openSetting();
        // The token is read before logout, so the server can later be checked to have dropped it.
        String token = SPUtils.getInstance().getString("token_key");

        setting.findViewById(R.id.btn_login_out).performClick();
        ((AlertDialog) dialogWith("是否退出登录")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The session is cleared asynchronously after the confirmation dialog is accepted.
        waitFor(() -> UserSession.getUser() == null);

        assertEquals(ActLogin.class.getName(), startedClass());
        assertEquals("", SPUtils.getInstance().getString("token_key"));
        // The old token must no longer resolve to an agent on the server.
        assertNull(server.store().agentByToken(token));
        // A fresh splash screen given three seconds of idle time must route to login, because no
        // session is left.
        Robolectric.buildActivity(SplashAct.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ActLogin.class.getName(), startedClass());
    }

    @Test
    public void theVersionCheckShowsTheServersAnswer() {
        openSetting().findViewById(R.id.rl_my_version).performClick();
        ActVersionInfo version = Robolectric.buildActivity(ActVersionInfo.class, started()).setup().get();
        // The label combines the app name with its version, V1.0.0.
        assertEquals("商家通 V1.0.0", text(version, R.id.tv_version_code));

        version.findViewById(R.id.btn_check_update).performClick();
        // With no newer version stored, the check reports that the app is up to date.
        waitFor(() -> dialogWith("当前版本是最新版本\n不需要更新") != null);
        dialogWith("当前版本是最新版本\n不需要更新").dismiss();

        // A forced update, 1.2.0, is added so the second check finds it.
        server.store().add("versions", JsonParser.parseString("{platform:'android', versionNumber:'1.2.0',"
                + " url:'download/agent-1.2.0.apk', forcedUpdate:1, message:'新增消息中心'}").getAsJsonObject());
        version.findViewById(R.id.btn_check_update).performClick();
        waitFor(() -> dialogWith("更新1.2.0") != null);
        AlertDialog update = (AlertDialog) dialogWith("更新1.2.0");
        assertNotNull(dialogWith("新增消息中心"));
        // Accepting the update opens the download as an ACTION_VIEW intent. Its URL is the stored
        // relative url with server.url() and "product/" in front of it.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "product/download/agent-1.2.0.apk", download.getDataString());
    }

    @Test
    public void theOtherRowsOpenPasswordChangeAndThePrivacyPage() {
        ActSetting setting = openSetting();
        assertEquals("版本 V1.0.0", text(setting, R.id.tv_version));

        setting.findViewById(R.id.rl_modify_pwd).performClick();
        assertEquals(ActModifyPwd.class.getName(), startedClass());
        setting.findViewById(R.id.rl_agreement).performClick();
        Intent privacy = started();
        assertEquals(WebAct.class.getName(), privacy.getComponent().getClassName());
        WebAct page = Robolectric.buildActivity(WebAct.class, privacy).setup().get();
        SimpleActionBar title = page.findViewById(R.id.action_bar);
        assertEquals("隐私政策", title.getTitleTextView().getText().toString());
        // The page's WebView is the first child of web_layout, and it must have loaded the URL
        // passed in the intent.
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals(privacy.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }

    private ActSetting openSetting() {
        ActMainOld shell = signIn(DIRECT, PASSWORD);
        // Intents from the sign-in are cleared, so started() below returns the settings intent.
        clearStarted();
        fragment(shell, FraMine.class).getView().findViewById(R.id.rl_more_setting).performClick();
        return Robolectric.buildActivity(ActSetting.class, started()).setup().get();
    }
}
