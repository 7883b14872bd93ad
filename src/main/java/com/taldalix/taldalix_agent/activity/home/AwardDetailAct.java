/*
 * Shows one award record, received as a Parcelable under "device_info". The device type code is
 * mapped through BusinessConstants to an icon and a type name. The reward type chooses the award
 * label and the caption shown beside createTime.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AwardListBean;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.persenter.DeviceDetailPresenter;

import per.goweii.actionbarex.SimpleActionBar;

public class AwardDetailAct extends XActivity {
    private AwardListBean.RowsBean award;

    ImageView iconImage;
    TextView typeText;
    SimpleActionBar actionBar;
    TextView nameText;
    TextView modelText;
    TextView noText;
    TextView merchantText;
    TextView awardTypeText;
    TextView timeText;
    TextView timeTipText;

    @Override
    public void bindUI(View rootView) {
        iconImage=(ImageView)rootView.findViewById(R.id.iv_device_icon);
        typeText=(TextView)rootView.findViewById(R.id.tv_device_type);
        actionBar=(SimpleActionBar)rootView.findViewById(R.id.action_bar);
        nameText=(TextView)rootView.findViewById(R.id.tv_device_name);
        modelText=(TextView)rootView.findViewById(R.id.tv_device_model);
        noText=(TextView)rootView.findViewById(R.id.tv_device_no);
        merchantText=(TextView)rootView.findViewById(R.id.tv_merchant_name);
        awardTypeText=(TextView)rootView.findViewById(R.id.tv_award_type);

        timeText=(TextView)rootView.findViewById(R.id.tv_device_time);
        timeTipText=(TextView)rootView.findViewById(R.id.tv_time_tip);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view->finish());

        Bundle bundle=getIntent().getExtras();
        // If there are no extras, the method returns and the layout's default text stays. If
        // extras exist, they must carry "device_info", because the fields below are read without
        // null checks.
        if(bundle!=null){
            award=(AwardListBean.RowsBean)bundle.getParcelable("device_info");
        }else{
            return;
        }
        nameText.setText(award.getDeviceName());

        // One lookup supplies both the large icon resource and the display name for the type code.
        DeviceTypeBean typeBean = BusinessConstants.getDeviceType(award.getDeviceType());
        iconImage.setImageResource(typeBean.getBigIc());
        typeText.setText(typeBean.getDeviceTypeName());
        modelText.setText(award.getDeviceModel());
        noText.setText(award.getDeviceNo());
        merchantText.setText(award.getMerchantName());

        // The three reward types share createTime as the shown time and differ only in the award
        // label and time caption. A reward type outside these three leaves both labels at their
        // layout defaults.
        if(award.getRewardType() == AwardListActivity.TYPE_DEVICE){
            awardTypeText.setText("激活奖励");

            timeTipText.setText("激活时间");
            timeText.setText(award.getCreateTime());
        }else if(award.getRewardType() == AwardListActivity.TYPE_DEVICE_SHARE){
            awardTypeText.setText("达标奖励");

            timeTipText.setText("达标时间");
            timeText.setText(award.getCreateTime());
        }else if(award.getRewardType() == AwardListActivity.TYPE_DEVICE_LEASE){
            awardTypeText.setText("补贴奖励");

            timeTipText.setText("补贴时间");
            timeText.setText(award.getCreateTime());
        }
    }

    @Override
    public DeviceDetailPresenter newP() {
        return new DeviceDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_award_detail;
    }
}
