/*
 * Shows the profit H5 page inside the WebH5Fragment frame: bindUI finds the layout's WebView,
 * createWebView hands that view to the base class, and getUrl builds the address from the session.
 * ToCash is marked for page JavaScript and opens the cash-out H5 page for the project number the
 * page sends.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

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

public class FraProfitWeb extends WebH5Fragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    private View divider;

    private WebView webView5;

    @Override
    public void bindUI(View rootView) {
        divider = rootView.findViewById(R.id.view);
        webView5 = rootView.findViewById(R.id.webView);
    }

    @Override
    protected String getUrl() {
        // type is 1 only when getInNetType() is 1 and 0 otherwise, and isSalesman=1 is added for
        // isYWY users. For example, getInNetType() 2 for a user who is not isYWY gives the H5 base
        // URL followed by /zsapp/profit?token=<token>&type=0.
        String isFirst;
        int inType = UserSession.getUser().getUserRole().getInNetType();
        if (inType == 1) {
            isFirst = "1";
        } else {
            isFirst = "0";
        }
        String uToken = SPUtils.getInstance().getString("token_key");
        if (UserSession.getUser().isYWY()) {
            return Api.getUrlBean().getH5BaseUrl() + "/zsapp/profit?token=" + uToken + "&type=" + isFirst + "&isSalesman=1";
        } else {
            return Api.getUrlBean().getH5BaseUrl() + "/zsapp/profit?token=" + uToken + "&type=" + isFirst;
        }
    }

    @Override
    protected WebView createWebView() {
        // Returns the view found in bindUI, so bindUI must have run before the base class asks for
        // it, or this returns null.
        return webView5;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        divider.setVisibility(View.GONE);
    }

    // 供H5页面调用，打开提现页面
    @JavascriptInterface
    public void ToCash(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY1", "/#/pages/order-data/order-cashout");
        ArrayList<H5ParmEntity> entities = new ArrayList<>();
        entities.add(new H5ParmEntity("projectNo", getProjectNo(data)));
        bundle.putParcelableArrayList("BUNDLE_KEY3", entities);
        ActivityUtils.startActivity(bundle, ActMerManageH5.class);
    }

    /**
     * Parses str as a JSON object into a map and returns its projectNo entry, or null when the key
     * is absent; e.g. {"projectNo":"P1"} gives P1.
     */
    public String getProjectNo(String str) {
        Map<String, String> maps = JsonUtils2.parseMap(str);
        return maps.get("projectNo");
    }

}
