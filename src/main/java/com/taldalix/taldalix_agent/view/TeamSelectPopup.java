/*
 * Shows a full-width popup for choosing one agent in a hierarchy of up to four levels: city, area,
 * net and manage tabs, each with its own adapter, sharing one RecyclerView that shows whichever
 * tab is selected. The constructor reads the logged-in user's level and agentId, wires the
 * adapters and shows only the tabs from that level down. The first showPopupWindow call posts the
 * agentId to "team/agentLayerSelect", parses the subtree for that level, puts a "全部" row first in
 * each non-empty list and fills the lower adapters along the chain of selected rows; only then is
 * the popup shown. Row clicks refill the levels below and update selectedAgentId and allSelected,
 * which the confirm button passes to the OnSelectListener.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.trello.rxlifecycle2.LifecycleTransformer;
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

public class TeamSelectPopup extends BasePopupWindow {

    private TextView confirmText;
    private TextView cancelText;
    private LinearLayout tabLayout;
    /**
     * Tabs run from top to bottom of the hierarchy. Each tab shows the name of the selected row at
     * its level, or its layout label when that level has been reset.
     */
    private SuperTextView cityTab, areaTab, netTab, manageTab;
    private RecyclerView recyclerView;
    private ImageView ivArrow1, ivArrow2, ivArrow3;

    private TeamCityAdapter cityAdapter;
    private TeamAreaAdapter areaAdapter;
    private TeamNetAdapter netAdapter;
    private TeamManageAdapter manageAdapter;
    private TextView titleView;
    /**
     * Labels read from the layout in bindViews before any setText. A new city choice restores them
     * on the three lower tabs. The city tab has no saved label because nothing resets it.
     */
    private CharSequence areaTabText, netTabText, manageTabText;

    /**
     * Composed into the request in loadAgentLayer, so the subscription is bound to the caller's
     * lifecycle.
     */
    LifecycleTransformer lifecycleProvider;

    LoginBean loginUser;
    /**
     * Only values 1 to 4 have a branch, both in setupAdapters and in loadAgentLayer. Any other
     * value shows no tab and leaves the adapters empty.
     */
    int level;
    /**
     * Starts as the logged-in agent's own id. It is then overwritten by every row click and every
     * tab switch that finds a selected row, and it is passed to the listener on confirm.
     */
    String selectedAgentId = "";
    /**
     * True while the current choice is a "全部" row. It starts true to match the default, the user's
     * own agentId, which is what that row carries one level down.
     */
    boolean allSelected = false;
    /**
     * 是否已经加载数据到adapter
     */
    boolean dataLoaded = false;

    public TeamSelectPopup(Context context, LifecycleTransformer lifecycleProvider) {
        // The popup spans the full screen width and its height wraps the content.
        super(context, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.lifecycleProvider = lifecycleProvider;
        loginUser = UserSession.getUser();
        // The level and agentId are cached here and drive both the tab setup below and the request
        // made on first show.
        level = loginUser.getLevel();
        selectedAgentId = loginUser.getAgentId(); // 默认选中登录用户的agentId
        allSelected = true;
        // setupAdapters reads titleView, the tabs and the arrows, which are only assigned in
        // bindViews (reached through onCreateContentView). The views must already be bound when
        // this runs.
        setupAdapters();
    }

    /**
     * Creates the four empty adapters and their click handlers, then shows the tabs for the user's
     * level and selects the topmost one.
     */
    private void setupAdapters() {
        // The title's top margin is set to the status bar height so the title sits below the bar.
        // The cast requires the title's parent to be a LinearLayout.
        int top = StatusBarCompat.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        params.topMargin = top;
        titleView.setLayoutParams(params);
        // A single list serves all four levels; selectTab swaps which adapter it shows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // All adapters start empty; loadAgentLayer fills them from the response.
        cityAdapter = new TeamCityAdapter(new ArrayList<>());
        areaAdapter = new TeamAreaAdapter(new ArrayList<>());
        netAdapter = new TeamNetAdapter(new ArrayList<>());
        manageAdapter = new TeamManageAdapter(new ArrayList<>());
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cascade runs only when the position changes. Tapping the current row again
                // skips it but still refreshes the selection state below.
                if (cityAdapter.getSelectedPosition() != position) {
                    cityAdapter.setSelectedPosition(position);
                    cityTab.setText(cityAdapter.getSelectedItem().getAgentName());
                    // The lower tabs show their layout labels again until their level is refilled
                    // with rows below.
                    areaTab.setText(areaTabText);
                    netTab.setText(netTabText);
                    manageTab.setText(manageTabText);
                    // Row 0 is the "全部" row that loadAgentLayer puts first. Choosing it empties
                    // all lower levels, and onViewClick then refuses to open the area tab.
                    if (position == 0) {
                        //全部
                        areaAdapter.setNewData(new ArrayList<>());
                        netAdapter.setNewData(new ArrayList<>());
                        manageAdapter.setNewData(new ArrayList<>());
                    } else {
                        if (cityAdapter.getSelectedItem() != null) {
                            // Each lower adapter is reset to its first row before it is refilled,
                            // and its tab text follows the new selection. Net and manage are
                            // emptied first, so a level whose parent has no row keeps no old rows.
                            netAdapter.setNewData(new ArrayList<>());
                            manageAdapter.setNewData(new ArrayList<>());
                            areaAdapter.setSelectedPosition(0);
                            areaAdapter.setNewData(cityAdapter.getSelectedItem().getCityData());
                        }
                        // Worked case: choosing city row 2 fills area with that row's cityData,
                        // whose row 0 is its "全部" row. That row is named on areaTab, and net is
                        // filled from its areaData. If areaData is empty, net and manage stay
                        // empty from the clears above.
                        if (areaAdapter.getSelectedItem() != null) {
                            areaTab.setText(areaAdapter.getSelectedItem().getAgentName());
                            netAdapter.setSelectedPosition(0);
                            netAdapter.setNewData(areaAdapter.getSelectedItem().getAreaData());
                        }
                        if (netAdapter.getSelectedItem() != null) {
                            netTab.setText(netAdapter.getSelectedItem().getAgentName());
                            manageAdapter.setSelectedPosition(0);
                            manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                            if (manageAdapter.getSelectedItem() != null) {
                                manageTab.setText(manageAdapter.getSelectedItem().getAgentName());
                            }
                        }

                    }
                }

                // Runs on every tap, so the chosen row's id and its "全部" status become the result
                // even when the position did not change.
                if (cityAdapter.getSelectedItem() != null) {
                    selectedAgentId = cityAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", cityAdapter.getSelectedItem().getAgentName());
                }
            }
        });
        // Handles a row tap at the area level. It updates only the net and manage levels below it;
        // the city level is left untouched.
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (areaAdapter.getSelectedPosition() != position) {
                    areaAdapter.setSelectedPosition(position);
                    areaTab.setText(areaAdapter.getSelectedItem().getAgentName());
                    // Position 0 is this level's "全部" row, so both lower levels are emptied.
                    if (position == 0) {
                        //全部
                        netAdapter.setNewData(new ArrayList<>());
                        manageAdapter.setNewData(new ArrayList<>());
                    } else {
                        if (areaAdapter.getSelectedItem() != null) {
                            netAdapter.setNewData(areaAdapter.getSelectedItem().getAreaData());
                        }
                        // The manage level is filled from whatever row netAdapter reports as
                        // selected after its data was swapped above.
                        if (netAdapter.getSelectedItem() != null) {
                            manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                        }
                    }
                }

                // The tapped area row becomes the result; allSelected is true only for its "全部"
                // row.
                if (areaAdapter.getSelectedItem() != null) {
                    selectedAgentId = areaAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", areaAdapter.getSelectedItem().getAgentName());
                }
            }
        });
        // Handles a row tap at the net level. Only the manage level lies below it.
        netAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (netAdapter.getSelectedPosition() != position) {
                    netAdapter.setSelectedPosition(position);
                    netTab.setText(netAdapter.getSelectedItem().getAgentName());
                    // Choosing the net level's "全部" row empties the manage level.
                    if (position == 0) {
                        //全部
                        manageAdapter.setNewData(new ArrayList<>());
                    } else {
                        if (netAdapter.getSelectedItem() != null) {
                            manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                        }
                    }
                }

                // The tapped net row becomes the result.
                if (netAdapter.getSelectedItem() != null) {
                    selectedAgentId = netAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", netAdapter.getSelectedItem().getAgentName());
                }
            }
        });

        // The manage level is the bottom, so a tap only moves the selection and records the chosen
        // row.
        manageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (manageAdapter.getSelectedPosition() != position) {
                    manageAdapter.setSelectedPosition(position);
                    manageTab.setText(manageAdapter.getSelectedItem().getAgentName());
                }

                // The tapped manage row becomes the result; allSelected is true only for its "全部"
                // row.
                if (manageAdapter.getSelectedItem() != null) {
                    selectedAgentId = manageAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", manageAdapter.getSelectedItem().getAgentName());
                }
            }
        });

        // The login level decides which tabs are shown and which tab opens first. Higher levels
        // see more tabs, for example level 2 shows area, net and manage with two arrows.
        switch (level) {
            // Level 4 sees only the manage tab and no arrows.
            case 4:
                manageTab.setVisibility(View.VISIBLE);
                selectTab(manageTab);
                break;
            case 3:
                netTab.setVisibility(View.VISIBLE);
                manageTab.setVisibility(View.VISIBLE);
                ivArrow3.setVisibility(View.VISIBLE);
                selectTab(netTab);
                break;
            case 2:
                areaTab.setVisibility(View.VISIBLE);
                netTab.setVisibility(View.VISIBLE);
                manageTab.setVisibility(View.VISIBLE);
                ivArrow2.setVisibility(View.VISIBLE);
                ivArrow3.setVisibility(View.VISIBLE);
                selectTab(areaTab);
                break;
            // Level 1 sees all four tabs and all three arrows, starting on the city tab.
            case 1:
                cityTab.setVisibility(View.VISIBLE);
                areaTab.setVisibility(View.VISIBLE);
                netTab.setVisibility(View.VISIBLE);
                manageTab.setVisibility(View.VISIBLE);
                ivArrow1.setVisibility(View.VISIBLE);
                ivArrow2.setVisibility(View.VISIBLE);
                ivArrow3.setVisibility(View.VISIBLE);
                selectTab(cityTab);
                break;
        }
    }

    /**
     * These refer to the same views as confirmText, cancelText and the tabs. They are kept only to
     * attach the click listeners in bindViews.
     */
    private View confirmView, cancelView;
    private View cityTabView, areaTabView, netTabView, manageTabView;

    /**
     * Dispatches every click by view id: confirm, cancel, or a switch to one of the four tabs.
     */
    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Without a listener, tapping confirm neither dismisses the popup nor reports a
                // choice.
                if (listener != null) {
                    dismiss();
                    // The values reported are those left by the last row tap or tab switch.
                    listener.onSelect(selectedAgentId, allSelected);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // The city tab has no level above it, so switching to it is never blocked.
            case R.id.stv_city:
                selectTab(cityTab);
                break;
            case R.id.stv_area:
                // Blocked only when the level above has rows and its "全部" row is chosen, because
                // that choice emptied this level. For a level-2 user the city adapter is never
                // filled, so its count is 0 and the area tab opens freely.
                if (cityAdapter.getItemCount() > 0 && cityAdapter.getSelectedPosition() == 0) {
                    ToastUtils.showShort("选择全部后无法查询下级数据，请修改选项");
                    return;
                }
                selectTab(areaTab);
                break;
            case R.id.stv_net:
                // Same rule one level down: the net tab is blocked while the area level's "全部" row
                // is chosen.
                if (areaAdapter.getItemCount() > 0 && areaAdapter.getSelectedPosition() == 0) {
                    ToastUtils.showShort("选择全部后无法查询下级数据，请修改选项");
                    return;
                }
                selectTab(netTab);
                break;
            case R.id.stv_manage:
                // Same rule for the manage tab, checked against the net level.
                if (netAdapter.getItemCount() > 0 && netAdapter.getSelectedPosition() == 0) {
                    ToastUtils.showShort("选择全部后无法查询下级数据，请修改选项");
                    return;
                }
                selectTab(manageTab);
                break;
        }
    }

    /**
     * Looks up every view in the inflated layout, saves the lower tab labels and routes all six
     * clickable views to onViewClick. It must run before setupAdapters touches any view.
     */
    public void bindViews(View view) {
        titleView = view.findViewById(R.id.action_bar);
        cityTab = view.findViewById(R.id.stv_city);
        areaTab = view.findViewById(R.id.stv_area);
        netTab = view.findViewById(R.id.stv_net);
        manageTab = view.findViewById(R.id.stv_manage);
        // Read here, before any setText, so these still hold the layout's own labels.
        areaTabText = areaTab.getText();
        netTabText = netTab.getText();
        manageTabText = manageTab.getText();
        tabLayout = view.findViewById(R.id.ll_tab);
        recyclerView = view.findViewById(R.id.rv);
        confirmText = view.findViewById(R.id.tv_confirm);
        cancelText = view.findViewById(R.id.tv_cancel);
        ivArrow1 = view.findViewById(R.id.iv_1);
        ivArrow2 = view.findViewById(R.id.iv_2);
        ivArrow3 = view.findViewById(R.id.iv_3);

        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(R.id.tv_cancel);
        cityTabView = view.findViewById(R.id.stv_city);
        areaTabView = view.findViewById(R.id.stv_area);
        netTabView = view.findViewById(R.id.stv_net);
        manageTabView = view.findViewById(R.id.stv_manage);

        // All six listeners share one handler, which tells the views apart by id.
        confirmView.setOnClickListener(v -> onViewClick(v));
        cancelView.setOnClickListener(v -> onViewClick(v));
        cityTabView.setOnClickListener(v -> onViewClick(v));
        areaTabView.setOnClickListener(v -> onViewClick(v));
        netTabView.setOnClickListener(v -> onViewClick(v));
        manageTabView.setOnClickListener(v -> onViewClick(v));
    }

    int selectedTabId;

    /**
     * Shows the target tab's adapter and takes that level's selected row as the current result,
     * then colours the tabs. If the level has no selected row, the previous selectedAgentId and
     * allSelected are kept.
     */
    public void selectTab(SuperTextView targetTab) {
        switch (targetTab.getId()) {
            case R.id.stv_city:
                recyclerView.setAdapter(cityAdapter);
                // Switching to a tab counts as choosing its selected row, so confirming right
                // after a switch reports that level.
                if (cityAdapter.getSelectedItem() != null) {
                    selectedAgentId = cityAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", cityAdapter.getSelectedItem().getAgentName());
                }
                break;
            case R.id.stv_area:
                recyclerView.setAdapter(areaAdapter);
                if (areaAdapter.getSelectedItem() != null) {
                    selectedAgentId = areaAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", areaAdapter.getSelectedItem().getAgentName());
                }
                break;
            case R.id.stv_net:
                recyclerView.setAdapter(netAdapter);
                if (netAdapter.getSelectedItem() != null) {
                    selectedAgentId = netAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", netAdapter.getSelectedItem().getAgentName());
                }
                break;
            case R.id.stv_manage:
                recyclerView.setAdapter(manageAdapter);
                if (manageAdapter.getSelectedItem() != null) {
                    selectedAgentId = manageAdapter.getSelectedItem().getAgentId();
                    allSelected = TextUtils.equals("全部", manageAdapter.getSelectedItem().getAgentName());
                }
                break;
        }
        // Recorded after the adapter swap so it names the tab now on screen.
        selectedTabId = targetTab.getId();
        int selectTabColor = getContext().getResources().getColor(R.color.mainColor);
        int unSelectTabColor = getContext().getResources().getColor(R.color.black);
        SuperTextView[] tabs = new SuperTextView[]{cityTab, areaTab, netTab, manageTab};
        // Exactly one tab, the target, gets the main color. Every other tab gets black text and
        // a transparent fill.
        for (SuperTextView tab : tabs) {
            if (targetTab.getId() == tab.getId()) {
                tab.setTextColor(selectTabColor);
                tab.setSolid(getContext().getResources().getColor(R.color.transparent));
            } else {
                tab.setTextColor(unSelectTabColor);
                tab.setSolid(getContext().getResources().getColor(R.color.transparent));
            }
        }
    }


    /**
     * Receives the choice when confirm is tapped; it may stay null.
     */
    OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the confirmed choice, given the chosen agentId and whether a "全部" row was
     * picked.
     */
    public interface OnSelectListener {
        /**
         * @param allSelected 是否选择了某一上级的全部，例如选择某人下的店，如果选择的是当前人，那么allSelected为false，如果选的是负责人的全部，allSelected为true
         */
        void onSelect(String selectedAgentId, boolean allSelected);
    }

    /**
     * Inflates the popup layout and binds its views.
     */
    @Override
    public View onCreateContentView() {
        View popupView = createPopupById(R.layout.team_sle_pop);
        bindViews(popupView);
        return popupView;
    }

    /**
     * The first call only starts the request. The popup is shown later from the response handler,
     * which calls this method again once dataLoaded is true.
     */
    @Override
    public void showPopupWindow() {
        //数据已加载过则直接显示，否则先加载数据
        if (dataLoaded) {
            super.showPopupWindow();
            return;
        }
        // The request always starts from the logged-in agent, whatever was chosen earlier.
        String agentId = loginUser.getAgentId();
        loadAgentLayer(agentId);
    }

    /**
     * Fetches the agent hierarchy below agentId. On success it fills the adapters for the user's
     * level and shows the popup.
     */
    public void loadAgentLayer(String agentId) {
        HashMap<String, Object> commonParams = new HashMap<>();
        // The request sends agentId, which the helper combines with the common and token
        // parameters.
        commonParams.put("agentId", agentId);
        // The API transformer, scheduler and lifecycle transformer are composed before
        // subscribing.
        Api.getApiServiceV2()
                .postV2("team/agentLayerSelect", HttpNetParams.commonAndTokenParamsV2(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(lifecycleProvider)//管理生命周期
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        try {
                            // The response data is serialized back to JSON and its "data" field is
                            // taken out. That field is parsed below as the bean type that matches
                            // the login level.
                            String data = JsonUtils2.getJsonField(JsonUtils2.toJsonNonNull(responseDatagram.getData()), "data");
                            // This flag is set before the JSON is parsed. If parsing or setup
                            // throws below, it stays true, so later showPopupWindow calls skip the request and
                            // go straight to super.showPopupWindow().
                            dataLoaded = true;
                            // A level-1 user receives the whole tree: province rows fill the city
                            // adapter, and each lower list fills the next adapter down.
                            if (loginUser.getLevel() == 1) {
                                TeamPopBean bean = JsonUtils2.fromJson2(data, TeamPopBean.class);
                                // A "全部" row is added only to non-empty lists, so an empty level
                                // stays empty and shows no lone "全部" row.
                                if (bean.getProvinceData().size() > 0) {
                                    // 对于当前人账号的省下 添加全部
                                    bean.getProvinceData().add(0, new TeamPopBean.ProvinceDataBean(bean.getAgentId(), "全部"));
                                    // The loop also visits the row just inserted, so that row's
                                    // own cityData is checked too.
                                    for (TeamPopBean.ProvinceDataBean cityBean : bean.getProvinceData()) {
                                        if (cityBean.getCityData().size() > 0) {
                                            // 对于当前省下的每个市 添加全部
                                            cityBean.getCityData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean(cityBean.getAgentId(), "全部"));
                                            for (TeamPopBean.ProvinceDataBean.CityDataBean areaBean : cityBean.getCityData()) {
                                                if (areaBean.getAreaData().size() > 0) {
                                                    areaBean.getAreaData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean(areaBean.getAgentId(), "全部"));
                                                    for (TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean netBean : areaBean.getAreaData()) {
                                                        if (netBean.getNetData().size() > 0) {
                                                            netBean.getNetData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean(netBean.getAgentId(), "全部"));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The city level is filled first; each lower level is then filled
                                // from the row selected just above it, and each tab is named after
                                // that row.
                                cityAdapter.setNewData(bean.getProvinceData());
                                if (cityAdapter.getSelectedItem() != null) {
                                    cityTab.setText(cityAdapter.getSelectedItem().getAgentName());
                                    areaAdapter.setNewData(cityAdapter.getSelectedItem().getCityData());
                                }
                                if (areaAdapter.getSelectedItem() != null) {
                                    areaTab.setText(areaAdapter.getSelectedItem().getAgentName());
                                    netAdapter.setNewData(areaAdapter.getSelectedItem().getAreaData());
                                }
                                if (netAdapter.getSelectedItem() != null) {
                                    netTab.setText(netAdapter.getSelectedItem().getAgentName());
                                    manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                                    if (manageAdapter.getSelectedItem() != null) {
                                        manageTab.setText(manageAdapter.getSelectedItem().getAgentName());
                                    }
                                }
                            } else if (loginUser.getLevel() == 2) {
                                // A level-2 user receives one province bean, and its cityData
                                // becomes the area level. Example: rows A and B become ["全部" with
                                // the bean's id, A, B].
                                TeamPopBean.ProvinceDataBean bean = JsonUtils2.fromJson2(data, TeamPopBean.ProvinceDataBean.class);
                                if (bean.getCityData().size() > 0) {
                                    // 对于当前市 添加全部
                                    bean.getCityData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean(bean.getAgentId(), "全部"));
                                    for (TeamPopBean.ProvinceDataBean.CityDataBean areaBean : bean.getCityData()) {
                                        if (areaBean.getAreaData().size() > 0) {
                                            // 对于当前市下的每个区 添加全部
                                            areaBean.getAreaData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean(areaBean.getAgentId(), "全部"));
                                            for (TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean netBean : areaBean.getAreaData()) {
                                                if (netBean.getNetData().size() > 0) {
                                                    netBean.getNetData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean(netBean.getAgentId(), "全部"));
                                                }
                                            }
                                        }
                                    }
                                }
                                // The city adapter stays empty for this level, which is why the
                                // area tab never hits the "全部" guard.
                                areaAdapter.setNewData(bean.getCityData());
                                if (areaAdapter.getSelectedItem() != null) {
                                    areaTab.setText(areaAdapter.getSelectedItem().getAgentName());
                                    netAdapter.setNewData(areaAdapter.getSelectedItem().getAreaData());
                                }
                                if (netAdapter.getSelectedItem() != null) {
                                    netTab.setText(netAdapter.getSelectedItem().getAgentName());
                                    manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                                    if (manageAdapter.getSelectedItem() != null) {
                                        manageTab.setText(manageAdapter.getSelectedItem().getAgentName());
                                    }
                                }
                            } else if (loginUser.getLevel() == 3) {
                                // A level-3 user receives one city bean, and its areaData becomes
                                // the net level.
                                TeamPopBean.ProvinceDataBean.CityDataBean bean = JsonUtils2.fromJson2(data, TeamPopBean.ProvinceDataBean.CityDataBean.class);
                                if (bean.getAreaData().size() > 0) {
                                    // 对于当前区域 添加全部
                                    bean.getAreaData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean(bean.getAgentId(), "全部"));
                                    for (TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean netBean : bean.getAreaData()) {
                                        if (netBean.getNetData().size() > 0) {
                                            netBean.getNetData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean(netBean.getAgentId(), "全部"));
                                        }
                                    }
                                }
                                // Net is filled first, then manage from the selected net row.
                                netAdapter.setNewData(bean.getAreaData());
                                if (netAdapter.getSelectedItem() != null) {
                                    netTab.setText(netAdapter.getSelectedItem().getAgentName());
                                    manageAdapter.setNewData(netAdapter.getSelectedItem().getNetData());
                                    if (manageAdapter.getSelectedItem() != null) {
                                        manageTab.setText(manageAdapter.getSelectedItem().getAgentName());
                                    }
                                }
                            } else if (loginUser.getLevel() == 4) {
                                // A level-4 user receives one area bean, and its netData becomes
                                // the only list, the manage level.
                                TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean bean = JsonUtils2.fromJson2(data, TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.class);
                                if (bean.getNetData().size() > 0) {
                                    // 对于当前这一级 添加全部
                                    bean.getNetData().add(0, new TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean(bean.getAgentId(), "全部"));
                                }
                                manageAdapter.setNewData(bean.getNetData());
                                if (manageAdapter.getSelectedItem() != null) {
                                    manageTab.setText(manageAdapter.getSelectedItem().getAgentName());
                                }

                            }
                            // This second call to showPopupWindow happens after dataLoaded is true, so it takes
                            // the early branch straight to super.showPopupWindow() instead of requesting again.
                            TeamSelectPopup.this.showPopupWindow();
                        } catch (Exception e) {
                            // When parsing or filling throws, the error is printed and its message
                            // shown as a toast. The popup is not shown for this call.
                            e.printStackTrace();
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    // On a network failure nothing is shown and dataLoaded stays false, so the
                    // next showPopupWindow call requests again.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
}
