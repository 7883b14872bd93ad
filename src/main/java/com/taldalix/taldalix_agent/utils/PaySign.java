/*
 * Builds payment values: an MD5 signature over channel number, channel key and order id joined as
 * key=value pairs with "&", and order ids made of a fixed prefix, four random characters and the
 * current millisecond time.
 */
package com.taldalix.taldalix_agent.utils;

import com.blankj.utilcode.util.EncryptUtils;

public class PaySign {
    public static String signOrderParams(String orderId){
        StringBuilder sb = new StringBuilder();
        sb.append("channel_no=");
        sb.append(channelNo());
        sb.append("&");
        sb.append("channel_key=");
        sb.append("YOUR_CHANNEL_KEY");
        sb.append("&");
        sb.append("order_id=");
        sb.append(orderId);
       // The signature depends only on the order id, so the same id always yields the same digest
       // string.
       return EncryptUtils.encryptMD5ToString(sb.toString());
    }
    public static String channelNo(){
         return "100001";
    }

    public static String generateOrderId(){
        StringBuilder sb = new StringBuilder();

        sb.append("wpa");
        sb.append(RandomStringUtil.randomString(4,"0123456789ACBDEF"));
        sb.append(System.currentTimeMillis());
        return  sb.toString();
    }
}
