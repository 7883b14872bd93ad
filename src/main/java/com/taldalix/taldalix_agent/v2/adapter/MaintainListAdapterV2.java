/*
 * Binds one merchant record per row of the maintenance lists, using one layout whose extra
 * sections depend on the list type fixed at construction. The list framework calls convert for
 * each bound row. convert fills in the name, type, identifiers and dates, the agent name and a
 * coloured status badge, and wires the copy buttons to copyText. Rows are recycled, so the
 * role-dependent views and the badge have their visibility set in both branches and a reused row
 * does not keep the previous merchant's state.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.util.Date;

public class MaintainListAdapterV2 extends BaseQuickAdapter<MerEntity, BaseViewHolder> {
    /**
     * Chooses the layout variant: 1 adds the child-store count; 2 adds the maintenance count, the
     * latest maintenance time and the last maintainer. Any other value adds neither.
     */
    private final int listType;

    /**
     * Defaults to list type 2, the maintenance variant, which also forces the agent name to show.
     */
    public MaintainListAdapterV2() {
        this(2);
    }

    public MaintainListAdapterV2(int listType) {
        super(R.layout.layout_maintain_mer_item);
        this.listType = listType;
    }

    /**
     * Copies the text after the full-width colon of a label, so 商户编号：A1 puts A1 on the clipboard
     * and shows a toast. A label with an empty value splits into one element, since split drops
     * trailing empty strings, so nothing is copied and no toast appears. A value that itself holds
     * a full-width colon is cut at that colon.
     */
    private void copyText(TextView view) {
        String licensesStr = view.getText().toString();
        if (!TextUtils.isEmpty(licensesStr)) {
            String[] strings = licensesStr.split("：");
            if (strings.length > 1) {
                ClipboardUtils.copy(mContext, strings[1]);
                ToastUtils.showShort("复制成功");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MerEntity item) {
        holder.setText(R.id.tv_merchant_name, item.getMerchantName());
        // 商户类型 1:个体工商户 2: 企业 3: 小微商户
        switch (item.getMerchantType()) {
            // Type codes outside 1 to 3 leave the type text and icon as they were last bound on
            // this recycled row.
            case 1:
                holder.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon), R.mipmap.icon_personal, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal, R.mipmap.icon_personal).setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 2:
                holder.setText(R.id.tv_merchant_type, "商户类型：企业");
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon), R.mipmap.icon_business, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business, R.mipmap.icon_business).setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 3:
                holder.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_business_icon), R.mipmap.icon_xiaowei, new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei, R.mipmap.icon_xiaowei).setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            default:
                break;
        }

        // A null or empty licence name leaves only the prefix, so the matching copy button copies
        // nothing.
        holder.setText(R.id.tv_licences, "营业执照名称：" + (TextUtils.isEmpty(item.getEnterPriseName()) ? "" : item.getEnterPriseName()));
        holder.setText(R.id.tv_merchant_no, "商户编号：" + item.getYinlianMerchantNo());
        holder.setText(R.id.tv_merchant_phone, "手机号：" + item.getContactsTel());

        // Listeners are set again on every bind and read the TextView only when clicked, so they
        // copy what the row shows at that moment rather than a captured item.
        holder.getView(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView licensesView = holder.getView(R.id.tv_licences);
                copyText(licensesView);
            }
        });

        holder.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView merNoView = holder.getView(R.id.tv_merchant_no);
                copyText(merNoView);
            }
        });

        holder.getView(R.id.tv_merchant_phone_copy).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                TextView merPhoneView = holder.getView(R.id.tv_merchant_phone);
                copyText(merPhoneView);
            }
        });

        // The entry date uses report time first, then create time. If both are 0, only the label
        // is shown.
        if (item.getReportTime() != 0) {
            holder.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        } else {
            if (item.getCreateTime() != 0) {
                holder.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
            } else {
                holder.setText(R.id.tv_merchant_date, "入网日期：");
            }
        }

        // 角色
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT || listType == 2) {
            // The agent name shows for a direct-role user, or in list type 2 for any role;
            // otherwise both the hint and the value are hidden.
            holder.setVisible(R.id.tv_direct_name_hint, true);
            holder.setVisible(R.id.tv_direct_name, true);
            holder.setText(R.id.tv_direct_name, item.getAgentName());
        } else {
            holder.setVisible(R.id.tv_direct_name_hint, false);
            holder.setVisible(R.id.tv_direct_name, false);
        }

        // In list type 2 this value is overwritten below with the last maintainer, so this line
        // must stay before that block.
        holder.setText(R.id.tv_settle_type, item.getSettleType());

        if (listType == 1) {
            holder.setText(R.id.tv_store_num, "下级门店数：" + item.getChildStoreCount());
            // BaseViewHolder.setGone shows the view when passed true and removes it from the
            // layout when passed false.
            holder.setGone(R.id.ll_store_num, true);
        } else if (listType == 2) {
            holder.setText(R.id.tv_maintain_num, "维护次数：" + item.getMerchantMaintainCount());
            holder.setGone(R.id.ll_maintain_num, true);
            // The latest maintenance time is taken from create time, not report time; 0 leaves
            // only the label.
            if (item.getCreateTime() != 0) {
                holder.setText(R.id.tv_maintain_time, "最新维护时间：" + DateUtils.format2(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
            } else {
                holder.setText(R.id.tv_maintain_time, "最新维护时间：");
            }
            holder.setGone(R.id.ll_maintain_time, true);
            holder.setText(R.id.tv_right, "最后维护人：");
            holder.setText(R.id.tv_settle_type, item.getMaintainUser());
            // The phone and create-time rows are removed in this variant. List type 1 leaves them
            // as the layout defines them.
            holder.setGone(R.id.ll_phone, false);
            holder.setGone(R.id.ll_create_time, false);
        }

        Resources resources = mContext.getResources();

        SuperTextView tvBusinessStatus = holder.getView(R.id.tv_business_status);

        // A null or empty status hides the badge; otherwise the raw status string becomes its
        // text.
        if (!TextUtils.isEmpty(item.getMaintainStatus())) {
            tvBusinessStatus.setVisibility(View.VISIBLE);
            tvBusinessStatus.setText(item.getMaintainStatus());
            // The two completion statuses get the accept colour and 待巡检 gets the not-issued
            // colour. Every other string, listed or not, gets the turn colour on both text and
            // stroke.
            switch (item.getMaintainStatus()) {
                case "主动完成":
                case "按时完成":
                    tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_accept));
                    tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_accept));
                    break;
                case "待巡检":
                    tvBusinessStatus.setTextColor(resources.getColor(R.color.not_issued_color));
                    tvBusinessStatus.setStrokeColor(resources.getColor(R.color.not_issued_color));
                    break;
                case "未巡检":
                case "超时未巡检":
                case "超时完成":
                default:
                    tvBusinessStatus.setTextColor(resources.getColor(R.color.business_status_turn));
                    tvBusinessStatus.setStrokeColor(resources.getColor(R.color.business_status_turn));
                    break;
            }
        } else {
            tvBusinessStatus.setVisibility(View.GONE);
        }
    }
}
