/*
 * Decrypts the two layers of an rsa message. rsaDecryptToBytes recovers raw bytes with a private
 * key, and aesDecryptString takes such bytes as its AES key to decrypt the payload. Both take
 * Base64 text and pass every parse or cipher exception up to the caller.
 */
package com.taldalix.taldalix_agent.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * RSA / AES 解密（rsa 报文：signature 为 RSA 加密的 AES 密钥，data 为 AES 加密的 json）
 */
public class CryptoUtils {

    private CryptoUtils() {
    }

    /**
     * @param privateKey base64 的 PKCS8 私钥
     * @param data       base64 密文
     */
    public static byte[] rsaDecryptToBytes(String privateKey, String data, String charset) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // charset only turns the Base64 text into bytes before decoding. The result is the raw
        // plaintext, e.g. 16, 24 or 32 bytes when it is an AES key.
        return cipher.doFinal(Base64.decode(data.getBytes(charset), Base64.DEFAULT));
    }

    /**
     * @param data base64 密文
     */
    public static String aesDecryptString(String data, byte[] key, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        // The same charset decodes the plaintext back into a String, so it must match the encoding
        // used before encryption.
        return new String(cipher.doFinal(Base64.decode(data.getBytes(charset), Base64.DEFAULT)), charset);
    }
}
