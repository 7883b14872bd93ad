/*
 * Merchant detail screen that reads merchantId and an optional ReportDesc from the intent extras,
 * shows the description as an error banner, and asks the presenter to load the detail. The
 * presenter's result arrives in showNetInfoShow, which builds the tab fragments and titles and
 * binds them to the ViewPager and SlidingTabLayout. The right action-bar text opens ActDevicesType
 * with type 2, the incoming merchantStatus and the current merchantId.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.base.XFragmentAdapter;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.v2.activity.device.ActDevicesType;
import com.taldalix.taldalix_agent.v2.fragment.FraBaseInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraBusinessInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraRateInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraSettleInfo;
import com.taldalix.taldalix_agent.v2.presenter.MerchantDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

/*
* 商户详情的入口
* */
public class ActMerDetail extends XActivity<MerchantDetailPresenter> {

    SimpleActionBar actionBar;
    TextView netInfoErrorText;
    /**
     * Starts as an empty string and is replaced by the bundle's "merchantId" value, which is null
     * when that key is missing.
     */
    String merchantId = "";
    private MerDetailEntity detailEntity;

    /**
     * Must stay the same length as fragments; showNetInfoShow swaps in a three-title array when
     * the rate tab is dropped.
     */
    private String[] tabTitles = new String[]{"基本信息", "企业信息", "结算信息", "费率信息"};

    private List fragments = new ArrayList();

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public MerchantDetailPresenter newP() {
        return new MerchantDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_info_show;
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = rootView.findViewById(R.id.stl_tab);
        viewPager = rootView.findViewById(R.id.vp_main);
        actionBar = rootView.findViewById(R.id.action_bar);
        netInfoErrorText = rootView.findViewById(R.id.tv_net_info_error);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> {
            finish();
        });
        // merchantId is read when the text is tapped, so the value set later in initData is the
        // one passed.
        actionBar.getRightTextView().setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("merchantStatus", getIntent().getStringExtra("merchantStatus"));
            bundle.putString("merchantId", merchantId);
            ActivityUtils.startActivity(bundle, ActDevicesType.class);
        });
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, no detail is requested and the tabs are never built.
        if (bundle != null) {
            merchantId = bundle.getString("merchantId");
            String desc = bundle.getString("ReportDesc");
            if (!TextUtils.isEmpty(desc)) {
                netInfoErrorText.setText(desc);
                netInfoErrorText.setVisibility(View.VISIBLE);
            }
            getP().loadMerDetail(merchantId);
        }
    }

    public void showNetInfoShow(MerDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        // The rate tab is dropped only when rate use is on and rate display is off; for example
        // use=true, show=false gives three tabs, and use=false gives all four.
        if (detailEntity.getBasic().getMerinfo().isRateUseFlag() && !detailEntity.getBasic().getMerinfo().isRateShowFlag()) {

            tabTitles = new String[]{"基本信息", "企业信息", "结算信息"};
            fragments.clear();
            fragments.add(FraBaseInfo.newInstance(detailEntity));
            fragments.add(FraBusinessInfo.newInstance(detailEntity));
            fragments.add(FraSettleInfo.newInstance(detailEntity));
        } else {
            fragments.clear();
            fragments.add(FraBaseInfo.newInstance(detailEntity));
            fragments.add(FraBusinessInfo.newInstance(detailEntity));
            fragments.add(FraSettleInfo.newInstance(detailEntity));
            fragments.add(FraRateInfo.newInstance(detailEntity));
        }
        // The adapter takes the same fragments list and titles, and the offscreen limit equals the
        // tab count, so every tab's page is kept alive instead of being recreated on swipe.
        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);
    }

}
