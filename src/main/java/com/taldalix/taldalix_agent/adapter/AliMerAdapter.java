package com.taldalix.taldalix_agent.adapter;

/**
 * 蓝海活动的商户列表行：类型图标、商户名称和创建时间（同 MerchantAdapter）
 */
public class AliMerAdapter extends MerchantAdapter {
}
