/*
 * Shows a paged list of devices of one type, narrowed by a status tag from the intent and by an
 * optional device-number search. initData maps the tag to a numeric status. Every load passes that
 * status, the type, pageIndex and the keyword to the presenter. showDevices then replaces or
 * extends the rows and updates the count. A row tap sends the device either to agent selection for
 * issuing or to DeviceDetailAct, according to its status.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.home.SelAgentAct;
import com.taldalix.taldalix_agent.adapter.MineDeviceAdapter;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.persenter.DeviceListPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

public class DeviceListAct extends BaseRefreshActivity<DeviceListPresenter> {
    private int deviceType;
    /**
     * The numeric status sent with each request; 0 stands for the all tag and also makes the click
     * handler use each device's own status.
     */
    private int statusFilter = 0;
    private String typeTag;
    TextView countView;
    /**
     * Null until the first search or clear, then either the trimmed search text or an empty
     * string.
     */
    private String searchKeyword;

    private void initSearchBar() {
        View searchBar = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        // Index 0 places the search bar before anything already in the header layout.
        getHeaderLayout().addView(searchBar, 0);
        countView = searchBar.findViewById(R.id.tv_num);
        countView.setVisibility(View.VISIBLE);
        EditText searchInput = searchBar.findViewById(R.id.et_search);
        searchInput.setHint("请输入设备号");
        bindSearchListener(searchInput);
    }

    private void bindSearchListener(EditText input) {
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed: the trimmed text becomes the keyword, the
                // list refreshes and the keyboard closes. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = input.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    KeyboardUtils.hideSoftInput(input);
                    return true;
                }
                return false;
            }
        });
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Emptying the box clears the keyword and refreshes at once, so the unfiltered
                // list returns without pressing search.
                if (TextUtils.isEmpty(s)) {
                    searchKeyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    private void requestDevices(int status) {
        getP().loadDeviceList(pageIndex, deviceType, status, "", searchKeyword);
    }

    @Override
    public DeviceListPresenter newP() {
        return new DeviceListPresenter();
    }

    public void showDevices(List list, Integer count) {
        // A fresh load replaces the rows and a load-more appends them; count is the total used for
        // both the label and the no-more footer.
        if (!isLoadingMore) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        countView.setText("当前数量：" + count);
        showNoMoreFooter(count);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceType = getIntent().getIntExtra("device_type", 0);
        typeTag = getIntent().getStringExtra("type");
        // Tags map to status codes 0 to 6; a tag not listed leaves statusFilter at 0, the same as
        // the all tag.
        switch (typeTag) {
            case "all_tag":
                statusFilter = 0;
                break;
            case "not_issued_tag":
                statusFilter = 2;
                break;
            case "issue_tag":
                statusFilter = 1;
                break;
            case "not_active_tag":
                statusFilter = 3;
                break;
            case "activate_tag":
                statusFilter = 4;
                break;
            case "no_deduction_tag":
                statusFilter = 5;
                break;
            case "have_deduction_tag":
                statusFilter = 6;
                break;
        }

        // typeTag is read before this call, so it is already set if createAdapter runs from here.
        super.initData(savedInstanceState);

        DeviceTypeBean dt = BusinessConstants.getDeviceType(deviceType);
        actionBar.getTitleTextView().setText(dt.getDeviceTypeName());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelDeviceBean deviceBean = (SelDeviceBean) adapter.getData().get(position);
                // in the "all" list the clicked device's own status decides the target
                int status = statusFilter;
                // Example: in the all list, a device whose own status is 3 opens the detail
                // screen, while in the not-issued list every row uses 2.
                if (status == 0) {
                    status = deviceBean.getDeviceStatus();
                }

                switch (status) {
                    case 2:
                        // The agent picker receives a one-element list holding just this device.
                        ArrayList<SelDeviceBean> selected = new ArrayList<>();
                        selected.add(deviceBean);
                        ActivityJumper.from(context)
                                .putSerializable("sel_devices", selected)
                                .putString("title", "选择设备下发")
                                .to(SelAgentAct.class)
                                .launch();
                        break;
                    case 3:
                    case 4:
                        Bundle bundle = new Bundle();
                        // The key device_info matches the extra that DeviceDetailAct reads.
                        bundle.putSerializable("device_info", deviceBean);
                        ActivityUtils.startActivity(bundle, DeviceDetailAct.class);
                        break;
                    // A status of 1, 5, 6 or any other code not handled above leaves the tap
                    // without effect.
                    default:
                        break;
                }
            }
        });
        initSearchBar();
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_jiju_empty;
    }

    @Override
    public void loadData() {
        // Always sends statusFilter; a device's own status only matters for clicks.
        requestDevices(statusFilter);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MineDeviceAdapter(typeTag);
    }
}
