/*
 * Lists device totals grouped by device type for a merchant and lets the user pick a type, or add
 * a device, before continuing to NetSelDeviceAct. The "type" extra becomes pageType, which selects
 * the arguments loadDevices passes to the presenter and whether the add button appears. The
 * presenter's results come back through showIssues, and its disDialog also ends the
 * pull-to-refresh animation. When "add_merchant_type" is 1, the screen subscribes to EventBus and
 * closes on MerInfoFinishEvent or UnbindDeviceEvent.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.NotIssueAdapter;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.IssueBean;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.persenter.DeviceTypePresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.FeatureFlags;

import event.MerInfoFinishEvent;
import event.UnbindDeviceEvent;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 设备类型页面
 */
public class DevicesTypeActivity extends XActivity<DeviceTypePresenter> {
    private SmartRefreshLayout refreshLayout;
    private SimpleActionBar actionBar;
    private RecyclerView recyclerView;
    private NotIssueAdapter adapter;

    /**
     * pageType is read from the "type" extra and is -1 when that extra is missing. loadDevices
     * branches on 0, 1, 2 and 3; any other value takes its final branch.
     */
    private int pageType;

    @Override
    public DeviceTypePresenter newP() {
        return new DeviceTypePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_type;
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_content);
        actionBar = rootView.findViewById(R.id.action_bar);
        refreshLayout = rootView.findViewById(R.id.srl);
    }


    @Override
    public void disDialog() {
        super.disDialog();
        // Ending the refresh here stops the spinner whenever the presenter closes its loading
        // dialog, whether the spinner came from autoRefreshAnimationOnly or from a pull.
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        pageType = getIntent().getIntExtra("type", -1);
        // A missing type stops setup early, so no listeners, adapter or load are set up and the
        // screen stays blank.
        if (pageType == -1) {
            ToastUtils.showShort("异常流程#type=" + pageType);
            return;
        }
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Only screens opened inside the add-merchant flow register, and only they get the close
        // button.
        if (getIntent().getIntExtra("add_merchant_type", -1) == 1) {
            EventBus.getDefault().register(this);
            actionBar.getRightTextView().setVisibility(View.VISIBLE);
            actionBar.getRightTextView().setText("关闭");
            actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting the event instead of calling finish() reaches every registered
                    // subscriber, including this screen's own merInfoFinish.
                    EventBus.getDefault().post(new MerInfoFinishEvent());

                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotIssueAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty_norecord);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The next screen receives the incoming extras plus the tapped row's type and device
            // total.
            IssueBean issueBean = this.adapter.getData().get(position);
            Bundle bundle = getIntent().getExtras();
            bundle.putInt("device_type", issueBean.getDeviceType());
            bundle.putInt("device_count", issueBean.getDeviceTotal());
            ActivityUtils.startActivity(bundle, NetSelDeviceAct.class);
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDevices();
            }
        });

        // This call only plays the refresh animation, so loadDevices is called directly on the
        // next line to fetch the data.
        refreshLayout.autoRefreshAnimationOnly();
        loadDevices();
        // This runs after the close-button setup. On pageType 0 or 1 with a qualifying role, it
        // replaces the right view's "关闭" text and listener with the add-device ones.
        updateAddButton();
    }

    /**
     * 描述:按用户角色和页面类型显示添加设备按钮
     */
    public void updateAddButton() {
        // The button is offered when the role is TYPE_DIRECT or TYPE_JXYZ, when the role's
        // inNetType is 1, or when flag "D001" is enabled. It is offered only on page types 0 and
        // 1.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT || UserSession.getUser().getUserRole() == UserRole.TYPE_JXYZ || UserSession.getUser().getUserRole().getInNetType() == 1 || FeatureFlags.isEnabled("D001")) {
            if (pageType == 0 || pageType == 1) {
                actionBar.getRightTextView().setText("添加设备");
                actionBar.getRightTextView().setVisibility(View.VISIBLE);
                actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = getIntent().getExtras();
                        // No listed type was chosen, so -1 and 0 are sent in place of a row's type
                        // and total.
                        bundle.putInt("device_type", -1);
                        bundle.putInt("device_count", 0);
                        ActivityUtils.startActivity(bundle, NetSelDeviceAct.class);
                    }
                });
            }
        }
    }

    /**
     * 功能描述:加载商户的设备
     */
    private void loadDevices() {
        String merchantId = getIntent().getStringExtra("merchantId");
        // Page types 2 and 3 request with first argument 3 and the merchant id. Type 0 uses the
        // pay channel of the saved step-one record. Type 1 sends the merchant id with an empty
        // channel, and all other types send empty strings.
        if (pageType == 2 || pageType == 3)
            getP().loadDeviceTotals(3, merchantId, "");
        else if (pageType == 0) {
            // The query matches the "mobile", "agent_id_key" and "mer_login_name" preferences that
            // HistoryActivity.startAuthFlow and login state store.
            List<StepOneBean> beanList = BaseApc.getInstance().getDaoSession().queryRaw(StepOneBean.class, "where mobile=? and agentId=? and login_name=?",
                    SPUtils.getInstance().getString("mobile"),
                    SPUtils.getInstance().getString("agent_id_key"),
                    SPUtils.getInstance().getString("mer_login_name"));
            // With no matching record, no request is sent, so showIssues is never called for this
            // load.
            if (beanList != null && beanList.size() > 0) {
                StepOneBean stepOneBean = beanList.get(0);
                getP().loadDeviceTotals(2, merchantId, stepOneBean.getPayChanel());
            }
        } else if (pageType == 1)
            getP().loadDeviceTotals(2, merchantId, "");
        else
            getP().loadDeviceTotals(2, "", "");

    }

    /**
     * 显示下发的设备总数
     */
    public void showIssues(List<IssueBean> items) {
        // The whole list is replaced. An empty list shows layout_empty_norecord.
        adapter.setNewData(items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uBindDeviceEvent(UnbindDeviceEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void merInfoFinish(MerInfoFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
