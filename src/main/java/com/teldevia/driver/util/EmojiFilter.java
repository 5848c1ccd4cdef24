/*
 * Input filter that strips emoji-like code points. filter walks the inserted text one code point
 * at a time. Only when it meets the first point to drop does it start a copy, holding everything
 * before that point, and it then appends every later point it keeps. Returning null when nothing
 * was dropped leaves the input exactly as typed.
 */
package com.teldevia.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text (the feedback the server stores takes plain text only).
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            // Stepping by charCount keeps a surrogate pair together. A lone surrogate comes back
            // as itself and falls in the last range of isEmoji.
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += length;
        }
        // For "a😀b" the copy starts as "a" and ends as "ab". Input made only of emoji returns an
        // empty builder, so nothing is inserted.
        return kept;
    }

    /**
     * Characters outside the basic plane (where emoji live), the symbol and dingbat blocks, and
     * the joiners and selectors that glue emoji together.
     */
    static boolean isEmoji(int codePoint) {
        // Every code point above 0xFFFF is dropped, whether or not it is an emoji.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || codePoint == 0x20E3
                || (codePoint >= 0xD800 && codePoint <= 0xDFFF);
    }
}
