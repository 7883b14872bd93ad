/*
 * Shows a paged ranking list of merchants that can be sorted by one of two header columns, and
 * opens a detail screen for a tapped row. newInstance stores the rank flag and agent type in the
 * arguments. initData copies them into fields before the base setup, then adds a divider, the
 * sortable header and the click handler. Each header tap sets sortType and triggers a refresh.
 * loadMoreData clears the list on refresh and asks the presenter for the page, and
 * onSortDataLoaded appends the returned rows.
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
import com.taldalix.taldalix_agent.adapter.MerchantAddSortAdapter;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;
import com.taldalix.taldalix_agent.persenter.MerchantRankPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

public class MerchantAddSortFragment extends BaseRefreshFragment<MerchantRankPresenter> {

  public String rankFlag = "";
  /**
   * Starts as "01", the code the add-number column sends, so the first load matches that column.
   */
  String sortType = "01";
  /**
   * Chooses the presenter request in loadMoreData; initData replaces it with the DIRECT_AGENT_KEY
   * argument.
   */
  private String agentType = "TYPE_BD";

  public static MerchantAddSortFragment newInstance(String rankFlag, String name) {
    MerchantAddSortFragment fragment = new MerchantAddSortFragment();
    Bundle args = new Bundle();
    args.putString("MERCHANT_ADD_SORT_KEY", rankFlag);
    args.putString("DIRECT_AGENT_KEY", name);
    fragment.setArguments(args);
    return fragment;
  }

  private void initHeader() {
    View inflate = layoutInflater.inflate(R.layout.header_merchant_add_sort, null);
    final Drawable upDrawable = getResources().getDrawable(R.mipmap.icon_sort_down);
    // Bounds must be set because setCompoundDrawables draws a drawable only at the bounds it
    // already has.
    upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
    final Drawable downDrawable = getResources().getDrawable(R.mipmap.icon_sort_top);
    downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
    final TextView tvAddNum = inflate.findViewById(R.id.tv_sort_add_num);
    final TextView tvActiveNum = inflate.findViewById(R.id.tv_sort_active_num);

    tvAddNum.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The tapped column gets upDrawable and the other gets downDrawable, marking which
            // sort is active.
            tvAddNum.setCompoundDrawables(null, null, upDrawable, null);
            tvActiveNum.setCompoundDrawables(null, null, downDrawable, null);
            // Set before refreshLayout.autoRefresh(), because loadMoreData reads sortType when it builds the
            // request.
            sortType = "01";
            refreshLayout.autoRefresh();
          }
        });

    tvActiveNum.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            tvActiveNum.setCompoundDrawables(null, null, upDrawable, null);
            tvAddNum.setCompoundDrawables(null, null, downDrawable, null);
            sortType = "03";
            refreshLayout.autoRefresh();
          }
        });

    setHeaderView(inflate);
  }

  @Override
  public void initData(Bundle bundle) {
    // Arguments are read before super.initData so that rankFlag and agentType are set before the
    // base setup runs.
    rankFlag = getArguments().getString("MERCHANT_ADD_SORT_KEY");
    agentType = getArguments().getString("DIRECT_AGENT_KEY");
    super.initData(bundle);
    contentList.addItemDecoration(
        new RecycleViewDivider(
            context, 1, SizeUtils.dp2px(0.5f), getResources().getColor(R.color.dividerColor)));
    initHeader();

    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MerchantAddSortBean.DataBean dataBean =
                (MerchantAddSortBean.DataBean) adapter.getItem(position);

            Bundle bundle = new Bundle();
            // The row bean itself is passed; TYPE_KEY is 0 here and 1 in
            // MerchantOrderSortFragment, which opens the same detail screen.
            bundle.putParcelable("agent_id_key", dataBean);
            bundle.putString("DIRECT_AGENT_KEY", agentType);
            bundle.putString("RANK_FLAG_KEY", rankFlag);
            bundle.putInt("TYPE_KEY", 0);
            ActivityUtils.startActivity(bundle, DirectSortDetailActivity.class);
          }
        });
  }

  @Override
  public void loadMoreData() {
    // A refresh, as opposed to a load-more, empties the adapter first, so the pages appended by
    // onSortDataLoaded start from an empty list.
    if (!isLoadingMore) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
    }
    // An agentType matching neither case sends no request, and a null one, from a missing
    // argument, throws when switched on.
    switch (agentType) {
      case "TYPE_BDM":
        getP().loadRankList(rankFlag, sortType, pageIndex, pageSize);
        break;
      case "TYPE_BD":
        getP().loadMerRankList(rankFlag, sortType, pageIndex, pageSize);
        break;
    }
  }

  @Override
  public BaseQuickAdapter createAdapter() {
    return new MerchantAddSortAdapter();
  }

  @Override
  public MerchantRankPresenter newP() {
    return new MerchantRankPresenter();
  }

  public void onSortDataLoaded(MerchantAddSortBean bean) {
    // Rows are appended rather than replaced, and the total is handed to the base class for its
    // footer.
    adapter.addData(bean.getList());
    showNoMoreFooter(bean.getTotal());
  }
}
