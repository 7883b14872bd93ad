/*
 * Drives the agent home screen: a horizontally paging carousel of merchant, transaction and device
 * figures, a grid of tool shortcuts, three fixed entry rows and an image banner, all shaped by the
 * signed-in user's role from UserSession. initData builds the cards and tools, then refreshData
 * asks the HomePresenter to load five data sets. Those results come back through showBusinessInfo,
 * showTransactionInfo and showDeviceInfo, which write figures into the shared bannerList through
 * updateBannerItem. Pull-to-refresh and an IssueSuccessEvent repeat the load, and disDialog ends
 * the refresh spinner. bindUI must run before initData, since initData uses the views it finds.
 */
package com.taldalix.taldalix_agent.fragment;

import watcher.UnReadTextWatcher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.direct.MerOrderTodayActivity;
import com.taldalix.taldalix_agent.activity.home.AwardTypeActivity;
import com.taldalix.taldalix_agent.activity.home.BusinessListAct;
import com.taldalix.taldalix_agent.activity.home.CourseActivity;
import com.taldalix.taldalix_agent.activity.home.DeviceManageActivity;
import com.taldalix.taldalix_agent.activity.home.LostMerOverviewActivity;
import com.taldalix.taldalix_agent.activity.home.MerchantReplenishActivity;
import com.taldalix.taldalix_agent.activity.home.NetInfoAuthActivity;
import com.taldalix.taldalix_agent.activity.mine.MineDeviceAct;
import com.taldalix.taldalix_agent.activity.mine.MsgActivity;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.adapter.HomeBannerAdapter;
import com.taldalix.taldalix_agent.adapter.HomeToolsAdapter;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.AgentTranBean;
import com.taldalix.taldalix_agent.model.BusinessBean;
import com.taldalix.taldalix_agent.model.DeviceCountBean;
import com.taldalix.taldalix_agent.model.HomeBannerBean;
import com.taldalix.taldalix_agent.model.HomeToolsBean;
import com.taldalix.taldalix_agent.persenter.HomePresenter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.mer.ActManage;
import com.taldalix.taldalix_agent.view.GridItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import event.IssueSuccessEvent;
import event.UnReadEvent;

import app.ui.StatusBarHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;

import com.youth.banner.listener.OnBannerListener;

public class HomeFragment extends XFragment<HomePresenter> {

    private RecyclerView toolsRecycler;
    private SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    private RecyclerView bannerRecycler;
    TextView unreadNumText;

    private HomeToolsAdapter toolsAdapter;

    private HomeBannerAdapter bannerAdapter;

    /**
     * These two counters sit on the merchants and replenish rows and are set only by
     * showBusinessInfo.
     */
    private TextView merchantCountText;
    private TextView replenishCountText;
    private Banner banner;

