/*
 * Shows one merchant's maintenance records as a paged, refreshable list, with a card of merchant
 * details as the list header. The merchant comes in as the serializable "data" extra and is read
 * first, because the header, the click handlers and loadData all dereference it. The action-bar
 * button and row taps both open MaintainAddActivity for a result, and any RESULT_OK coming back
 * triggers refreshLayout.autoRefresh. loadData asks the presenter for one page by pageIndex and
 * merchant id, and showList takes each page, appending or replacing depending on isLoadingMore.
 */
package com.taldalix.taldalix_agent.activity.home;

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
import com.taldalix.taldalix_agent.adapter.MaintainAdapter;
import com.taldalix.taldalix_agent.model.ListPageBean;
import com.taldalix.taldalix_agent.model.MaintainBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.persenter.MaintainLogPresenter;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.util.Date;

public class MaintainLogAct extends BaseRefreshActivity<MaintainLogPresenter> {
    /**
     * Set once in initData from the "data" extra. A missing extra leaves it null, and showHeader
     * then throws on its first getter; an extra of another type fails the cast.
     */
    MerchantBean merchant;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned ahead of super.initData so that whatever the base setup triggers already sees
        // the merchant. actionBar and adapter are used only after that call.
        merchant = (MerchantBean) getIntent().getSerializableExtra("data");
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("维护记录");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.getRightTextView().setText("新增维护");
        // The add button sends only the merchant id with request code 1001. Row taps below send
        // type 1 plus the tapped record with code 10001. onActivityResult handles both codes the
        // same way.
        actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("merchantId", merchant.getMerchantId());
                ActivityUtils.startActivityForResult(bundle, context, MaintainAddActivity.class, 1001);
            }
        });
        // Called after the base setup so that adapter exists. The header is built once from the
        // extra and is not rebuilt when the list refreshes.
        showHeader(merchant);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes MaintainAdapter holds only MaintainBean rows. The record goes
                // as a Parcelable under "maintainBean", with type 1, unlike the add flow, which
                // sends merchantId alone.
                MaintainBean maintainBean = (MaintainBean) MaintainLogAct.this.adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("merchantId", merchant.getMerchantId());
                bundle.putParcelable("maintainBean", maintainBean);
                ActivityUtils.startActivityForResult(bundle, context, MaintainAddActivity.class, 10001);
            }
        });
    }

    /**
     * Copies the text after the full-width colon that showHeader puts between caption and value.
     * For example, "商户编号：123" splits into two pieces and "123" is copied. A label with no colon,
     * or one ending in the colon (as when the licence name is empty), splits into one piece
     * because trailing empty strings are dropped, so nothing is copied and no toast appears. Only
     * piece [1] is taken, so anything after a second colon is lost.
     */
    private void copyValue(TextView textView) {
        String copy = textView.getText().toString();
        if (!TextUtils.isEmpty(copy) && copy.split("：").length > 1) {
            ClipboardUtils.copyText(this, copy.split("：")[1]);
            ToastUtils.showShort("复制成功");
        }
    }


    /**
     * Inflates the merchant card and fills each label as caption plus value. It then wires the two
     * copy buttons and the map button, and installs the card as the adapter header.
     */
    private void showHeader(MerchantBean merchant) {
        View header = LayoutInflater.from(this).inflate(R.layout.maintain_log_header, null);
        TextView tvMerchantName = (TextView) header.findViewById(R.id.tv_merchant_name);//商户名称
        TextView tvMerchantType = (TextView) header.findViewById(R.id.tv_merchant_type);//商户类型
        TextView tvLicences = (TextView) header.findViewById(R.id.tv_licences);//执照名称
        TextView tvMerchantNo = (TextView) header.findViewById(R.id.tv_merchant_no);  //商户编号
        TextView tvMerchantPhone = (TextView) header.findViewById(R.id.tv_merchant_phone);  //手机号
        TextView tvMerchantDate = (TextView) header.findViewById(R.id.tv_merchant_date);  //入网日期
        TextView tvDirectNameHint = (TextView) header.findViewById(R.id.tv_direct_name_hint);//直营人名称：
        TextView tvDirectName = (TextView) header.findViewById(R.id.tv_direct_name);  //直营人名称
        TextView tvDeviceCount = (TextView) header.findViewById(R.id.tv_device_count);  //设备数量
        TextView tvSettleType = (TextView) header.findViewById(R.id.tv_settle_type);  //结算方式
        SuperTextView tvBusinessStatus = (SuperTextView) header.findViewById(R.id.tv_business_status);//业务状态文本
        ImageView imageView = header.findViewById(R.id.iv_business_icon); //业务状态icon
        TextView tvAddress = (TextView) header.findViewById(R.id.tv_loc);  //客户地址
        TextView tvMaintainEndTime = (TextView) header.findViewById(R.id.tv_maintain_end_time);  //巡检截止时间
        tvAddress.setText("客户地址：" + merchant.getAddress());//客户地址
        // An end time of 0 counts as unset, and the label keeps its layout text. Otherwise the
        // millisecond timestamp is formatted down to seconds.
        if (merchant.getMaintainEndTime() != 0)
            tvMaintainEndTime.setText("巡检截止时间：" + DateUtils.format2(new Date(merchant.getMaintainEndTime()), "yyyy-MM-dd HH:mm:ss"));
        tvMerchantName.setText(merchant.getMerchantName());//商户名称
        // Types 1, 2 and 3 each set both the caption and the status icon, passing the same
        // drawable as the image and as both builder arguments. Any other value leaves the caption
        // and icon as the layout has them.
        switch (merchant.getMerchantType()) {
            case 1:
                tvMerchantType.setText("商户类型：个体工商户");
                ImageLoader2.getInstance().loadResource(imageView, R.mipmap.icon_personal, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal).scaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 2:
                tvMerchantType.setText("商户类型：企业");
                ImageLoader2.getInstance().loadResource(imageView, R.mipmap.icon_business, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business).scaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 3:
                tvMerchantType.setText("商户类型：小微商户");
                ImageLoader2.getInstance().loadResource(imageView, R.mipmap.icon_xiaowei, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei).scaleType(ImageView.ScaleType.FIT_XY));
                break;
            default:
                break;
        }
        /* icon_personal         1 个体
         icon_business         2 企业
         icon_xiaowei          3 小微  */
        tvLicences.setText("营业执照名称：" + (TextUtils.isEmpty(merchant.getEnterpriseName()) ? "" : merchant.getEnterpriseName()));//执照名称
        tvMerchantNo.setText("商户编号：" + merchant.getYinlianMerchantNo()); //商户编号
        tvMerchantPhone.setText("手机号：" + merchant.getContactsTel()); //手机号
        // The copy buttons read the label text at click time, so they copy whatever the label
        // shows at that moment.
        header.findViewById(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyValue(tvLicences);
            }
        });
        // The map screen gets only the address string under "BUNDLE_KEY1" and geocodes it itself;
        // no coordinates are passed.
        header.findViewById(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY1", merchant.getAddress());
                ActivityUtils.startActivity(bundle, MaintainMapActivity.class);
            }
        });
        header.findViewById(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyValue(tvMerchantNo);
            }
        });
        // The same zero-means-unset rule as the end time applies to the report time.
        if (merchant.getReportTime() != 0)
            tvMerchantDate.setText("入网日期：" + DateUtils.format2(new Date(merchant.getReportTime()), "yyyy-MM-dd HH:mm:ss")); //入网日期

        tvDirectNameHint.setVisibility(View.VISIBLE);
        tvDirectName.setVisibility(View.VISIBLE);
        tvDirectName.setText(merchant.getName());//直营人名称
        // Appending "" makes the count a String. An int passed straight to TextView.setText would
        // be taken as a string resource id.
        tvDeviceCount.setText(merchant.getDeviceCounts() + "");//设备数量
        tvSettleType.setText(merchant.getSettleType());//结算方式
        Resources resources = getResources();
        // The badge is shown only for a non-empty status. The two completed statuses get
        // business_status_accept, "待巡检" gets not_issued_color, and every other value, listed or
        // not, gets business_status_turn for both text and stroke.
        if (!TextUtils.isEmpty(merchant.getMaintainStatus())) {
            tvBusinessStatus.setVisibility(View.VISIBLE);
            tvBusinessStatus.setText(merchant.getMaintainStatus());//业务状态文本

            switch (merchant.getMaintainStatus()) {
                case "主动完成":
                case "按时完成":
                    tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_accept));
                    tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_accept));
                    break;
                case "待巡检":
                    tvBusinessStatus.setTextColor(resources.getColor(R.color.not_issued_color));
                    tvBusinessStatus.setStrokeColor(resources.getColor(R.color.not_issued_color));
                    break;
                case "超时未巡检":
                case "超时完成":
                case "未巡检":
                    tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_turn));
                    tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
                    break;
                default:
                    tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_turn));
                    tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
                    break;
            }

        } else {
            tvBusinessStatus.setVisibility(View.GONE);
        }
        // setHeaderAndEmpty(true) keeps the merchant card visible together with the empty view
        // when there are no records.
        adapter.setHeaderView(header);
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void finish() {
        // Every exit, including the back button, reports RESULT_OK to the screen that opened this
        // one.
        setResult(Activity.RESULT_OK);
        super.finish();
    }


    @Override
    protected int getEmptyLayoutId() {
        return 0;
    }

    /**
     * The request code is not checked, so an OK result from either the add flow (1001) or the edit
     * flow (10001) reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Requests the page at the base screen's current pageIndex for this merchant only.
     */
    @Override
    public void loadData() {
        getP().queryMaintainRecords(pageIndex, merchant.getMerchantId());
    }


    @Override
    public MaintainLogPresenter newP() {
        return new MaintainLogPresenter();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MaintainAdapter();
    }

    /**
     * While loading more, the page is appended to the existing rows; on a refresh it replaces
     * them. The total count goes to showNoMoreFooter, which decides the footer.
     */
    public void showList(ListPageBean pageBean){
        if (isLoadingMore) {
            adapter.addData(pageBean.getTotalList());
        } else {
            adapter.setNewData(pageBean.getTotalList());
        }
        showNoMoreFooter(pageBean.getTotalCount());
    }
}
