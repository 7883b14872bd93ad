/*
 * Displays the outcome of a submission: success by default, failure when the intent carries status
 * 0 with an optional message. Opening it always posts IssueSuccessEvent, whatever the status. The
 * right action text and the back key both go through finishOrReturn, which returns to the main
 * shell after success and otherwise just closes this screen.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;

import event.IssueSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;

// 提交结果
public class ActSubmitResult extends XActivity {
    SimpleActionBar actionBar;
    ImageView statusImage;
    TextView statusText;
    TextView contentText;

    /**
     * 1 means success. Only 0 changes the layout, and any value other than 1 makes finishOrReturn
     * just finish.
     */
    int status = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_result;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        statusImage = rootView.findViewById(R.id.iv_status);
        statusText = rootView.findViewById(R.id.tv_status);
        contentText = rootView.findViewById(R.id.tv_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        status = getIntent().getIntExtra("status", 1);

        // 更新进件完成状态
        EventBus.getDefault().post(new IssueSuccessEvent());

        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getRightTextView().setOnClickListener(view -> finishOrReturn());

         // Only the failure case rewrites the image and texts; success keeps whatever the layout
         // defines.
         if (status == 0) {
            statusImage.setImageResource(R.mipmap.img_lose);
            statusText.setText("提交失败");
             String msg = getIntent().getStringExtra("msg");
            if (!TextUtils.isEmpty(msg)) {
                contentText.setText(msg);
            } else {
                // An absent or empty message blanks the content text instead of leaving the
                // layout's own text in place.
                contentText.setText("");
            }
        }
    }

    public void finishOrReturn() {
        if (status == 1) {
            // false keeps the shell itself and closes the pages above it. Direct agents have the
            // native shell ActMainOld instead of ActMain.
            ActivityUtils.finishToActivity(ActivityUtils.isActivityExistsInStack(ActMain.class) ? ActMain.class : ActMainOld.class, false);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishOrReturn();
    }
}
