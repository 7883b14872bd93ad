/*
 * Robolectric tests that sign in against the test server and inspect what the signed-in screens
 * send and load. They cover the push id and the update dialog, and the H5 zip unpacked on one
 * start and loaded from a file on the next start through the splash screen. They also cover the
 * fixed base URL used once the stored host is removed, the device lookup that opens a maintenance
 * log, and the chart fragments' page URLs. Tests that need special data put it into server.store()
 * before signing in.
 */
package com.taldalix.taldalix_agent.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.SplashAct;
import com.taldalix.taldalix_agent.fragment.ManageChartWebFragment;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.UrlBean;
import com.taldalix.taldalix_agent.utils.H5Dirs;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMaintainLog;
import com.taldalix.taldalix_agent.v2.fragment.FraIncomChartWeb;

import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The web pages: the web shell's start-up calls (push id, version, H5 offline zip) and its page's device check, the
 * chart tabs on the h5 base, the H5 host.
 */
public class WebShellTest extends ShellScreens {

    @Test
    public void theWebShellRegistersThePushIdAndOffersANewerVersion() {
        // Gson's parser is lenient, so the single-quoted JSON with unquoted keys is accepted.
        server.store().add("versions", JsonParser.parseString("{platform:'android', versionNumber:'1.1.0',"
                + " url:'download/agent-1.1.0.apk', forcedUpdate:0, message:'修复已知问题'}").getAsJsonObject());

        signIn("13800000010", PASSWORD);
        // The test waits until both a dialog showing the new version and a regId on agent 1001,
        // the store's record for this account, are present.
        waitFor(() -> dialogWith("更新1.1.0") != null && server.store().agent("1001").has("regId"));

        // The id the server received must equal the one the app keeps under SP_PUSH_ID.
        assertEquals(SPUtils.getInstance().getString("SP_PUSH_ID"), Store.text(server.store().agent("1001"), "regId"));
    }

    @Test
    public void theWebShellUnzipsTheServersH5ZipAndLoadsItFromTheNextStart() throws IOException {
        // The expected version is read from the server's first zip config rather than written as a
        // literal.
        String serverVersion = Store.text(server.store().list("appZipConfs").get(0), "zipVersion");
        File page = new File(H5Dirs.getH5ResDir(RuntimeEnvironment.getApplication()), "index.html");

        ActMain shell = signIn("13800000010", PASSWORD);
        String query = "?token=" + SPUtils.getInstance().getString("token_key") + "&index=0";
        // On the first start after sign-in, the page comes from the server's h5 path with the
        // token and index=0.
        assertEquals(server.url() + "product/h5" + query, loaded(shell.findViewById(R.id.webView)));
        // The stored zip version matching the server's marks the unpack as done, and index.html
        // then holds the server's page.
        waitFor(() -> SPUtils.getInstance().getString("h5_zip_version").equals(serverVersion));
        assertEquals("<html><body>H5 zipVersion " + serverVersion + "</body></html>",
                new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));

        clearStarted();
        Robolectric.buildActivity(SplashAct.class).setup();
        // Idling the main looper for three seconds of virtual time lets the splash screen start
        // its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActMain next = Robolectric.buildActivity(ActMain.class, started()).setup().get();
        // On this start the WebView loads the unpacked file by its file URI, with the same query
        // as before.
        assertEquals(Uri.fromFile(page) + query, loaded(next.findViewById(R.id.webView)));

        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        login.findViewById(R.id.tv_ip_set).performClick();
        // The dialog item is chosen by enum ordinal, so the list order must match UrlBean's
        // declaration order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(UrlBean.STAG3.ordinal());
        // Switching server removes the unpacked page, and signing in again brings it back.
        assertFalse(page.exists());
        signIn("13800000010", PASSWORD);
        waitFor(page::exists);
    }

    @Test
    public void aClearedServerAddressTakesTheWebShellBackToTheFixedH5Base() {
        // With no zip configs on the server, only the base URL decides what the shell loads.
        server.store().list("appZipConfs").clear();
        signIn("13800000010", PASSWORD);
        // The host is removed after sign-in, so the next start must fall back to the fixed base,
        // which has no product/h5 path.
        SPUtils.getInstance().remove("SP_URL_HOST");
        clearStarted();

        Robolectric.buildActivity(SplashAct.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActMain next = Robolectric.buildActivity(ActMain.class, started()).setup().get();
        String query = "?token=" + SPUtils.getInstance().getString("token_key") + "&index=0";
        assertEquals("https://h5.prod.example" + query, loaded(next.findViewById(R.id.webView)));
    }

    @Test
    public void thePagesDeviceCheckOpensTheMerchantsMaintenanceLog() {
        ActMain shell = signIn("13800000010", PASSWORD);
        clearStarted();

        shell.checkDeviceMaintain("SN00000000");
        // An unknown serial is answered with a toast, which the test waits for before trying a
        // known serial.
        waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        shell.checkDeviceMaintain("SN10010001");
        // The log screen is started only after the lookup for the known serial completes, so the
        // test waits for a started activity before reading it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent log = started();
        assertEquals(ActMaintainLog.class.getName(), log.getComponent().getClassName());
        // The merchant arrives as a serialized MerEntity under data: M1001 for serial SN10010001.
        assertEquals("M1001", ((MerEntity) log.getSerializableExtra("data")).getMerchantId());
    }

    @Test
    public void theChartTabsLoadTheirPagesAndOpenTheH5Host() {
        JsonArray defaultRole = new JsonArray();
        defaultRole.add(0);
        // The test account gets a business-type list holding 0 before sign-in; later the manage
        // page URL ends with type=0.
        server.store().agentByAccount(TEST_ACCOUNT).add("agentBizTypeList", defaultRole);
        ActMainOld shell = signIn(TEST_ACCOUNT, PASSWORD);
        String h5 = server.url() + "product/h5";
        String token = SPUtils.getInstance().getString("token_key");

        // Each chart tab is a fragment with its own WebView. The income page gets only the token,
        // and the manage page gets the token and the type.
        View income = fragment(shell, FraIncomChartWeb.class).getView();
        assertEquals(h5 + "/zsapp/earnings?token=" + token, loaded(income.findViewById(R.id.webView)));
        View manage = fragment(shell, ManageChartWebFragment.class).getView();
        assertEquals(h5 + "/zsapp/manage?token=" + token + "&type=0", loaded(manage.findViewById(R.id.webView)));

        clearStarted();
        // The order-list icon on the income tab opens the H5 host screen, whose page is the
        // order-data route after the hash, with an empty projectNo.
        income.findViewById(R.id.iv_order_list).performClick();
        Intent host = started();
        assertEquals(ActMerManageH5.class.getName(), host.getComponent().getClassName());
        ActMerManageH5 page = Robolectric.buildActivity(ActMerManageH5.class, host).setup().get();
        assertEquals(h5 + "/#/pages/order-data/order-data?token=" + token + "&projectNo=",
                loaded(page.findViewById(R.id.webView)));
    }

    private static String loaded(View webView) {
        // Returns the last URL the shadow WebView was asked to load; a view that is not a WebView
        // fails the cast.
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }
}
