/*
 * Lists locally saved merchant onboarding records (step-one rows for the current agent) and lets
 * the user act on or delete each one. Tapping a row's body passes that record to the presenter's
 * checkLoginName. Swiping to the delete action removes the record at once. deleteRecord removes
 * the matching step two to four rows, the step-one row and a saved preference. The public
 * startAuthFlow and confirmDelete are not called from this class. confirmDelete deletes only after
 * the user agrees.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dao.DaoSession;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.BaseApc;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.auth.AuthOneActivity;
import com.taldalix.taldalix_agent.adapter.HistoryAdapter;
import com.taldalix.taldalix_agent.dao.StepFourBeanDao;
import com.taldalix.taldalix_agent.dao.StepThreeBeanDao;
import com.taldalix.taldalix_agent.dao.StepTwoBeanDao;
import com.taldalix.taldalix_agent.model.StepFourBean;
import com.taldalix.taldalix_agent.model.StepOneBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;
import com.taldalix.taldalix_agent.model.StepTwoBean;
import com.taldalix.taldalix_agent.persenter.MerchantLoginCheckPresenter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 历史记录
 */
public class HistoryActivity extends XActivity<MerchantLoginCheckPresenter> {
    private SimpleActionBar actionBar;
    private RecyclerView recyclerView;
    private HistoryAdapter adapter;

    /**
     * The session is kept for deleteRecord, which queries and deletes through it after setup.
     */
    private DaoSession daoSession;
    /**
     * This is the list handed to the adapter's constructor. Removals go through it, followed by
     * notifyItemRemoved with the same position.
     */
    private List<StepOneBean> items;

    @Override
    public MerchantLoginCheckPresenter newP() {
        return new MerchantLoginCheckPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        recyclerView = rootView.findViewById(R.id.rcv_content);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());

        daoSession = BaseApc.getInstance().getDaoSession();
        // Only records of the saved agent are listed, and rows whose service_phone equals "0" are
        // left out.
        items = daoSession.getStepOneBeanDao()
                .queryRaw("where agentId=? and service_phone!=?", SPUtils.getInstance().getString("agent_id_key"), "0");

        adapter = new HistoryAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // layout_data_null is shown when the query returns no rows or the last row is deleted.
        adapter.setEmptyView(R.layout.layout_data_null);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // rl_content is the row body and goes through the login-name check. tv_slide deletes
            // without asking for confirmation.
            switch (view.getId()) {
                case R.id.rl_content:
                    StepOneBean stepOneBean = this.adapter.getData().get(position);
                    getP().checkLoginName(stepOneBean, position);
                    break;
                case R.id.tv_slide:
                    StepOneBean slideBean = this.adapter.getData().get(position);
                    deleteRecord(slideBean);
                    // The database rows are deleted first, then the same position is dropped from
                    // the list and the adapter is told.
                    items.remove(position);
                    this.adapter.notifyItemRemoved(position);
                    break;
            }
        });
    }

    /**
     * 功能描述:入网历史记录的删除
     *
     * @param deleteBean 要删除的记录
     */
    private void deleteRecord(StepOneBean deleteBean) {

        AbstractDao stepTwoBeanDao = daoSession.getStepTwoBeanDao();
        // Each later step is matched by the step-one contact phone and login name; step two
        // compares its Mobile column with that phone. greenDAO's unique() returns null when
        // nothing matches and throws when more than one row matches.
        StepTwoBean deleteTwo = (StepTwoBean) stepTwoBeanDao.queryBuilder().where(StepTwoBeanDao.Properties.Mobile.eq(deleteBean.getContact_phone()), StepTwoBeanDao.Properties.Login_name.eq(deleteBean.getLogin_name())).unique();
        if (deleteTwo != null)
            stepTwoBeanDao.delete(deleteTwo);

        AbstractDao stepThreeBeanDao = daoSession.getStepThreeBeanDao();
        StepThreeBean deleteThree = (StepThreeBean) stepThreeBeanDao.queryBuilder().where(StepThreeBeanDao.Properties.Contact_phone.eq(deleteBean.getContact_phone()), StepThreeBeanDao.Properties.Login_name.eq(deleteBean.getLogin_name())).unique();
        if (deleteThree != null)
            stepThreeBeanDao.delete(deleteThree);
        AbstractDao stepFourBeanDao = daoSession.getStepFourBeanDao();
        StepFourBean deleteFour = (StepFourBean) stepFourBeanDao.queryBuilder().where(StepFourBeanDao.Properties.contactPhoneProperty.eq(deleteBean.getContact_phone()), StepFourBeanDao.Properties.loginNameProperty.eq(deleteBean.getLogin_name())).unique();
        if (deleteFour != null)
            stepFourBeanDao.delete(deleteFour);

        // The step-one row goes last, after its dependent step rows are gone.
        daoSession.delete(deleteBean);
        String currentAgentId = SPUtils.getInstance().getString("agent_id_key");
        // The preference key is the contact phone, agent id and login name joined with no
        // separator. For example, phone "138", agent "7" and login "abc" give "1387abc". That key
        // is overwritten with an empty string.
        SPUtils.getInstance().put(deleteBean.getContact_phone() + currentAgentId + deleteBean.getLogin_name(), "");
    }

    /**
     * 功能描述:跳转到入网的第一步
     */
    public void startAuthFlow(String mobile, String loginName) {
        //保存当前用户的流程填写状态
        SPUtils.getInstance().put("mobile", mobile);
        // These two keys are the ones DevicesTypeActivity's type-0 query reads back, so they must
        // be saved before the flow starts.
        SPUtils.getInstance().put("mer_login_name", loginName);

        Bundle bundle = new Bundle();
        // "add_merchant_type" = 1 is the same value DevicesTypeActivity checks before registering
        // for EventBus and showing its close button.
        bundle.putInt("add_merchant_type", 1);
        ActivityUtils.startActivity(bundle, AuthOneActivity.class);
    }

    public void confirmDelete(StepOneBean stepOneBean,int position){
        // Confirming runs the same three deletion steps as the slide action: database rows, list
        // entry, adapter notification.
        MessageDialog.show(this, "提示", "该商户已被其他代理入网成功。\n是否删除此条记录?", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                deleteRecord(stepOneBean);

                items.remove(position);
                adapter.notifyItemRemoved(position);
                return false;
            }
        });
    }
}
