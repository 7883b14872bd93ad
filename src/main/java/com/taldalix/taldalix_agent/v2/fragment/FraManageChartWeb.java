/*
 * Hosts the management H5 page in a WebView and turns three page-script calls into new
 * ActMerManageH5 screens. getUrl builds the page address from the stored token and the session
 * user's role. bindUI finds the spacer view and the WebView that createWebView hands to the base
 * class, and initData sizes the spacer to the status bar. Each script-callable method reads
 * projectNo from its JSON argument and opens a fixed page route with that value as its only
 * parameter.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.WebH5Fragment;
import com.taldalix.taldalix_agent.modelv2.H5ParmEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;

import java.util.ArrayList;
import java.util.Map;

import per.goweii.statusbarcompat.StatusBarCompat;

public class FraManageChartWeb extends WebH5Fragment {
    private View viewContainer;
    private WebView webView4;



    /**
     * Callable from page script once this object is registered on the WebView. Puts the cash-out
     * route under BUNDLE_KEY1 and a one-item parameter list under BUNDLE_KEY3 for ActMerManageH5.
     */
    @JavascriptInterface
    public void ToCash(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY1", "/#/pages/order-data/order-cashout");
        ArrayList<H5ParmEntity> list = new ArrayList<>();
        list.add(new H5ParmEntity("projectNo", getProjectNo(arg)));
        bundle.putParcelableArrayList("BUNDLE_KEY3", list);
        ActivityUtils.startActivity(bundle, ActMerManageH5.class);
    }

    /**
     * Same steps as ToCash, with the order-data route.
     */
    @JavascriptInterface
    public void ToCashList(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY1", "/#/pages/order-data/order-data");
        ArrayList<H5ParmEntity> list = new ArrayList<>();
        list.add(new H5ParmEntity("projectNo", getProjectNo(arg)));
        bundle.putParcelableArrayList("BUNDLE_KEY3", list);
        ActivityUtils.startActivity(bundle, ActMerManageH5.class);
    }

    /**
     * Same steps as ToCash, with the order-mer-data route.
     */
    @JavascriptInterface
    public void ToGathreing(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY1", "/#/pages/order-data/order-mer-data");
        ArrayList<H5ParmEntity> list = new ArrayList<>();
        list.add(new H5ParmEntity("projectNo", getProjectNo(arg)));
        bundle.putParcelableArrayList("BUNDLE_KEY3", list);
        ActivityUtils.startActivity(bundle, ActMerManageH5.class);
    }

    @Override
    public void bindUI(View rootView) {
        viewContainer = rootView.findViewById(R.id.view);
        // createWebView returns this field, so bindUI has to run first; otherwise the base class
        // receives null.
        webView4 = rootView.findViewById(R.id.webView);
    }

    @Override
    protected String getUrl() {
        String inNetType;
        // Only inNetType 1 maps to type=1; any other value, such as 0 or 2, sends type=0.
        if (UserSession.getUser().getUserRole().getInNetType() == 1) {
            inNetType = "1";
        } else {
            inNetType = "0";
        }
        String token = SPUtils.getInstance().getString("token_key");
        // Salesman users get &isSalesman=1 appended; for other users the URL ends at the type
        // parameter.
        if (UserSession.getUser().isYWY()) {
            return Api.getUrlBean().getH5BaseUrl() + "/zsapp/manage?token=" + token + "&type=" + inNetType + "&isSalesman=1";
        }
        return Api.getUrlBean().getH5BaseUrl() + "/zsapp/manage?token=" + token + "&type=" + inNetType;
    }

    @Override
    protected WebView createWebView() {
        return webView4;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        int top = StatusBarCompat.getStatusBarHeight(context);
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) viewContainer.getLayoutParams());
        layoutParams.height = top;
        viewContainer.setLayoutParams(layoutParams);

        // The WebView's top margin is the status bar height minus 4, so the WebView overlaps the
        // spacer's bottom by 4 px. For a 72 px status bar, the spacer is 72 px tall and the margin
        // is 68 px.
        RelativeLayout.LayoutParams layoutParams2 = ((RelativeLayout.LayoutParams) webView.getLayoutParams());
        layoutParams2.topMargin = top - 4;
        webView.setLayoutParams(layoutParams2);
    }

    public String getProjectNo(String str) {
        // Parses the JSON argument into a map. A payload without projectNo gives null, and that
        // null is still put into the parameter list.
        Map<String, Object> map = JsonUtils2.parseMap(str);
        return (String) map.get("projectNo");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }
}
