/*
 * Prepares fingerprint authentication. supportFingerprint checks for hardware and enrolled
 * fingerprints, generateKey stores an AES key in AndroidKeyStore under a fixed alias, and
 * createCipher loads that key into an AES/CBC/PKCS7 cipher in encrypt mode. generateKey must have
 * run before createCipher; otherwise createCipher finds no key and returns null. The key demands
 * user authentication, so the cipher is meant to be handed to a fingerprint prompt and cannot
 * finish encrypting until the user authenticates.
 */
package com.taldalix.taldalix_agent.utils;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.blankj.utilcode.util.LogUtils;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 指纹：设备是否支持、生成 AndroidKeyStore 密钥、创建用于指纹认证的 Cipher
 */
public class FingerprintUtils {

    /**
     * Alias shared by generateKey and createCipher; both must use the same value to reach the same
     * key.
     */
    private static final String KEY_NAME = "taldalix_fingerprint_key";
    private static final String KEY_STORE = "AndroidKeyStore";

    private FingerprintUtils() {
    }

    /**
     * 有指纹硬件且已录入指纹
     */
    public static boolean supportFingerprint(Context context) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public static void generateKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            // Failures are only logged, so a caller finds out when createCipher later returns
            // null.
            LogUtils.e(e);
        }
    }

    /**
     * 失败时返回 null
     */
    public static Cipher createCipher() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            // AndroidKeyStore needs load(null) before its entries can be read; it takes no
            // password or file.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }
}
