/*
 * Helpers the job tests use to act as a driver. fill, logIn and logInToMain build on one another,
 * each adding a step, and all of them act through type and tap. tap asserts that the view is
 * enabled and then idles the main looper, so the app's reaction has happened before the next step.
 * tapText searches every shown window, so dialogs and popups can be answered by their button text.
 * speechEngine and spoken reach the app's TextToSpeech by reflection, so tests can read what was
 * said.
 */
package com.teldevia.driver.module.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.utils.encode.RandomUtil;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.util.SpeechUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The driver's steps on the login form and on dialogs, shared by the job tests: one helper for each
 * way of logging in.
 */
public class LoginSteps {

    /** Opens the login screen, types the mobile and password and ticks the agreement box. */
    public static LoginActivity fill(AppDriver app, String mobile, String password) {
        // Launches a new login screen on each call, so earlier screens keep their own state.
        return fill(app.launch(LoginActivity.class, new Intent()), mobile, password);
    }

    /** Types the mobile and password on a shown login screen and ticks the agreement box. */
    public static LoginActivity fill(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_login_phone, mobile);
        type(login, R.id.et_login_pwd, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return login;
    }

    /** Fills the form and taps the login button, which must be enabled. */
    public static LoginActivity logIn(AppDriver app, String mobile, String password) {
        // Does not wait for any answer; callers wait for the screen or toast they expect.
        LoginActivity login = fill(app, mobile, password);
        tap(login, R.id.btn_login);
        return login;
    }

    /** Logs in on the login screen and returns the main screen it opens. */
    public static MainActivity logInToMain(AppDriver app, String mobile, String password) {
        return logInToMain(app, app.launch(LoginActivity.class, new Intent()), mobile, password);
    }

    /**
     * Logs in on a shown login screen and returns the main screen it opens; the speech engine then
     * reports ready as the system's would.
     */
    public static MainActivity logInToMain(AppDriver app, LoginActivity login, String mobile, String password) {
        // fill ticks the agreement box, so tap's enabled check passes when the input is valid.
        tap(fill(login, mobile, password), R.id.btn_login);
        MainActivity main = app.next(MainActivity.class);
        // Calls the engine's own init listener with SUCCESS, as the system would once the engine
        // is up.
        shadowOf(speechEngine()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return main;
    }

    /** Logs in without a screen, through the app's own UserRepository as the login screen does. */
    public static void logInQuietly(String mobile, String password) {
        // Encodes both values with RandomUtil, as the login screen sends them, and blocks on the
        // first answer, so the login has finished when this method returns.
        Application.getAppComponent().userRepository()
                .reqLogin(RandomUtil.encode(mobile), RandomUtil.encode(password)).toBlocking().first();
    }

    /** The app's speech engine (kept by SpeechUtil from test to test, as in one process). */
    public static TextToSpeech speechEngine() {
        try {
            // The field is static, so it is read with get(null); if it is renamed, this fails with
            // an AssertionError.
            Field field = SpeechUtil.class.getDeclaredField("textToSpeech");
            field.setAccessible(true);
            return (TextToSpeech) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the app's speech engine has said so far. */
    public static List<String> spoken() {
        // Robolectric's shadow keeps every text passed to speak, in the order it was spoken.
        return shadowOf(speechEngine()).getSpokenTextList();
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
        // The failure message names the view's resource entry, for example "btn_login enabled".
        assertTrue(activity.getResources().getResourceEntryName(id) + " enabled", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view (in any window: activity, dialog or popup) whose text is the given one. */
    public static void tapText(String text) {
        // Goes through the root views of every window in the order WindowManagerGlobal holds them;
        // the first match wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = find(root, text);
            if (view != null) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // When nothing matches, the message lists everything shown on screen so the failure can be
        // read.
        throw new AssertionError("nothing shows " + text + " in\n" + AppDriver.screenTexts());
    }

    private static View find(View view, String text) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the text as a CharSequence, so styled text still matches the
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first, visiting children in index order.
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
