/*
 * Static lookup tables and mappers turn backend codes into display data. Parallel arrays describe
 * payment methods by index, string status codes map to a label and a color resource, and integer
 * device-type codes map to a DeviceTypeBean built by createDeviceType. getDeviceType and
 * parseDeviceType both pass createDeviceType an empty model string, so a model-specific image can
 * only come from calling createDeviceType directly. The type-check helpers compare codes directly,
 * some taking an int and some a String, and keep no state. The public static fields are not final,
 * so a write to one changes it for every reader.
 */
package com.taldalix.taldalix_agent.constant;

import android.text.TextUtils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;

/**
 * 业务常量类
 * 包含支付方式、审核状态、授权状态、设备类型等业务相关常量
 */
public class BusinessConstants {

    // ==================== 支付方式相关常量 ====================

    /** 支付方式名称数组 */
    public static String[] payTypeNames = {
            "微信",
            "支付宝",
            "刷卡-借",
            "刷卡-贷",
            "银联小额优惠(闪付、二维码)"
    };

    /** 支付方式代码数组 */
    public static int[] payTypeCodes = {1, 2, 3, 4, 5};

    /** 支付方式图标数组 */
    public static int[] payTypeIcons = {
            R.mipmap.icon_wechat_big,
            R.mipmap.icon_alipay_big,
            R.mipmap.icon_card_big,
            R.mipmap.icon_card_big,
            R.mipmap.icon_yinlian_big,
            R.mipmap.icon_card_big,
            R.mipmap.icon_card_big,
            R.mipmap.icon_card_big,
            R.mipmap.icon_card_big
    };

    /** 支付方式标记数组 */
    public static boolean[] payTypeDefaultFlags = {false, false, true, false, false};

    /** 默认支付方式代码 */
    public static int defaultPayTypeCode = 1;

    // ==================== 文本处理相关常量 ====================

    /** 特殊字符正则表达式 */
    public static String specialCharPattern =
            "[。，&.,%@#*_]";

    /** 是否为台牌、云音箱、小票机或播报音响类型 */
    public static boolean isSpecialDeviceType(int code) {
        // Adds codes 3 and 5 to the 12 and 13 matched by isTicketOrSpeakerType, so 13 gives true
        // and 4 gives false.
        return isTicketOrSpeakerType(code) || code == 3 || code == 5;
    }
    public static boolean isCardOrSoundBoxType(int code) {
        // The int counterpart of isCardOrSoundBoxCode, so 5 gives true and 15 gives false.
        return code == 3 || code == 5;
    }
    // ==================== 业务状态文本映射常量 ====================

    /**
     * 获取审核状态对应的颜色
     * @param status 审核状态
     * @return 对应的颜色值
     */
    public static int getAuditStatusColor(String status) {
        // Each test is written as literal.equals(status), so a null status matches no branch and
        // reaches the default instead of throwing. Statuses 1 to 4 get the same color as the
        // default, which also covers "11" and any unknown code.
        if ("1".equals(status) || "2".equals(status) || "3".equals(status) || "4".equals(status)) {
            return R.color.not_issued_color;
        } else if ("5".equals(status)) {
            // Only the approved status "5" uses mainColor.
            return R.color.mainColor;
        } else if ("0".equals(status) || "6".equals(status) || "7".equals(status) || "8".equals(status) || "9".equals(status) || "10".equals(status)) {
            // Status "0" and statuses "6" to "10" share one color; "11" is not in this list.
            return R.color.business_status_turn;
        } else {
            return R.color.not_issued_color;// 默认颜色
        }
    }

