/*
 * Runs the app's launcher screen under Robolectric from a plain main method and prints what it
 * shows. main starts the school service, sets its address in a system property, runs the one test
 * through JUnitCore, then stops the service and turns the result into the exit code. openLauncher
 * finds the launcher activity from the package manager, builds it, drains the main looper and
 * hands the window's view tree to print.
 */
package com.peldeDor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import stub.SchoolService;

/**
 * The start: runs the app under Robolectric, its host here. It starts the web service stand-in,
 * opens the launcher activity the way a device's launcher does and prints the texts its screen
 * shows. Run by `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) throws Exception {
        SchoolService service = SchoolService.start(0);
        // The property is set before runClasses so it is already in place when the test builds the
        // activity, and the service is stopped only after the run has returned.
        System.setProperty("school.service.url", "http://127.0.0.1:" + service.getPort() + "/");
        Result result = JUnitCore.runClasses(AppHost.class);
        service.stop();
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exit status 1 on any failure lets a calling build tool see that the run failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void openLauncher() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.peldeDor");
        // The launch intent carries only a component name, so the class is loaded by name and
        // narrowed to Activity for buildActivity; a launcher class that is not an Activity
        // subclass throws ClassCastException here.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // the screen is laid out as a user would first see it.
        Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
        // Idling the main looper runs work the activity posted during setup, so texts set by
        // posted callbacks are printed too.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks depth-first in child order; an invisible or gone view returns before its children are
     * reached, so its whole subtree is left out.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still print their
            // prompt; a view with neither prints nothing.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
