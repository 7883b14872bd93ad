/*
 * Shows a full-width popup where the logged-in agent walks down a four-tier agent tree and picks
 * one agent id, which is reported with an "all" flag to an OnConfirmListener when Confirm is
 * tapped. The constructor reads the login user and calls initView, which creates one adapter per
 * tier, wires item clicks that refill the tiers below, and shows only the tabs the user's level
 * allows. The first showPopupWindow() call does not show anything; it calls loadAgentTree, which
 * parses the tree by level, puts a "全部" entry first in each non-empty list, fills the adapters and
 * then calls showPopupWindow() again. Item clicks, tab switches and the constructor all write the
 * shared agentId and allSelected fields, and Confirm reads whatever they hold at that moment.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.NetTransformers;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.TeamAreaAdapter;
import com.taldalix.taldalix_agent.adapter.TeamCityAdapter;
import com.taldalix.taldalix_agent.adapter.TeamManageAdapter;
import com.taldalix.taldalix_agent.adapter.TeamNetAdapter;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.TeamPopBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import per.goweii.statusbarcompat.StatusBarCompat;

import razerdp.basepopup.BasePopupWindow;

public class TeamSlePop2 extends BasePopupWindow {
    /**
     * Set through setOnConfirmListener. While it is null, Confirm neither dismisses the popup nor
     * reports anything.
     */
    OnConfirmListener listener;

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.stv_city)
    SuperTextView stvCity;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.stv_area)
    SuperTextView stvArea;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.stv_net)
    SuperTextView stvNet;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.stv_manage)
    SuperTextView stvManage;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Each of the four adapters holds one tier of the tree. They share the single RecyclerView rv,
     * and selectTab decides which one is attached.
     */
    private TeamCityAdapter cityAdapter;
    private TeamAreaAdapter areaAdapter;
    private TeamNetAdapter netAdapter;
    private TeamManageAdapter manageAdapter;
    /**
     * These hold the tab labels from the layout, captured in initView before any agent name
     * replaces them, so a city click can put them back.
     */
    private CharSequence areaTabText, netTabText, manageTabText;
    int selectedViewId;
    /**
     * Composed into the loadAgentTree request chain, so the request is tied to whatever lifecycle
     * the caller's transformer binds.
     */
    com.trello.rxlifecycle2.LifecycleTransformer lifecycleProvider;
    /**
     * Read once in the constructor. Its level picks the visible tabs and the JSON root type, and
     * its agent id is the root sent by showPopupWindow().
     */
    LoginBean loginUser;

    /**
     * Field initializers run before this body whatever their position in the class, so agentId ""
     * and allSelected false are replaced here. If Confirm is tapped before any pick, it reports
     * the login agent's own id with allSelected true. The popup is as wide as the screen and wraps
     * its content vertically.
     */
    public TeamSlePop2(Context context, com.trello.rxlifecycle2.LifecycleTransformer lifecycleProvider) {
        super(context, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.lifecycleProvider = lifecycleProvider;
        loginUser = UserSession.getUser();
        userLevel = loginUser.getLevel();
        agentId = loginUser.getAgentId();
        allSelected = true;
        initView();
    }
    /**
     * Only levels 1 to 4 are handled by the tab switch in initView and by the parsing in
     * loadAgentTree.
     */
    int userLevel;

    /**
     * Uses the ButterKnife fields, so it depends on onCreateContentView having bound the layout
     * before the constructor reaches this call.
     */
    private void initView() {
        // The status bar height becomes the action bar's top margin, which keeps the bar below the
        // status bar.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight((Context) getContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        actionBar.setLayoutParams(layoutParams);
        // These are saved before any setText call on the tabs, so they keep the layout's original
        // labels.
        areaTabText = stvArea.getText();
        netTabText = stvNet.getText();
        manageTabText = stvManage.getText();

        // All four lists start empty, and loadAgentTree fills them the first time showPopupWindow() is called.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new TeamCityAdapter(new ArrayList<TeamPopBean.ProvinceDataBean>());
        areaAdapter = new TeamAreaAdapter(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean>());
        netAdapter = new TeamNetAdapter(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean>());
        manageAdapter = new TeamManageAdapter(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean>());

        // Handles the top tier. A new pick shows its name on the city tab and rebuilds the area,
        // net and manage tiers from it.
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected skips the refill but still reaches the
                // agentId update below.
                if (cityAdapter.getSelectedPosition() != position) {
                    cityAdapter.setSelectedPosition(position);
                    stvCity.setText(cityAdapter.getSelectedItem().getAgentName());
                    // The lower tabs show their layout labels again until their tier is refilled
                    // with rows below.
                    stvArea.setText(areaTabText);
                    stvNet.setText(netTabText);
                    stvManage.setText(manageTabText);
                    // In any list that loadAgentTree filled, index 0 holds the inserted "全部"
                    // entry. Choosing it leaves nothing to drill into, so all lower tiers are
                    // emptied.
                    if (position == 0) {
                        // 选的全部，下级列表全部清空
                        areaAdapter.setNewData(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean>());
                        netAdapter.setNewData(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean>());
                        manageAdapter.setNewData(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean>());
                    } else {
                        // 刷新下级区域列表
                        if (cityAdapter.getSelectedItem() != null)
                            areaAdapter.setNewData(cityAdapter.getSelectedItem().getCityData());
                        // 刷新下级网点列表
                        if (areaAdapter.getSelectedItem() != null) {
                            stvArea.setText(areaAdapter.getSelectedItem().getAgentName());
                            netAdapter.setNewData(areaAdapter.getSelectedItem().getAreaData());
                        }
                        // 刷新下级门店列表
                        if (netAdapter.getSelectedItem() != null) {
                            stvNet.setText(netAdapter.getSelectedItem().getAgentName());
                            manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                        }
                        if (manageAdapter.getSelectedItem() != null)
                            stvManage.setText(manageAdapter.getSelectedItem().getAgentName());
                    }
                }
                // Each tier's listener sets agentId and allSelected from the clicked tier, so the
                // last tapped item wins. Example: picking the "全部" row of a province list reports
                // the parent id with allSelected true.
                if (cityAdapter.getSelectedItem() != null) {
                    agentId = cityAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", cityAdapter.getSelectedItem().getAgentName());
                }
            }
        });

        // Handles the area tier. Unlike the city handler, it does not reset or rename the net and
        // manage tabs.
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (areaAdapter.getSelectedPosition() != position) {
                    areaAdapter.setSelectedPosition(position);
                    stvArea.setText(areaAdapter.getSelectedItem().getAgentName());
                    if (position == 0) {
                        // 选的全部，下级网点和门店为空
                        netAdapter.setNewData(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean>());
                        manageAdapter.setNewData(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean>());
                    } else {
                        // 刷新下级网点列表
                        if (areaAdapter.getSelectedItem() != null)
                            netAdapter.setNewData(areaAdapter.getSelectedItem().getAreaData());
                        // 刷新下级门店列表
                        if (netAdapter.getSelectedItem() != null)
                            manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                    }
                }
                if (areaAdapter.getSelectedItem() != null) {
                    agentId = areaAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", areaAdapter.getSelectedItem().getAgentName());
                }
            }
        });

        // Handles the net tier. Position 0 empties only the manage tier, and any other row refills
        // the manage tier from the new selection.
        netAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (netAdapter.getSelectedPosition() != position) {
                    netAdapter.setSelectedPosition(position);
                    stvNet.setText(netAdapter.getSelectedItem().getAgentName());
                    if (position == 0) {
                        manageAdapter.setNewData(new ArrayList<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean>());
                    } else {
                        // 刷新下级门店列表
                        if (netAdapter.getSelectedItem() != null) {
                            manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                        }
                    }
                }
                if (netAdapter.getSelectedItem() != null) {
                    agentId = netAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", netAdapter.getSelectedItem().getAgentName());
                }
            }
        });

        // Handles the lowest tier, which has no lists below it, so only the tab text and the
        // reported id change here.
        manageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (manageAdapter.getSelectedPosition() != position) {
                    manageAdapter.setSelectedPosition(position);
                    stvManage.setText(manageAdapter.getSelectedItem().getAgentName());
                }
                if (manageAdapter.getSelectedItem() != null) {
                    agentId = manageAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", manageAdapter.getSelectedItem().getAgentName());
                }
            }
        });

        // A level 1 user sees all four tabs and the three arrows and starts on the city tier. Each
        // higher level hides one more leading tab, so level 4 sees only the manage tab. For any
        // other level selectTab is never called, so no adapter is attached to rv here.
        switch (userLevel) {
            case 1:
                stvCity.setVisibility(View.VISIBLE);
                stvArea.setVisibility(View.VISIBLE);
                stvNet.setVisibility(View.VISIBLE);
                stvManage.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                selectTab(stvCity);
                break;
            case 2:
                stvArea.setVisibility(View.VISIBLE);
                stvNet.setVisibility(View.VISIBLE);
                stvManage.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                selectTab(stvArea);
                break;
            case 3:
                stvNet.setVisibility(View.VISIBLE);
                stvManage.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                selectTab(stvNet);
                break;
            case 4:
                stvManage.setVisibility(View.VISIBLE);
                selectTab(stvManage);
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.team_sle_pop);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Tab taps switch the visible tier. Cancel dismisses the popup, and Confirm hands the current
     * choice to the listener.
     */
    @OnClick({R.id.stv_city, R.id.stv_area, R.id.stv_net, R.id.stv_manage, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_city:
                selectTab(stvCity);
                break;
            case R.id.stv_area:
                // A lower tab opens only when the tier above is empty or has a real row chosen.
                // When position 0, the "全部" entry, is selected, a short toast appears and the tab
                // stays where it was.
                if (cityAdapter.getItemCount() > 0 && cityAdapter.getSelectedPosition() == 0) {
                    ToastUtils.showShort("选择全部后无法查询下级数据，请修改选项");
                    return;
                }
                selectTab(stvArea);
                break;
            case R.id.stv_net:
                if (areaAdapter.getItemCount() > 0 && areaAdapter.getSelectedPosition() == 0) {
                    ToastUtils.showShort("选择全部后无法查询下级数据，请修改选项");
                    return;
                }
                selectTab(stvNet);
                break;
            case R.id.stv_manage:
                if (netAdapter.getItemCount() > 0 && netAdapter.getSelectedPosition() == 0) {
                    ToastUtils.showShort("选择全部后无法查询下级数据，请修改选项");
                    return;
                }
                selectTab(stvManage);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // The popup is dismissed before the callback runs. agentId and allSelected are passed
            // exactly as the last click or tab switch left them.
            case R.id.tv_confirm:
                if (listener != null) {
                    dismiss();
                    listener.onConfirm(agentId, allSelected);
                }
                break;
        }
    }

    /**
     * agentId is the chosen node's id. allSelected is true when the chosen row's name equals "全部",
     * which is the case for the constructor default and the inserted entries.
     */
    public interface OnConfirmListener {
        void onConfirm(String agentId, boolean allSelected);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;

    }

    /**
     * Attaches the tier's adapter to rv. If that tier has a selection, agentId and allSelected are
     * recomputed from it, so switching tabs alone can change what Confirm reports.
     */
    public void selectTab(SuperTextView view) {
        switch (view.getId()) {
            case R.id.stv_city:
                rv.setAdapter(cityAdapter);
                if (cityAdapter.getSelectedItem() != null) {
                    agentId = cityAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", cityAdapter.getSelectedItem().getAgentName());
                }
                break;
            case R.id.stv_area:
                rv.setAdapter(areaAdapter);
                if (areaAdapter.getSelectedItem() != null) {
                    agentId = areaAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", areaAdapter.getSelectedItem().getAgentName());
                }
                break;
            case R.id.stv_net:
                rv.setAdapter(netAdapter);
                if (netAdapter.getSelectedItem() != null) {
                    agentId = netAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", netAdapter.getSelectedItem().getAgentName());
                }
                break;
            case R.id.stv_manage:
                rv.setAdapter(manageAdapter);
                if (manageAdapter.getSelectedItem() != null) {
                    agentId = manageAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", manageAdapter.getSelectedItem().getAgentName());
                }
                break;
        }
        selectedViewId = view.getId();
        int mainColor = getContext().getResources().getColor(R.color.mainColor);
        int black = getContext().getResources().getColor(R.color.black);
        // The chosen tab gets mainColor and every other tab gets black. All four get a transparent
        // fill either way.
        for (SuperTextView v : new SuperTextView[]{stvCity, stvArea, stvNet, stvManage}) {
            if (view.getId() == v.getId()) {
                v.setTextColor(mainColor);
                v.setSolid(getContext().getResources().getColor(R.color.transparent));
            } else {
                v.setTextColor(black);
                v.setSolid(getContext().getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * Overwritten to true by the constructor. The item clicks and selectTab set it from name
     * equality with "全部".
     */
    boolean allSelected = false;
    /**
     * Starts as the login agent's id through the constructor. After that it always holds the id of
     * the most recent selection in any tier.
     */
    String agentId = "";

    /**
     * Set to true by the response handler just before parsing, and never reset, so the tree is
     * requested at most once per successful response.
     */
    boolean dataLoaded = false;
    @Override
    public void showPopupWindow() {
        if (dataLoaded) {
            super.showPopupWindow();
        } else {
            //请求初始数据
            loadAgentTree(loginUser.getAgentId());
        }
    }

    /**
     * 请求初始树状数据
     */
    public void loadAgentTree(String agentId) {
        // The parameter shadows the agentId field, so the body sends the caller's value and leaves
        // the selection field unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        // The chain posts the agent id with the common and token params, applies the API and
        // scheduler transformers, and then applies the caller's lifecycle transformer before
        // subscribing.
        Api.getApiServiceV2()
                .postV2("team/agentLayerSelect", HttpNetParams.commonAndTokenParamsV2(map))
                .compose(NetTransformers.apiTransformer())
                .compose(NetTransformers.scheduler())
                .compose(lifecycleProvider)
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        // On a network or API failure only a toast appears. dataLoaded stays false
                        // and the popup is not shown.
                        ToastUtils.showShort(error.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each value reaching onNext is cast to ResponseDatagramV2, so a payload
                        // of another type would throw here, outside the try block below.
                        handleResponse((ResponseDatagramV2) o);
                    }
                    public void handleResponse(ResponseDatagramV2 o) {
                        try {
                            // The response data is serialized back to JSON, and its nested "data"
                            // field is taken as the string that is parsed by level below.
                            String str = JsonUtils2.getJsonField(JsonUtils2.toJson(o.getData()), "data");
                            // This is set before parsing, so a later showPopupWindow() skips the request and
                            // takes the superclass branch even if the parsing below throws and the
                            // lists stay empty.
                            dataLoaded = true;
                            // The root type of the tree depends on the login level. Level 1 gets
                            // the full TeamPopBean, level 2 one ProvinceDataBean, level 3 one
                            // CityDataBean and level 4 one AreaDataBean. Any other level parses
                            // nothing, and showPopupWindow() is still called with empty lists.
                            if (loginUser.getLevel() == 1) {
                                // At level 1 the root holds the province list. Each level of
                                // nesting below it gets the same treatment: when a list is
                                // non-empty, a "全部" entry is put at index 0 before the list is
                                // walked.
                                TeamPopBean bean = JsonUtils2.fromJson(str, TeamPopBean.class);
                                // Empty lists get no "全部" entry and stay empty, so the position 0
                                // clearing in the click handlers applies only to lists that had
                                // children.
                                if (bean.getProvinceData().size() > 0) {
                                    // 添加"全部"选项
                                    bean.getProvinceData().add(0, new TeamPopBean.ProvinceDataBean(bean.getAgentId(), "全部"));
                                    for (TeamPopBean.ProvinceDataBean cityBean : bean.getProvinceData()) {
                                        // 添加"全部"选项
                                        if (cityBean.getCityData().size() > 0) {
                                            cityBean.getCityData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean(cityBean.getAgentId(), "全部"));
                                            for (TeamPopBean.ProvinceDataBean.CityDataBean areaBean : cityBean.getCityData()) {
                                                // 添加"全部"选项
                                                if (areaBean.getAreaData().size() > 0) {
                                                    areaBean.getAreaData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean(areaBean.getAgentId(), "全部"));
                                                    for (TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean netBean : areaBean.getAreaData()) {
                                                        // 添加"全部"选项
                                                        if (netBean.getNetData().size() > 0) {
                                                            netBean.getNetData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean(netBean.getAgentId(), "全部"));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The tiers are filled top-down. Each lower tier is filled only if
                                // the adapter above reports a selection, and a tab shows a name
                                // only when its tier has one.
                                cityAdapter.setNewData(bean.getProvinceData());
                                if (cityAdapter.getSelectedItem() != null) {
                                    stvCity.setText(cityAdapter.getSelectedItem().getAgentName());
                                    areaAdapter.setNewData(cityAdapter.getSelectedItem().getCityData());
                                }
                                if (areaAdapter.getSelectedItem() != null) {
                                    stvArea.setText(areaAdapter.getSelectedItem().getAgentName());
                                    netAdapter.setNewData(areaAdapter.getSelectedItem().getAreaData());
                                }
                                if (netAdapter.getSelectedItem() != null) {
                                    stvNet.setText(netAdapter.getSelectedItem().getAgentName());
                                    manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                                    if (manageAdapter.getSelectedItem() != null) {
                                        stvManage.setText(manageAdapter.getSelectedItem().getAgentName());
                                    }
                                }
                            } else if (loginUser.getLevel() == 2) {
                                // At level 2 the root is a single province, so the area tier is
                                // the top list and the city tier stays empty.
                                TeamPopBean.ProvinceDataBean bean = JsonUtils2.fromJson(str, TeamPopBean.ProvinceDataBean.class);
                                if (bean.getCityData().size() > 0) {
                                    bean.getCityData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean(bean.getAgentId(), "全部"));
                                    for (TeamPopBean.ProvinceDataBean.CityDataBean areaBean : bean.getCityData()) {
                                        // 添加"全部"选项
                                        if (areaBean.getAreaData().size() > 0) {
                                            areaBean.getAreaData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean(areaBean.getAgentId(), "全部"));
                                            for (TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean netBean : areaBean.getAreaData()) {
                                                // 添加"全部"选项
                                                if (netBean.getNetData().size() > 0) {
                                                    netBean.getNetData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean(netBean.getAgentId(), "全部"));
                                                }
                                            }
                                        }
                                    }
                                }
                                areaAdapter.setNewData(bean.getCityData());
                                if (areaAdapter.getSelectedItem() != null) {
                                    stvArea.setText(areaAdapter.getSelectedItem().getAgentName());
                                    netAdapter.setNewData(areaAdapter.getSelectedItem().getAreaData());
                                }
                                if (netAdapter.getSelectedItem() != null) {
                                    stvNet.setText(netAdapter.getSelectedItem().getAgentName());
                                    manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                                    if (manageAdapter.getSelectedItem() != null) {
                                        stvManage.setText(manageAdapter.getSelectedItem().getAgentName());
                                    }
                                }
                            } else if (loginUser.getLevel() == 3) {
                                // At level 3 the root is a single city, and only the net and
                                // manage tiers are filled.
                                TeamPopBean.ProvinceDataBean.CityDataBean bean = JsonUtils2.fromJson(str, TeamPopBean.ProvinceDataBean.CityDataBean.class);
                                if (bean.getAreaData().size() > 0) {
                                    bean.getAreaData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean(bean.getAgentId(), "全部"));
                                    for (TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean netBean : bean.getAreaData()) {
                                        // 添加"全部"选项
                                        if (netBean.getNetData().size() > 0) {
                                            netBean.getNetData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean(netBean.getAgentId(), "全部"));
                                        }
                                    }
                                }
                                netAdapter.setNewData(bean.getAreaData());
                                if (netAdapter.getSelectedItem() != null) {
                                    stvNet.setText(netAdapter.getSelectedItem().getAgentName());
                                    manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                                    if (manageAdapter.getSelectedItem() != null) {
                                        stvManage.setText(manageAdapter.getSelectedItem().getAgentName());
                                    }
                                }
                            } else if (loginUser.getLevel() == 4) {
                                // At level 4 the root is a single area, and only the manage tier
                                // receives rows.
                                TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean bean = JsonUtils2.fromJson(str, TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.class);
                                if (bean.getNetData().size() > 0) {
                                    bean.getNetData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean(bean.getAgentId(), "全部"));
                                }
                                manageAdapter.setNewData(bean.getNetData());
                                if (manageAdapter.getSelectedItem() != null) {
                                    stvManage.setText(manageAdapter.getSelectedItem().getAgentName());
                                }
                            }

                            // dataLoaded is now true, so this call takes the superclass branch of
                            // showPopupWindow() instead of requesting again.
                            TeamSlePop2.this.showPopupWindow();
                        } catch (Exception e) {
                            // On a parse failure the exception message is shown and showPopupWindow() is not
                            // called again, so this attempt ends without reaching the superclass
                            // branch.
                            e.printStackTrace();
                            // Only the exception message is shown. The lists keep whatever was set
                            // before the failure, and dataLoaded is already true.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
