/*
 * Shows the devices passed in the sel_devices extra and lets the user choose which agent receives
 * them. Tapping the agent row opens SearchAgentAct with request code 2, and onActivityResult
 * stores the chosen agent and recolours the confirm button. After confirmation, all listed devices
 * and the agent id go to the presenter's hairDevices. showIssueSuccess posts the success events
 * and then closes back to the screen named by the "from" extra.
 */
package com.taldalix.taldalix_agent.activity.home;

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
import com.taldalix.taldalix_agent.activity.mine.MineDeviceAct;
import com.taldalix.taldalix_agent.adapter.SelAgentAdapter;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.persenter.DeviceHairPresenter;

import event.IssueSuccessEvent;
import event.IssuedEvent;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;

//选择下发人员
public class SelAgentAct extends XActivity<DeviceHairPresenter> {


    private SimpleActionBar actionBar;
    private RecyclerView recyclerView;
    private SelAgentAdapter adapter;

    /**
     * confirmButton and issuedConfirmView are both bound to the same tv_issued_confirm view.
     */
    private TextView selectTitle,deviceCountView,confirmButton;
    /**
     * Stays null until an agent is returned from SearchAgentAct, and confirming does nothing while
     * it is null.
     */
    private SearchAgentBean selectedAgent;
    private View selectAgentView;
    private View issuedConfirmView;

    @Override
    public void bindUI(View view) {
        actionBar = view.findViewById(R.id.action_bar);
        recyclerView = view.findViewById(R.id.rcv_content);
        selectTitle = view.findViewById(R.id.tv_select_title);
        deviceCountView = view.findViewById(R.id.tv_device_count);

        confirmButton = view.findViewById(R.id.tv_issued_confirm);
        selectAgentView = view.findViewById(R.id.rl_select_agent);
        issuedConfirmView = view.findViewById(R.id.tv_issued_confirm);

        // Both clicks are routed to onClick, which tells them apart by view id.
        selectAgentView.setOnClickListener(v -> onClick(v));
        issuedConfirmView.setOnClickListener(v -> onClick(v));

    }

    private void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_select_agent:
                // Request code 2 is the value onActivityResult checks before reading the chosen
                // agent.
                ActivityJumper.with(this).to(SearchAgentAct.class).requestCode(2).launch();
                break;
            case R.id.tv_issued_confirm:
                if(selectedAgent!=null){
                    MessageDialog.show(this, "提示", "确认下发设备？").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View view) {
                            // Every device in the adapter is sent; there is no per-row selection
                            // on this screen.
                            List beans =   adapter.getData();
                            getP().hairDevices(selectedAgent.getAgentId(),beans);
                            return false;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Name of the calling screen; it decides which activity showIssueSuccess returns to.
     */
    String from = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
        from = getIntent().getStringExtra("from");
        Bundle extras = getIntent().getExtras();
        // The adapter and the device list are set up only when extras are present, and sel_devices
        // is read as a serializable ArrayList.
        if (extras != null) {
            ArrayList selDevices = (ArrayList) extras.getSerializable("sel_devices");
            adapter = new SelAgentAdapter(selDevices);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // Three devices, for example, give "数量：3".
            deviceCountView.setText("数量：" + selDevices.size());

            String title = extras.getString("title");

            if(!TextUtils.isEmpty(title)){
                actionBar.getTitleTextView().setText(title);
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Null data, as when the search screen closes without a choice,
        // is ignored.
        if (requestCode == 2 && data != null) {
            selectedAgent = (SearchAgentBean) data.getSerializableExtra("agent_info");
            // Displays the agent as name followed by the phone in full-width brackets.
            String selTruename = selectedAgent.getRealName() +"（"+selectedAgent.getPhone()+"）";
            selectTitle.setText(selTruename);

            //更改下发按钮背景色
            int guideTextColor = getResources().getColor(R.color.issue_device_color);
            confirmButton.setBackgroundColor(guideTextColor);
        }
    }

    @Override
    public DeviceHairPresenter newP() {
        return new DeviceHairPresenter();
    }

    /**
     * Once the user acknowledges, posts IssueSuccessEvent and IssuedEvent(true). It then closes
     * every activity above MineDeviceAct when from is "MineDeviceAct", and above DeviceIssuedAct
     * otherwise, keeping that target open.
     */
    public void showIssueSuccess() {
        MessageDialog.show(this, "提示", "下发机具成功", "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                EventBus.getDefault().post(new IssueSuccessEvent());
                EventBus.getDefault().post(new IssuedEvent(true));
                if(TextUtils.equals(from,"MineDeviceAct")){
                    ActivityUtils.finishToActivity(MineDeviceAct.class, false);
                }else {
                    ActivityUtils.finishToActivity(DeviceIssuedAct.class, false);
                }

                return false;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_agent;

    }
}
