/*
 * Shows a paged, searchable list of merchants for store opening, filtered by a status code and a
 * name keyword. A search action, clearing the search box, choosing a status in the popup and a
 * MerchantRefreshEvent all call refreshLayout.autoRefresh. loadData then passes the current
 * pageIndex, statusFilter and keyword to the presenter. showMerchantPage either replaces or
 * appends rows depending on isLoadingMore. Tapping a row opens the add or detail screen, depending
 * on the merchant's audit status.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.AliStoreMerAdapter;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.persenter.AliStoreMerPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;
import com.taldalix.taldalix_agent.view.StatusListPopup;

import event.MerchantRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliStoreMerAct extends BaseRefreshActivity<AliStoreMerPresenter> {
    /**
     * -1 means no status filter and matches statusValues[0], the "全部" entry.
     */
    int statusFilter =-1;
    /**
     * Stays null until the first search or clear, and is passed to the presenter as it is.
     */
    private String keyword;
    /**
     * Parallel arrays: popup index i shows statusNames[i] and filters by statusValues[i]. For
     * example, index 2 "已驳回" filters by code 3. Both arrays must keep the same order and length.
     */
    String[] statusNames={"全部","未开通","已驳回","待审核","已开通"};
    int[] statusValues={-1,0,3,1,2};

    StatusListPopup filterPopup;
    LinearLayout filterLayout;
    TextView totalNumText;

    private void initHeaderView(){
        View headView= LayoutInflater.from(context).inflate(R.layout.layout_search_mer_status2,null);
        getHeaderLayout().addView(headView,0);
        // Looked up through the activity rather than headView, which works only because headView
        // was added to the hierarchy on the line above.
        filterLayout=(LinearLayout)findViewById(R.id.ll_filter);

        initSearchView(headView);


        totalNumText=(TextView)headView.findViewById(R.id.tv_num);

    }

    private void initSearchView(View headView){
        ClearNormalEditText searchEdit=(ClearNormalEditText)headView.findViewById(R.id.et_search);
        searchEdit.setHint("请输入商户名称");
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed. Returning false for other actions leaves
                // them to default handling.
                if(i== EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword=searchEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }else {
                    return false;
                }
            }
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Emptying the box, including by the clear button, resets keyword to "" and
                // reloads without waiting for a search action.
                if(TextUtils.isEmpty(s)){
                    KeyboardUtils.hideSoftInput(searchEdit);
                    keyword="";
                    refreshLayout.autoRefresh();
                }
            }
        });

        TextView statusText=(TextView) headView.findViewById(R.id.tv_select_status);
        headView.findViewById(R.id.ll_select_status).setOnClickListener(new StatusFilterClickListener(statusText));
    }

    @Override
    public AliStoreMerPresenter newP() {
        return new AliStoreMerPresenter();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AliStoreMerAdapter();
    }

    /**
     * isLoadingMore decides between appending a further page and replacing the list. The total
     * count drives both the header count and the no-more footer.
     */
    public void showMerchantPage(MerchantFatherBean fatherBean){
        if(isLoadingMore){
            adapter.addData(fatherBean.getTotalList());
        }else {
            adapter.setNewData(fatherBean.getTotalList());
        }

        totalNumText.setText("当前数量："+fatherBean.getTotalCount());
        showNoMoreFooter(fatherBean.getTotalCount());
    }

    @Override
    public void bindEvent() {
        // Paired with the unregister in onDestroy so the event bus does not keep a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because autoRefresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueSeaMerRefresh(MerchantRefreshEvent event){
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base setup runs first because actionBar and adapter are used right after it.
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("蚂蚁门店开通");
        initHeaderView();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean bean=(MerchantBean)AliStoreMerAct.this.adapter.getItem(position);
                int status=bean.getShopAuditStatus();
                Bundle bundle=new Bundle();
                bundle.putSerializable("info",bean);
                // Code 0 (not opened) goes to the add screen, and codes 1, 2 and 3 go to the
                // detail screen, which reads the same "info" extra. Any other code does nothing.
                switch (status){
                    case 0:
                        ActivityUtils.startActivity(bundle,AliStoreAddAct.class);
                        break;
                    case 1:
                    case 3:
                    case 2:
                        ActivityUtils.startActivity(bundle,AliStoreDetailAct.class);
                        break;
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
        getP().loadMerchants(pageIndex,statusFilter,keyword);
    }

    class StatusFilterClickListener implements View.OnClickListener{
        TextView statusText;
        StatusFilterClickListener(TextView text){
            this.statusText=text;
        }

        @Override
        public void onClick(View view) {
            // The popup is created on the first click and then reused, so its listener is attached
            // once.
            if(filterPopup==null){
                filterPopup=new StatusListPopup(context,statusNames);
                filterPopup.setListener(new StatusFilterSelectListener());
            }
            filterPopup.showPopupWindow(filterLayout);
        }

        class StatusFilterSelectListener implements StatusListPopup.ItemSelectListener{
            @Override
            public void onItemSelected(int i) {
                statusText.setText(statusNames[i]);
                statusText.setTextColor(context.getResources().getColor(R.color.mainColor));
                statusText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_down,0);
                statusFilter=statusValues[i];
                refreshLayout.autoRefresh();
            }
        }
    }
}
