/*
 * Hosts a web page in a fragment and gives that page three callbacks that open native screens.
 * getUrl builds the page address from the stored token and the user's network type. createWebView
 * hands the base class the WebView found in bindUI, and initData pads the layout for the status
 * bar. Each callback parses its JSON argument for a projectNo and opens ActMerManageH5, passing a
 * route path under BUNDLE_KEY1 and that parameter under BUNDLE_KEY3. The three callbacks differ
 * only in the route.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.H5ParmEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;

import java.util.ArrayList;
import java.util.Map;

import per.goweii.statusbarcompat.StatusBarCompat;

public class ManageChartWebFragment extends WebH5Fragment {

  private WebView webView3;
  private View placeholderView;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_web;
  }

  /**
   * The annotation lets page JavaScript call this method once this object is registered as a
   * JavaScript interface on the WebView; str is JSON object text whose projectNo is forwarded.
   */
  @JavascriptInterface
  public void ToCash(String str) {
    Bundle bundle = new Bundle();
    bundle.putString(
        "BUNDLE_KEY1",
        "/#/pages/order-data/order-cashout");

    ArrayList<H5ParmEntity> arrayList = new ArrayList<>();
    arrayList.add(new H5ParmEntity("projectNo", getProjectNo(str)));
    bundle.putParcelableArrayList("BUNDLE_KEY3", arrayList);
    ActivityUtils.startActivity(bundle, ActMerManageH5.class);

  }

  @JavascriptInterface
  public void ToCashList(String str) {
    Bundle bundle = new Bundle();
    bundle.putString(
        "BUNDLE_KEY1",
        "/#/pages/order-data/order-data");

    ArrayList<H5ParmEntity> arrayList = new ArrayList<>();
    arrayList.add(new H5ParmEntity("projectNo", getProjectNo(str)));
    bundle.putParcelableArrayList("BUNDLE_KEY3", arrayList);
    ActivityUtils.startActivity(bundle, ActMerManageH5.class);

  }

  @JavascriptInterface
  public void ToGathreing(String str) {
    Bundle bundle = new Bundle();
    bundle.putString(
        "BUNDLE_KEY1",
        "/#/pages/order-data/order-mer-data");

    ArrayList<H5ParmEntity> arrayList = new ArrayList<>();
    arrayList.add(new H5ParmEntity("projectNo", getProjectNo(str)));
    bundle.putParcelableArrayList("BUNDLE_KEY3", arrayList);
    ActivityUtils.startActivity(bundle, ActMerManageH5.class);

  }

  @Override
  public void bindUI(View view) {
    // Both views must be found here, because createWebView returns webView3 and initData resizes
    // placeholderView.
    placeholderView = view.findViewById(R.id.view);
    webView3 = (WebView) view.findViewById(R.id.webView);
  }

  @Override
  protected String getUrl() {
    // type is 1 only when the role's in-network type equals 1, and every other value gives 0; for
    // example, base <base> and token t give <base>/zsapp/manage?token=t&type=1.
    String inNet = "0";
    if (UserSession.getUser().getUserRole().getInNetType() == 1) {
      inNet = "1";
    }
    String token = SPUtils.getInstance().getString("token_key");
    String base_h5ur = Api.getUrlBean().getH5BaseUrl();
    return base_h5ur + "/zsapp/manage?token=" + token + "&type=" + inNet;
  }

  @Override
  protected WebView createWebView() {
    return webView3;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    //修改沉浸式状态顶高度
    int statusBarHeight = StatusBarCompat.getStatusBarHeight(context);
    // These casts, like the one below, assume the view's layout params are RelativeLayout params,
    // that is, the view sits directly in a RelativeLayout.
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) placeholderView.getLayoutParams();
    layoutParams.height = statusBarHeight;
    placeholderView.setLayoutParams(layoutParams);

    ViewGroup.LayoutParams layoutParams1 = webView.getLayoutParams();
    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams1;
    // The margin is the status bar height minus 4; with a 24 px status bar the placeholder becomes
    // 24 px tall and the WebView's top margin 20 px.
    layoutParams2.topMargin = statusBarHeight - 4;
    webView.setLayoutParams(layoutParams2);
  }

  public String getProjectNo(String str) {
    // A missing projectNo key yields null, which is passed on as the parameter value; a non-string
    // value fails the cast.
    Map map = JsonUtils2.parseMap(str);
    return (String) map.get("projectNo");
  }
}
