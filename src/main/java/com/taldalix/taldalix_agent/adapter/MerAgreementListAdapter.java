/*
 * Renders merchant cards for the agreement list: name, type label, licence name, merchant number,
 * legal-person phone, join date, agent name and a sign-status badge. Copy buttons on the licence
 * and merchant-number rows put the text after the full-width colon on the clipboard. The agent
 * name always shows. The badge is always made visible, with its text and colours chosen from
 * signStatus.
 */
package com.taldalix.taldalix_agent.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerAgreementBean;
import com.taldalix.taldalix_agent.utils.ClipboardUtils;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;

public class MerAgreementListAdapter extends BaseQuickAdapter<MerAgreementBean.DataBean, BaseViewHolder> {

    public MerAgreementListAdapter() {
        super(R.layout.layout_agreement_mer_item);
    }

    /**
     * For a labelled value such as "商户编号：2002" this copies "2002"; a label with nothing after the
     * colon splits into a single piece and copies nothing.
     */
    private void copyText(TextView textView){
        String copyText = textView.getText().toString();
        if (!TextUtils.isEmpty(copyText) && copyText.split("：").length > 1){
            ClipboardUtils.copy(mContext, copyText.split("：")[1]);
            ToastUtils.showShort("复制成功");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MerAgreementBean.DataBean item) {

        helper.setText(R.id.tv_merchant_name, item.getMerchantName());

        // Only types 1 to 3 set a label and no icon is loaded here; other types leave the type
        // text untouched.
        switch (item.getMerchantType()) {
            case 1:
                //个体工商户
                helper.setText(R.id.tv_merchant_type, "商户类型：个体工商户");
                break;

            case 2:
                //企业
                helper.setText(R.id.tv_merchant_type, "商户类型：企业");
                break;

            case 3:
                //小微商户
                helper.setText(R.id.tv_merchant_type, "商户类型：小微商户");
                break;

            default:
                break;
        }

        helper.setText(R.id.tv_licences, "营业执照名称：" +
                (TextUtils.isEmpty(item.getEnterpriseName()) ? "" : item.getEnterpriseName()));
        helper.setText(R.id.tv_merchant_no, "商户编号：" + item.getYinlianMerchantNo());
        helper.setText(R.id.tv_merchant_phone, "手机号：" + item.getLegalPhone());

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

        // The join date uses report time only, in epoch milliseconds; 0 leaves the bare label,
        // with no create-time fallback.
        if(item.getReportTime() != 0){
            helper.setText(R.id.tv_merchant_date, "入网日期：" + DateUtils.format2(new Date(item.getReportTime()), "yyyy-MM-dd HH:mm:ss"));
        }else {
            helper.setText(R.id.tv_merchant_date, "入网日期：");
        }

        //显示直属
        helper.setVisible(R.id.tv_direct_name_hint, true);
        helper.setVisible(R.id.tv_direct_name, true);
        helper.setText(R.id.tv_direct_name, item.getAgentName());
        Resources resources = mContext.getResources();
        //设置签约状态
        SuperTextView tv = helper.getView(R.id.tv_business_status);

        // Statuses 0 to 3 map to pending, signing, signed and failed, each with its own text and
        // matching text and stroke colour; any other value reuses the failed colour with empty
        // text.
        switch (item.getSignStatus()){

            case 0:
                //待签约
                tv.setTextColor(resources.getColor(R.color.not_issued_color));
                tv.setStrokeColor(resources.getColor(R.color.not_issued_color));
                tv.setText("待签约");
                break;
            case 1:
                //签约中
                tv.setTextColor(resources.getColor(R.color.business_status_wait));
                tv.setStrokeColor(resources.getColor(R.color.business_status_wait));
                tv.setText("签约中");
                break;

            case 2:
                //已签约
                tv.setTextColor(resources.getColor(R.color.business_status_accept));
                tv.setStrokeColor(resources.getColor(R.color.business_status_accept));
                tv.setText("已签约");
                break;

            case 3:
                //签约失败
                tv.setTextColor(resources.getColor(R.color.business_status_turn));
                tv.setStrokeColor(resources.getColor(R.color.business_status_turn));
                tv.setText("签约失败");
                break;

            default:
                tv.setTextColor(resources.getColor(R.color.business_status_turn));
                tv.setStrokeColor(resources.getColor(R.color.business_status_turn));
                tv.setText("");
                break;
        }
        // Visibility is forced on after every bind, so the badge shows even for unknown statuses,
        // just without text.
        tv.setVisibility(View.VISIBLE);
    }
}
