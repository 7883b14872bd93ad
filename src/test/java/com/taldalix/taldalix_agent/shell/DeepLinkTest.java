package com.taldalix.taldalix_agent.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.DeepLinkActivity;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The URL-scheme entry: a local link opens the shell on the named tab (login without a session), a web link
 * on the h5 site opens WebAct (another in the browser); the link's page is told and the entry closes.
 */
public class DeepLinkTest extends ShellScreens {

    @Test
    public void aLocalLinkOpensTheNamedTabOfTheShell() {
        signIn(DIRECT, PASSWORD);
        // Clearing after sign-in drops the activities that signing in started, so the next one
        // checked is the link's.
        clearStarted();

        DeepLinkActivity link = open("type=local&activityid=main_income&uid=7&successUrl=" + page("done"));
        Intent shell = started();
        assertEquals(ActMain.class.getName(), shell.getComponent().getClassName());
        // main_income maps to tab index 1; the next test shows main_mine mapping to 2.
        assertEquals(1, shell.getIntExtra("index", -1));
        // Building the shell from the very intent the link produced shows that the index reaches
        // the page URL after the token.
        ActMain main = Robolectric.buildActivity(ActMain.class, shell).setup().get();
        String url = shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "product/h5?token=") && url.endsWith("&index=1"));
        waitFor(link::isFinishing);
    }

    @Test
    public void aLocalLinkWithoutSessionOpensLogin() {
        // With no sign-in, the same kind of link lands on login, still carrying the tab index.
        DeepLinkActivity link = open("type=local&activityid=main_mine&successUrl=" + page("done"));

        Intent login = started();
        assertEquals(ActLogin.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("index", -1));
        waitFor(link::isFinishing);
    }

    @Test
    public void aWebLinkOpensWebActAndAnUnknownTypeOnlyReportsTheFailure() {
        // The target URL travels encoded as one query value, and WebAct must receive it decoded in
        // its url extra.
        open("type=webact&activityid=" + Uri.encode(page("activity")) + "&successUrl=" + page("done"));
        Intent web = started();
        assertEquals(WebAct.class.getName(), web.getComponent().getClassName());
        assertEquals(page("activity"), web.getStringExtra("url"));

        // With type=other and only a failUrl, nothing is started, yet the link screen still
        // finishes.
        DeepLinkActivity unknown = open("type=other&failUrl=" + page("fail"));
        assertEquals(null, started());
        waitFor(unknown::isFinishing);
    }

    @Test
    public void aWebLinkOffTheH5SiteOpensInTheBrowser() {
        String outside = server.url().replace("127.0.0.1", "localhost");
        DeepLinkActivity link = open("type=webact&activityid=" + Uri.encode(outside + "partner/page")
                + "&successUrl=" + Uri.encode(outside + "partner/done"));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // No component means an implicit intent, left for the system to resolve.
        assertEquals(null, browser.getComponent());
        assertEquals(outside + "partner/page", browser.getDataString());
        waitFor(link::isFinishing);
        assertEquals(null, server.lastEnv());
    }

    private DeepLinkActivity open(String query) {
        // The query is appended raw, so any value holding & or = must be encoded by the caller, as
        // the webact links are.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taldalix://open?" + query));
        return Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
    }

    /** A page of the server's h5 site. */
    private String page(String name) {
        // For example, page("done") gives server.url() followed by product/h5/done.
        return server.url() + "product/h5/" + name;
    }
}
