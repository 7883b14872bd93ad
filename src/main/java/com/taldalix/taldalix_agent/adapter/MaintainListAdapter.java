/*
 * Renders merchant cards for maintenance lists, with listType choosing the variant. Type 1 adds a
 * child-store count; type 2, the no-argument default, adds maintenance count, latest time and last
 * maintainer, and hides the phone and creation rows. Each bind sets name, type label and icon,
 * licence name, merchant number, phone and join date, and attaches copy buttons that put the text
 * after the full-width colon on the clipboard. It then colours a status badge by its maintenance
 * status text. The signed-in user's role also decides whether the direct-owner name shows.
 */
package com.taldalix.taldalix_agent.adapter;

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
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;

import imageloader.ImageLoader2;
import imageloader.ImageOptions;

import java.util.Date;

public class MaintainListAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {
    private final int listType;

    public MaintainListAdapter(){
        this(2);
    }

    public MaintainListAdapter( int listType) {
        super(R.layout.layout_maintain_mer_item);
        this.listType = listType;
    }

    /**
     * Copies the part after the first full-width colon, so "商户编号：1001" puts "1001" on the
     * clipboard. An empty value such as "营业执照名称：" splits into one piece, so nothing is copied and
     * no toast shows; any text after a second colon is dropped.
     */
    private void copyText(TextView textView){
        String copyText = textView.getText().toString();
        if (!TextUtils.isEmpty(copyText) && copyText.split("：").length > 1){
            ClipboardUtils.copy(mContext, copyText.split("：")[1]);
            ToastUtils.showShort("复制成功");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        helper.setText(R.id.tv_merchant_name, item.getMerchantName());

        // Types 1, 2 and 3 each set a label and load a local mipmap icon through ImageLoader2,
        // using the same image as placeholder and error image; any other type sets neither.
        switch (item.getMerchantType()) {
            case 1:
                //个体工商户
                helper.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                ImageLoader2.getInstance().display((ImageView) helper.getView(R.id.iv_business_icon),
                        R.mipmap.icon_personal,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_personal,
                                R.mipmap.icon_personal)
                                .scaleType(ImageView.ScaleType.FIT_XY));
                break;

            case 2:
                //企业
                helper.setText(R.id.tv_merchant_type, "商户类型：企业");
                ImageLoader2.getInstance().display((ImageView) helper.getView(R.id.iv_business_icon),
                        R.mipmap.icon_business,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_business,
                                R.mipmap.icon_business)
                                .scaleType(ImageView.ScaleType.FIT_XY));
                break;

            case 3:
                //小微商户
                helper.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                ImageLoader2.getInstance().display((ImageView) helper.getView(R.id.iv_business_icon),
                        R.mipmap.icon_xiaowei,
                        new ImageOptions.ImageOptionsBuilder(R.mipmap.icon_xiaowei,
                                R.mipmap.icon_xiaowei)
                                .scaleType(ImageView.ScaleType.FIT_XY));
                break;

            default:
                break;
        }

        // An empty or null enterprise name leaves just the label.
        helper.setText(R.id.tv_licences, "营业执照名称：" +
                (TextUtils.isEmpty(item.getEnterpriseName()) ? "" : item.getEnterpriseName()));
        helper.setText(R.id.tv_merchant_no, "商户编号：" + item.getYinlianMerchantNo());
        helper.setText(R.id.tv_merchant_phone, "手机号：" + item.getContactsTel());

        //营业执照名称
        helper.getView(R.id.tv_licences_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = helper.getView(R.id.tv_licences);
                copyText(textView);
            }
        });

        //商户编号
        helper.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = helper.getView(R.id.tv_merchant_no);
                copyText(textView);
            }
        });

        // The join date prefers report time and falls back to create time; when both are 0 only
        // the bare label is shown. Times are epoch milliseconds.
        if(item.getReportTime() != 0){
            helper.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        }else if(item.getCreateTime() != 0){
            helper.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
        }else {
            helper.setText(R.id.tv_merchant_date, "入网日期：");
        }

        // The direct-owner name shows for direct-role users, or for any user when listType is 2.
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT || listType == 2) {
            helper.setVisible(R.id.tv_direct_name_hint, true);
            helper.setVisible(R.id.tv_direct_name, true);
            helper.setText(R.id.tv_direct_name, item.getName());
        } else {
            helper.setVisible(R.id.tv_direct_name_hint, false);
            helper.setVisible(R.id.tv_direct_name, false);
        }

        helper.setText(R.id.tv_settle_type, item.getSettleType());

        // In this base adapter setGone(id, true) makes the row visible and false hides it.
        if (listType == 1) {
            helper.setText(R.id.tv_store_num, "下级门店数：" + item.getChildStoreCount());
            helper.setGone(R.id.ll_store_num, true);
        } else if (listType == 2) {
            helper.setText(R.id.tv_maintain_num, "维护次数：" + item.getMerchantMaintainCount());
            helper.setGone(R.id.ll_maintain_num, true);
            if(item.getCreateTime() != 0){
                // The latest maintenance time reads createTime, the same field used as the
                // join-date fallback.
                helper.setText(R.id.tv_maintain_time, "最新维护时间：" + DateUtils.format2(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
            }else {
                helper.setText(R.id.tv_maintain_time, "最新维护时间：");
            }

            helper.setGone(R.id.ll_maintain_time, true);
            // For listType 2 the settle-type slot is reused: its label becomes last maintainer,
            // and the settle type set earlier is overwritten with the maintain user.
            helper.setText(R.id.tv_right, "最后维护人：");
            helper.setText(R.id.tv_settle_type, item.getMaintainUser());
            helper.setGone(R.id.ll_phone, false);
            helper.setGone(R.id.ll_create_time, false);

        }
        Resources resources = mContext.getResources();
        //设置维护状态
        SuperTextView tv = helper.getView(R.id.tv_business_status);
        // An empty status hides the badge and returns early, so the colour switch below never
        // receives null or empty text.
        if (!TextUtils.isEmpty(item.getMaintainStatus())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getMaintainStatus());
        } else{
            tv.setVisibility(View.GONE);
            return;

        }
        // Only the pending-inspection text and the two completed texts get their own colours; the
        // listed overdue texts and any unknown text share the default colour.
        switch (item.getMaintainStatus()) {
            case "待巡检":
                //未下发
                tv.setTextColor(resources.getColor(R.color.not_issued_color));
                tv.setStrokeColor(resources.getColor(R.color.not_issued_color));
                break;

            case "按时完成":
            case "主动完成":
                //已受理
                tv.setTextColor(resources.getColor(R.color.business_status_accept));
                tv.setStrokeColor(resources.getColor(R.color.business_status_accept));
                break;

            case "未巡检":
            case "超时完成":
            case "超时未巡检":
            default:
                //已转出
                tv.setTextColor(resources.getColor(R.color.business_status_turn));
                tv.setStrokeColor(resources.getColor(R.color.business_status_turn));
                break;
        }
    }
}