    /**
     * Rebuilds the tool grid from scratch each time it is called, which is at startup and on every
     * pull-to-refresh, so the layout manager, decoration and adapter are all replaced. The first
     * three tools are always present. A fourth, marketing tool is appended only when the role is
     * neither TYPE_DIRECT nor TYPE_JXYZ and getInNetType() is not 1; then the grid has 2 columns
     * (a 2x2 block), 10dp spacing and the horizontal item layout. Otherwise the three tools sit in
     * one row of 3 columns with 15dp spacing and the vertical item layout.
     */
    private void initToolsList() {
        List<HomeToolsBean> toolsList = new ArrayList<>();
        toolsList.add(new HomeToolsBean("商户入网", R.mipmap.icon_network, R.drawable.shap_home_mer, Color.parseColor("#FF6B0505")));
        toolsList.add(new HomeToolsBean("商户管理", R.mipmap.icon_home_manage, R.drawable.shap_home_mer_manage, Color.parseColor("#FF151E49")));
        toolsList.add(new HomeToolsBean("终端管理", R.mipmap.icon_machine, R.drawable.shap_home_device_manage, Color.parseColor("#FF64062B")));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        // Removes the decoration added by an earlier call before a new one is added below, since
        // this method runs again on each refresh.
        for (int i = 0; i < toolsRecycler.getItemDecorationCount(); i++) {
            toolsRecycler.removeItemDecorationAt(i);
        }
        int layoutId;
        if (UserSession.getUser().getUserRole() != UserRole.TYPE_DIRECT && UserSession.getUser().getUserRole() != UserRole.TYPE_JXYZ
                && UserSession.getUser().getUserRole().getInNetType() != 1) {
            HomeToolsBean homeToolsBean = new HomeToolsBean("营销活动", R.mipmap.icon_activity, R.drawable.shap_home_active, Color.parseColor("#FF602B07"));
            homeToolsBean.setDrawableRight(R.mipmap.icon_hot);
            toolsList.add(homeToolsBean);
            toolsRecycler.addItemDecoration(new GridItemDecoration.Builder(context).setColorResource(R.color.white).setSpace(SizeUtils.dp2px(10)).build());
            layoutId = R.layout.layout_home_tools_item;
        } else {
            gridLayoutManager.setSpanCount(3);

            toolsRecycler.addItemDecoration(new GridItemDecoration.Builder(context).setColorResource(R.color.white).setSpace(SizeUtils.dp2px(15)).build());
            layoutId = R.layout.layout_home_tools_item_vertical;
        }
        toolsRecycler.setLayoutManager(gridLayoutManager);
        toolsAdapter = new HomeToolsAdapter(toolsList, layoutId);
        toolsAdapter.bindToRecyclerView(toolsRecycler);
        toolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order toolsList was filled: 0 to 2 are fixed, and 3 exists
                // only when the marketing tool was appended, so in the three-column case position
                // 3 never occurs.
                switch (position) {
                    case 0://商户入网
                        ActivityUtils.startActivity(NetInfoAuthActivity.class);
                        break;
                    case 1://商户管理
                        ActivityUtils.startActivity(ActManage.class);
                        break;
                    case 2://终端管理
                        ActivityUtils.startActivity(DeviceManageActivity.class);
                        break;
                    case 3://营销活动
                        ActivityUtils.startActivity(AwardTypeActivity.class);
                        break;
                }

            }
        });
    }

    /**
     * Raw-typed list of HomeBannerBean cards; the adapter is given this same list, and
     * updateBannerItem changes its items in place before handing it back with setNewData.
     */
    private ArrayList bannerList;

    /**
     * Builds the three carousel cards in fixed order: merchants, transaction amount, devices. A
     * TYPE_DIRECT user gets the "_direct" types with two labels and empty third and fourth labels;
     * other roles get four labels covering direct and non-direct figures. The type string is the
     * key that updateBannerItem and the click handler match on, so the strings here must equal
     * theirs.
     */
    private void initBannerList() {
        bannerList = new ArrayList();
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            bannerList.add(new HomeBannerBean("business_direct", R.mipmap.bg_banner1, "我的商户", "直属入网成功（户）", "直属今日新增商户（户）", "", ""));
        } else {
            bannerList.add(new HomeBannerBean("business", R.mipmap.bg_banner1, "我的商户", "直属入网成功（户）", "直属今日新增商户（户）",
                    "非直属入网成功（户）", "非直属今日新增商户（户）"));
        }

        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            bannerList.add(new HomeBannerBean("money_direct", R.mipmap.bg_banner4, "我的交易额", "月交易额（元）", "昨日交易额（元）", "", ""));
        } else {
            bannerList.add(new HomeBannerBean("money", R.mipmap.bg_banner4, "我的交易额", "直属月交易额（元）", "直属昨日交易额（元）",
                    "非直属月交易额（元）", "非直属昨日交易额（元）"));
        }
        bannerList.add(new HomeBannerBean("device", R.mipmap.bg_banner2, "我的设备", "已激活（台）", "剩余设备（台）", "", ""));
        bannerAdapter = new HomeBannerAdapter(bannerList);
        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(getContext());
        bannerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        bannerRecycler.setLayoutManager(bannerLayoutManager);
        // PagerSnapHelper makes the horizontal list settle on one whole card after each swipe.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(bannerRecycler);
        bannerRecycler.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the card's type string rather than its position, so the role
                // variants share destinations; both merchant types open BusinessListAct with
                // USE_TYPE_KEY 0, the same as the merchants row in onHomeItemClick.
                HomeBannerBean homeBannerBean = (HomeBannerBean) adapter.getData().get(position);
                String type = homeBannerBean.getType();
                switch (type) {
                    case "device"://我的设备

                        ActivityUtils.startActivity(MineDeviceAct.class);
                        break;
                    case "business_direct"://直属入网成功（户）
                    case "business"://直属入网成功（户）
                        Bundle bundle = new Bundle();
                        bundle.putInt("USE_TYPE_KEY", 0);
                        ActivityUtils.startActivity(bundle, BusinessListAct.class);
                        break;
                    case "money_direct"://月交易额（元）
                    case "money"://月交易额（元）
                        ActivityUtils.startActivity(MerOrderTodayActivity.class);
                        break;
                }

            }
        });
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        toolsRecycler = rootView.findViewById(R.id.rv_tools);
        bannerRecycler = rootView.findViewById(R.id.rcv_home_banner);
        merchantCountText = rootView.findViewById(R.id.tv_merchant_count);
        replenishCountText = rootView.findViewById(R.id.tv_replenish_count);
        banner = rootView.findViewById(R.id.banner);
        courseItemView = rootView.findViewById(R.id.ll_home_item_course);
        merchantsItemView = rootView.findViewById(R.id.ll_merchants);
        replenishItemView = rootView.findViewById(R.id.ll_mer_replenish);
        //课程
        courseItemView.setOnClickListener(v -> onHomeItemClick(v));
        //商户列表
        merchantsItemView.setOnClickListener(v -> onHomeItemClick(v));
        //代补件商户
        replenishItemView.setOnClickListener(v -> onHomeItemClick(v));
    }

    private View replenishItemView, courseItemView, merchantsItemView;

    @Override
    public void disDialog() {
        // Besides closing the base dialog, this stops the pull-to-refresh animation, so a refresh
        // gesture ends whenever disDialog is called.
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActionBarEx actionBar = (ActionBarEx) getView().findViewById(R.id.action_bar);
        actionBar.findViewById(R.id.iv_msg_notify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(MsgActivity.class);
            }
        });
        unreadNumText = actionBar.findViewById(R.id.tv_unread_num);

        // The watcher is given the TextView itself, so it sees every count that unReadEvent
        // writes.
        unreadNumText.addTextChangedListener(new UnReadTextWatcher(unreadNumText));

        initBannerList();
        initToolsList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh rebuilds the tool grid from the current role as well as reloading
                // data; the carousel cards and the image banner are kept as they are.
                initToolsList();
                refreshData();
            }
        });
        refreshData();
        initBanner();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; between the two, IssueSuccessEvent
        // and UnReadEvent are delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeInfoMsg(IssueSuccessEvent event) {
        refreshData();
    }

    /**
     * Starts five separate presenter loads with no order between them; their results arrive later
     * through the show methods.
     */
    private void refreshData() {
        getP().loadBusinessList();
        getP().loadAgentTrans();
        getP().loadDeviceCount();
        getP().loadAuthCodeStatus();
        getP().loadApplymentsRule();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //设置状态栏是否着色的方法
        StatusBarHelper.applyStatusBar(getActivity(), true, android.R.color.transparent);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

    /**
     * Fills the merchant card by role: a direct user gets only the success and today's new counts,
     * with the non-direct slots blank. It also sets the row counters, e.g. total 12 and modify 3
     * show "共12户" and "3户待处理".
     */
    public void showBusinessInfo(BusinessBean bean) {
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) { //"我的商户", "直属入网成功（户）", "直属今日新增商户（户）", "", ""
            updateBannerItem("business_direct", bean.getSuccess() + "", bean.getNewAdd() + "", "", "");
        } else {
            updateBannerItem("business", bean.getSuccess() + "", bean.getNewAdd() + "", bean.getUnDirectSuccess() + "", bean.getUnDirectNewAdd() + "");
        }
        merchantCountText.setText("共" + bean.getTotal() + "户");
        replenishCountText.setText(bean.getModify() + "户待处理");
    }

    public void showDeviceInfo(DeviceCountBean bean) {
        // getType4 goes into the activated slot and getType2 into the remaining slot, matching the
        // label order set in initBannerList; the last two slots stay blank.
        updateBannerItem("device", bean.getType4(), bean.getType2(), "", "");//"我的设备", "已激活（台）", "剩余设备（台）", "", "")

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadEvent(UnReadEvent event) {
        // The count is shown as plain text, so a count of 0 is written as "0".
        unreadNumText.setText(event.getCount() + "");
    }

    private void onHomeItemClick(View view) {
        // Only the three ids wired in bindUI are handled; any other view id does nothing.
        switch (view.getId()) {
            case R.id.ll_home_item_course:
                ActivityUtils.startActivity(CourseActivity.class);
                break;
            case R.id.ll_merchants:
                Bundle bundle = new Bundle();
                bundle.putInt("USE_TYPE_KEY", 0);
                ActivityUtils.startActivity(bundle, BusinessListAct.class);
                break;
            case R.id.ll_mer_replenish:
                ActivityUtils.startActivity(MerchantReplenishActivity.class);
                break;
        }
    }

    /**
     * Amounts are passed through as strings with no formatting. Direct users fill only the month
     * total and yesterday's total; other roles fill the direct and non-direct month and yesterday
     * amounts.
     */
    public void showTransactionInfo(AgentTranBean bean) {
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {//"我的交易额", "月交易额（元）", "昨日交易额（元）", "", ""
            updateBannerItem("money_direct", bean.getTotalAmount(), bean.getYesterdayTotalAmount(), "", "");
        } else {
            updateBannerItem("money", bean.getDirectTotalAmount(), bean.getDirectYesterDayTotalAmount(), bean.getUnDirectTotalAmount(), bean.getUnDirectYesterdayTotalAmount());
        }
    }

    /**
     * Finds the first card whose type equals type and overwrites its four figures, e.g. ("device",
     * "8", "2", "", "") sets activated to 8 and remaining to 2. If no card matches, nothing is
     * changed, but the list is still passed to setNewData.
     */
    private void updateBannerItem(String type, String first, String second,
                                  String third, String fourth) {
        for (HomeBannerBean bannerBean : (ArrayList<HomeBannerBean>) bannerList) {
            if (!TextUtils.equals(bannerBean.getType(), type)) continue;
            bannerBean.setSuccessCount(first);
            bannerBean.setDefaultCount(second);
            bannerBean.setSuccessCountNot(third);
            bannerBean.setDefaultCountNot(fourth);
            break;
        }
        bannerAdapter.setNewData(bannerList);
    }

    /**
     * Picks banner images by role. When getInNetType() is 1, the default image is shown, plus a
     * second image for TYPE_HBYZ or TYPE_HNYZ whose click opens LostMerOverviewActivity. Otherwise
     * direct-sales users get a single ranking image that opens a web page, and everyone else gets
     * the default image with no click listener.
     */
    public void initBanner() {
        //设置图片资源
        List<Integer> images = new ArrayList<>();
        if (UserSession.getUser().getUserRole().getInNetType() == 1) {
            images.add(R.mipmap.banner);
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_HBYZ
                    || UserSession.getUser().getUserRole() == UserRole.TYPE_HNYZ) {
                images.add(R.mipmap.banner_lssh);
                //跳转页面
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Position 0 is the default image, which has no destination.
                        if (position == 1) {
                            ActivityUtils.startActivity(LostMerOverviewActivity.class);
                        }
                    }
                });
            }
        } else {
            if (UserSession.getUser().isDirectSales()) {
                images.add(R.mipmap.banner_paihang);
                //跳转页面
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The stored session token is URL-encoded so it can sit in a query
                        // parameter; if encoding throws, the raw token is used.
                        String token = SPUtils.getInstance().getString("token_key");
                        try {
                            token = URLEncoder.encode(token, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String url = "https://h5.agent.example?token=" + token;
                        // WebAct receives the page address under "url" and an empty "name".
                        ActivityJumper.newIntent(context).putString("url", url).putString("name", "").to(WebAct.class).launch();
                    }
                });

            } else {
                images.add(R.mipmap.banner);
            }
        }
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Every entry in images is a drawable resource id, so the path is cast to Integer
                // and Glide loads it centre-cropped.
                Integer integer = (Integer) path;
                Glide.with(context).load(integer).apply(RequestOptions.centerCropTransform()).into(imageView);
            }
        });
        banner.setBannerStyle(0);
        // The image list is set before start(), which begins showing the images.
        banner.setImages(images);
        banner.start();
    }
}
