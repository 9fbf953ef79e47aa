package com.renvevia.dochuobang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// What the login and registration screens' checks leave undriven: the phone rule's length and
// second digit, the password bounds themselves, and digest bytes below 0x10.
public class InputRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingOneThreeToNine() {
        assertTrue(InputValidator.isPhoneNumber("19912345678"));
        // The second digit 2 is outside 3 to 9.
        assertFalse(InputValidator.isPhoneNumber("12800000000"));
        // 12 digits are too many.
        assertFalse(InputValidator.isPhoneNumber("138000000000"));
    }

    @Test
    public void lengthOutOfRangeKeepsBothBoundsInside() {
        // Both bounds are inclusive: lengths 6 and 18 are in range.
        assertFalse(InputValidator.isLengthOutOfRange("123456", 6, 18));
        assertFalse(InputValidator.isLengthOutOfRange("123456789012345678", 6, 18));
    }

    @Test
    public void encryptKeepsLeadingZerosOfEachByte() {
        // The digest's first byte is below 0x10 and must still take two hex digits, "01".
        assertEquals("0102812fbd5f73aa18aa0bae2cd8f79f", EncryptUtils.encrypt("pass11"));
    }
}
