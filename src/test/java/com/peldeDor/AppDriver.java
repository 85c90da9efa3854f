package com.peldeDor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.peldeDor.others.AppData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.SchoolService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a parent does, against a fresh web service stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    protected SchoolService service;

    @Before
    public void startService() throws IOException {
        service = SchoolService.start(0);
        AppData.commonUrl = "http://127.0.0.1:" + service.getPort() + "/";
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Runs the main looper, where replies arrive, until the condition holds. */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the action with no reply to its requests (an address the stand-in does not serve) until the toast shows. */
    protected static void withoutReply(Runnable action, String toast) {
        String url = AppData.commonUrl;
        AppData.commonUrl = url + "gone/";
        action.run();
        until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        AppData.commonUrl = url;
    }

    /** Waits until the activity starts another one of the given class, and opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static LoginActivity typeLogin(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobileno)).setText(id);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.rl_login).performClick();
        return login;
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getItemIdAtPosition(position));
    }

    /** Taps the dashboard tile whose adapter id is the given one. */
    protected static void tile(HomeActivity home, long id) {
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gv_dashboard);
        for (int i = 0; i < grid.getCount(); i++) {
            if (grid.getItemIdAtPosition(i) == id) {
                clickItem(grid, i);
            }
        }
    }

    /** A list's row as its adapter makes it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Starts HomeActivity as a notification does, with a redirect extra. */
    protected static HomeActivity redirect(String section) {
        Intent intent = new Intent().putExtra("redirect", section);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Chooses an item of HomeActivity's drawer. */
    protected static void drawer(HomeActivity home, int itemId) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Logs in, picks the child at the given place in the list, and opens the dashboard. */
    protected static HomeActivity openHome(String id, String password, int child) {
        StudentlistActivity students = next(typeLogin(id, password), StudentlistActivity.class);
        clickItem((AdapterView<?>) students.findViewById(R.id.lv_studentlist), child);
        return next(students, HomeActivity.class);
    }
}
