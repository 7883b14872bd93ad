package com.taldalix.taldalix_agent.constant;

/**
 * 正则表达式常量类
 * 包含应用中使用的各种正则表达式
 */
public class RegexConstants {

    // ==================== 数字空格相关正则表达式 ====================

    /** 数字和空格正则表达式 */
    public static String digitSpacePattern = "[0-9 ]";

    // ==================== 中文相关正则表达式 ====================

    /** 非中文字符正则表达式 */
    public static String nonChinesePattern = "[^\\u4E00-\\u9FA5]";

    // ==================== 字母数字中文组合正则表达式 ====================

    /** 仅包含字母、数字和中文的正则表达式 */
    public static String alphanumericChinesePattern = "^[A-Za-z0-9\\u4e00-\\u9fa5]+$";

    // ==================== 非法字符正则表达式 ====================

    /** 非英文字母、数字、中文及中文括号的字符正则表达式 */
    public static String invalidNamePattern = "[^A-Za-z0-9\\u4e00-\\u9fa5（）]";

    /** 非英文字母、数字、中文及中英文括号的字符正则表达式 */
    public static String invalidNameWithParensPattern = "[^A-Za-z0-9\\u4e00-\\u9fa5（）()]";

    /** 标点符号正则表达式 */
    public static String punctuationPattern =
            "[ 。，\\-&.,%@#*()（）_]";

    // ==================== 字母数字组合正则表达式 ====================

    /** 6-12位字母或数字，不能全为字母 */
    public static String passwordPattern = "^(?![a-zA-Z]+$)[a-zA-Z0-9]{6,12}$";

    // ==================== 其他 ====================
    public static String whitespacePattern = "\\s+";
}
