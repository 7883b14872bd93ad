/*
 * Hosts the main tabbed screen: a view pager of fragments driven by a bottom tab bar whose tabs
 * depend on the current user's role. initData reads the starting tab, builds the fragment and tab
 * arrays, then the adapter, then the tab bar. Finally it asks the presenter for a version check or
 * an agreement check, depending on whether the screen was opened from login. The presenter calls
 * back into showUpdateDialog and showAgreementDialog, and closing the update dialog leads into the
 * agreement check. Unread counts are reloaded on resume, on each page change and on each PushEvent
 * from EventBus, which is registered in bindEvent and released in onDestroy.
 */
package com.taldalix.taldalix_agent.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.fragment.DirectDataFragment;
import com.taldalix.taldalix_agent.fragment.HomeFragment;
import com.taldalix.taldalix_agent.fragment.IncomChartWebFragment;
import com.taldalix.taldalix_agent.fragment.ManageChartWebFragment;
import com.taldalix.taldalix_agent.fragment.MineFragment;
import com.taldalix.taldalix_agent.fragment.TeamFragment;
import com.taldalix.taldalix_agent.model.AgreemenBean;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.persenter.MainPresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.NoScrollViewPager;

import event.IssueSuccessEvent;
import event.PushEvent;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAct extends XActivity<MainPresenter> {
    private NoScrollViewPager viewPager;
    private JPTabBar tabBar;
    private XFragmentAdapter pagerAdapter;

    /**
     * Filled by initFragments; its order must match tabTitles and both icon arrays index for
     * index.
     */
    private List fragments = new ArrayList<>();
    /**
     * Defaults kept only for the role that reaches the last branch of initFragments; the other
     * roles replace them before the tab bar is built.
     */
    private String[] tabTitles = {"首页", "收益", "经营", "我的"};
    private int[] unselectedIcons = {R.mipmap.home_fill_touch, R.mipmap.profit_fill, R.mipmap.data_fill, R.mipmap.mine_fill};
    private int[] selectedIcons = {R.mipmap.home_fill, R.mipmap.profit_fill_touch, R.mipmap.data_fill_touch, R.mipmap.mine_fill_touch};
    /**
     * Time of the last back press in milliseconds, 0 until the first press.
     */
    private long lastBackPressTime = 0;
    /**
     * Tab to show; taken from the index extra and left unchanged when the extra is absent.
     */
    private int currentIndex = 0;

    /**
     * Calls UserSession.getUser() several times, so a user must be in the session before initData
     * runs.
     */
    private void initFragments() {
        fragments.clear();
        // TYPE_HLJYZ gets three tabs: 首页, 经营 and 我的.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_HLJYZ) {
            tabTitles = new String[]{"首页", "经营", "我的"};
            unselectedIcons = new int[]{R.mipmap.home_fill_touch, R.mipmap.data_fill, R.mipmap.mine_fill};
            selectedIcons = new int[]{R.mipmap.home_fill, R.mipmap.data_fill_touch, R.mipmap.mine_fill_touch};
            fragments.add(new HomeFragment());
            fragments.add(new ManageChartWebFragment()); // 经营
            fragments.add(new MineFragment());
        } else {
            // Roles with in-net type 1 get four tabs, with 团队 in place of 收益.
            if (UserSession.getUser().getUserRole().getInNetType() == 1) {
                tabTitles = new String[]{"首页", "经营", "团队", "我的"};
                unselectedIcons = new int[]{R.mipmap.home_fill_touch, R.mipmap.data_fill, R.mipmap.icon_team_gray, R.mipmap.mine_fill};
                selectedIcons = new int[]{R.mipmap.home_fill, R.mipmap.data_fill_touch, R.mipmap.icon_team, R.mipmap.mine_fill_touch};
                fragments.add(new HomeFragment());
                fragments.add(new ManageChartWebFragment());
                fragments.add(new TeamFragment()); // 团队
                fragments.add(new MineFragment());
            } else {
                // TYPE_DIRECT gets three tabs with a direct-hire data page; every other role keeps
                // the four default tabs.
                if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
                    tabTitles = new String[]{"首页", "数据", "我的"};
                    unselectedIcons = new int[]{R.mipmap.home_fill_touch, R.mipmap.data_fill, R.mipmap.mine_fill};
                    selectedIcons = new int[]{R.mipmap.home_fill, R.mipmap.data_fill_touch, R.mipmap.mine_fill_touch};
                    fragments.add(new HomeFragment());
                    fragments.add(new DirectDataFragment()); // 直招数据
                    fragments.add(new MineFragment());
                } else {
                    fragments.add(new HomeFragment());
                    fragments.add(new IncomChartWebFragment()); // 收益
                    fragments.add(new ManageChartWebFragment()); // 经营
                    fragments.add(new MineFragment());
                }
            }

        }


    }


    private void initTabBar() {
        tabBar.setGradientEnable(false);
        tabBar.setPageAnimateEnable(true);
        tabBar.setTitles(tabTitles)
                .setNormalIcons(unselectedIcons)
                .setSelectedIcons(selectedIcons)
                .generate();
        tabBar.setContainer(viewPager);
        tabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int index) {
                return false;
            }

            @Override
            public void onTabSelect(int index) {
                // Selecting the first tab posts IssueSuccessEvent for home listeners; the other
                // tabs post nothing.
                switch (index) {
                    case 0:
                        EventBus.getDefault().post(new IssueSuccessEvent());
                        break;
                }
            }
        });
        tabBar.setSelectTab(currentIndex);
        viewPager.setCurrentItem(currentIndex);
    }

    private void initViewPager() {
        // The adapter is created once and reused; it holds the same fragments list and the titles
        // as they stood at that moment.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        // With 3 off-screen pages every tab of a four-tab layout stays alive, so switching tabs
        // never recreates a fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                getP().loadUnreadCount();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindUI(View rootView) {
        viewPager = rootView.findViewById(R.id.vp_content);
        tabBar = rootView.findViewById(R.id.tab_bar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData(Bundle bundle) {
        // The index extra picks the starting tab; without it the field's 0 is kept.
        currentIndex = this.getIntent().getIntExtra("index", currentIndex);
        // Order matters: the fragments and tab arrays must exist before the adapter takes them,
        // and the adapter must be set before the tab bar is tied to the pager.
        initFragments();
        initViewPager();
        initTabBar();
        // A fresh login goes straight to the agreement check; other launches check the version
        // first, and the agreement check follows when the update dialog is dismissed.
        if (!TextUtils.equals(getIntent().getStringExtra("from"), "login")) {
            getP().checkVersion();
        } else {
            getP().checkAgreement();
        }
        getP().uploadPushRegId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to all attached fragments, so a fragment that started an activity
        // through this host still receives its result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms end the process. E.g. presses at t=10000 and t=11500
            // exit, while presses at t=10000 and t=12500 show the toast again and restart the
            // window; returning true stops the back key from closing only this screen.
            if (currentTime - lastBackPressTime < 2000) {
                System.exit(0);
            } else {
                ToastUtils.showShort("再按一次返回键退出");
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a running instance is reused, the tab is switched from the new intent; the current
        // tab is kept when no index is given.
        currentIndex = intent.getIntExtra("index", currentIndex);
        tabBar.setSelectTab(currentIndex);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().loadUnreadCount();
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    public void showAgreementDialog(final AgreemenBean bean) {
        boolean isAgreementFirst = SPUtils.getInstance().getBoolean("isAgreementFirst", true);
        int agreementVersion = SPUtils.getInstance().getInt("agreementVersion", -1);
        int versionNumber = -1;
        // A version string made of digits becomes the number stored on confirm; e.g. "3" gives 3,
        // while "v3" keeps -1.
        if (RegexUtils.isMatch("[0-9]*", bean.getAgreementContent().getVersionNumber())) {
            versionNumber = Integer.valueOf(bean.getAgreementContent().getVersionNumber());
        }
        // The dialog is shown only when the bean's result flag is set; otherwise nothing happens.
        if (bean.isResult()) {
            String message = bean.getAgreementContent().getMessage();
            SpannableString spannableString = new SpannableString(message);
            for (final AgreemenBean.AgreementsBean agreement : bean.getAgreements()) {
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ActivityJumper.with(MainAct.this).putString("url",agreement.getUrl()).putString("name",agreement.getMessage()).to(WebAct.class).launch();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are coloured rather than underlined.
                        ds.setUnderlineText(false);
                    }
                };
                // Each agreement title found in the message gets a click span and the main colour
                // over its first occurrence only; titles missing from the text are skipped.
                if (message.contains(agreement.getMessage())) {
                    spannableString.setSpan(span, message.indexOf(agreement.getMessage()), message.indexOf(agreement.getMessage()) + agreement.getMessage().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainColor)), message.indexOf(agreement.getMessage()), message.indexOf(agreement.getMessage()) + agreement.getMessage().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Copied so the anonymous listener can use an effectively final value.
            int finalVersionNumber = versionNumber;
            final CustomDialog customDialog = CustomDialog.show(this, R.layout.layout_agreemen_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    TextView tvContent = v.findViewById(R.id.tv_content);
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                    tvContent.setText(spannableString);
                    // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining closes every activity, so the app cannot be used without
                            // agreeing.
                            ActivityUtils.finishAllActivities();
                        }
                    });
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming stores the agreed version, notifies the presenter, then
                            // dismisses the dialog.
                            SPUtils.getInstance().put("isAgreementFirst", false);
                            SPUtils.getInstance().put("agreementVersion", finalVersionNumber);
                            getP().confirmAgreement();
                            dialog.doDismiss();
                        }
                    });
                }
            });
            // Not cancelable, so back presses and outside taps cannot skip the choice.
            customDialog.setCancelable(false);
        }
    }

    public void showUpdateDialog(final VersionBean version) {
        // A forcedUpdate value of 1 passes null as the cancel text, leaving only the update
        // button; any other value adds 取消.
        MessageDialog messageDialog = MessageDialog.show(this, "更新" + version.getVersionNumber(), version.getMessage(), "去更新", version.getForcedUpdate() == 1 ? null : "取消");
        messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Opens the download URL with a generic VIEW intent, leaving the handling to
                // whatever app claims it.
                Uri content_url = Uri.parse(version.getUrl());
                intent.setData(content_url);
                startActivity(intent);
                return true;
            }
        });
        // Forced updates cannot be dismissed by back presses or outside taps either.
        messageDialog.setCancelable(version.getForcedUpdate() != 1);
        messageDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal leads into the agreement check, the second step after the version
                // check.
                getP().checkAgreement();
            }
        });
    }

    /**
     * Delivered on the main thread; each push only triggers a reload of the unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)    //在ui线程执行
    public void unReadEvent(PushEvent updateIssuePageEvent) {
        getP().loadUnreadCount();
    }

}
