/*
 * Checks a phone number's format and whether a text's length falls outside inclusive bounds.
 */
package com.renvevia.dochuobang.utils;

public class InputValidator {

    // an 11-digit mainland mobile number
    public static boolean isPhoneNumber(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isLengthOutOfRange(String text, int min, int max) {
        // Returns true when the text is outside the range, so callers reject on true.
        return text.length() < min || text.length() > max;
    }
}
