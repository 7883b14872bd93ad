/*
 * Hosts a message dialog that asks the user to complete real-name verification. Confirming opens
 * AgentBaseInfoAct for the saved agent id. The dismiss listener then finishes this activity, so it
 * lives only as long as the dialog.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.activity.agent.AgentBaseInfoAct;

/**
 * 功能描述:全局的Dialog的展示
 */

public class GlobalDialogActivity extends AppCompatActivity {

    /**
     * Nothing in this class reads this constant.
     */
    public static final int NONE_TYPE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // only its buttons end it.
        MessageDialog.show(this, "提示", "请实名认证", "去认证", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        try {
                            //使 catch 子句可编译
                            if (false) {
                                throw (ClassNotFoundException) null;
                            }
                            // SPUtils.getString returns an empty string when "agent_id_key" was
                            // never saved, so AgentBaseInfoAct then receives "".
                            String agentId =  SPUtils.getInstance().getString("agent_id_key");

                            int state = AgentBaseInfoAct.STATE_NONE;
                            Intent intent = new Intent(GlobalDialogActivity.this, AgentBaseInfoAct.class);
                            // AgentBaseInfoAct is started with "type" set to "my" and the agent
                            // id, and with no state value.
                            intent.putExtra("type", "my");
                            intent.putExtra("agentId", agentId);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }).setCancelable(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Finishing when the dialog closes leaves no empty activity behind after
                        // either button.
                        finish();
                    }
                });
    }
}