    /**
     * 获取审核状态文字
     * @param status 申请单状态(0:申请单错误,1:审核中,2:编辑中,3:待确认联系信息,4:待账户验证,5:审核通过,6:审核驳回,7:已冻结,8:已作废,9:待联系人确认,10:待法人确认,11:认证中)
     * @return 状态
     */
    public static String getAuditStatusText(String status) {
        // The match is on exact text, so "05" or " 5" fails every branch. Null, "12" and any other
        // unknown code return "未认证".
        if ("0".equals(status)) {
            return "申请单错误";
        } else if ("1".equals(status)) {
            return "审核中";
        } else if ("1".equals(status)) {
            return "审核中";
        } else if ("2".equals(status)) {
            return "编辑中";
        }else if ("3".equals(status)) {
            return "待确认联系信息";
        }else if ("4".equals(status)) {
            return "待账户验证";
        }else if ("5".equals(status)) {
            return "审核通过";
        }else if ("6".equals(status)) {
            return "审核驳回";
        }else if ("7".equals(status)) {
            return "已冻结";
        }else if ("8".equals(status)) {
            return "已作废";
        }else if ("9".equals(status)) {
            return "待联系人确认";
        }else if ("10".equals(status)) {
            return "待法人确认";
        }else if ("11".equals(status)) {
            return "认证中";
        }else{
            return "未认证";
        }
    }

    /**
     * 获取授权状态对应的颜色
     * @param status 授权状态
     * @return 对应的颜色值
     */
    public static int getAuthStatusColor(String status) {
        // Statuses "1", "3" and "4" share the default color, so only "2" and "5" stand out.
        if ("1".equals(status) || "3".equals(status) || "4".equals(status)) {
            return R.color.business_status_turn;
        } else if ("2".equals(status) || "5".equals(status)) {
            return R.color.mainColor;
        } else {
            return R.color.business_status_turn;// 默认颜色
        }
    }

    /**
     * 获取授权状态文字
     * */
    public static String getAuthStatusText(String status) {
            // Null, unknown codes and "1" all return "未授权", so the text alone cannot tell them
            // apart.
            if ("1".equals(status)) {
                return "未授权";
            } else if ("2".equals(status)) {
                return "已授权";
            } else if ("3".equals(status)) {
                return "已销户";
            } else if ("4".equals(status)) {
                return "smid不存在";
            } else if ("5".equals(status)) {
                return "已开通";
            } else {
                return "未授权";
            }
    }

    /**
     * 获取设备类型信息
     */
    public static DeviceTypeBean getDeviceType(int deviceTypeCode) {
        // With an empty model string, code 0 always gets the generic POS image and code 2 the
        // generic sweep-box image.
        String numbers = "";
        return createDeviceType(deviceTypeCode, numbers);
    }

    public static DeviceTypeBean createDeviceType(int deviceTypeCode, String numbers) {
        // Codes 11 and 14 have no case, so they fall to the default together with negative codes
        // and codes above 15.
        switch (deviceTypeCode) {
            case 0:
                // TextUtils.equals is case-sensitive and exact, so "new7220" gets the generic POS
                // image.
                if (TextUtils.equals("NEW7220", numbers)) {
                    return new DeviceTypeBean("传统POS", R.mipmap.icon_mpos, R.mipmap.icon_pos_device_new7220);
                }else if (TextUtils.equals("E350S", numbers)) {
                    return new DeviceTypeBean("传统POS", R.mipmap.icon_mpos, R.mipmap.icon_pos_device_e350s);
                }else if (TextUtils.equals("H60-A", numbers)) {
                    return new DeviceTypeBean("传统POS", R.mipmap.icon_mpos, R.mipmap.icon_pos_device_h60a);
                } else {
                    return new DeviceTypeBean("传统POS", R.mipmap.icon_mpos, R.mipmap.icon_pos_device_pos);
                }
            case 1:
                return new DeviceTypeBean("扫码枪", R.mipmap.icon_smq, R.mipmap.icon_smq);
            case 2:
                // Only the exact model "Q7" gets its own image; every other value of numbers,
                // including empty, gets the generic one.
                if (TextUtils.equals("Q7", numbers)) {
                    return new DeviceTypeBean("扫码盒", R.mipmap.icon_smh, R.mipmap.icon_sweep_device_q7);
                }else{
                return new DeviceTypeBean("扫码盒", R.mipmap.icon_smh, R.mipmap.icon_sweep_device);
                }
            case 3:
                return new DeviceTypeBean("台牌", R.mipmap.icon_tai, R.mipmap.icon_card_device);
            case 4:
                return new DeviceTypeBean("智能POS", R.mipmap.icon_zn_pos, R.mipmap.icon_smart_pos_device_liandi);
            case 5:
                return new DeviceTypeBean("云音箱", R.mipmap.icon_yyx, R.mipmap.icon_yyx_device);
            case 6:
                return new DeviceTypeBean("刷卡扫码盒", R.mipmap.icon_sk_smh, R.mipmap.icon_scsmh_device);
            case 7:
                return new DeviceTypeBean("扫脸设备", R.mipmap.icon_face_scan, R.mipmap.icon_face_device);
            case 8:
                return new DeviceTypeBean("收银插件", R.mipmap.icon_sycj, R.mipmap.icon_sycj_device);
            case 9:
                return new DeviceTypeBean("智能消费机", R.mipmap.icon_znxfj, R.mipmap.icon_znxfj);
            case 10:
                return new DeviceTypeBean("收银机", R.mipmap.icon_syj, R.mipmap.icon_syj);
            case 12:
                return new DeviceTypeBean("小票机", R.mipmap.icon_syj, R.mipmap.icon_syj);
            case 13:
                return new DeviceTypeBean("播报音响", R.mipmap.icon_syj, R.mipmap.icon_syj);
            case 15:
                return new DeviceTypeBean("云终端", R.mipmap.icon_xpj, R.mipmap.icon_xpj);
            // Both resource ids are 0, which Android treats as no resource, so callers must check
            // for 0 before loading an image.
            default:
                return new DeviceTypeBean("设备", 0,0);
        }
    }

