package com.taldalix.taldalix_agent.fragment;

import watcher.UnReadTextWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.agent.AgentBaseInfoAct;
import com.taldalix.taldalix_agent.activity.agent.AgentListAct;
import com.taldalix.taldalix_agent.activity.base.BaseUploadFragment;
import com.taldalix.taldalix_agent.activity.direct.DirectTeamAct;
import com.taldalix.taldalix_agent.activity.mine.MineDeviceAct;
import com.taldalix.taldalix_agent.activity.mine.MsgActivity;
import com.taldalix.taldalix_agent.activity.mine.RealNameActivity;
import com.taldalix.taldalix_agent.activity.mine.SettingAct;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.persenter.EmptyPresenter2;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.MaskUtils;

import event.UnReadEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.UUID;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * The "mine" tab shows name, masked phone, real-name status and unread count, plus entry rows. The
 * avatar upload flow comes from BaseUploadFragment.
 */
public class MineFragment extends BaseUploadFragment<EmptyPresenter2> {


    TextView homeName;
    TextView unreadNum;
    TextView phoneText;
    TextView realNameStatus;
    ImageView newsIcon;
    LoginBean loginBean;
    CircleImageView headerIcon;
    TextView myTeamText;


    @Override
    public EmptyPresenter2 newP() {
        return new EmptyPresenter2();
    }

    /**
     * One dispatcher for every view wired in bindUI. Tapping the avatar matches a case but does
     * nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_device:
                ActivityJumper.with(getActivity()).to(MineDeviceAct.class).start();
                break;
            case R.id.rl_more_setting:
                ActivityJumper.with(getActivity())
                        .to(SettingAct.class)
                        .start();
                break;
            case R.id.civ_header_icon:
                break;
            // Direct-signed users open DirectTeamAct; the break inside the if keeps them from also
            // opening AgentListAct.
            case R.id.rl_my_agent:
                //判断是否是我的团队
                if (loginBean.getUserRole() == UserRole.TYPE_DIRECT) {
                    ActivityJumper.with(getActivity()).to(DirectTeamAct.class).start();
                    break;
                }
                ActivityJumper.with(getActivity()).to(AgentListAct.class).start();
                break;
            // The agent-info row and the real-name row share the same behaviour.
            case R.id.ll_agent_info:
            case R.id.rl_real_name:
                // This must match the condition for the "去认证" label in initData, or the label and
                // the destination disagree. Level 1 accounts always go to RealNameActivity.
                if (loginBean.getIsRealName() == 0
                        && loginBean.getLevel() != 1
                ) {
                    ActivityJumper.with(getActivity())
                            .putString("type", "my")
                            .putString("agentId", loginBean.getAgentId())
                            .to(AgentBaseInfoAct.class)
                            .start();
                } else {
                    ActivityJumper.with(getActivity())
                            .putString("agentId", loginBean.getAgentId())
                            .to(RealNameActivity.class)
                            .start();
                }
                break;
            case R.id.iv_news:
                ActivityUtils.startActivity(MsgActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onImagePath(String path) {
        WaitDialog.show((AppCompatActivity) getActivity(), "载入中...");
        // A fresh UUID per upload means repeated uploads never reuse a file name.
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", path);
    }

    @Override
    public void Success(final String fileUrl, String oType) {
        TipDialog.dismiss();

        if (getActivity() != null) {
            // The Glide load is posted to the UI thread and skipped when the fragment has no
            // activity. oType is not used.
            getActivity().runOnUiThread(
                    () -> Glide.with(getActivity())
                            .load(fileUrl)
                            .into(headerIcon));
        }


    }

    private View myDeviceLayout;
    private View moreSettingLayout;
    private View headerIconLayout;
    private View myAgentLayout;
    private View agentInfoLayout;
    private View realNameLayout;
    private View newsLayout;

    @Override
    public void bindUI(View rootView) {
        headerIcon = rootView.findViewById(R.id.civ_header_icon);
        homeName = rootView.findViewById(R.id.tv_home_name);
        phoneText = rootView.findViewById(R.id.tv_home_phone);
        realNameStatus = rootView.findViewById(R.id.tv_real_name_status);
        unreadNum = rootView.findViewById(R.id.tv_unread_num);
        myTeamText = rootView.findViewById(R.id.tv_my_team);
        newsIcon = rootView.findViewById(R.id.iv_news);
        myDeviceLayout = rootView.findViewById(R.id.rl_my_device);
        moreSettingLayout = rootView.findViewById(R.id.rl_more_setting);
        // This is the same view as headerIcon; the id is looked up twice.
        headerIconLayout = rootView.findViewById(R.id.civ_header_icon);
        myAgentLayout = rootView.findViewById(R.id.rl_my_agent);
        agentInfoLayout = rootView.findViewById(R.id.ll_agent_info);
        realNameLayout = rootView.findViewById(R.id.rl_real_name);
        // This is the same view as newsIcon.
        newsLayout = rootView.findViewById(R.id.iv_news);
        myDeviceLayout.setOnClickListener(view -> onClick(view));
        moreSettingLayout.setOnClickListener(view -> onClick(view));
        headerIconLayout.setOnClickListener(view -> onClick(view));
        myAgentLayout.setOnClickListener(view -> onClick(view));
        agentInfoLayout.setOnClickListener(view -> onClick(view));
        realNameLayout.setOnClickListener(view -> onClick(view));
        newsLayout.setOnClickListener(view -> onClick(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Cached for onClick, so a click before initData runs would hit a null loginBean.
        loginBean = UserSession.getUser();
        homeName.setText(loginBean.getName());
        phoneText.setText(MaskUtils.maskPhone(loginBean.getAccount()));
        if (loginBean.getIsRealName() == 0 && loginBean.getLevel() != 1) {
            realNameStatus.setText("去认证");
        } else {
            realNameStatus.setText("已认证");
        }

        int statusBarHeight = StatusBarCompat.getStatusBarHeight(context);
        // The cast requires iv_news to sit in a RelativeLayout. The other three margins are forced
        // to 0.
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) newsIcon.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        newsIcon.setLayoutParams(layoutParams);
        unreadNum.addTextChangedListener(new UnReadTextWatcher(unreadNum));

        //如果是直签 修改我的代理的文案
        if (loginBean.getUserRole() == UserRole.TYPE_DIRECT) {
            myTeamText.setText("我的团队");
        }

        UserSession.getUser().getUserRole().getInNetType();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy. unReadEvent only receives posts in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so unreadNum can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadEvent(UnReadEvent unReadEvent) {
        // Concatenating gives a String, so setText never receives a number it would treat as a
        // string resource id.
        unreadNum.setText(unReadEvent.getCount() + "");
    }
}
