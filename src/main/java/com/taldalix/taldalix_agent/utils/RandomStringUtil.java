/*
 * Builds random strings by picking characters uniformly, with repetition, from a given set;
 * randomAlphanumeric uses the ten digits and the 52 ASCII letters.
 */
package com.taldalix.taldalix_agent.utils;

import java.util.Random;

public class RandomStringUtil {

    public static String randomString(int length, String chars) {
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // With an empty character set and a positive length, nextInt(0) throws
            // IllegalArgumentException; a length of 0 returns an empty string.
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String randomAlphanumeric(int count) {
        return randomString(count, "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }
}
