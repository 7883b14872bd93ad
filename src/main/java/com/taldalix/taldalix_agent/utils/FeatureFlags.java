/*
 * Answers feature questions from the user held by UserSession, and bundles small emptiness checks
 * and password validation. Code-based switches test the user's authCode; the no-argument switch
 * and its five aliases all test the role's inNetType. With no logged-in user, both switch forms
 * return false.
 */
package com.taldalix.taldalix_agent.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.taldalix.taldalix_agent.constant.RegexConstants;
import com.taldalix.taldalix_agent.model.LoginBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;

import java.util.List;

/**
 * 功能开关与校验。
 * 开关来自当前登录用户（UserSession）：isEnabled(code) 看用户的权限码 authCode 是否含 code；
 * 无参的邮政进件开关（isYzMode 等）看用户角色的 inNetType 是否为 1（邮政角色，进件不走第四步）。
 */
public class FeatureFlags {

    //费率模板（agent/getAgentRate 成功后加入的权限码）
    private static final String CODE_RATE_DEMO = "H001";

    private FeatureFlags() {
    }

    /**
     * 当前用户的权限码中是否有 code，如 "B002"、"D001"
     */
    public static boolean isEnabled(String code) {
        LoginBean user = UserSession.getUser();
        // A missing user or a null authCode gives false instead of an exception.
        return user != null && user.getAuthCode() != null && user.getAuthCode().contains(code);
    }

    /**
     * 当前用户是否为邮政进件角色（inNetType 为 1）
     */
    public static boolean isEnabled() {
        LoginBean user = UserSession.getUser();
        // Any inNetType other than 1 counts as off.
        return user != null && user.getUserRole().getInNetType() == 1;
    }

    /**
     * isYzMode, isYzChannel, isNewFlow, isDirectSubmit and hideRateInfo all return this same
     * value, so they cannot differ for one user.
     */
    public static boolean isYzMode() {
        return isEnabled();
    }

    public static boolean isYzChannel() {
        return isEnabled();
    }

    public static boolean isNewFlow() {
        return isEnabled();
    }

    public static boolean isDirectSubmit() {
        return isEnabled();
    }

    public static boolean hideRateInfo() {
        return isEnabled();
    }

    /**
     * 是否使用费率模板（LoginBean.getRateDemo）
     */
    public static boolean isRateDemo() {
        return isEnabled(CODE_RATE_DEMO);
    }

    /**
     * Raw List, so lists of any element type are accepted; null and empty both count as empty.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }

    public static boolean isValueRateEmpty(ValueRateBean valueRate) {
        // A present bean whose calcVal is null or "" still counts as empty.
        return valueRate == null || TextUtils.isEmpty(valueRate.getCalcVal());
    }

    /**
     * 密码规则 RegexConstants.passwordPattern：6-12 位字母或数字，不能全为字母
     */
    public static boolean isValidPassword(String password) {
        // checkPassword and isPwdRegexSuccess delegate here, so changing the pattern changes all
        // three.
        return RegexUtils.isMatch(RegexConstants.passwordPattern, password);
    }

    public static boolean checkPassword(String password) {
        return isValidPassword(password);
    }

    public static boolean isPwdRegexSuccess(String password) {
        return isValidPassword(password);
    }
}
