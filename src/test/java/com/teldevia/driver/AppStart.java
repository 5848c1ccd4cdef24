/*
 * Repeatedly sleeps 100 ms and steps the main looper by the same 100 ms, starts each activity the
 * app requests and prints the screen description whenever it differs from the last one printed.
 * activities holds every activity start() built; screen() walks them in start order, skipping
 * finishing or destroyed ones, and then adds each other shown window as a dialog or popup section.
 * Either a new start or a changed screen resets the four-second quiet timer.
 */
package com.teldevia.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test; ./run runs it with -Dtest=AppStart): launches the app under Robolectric
 * from the launcher activity the manifest names, with the manifest's Application, lets the app's
 * own code run its main looper in step with real time, starts each activity the app asks for, and
 * prints each screen it reaches: the activity, its shown fragments and the visible texts of its
 * window and of any dialog or popup. It ends when nothing changes for a few seconds (the app waits
 * for the user), or after a minute.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final List<Activity> activities = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        String shown = "";
        long changed = System.currentTimeMillis();
        long end = changed + 60_000;
        // Stops at 60 s overall, or after 4 s with neither a new activity nor a changed screen.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - changed < 4_000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only one queued start is taken per pass; any further ones are picked up on later
            // passes, 100 ms apart.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
                changed = System.currentTimeMillis();
            }
            String screen = screen();
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
                changed = System.currentTimeMillis();
            }
        }
        System.out.println("== the app waits for the user; the start ends");
    }

    private void start(Intent intent) throws ClassNotFoundException {
        // An intent with no component names no class in the app to build, so it is only printed.
        if (intent.getComponent() == null) {
            System.out.println("== intent for outside the app: " + intent);
            return;
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activities.add(Robolectric.buildActivity(cls, intent).setup().get());
    }

    private String screen() {
        StringBuilder out = new StringBuilder();
        for (Activity activity : activities) {
            // Finished activities stay in the list but drop out of the printed screen.
            if (activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            out.append("== screen ").append(activity.getClass().getSimpleName());
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    // Only visible fragments are named, in the fragment manager's order, so
                    // switching the shown fragment changes the printed line.
                    if (fragment.isVisible()) {
                        out.append(" [").append(fragment.getClass().getSimpleName()).append(']');
                    }
                }
            }
            out.append('\n');
            texts(activity.getWindow().getDecorView(), out);
        }
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Activity decor views were printed above; any other shown root is labelled popup when
            // its class name contains Popup, and dialog otherwise.
            if (root.isShown() && !isActivityWindow(root)) {
                out.append("-- ").append(root.getClass().getSimpleName().contains("Popup") ? "popup" : "dialog").append('\n');
                texts(root, out);
            }
        }
        // Trimmed so the trailing newline is not printed.
        return out.toString().trim();
    }

    private boolean isActivityWindow(View root) {
        for (Activity activity : activities) {
            if (activity.getWindow().getDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // An empty EditText shows its hint in brackets instead, so input fields still appear;
            // an empty field without a hint prints nothing.
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (text.length() > 0) {
                // Indented three spaces and folded onto one line, so each text is one line of
                // output.
                out.append("   ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
