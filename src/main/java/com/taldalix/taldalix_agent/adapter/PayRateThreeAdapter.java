/*
 * Binds one payment-way row with an icon, a title, a whole-number middle stepper and a right
 * stepper fixed at three decimal places. Stepper edits are written straight back into the item's
 * middle and right beans. It matches the binding of the two-stepper pay-rate rows, except that the
 * right stepper's precision and step are fixed here instead of taken from the bean.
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

public class PayRateThreeAdapter extends BaseQuickAdapter<PayRateBean, BaseViewHolder> {


    /**
     * Read on every bind. setCanAdd does not refresh rows, so the new value applies only when a
     * row is bound again.
     */
    boolean canAdd = true;

    public PayRateThreeAdapter(List data) {
        super(R.layout.layout_pay_rate_three_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRateBean item) {

        // The payment-way id is 1-based, so id 2 uses payTypeIcons[1]. An id outside the array is
        // caught and logged, and the icon is left unchanged.
        try {
            helper.setImageResource(R.id.iv_pay_type, BusinessConstants.payTypeIcons[item.getPayWayId()-1]);
        } catch (Throwable throwable) {
            AppLogger.log(throwable.getMessage());
        }

        CalFloatNumView calMiddle = helper.getView(R.id.cal_middle);
        calMiddle.setDigitCount(0);

        CalFloatNumView calRight = helper.getView(R.id.cal_right);

        calMiddle.setCanAdd(canAdd);
        calRight.setCanAdd(canAdd);

        PayRateBean.MiddleBean middleBean = item.getMiddleBean();
        PayRateBean.RightBean rightBean = item.getRightBean();

        //默认设置成右侧框的值
        String rValue = rightBean.getValue();
        // An empty right value falls back to the default value, and the result is stored in the
        // bean. This guarantees that Float.valueOf gets a number string and that the list keeps
        // the value shown.
        rightBean.setValue(TextUtils.isEmpty(rValue)?String.valueOf(rightBean.getDefaultValue()):rValue);

        helper.setText(R.id.tv_pay_title, item.getPayType());
        calMiddle.setVisibility(middleBean.isShow()?View.VISIBLE : View.GONE);
        calRight.setVisibility(rightBean.isShow()?View.VISIBLE : View.GONE);
        calMiddle.setDefaultValue(middleBean.getValue());
        calMiddle.setPosition(middleBean.getPosition());
        calMiddle.setMaxValue(middleBean.getMaxValue());
        calMiddle.setMinValue(0);
        calMiddle.setStepValue(middleBean.getStep());


        // The right stepper always uses three decimals and a step of 0.001, whatever the bean's
        // own digit count or step. Pressing up once from 0.380 gives 0.381.
        calRight.setDigitCount(3);
        calRight.setStepValue(0.001f);
        calRight.setMaxValue(rightBean.getMaxValue());
        calRight.setMinValue(0);
        calRight.setValueNum(rightBean.getDefaultValue());
        calRight.setDefaultValue(Float.valueOf(rightBean.getValue()));
        calRight.setPosition(rightBean.getPosition());

        // The middle value is parsed as a whole number, which relies on the middle stepper's digit
        // count of 0. The right value is stored as its string.
        calMiddle.setOnChangeListener((value, position) -> {
            item.getMiddleBean().setValue(Integer.valueOf(value));
        });
        calRight.setOnChangeListener((value, position) -> item.getRightBean().setValue(value));
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }
}
