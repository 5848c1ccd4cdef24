/*
 * Inflates, with a context themed by the app theme, each R.layout field whose name has an XML file
 * in the module's own layout folder, and collects failures instead of stopping at the first. Each
 * failure is reported by field name and its innermost cause, so the report shows the deepest
 * exception rather than the inflation wrapper around it. The first assertion makes sure any layout
 * was tried at all.
 */
package com.teldevia.driver;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app (the R.layout fields whose file is in src/main/res/layout; the libraries'
 * own layouts are left out) inflates under the app theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyAppLayoutInflates() throws Exception {
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A relative path, so the test needs the module directory as its working directory;
        // otherwise no file matches and the first assertion fails.
        File dir = new File("src/main/res/layout");
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!new File(dir, field.getName() + ".xml").isFile()) continue;
            try {
                // The new FrameLayout parent supplies layout params for the root without the root
                // being attached to it.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
                inflated++;
            } catch (RuntimeException | Error e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue("no app layout found", inflated + failures.size() > 0);
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
