/*
 * Signs seeded accounts in and checks which shell each role lands in. For the native shell that
 * means its tab titles and page fragment classes, in tab order; for the web shell, the URL its
 * WebView loaded. The shell is chosen from the agent record at sign-in, so editing the server
 * store before a sign-in switches the role of the same account. The last test checks that the
 * stored login also leads the splash screen to the native shell.
 */
package com.taldalix.taldalix_agent.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.SplashAct;
import com.taldalix.taldalix_agent.fragment.ManageChartWebFragment;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.fragment.FraDirectData;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;
import com.taldalix.taldalix_agent.v2.fragment.FraIncomChartWeb;
import com.taldalix.taldalix_agent.v2.fragment.FraManageChartWeb;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;
import com.taldalix.taldalix_agent.v2.fragment.FraTeam;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

/**
 * Each role logs in and gets its shell and tabs.
 */
public class ShellTabsTest extends ShellScreens {

    @Test
    public void directAgentGetsHomeDataAndMine() {
        ActMainOld shell = signIn(DIRECT, PASSWORD);

        // Titles and pages pair by index: the tab at position i shows page i.
        assertEquals(Arrays.asList("首页", "数据", "我的"), tabTitles(shell));
        assertEquals(Arrays.asList(FraHome.class, FraDirectData.class, FraMine.class), pageTypes(shell));
    }

    @Test
    public void testAccountGetsTheTabsOfItsRole() {
        ActMainOld inNet = signIn(TEST_ACCOUNT, PASSWORD);
        assertEquals(Arrays.asList("首页", "经营", "团队", "我的"), tabTitles(inNet));
        assertEquals(Arrays.asList(FraHome.class, ManageChartWebFragment.class, FraTeam.class, FraMine.class),
                pageTypes(inNet));

        // The record is the store's own object, so the edits below reach the next sign-in without
        // adding it back.
        JsonObject agent = server.store().agentByAccount(TEST_ACCOUNT);
        agent.addProperty("isBm", "1");
        agent.add("agentBizTypeList", list(0));
        // isBm "1" with biz type list [0] gives three tabs, with FraManageChartWeb as the manage
        // page and no team tab.
        ActMainOld ywy = signIn(TEST_ACCOUNT, PASSWORD);
        assertEquals(Arrays.asList("首页", "经营", "我的"), tabTitles(ywy));
        assertEquals(Arrays.asList(FraHome.class, FraManageChartWeb.class, FraMine.class), pageTypes(ywy));

        // Only isBm changes back. The list stays [0], and the shell gains the income tab ahead of
        // the manage tab.
        agent.addProperty("isBm", "0");
        ActMainOld other = signIn(TEST_ACCOUNT, PASSWORD);
        assertEquals(Arrays.asList("首页", "收益", "经营", "我的"), tabTitles(other));
        assertEquals(Arrays.asList(FraHome.class, FraIncomChartWeb.class, ManageChartWebFragment.class,
                FraMine.class), pageTypes(other));
    }

    @Test
    public void otherRolesGetTheWebShellOnTheH5Base() {
        // With no H5 zip configured, the web shell loads the server's h5 page rather than a local
        // copy.
        server.store().list("appZipConfs").clear();
        // Passing the account as the message shows which one failed.
        for (String account : new String[]{"13800000010", "13800000030", "13800000040"}) {
            Activity shell = signIn(account, PASSWORD);
            assertEquals(account, ActMain.class, shell.getClass());
            String url = shadowOf((WebView) shell.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(server.url() + "product/h5?token="));
        }
    }

    @Test
    public void splashTakesTheStoredTestAccountToTheNativeShell() {
        signIn(TEST_ACCOUNT, PASSWORD);
        clearStarted();

        Robolectric.buildActivity(SplashAct.class).setup();
        // Moves the main looper's clock three seconds on, so work the splash posts with a delay
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The login stored by the signIn above carries over to the splash.
        assertEquals(ActMainOld.class.getName(), startedClass());
    }

    /**
     * A JSON array holding the one value; for example, list(0) gives [0].
     */
    private static JsonArray list(int value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }
}
