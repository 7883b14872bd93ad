/*
 * A static helper that returns utilcode's MD5 digest of a string as a hex string.
 */
package signature;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * 报文签名：MD5 大写十六进制摘要
 */
public class SignatureUtils {

    /**
     * A private constructor, so the class is never instantiated and only its static method is
     * used.
     */
    private SignatureUtils() {
    }

    public static String sign(String source) {
        return EncryptUtils.encryptMD5ToString(source);
    }
}
