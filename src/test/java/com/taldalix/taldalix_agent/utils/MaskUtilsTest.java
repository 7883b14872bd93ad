/*
 * Checks that MaskUtils stars the middle of a phone number, bank card and ID number while keeping
 * their first and last digits.
 */
package com.taldalix.taldalix_agent.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MaskUtilsTest {

    @Test
    public void masksPhoneCardAndIdKeepingTheirEnds() {
        assertEquals("138****5678", MaskUtils.maskPhone("13812345678"));
        // A ten-digit number, one short of a phone number, comes back unmasked.
        assertEquals("1381234567", MaskUtils.maskPhone("1381234567"));
        assertEquals("622202******1234", MaskUtils.maskBankCard("6222021234561234"));
        assertEquals("110***********123X", MaskUtils.maskIdCard("11010119900101123X"));
    }
}
