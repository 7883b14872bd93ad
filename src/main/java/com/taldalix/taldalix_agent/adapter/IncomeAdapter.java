/*
 * Binds one income summary row per item into layout_income_item. The item's type picks the heading
 * and decides whether the table_row block shows. Each channel amount and its paired P value is
 * then passed through AmountFormatter into its own text view.
 */
package com.taldalix.taldalix_agent.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.IncomeBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<IncomeBean.IncomeItemBean, BaseViewHolder> {

    public IncomeAdapter(List data) {
        super(R.layout.layout_income_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeBean.IncomeItemBean item) {
        String type = item.getType();
        // Rows are recycled, so table_row is reset to visible before the type check; without this
        // a row once bound in the last branch would stay hidden when reused for another type.
        helper.getView(R.id.table_row).setVisibility(View.VISIBLE);
        // "all" gets the total-turnover heading and "zs" the direct-merchant heading; any other
        // value, null included, falls to the non-direct heading and also hides table_row.
        if(TextUtils.equals(type, "all")){
            helper.setText(R.id.tv_middle_title, "总交易额(元）");
        }else if(TextUtils.equals(type, "zs")){
            helper.setText(R.id.tv_middle_title, "直属商户交易额(元）");
        }else {
            helper.setText(R.id.tv_middle_title, "非直属商户交易额(元）");
            helper.getView(R.id.table_row).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_wx, AmountFormatter.format(item.getWx()));
        helper.setText(R.id.tv_wxP,AmountFormatter.format(item.getWxP()));
        helper.setText(R.id.tv_zfb,AmountFormatter.format(item.getZfb()));
        helper.setText(R.id.tv_zfbP,AmountFormatter.format(item.getZfbP()));
        helper.setText(R.id.tv_scd,AmountFormatter.format(item.getScd()));
        helper.setText(R.id.tv_scdP,AmountFormatter.format(item.getScdP()));
        helper.setText(R.id.tv_scj,AmountFormatter.format(item.getScj()));
        helper.setText(R.id.tv_scjP,AmountFormatter.format(item.getScjP()));
        helper.setText(R.id.tv_yl,AmountFormatter.format(item.getYlj()));
        helper.setText(R.id.tv_ylP,AmountFormatter.format(item.getYljP()));
        helper.setText(R.id.tv_yl_d,AmountFormatter.format(item.getYld()));
        helper.setText(R.id.tv_yl_dP,AmountFormatter.format(item.getYldP()));
        // tv_jh always gets a fixed "--", while its P counterpart is formatted like the other
        // channels.
        helper.setText(R.id.tv_jh,"--");
        helper.setText(R.id.tv_jhP,AmountFormatter.format(item.getJhP()));


    }

}
