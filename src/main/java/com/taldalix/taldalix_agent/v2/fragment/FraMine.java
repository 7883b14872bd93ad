/*
 * Builds the profile tab: bindUI looks up the header, labels and menu rows and routes every click
 * to onClick, and initData then fills them from the user held by UserSession. The user is read
 * once into the user field, which onClick reuses later to pick the team screen by role. The unread
 * badge is driven by the event bus: the fragment registers in onActivityCreated, unregisters in
 * onDestroy, and unReadEvent writes the count on the main thread. Several menu rows open
 * ActMerManageH5 with an H5 route in BUNDLE_KEY1, while the rest start native activities.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.persenter.EmptyPresenter2;
import com.taldalix.taldalix_agent.utils.MaskUtils;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentList;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMsg;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMyProjec;
import com.taldalix.taldalix_agent.v2.activity.agent.ActSetting;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectTeam;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMyRate;

import watcher.UnReadTextWatcher;

import event.UnReadEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

public class FraMine extends XFragment<Object> {

    private CircleImageView headerIcon;
    private TextView nameView;
    private TextView phoneView;
    private TextView realNameStatusView;
    private TextView unreadNumView;
    private TextView myTeamView;
    private ImageView newsIcon;
    private LinearLayout agentInfoLayout;
    private ImageView realNameIcon;
    private RelativeLayout realNameLayout;
    private RelativeLayout myAgentLayout;
    private RelativeLayout myDeviceLayout;
    private RelativeLayout moreSettingLayout;
    private TextView versionView;
    private View myDeviceView;
    private View moreSettingView;
    private View headerIconView;
    private View myAgentView;
    private View agentInfoView;
    private View myProjectView;
    private View realNameView;
    private View myRateView;
    private View newsView;
    private View merBugView;

    /**
     * Set in initData from UserSession and read again by onClick for the role check, so it stays
     * null until initData has run.
     */
    LoginBean user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void bindUI(View rootView) {
        headerIcon = rootView.findViewById(R.id.civ_header_icon);
        nameView = rootView.findViewById(R.id.tv_home_name);
        phoneView = rootView.findViewById(R.id.tv_home_phone);
        realNameStatusView = rootView.findViewById(R.id.tv_real_name_status);
        unreadNumView = rootView.findViewById(R.id.tv_unread_num);
        myTeamView = rootView.findViewById(R.id.tv_my_team);
        newsIcon = rootView.findViewById(R.id.iv_news);
        agentInfoLayout = rootView.findViewById(R.id.ll_agent_info);
        realNameIcon = rootView.findViewById(R.id.iv_real_name);
        realNameLayout = rootView.findViewById(R.id.rl_real_name);
        myAgentLayout = rootView.findViewById(R.id.rl_my_agent);
        myDeviceLayout = rootView.findViewById(R.id.rl_my_device);
        moreSettingLayout = rootView.findViewById(R.id.rl_more_setting);
        versionView = rootView.findViewById(R.id.tv_version);

        // These look up ids already fetched above, this time as plain Views, to attach the shared
        // click handler; all ten listeners lead into onClick, which tells them apart by view id.
        myDeviceView = rootView.findViewById(R.id.rl_my_device);
        moreSettingView = rootView.findViewById(R.id.rl_more_setting);
        headerIconView = rootView.findViewById(R.id.civ_header_icon);
        myAgentView = rootView.findViewById(R.id.rl_my_agent);
        agentInfoView = rootView.findViewById(R.id.ll_agent_info);
        myProjectView = rootView.findViewById(R.id.rl_my_project);
        realNameView = rootView.findViewById(R.id.rl_real_name);
        myRateView = rootView.findViewById(R.id.rl_my_rate);
        newsView = rootView.findViewById(R.id.iv_news);
        merBugView = rootView.findViewById(R.id.rl_mer_bug);

        myDeviceView.setOnClickListener(this::onClick);
        moreSettingView.setOnClickListener(this::onClick);
        headerIconView.setOnClickListener(this::onClick);
        myAgentView.setOnClickListener(this::onClick);
        agentInfoView.setOnClickListener(this::onClick);
        myProjectView.setOnClickListener(this::onClick);
        realNameView.setOnClickListener(this::onClick);
        myRateView.setOnClickListener(this::onClick);
        newsView.setOnClickListener(this::onClick);
        merBugView.setOnClickListener(this::onClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The label test needs both conditions: a user with getIsRealName() 0 and level 2 gets the
        // first label, while a user at level 1 gets the second label even when getIsRealName() is
        // 0.
        user = UserSession.getUser();
        nameView.setText(user.getName());
        phoneView.setText(MaskUtils.maskPhone(user.getAccount()));
        if (user.getIsRealName() == 0 && user.getLevel() != 1) {
            realNameStatusView.setText("去认证");
        } else {
            realNameStatusView.setText("已认证");
        }

        // The cast below throws ClassCastException unless the news icon's parent is a
        // RelativeLayout.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(context);
        //状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newsIcon.getLayoutParams();
        // Moves the news icon down by the value from StatusBarCompat.getStatusBarHeight, with no margin on the other sides.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        newsIcon.setLayoutParams(layoutParams);

        // The watcher sees every text change, so each count that unReadEvent writes later passes
        // through it.
        unreadNumView.addTextChangedListener(new UnReadTextWatcher(unreadNumView));
        // Only direct users get this label; for every other role the text from the layout stays.
        if (user.getUserRole() == UserRole.TYPE_DIRECT) {
            myTeamView.setText("我的团队");
        }
        int inType = UserSession.getUser().getUserRole().getInNetType();
        // For isYWY users the real-name and my-agent rows are hidden and the agent-info block
        // stops taking clicks. setClickable(false) only holds if it runs after bindUI has attached
        // its listener, because View.setOnClickListener makes a view clickable again.
        if (user.isYWY()) {
            realNameLayout.setVisibility(View.GONE);
            myAgentLayout.setVisibility(View.GONE);
            agentInfoLayout.setClickable(false);
        }
        // Prefixes the installed version name, e.g. a version name of 2.3.1 shows as 版本 V2.3.1.
        versionView.setText("版本 V" + AppUtils.getAppVersionName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy, because EventBus throws when the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public EmptyPresenter2 newP() {
        return new EmptyPresenter2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadEvent(UnReadEvent event) {
        // Concatenation turns the int into text, e.g. a count of 5 becomes "5", and setting it
        // fires the UnReadTextWatcher added in initData.
        unreadNumView.setText("" + event.getCount());

    }

    /**
     * Dispatches on the clicked view's id. The agent-info block and the real-name row share one H5
     * route, and an id with no case does nothing.
     */
    private void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_news:
                ActivityUtils.startActivity(ActMsg.class);
                break;
            case R.id.ll_agent_info:
            case R.id.rl_real_name:
                bundle = new Bundle();
                bundle.putString("BUNDLE_KEY1", "/#/pages-mine/autonym");
                ActivityUtils.startActivity(bundle, ActMerManageH5.class);
                break;
            case R.id.rl_mer_bug:
                bundle = new Bundle();
                bundle.putString("BUNDLE_KEY1", "/#/pagesMerchantManagement/settleAbnormal/merchant");
                ActivityUtils.startActivity(bundle, ActMerManageH5.class);
                break;
            case R.id.rl_more_setting:
                ActivityJumper.from(getActivity()).target(ActSetting.class).start();
                break;
            case R.id.rl_my_agent:
                // Direct users open their team screen; every other role opens the agent list.
                if (user.getUserRole() == UserRole.TYPE_DIRECT) {
                    ActivityJumper.from(getActivity()).target(ActDirectTeam.class).start();
                } else {
                    ActivityJumper.from(getActivity()).target(ActAgentList.class).start();
                }
                break;
            case R.id.rl_my_device:
                bundle = new Bundle();
                bundle.putString("BUNDLE_KEY1", "/#/pages-mine/device/device");
                ActivityUtils.startActivity(bundle, ActMerManageH5.class);
                break;
            case R.id.rl_my_project:
                ActivityUtils.startActivity(ActMyProjec.class);
                break;
            case R.id.rl_my_rate:
                ActivityUtils.startActivity(ActMyRate.class);
                break;
        }
    }

}
