/*
 * Checks the input filters and ID-number rule that several app fields depend on. Every filter test
 * goes through field() and type(), and the expected string shows which keys survived.
 * FilterUtils.isIdCard is checked directly with valid and invalid lengths, check characters, an
 * empty string and null.
 */
package com.teldevia.driver.util;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input rules the login, password, ID, feedback and fare fields rest on, applied as a
 * typist would: each string is typed into a field carrying the filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputRulesTest {

    private static EditText field(InputFilter filter) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // The field carries only this one filter, so nothing else can change what is typed.
        editText.setFilters(new InputFilter[]{filter});
        return editText;
    }

    private static String type(EditText field, String... keys) {
        for (String key : keys) {
            // Appending to the Editable runs the filter on each insertion against the text already
            // there, so "bc 1" loses its space within a single key.
            field.getText().append(key);
        }
        return field.getText().toString();
    }

    @Test
    public void passwordFieldDropsWhitespaceOnly() {
        EditText field = field(new SpaceFilter(RuntimeEnvironment.getApplication()));
        assertEquals("abc12", type(field, "a", " ", "bc 1", "\t2"));
    }

    @Test
    public void feedbackFieldDropsEmojiButKeepsChinese() {
        EditText field = field(new EmojiFilter());
        assertEquals("好的，谢谢!", type(field, "好的\uD83D\uDE00，", "\u2764\uFE0F谢谢!"));
    }

    @Test
    public void idFieldTurnsLowerCaseXIntoCheckCharacter() {
        EditText field = field(new ExChangFilter());
        assertEquals("11010119900307123X", type(field, "11010119900307123", "x"));
    }

    @Test
    public void fareFieldKeepsOneDecimalAndTheLimit() {
        EditText fare = field(new PointFilter(1, 10000));
        // The second decimal 7 is refused, so the text stays "35.5" with one decimal place.
        assertEquals("35.5", type(fare, "3", "5", ".", "5", "7"));
        fare.setText("");
        // 10000 is accepted at the limit. Appending 1 would make 100001, which is refused.
        assertEquals("10000", type(fare, "1000", "0", "1"));
        fare.setText("");
        // A leading point and a letter are both refused, so the field stays empty.
        assertEquals("", type(fare, ".", "a"));
    }

    @Test
    public void feeFieldsTakeWholeAmountsOnly() {
        EditText fee = field(new PointFilter());
        // With no arguments the filter refuses the point but keeps the 5 after it, so typing 12.5
        // gives "125".
        assertEquals("125", type(fee, "1", "2", ".", "5"));
        fee.setText("9999");
        // setText also passes through the filter. The fifth 9 is then refused, and the value stays
        // 9999.
        assertEquals("9999", type(fee, "9"));
        // Parsing without an exception confirms that the kept text is a plain whole number.
        Integer.parseInt(fee.getText().toString());
    }

    @Test
    public void idCardNumbersAreFifteenOrEighteenCharacters() {
        // Accepted forms are 18 digits, 17 digits followed by X or x, and 15 digits. Rejected
        // forms are 16 characters, an X before the last place, an empty string and null.
        assertTrue(FilterUtils.isIdCard("110101199003071234"));
        assertTrue(FilterUtils.isIdCard("11010119900307123X"));
        assertTrue(FilterUtils.isIdCard("11010119900307123x"));
        assertTrue(FilterUtils.isIdCard("110101900307123"));
        assertFalse(FilterUtils.isIdCard("1101011990030712"));
        assertFalse(FilterUtils.isIdCard("1101011990030712X3"));
        assertFalse(FilterUtils.isIdCard(""));
        assertFalse(FilterUtils.isIdCard(null));
    }
}
