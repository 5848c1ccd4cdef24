package com.teldevia.driver.module.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;

/**
 * The driver's steps on the login form and on dialogs, shared by the account job tests.
 */
public class LoginSteps {

    /** Opens the login screen, types the mobile and password and ticks the agreement box. */
    public static LoginActivity fill(AppDriver app, String mobile, String password) {
        LoginActivity login = app.launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, mobile);
        type(login, R.id.et_login_pwd, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return login;
    }

    /** Fills the form and taps the login button, which must be enabled. */
    public static LoginActivity logIn(AppDriver app, String mobile, String password) {
        LoginActivity login = fill(app, mobile, password);
        tap(login, R.id.btn_login);
        return login;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view the way a finger would: only when it is enabled, and lets the main looper run
     * after it, as it would before a next tap (ButterKnife blocks clicks until then).
     */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " enabled", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view (in any window: activity, dialog or popup) whose text is the given one. */
    public static void tapText(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = find(root, text);
            if (view != null) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text + " in\n" + AppDriver.screenTexts());
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
