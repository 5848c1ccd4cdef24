/*
 * Serves as a JUnit rule around each job test: before() starts the BackendServer, and after()
 * drains the main looper, destroys each SocketService and activity started through this driver,
 * waits for the server to see the socket close and stops it. Between them, until() and idle()
 * sleep in 20 ms steps and move the Robolectric main looper by the same amount, so the app's
 * timers and the server's answers progress together. next() and startSocketService() take the
 * intents the app handed to the shadow Application and build them with Robolectric, recording each
 * in launched or services for that cleanup.
 */
package com.teldevia.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.teldevia.driver.socket.SocketService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helper for the job tests: runs the backend stand-in on the ports the app's settings name
 * (R.string.host, R.string.ws) for each test, lets the app's main looper run in step with real
 * time while its requests go to the stand-in, and starts the activities and the service the app asks
 * for.
 */
public class AppDriver extends ExternalResource {
    /**
     * Public so tests can read what the server holds, such as the sms code issued for a mobile.
     */
    public BackendServer server;
    /**
     * Every activity built through launch or next; after() destroys those not already destroyed.
     */
    private final List<Activity> launched = new ArrayList<>();
    /**
     * Controllers of started services, most recent last; stopSocketService removes from the end.
     */
    private final List<ServiceController<SocketService>> services = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(8090, 8091).start();
    }

    @Override
    protected void after() {
        // Lets ButterKnife's click debouncing re-arm (it posts to the main looper), so a tap at the
        // end of one test doesn't leave later tests' clicks switched off.
        idle(100);
        // Ends the service and the screens the test opened, as the end of the app's process
        // would, so that none of them stays on the event bus for the next test in this JVM.
        for (ServiceController<SocketService> service : services) {
            service.destroy();
        }
        // The service closes its socket; the close's events are let through on this test's main
        // looper, since one left queued there at the end would hold up the event bus's later
        // main-thread deliveries.
        until("socket closed", () -> server.socket().getConnections().isEmpty());
        idle(200);
        for (Activity activity : launched) {
            if (!activity.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public void until(String what, BooleanSupplier condition) {
        // The 15 s deadline is wall time, not looper time; the condition is checked before each 50
        // ms step, so one already true returns without running the looper.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(50);
        }
    }

    /** Lets the app run for the given real time, its looper's clock moving with it. */
    public void idle(long millis) {
        // The do-while makes even idle(0) run one 20 ms step; each step moves the looper's clock
        // by 20 ms, so it stops at or just past the given time.
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                // Real sleep lets the server's and other threads answer while the looper's clock
                // is advanced by the same 20 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        launched.add(activity);
        return activity;
    }

    /** Waits for the app to start an activity of the given class, then starts it as Android would. */
    public <T extends Activity> T next(Class<T> cls) {
        // A one-element array because the lambda can only write through an effectively final
        // reference.
        Intent[] started = new Intent[1];
        until(cls.getSimpleName() + " to be started", () -> {
            // Each poll takes the next started intent off the queue; one for another class is
            // consumed and dropped, not kept for a later next() call.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        // Built with the app's own intent so its extras reach the new activity.
        return launch(cls, started[0]);
    }

    /** Starts, as Android would, the SocketService the app asked for. */
    public SocketService startSocketService() {
        Intent[] started = new Intent[1];
        // The first started service intent is taken whatever its class and built as SocketService.
        until("SocketService to be started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, started[0]);
        services.add(service);
        // create, then startCommand with flags 0 and start id 1, the calls Android makes on a
        // first start.
        return service.create().startCommand(0, 1).get();
    }

    /** Waits for the app to stop the SocketService it started last, then ends it as Android would. */
    public void stopSocketService() {
        until("SocketService to be stopped", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
        // Removed from the list so after() does not destroy it a second time.
        services.remove(services.size() - 1).destroy();
    }

    /** The visible texts of every window the app shows: activities, dialogs and popups. */
    public static String screenTexts() {
        StringBuilder out = new StringBuilder();
        // Walks every root view the window manager holds, so dialog and popup windows count as
        // well as activity windows.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            texts(root, out);
        }
        return out.toString();
    }

    public static void texts(View view, StringBuilder out) {
        // A hidden view adds nothing, and neither do its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Each text ends with a newline, so tests can match a whole TextView text by including
            // the newline.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
