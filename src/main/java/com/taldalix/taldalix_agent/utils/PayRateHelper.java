/*
 * Converts server fee data, given as FuncInfoListBean entries keyed by funcId and each holding
 * per-settle-type RatesBean records, into PayRateBean rows for the edit page, and back. toPayRates
 * maps each funcId to a pay-type code and uses findPayRate to build a row from the first rate
 * record that matches the settle type. toFuncInfoList rebuilds entries only for
 * payTypeCodes[0..3], folding the payTypeCodes[4] row's rate into the unionPaySmallRate of both
 * card entries. createDefaultPayRates builds rows from caller-supplied rates. Every producer ends
 * with sortPayRates, which uses payWayId as an index into a fixed position table.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.TextUtils;

import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.PayRateBean;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayRateHelper {

    /**
     * 将接口返回的 List<MerDetailEntity.FuncInfoListBean> 格式的 funcInfoList
     * 转换成编辑页面需要的 List<PayRateBean> 格式，并排序
     */
    public static ArrayList<PayRateBean> toPayRates(List<MerDetailEntity.FuncInfoListBean> funcInfoList,
            String settleType, int newCardRate) {
        ArrayList<PayRateBean> payRates = new ArrayList<>();
        boolean hasForeign = false;
        MerDetailEntity.FuncInfoListBean foreignFuncInfo = null;
        MerDetailEntity.FuncInfoListBean cardFuncInfo = null;
        for (MerDetailEntity.FuncInfoListBean funcInfo : funcInfoList) {
            PayRateBean payRate;
            // Mapping is "02" to payTypeCodes[0], "01" to [1], "23_D" to [2] and "23_C" to [3],
            // the reverse of toFuncInfoList. Unknown funcIds give a null row and are skipped.
            if (TextUtils.equals(funcInfo.getFuncId(), "02")) {
                payRate = findPayRate(BusinessConstants.payTypeCodes[0], funcInfo, settleType, newCardRate);
            } else if (TextUtils.equals(funcInfo.getFuncId(), "01")) {
                payRate = findPayRate(BusinessConstants.payTypeCodes[1], funcInfo, settleType, newCardRate);
            } else if (TextUtils.equals(funcInfo.getFuncId(), "23_D")) {
                payRate = findPayRate(BusinessConstants.payTypeCodes[2], funcInfo, settleType, newCardRate);
                // The debit entry is kept so the payTypeCodes[4] row can later be built from its
                // unionPaySmallRate.
                cardFuncInfo = funcInfo;
            } else if (TextUtils.equals(funcInfo.getFuncId(), "23_C")) {
                payRate = findPayRate(BusinessConstants.payTypeCodes[3], funcInfo, settleType, newCardRate);
            } else if (TextUtils.equals(funcInfo.getFuncId(), "DCC_D")) {
                // Built as payTypeCodes[0] only to get a filled row; the pay type name and
                // payWayId are then overwritten. If both DCC_D and EDC_D appear, foreignFuncInfo
                // holds whichever came last.
                payRate = findPayRate(BusinessConstants.payTypeCodes[0], funcInfo, settleType, newCardRate);
                if (payRate != null) {
                    payRate.setPayType("外卡-DCC");
                    payRate.setPayWayId(6);
                    hasForeign = true;
                    foreignFuncInfo = funcInfo;
                }
            } else if (TextUtils.equals(funcInfo.getFuncId(), "EDC_D")) {
                payRate = findPayRate(BusinessConstants.payTypeCodes[0], funcInfo, settleType, newCardRate);
                if (payRate != null) {
                    payRate.setPayType("外卡-标准");
                    payRate.setPayWayId(7);
                    hasForeign = true;
                    foreignFuncInfo = funcInfo;
                }
            } else {
                payRate = null;
            }
            if (payRate != null) {
                payRates.add(payRate);
            }
        }

        if (hasForeign) {
            // Cannot be null: hasForeign is set only after findPayRate returned a row for this
            // same funcInfo and settleType. The rate is then forced to 1.50 whatever the server
            // sent.
            PayRateBean otherPayRate = findPayRate(BusinessConstants.payTypeCodes[0], foreignFuncInfo, settleType,
                    newCardRate);
            otherPayRate.setPayType("外卡-标准优惠");
            otherPayRate.setPayWayId(8);
            otherPayRate.getRightBean().setValue("1.50");
            otherPayRate.getRightBean().setDefaultValue(1.50f);
            payRates.add(otherPayRate);
        }

        // The payTypeCodes[4] row is appended when the debit entry has a matching record.
        // findPayRate fills its rate from the debit entry's unionPaySmallRate instead of its rate.
        PayRateBean smallPayRate = cardFuncInfo == null ? null
                : findPayRate(BusinessConstants.payTypeCodes[4], cardFuncInfo, settleType, newCardRate);
        if (smallPayRate != null) {
            payRates.add(smallPayRate);
        }
        //排序
        return sortPayRates(payRates);
    }

    /**
     * 将PayRateBean 转换成 MerDetailEntity.FuncInfoListBean格式 （常用于提交费率数据）
     */
    private static MerDetailEntity.FuncInfoListBean createFuncInfo(String funcId, PayRateBean payRate,
            String settleType, String cardType, String payName, String unionPaySmallRate) {
        MerDetailEntity.FuncInfoListBean funcInfo = new MerDetailEntity.FuncInfoListBean();
        List<MerDetailEntity.FuncInfoListBean.RatesBean> rates = new ArrayList<>();
        MerDetailEntity.FuncInfoListBean.RatesBean ratesBean = new MerDetailEntity.FuncInfoListBean.RatesBean();
        ratesBean.setSettleType(settleType);
        ratesBean.setCardType(cardType);
        ratesBean.setPayName(payName);
        // A zero or negative limit is sent as "10000", so a debit limit that failed to parse in
        // findPayRate (stored as 0) goes back as 10000.
        if (payRate.getMiddleBean().getValue() > 0) {
            ratesBean.setMax(payRate.getMiddleBean().getValue() + "");
        } else {
            ratesBean.setMax("10000");
        }
        ratesBean.setUnionPaySmallRate(unionPaySmallRate);
        ratesBean.setRate(ImageUtils.formatRate(payRate.getRightBean().getValue()));
        funcInfo.setFuncId(funcId);
        rates.add(ratesBean);
        funcInfo.setRates(rates);
        return funcInfo;
    }

    public static List<MerDetailEntity.FuncInfoListBean> toFuncInfoList(List<PayRateBean> payRates, String settleType) {
        List<MerDetailEntity.FuncInfoListBean> funcInfoList = new ArrayList<>();
        // Defaults to "0" when no payTypeCodes[4] row exists. If there are several, the last one
        // wins.
        String unionPaySmallRate = "0";
        for (int i = 0; i < payRates.size(); i++) {
            PayRateBean payRateBean = payRates.get(i);
            if (payRateBean.getPayWayId() == BusinessConstants.payTypeCodes[4]) {
                unionPaySmallRate = ImageUtils.formatRate(payRateBean.getRightBean().getValue());
            }
        }

        // Rows whose payWayId matches none of payTypeCodes[0..3], such as foreign rows 6 to 8,
        // produce no entry. The payTypeCodes[4] rate reaches the server only as unionPaySmallRate
        // on the 23_D and 23_C entries.
        for (int i = 0; i < payRates.size(); i++) {
            PayRateBean payRateBean = payRates.get(i);
            MerDetailEntity.FuncInfoListBean funcInfo = null;
            if (payRateBean.getPayWayId() == BusinessConstants.payTypeCodes[0]) {
                funcInfo = createFuncInfo("02", payRateBean, settleType, "XXXX", "微信-扫码", "0");
            } else if (payRateBean.getPayWayId() == BusinessConstants.payTypeCodes[1]) {
                funcInfo = createFuncInfo("01", payRateBean, settleType, "XXXX", "支付宝-扫码", "0");
            } else if (payRateBean.getPayWayId() == BusinessConstants.payTypeCodes[2]) {
                funcInfo = createFuncInfo("23_D", payRateBean, settleType, "000D", "刷卡-借", unionPaySmallRate);
            } else if (payRateBean.getPayWayId() == BusinessConstants.payTypeCodes[3]) {
                funcInfo = createFuncInfo("23_C", payRateBean, settleType, "000C", "刷卡-贷", unionPaySmallRate);
            }
            if (funcInfo != null) {
                funcInfoList.add(funcInfo);
            }
        }
        return funcInfoList;
    }

    /**
     * 按支付类型用传入的默认费率创建 List<PayRateBean>，并排序
     */
    public static ArrayList<PayRateBean> createDefaultPayRates(ArrayList<Float> rates, int newCardRate) {
        ArrayList<PayRateBean> payRates = new ArrayList<>();
        // rates must hold at least payTypeNames.length values, because rates.get(i) throws
        // IndexOutOfBoundsException otherwise.
        for (int i = 0; i < BusinessConstants.payTypeNames.length; i++) {
            String payType = BusinessConstants.payTypeNames[i];
            PayRateBean payRate = new PayRateBean();//实例化商户要编辑的PayRateBean
            payRate.setPayWayId(BusinessConstants.payTypeCodes[i]);
            payRate.setPayType(payType);
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(
                    BusinessConstants.payTypeDefaultFlags[i], 18, 100000, 1, i);
            // Index 2 pairs with payTypeCodes[2], the 23_D debit row, whose middle value is the
            // caller's debit limit.
            if (i == 2) {
                middleBean.setValue(newCardRate);
            }
            PayRateBean.RightBean right = new PayRateBean.RightBean(true,
                    rates.get(i), 1.5f, 0.01f, i, rates.get(i));
            right.setDigCount(2);

            // The editable text comes from the float. For example, 0.38f gives "0.38".
            right.setValue(String.valueOf(rates.get(i)));
            payRate.setMiddleBean(middleBean);
            payRate.setRightBean(right);

            payRates.add(payRate);
        }
        return sortPayRates(payRates);
    }

    public static PayRateBean findPayRate(int payTypeCode,
            MerDetailEntity.FuncInfoListBean funcInfo, String settleType, int defaultNewCardRate) {
        // Returns a row for the first record whose settleType equals the given one, or for the
        // very first record when settleType is empty. It returns null when none match or the list
        // is empty.
        for (MerDetailEntity.FuncInfoListBean.RatesBean rateBean : funcInfo.getRates()) {
            if (!TextUtils.isEmpty(settleType)) {
                if (!TextUtils.equals(rateBean.getSettleType(), settleType)) {
                    continue;
                }
            }
            PayRateBean payRate = new PayRateBean();//实例化商户要编辑的PayRateBean
            payRate.setPayWayId(payTypeCode);
            // Codes are 1-based into payTypeNames, so a code below 1 or above the array length
            // throws ArrayIndexOutOfBoundsException.
            String payType = BusinessConstants.payTypeNames[payTypeCode - 1];
            payRate.setPayType(payType);
            PayRateBean.MiddleBean middleBean = new PayRateBean.MiddleBean(
                    BusinessConstants.payTypeDefaultFlags[payTypeCode - 1], 18, 100000, 1, -1);
            // Only 23_D carries a limit: "5000.00" becomes 5000 through BigDecimal.intValue, and a
            // null or non-numeric max becomes 0. All other funcIds get 10000. The payTypeCodes[4]
            // row is built from the 23_D entry and so reads this limit too.
            if (TextUtils.equals(funcInfo.getFuncId(), "23_D")) {//借记卡读取上限金额
                try {
                    middleBean.setValue(new BigDecimal(rateBean.getMax()).intValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    middleBean.setValue(0);
                }
            } else {
                middleBean.setValue(10000);
            }
            float rate = ImageUtils.parseRate(rateBean.getRate(), defaultNewCardRate);
            float rightRate = rate;
            // Only the payTypeCodes[4] row takes unionPaySmallRate. The DCC and EDC rows, built as
            // payTypeCodes[0], keep the ordinary rate.
            if (payTypeCode == BusinessConstants.payTypeCodes[4]) {
                rightRate = ImageUtils.parseRate(rateBean.getUnionPaySmallRate(), defaultNewCardRate);
            }
            PayRateBean.RightBean right = new PayRateBean.RightBean(true,
                    0.01f, 1.5f, 0.01f, -1, rightRate);
            right.setDigCount(2);

            right.setValue(String.valueOf(rightRate));
            payRate.setMiddleBean(middleBean);
            payRate.setRightBean(right);
            return payRate;
        }
        return null;
    }

    /**
     * 支付类型排序
     */
    public static ArrayList<PayRateBean> sortPayRates(ArrayList<PayRateBean> payRates) {
        {
            // 下标为 payWayId，值为排序后的位置
            int[] orders = new int[]{-1, 1, 0, 3, 4, 2, 5, 6, 7};
            // The array has one slot per mapped position. Two rows with the same payWayId end up
            // in one slot, and the later row replaces the earlier one.
            PayRateBean[] newArray = new PayRateBean[orders.length];
            for (PayRateBean payRate : payRates) {
                // Each row lands at the position given by its payWayId. For example, foreign rows
                // 6, 7 and 8 go to positions 5, 6 and 7. An id of 0 maps to -1, and that or any id
                // above 8 throws ArrayIndexOutOfBoundsException.
                int index = orders[payRate.getPayWayId()];
                newArray[index] = payRate;
            }
            ArrayList<PayRateBean> newList = new ArrayList<>();
            // Empty slots are skipped, so missing pay types leave no gaps.
            for (int i = 0; i < newArray.length; i++) {
                PayRateBean bean = newArray[i];
                if (bean != null) newList.add(bean);
            }
            return newList;
        }
    }
}
