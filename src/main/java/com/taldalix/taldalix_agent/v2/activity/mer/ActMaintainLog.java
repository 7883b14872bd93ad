/*
 * Shows one merchant's maintenance records as a paged list under a header of merchant details, and
 * opens ActMaintainAdd either to add a record or to view a tapped one. initData takes the
 * MerEntity from the "data" extra, runs the base setup, builds the header with addHeader and wires
 * the item taps. The base class drives paging through loadData and pageIndex, and the presenter
 * hands each page back to onListLoaded. A RESULT_OK from any started screen triggers a refresh,
 * and finish always reports RESULT_OK to this screen's own caller.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.home.MaintainMapActivity;
import com.taldalix.taldalix_agent.adapter.MaintainAdapter;
import com.taldalix.taldalix_agent.model.MaintainBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.v2.presenter.MaintainLogPresenter;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.util.Date;

public class ActMaintainLog extends BaseRefreshActivity<MaintainLogPresenter> {

    @Override
    protected int getEmptyLayoutId() {
        return 0;
    }

    /**
     * Copies the text after the full-width colon, e.g. a label showing "商户编号：M001" copies "M001";
     * text without that colon copies nothing and shows no toast.
     */
    private void copyText(TextView textView) {
        String copy = textView.getText().toString();
        if (!TextUtils.isEmpty(copy)) {
            String[] cells = copy.split("：");
            if (cells.length > 1) {
                // Only cells[1] is copied, so a value that itself contains "：" is cut at that
                // point.
                ClipboardUtils.copy(this, cells[1]);
                ToastUtils.showShort("复制成功");
            }
        }


    }

    /**
     * A load-more page is appended, any other load replaces the list; the total lets the base
     * class decide whether to show the no-more footer.
     */
    public void onListLoaded(ListPageBeanV2 listPageBeanV2) {
        if (isLoadingMore)
            adapter.addData(listPageBeanV2.getRows());
        else adapter.setNewData(listPageBeanV2.getRows());
        showNoMoreFooter(listPageBeanV2.getTotal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; adding a record returns RESULT_OK, so the list reloads from the
        // first page.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Builds the merchant details header once from the entity and attaches it to the adapter.
     */
    private void addHeader(MerEntity entity) {

        View headerView = LayoutInflater.from(this).inflate(R.layout.maintain_log_header, null);
        TextView name = headerView.findViewById(R.id.tv_merchant_name);
        TextView merchantType = headerView.findViewById(R.id.tv_merchant_type);
        TextView enterPriseName = headerView.findViewById(R.id.tv_licences);
        TextView merchantNo = headerView.findViewById(R.id.tv_merchant_no);
        TextView contactsTel = headerView.findViewById(R.id.tv_merchant_phone);
        TextView reportTime = headerView.findViewById(R.id.tv_merchant_date);


        TextView proxyNameHint = headerView.findViewById(R.id.tv_direct_name_hint);
        TextView proxyTitle = headerView.findViewById(R.id.tv_direct_name);
        TextView deviceCount = headerView.findViewById(R.id.tv_device_count);
        TextView settleType = headerView.findViewById(R.id.tv_settle_type);
        SuperTextView approvePassTime = headerView.findViewById(R.id.tv_business_status);

        ImageView businessIcon = headerView.findViewById(R.id.iv_business_icon);

        TextView address = headerView.findViewById(R.id.tv_loc);
        TextView maintainEndTime = headerView.findViewById(R.id.tv_maintain_end_time);
        address.setText("客户地址：" + entity.getAddress());
        // The end time line keeps its layout text when the value is empty.
        if (!TextUtils.isEmpty(entity.getMaintainEndTime())) {
            maintainEndTime.setText("巡检截止时间：" + entity.getMaintainEndTime());
        }
        name.setText(entity.getMerchantName());

        // Types 1, 2 and 3 set a label and matching icon; any other value leaves both as the
        // layout has them.
        switch (entity.getMerchantType()) {
            case 1: {
                merchantType.setText("商户类型：个体工商户");
                ImageLoader2.getInstance().displayResource(businessIcon, R.mipmap.icon_personal, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal).setScaleType(ImageView.ScaleType.FIT_XY));
            }
            break;
            case 2: {
                merchantType.setText("商户类型：企业");
                ImageLoader2.getInstance().displayResource(businessIcon, R.mipmap.icon_business, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business).setScaleType(ImageView.ScaleType.FIT_XY));
            }

            break;
            case 3: {
                merchantType.setText("商户类型：小微商户");
                ImageLoader2.getInstance().displayResource(businessIcon, R.mipmap.icon_xiaowei, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei).setScaleType(ImageView.ScaleType.FIT_XY));
            }

            break;
            default:
                break;

        }
        enterPriseName.setText("营业执照名称：" + (TextUtils.isEmpty(entity.getEnterPriseName()) ? "" : entity.getEnterPriseName()));
        merchantNo.setText("商户编号：" + entity.getYinlianMerchantNo());
        contactsTel.setText("手机号：" + entity.getContactsTel());


        // Each copy button passes its labelled TextView, and copyText strips the label before
        // copying.
        headerView.findViewById(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(enterPriseName);
            }
        });
        headerView.findViewById(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The map screen receives only the address string under BUNDLE_KEY1.
                bundle.putString("BUNDLE_KEY1", entity.getAddress());
                ActivityUtils.startActivity(bundle, MaintainMapActivity.class);
            }
        });
        headerView.findViewById(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(merchantNo);
            }
        });
        headerView.findViewById(R.id.tv_merchant_phone_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText(contactsTel);
            }
        });
        // A report time of 0 leaves the date line as laid out; otherwise the value is read as
        // epoch milliseconds.
        if (entity.getReportTime() != 0L) {
            reportTime.setText("入网日期：" + DateUtils.format2(new Date(entity.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        }

        proxyNameHint.setVisibility(View.VISIBLE);
        proxyTitle.setVisibility(View.VISIBLE);
        proxyTitle.setText(entity.getAgentName());
        deviceCount.setText(entity.getDeviceCounts() + "");
        settleType.setText(entity.getSettleType());
        Resources mResource = getResources();

        // The status badge is shown only for a non-empty status; its text and border colour follow
        // the status.
        if (!TextUtils.isEmpty(entity.getMaintainStatus())) {
            approvePassTime.setVisibility(View.VISIBLE);
            approvePassTime.setText(entity.getMaintainStatus());
            switch (entity.getMaintainStatus()) {
                // Pending inspection uses not_issued_color, the two completed states use the
                // accepted colour, and overdue, missed and unknown states share the turn colour.
                case "待巡检":
                    approvePassTime.setTextColor(mResource.getColor(R.color.not_issued_color));
                    approvePassTime.setStrokeColor(mResource.getColor(R.color.not_issued_color));
                    break;
                case "主动完成":
                case "按时完成":
                    approvePassTime.setTextColor(mResource.getColor(R.color.business_status_accept));
                    approvePassTime.setStrokeColor(mResource.getColor(R.color.business_status_accept));
                    break;
                case "超时未巡检":
                case "未巡检":
                case "超时完成":
                    approvePassTime.setTextColor(mResource.getColor(R.color.business_status_turn));
                    approvePassTime.setStrokeColor(mResource.getColor(R.color.business_status_turn));
                    break;
                default:
                    approvePassTime.setTextColor(mResource.getColor(R.color.business_status_turn));
                    approvePassTime.setStrokeColor(mResource.getColor(R.color.business_status_turn));
                    break;

            }


        } else {
            approvePassTime.setVisibility(View.GONE);
        }


        adapter.setHeaderView(headerView);
        // Keeps the header visible when the list is empty.
        adapter.setHeaderAndEmpty(true);
    }

    /**
     * Always returns RESULT_OK, so whoever opened this screen is told to refresh even when nothing
     * was added.
     */
    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MaintainAdapter();
    }

    @Override
    public void loadData() {
        // merchant is set in initData before the base setup, so it is available whenever the base
        // class asks for a page.
        getP().loadMaintainLog(pageIndex, merchant.getMerchantId());
    }

    MerEntity merchant;

    @Override
    public MaintainLogPresenter newP() {
        return new MaintainLogPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        merchant = (MerEntity) getIntent().getSerializableExtra("data");
        super.initData(bundle);

        actionBar.getTitleTextView().setText("维护记录");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setText("新增维护");
        // Opens the add screen with only merchantId, so its type defaults to 0 and it starts as an
        // editable new record.
        actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("merchantId", merchant.getMerchantId());
                ActivityUtils.startActivityForResult(bundle, context, ActMaintainAdd.class, 1001);


            }
        });
        addHeader(merchant);

        // Tapped records open with type 1 and the bean itself, which puts ActMaintainAdd into
        // read-only mode.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaintainBean bean = (MaintainBean) ActMaintainLog.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("merchantId", merchant.getMerchantId());
                bundle.putParcelable("maintainBean", bean);
                ActivityUtils.startActivityForResult(bundle, context, ActMaintainAdd.class, 10001);
            }
        });
    }
}
