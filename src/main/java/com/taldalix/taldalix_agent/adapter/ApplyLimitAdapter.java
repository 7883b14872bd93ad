/*
 * Binds each ApplyLimitBean to a pay-rate row holding two CalFloatNumView steppers with two
 * decimals. Every change of the right stepper is copied straight into the bean, so getData()
 * always carries the edited limits. The editable flag is read during binding, so setEditable has
 * to redraw the rows.
 */
package com.taldalix.taldalix_agent.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.ApplyLimitBean;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

/**
 * 限额行（复用费率行布局）：名称；中间为当前额度（只读，v2 才有）；右侧为可调整的申请额度，改动写回 curlimit。
 * setEditable(false) 时只显示不可调整。
 */
public class ApplyLimitAdapter extends BaseQuickAdapter<ApplyLimitBean, BaseViewHolder> {

    private boolean editable = true;

    public ApplyLimitAdapter() {
        super(R.layout.layout_pay_rate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyLimitBean item) {
        helper.setText(R.id.tv_pay_title, item.getName());
        helper.getView(R.id.iv_pay_type).setVisibility(View.GONE);

        CalFloatNumView calMiddle = helper.getView(R.id.cal_middle);
        // A null oldLimit hides the middle stepper; otherwise the stepper shows the value with
        // adding turned off.
        if (item.getOldLimit() == null) {
            calMiddle.setVisibility(View.GONE);
        } else {
            calMiddle.setVisibility(View.VISIBLE);
            calMiddle.setCanAdd(false);
            calMiddle.setDigitCount(2);
            calMiddle.setDefaultValue(item.getOldLimit());
        }

        CalFloatNumView calRight = helper.getView(R.id.cal_right);
        calRight.setDigitCount(2);
        calRight.setCanAdd(editable);
        // Max and step are only set when maxValue is positive, while the minimum is always set to
        // 0.
        if (item.getMaxValue() > 0) {
            calRight.setMaxValue(item.getMaxValue());
            calRight.setStepValue(item.getStep());
        }
        calRight.setMinValue(0);
        calRight.setDefaultValue(item.getCurlimit());
        // Each bind sets a new listener, so a recycled view writes into the bean of the row it now
        // shows.
        calRight.setOnChangeListener((value, position) -> item.setCurlimit(value));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
