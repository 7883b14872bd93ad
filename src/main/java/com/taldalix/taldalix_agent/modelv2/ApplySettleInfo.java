/*
 * Public-field holder for settlement application data: merchant, legal person, account and
 * bank-branch details, bank province and city ids and names, and an image path map. It has no
 * accessors, so any code can read or replace each field directly, and every field is null until
 * assigned.
 */
package com.taldalix.taldalix_agent.modelv2;

import com.taldalix.taldalix_agent.model.NetInfoShowBean;

public class ApplySettleInfo {
    public String merchantType;
    public String acctNo;
    public String bankName;
    public String enterpriseName;
    public String settleType;
    public String merLegal;
    public String idCard;
    public String acctName;
    public String accMobile;
    public String bankSubName;
    public String bankSubCode;
    public String bankAddress;
    public NetInfoShowBean.ImagePathMapBean imagePathMap;
    public String acctType;
    public String bankProvinceId;
    public String bankProvinceName;
    public String bankCityId;
    public String bankCityName;
}
