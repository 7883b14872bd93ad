/*
 * Shows an earnings H5 page in a WebView under a title bar with back, order-list and cash-out
 * buttons. getUrl and createWebView override WebH5Fragment hooks that supply the page address and
 * the WebView found in bindUI. The page can send a JSON message to bridgeMessage, which stores its
 * projectNo. Both buttons pass that value as a parameter to the H5 page they open.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.WebH5Fragment;
import com.taldalix.taldalix_agent.modelv2.H5ParmEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;

import java.util.ArrayList;
import java.util.Map;

import per.goweii.actionbarex.ActionBarEx;

/**
 * describe：收益跳h5
 */
public class FraIncomChartWeb extends WebH5Fragment {

    ActionBarEx actionBar;
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_incom_chart;
    }

    @Override
    protected String getUrl() {
        // The stored login token is appended as a query parameter to the H5 base address.
        String token = SPUtils.getInstance().getString("token_key");
        return Api.getUrlBean().getH5BaseUrl() + "/zsapp/earnings?token=" + token;
    }

    @Override
    public void bindUI(View view) {
        actionBar = view.findViewById(R.id.action_bar);
        webView = view.findViewById(R.id.webView);
    }

    @Override
    protected WebView createWebView() {
        return webView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Calls the base setup first, then fills in the title and button handlers.
        super.initData(savedInstanceState);
        TextView tvTitle = (TextView) actionBar.findViewById(R.id.tv_title);
        tvTitle.setText("收益");
        actionBar.findViewById(R.id.iv_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the hosting activity instead of navigating inside the web page.
                context.finish();
            }
        });

        actionBar.findViewById(R.id.iv_order_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY1", "/#/pages/order-data/order-data");
                ArrayList<H5ParmEntity> list = new ArrayList<>();
                // Sends whatever projectNo bridgeMessage last stored, or the empty default if no
                // message has arrived yet.
                list.add(new H5ParmEntity("projectNo", projectNo));
                bundle.putParcelableArrayList("BUNDLE_KEY3", list);
                ActivityUtils.startActivity(bundle, ActMerManageH5.class);
            }
        });

        actionBar.findViewById(R.id.iv_order_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY1", "/#/pages/order-data/order-cashout");
                ArrayList<H5ParmEntity> list = new ArrayList<>();
                list.add(new H5ParmEntity("projectNo", projectNo));
                bundle.putParcelableArrayList("BUNDLE_KEY3", list);
                ActivityUtils.startActivity(bundle, ActMerManageH5.class);
            }
        });
    }

    String projectNo = "";

    @JavascriptInterface
    public void bridgeMessage(String json) {
        Map map = JsonUtils2.parseMap(json);
        projectNo = (String) map.get("projectNo");
        LogUtils.i("projectNo = " + projectNo);
    }

}
