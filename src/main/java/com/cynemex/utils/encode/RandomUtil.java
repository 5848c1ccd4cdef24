/*
 * Draws letters and digits from one shared SecureRandom, both for request nonces and for the
 * padding that encode puts around Base64 text. encode output is always 2 × PAD_LENGTH characters
 * longer than the Base64 of the value.
 */
package com.cynemex.utils.encode;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

/**
 * Random strings, and the encoding of credentials before they are sent: the UTF-8 bytes in
 * Base64 (standard alphabet, no line breaks) between a random prefix and a random suffix of
 * PAD_LENGTH letters and digits each. A receiver drops PAD_LENGTH characters at each end and
 * decodes the rest.
 */
public class RandomUtil {

    public static final int PAD_LENGTH = 4;
    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * null stays null, so an absent field stays absent.
     */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        // NO_WRAP keeps the Base64 on one line, since Android's default flags break long output
        // into lines. Example: "ab" becomes "YWI=", sent as four random characters, "YWI=", then
        // four more.
        String base64 = Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        return getRandomString(PAD_LENGTH) + base64 + getRandomString(PAD_LENGTH);
    }

    /**
     * length random letters and digits.
     */
    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) is uniform over the 62 characters.
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }
}
