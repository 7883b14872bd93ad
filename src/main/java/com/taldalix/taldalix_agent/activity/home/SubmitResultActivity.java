/*
 * Shows the outcome of a submission from an integer status extra, where 0 means failure and any
 * other value takes the success path. initData reads the status and posts an IssueSuccessEvent. It
 * makes the action bar's right text and the back key return to MainAct. On failure it fills the
 * texts from a msg extra. Otherwise it removes the cached step records keyed by the agent id,
 * mobile and merchant login name read from SPUtils.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dao.DaoSession;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.MainAct;
import com.taldalix.taldalix_agent.dao.StepOneBeanDao;
import com.taldalix.taldalix_agent.dao.StepThreeBeanDao;
import com.taldalix.taldalix_agent.dao.StepTwoBeanDao;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;

import event.IssueSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Result screen for a submission. Opening it without a failure status also deletes the cached step records for the current
 * agent and merchant login.
 */
public class SubmitResultActivity extends XActivity {


    SimpleActionBar actionBar;
    ImageView statusImage;
    TextView statusText;
    TextView contentText;
    //1成功
    int status = 1;

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        statusImage = (ImageView) rootView.findViewById(R.id.iv_status);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A missing extra falls back to 1, so an intent without status is handled as a success and
        // clears the cache.
        status = getIntent().getIntExtra("status", 1);
        // Posted on every open, including failures, before the status is checked.
        EventBus.getDefault().post(new IssueSuccessEvent());
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getRightTextView().setOnClickListener(v -> {
            // Finishes the activities stacked above MainAct; false keeps MainAct itself open, so
            // the user lands back on it.
            ActivityUtils.finishToActivity(MainAct.class, false);
        });
        //失败
        if (status == 0) {
            statusImage.setImageResource(R.mipmap.img_lose);
            statusText.setText("提交失败");
            // A null or empty msg sets empty content text rather than leaving whatever the layout
            // holds.
            String msg = getIntent().getStringExtra("msg");
            if (!TextUtils.isEmpty(msg)) {
                contentText.setText(msg);
            } else {
                contentText.setText("");
            }
        }

        // Runs only when the submission did not fail, so failed drafts stay cached for resubmission.
        if (status != 0) {
            clearCachedSteps();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the right action-bar text, not like a plain finish.
        ActivityUtils.finishToActivity(MainAct.class, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_result;
    }


    @Override
    public Object newP() {
        // This screen runs without a presenter.
        return null;
    }

    /**
     * Step one is the anchor record: steps two and three are looked up and removed only if a
     * step-one row matches the current agent, phone and login name.
     */
    private void clearCachedSteps() {
        DaoSession daoSession = BaseApc.getInstance().getDaoSession();
        //代理商
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        String loginPhone = SPUtils.getInstance().getString("mobile");
        String merLoginName = SPUtils.getInstance().getString("mer_login_name");

        AbstractDao<StepOneBean, ?> onedao = daoSession.getStepOneBeanDao();
        // unique() returns null when no row matches and throws if more than one matches these
        // three conditions.
        StepOneBean stepOneBean = onedao.queryBuilder().where(StepOneBeanDao.Properties.AgentId.eq(agentId), StepOneBeanDao.Properties.Contact_phone.eq(loginPhone),
                StepOneBeanDao.Properties.Login_name.eq(merLoginName)).unique();
        if (stepOneBean != null) {

            AbstractDao<StepTwoBean, ?> twoDao = daoSession.getStepTwoBeanDao();
            // Step two stores the phone in its Mobile column, not Contact_phone, so it is matched
            // against the same loginPhone through that field.
            StepTwoBean stepTwoBean = twoDao.queryBuilder().where(StepTwoBeanDao.Properties.AgentId.eq(agentId), StepTwoBeanDao.Properties.Mobile.eq(loginPhone),
                    StepTwoBeanDao.Properties.Login_name.eq(merLoginName)).unique();
            if (stepTwoBean != null) {
                //存在
                twoDao.delete(stepTwoBean);
            }

            AbstractDao<StepThreeBean, ?> threeDao = daoSession.getStepThreeBeanDao();
            // Uses the phone stored on the step-one record, which equals loginPhone because the
            // step-one query filtered on it.
            StepThreeBean stepThreeBean = threeDao.queryBuilder().where(StepThreeBeanDao.Properties.Contact_phone.eq(stepOneBean.getContact_phone()),
                    StepThreeBeanDao.Properties.AgentId.eq(agentId), StepThreeBeanDao.Properties.Login_name.eq(merLoginName)).unique();
            if (stepThreeBean != null) {
                //存在
                threeDao.delete(stepThreeBean);
            }
            daoSession.delete(stepOneBean);
            // The key concatenates phone, agent id and login name with no separator, e.g. "138" +
            // "A1" + "m" gives "138A1m".
            String saveSpKey1 = stepOneBean.getContact_phone() + agentId + stepOneBean.getLogin_name();
            // Overwrites the saved value with an empty string instead of removing the key.
            SPUtils.getInstance().put(saveSpKey1, "");
            onedao.delete(stepOneBean);
        }
    }
}
