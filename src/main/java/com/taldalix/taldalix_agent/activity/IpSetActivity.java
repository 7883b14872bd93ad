/*
 * Shows which server setting is active and lets the user switch it or log out. initData prints the
 * description, API base URL and H5 base URL of Api.getUrlBean(). Picking a bottom-menu entry
 * stores that entry's name under SP_URL_DESC, shows its addresses and calls Api.resetApi(). Logout
 * clears the stored user and token and leaves the login screen as the only activity.
 */
package com.taldalix.taldalix_agent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.user.LoginAct;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.UrlBean;
import com.taldalix.taldalix_agent.utils.UserSession;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class IpSetActivity extends XActivity {
    SimpleActionBar actionBar;
    TextView tvIpInfo;
    private View btnSetIp;
    private View btnLogout;


    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        tvIpInfo = (TextView) rootView.findViewById(R.id.tv);
        btnSetIp = rootView.findViewById(R.id.btnSetIp);
        btnLogout = rootView.findViewById(R.id.btnLogout);
        // Both buttons share one handler that branches on the clicked view's id.
        btnSetIp.setOnClickListener(this::onButtonClick);
        btnLogout.setOnClickListener(this::onButtonClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ip_set;
    }

    @Override
    public void initData(Bundle bundle) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
               finish();
            }
        });
        UrlBean bean = Api.getUrlBean();
        String ipDesc = bean.getDesc();
        String apiBaseUrl = bean.getApiBaseUrl();
        String h5BaseUrl = bean.getH5BaseUrl();
        // Same text format as the one built after a menu choice, so the label reads alike either
        // way.
        final String ipInfo = ipDesc + "\n" +
                "api地址" + apiBaseUrl + "\n" +
                "h5地址" + h5BaseUrl;
        tvIpInfo.setText(ipInfo);
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    void onButtonClick(View v){
        switch (v.getId()){
            case R.id.btnSetIp:
                // The menu lists entries in values() order, so the tapped index maps back to the
                // same constant; tapping the third entry selects urls[2].
                final UrlBean[] urls = UrlBean.values();
                List<CharSequence> list =new ArrayList<>();
                for (UrlBean urlBean : urls) {
                    list.add(urlBean.toString());
                }
                BottomMenu.show(context, list, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        final UrlBean urlBean = urls[index];
                        // The stored name is the constant's toString(), the same text the menu
                        // shows.
                        SPUtils.getInstance().put("SP_URL_DESC",urlBean.toString());
                        final String ipDesc = urlBean.getDesc();
                        final String apiBaseUrl = urlBean.getApiBaseUrl();
                        final String h5BaseUrl = urlBean.getH5BaseUrl();
                        final String ipInfo = ipDesc + "\n" +
                                "api地址" + apiBaseUrl + "\n" +
                                "h5地址" + h5BaseUrl;
                        tvIpInfo.setText(ipInfo);
                        // Runs only after the new choice is saved, so a read of SP_URL_DESC at
                        // this point already sees it.
                        Api.resetApi();
                    }
                });
                break;
            case R.id.btnLogout:
                logout();
                break;
        }
    }

    public void logout() {
        // Values are set to empty strings, not removed; DeepLinkActivity treats an empty
        // user_info_key as logged out.
        SPUtils.getInstance().put("user_info_key","");
        SPUtils.getInstance().put("token_key","");
        UserSession.setUser(null);
        ActivityUtils.startActivity(LoginAct.class);
        // Runs after LoginAct is started, so every other activity, this one included, is closed
        // and only the login screen remains.
        ActivityUtils.finishOtherActivities(LoginAct.class);
    }



}
