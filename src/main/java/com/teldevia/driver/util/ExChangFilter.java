/*
 * Input filter that turns every lower-case x in the inserted text into X; for example, pasting
 * "12x3x" inserts "12X3X". With no x it returns null, so the text goes in unchanged.
 */
package com.teldevia.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 身份证号输入：a typed lower-case x, the check character of an ID number, becomes X.
 */
public class ExChangFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        if (text.indexOf('x') < 0) {
            return null;
        }
        return text.replace('x', 'X');
    }
}
