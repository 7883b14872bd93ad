/*
 * Builds the agent home screen: a tool grid, a horizontally paged strip of merchant, transaction
 * and device cards, an image carousel and three shortcut entries, each opening another screen when
 * tapped. initData builds the grid and cards from the current user's role, then refreshData asks
 * the presenter for figures. The public methods showMerchantCount, showReplenishCount,
 * onBusinessInfo, updateTransactionInfo and updateDeviceCount take loaded figures and write them
 * into the shared bannerList or text views. Pull-to-refresh, an IssueSuccessEvent and the first
 * load all run refreshData, and UnReadEvent updates the action bar badge.
 */
package com.taldalix.taldalix_agent.v2.fragment;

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
import androidx.recyclerview.widget.SnapHelper;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.HomeBannerAdapter;
import com.taldalix.taldalix_agent.adapter.HomeToolsAdapter;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.model.HomeBannerBean;
import com.taldalix.taldalix_agent.model.HomeToolsBean;
import com.taldalix.taldalix_agent.modelv2.AgentTranEntity;
import com.taldalix.taldalix_agent.modelv2.BusinessEntity;
import com.taldalix.taldalix_agent.modelv2.CountEntity;
import com.taldalix.taldalix_agent.modelv2.DeviceCountEntity;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAwardType;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMsg;
import com.taldalix.taldalix_agent.v2.activity.device.ActDeviceManage;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantReplenish;
import com.taldalix.taldalix_agent.v2.activity.mer.ActNetInfoAuth;
import com.taldalix.taldalix_agent.v2.presenter.AgentHomePresenter;
import com.taldalix.taldalix_agent.view.GridItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import watcher.UnReadTextWatcher;

import event.IssueSuccessEvent;
import event.UnReadEvent;

import app.ui.StatusBarHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;

public class FraHome extends XFragment<AgentHomePresenter> {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView toolsView;
    private RecyclerView bannerView;
    private TextView merchantCountView;
    private TextView replenishCountView;
    private Banner banner;

    private HomeToolsAdapter toolsAdapter;
    private HomeBannerAdapter bannerAdapter;
    /**
     * Holds HomeBannerBean cards keyed by their type string; initBanner fills it, and
     * updateBannerItem edits it in place and hands it back to bannerAdapter.
     */
    private ArrayList bannerList;

    private View courseView;
    private View merchantsView;
    private View replenishEntryView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        toolsView = rootView.findViewById(R.id.rv_tools);
        bannerView = rootView.findViewById(R.id.rcv_home_banner);
        merchantCountView = rootView.findViewById(R.id.tv_merchant_count);
        replenishCountView = rootView.findViewById(R.id.tv_replenish_count);
        banner = rootView.findViewById(R.id.banner);

        courseView = rootView.findViewById(R.id.ll_home_item_course);
        merchantsView = rootView.findViewById(R.id.ll_merchants);
        replenishEntryView = rootView.findViewById(R.id.ll_mer_replenish);

