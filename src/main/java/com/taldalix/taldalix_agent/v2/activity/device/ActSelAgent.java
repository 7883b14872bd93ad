/*
 * Confirms assigning a set of devices to an agent. The devices come from the "sel_devices" extra
 * and are shown with their count. Tapping the agent row opens ActSearchAgent with request code 2,
 * and its result sets selectedAgent and recolors the confirm button. Confirm does nothing until an
 * agent is chosen; after the dialog it sends the agent id and the adapter's list to the
 * presenter's assignDevices. showIssueSuccess broadcasts events and unwinds the stack.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.SelAgentAdapter;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.v2.presenter.DeviceAssignPresenter;

import event.IssueSuccessEvent;
import event.IssuedEvent;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;

public class ActSelAgent extends XActivity<DeviceAssignPresenter> {

    SimpleActionBar actionBar;
    RecyclerView recyclerView;
    TextView agentNameView;
    TextView deviceCountView;
    TextView confirmButton;
    private SelAgentAdapter adapter;
    private SearchAgentBean selectedAgent;
    private View selectAgentView;
    private View confirmView;
    String from = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_agent;
    }

    @Override
    public DeviceAssignPresenter newP() {
        return new DeviceAssignPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_content);
        agentNameView = (TextView) rootView.findViewById(R.id.tv_select_title);
        deviceCountView = (TextView) rootView.findViewById(R.id.tv_device_count);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_issued_confirm);
        selectAgentView = rootView.findViewById(R.id.rl_select_agent);
        // confirmView and confirmButton are the same view: one takes the click and the other gets
        // the new background color.
        confirmView = rootView.findViewById(R.id.tv_issued_confirm);
        selectAgentView.setOnClickListener(v -> onClick(v));
        confirmView.setOnClickListener(v -> onClick(v));
    }

    /**
     * Shared click handler for the agent row and the confirm button, chosen by view id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_agent:
                ActivityJumper.with(this).target(ActSearchAgent.class).requestCode(2).start();
                break;
            case R.id.tv_issued_confirm:
                // With no agent chosen yet, a tap on confirm is ignored without any message.
                if (selectedAgent != null) {
                    MessageDialog.show(this, "提示", "确认下发设备？")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // The adapter's current data is the "sel_devices" list from
                                    // the intent, sent as it is.
                                    List data = ActSelAgent.this.adapter.getData();
                                    getP().assignDevices(selectedAgent.getAgentId(), data);
                                    return false;
                                }
                            });
                }

                break;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());

        from = getIntent().getStringExtra("from");

        // The device list, count and optional title come only from the extras. Example: three
        // devices in "sel_devices" show the count text ending in 3.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList datas = (ArrayList) bundle.getSerializable("sel_devices");
            adapter = new SelAgentAdapter(datas);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            deviceCountView.setText("数量：" + datas.size());

            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                actionBar.getTitleTextView().setText(title);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the user leaves the search screen without choosing, so any earlier
        // selection and its display are kept.
        if (requestCode == 2) {
            if (data != null) {
                selectedAgent = (SearchAgentBean) data.getSerializableExtra("agent_info");
                // Shows the name followed by the phone in full-width brackets, for example name
                // "A" and phone "1" give "A（1）".
                String descAgent = selectedAgent.getRealName() + "（" + selectedAgent.getPhone() + "）";
                agentNameView.setText(descAgent);
                // 确认下发颜色变化
                int deepColor = getResources().getColor(R.color.issue_device_color);
                confirmButton.setBackgroundColor(deepColor);
            }
        }

    }

    /**
     * On OK, the dialog is dismissed and IssueSuccessEvent and IssuedEvent(true) are posted before
     * the stack unwinds, so subscribers in the remaining screens receive them. The stack unwinds
     * to ActDevice if present, otherwise to ActDeviceIssued, otherwise only this screen closes.
     */
    public void showIssueSuccess() {
        MessageDialog.show(this, "提示", "下发机具成功", "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();

                        EventBus.getDefault().post(new IssueSuccessEvent());
                        EventBus.getDefault().post(new IssuedEvent(true));
                        if (ActivityUtils.isActivityExistsInStack(ActDevice.class)) {
                            ActivityUtils.finishToActivity(ActDevice.class, false);
                        } else if (ActivityUtils.isActivityExistsInStack(ActDeviceIssued.class)) {
                            ActivityUtils.finishToActivity(ActDeviceIssued.class, false);
                        } else {
                            finish();
                        }
                        return false;
                    }
                });
    }
}
