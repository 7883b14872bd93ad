package com.taldalix.taldalix_agent.adapter;

/**
 * 支付宝开店的商户列表行：类型图标、商户名称和创建时间（同 MerchantAdapter）
 */
public class AliStoreMerAdapter extends MerchantAdapter {
}
