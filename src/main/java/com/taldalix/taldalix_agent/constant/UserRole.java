/*
 * Holds one configuration preset per user role: network type, join-activity value, optional preset
 * region and card filter, custom-rate flag, rate type and a choose-all flag. The short constructor
 * delegates to the long one with no city, no district and canChooseAll false. The long constructor
 * wraps each non-null region in a one-element list. The setters change fields on the enum
 * constants, which are single shared instances, so every later reader of that role sees the change
 * for the rest of the process.
 */
package com.taldalix.taldalix_agent.constant;

import com.taldalix.taldalix_agent.model.CartFilterBean;
import com.taldalix.taldalix_agent.model.CityBean;

import java.util.ArrayList;
import java.util.List;

public enum UserRole {
    TYPE_DEFAULT(0, true, 2, null, null, true, "" ),
    TYPE_DIRECT(0, false, 2, null, null, true, "" ),
    TYPE_JXYZ(0, true, 2, null, null, true, "" ),
    /**
     * Uses the short constructor. The province becomes a one-element list, while the city and
     * district lists stay null and canChooseAll is false.
     */
    TYPE_HBYZ(1, true, 3, new CityBean("5200","湖北省"),
            new CartFilterBean("01000000","中国邮政储蓄银行","邮政"), false, "D0" ),
    TYPE_SCYZ(1, true, 10, new CityBean("6500","四川省"),
            new CartFilterBean("01000000","中国邮政储蓄银行","邮政"), false, "D0" ),
    TYPE_HNYZ(1, true, 3, new CityBean("4900","河南省"),
            new CartFilterBean("01000000","中国邮政储蓄银行","邮政"), false, "D0" ),
    /**
     * Uses the long constructor with no region and no card filter, and enables canChooseAll.
     */
    TYPE_HLJYZ(1, true, 3, null, null, null, null, true, "", true ),

    /**
     * Presets only a card filter; no region is preset, and canChooseAll is on.
     */
    TYPE_CCXY(0, true, 2, null, null, null, new CartFilterBean("03090000","兴业银行","兴业"), true, "", true ),

    TYPE_SC(0, true, 2, null, null, null, new CartFilterBean("04836560","四川银行","四川"), true, "", true ),

    TYPE_HZYH(0, true, 2, null, null, null, null, true, "", true),

    TYPE_YWY(0, true, 2, null, null, true, "" ),
    ;

    /**
     * Null when the role has no preset. Otherwise a one-element list from the constructor, or
     * whatever a setter supplied.
     */
    private List<CityBean> provinceBean;
    private List<CityBean>  cityBean;
    private List<CityBean> districtBean;
    private CartFilterBean carFilter;
    private int inNetType;
    private int joinActive;
    private boolean isHindJoinActive;
    private boolean canChooseAll;
    private String rateType;
    private boolean canDiyRate;

    UserRole(int inNetType, boolean isHindJoinActive, int joinActive, CityBean provinceBean, CartFilterBean carFilter,
            boolean canDiyRate, String rateType) {
        // For example, TYPE_DEFAULT arrives here and ends up with all three region lists null, no
        // card filter and canChooseAll false.
        this(inNetType, isHindJoinActive, joinActive, provinceBean, null, null, carFilter, canDiyRate, rateType, false);
    }


    UserRole(int inNetType, boolean isHindJoinActive, int joinActive, CityBean  provinceBean, CityBean  cityBean,
            CityBean  districtBean, CartFilterBean carFilter, boolean canDiyRate
            , String rateType, boolean canChooseAll) {

        this.inNetType = inNetType;
        this.isHindJoinActive = isHindJoinActive;
        this.carFilter = carFilter;
        this.joinActive = joinActive;
        this.canDiyRate = canDiyRate;
        this.rateType = rateType;
        this.canChooseAll = canChooseAll;

        // A missing region stays null rather than becoming an empty list, so the getters return
        // null when there is no preset.
        if (provinceBean != null){
            List<CityBean> var=new ArrayList<>();
            var.add(provinceBean);
            this.provinceBean = var;
        }
        if (cityBean != null){
            List<CityBean> var=new ArrayList<>();
            var.add(cityBean);
            this.cityBean = var;
        }
        if (districtBean != null){
            List<CityBean> var=new ArrayList<>();
            var.add(districtBean);
            this.districtBean = var;
        }

    }

    public boolean isCanDiyRate() {
        return canDiyRate;
    }

    /**
     * The change applies to the shared enum constant, so it affects every later use of this role.
     */
    public void setCanDiyRate(boolean canDiyRate) {
        this.canDiyRate = canDiyRate;
    }

    public void setProvinceBean(List<CityBean> provinceBean) {
        this.provinceBean = provinceBean;
    }

    public void setCityBean(List<CityBean> cityBean) {
        this.cityBean = cityBean;
    }

    public void setDistrictBean(List<CityBean> districtBean) {
        this.districtBean = districtBean;
    }

    public void setCarFilter(CartFilterBean carFilter) {
        this.carFilter = carFilter;
    }

    public boolean isCanChooseAll() {
        return canChooseAll;
    }

    public List<CityBean> getProvinceBean() {
        return provinceBean;
    }

    public List<CityBean> getCityBean() {
        return cityBean;
    }

    public List<CityBean> getDistrictBean() {
        return districtBean;
    }

    public CartFilterBean getCarFilter() {
        return carFilter;
    }

    public int getInNetType() {
        return inNetType;
    }

    // the value configured for this role
    public int getJoinActive() {
        return joinActive;
    }

    // fixed for every role, regardless of the configured value
    public boolean isHindJoinActive() {
        return true;
    }

    public String getRateType() {
        return rateType;
    }
}
