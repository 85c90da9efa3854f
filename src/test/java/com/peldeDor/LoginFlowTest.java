/*
 * Drives the login screens end to end through the helpers inherited from AppDriver and checks what
 * each step leaves behind: stored preferences, the student rows in DBHelper, field errors, toasts
 * and dialogs, and which activity starts next. Preferences are read through a fresh
 * SettingSharedPreferences on the application context at each check, so the tests see what the
 * activities wrote. Some tests change the network under the app: a local HttpServer whose reply
 * lacks the expected keys, a service that does not answer, or no active network at all.
 */
package com.peldeDor;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldeDor.dbhelper.DBHelper;
import com.peldeDor.others.AppData;
import com.peldeDor.others.SettingSharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, remembered login, forgot password, pick a child, log out. */
public class LoginFlowTest extends AppDriver {

    /**
     * A new wrapper per call, built on the application context rather than on an activity, so the
     * check does not depend on which screen is still alive.
     */
    private static SettingSharedPreferences prefs() {
        return new SettingSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void emptyIdMarksTheIdField() {
        LoginActivity login = typeLogin("", "asha123");
        // An empty id is caught on the form itself, so the failure shows as the EditText's error
        // text rather than as a toast.
        assertEquals("Please enter your Id", ((EditText) login.findViewById(R.id.et_mobileno)).getError().toString());
    }

    @Test
    public void loginStoresParentAndStudentsThenListsChildren() {
        StudentlistActivity students = next(typeLogin("P1002", "ravi456"), StudentlistActivity.class);
        assertEquals("Ravi Kumar", prefs().getParentNameLoginValue());
        assertEquals("Green Valley Public School", prefs().getSchoolNameLoginValue());
        assertEquals(2, new DBHelper(students).getAllStudentList().size());
        ListView list = (ListView) students.findViewById(R.id.lv_studentlist);
        assertEquals(2, list.getAdapter().getCount());
        // Logging in a second time must not add the same children again: the list still holds two
        // rows, and neither login raised a toast.
        students = next(typeLogin("P1002", "ravi456"), StudentlistActivity.class);
        list = (ListView) students.findViewById(R.id.lv_studentlist);
        assertEquals(2, list.getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordToastsAndStoresNothing() throws IOException {
        LoginActivity login = typeLogin("P1001", "wrong");
        // The reply comes back asynchronously, so the test waits for a toast instead of reading it
        // right after the login click.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("WRONG LOGIN CREDENTIAL", ShadowToast.getTextOfLatestToast());

        // A reply without the keys the app reads is a failure the parent is told of as well.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler answers 200 with a length of 2, which matches the two bytes of an empty JSON
        // object, so the app gets a well-formed reply that simply has none of the keys it reads.
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        broken.start();
        // Port 0 in the InetSocketAddress lets the system pick a free port, so the real port is
        // read back from the server before it is put into AppData.commonUrl.
        AppData.commonUrl = "http://127.0.0.1:" + broken.getAddress().getPort() + "/";
        typeLogin("P1001", "asha123");
        until(() -> login.getString(R.string.please_try_again).equals(ShadowToast.getTextOfLatestToast()));
        // The server is stopped once the toast has appeared; the checks after it confirm that
        // neither the rejected password nor the empty reply stored a parent, a remembered login or
        // any student row.
        broken.stop(0);
        assertNull(prefs().getParentIdLoginValue());
        assertNull(prefs().getRememberLoginValue());
        assertTrue(new DBHelper(login).getAllStudentList().isEmpty());
    }

    @Test
    public void loginOpenedAgainIsPrefilled() {
        next(typeLogin("P1001", "asha123"), StudentlistActivity.class);
        // A fresh LoginActivity built after a successful login must fill both fields from what
        // that login remembered.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("P1001", ((EditText) again.findViewById(R.id.et_mobileno)).getText().toString());
        assertEquals("asha123", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void forgotPasswordAlertsForKnownNumberAndToastsOtherwise() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.frgt_psw).performClick();
        ForgotPassword forgot = next(login, ForgotPassword.class);
        EditText mobile = (EditText) forgot.findViewById(R.id.et_mobileno);

        // No reply at all: the screen says so and stays.
        mobile.setText("1111111111");
        withoutReply(() -> forgot.findViewById(R.id.rl_login).performClick(), forgot.getString(R.string.please_try_again));
        // Clearing the toast lets the next wait match only the toast from the answered request,
        // not the no-reply message.
        ShadowToast.reset();

        // The same unknown number is sent again, now with the service answering, and it yields a
        // toast rather than a dialog.
        forgot.findViewById(R.id.rl_login).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Mobile number not registered", ShadowToast.getTextOfLatestToast());

        mobile.setText("9876500001");
        forgot.findViewById(R.id.rl_login).performClick();
        // Waiting on the support-library AlertDialog class means that any other dialog shown while
        // the request runs is not taken for the result.
        until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString().startsWith("Password Sent"));
        ((android.support.v7.app.AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Pressing the alert's positive button is what takes the forgot-password screen back to
        // LoginActivity.
        next(forgot, LoginActivity.class);
    }

    @Test
    public void pickingAChildShowsItOnTheDashboard() {
        // The third argument picks a child by list position; position 1 of this parent's two
        // children is the one whose id the preferences then hold.
        HomeActivity home = openHome("P1002", "ravi456", 1);
        assertEquals("ST202", prefs().getStudentIdValue());
        assertEquals("Green Valley Public School", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Meera Kumar", ((TextView) home.findViewById(R.id.tv_studentname)).getText().toString());
        assertEquals("2026-2027", ((TextView) home.findViewById(R.id.tv_session)).getText().toString());
    }

    @Test
    public void logoutFromDrawerClearsEverything() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        drawer(home, R.id.nav_logout);
        next(home, LoginActivity.class);
        // The null after next shows that logout started only LoginActivity and nothing else.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(prefs().getParentIdLoginValue());
        assertNull(prefs().getStudentIdValue());
        assertTrue(new DBHelper(home).getAllStudentList().isEmpty());
        // The remembered id survives logout while the session id, the picked child and the student
        // rows are cleared, and it is this kept id that lets the login form be prefilled later.
        assertEquals("P1001", prefs().getRememberLoginValue());
    }

    @Test
    public void noConnectionToastsAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app must report the problem at once, with no wait, and must
        // leave no progress dialog showing and no screen started.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = typeLogin("P1001", "asha123");
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(login.pDialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
