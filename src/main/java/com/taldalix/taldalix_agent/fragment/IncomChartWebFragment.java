/*
 * Shows the earnings chart as an H5 page inside the WebH5Fragment base, which loads the address
 * from getUrl into the WebView returned by createWebView. bindUI stores the action bar and WebView
 * so both exist when the base asks for them. initData sets the title and wires buttons for
 * transaction detail and withdrawal.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.income.TranDetailAct;
import com.taldalix.taldalix_agent.activity.income.WithdrawIncomeActivity;
import com.taldalix.taldalix_agent.net.Api;

import router.ActivityJumper;

import per.goweii.actionbarex.ActionBarEx;

public class IncomChartWebFragment extends WebH5Fragment {
    ActionBarEx actionBar;
    private WebView webView2;

    @Override
    public void bindUI(View rootView) {
        actionBar = (ActionBarEx) rootView.findViewById(R.id.action_bar);
        webView2 = (WebView) rootView.findViewById(R.id.webView);
    }

    @Override
    protected String getUrl() {
        String token = SPUtils.getInstance().getString("token_key");
        // The stored session token is appended to the configured H5 base address without
        // URL-encoding; the page path is fixed.
        return Api.getUrlBean().getH5BaseUrl() + "/zsapp/earnings?token=" + token;
    }

    @Override
    protected WebView createWebView() {
        // Returns the WebView from the layout rather than creating one, so bindUI must have run
        // first.
        return webView2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_incom_chart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TextView title = actionBar.findViewById(R.id.tv_title);
        title.setText("收益");
        actionBar.findViewById(R.id.iv_order_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumper.newIntent(getActivity()).to(TranDetailAct.class).launch();
            }
        });
        actionBar.findViewById(R.id.iv_order_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumper.newIntent(getActivity()).to(WithdrawIncomeActivity.class).launch();
            }
        });
    }
}
