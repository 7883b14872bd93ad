/*
 * Encrypts and decrypts UTF-8 text with Triple DES in ECB mode with PKCS5 padding, carrying
 * ciphertext either as Base64 or as lowercase hex. Every call derives the key from the secret
 * string's bytes through DESedeKeySpec, so both sides must use the same secret. decrypt reads back
 * what encryptBase64 produces, and decryptHex reads back what encryptHex produces. Any failure,
 * such as a short key, bad padding or malformed input, is logged and rethrown as
 * DatagramException.
 */
package com.taldalix.taldalix_agent.utils;

import com.taldalix.taldalix_agent.model.datagram.exception.DatagramException;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import codec.Base64Utils;

/**
 * Des加密解密
 */
public class DesUtils {

    public static String toHexString(byte[] b) {
        String out = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps negative bytes to 0–255, and one-digit results get a leading
            // zero: byte -1 becomes "ff" and byte 10 becomes "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() < 2) {
                out += "0";
            }
            out += hex;
        }
        return out;
    }

    public static String decrypt(String ciphertext, String secretKey) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // getBytes uses the platform default charset, and DESedeKeySpec takes the first 24
            // bytes; a shorter secret throws InvalidKeyException, which surfaces as
            // DatagramException.
            DESedeKeySpec desEde = new DESedeKeySpec(secretKey.getBytes());
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("DESede");
            SecretKey key = keyFac.generateSecret(desEde);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] cipherbytes = Base64Utils.decode(ciphertext);
            // The plaintext is decoded as UTF-8, the same charset the encrypt methods use for the
            // source text.
            return new String(cipher.doFinal(cipherbytes), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            throw new DatagramException(e.getMessage(), e);
        }

    }

    /**
     * 解密
     *
     * @param cipherHex
     * @param secretKey
     * @return
     */
    public static String decryptHex(String cipherHex, String secretKey) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            DESedeKeySpec desEde = new DESedeKeySpec(secretKey.getBytes());
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("DESede");
            SecretKey key = keyFac.generateSecret(desEde);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] cipherbytes = hexToBytes(cipherHex);
            return new String(cipher.doFinal(cipherbytes), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            throw new DatagramException(e.getMessage(), e);
        }

    }

    public static String encryptBase64(String source, String secretKey) {
        try {
            byte[] encodeKey = secretKey.getBytes();

            // 生成秘密密钥
            DESedeKeySpec dks = new DESedeKeySpec(encodeKey);
            SecretKey skey = SecretKeyFactory.getInstance("DESede").generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");

            // 初始化加密，设置为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, skey, new SecureRandom());
            // 获取加密内容的字节数组(这里要设置为utf-8)不然内容中如果有中文，解密的时候就会解析错误
            byte[] cleartext = source.getBytes("utf-8");

            // 执行加密操作，加密后的结果用Base64编码返回
            byte[] ciphertext = cipher.doFinal(cleartext);
            // Prints the hex form of the ciphertext to standard output before returning the Base64
            // form.
            System.out.println(toHexString(ciphertext));
            return Base64Utils.encode(ciphertext);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DatagramException(e.getMessage(), e);
        }

    }

    public static String encryptHex(String source, String secretKey) {
        try {
            byte[] encodeKey = secretKey.getBytes();

            // 生成秘密密钥
            DESedeKeySpec dks = new DESedeKeySpec(encodeKey);
            SecretKey skey = SecretKeyFactory.getInstance("DESede").generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");

            // 初始化加密，设置为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, skey, new SecureRandom());
            // 获取加密内容的字节数组(这里要设置为utf-8)不然内容中如果有中文，解密的时候就会解析错误
            byte[] cleartext = source.getBytes("utf-8");

            // 执行加密操作，结果以十六进制字符串返回
            byte[] ciphertext = cipher.doFinal(cleartext);
            return toHexString(ciphertext);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DatagramException(e.getMessage(), e);
        }

    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        // There are two hex digits per byte; with an odd length the last digit is ignored, so
        // "abc" gives the single byte 0xab.
        byte[] bs = new byte[hex.length() / 2];
        for (int i = 0; i < bs.length; i++) {
            int value = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            // Pairs above 127 are shifted into byte range: "ff" parses to 255 and is stored as -1.
            // A pair that is not hex throws NumberFormatException.
            if (value > Byte.MAX_VALUE)
                value -= 256;
            bs[i] = (byte) value;
        }
        return bs;
    }

}