    public static DeviceTypeBean parseDeviceType(String code) {
        // parseInt throws NumberFormatException for null, empty, padded or non-numeric text such
        // as "3a"; "+3" parses to 3.
        int deviceTypeCode = Integer.parseInt(code);
        String numbers = "";
        return createDeviceType(deviceTypeCode, numbers);
    }

    // ==================== 工具方法 ====================

    /**
     * 生成编号
     * @return 格式为 wp+年月日时分秒毫秒 的编号
     */
    public static String generateTradeNo() {
        // The prefix is followed by the date formatted with a 17-character pattern that runs from
        // year down to millisecond.
        return "wp" + DateUtils.format2(new Date(), "yyyyMMddHHmmssSSS");
    }

    /**
     * 判断是否为台牌类型
     * @param code 设备类型码
     * @return true-台牌类型，false-其他类型
     */
    public static boolean isCardTypeCode(String code) {
        // TextUtils.equals returns false when only one side is null, so a null code gives false;
        // "03" also gives false.
        return TextUtils.equals(code, "3");
    }

    /**
     * 判断是否为云终端类型
     * @param code 设备类型码
     * @return true-云终端类型，false-其他类型
     */
    public static boolean isCloudTerminalCode(String code) {
        // Exact text match, so "15" gives true and "015" gives false.
        return TextUtils.equals(code, "15");
    }

    /**
     * 判断是否为云音箱类型
     * @param code 设备类型码
     * @return true-云音箱类型，false-其他类型
     */
    public static boolean isSoundBoxCode(String code) {
        // Exact text match; the int form of this check is part of isCardOrSoundBoxType.
        return TextUtils.equals(code, "5");
    }

    /**
     * 判断是否为小票机或播报音响类型
     * @param code 设备类型码
     * @return true-小票机或播报音响类型，false-其他类型
     */
    public static boolean isTicketOrSpeakerType(int code) {
        // Only codes 12 and 13 give true.
        return code == 12 || code == 13;
    }

    /**
     * 判断是否为台牌或云音箱类型
     * @param code 设备类型码
     * @return true-台牌或云音箱类型，false-其他类型
     */
    public static boolean isCardOrSoundBoxCode(String code) {
        // The String counterpart of isCardOrSoundBoxType; null gives false.
        return TextUtils.equals(code, "3") || TextUtils.equals(code, "5");
    }

    /**
     * 判断是否为智能POS、传统POS或扫码盒类型
     * @param code 设备类型码
     * @return true-智能POS、传统POS或扫码盒类型，false-其他类型
     */
    public static boolean isSmartPosOrSweepType(int code) {
        // Covers codes 0, 2 and 4, which are also the cases that createDeviceType gives device
        // images of their own.
        return code == 4 || code == 0 || code == 2;
    }
}
