/*
 * Holds the result of a login: the agent's profile, token, permission codes, allowed regions and
 * banks, and rate settings, and derives from them the role and app channel that callers read. Most
 * members are plain setters and getters. getUserRole and getAppChannel instead recompute their
 * answer from agentBizTypeList on every call and overwrite whatever setUserRole or setAppChannel
 * stored. getUserRole then applies further settings to the chosen role: custom-rate permission
 * from authCode and isBm, and province, city and bank filters from allowdBean. The nested RateDemo
 * and RateInfosBean classes hold rate figures as strings, with integer *DMax fields.
 */
package com.taldalix.taldalix_agent.model;

import android.text.TextUtils;

import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.utils.FeatureFlags;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginBean implements Serializable {

    private RateDemo rateDemo;
    /**
     * Held independently of RateDemo's own valueRate list, so setting one leaves the other
     * unchanged.
     */
    private List<ValueRateBean> valueRate;

    /**
     * Read only by isYWY, which treats exactly "1" as true; any other value, including null,
     * counts as false.
     */
    private String isBm;

    /**
     * Replaced on each getUserRole call, so a value passed to setUserRole does not survive the
     * next read.
     */
    private UserRole userRole;

    private String agentId;
    private String token; //用户凭证
    private int level;

    private int agentBizType;


    private boolean isD1;
    private boolean isExt1;
    private boolean isDirectSales;
    private String account;
    private String name;
    private int isRealName;
    private String realName;
    private String phone;
    private String pictureUrl;

    private List<String> authCode;

    private AllowdBean allowdBean; //地区和可以进件的银行列表

    private String payChannel;

    /**
     * Replaced by getAppChannel on every read, like userRole.
     */
    private String appChannel;

    /**
     * Business-type codes that both genrateUserRole and getAppChannel branch on; a null list
     * selects their default results.
     */
    private List<Integer> agentBizTypeList;

    private RateInfosBean rateInfos;

    private int dataDesensitizationLevel;

    public int getDataDesensitizationLevel() {
        return dataDesensitizationLevel;
    }

    public RateInfosBean getRateInfos() {
        return rateInfos;
    }

    public List<Integer> getAgentBizTypeList() {
        return agentBizTypeList;
    }

    public String getPayChannel() {
        return payChannel;
    }

    /**
     * Returns an empty string instead of null, as getToken, getName and getPictureUrl also do; the
     * other string getters can return null.
     */
    public String getAccount() {
        return account == null ? "" : account;
    }

    public int getAgentBizType() {
        return agentBizType;
    }

    public boolean isD1() {
        return isD1;
    }

    public boolean isExt1() {
        return isExt1;
    }


    public boolean isDirectSales() {
        return isDirectSales;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public List<String> getAuthCode() {
        return authCode;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setD1(boolean d1) {
        isD1 = d1;
    }

    public void setExt1(boolean ext1) {
        isExt1 = ext1;
    }

    public void setDirectSales(boolean directSales) {
        isDirectSales = directSales;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }


    public void setAuthCode(List<String> authCode) {
        this.authCode = authCode;
    }

    public AllowdBean getAllowdBean() {
        return allowdBean;
    }

    public void setAllowdBean(AllowdBean allowdBean) {
        this.allowdBean = allowdBean;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    /**
     * Derives the channel from agentBizTypeList on every call and stores it, discarding any value
     * from setAppChannel. Code 3, 5 or 6 anywhere in the list gives "HBYZ", e.g. [1, 5] gives
     * "HBYZ"; a null list, or one without those codes such as [0, 19], gives "WPGJ". The role
     * mapping in genrateUserRole also counts code 19.
     */
    public String getAppChannel() {
        if (getAgentBizTypeList() != null) {
            if (getAgentBizTypeList().contains(3)) {
                appChannel = "HBYZ";
            } else if (getAgentBizTypeList().contains(5)) {
                appChannel = "HBYZ";
            } else if (getAgentBizTypeList().contains(6)) {
                appChannel = "HBYZ";
            } else {
                appChannel = "WPGJ";
            }
        } else {
            appChannel = "WPGJ";
        }
        return appChannel;
    }

    public void setDataDesensitizationLevel(int dataDesensitizationLevel) {
        this.dataDesensitizationLevel = dataDesensitizationLevel;
    }

    public void setRateDemo(RateDemo rateDemo) {
        this.rateDemo = rateDemo;
    }

    public void setRateInfos(RateInfosBean rateInfos) {
        this.rateInfos = rateInfos;
    }

    public void setValueRate(List<ValueRateBean> valueRate) {
        this.valueRate = valueRate;
    }

    public RateDemo getRateDemo() {
        return rateDemo;
    }

    public List<ValueRateBean> getValueRate() {
        return valueRate;
    }

    public void setUserRole(UserRole userRole) {
        this.userRole = userRole;
    }

    /**
     * 获取角色标识
     *
     * @return
     */
    private UserRole genrateUserRole() {
        UserRole userRole;
        // The checks run in order and the first match wins: [1, 0] gives TYPE_DEFAULT because 0 is
        // tested before 1, and [3, 1] gives TYPE_DIRECT because 1 is tested before 3. A list with
        // none of 0, 1, 3, 5, 6 or 19 falls through to TYPE_DEFAULT.
        if (getAgentBizTypeList() == null) {
            userRole = UserRole.TYPE_DEFAULT;
        } else if (getAgentBizTypeList().contains(0)) {
            userRole = UserRole.TYPE_DEFAULT;
        } else if (getAgentBizTypeList().contains(1)) {
            userRole = UserRole.TYPE_DIRECT;
        } else if (getAgentBizTypeList().contains(3)
                || getAgentBizTypeList().contains(5)
                || getAgentBizTypeList().contains(6)
                || getAgentBizTypeList().contains(19)) {
            userRole = UserRole.TYPE_HBYZ;
        } else {
            userRole = UserRole.TYPE_DEFAULT;
        }
        return userRole;
    }


    /**
     * 判断是否可以截图
     */
    public boolean enableScreenshot() {
        // Returns true whatever the fields hold.
        return true;
    }

    public UserRole getUserRole() {
        // Recomputes the role and stores it in the field, replacing anything set through
        // setUserRole; the settings below are applied in place to this returned role object.
        userRole = genrateUserRole();

        // Custom-rate permission is decided only when authCode is non-null and either the role is
        // one of those listed or isYWY is true; otherwise canDiyRate keeps whatever value the role
        // object already had. Through isYWY, TYPE_DEFAULT and TYPE_DIRECT can qualify too.
        if (getAuthCode() != null &&
                (userRole == UserRole.TYPE_HBYZ
                        || userRole == UserRole.TYPE_SCYZ
                        || userRole == UserRole.TYPE_HNYZ
                        || userRole == UserRole.TYPE_HZYH
                        || userRole == UserRole.TYPE_HLJYZ
                        || isYWY())) {
            // only the S001 auth code allows a custom rate
            userRole.setCanDiyRate(false);
            // Because canDiyRate was just reset to false, the result depends only on this list:
            // ["A01", "S001"] ends true, an empty list ends false, and repeated "S001" entries
            // change nothing.
            for (String s : getAuthCode()) {
                if (TextUtils.equals(s, "S001")) {
                    userRole.setCanDiyRate(true);
                }
            }
        }

        // Region and bank settings are copied only when allowdBean is present. Without it, or with
        // empty lists, the role keeps its previous province, city and filter values.
        if (getAllowdBean() != null) {
            if (!FeatureFlags.isEmpty(getAllowdBean().getAllowProvinceCode())) {
                userRole.setProvinceBean(getAllowdBean().getAllowProvinceCode());
            }
            if (!FeatureFlags.isEmpty(getAllowdBean().getAllowCityCode())) {
                userRole.setCityBean(getAllowdBean().getAllowCityCode());
            }
            // The bank filter is built only when the OCR bank list is non-empty according to
            // FeatureFlags.isEmpty; a filled allowBank list alone does not trigger it.
            if (!FeatureFlags.isEmpty(getAllowdBean().getAllowOcrBank())) {
                //可以进件的银行列表
                List<BankInfoBean.DataBean> carDataBeans = null;
                // Each allowed bank becomes a BankInfoBean.DataBean with only its code and name
                // copied; if allowBank is null, the filter receives a null bank list rather than
                // an empty one.
                List<AllowdBean.AllowBankBean> allowBanks = getAllowdBean().getAllowBank();
                if (allowBanks != null) {
                    carDataBeans = new ArrayList<>();
                    for (AllowdBean.AllowBankBean bean : getAllowdBean().getAllowBank()) {
                        BankInfoBean.DataBean dataBean = new BankInfoBean.DataBean();
                        dataBean.setBankCode(bean.getBankCode());
                        dataBean.setBankName(bean.getBankName());
                        carDataBeans.add(dataBean);
                    }
                }

                List<AllowdBean.AllowOcrBankBean> allowOcrBankBeans = null;
                if (getAllowdBean().getAllowOcrBank() != null) {
                    // A new ArrayList gives the filter its own list object, though its elements
                    // are the same objects held by allowdBean.
                    allowOcrBankBeans = new ArrayList<>();
                    allowOcrBankBeans.addAll(getAllowdBean().getAllowOcrBank());
                }

                CartFilterBean cartFilterBean = new CartFilterBean(carDataBeans, allowOcrBankBeans);
                userRole.setCarFilter(cartFilterBean);
            }
        }
        return userRole;
    }


    /**
     * Also consulted by getUserRole when deciding custom-rate permission.
     */
    public boolean isYWY() {
        return TextUtils.equals(isBm, "1");
    }


    /**
     * One flat set of rate settings with D0 and D1 flags; rates are strings and only the two *DMax
     * values are integers.
     */
    public static class RateDemo {

        private boolean isD0;
        private boolean isD1;

        private String alipay;
        private String posConsumeC;
        private String posConsumeD;
        private int posConsumeDMax;
        private String unionPayC;
        private String unionPayD;
        private int unionPayDMax;
        private String unionpayOffersRate;
        private String wechat;
        private List<ValueRateBean> valueRate;

        public boolean isD0() {
            return isD0;
        }

        public void setD0(boolean d0) {
            isD0 = d0;
        }

        public boolean isD1() {
            return isD1;
        }

        public void setD1(boolean d1) {
            isD1 = d1;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getPosConsumeC() {
            return posConsumeC;
        }

        public void setPosConsumeC(String posConsumeC) {
            this.posConsumeC = posConsumeC;
        }

        public String getPosConsumeD() {
            return posConsumeD;
        }

        public void setPosConsumeD(String posConsumeD) {
            this.posConsumeD = posConsumeD;
        }

        public int getPosConsumeDMax() {
            return posConsumeDMax;
        }

        public void setPosConsumeDMax(int posConsumeDMax) {
            this.posConsumeDMax = posConsumeDMax;
        }

        public String getUnionPayC() {
            return unionPayC;
        }

        public void setUnionPayC(String unionPayC) {
            this.unionPayC = unionPayC;
        }

        public String getUnionPayD() {
            return unionPayD;
        }

        public void setUnionPayD(String unionPayD) {
            this.unionPayD = unionPayD;
        }

        public int getUnionPayDMax() {
            return unionPayDMax;
        }

        public void setUnionPayDMax(int unionPayDMax) {
            this.unionPayDMax = unionPayDMax;
        }

        public String getUnionpayOffersRate() {
            return unionpayOffersRate;
        }

        public void setUnionpayOffersRate(String unionpayOffersRate) {
            this.unionpayOffersRate = unionpayOffersRate;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public List<ValueRateBean> getValueRate() {
            return valueRate;
        }
    }


    /**
     * Groups rate sets under the names T1, D0 and D1. D1 reuses the D0Bean type, and T1Bean and
     * D0Bean declare the same fields in a different order.
     */
    public static class RateInfosBean {

        private T1Bean T1;
        private D0Bean D0;
        private D0Bean D1;

        public T1Bean getT1() {
            return T1;
        }

        public void setT1(T1Bean t1) {
            T1 = t1;
        }

        public D0Bean getD0() {
            return D0;
        }

        public void setD0(D0Bean d0) {
            D0 = d0;
        }

        public D0Bean getD1() {
            return D1;
        }

        public void setD1(D0Bean d1) {
            D1 = d1;
        }

        public static class T1Bean {
            private int unionPayDMax;
            private int posConsumeDMax;
            private String alipay;
            private String posConsumeC;
            private String posConsumeD;
            private String unionPayC;
            private String unionPayD;
            private String unionpayOffersRate;
            private String wechat;

            public int getUnionPayDMax() {
                return unionPayDMax;
            }

            public void setUnionPayDMax(int unionPayDMax) {
                this.unionPayDMax = unionPayDMax;
            }

            public int getPosConsumeDMax() {
                return posConsumeDMax;
            }

            public void setPosConsumeDMax(int posConsumeDMax) {
                this.posConsumeDMax = posConsumeDMax;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getPosConsumeC() {
                return posConsumeC;
            }

            public void setPosConsumeC(String posConsumeC) {
                this.posConsumeC = posConsumeC;
            }

            public String getPosConsumeD() {
                return posConsumeD;
            }

            public void setPosConsumeD(String posConsumeD) {
                this.posConsumeD = posConsumeD;
            }

            public String getUnionPayC() {
                return unionPayC;
            }

            public void setUnionPayC(String unionPayC) {
                this.unionPayC = unionPayC;
            }

            public String getUnionPayD() {
                return unionPayD;
            }

            public void setUnionPayD(String unionPayD) {
                this.unionPayD = unionPayD;
            }

            public String getUnionpayOffersRate() {
                return unionpayOffersRate;
            }

            public void setUnionpayOffersRate(String unionpayOffersRate) {
                this.unionpayOffersRate = unionpayOffersRate;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }
        }

        public static class D0Bean {

            private int unionPayDMax;
            private int posConsumeDMax;
            private String posConsumeC;
            private String alipay;
            private String posConsumeD;
            private String unionPayC;
            private String unionPayD;
            private String unionpayOffersRate;
            private String wechat;

            public int getUnionPayDMax() {
                return unionPayDMax;
            }

            public void setUnionPayDMax(int unionPayDMax) {
                this.unionPayDMax = unionPayDMax;
            }

            public int getPosConsumeDMax() {
                return posConsumeDMax;
            }

            public void setPosConsumeDMax(int posConsumeDMax) {
                this.posConsumeDMax = posConsumeDMax;
            }

            public String getUnionpayOffersRate() {
                return unionpayOffersRate;
            }

            public void setUnionpayOffersRate(String unionpayOffersRate) {
                this.unionpayOffersRate = unionpayOffersRate;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getPosConsumeC() {
                return posConsumeC;
            }

            public void setPosConsumeC(String posConsumeC) {
                this.posConsumeC = posConsumeC;
            }

            public String getUnionPayC() {
                return unionPayC;
            }

            public void setUnionPayC(String unionPayC) {
                this.unionPayC = unionPayC;
            }

            public String getUnionPayD() {
                return unionPayD;
            }

            public void setUnionPayD(String unionPayD) {
                this.unionPayD = unionPayD;
            }

            public String getPosConsumeD() {
                return posConsumeD;
            }

            public void setPosConsumeD(String posConsumeD) {
                this.posConsumeD = posConsumeD;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }
        }
    }

}
