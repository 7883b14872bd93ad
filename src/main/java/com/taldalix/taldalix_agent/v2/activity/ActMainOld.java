package com.taldalix.taldalix_agent.v2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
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
import com.taldalix.taldalix_agent.fragment.ManageChartWebFragment;
import com.taldalix.taldalix_agent.model.AgreemenBean;
import com.taldalix.taldalix_agent.model.VersionBean;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;
import com.taldalix.taldalix_agent.v2.fragment.FraDirectData;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;
import com.taldalix.taldalix_agent.v2.fragment.FraIncomChartWeb;
import com.taldalix.taldalix_agent.v2.fragment.FraManageChartWeb;
import com.taldalix.taldalix_agent.v2.fragment.FraMine;
import com.taldalix.taldalix_agent.v2.fragment.FraTeam;
import com.taldalix.taldalix_agent.v2.presenter.MainPresenter;
import com.taldalix.taldalix_agent.view.NoScrollViewPager;

import event.IssueSuccessEvent;
import event.PushEvent;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class ActMainOld extends XActivity<MainPresenter> {


    private NoScrollViewPager contentPager;


    private JPTabBar tabBar;

    private XFragmentAdapter fragmentAdapter;
    private List fragments = new ArrayList();
    private String[] titles = {"首页", "收益", "经营", "我的"};
    private int[] normalIcons = {R.mipmap.home_fill_touch
            , R.mipmap.profit_fill
            , R.mipmap.data_fill,
            R.mipmap.mine_fill};
    private int[] selectedIcons = {R.mipmap.home_fill,
            R.mipmap.profit_fill_touch,
            R.mipmap.data_fill_touch,
            R.mipmap.mine_fill_touch};

    // 设置两秒退出
    private long lastBackPressTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void bindUI(View rootView) {
        contentPager = rootView.findViewById(R.id.vp_content);
        tabBar = rootView.findViewById(R.id.tab_bar);
    }

    private int currentIndex = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a biz type list the user is logged out and setup stops here, so no fragments,
        // pager adapter, tab bar or push registration are set up for this instance.
        if (UserSession.getUser().getAgentBizTypeList() == null) {
            logout();
            return;
        }
        // A missing "index" extra keeps tab 0. The value is not range-checked, so it must be below
        // the role's tab count, which is 3 or 4.
        currentIndex = getIntent().getIntExtra("index", currentIndex);
        setupFragments();

        // Must run after setupFragments, because the adapter takes titles as they stand when it is
        // created.
        setupViewPager();
        setupTabBar();
        // 初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this); // 初始化 JPush
        getP().registerPush();

    }

    /**
     * Builds the tabs for the current role. titles, normalIcons, selectedIcons and fragments must
     * stay the same length and order, because the tab bar and the adapter match them by position.
     * The inNetType check comes first, so it wins over isYWY and TYPE_DIRECT.
     */
    private void setupFragments() {
        // Refills the same list in place, so the adapter keeps seeing it and a repeat call does
        // not add duplicate pages.
        fragments.clear();
        //根据角色添加不同的页面
        if (UserSession.getUser().getUserRole().getInNetType() == 1) {
            titles = new String[]{"首页", "经营","团队", "我的"};
            normalIcons = new int[]{R.mipmap.home_fill_touch
                    , R.mipmap.data_fill,
                    R.mipmap.icon_team_gray,
                    R.mipmap.mine_fill};
            selectedIcons = new int[]{R.mipmap.home_fill,
                    R.mipmap.data_fill_touch,
                    R.mipmap.icon_team,
                    R.mipmap.mine_fill_touch};
            fragments.add(new FraHome());
            fragments.add(new ManageChartWebFragment());
            fragments.add(new FraTeam());
            fragments.add(new FraMine());

        } else if (UserSession.getUser().isYWY()) {
            titles = new String[]{"首页", "经营", "我的"};
            normalIcons = new int[]{R.mipmap.home_fill_touch
                    , R.mipmap.data_fill,
                    R.mipmap.mine_fill};
            selectedIcons = new int[]{R.mipmap.home_fill,
                    R.mipmap.data_fill_touch,
                    R.mipmap.mine_fill_touch};
            fragments.add(new FraHome());
            fragments.add(new FraManageChartWeb());
            fragments.add(new FraMine());
        } else if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            titles = new String[]{"首页", "数据", "我的"};
            normalIcons = new int[]{R.mipmap.home_fill_touch
                    , R.mipmap.data_fill,
                    R.mipmap.mine_fill};
            selectedIcons = new int[]{R.mipmap.home_fill,
                    R.mipmap.data_fill_touch,
                    R.mipmap.mine_fill_touch};

            fragments.add(new FraHome());
            fragments.add(new FraDirectData());
            fragments.add(new FraMine());
        } else {
            // This branch keeps the field defaults for titles and icons, and these four pages line
            // up with 首页, 收益, 经营, 我的.
            fragments.add(new FraHome());
            fragments.add(new FraIncomChartWeb());
            fragments.add(new ManageChartWebFragment());

            fragments.add(new FraMine());
        }


    }

    private void setupTabBar() {

        tabBar.setGradientEnable(false);
        tabBar.setPageAnimateEnable(true);
        tabBar.setTitles(titles)
                .setNormalIcons(normalIcons)
                .setSelectedIcons(selectedIcons)
                .generate();
        tabBar.setContainer(contentPager);
        tabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int index) {
                return false;
            }

            @Override
            public void onTabSelect(int i) {
                switch (i) {
                    case 0:
                        // Only the home tab posts an event when selected. The other tabs do
                        // nothing here.
                        EventBus.getDefault().post(new IssueSuccessEvent());
                        break;
                }
            }
        });

        // The tab bar and the pager are set together so the highlighted tab matches the page
        // shown.
        tabBar.setSelectTab(currentIndex);
        contentPager.setCurrentItem(currentIndex);
    }

    private void setupViewPager() {
        // The adapter is created only once, and it holds the same fragments list that
        // setupFragments refills.
        if (fragmentAdapter == null) {
            fragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        }

        contentPager.setAdapter(fragmentAdapter);
        // A limit of 3 covers every page of a 4-tab layout. From page 0, pages 1 to 3 are all
        // within range, so every fragment is created and kept alive.
        contentPager.setOffscreenPageLimit(3);

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Any page change refreshes the unread count.
                getP().loadUnreadCount();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to each attached fragment. Each fragment has to check the request
        // code itself and ignore results that are not its own.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键退出应用
        long nowTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms ends the process. On the first press
            // lastBackPressTime is 0, so the gap is always large and only the toast shows.
            if ((nowTime - lastBackPressTime) < (long) 2000) {
                System.exit(0);
            } else {
                ToastUtils.showShort("再按一次返回键退出");
                lastBackPressTime = System.currentTimeMillis();
            }
            // Back is always consumed, so this activity is never finished through the normal back
            // path.
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the running instance and keeps the current tab when no "index" extra is given.
        currentIndex = intent.getIntExtra("index", currentIndex);
        tabBar.setSelectTab(currentIndex);
        contentPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start.
        getP().loadUnreadCount();
        // 该账号不检查版本更新
        if (!"13000000000".equals(UserSession.getUser().getAccount())) {
            getP().checkVersion();
        }

    }


    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    public void logout() {
        SPUtils.getInstance().put("user_info_key", "");
        SPUtils.getInstance().put("token_key", "");
        UserSession.setUser(null);
        Intent intent = new Intent(Utils.getApp(), ActLogin.class);
        // NEW_TASK is needed because the start uses the application context rather than this
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);

    }

    public void showAgreementDialog(AgreemenBean agreemenBean) {
        boolean isAgreementFirst = SPUtils.getInstance().getBoolean("isAgreementFirst", true);
        int agreementVersion = SPUtils.getInstance().getInt("agreementVersion", -1);
        int serverAgreementVersion;
        // A version that is not all digits, such as "1.2", is treated as -1.
        if (RegexUtils.isMatch("[0-9]+", agreemenBean.getAgreementContent().getVersionNumber())) {
            serverAgreementVersion = Integer.valueOf(agreemenBean.getAgreementContent().getVersionNumber());
        } else {
            serverAgreementVersion = -1;
        }
        // When result is false no dialog is shown and nothing is stored.
        if (agreemenBean.isResult()) {
            String content = agreemenBean.getAgreementContent().getMessage();
            final SpannableString spannable = new SpannableString(content);
            for (final AgreemenBean.AgreementsBean agreementsBean : agreemenBean.getAgreements()) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {

                        ActivityJumper.newIntent(context).putString("url", agreementsBean.getUrl())
                                .putString("name", agreementsBean.getMessage())
                                .to(WebAct.class)
                                .launch();


                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };

                // Only the first occurrence of each agreement name becomes a link. Names that do
                // not appear in the text are skipped.
                if (content.contains(agreementsBean.getMessage())) {
                    int start = content.indexOf(agreementsBean.getMessage());
                    int end = content.indexOf(agreementsBean.getMessage()) + agreementsBean.getMessage().length();
                    spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            final int finalServerAgreementVersion = serverAgreementVersion;
            CustomDialog.show(this, R.layout.layout_agreemen_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View rootView) {
                    TextView tvContent = rootView.findViewById(R.id.tv_content);
                    TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
                    tvContent.setText(spannable);
                    // Without a LinkMovementMethod the ClickableSpans never receive taps.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining the agreement closes every activity, so the app cannot be
                            // used without accepting.
                            ActivityUtils.finishAllActivities();
                        }
                    });
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtils.getInstance().put("isAgreementFirst", false);
                            // Stores the server version, or -1 if it was not numeric.
                            SPUtils.getInstance().put("agreementVersion", finalServerAgreementVersion);
                            getP().confirmAgreement();
                            dialog.doDismiss();
                        }
                    });
                }
            }).setCancelable(false);
        }
    }

    public void showUpdateDialog(final VersionBean versionBean) {

        // When forcedUpdate is 1 there is no cancel button, and the dialog cannot be cancelled
        // either.
        MessageDialog messageDialog = MessageDialog.show(this, "更新" + versionBean.getVersionNumber(), versionBean.getMessage(), "去更新", versionBean.getForcedUpdate() == 1 ? null : "取消");
        messageDialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                //跳转到浏览器去下载
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(versionBean.getUrl());
                intent.setData(content_url);
                startActivity(intent);

                return true;
            }
        })
                .setCancelable(versionBean.getForcedUpdate() == 1 ? false : true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 更新对话框关闭后检查协议
                        getP().checkAgreement();

                    }
                });

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadEvent(PushEvent event) {
        getP().loadUnreadCount();
    }
}