        // All three entries share one handler that dispatches on the clicked view's id.
        courseView.setOnClickListener(v -> onEntryClick(v));
        merchantsView.setOnClickListener(v -> onEntryClick(v));
        replenishEntryView.setOnClickListener(v -> onEntryClick(v));
    }

    private void onEntryClick(View v) {
        // Course opens the H5 screen with its route under BUNDLE_KEY1; merchants opens the
        // merchant list with USE_TYPE_KEY 0, the same mode the merchant card uses; replenish opens
        // its screen with no extras.
        switch (v.getId()) {
            case R.id.ll_home_item_course ://教程
                Bundle course = new Bundle();
                course.putString("BUNDLE_KEY1", "/#/pages/assistant/train");
                ActivityUtils.startActivity(course, ActMerManageH5.class);
                break;
            case R.id.ll_merchants ://全部商户
                Bundle mersBundle = new Bundle();
                mersBundle.putInt("USE_TYPE_KEY", 0);
                ActivityUtils.startActivity(mersBundle, ActMerList.class);
                break;
            case R.id.ll_mer_replenish ://商户报备
                ActivityUtils.startActivity(ActMerchantReplenish.class);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses getView() because bindUI does not keep the root view, so this only works once the
        // fragment's view exists.
        ActionBarEx actionBar = getView().findViewById(R.id.action_bar);
        actionBar.findViewById(R.id.iv_msg_notify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ActMsg.class);
            }
        });
        unReadView = actionBar.findViewById(R.id.tv_unread_num);
        // The watcher reacts to each text set on the badge, including those from unReadEvent.
        unReadView.addTextChangedListener(new UnReadTextWatcher(unReadView));

        // Cards and their adapter must exist before refreshData, because figure updates go through
        // updateBannerItem into bannerList and bannerAdapter.
        initBanner();
        initTools();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rebuilds the tool grid on every refresh, replacing its adapter and decorations,
                // before reloading the figures.
                initTools();
                refreshData();
            }
        });
        refreshData();
        initBannerView();
    }

    private void initTools() {

        // The first three tools are fixed; a fourth is appended only for some roles, and the click
        // handler below maps positions 0 to 3 to these in order.
        ArrayList<HomeToolsBean> list = new ArrayList<>();
        list.add(new HomeToolsBean("商户入网", R.mipmap.icon_network, R.drawable.shap_home_mer, Color.parseColor("#FF6B0505")));
        list.add(new HomeToolsBean("商户管理", R.mipmap.icon_home_manage, R.drawable.shap_home_mer_manage, Color.parseColor("#FF151E49")));
        list.add(new HomeToolsBean("终端管理", R.mipmap.icon_machine, R.drawable.shap_home_device_manage, Color.parseColor("#FF64062B")));
        GridLayoutManager toolsLayoutManager = new GridLayoutManager(context, 2);
        // Clears decorations left by an earlier call so spacing from repeated refreshes does not
        // pile up.
        for (int i = 0; i < toolsView.getItemDecorationCount(); i++) {
            toolsView.removeItemDecorationAt(i);
        }
        int layoutId = 0;
        // A fourth tool appears only when the role is neither TYPE_DIRECT nor TYPE_JXYZ, the user
        // is not isYWY, and the role's in-net type is not 1. Four tools then sit two per row (a
        // 2x2 grid) with 10dp gaps. Otherwise three tools fit one row of three columns, using the
        // vertical item layout and 15dp gaps.
        if (UserSession.getUser().getUserRole() != UserRole.TYPE_DIRECT && UserSession.getUser().getUserRole() != UserRole.TYPE_JXYZ && !UserSession.getUser().isYWY() && UserSession.getUser().getUserRole().getInNetType() != 1) {
            HomeToolsBean bean = new HomeToolsBean("营销活动", R.mipmap.icon_activity, R.drawable.shap_home_active, Color.parseColor("#FF602B07"));
            bean.setDrawableRight(R.mipmap.icon_hot);
            list.add(bean);
            layoutId = R.layout.layout_home_tools_item;
            toolsView.addItemDecoration(new GridItemDecoration.Builder(context)
                    .setColorRes(R.color.white)
                    .setSize(SizeUtils.dp2px(10))
                    .build());
        } else {
            layoutId = R.layout.layout_home_tools_item_vertical;
            toolsLayoutManager.setSpanCount(3);
            toolsView.addItemDecoration(new GridItemDecoration.Builder(context)
                    .setColorRes(R.color.white)
                    .setSize(SizeUtils.dp2px(15))
                    .build());
        }
        toolsView.setLayoutManager(toolsLayoutManager);
        // A new adapter is created on each call and bound to the list, replacing the previous one.
        toolsAdapter = new HomeToolsAdapter(list, layoutId);

        toolsAdapter.bindToRecyclerView(toolsView);

        toolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 3 exists only when the fourth tool was added above; position 1 also
                // sets BUNDLE_KEY2 to true for the H5 screen.
                switch (position) {
                    case 0:
                        ActivityUtils.startActivity(ActNetInfoAuth.class);
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY1", "/#/pagesMerchantManagement/merManage");
                        bundle.putBoolean("BUNDLE_KEY2", true);
                        ActivityUtils.startActivity(bundle, ActMerManageH5.class);
                        break;
                    case 2:
                        ActivityUtils.startActivity(ActDeviceManage.class);
                        break;
                    case 3:
                        ActivityUtils.startActivity(ActAwardType.class);
                        break;
                }
            }
        });
    }


    //1. 入网成功(户)
    //2. 今日新增商户(户)
    //3. 直属入网成功(户)
    //4. 直属今日新增商户(户)
    //5. 月交易额（元）
    //6. 昨日交易额（元）
    //7. 直属月成功交易额（元）
    //8. 直属昨日成功交易额（元）
    //9. 非直属月成功交易额（元）
    //10. 非直属昨日成功交易额（元）
    //11. 已激活（台）
    //12. 剩余设备（台）

    TextView unReadView;

    private void initBanner() {
        // Builds three cards in fixed order (merchants, transactions, devices), choosing a variant
        // by role. isYWY is tested first, then TYPE_DIRECT, else the full variant with non-direct
        // rows. The chosen type strings are what the update methods and click handler match on.
        // Variants with empty fourth and fifth labels show only two figures.
        bannerList = new ArrayList();
        if (UserSession.getUser().isYWY()) {
            bannerList.add(new HomeBannerBean("business_ywy", R.mipmap.bg_banner1, "我的商户", "入网成功（户）", "今日新增商户（户）", "", ""));
        } else {
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
                bannerList.add(new HomeBannerBean("business_direct", R.mipmap.bg_banner1, "我的商户", "直属入网成功（户）", "直属今日新增商户（户）", "", ""));
            } else {
                bannerList.add(new HomeBannerBean("business", R.mipmap.bg_banner1, "我的商户", "直属入网成功（户）", "直属今日新增商户（户）", "非直属入网成功（户）", "非直属今日新增商户（户）"));
            }
        }
        if (UserSession.getUser().isYWY()) {
            bannerList.add(new HomeBannerBean("money_ywy", R.mipmap.bg_banner4, "我的交易额", "月交易额（元）", "昨日交易额（元）", "", ""));
        } else {
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
                bannerList.add(new HomeBannerBean("money_direct", R.mipmap.bg_banner4, "我的交易额", "月交易额（元）", "昨日交易额（元）", "", ""));
            } else {
                bannerList.add(new HomeBannerBean("money", R.mipmap.bg_banner4, "我的交易额", "直属月成功交易额（元）", "直属昨日成功交易额（元）", "非直属月成功交易额（元）", "非直属昨日成功交易额（元）"));
            }
        }
        bannerList.add(new HomeBannerBean("device", R.mipmap.bg_banner2, "我的设备", "已激活（台）", "剩余设备（台）", "", ""));
        bannerAdapter = new HomeBannerAdapter(bannerList);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerView.setLayoutManager(manager);
        // Snaps the horizontal list so each swipe settles on one card, giving a paged feel.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(bannerView);


        bannerView.setAdapter(bannerAdapter);

        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped bean from the adapter's data and routes by its type, so all
                // variants of a card open the same destination.
                HomeBannerBean bannerItem = (HomeBannerBean) adapter.getData().get(position);

                switch (bannerItem.getType()) {
                    case "business":
                    case "business_ywy":
                    case "business_direct": {
                        Bundle mersBundle = new Bundle();
                        mersBundle.putInt("USE_TYPE_KEY", 0);
                        ActivityUtils.startActivity(mersBundle, ActMerList.class);
                    }
                    break;
                    case "money":
                    case "money_ywy":
                    case "money_direct": {
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY1", "/#/pages/homePage/transaction");
                        ActivityUtils.startActivity(bundle, ActMerManageH5.class);
                    }
                    break;
                    case "device":
                        Bundle bundleDevice = new Bundle();
                        bundleDevice.putString("BUNDLE_KEY1", "/#/pages-mine/device/device");
                        ActivityUtils.startActivity(bundleDevice, ActMerManageH5.class);
                        break;
                }
            }
        });
    }

    private void refreshData() {
        // Starts five loads for every user, plus loadBmConfig only for isYWY users.
        getP().loadDeviceOverview();
        getP().loadMerchantOverview();
        getP().loadOrderOverview();
        getP().loadMerchantCount();
        getP().loadSupplyMerchantCount();
        if (UserSession.getUser().isYWY()) {
            getP().loadBmConfig();
        }
    }


    //商户总数
    public void showMerchantCount(CountEntity count) {
        // For example, a count of 25 shows 共25户.
        merchantCountView.setText("共" + count.getCount() + "户");
    }

    //待处理补件
    public void showReplenishCount(CountEntity count) {
        // For example, a count of 3 shows 3户待处理.
        replenishCountView.setText(count.getCount() + "户待处理");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so the subscriber methods
        // below receive events between these two points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeInfoMsg(IssueSuccessEvent message) {
        refreshData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Applies a transparent status bar before the base view setup.
        StatusBarHelper.applyStatusBar(getActivity(), true, android.R.color.transparent);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public AgentHomePresenter newP() {
        return new AgentHomePresenter();
    }

    public void onBusinessInfo(BusinessEntity business) {

        // Repeats the role tests of initBanner so the type passed matches the card that was
        // actually created. isYWY users show direct figures under the plain labels. Variants
        // without non-direct rows get empty strings for them.
        if (UserSession.getUser().isYWY()) {
            updateBannerItem("business_ywy", String.valueOf(business.getDirectAllMerAcount()), String.valueOf(business.getDirectNewMerAcount()), "", "");
        } else {
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
                updateBannerItem("business_direct", String.valueOf(business.getDirectAllMerAcount()), String.valueOf(business.getDirectNewMerAcount()), "", "");
            } else {
                updateBannerItem("business", String.valueOf(business.getDirectAllMerAcount()), String.valueOf(business.getDirectNewMerAcount()), String.valueOf(business.getUnDirectAllMerAcount()), String.valueOf(business.getUnDirectNewMerAcount()));
            }
        }
    }

    /**
     * Updates only the first card whose type equals the given one and then stops. If no card
     * matches, nothing changes, but the list is still resubmitted. Passing the same list to
     * setNewData makes the adapter redraw the edited card.
     */
    private void updateBannerItem(String type, String successCount, String defaultCount, String successCountNot, String defaultCountNot) {
        for (HomeBannerBean cur : (ArrayList<HomeBannerBean>) bannerList) {
            if (!TextUtils.equals(cur.getType(), type)) {
                continue;
            }
            cur.setSuccessCount(successCount);
            cur.setDefaultCount(defaultCount);
            cur.setSuccessCountNot(successCountNot);
            cur.setDefaultCountNot(defaultCountNot);
            break;
        }
        bannerAdapter.setNewData(bannerList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadEvent(UnReadEvent event) {
        // Converts the count to text; the watcher attached in initData then handles the new value.
        unReadView.setText("" + event.getUnreadCount());
    }

    public void updateDeviceCount(DeviceCountEntity statisticalActivation) {

        // Active devices fill the first figure and remaining devices the second; 8 active and 2
        // remaining become "8" and "2".
        updateBannerItem("device", "" + statisticalActivation.getActiveNum(), "" + statisticalActivation.getRemainingNum(), "", "");
    }

    public void updateTransactionInfo(AgentTranEntity transaction) {
        // Each amount is turned into a string and then formatted. isYWY and full-variant users
        // read the direct monthly and yesterday fields. TYPE_DIRECT users read the total fields
        // instead.
        if (UserSession.getUser().isYWY()) {
            updateBannerItem("money_ywy", AmountFormatter.format("" + transaction.getDirectMonthTotalAmount()), AmountFormatter.format("" + transaction.getDirectYesterDayTotalAmount()), "", "");
        } else {
            if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
                updateBannerItem("money_direct", AmountFormatter.format("" + transaction.getTotalAmount()), AmountFormatter.format("" + transaction.getYesterdayTotalAmount()), "", "");
            } else {
                updateBannerItem("money", AmountFormatter.format("" + transaction.getDirectMonthTotalAmount()), AmountFormatter.format("" + transaction.getDirectYesterDayTotalAmount()), AmountFormatter.format("" + transaction.getUnDirectMonthTotalAmount()), AmountFormatter.format("" + transaction.getUnDirectYesterdayTotalAmount()));
            }
        }
    }

    public void initBannerView() {

        // The first image is added for everyone. Non-isYWY users also get a second image and a
        // listener that opens an H5 page only when position 1 is tapped. isYWY users get no click
        // listener at all.
        List<Integer> mList = new ArrayList<>();
        // 添加首页banner资源
        mList.add(R.mipmap.banner);
        if (!UserSession.getUser().isYWY()) {
            mList.add(R.mipmap.banner_lssh);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (position == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY1", "/#/pages/assistant/lossWarning");
                        ActivityUtils.startActivity(bundle, ActMerManageH5.class);
                    }
                }
            });
        }
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Casts each item to Integer because mList holds only drawable resource ids, which
                // Glide loads with a center crop.
                Glide.with(context).load((Integer) path).apply(RequestOptions.centerCropTransform()).into(imageView);
            }
        });
        // 设置banner的内置样式或自定义其他属性
        banner.setBannerStyle(0);
        // 将数据源交给banner
        banner.setImages(mList);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
