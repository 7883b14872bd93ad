/*
 * Shows a paged merchant ranking that can be sorted by order count, order amount or active
 * merchants, and opens the shared detail screen for a tapped row. Arguments are copied into
 * rankFlag and agentType. Header taps set sortType and call autoRefresh. loadMoreData clears the
 * list on refresh and sends the page request chosen by agentType. onSortDataLoaded appends rows of
 * the same MerchantAddSortBean type that the add-sort list uses.
 */
package com.taldalix.taldalix_agent.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.activity.direct.DirectSortDetailActivity;
import com.taldalix.taldalix_agent.adapter.MerchantOrderSortAdapter;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.persenter.MerchantOrderSortPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

public class MerchantOrderSortFragment extends BaseRefreshFragment<MerchantOrderSortPresenter> {
  public String rankFlag = "";
  /**
   * Defaults to "05", the order-count column's code, so the first load matches that column.
   */
  String sortType = "05";
  private String agentType = "TYPE_BD";

  public static MerchantOrderSortFragment newInstance(String rankFlag, String name) {
    MerchantOrderSortFragment fragment = new MerchantOrderSortFragment();
    Bundle args = new Bundle();
    args.putString("MERCHANT_ADD_SORT_KEY", rankFlag);
    args.putString("DIRECT_AGENT_KEY", name);
    fragment.setArguments(args);
    return fragment;
  }

  private void initHeader() {
    View inflate = layoutInflater.inflate(R.layout.header_merchant_order_sort, null);
    final Drawable upDrawable = getResources().getDrawable(R.mipmap.icon_sort_down);
    // Bounds are required because setCompoundDrawables uses a drawable's existing bounds instead
    // of its intrinsic size.
    upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
    final Drawable downDrawable = getResources().getDrawable(R.mipmap.icon_sort_top);
    downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
    final TextView tvOrderNum = inflate.findViewById(R.id.tv_sort_order_num);
    final TextView tvOrderMoney = inflate.findViewById(R.id.tv_sort_order_money);
    final TextView tvActiveMerchant = inflate.findViewById(R.id.tv_sort_active_merchant);

    tvOrderNum.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Each tap gives exactly one of the three columns upDrawable and resets the other two
            // to downDrawable.
            tvOrderNum.setCompoundDrawables(null, null, upDrawable, null);
            tvOrderMoney.setCompoundDrawables(null, null, downDrawable, null);
            tvActiveMerchant.setCompoundDrawables(null, null, downDrawable, null);
            // Set before refreshLayout.autoRefresh(); loadMoreData reads sortType for the next request.
            sortType = "05";
            refreshLayout.autoRefresh();
          }
        });

    tvOrderMoney.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            tvOrderNum.setCompoundDrawables(null, null, downDrawable, null);
            tvOrderMoney.setCompoundDrawables(null, null, upDrawable, null);
            tvActiveMerchant.setCompoundDrawables(null, null, downDrawable, null);
            // The column codes are 05 for order count, 07 for order amount and 03 for active
            // merchants.
            sortType = "07";
            refreshLayout.autoRefresh();
          }
        });

    tvActiveMerchant.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            tvOrderNum.setCompoundDrawables(null, null, downDrawable, null);
            tvOrderMoney.setCompoundDrawables(null, null, downDrawable, null);
            tvActiveMerchant.setCompoundDrawables(null, null, upDrawable, null);
            sortType = "03";
            refreshLayout.autoRefresh();
          }
        });

    setHeaderView(inflate);
  }

  @Override
  public void initData(Bundle bundle) {
    // Read before super.initData so both fields hold the caller's values before the base setup
    // runs.
    rankFlag = getArguments().getString("MERCHANT_ADD_SORT_KEY");
    agentType = getArguments().getString("DIRECT_AGENT_KEY");
    super.initData(bundle);
    contentList.addItemDecoration(
        new RecycleViewDivider(
            context,
            1,
            SizeUtils.dp2px(0.5f),
            getResources().getColor(R.color.dividerColor)));
    initHeader();

    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MerchantAddSortBean.DataBean dataBean =
                (MerchantAddSortBean.DataBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("agent_id_key", dataBean);
            bundle.putString("DIRECT_AGENT_KEY", agentType);
            bundle.putString("RANK_FLAG_KEY", rankFlag);
            // The extras match those of the add-sort list except TYPE_KEY, which is 1 here and 0
            // there.
            bundle.putInt("TYPE_KEY", 1);
            ActivityUtils.startActivity(bundle, DirectSortDetailActivity.class);
          }
        });
  }

  @Override
  public void loadMoreData() {
    // On a refresh rather than a load-more, the old rows are dropped so that appended results
    // start from an empty list.
    if (!isLoadingMore) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
    }

    // TYPE_BDM requests loadBdMerchantRank and TYPE_BD requests loadBdOrderRank; any other value
    // sends nothing, leaving the list empty after a refresh.
    switch (agentType) {
      case "TYPE_BDM":
        getP().loadBdMerchantRank(rankFlag, sortType, pageIndex, pageSize);
        break;
      case "TYPE_BD":
        getP().loadBdOrderRank(rankFlag, sortType, pageIndex, pageSize);
        break;
    }
  }

  @Override
  public BaseQuickAdapter createAdapter() {
    return new MerchantOrderSortAdapter();
  }

  @Override
  public MerchantOrderSortPresenter newP() {
    return new MerchantOrderSortPresenter();
  }

  public void onSortDataLoaded(MerchantAddSortBean bean) {
    // Appends the page's rows and passes the total to the base class for its footer.
    adapter.addData(bean.getList());
    showNoMoreFooter(bean.getTotal());
  }
}
