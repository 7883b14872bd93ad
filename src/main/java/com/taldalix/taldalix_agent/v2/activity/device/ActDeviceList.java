/*
 * Shows a paged, searchable list of devices of one device type, filtered by a status code that
 * comes from the "type" intent extra. The refresh base class calls loadData with the current
 * pageIndex, and showDevices either replaces or appends the adapter data depending on
 * isLoadingMore. Search text goes into keyword, and a refresh then reloads the list. Tapping a row
 * opens the device detail screen or the agent selection screen, depending on the status code.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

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
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.v2.adapter.MineDeviceAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.DeviceListPresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import router.ActivityJumper;

public class ActDeviceList extends BaseRefreshActivity<DeviceListPresenter> {
    private String keyword;
    TextView countView;
    private int deviceType;
    private String type;
    private String title;
    /**
     * Status code 0 asks for all devices. A type extra that matches none of the cases below leaves
     * it at 0.
     */
    private int statusCode = 0;

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_jiju_empty;
    }

    @Override
    public DeviceListPresenter newP() {
        return new DeviceListPresenter();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Reads type, which initData assigns before calling super.initData.
        return new MineDeviceAdapterV2(type);
    }

    @Override
    public void loadData() {
        requestData(statusCode);
    }

    private void requestData(int statusCode) {
        // Every request passes an empty string as the fourth argument. keyword is null until the
        // first search or until the text is cleared.
        getP().loadDevicePage(pageIndex, deviceType, statusCode, "", keyword);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceType = getIntent().getIntExtra("device_type", 0);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // Maps the type tag to the numeric status sent with each request. For example,
        // "activate_tag" gives 4 and "not_issued_tag" gives 2.
        switch (type) {
            case "all_tag":
                statusCode = 0;
                break;
            case "issue_tag":
                statusCode = 1;
                break;
            case "activate_tag":
                statusCode = 4;
                break;
            case "not_active_tag":
                statusCode = 3;
                break;
            case "not_issued_tag":
                statusCode = 2;
                break;
            case "unbind_ing":
                 statusCode = 8;
                break;
            case "no_deduction_tag":
                statusCode = 5;
                break;
            case "have_deduction_tag":
                statusCode = 6;
                break;
            case "ADD_ING_TAG":
                statusCode = 9;
                break;

        }
        // Runs after the extras are read, because createAdapter and loadData depend on type and
        // statusCode. actionBar and adapter are used only after this call.
        super.initData(savedInstanceState);
        if (!TextUtils.isEmpty(title)) {
            actionBar.getTitleTextView().setText(title);
        } else {
            // Without a title extra, the screen title comes from the device type name looked up by
            // deviceType.
            DeviceTypeBean deviceTypeBean = BusinessConstants.getDeviceType(deviceType);
            actionBar.getTitleTextView().setText(deviceTypeBean.getDeviceTypeName());
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                SelDeviceBean selDeviceBean = (SelDeviceBean) adapter.getData().get(i);
                // On the all-devices list, the tapped item's own status decides the target.
                int status = statusCode;
                // For example, on the all list (statusCode 0) a row whose own status is 2 goes to
                // agent selection. On the "activate_tag" list every row goes to the detail screen.
                if (status == 0) {
                    status = selDeviceBean.getStatus();
                }
                // Statuses 4, 3 and 9 open the detail screen with the bean. Status 2 opens agent
                // selection with a one-item list. Any other status does nothing.
                switch (status) {
                    // 已激活
                    case 4:
                    case 3:
                    case 9:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("device_info", selDeviceBean);
                        ActivityUtils.startActivity(bundle, ActDeviceDetail.class);
                        break;
                    case 2: // 未下发
                        ArrayList<SelDeviceBean> devices = new ArrayList<>();
                        devices.add(selDeviceBean);
                        ActivityJumper.from(context)
                                .putSerializable("sel_devices", devices)
                                .putString("title", "选择设备下发")
                                .to(ActSelAgent.class)
                                .launch();
                        break;
                }
            }
        });
        initSearchBar();
    }

    private void initSearchBar() {
        // The search bar is inserted at index 0, so it sits above any other header content.
        View searchRootBar = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        getHeaderLayout().addView(searchRootBar, 0);
        countView = searchRootBar.findViewById(R.id.tv_num);
        countView.setVisibility(View.VISIBLE);
        EditText editText = searchRootBar.findViewById(R.id.et_search);
        editText.setHint("请输入设备号");
        bindSearchListeners(editText);
    }

    private void bindSearchListeners(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers a refresh. The trimmed text becomes
                // keyword, and the keyboard is then hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = editText.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    KeyboardUtils.hideSoftInput(editText);
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the field resets keyword to empty and reloads the full list, without
                // waiting for a search action.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    public void showDevices(List<SelDeviceBean> datas, Integer count) {
        // A refresh replaces the list with this page, while a load-more appends the page to what
        // is already shown.
        if (!isLoadingMore) {
            adapter.setNewData(datas);
        } else {
            adapter.addData(datas);
        }
        // count is the total reported with the page; it is shown in the search bar and handed to
        // the footer logic that decides whether more pages exist.
        countView.setText("当前数量：" + count);
        showNoMoreFooter(count);
    }

}
