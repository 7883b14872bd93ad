/*
 * Binds merchant rows for one payment channel chosen at construction: a channelType equal to
 * ActMerListWx.TYPE_WX shows WeChat fields, and any other value shows Alipay fields. Each bind
 * fills name, licence, merchant number, channel merchant number and phone, and attaches
 * copy-to-clipboard listeners. It also styles an auth status badge whose text and color come from
 * BusinessConstants for that channel's auth state.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerListWx;

public class MerWxAdapterV2 extends BaseQuickAdapter<MerEntity, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; every channel branch in convert compares it with
     * ActMerListWx.TYPE_WX.
     */
    int channelType;

    public MerWxAdapterV2(int channelType) {
        super(R.layout.layout_wx_item);
        this.channelType = channelType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerEntity entity) {

        helper.setText(R.id.tv_merchant_name, entity.getMerchantName());
        helper.setText(R.id.tv_licences, "营业执照名称：" + entity.getEnterPriseName());
        helper.setText(R.id.tv_merchant_no, "商户编号：" + entity.getYinlianMerchantNo());
        if (channelType == ActMerListWx.TYPE_WX) {
            helper.setText(R.id.tv_merchant_wxno, "微信商户号：" + entity.getWechatId());
        } else {
            helper.setText(R.id.tv_merchant_wxno, "支付宝商户号：" + entity.getAlipayId());
        }
        helper.setText(R.id.tv_merchant_phone, "手机号：" + entity.getContactsTel());

        // Listeners are set on every bind and replace the one a recycled view held, so a tap
        // copies the number of the entity currently shown.
        helper.getView(R.id.tv_merchant_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.copyToClipboard(mContext, entity.getYinlianMerchantNo());
                ToastUtils.showShort("复制成功");
            }
        });
        helper.getView(R.id.tv_merchant_wxno_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the id at tap time by the same channel rule used for the label, so the
                // copied value matches the displayed one.
                String showComtent;
                if (channelType == ActMerListWx.TYPE_WX) {
                    showComtent = entity.getWechatId();
                } else {
                    showComtent = entity.getAlipayId();
                }
                ViewUtils.copyToClipboard(mContext, showComtent);
                ToastUtils.showShort("复制成功");
            }
        });

        Resources resources = mContext.getResources();
        SuperTextView tv_status = helper.getView(R.id.tv_agreement_status);
        String statusName;
        // Text, text color and stroke color all derive from the same auth state for the channel,
        // so stroke and text color match.
        if (channelType == ActMerListWx.TYPE_WX) {
            statusName = BusinessConstants.getAuthStatusText(entity.getWechatAutState());
            tv_status.setTextColor(resources.getColor(BusinessConstants.getAuthStatusColor(entity.getWechatAutState())));
            tv_status.setStrokeColor(resources.getColor(BusinessConstants.getAuthStatusColor(entity.getWechatAutState())));
        } else {
            statusName = BusinessConstants.getAuthStatusText(entity.getAlipayAutState());
            tv_status.setTextColor(resources.getColor(BusinessConstants.getAuthStatusColor(entity.getAlipayAutState())));
            tv_status.setStrokeColor(resources.getColor(BusinessConstants.getAuthStatusColor(entity.getAlipayAutState())));
        }
        // An empty or null status text hides the badge; otherwise it is made visible again, since
        // a recycled view may have been hidden by an earlier row.
        if (TextUtils.isEmpty(statusName)) {
            tv_status.setVisibility(View.GONE);
        } else {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(statusName);
        }
    }
}
