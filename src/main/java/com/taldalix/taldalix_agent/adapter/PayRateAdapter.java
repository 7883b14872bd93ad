/*
 * Binds one payment-way row with an icon, a title, and two numeric stepper views, CalFloatNumView.
 * The middle stepper holds a whole number. The right stepper's digit count and step come from the
 * item. Edits in either stepper are written straight back into the item's middle and right beans,
 * so the data list holds the current values. The canAdd flag is passed to both steppers on every
 * bind.
 */
package com.taldalix.taldalix_agent.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import log.AppLogger;

import java.util.List;

public class PayRateAdapter extends BaseQuickAdapter<PayRateBean, BaseViewHolder> {


    /**
     * Read on every bind. setCanAdd does not refresh rows, so a change reaches the rows only when
     * they are bound again.
     */
    boolean canAdd = true;

    public PayRateAdapter(List data) {
        super(R.layout.layout_pay_rate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRateBean item) {

        // The payment-way id is 1-based, so id 1 uses payTypeIcons[0]. An id outside the array is
        // caught and logged, and the icon is left as it was.
        try {
            helper.setImageResource(R.id.iv_pay_type, BusinessConstants.payTypeIcons[item.getPayWayId()-1]);
        } catch (Throwable throwable) {
            AppLogger.log(throwable.getMessage());
        }

        CalFloatNumView calMiddle = helper.getView(R.id.cal_middle);
        // A digit count of 0 keeps the middle stepper on whole numbers, which lets its listener
        // parse the value with Integer.valueOf.
        calMiddle.setDigitCount(0);

        CalFloatNumView calRight = helper.getView(R.id.cal_right);

        calMiddle.setCanAdd(canAdd);
        calRight.setCanAdd(canAdd);

        PayRateBean.MiddleBean middleBean = item.getMiddleBean();
        PayRateBean.RightBean rightBean = item.getRightBean();

        //默认设置成右侧框的值
        String rValue = rightBean.getValue();
        // An empty right value is replaced by the default value, and the result is written back
        // into the bean. A default of 0.38 stores "0.38", so the Float.valueOf below always has
        // text to parse.
        rightBean.setValue(TextUtils.isEmpty(rValue)?String.valueOf(rightBean.getDefaultValue()):rValue);

        helper.setText(R.id.tv_pay_title, item.getPayType());
        calMiddle.setVisibility(middleBean.isShow()?View.VISIBLE : View.GONE);
        calRight.setVisibility(rightBean.isShow()?View.VISIBLE : View.GONE);
        calMiddle.setDefaultValue(middleBean.getValue());
        calMiddle.setPosition(middleBean.getPosition());
        calMiddle.setMaxValue(middleBean.getMaxValue());

        calMiddle.setMinValue(0);
        calMiddle.setStepValue(middleBean.getStep());


        calRight.setDigitCount(rightBean.getDigCount());

        calRight.setMaxValue(rightBean.getMaxValue());
        calRight.setMinValue(0);
        calRight.setStepValue(rightBean.getStep());
        // The default number is set first, and the bean's current value is then set as the shown
        // value.
        calRight.setValueNum(rightBean.getDefaultValue());
        calRight.setDefaultValue(Float.valueOf(rightBean.getValue()));
        calRight.setPosition(rightBean.getPosition());

        // The listeners write into the item bound last. Rebinding a recycled view replaces them,
        // so edits always go to the row's current item.
        calMiddle.setOnChangeListener((value, position) -> {
            item.getMiddleBean().setValue(Integer.valueOf(value));
        });
        calRight.setOnChangeListener((value, position) -> item.getRightBean().setValue(value));
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }
}
