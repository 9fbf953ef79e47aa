package com.renvevia.dochuobang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The rules login and registration rest on: phone numbers, password lengths, the MD5 sent.
public class InputRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingOneThreeToNine() {
        assertTrue(InputValidator.isPhoneNumber("13800000000"));
        assertTrue(InputValidator.isPhoneNumber("19912345678"));
        for (String bad : new String[]{"1380000000", "138000000000", "12800000000", "23800000000", "1380000000a", " 13800000000"}) {
            assertFalse(bad, InputValidator.isPhoneNumber(bad));
        }
    }

    @Test
    public void lengthOutOfRangeKeepsBothBoundsInside() {
        assertTrue(InputValidator.isLengthOutOfRange("12345", 6, 18));
        assertFalse(InputValidator.isLengthOutOfRange("123456", 6, 18));
        assertFalse(InputValidator.isLengthOutOfRange("123456789012345678", 6, 18));
        assertTrue(InputValidator.isLengthOutOfRange("1234567890123456789", 6, 18));
    }

    @Test
    public void encryptIsLowerCaseHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.encrypt("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryptUtils.encrypt(""));
        assertEquals("32d8a1b2f1d5b4b4f1a4f5f5b9a1b2c8".length(), EncryptUtils.encrypt("医生").length());
    }
}
