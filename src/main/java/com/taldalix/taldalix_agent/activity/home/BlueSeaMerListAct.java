/*
 * Shows a paged, searchable merchant list and sends a tapped merchant to one of three application
 * screens, chosen by the merchant's MCC code and the launch mode. The base refresh activity drives
 * paging: loadData asks the presenter for page pageIndex with the mode and keyword, and the
 * presenter's result comes back through showMerchantList. Pressing search, clearing the search box
 * or receiving a MerchantRefreshEvent on the EventBus each reload from the first page through
 * refreshLayout.autoRefresh. The EventBus registration made in bindEvent is undone in onDestroy.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.AliMerAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.BlueSeaMerListPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import event.MerchantRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlueSeaMerListAct extends BaseRefreshActivity<BlueSeaMerListPresenter> {
    TextView countText;
    private String keyword;
    /**
     * Launch mode read from the "USE_TYPE_KEY" intent extra, with 6 used when the extra is absent;
     * it is sent to the presenter on every load and also decides where MCC 5499 merchants are
     * routed.
     */
    private int useType = 6;
    private int selectedIndex = -1;

    @Override
    public BlueSeaMerListPresenter newP() {
        return new BlueSeaMerListPresenter();
    }


    /**
     * 展示商户列表
     */

    public void showMerchantList(MerchantFatherBean bean) {

        // isLoadingMore chooses between appending the next page and replacing the whole list, so a
        // refresh or a new search never keeps rows from the previous query.
        if (isLoadingMore) {
            adapter.addData(bean.getTotalList());
        } else {

            adapter.setNewData(bean.getTotalList());
        }
        countText.setText("当前数量：" + bean.getTotalCount());
        // Passes the server's total count so the base class can decide whether to show the no-more
        // footer.
        showNoMoreFooter(bean.getTotalCount());
    }

    @Override
    public void bindEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it touches refreshLayout; any MerchantRefreshEvent posted
     * while this screen is registered reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueSeaMerRefresh(MerchantRefreshEvent event) {
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData, so that anything the base setup calls, such as loadData,
        // already sees the intent's mode rather than the default.
        useType = getIntent().getIntExtra("USE_TYPE_KEY", 6);
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("商户列表");
        addSearchBar();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean item = (MerchantBean) BlueSeaMerListAct.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("activityCde", useType);
                bundle.putSerializable("info", item);
                // Routing example: MCC 5499 with mode 6 opens BlueSeaApply5499Act, MCC 5499 with
                // any other mode opens BlueSeaApplyNormalAct, MCC 5993 opens BlueSeaApply5993Act
                // whatever the mode, and every other code opens BlueSeaApplyNormalAct; each bundle
                // carries the mode as "activityCde" and the bean as "info".
                if (item.getMccCode() == 5499) {
                    if (useType == 6) {
                        ActivityUtils.startActivity(bundle, BlueSeaApply5499Act.class);
                    } else ActivityUtils.startActivity(bundle, BlueSeaApplyNormalAct.class);
                } else if (item.getMccCode() == 5993) {
                    ActivityUtils.startActivity(bundle, BlueSeaApply5993Act.class);
                } else {
                    ActivityUtils.startActivity(bundle, BlueSeaApplyNormalAct.class);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void loadData() {
        // keyword is null until the user first searches or clears the box; after that it is a
        // trimmed string, which may be empty.
        getP().loadMerchantList(pageIndex, useType, keyword);
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new AliMerAdapter();
    }

    private void addSearchBar() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        // Inserted at index 0 so the search bar sits above any other header views.
        getHeaderLayout().addView(view, 0);
        setupSearchListeners(view);
        countText = view.findViewById(R.id.tv_num);
        countText.setVisibility(View.VISIBLE);
    }

    private void setupSearchListeners(View searchBar) {
        // 搜索框
        ClearNormalEditText searchEdit = searchBar.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = searchEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }

                return false;
            }
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Emptying the box resets keyword to "" and reloads, so removing a search restores
                // the unfiltered list without pressing search.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });
    }
}
