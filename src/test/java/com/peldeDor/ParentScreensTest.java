/*
 * Exercises the parent-facing screens reached from the dashboard: the leave list and leave form,
 * the profile and its edit screen, the query list and the bus map. Each test logs in and opens the
 * home screen through AppDriver, reaches a screen by tile number, drawer item or redirect, and
 * then reads its views. Local helpers read a TextView by id, wait for a dialog of a given class,
 * pick a date through the DatePickerDialog and accept an alert while returning its message. The
 * Before and After methods turn on device-like spinner selection for each test and clear it again
 * afterwards.
 */
package com.peldeDor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and its edit, leave status and request, query box, school bus. */
public class ParentScreensTest extends AppDriver {
    /**
     * Robolectric's Spinner.setSelection calls the listener at once as well as after layout, so each
     * state would ask for its cities twice; this keeps only the device's call, after layout.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    @Before
    public void realSpinnerSelection() {
        // Set before each test so that every spinner created during the test already uses the real
        // selection path.
        System.setProperty(REAL_SPINNER, "true");
    }

    @After
    public void defaultSpinnerSelection() {
        // Cleared so the property does not carry over into test classes run later in the same JVM.
        System.clearProperty(REAL_SPINNER);
    }

    private static String text(View root, int id) {
        // Works under any root, such as a list row or a dialog's decor view; an id that is missing
        // or not a TextView fails with an exception instead of returning empty text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits until the latest dialog shown is of the given class. */
    private static <T extends Dialog> T dialog(Class<T> cls) {
        until(() -> cls.isInstance(ShadowDialog.getLatestDialog()));
        // The check is made on the latest dialog's class, not just on whether a dialog exists, so
        // another dialog shown first, such as one shown while a request runs, is passed over.
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    private static void pickDate(LeaveApplication form, int button, int year, int month, int day) {
        form.findViewById(button).performClick();
        DatePickerDialog picker = dialog(DatePickerDialog.class);
        // Month is zero-based as in DatePickerDialog.updateDate, so month 11 is the twelfth month.
        picker.updateDate(year, month, day);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the OK click run, so the chosen date is on the form
        // before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alertMessageThenOk() {
        AlertDialog alert = dialog(AlertDialog.class);
        // The message is read before OK is pressed; callers then expect the screen that the OK
        // button starts.
        String message = text(alert.getWindow().getDecorView(), android.R.id.message);
        alert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        return message;
    }

    @Test
    public void leaveTileListsTheChildsLeaves() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        // Tile 8 opens the leave list, and the rows are checked in adapter order: row 0 is the
        // approved leave and row 1 the pending one.
        tile(home, 8);
        ListView list = (ListView) next(home, LeaveResquest.class).findViewById(R.id.lv_leave);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2026-10-05", text(row(list, 0), R.id.tv_apply_date));
        assertEquals("Attending a cousin's wedding in Nashik.", text(row(list, 0), R.id.tv_des));
        assertEquals("Approved", text(row(list, 0), R.id.tv_status));
        assertEquals("Pending", text(row(list, 1), R.id.tv_status));
    }

    /** A child with no leaves gets the empty list, applies through the form and sees the leave pending. */
    @Test
    public void applyingForLeaveAddsItPendingToTheList() {
        HomeActivity home = openHome("P1002", "ravi456", 1);
        tile(home, 8);
        LeaveResquest leaves = next(home, LeaveResquest.class);
        assertEquals(0, ((ListView) leaves.findViewById(R.id.lv_leave)).getAdapter().getCount());
        leaves.findViewById(R.id.btn_apply_leave).performClick();
        LeaveApplication form = next(leaves, LeaveApplication.class);
        EditText subject = (EditText) form.findViewById(R.id.et_application_subject);

        // An empty submit is caught on the subject field; once subject and description are filled,
        // the next missing item, the from date, is reported by a toast instead of a field error.
        form.findViewById(R.id.submit_application).performClick();
        assertEquals("Please enter your SUBJECT", subject.getError().toString());
        subject.setText("Trip");
        ((EditText) form.findViewById(R.id.et_application_description)).setText("Family trip to Goa.");
        form.findViewById(R.id.submit_application).performClick();
        assertEquals("Please Pick From Date", ShadowToast.getTextOfLatestToast());

        // The picker's month 11 shows as month 12 in the form's year-month-day text, because the
        // picker's months start at zero.
        pickDate(form, R.id.date_from, 2026, 11, 21);
        pickDate(form, R.id.date_to, 2026, 11, 23);
        assertEquals("2026-12-21", text(form, R.id.tv_date_from));
        // No reply: the form keeps what was typed and picked, to be sent again.
        withoutReply(() -> form.findViewById(R.id.submit_application).performClick(), "Network Connection Error");
        assertEquals("Trip", subject.getText().toString());
        assertEquals("2026-12-23", text(form, R.id.tv_date_to));
        // The same click, now answered, must succeed with the values that were kept, with nothing
        // typed again.
        form.findViewById(R.id.submit_application).performClick();
        assertEquals("Leave applied successfully", alertMessageThenOk());
        // OK leads back to HomeActivity carrying the LEAVE_APPLICATION redirect, and the home
        // screen then opens the leave list by itself, which is why next is called on it without a
        // tap.
        HomeActivity back = next(form, HomeActivity.class);
        assertEquals("LEAVE_APPLICATION", back.getIntent().getStringExtra("redirect"));

        LeaveResquest updated = next(back, LeaveResquest.class);
        ListView list = (ListView) updated.findViewById(R.id.lv_leave);
        assertEquals(1, list.getAdapter().getCount());
        // The new row's apply date is today's date, while the subject and the leave dates are
        // checked on modellist_leave, the list behind the adapter.
        assertEquals(LocalDate.now().toString(), text(row(list, 0), R.id.tv_apply_date));
        assertEquals("Family trip to Goa.", text(row(list, 0), R.id.tv_des));
        assertEquals("Pending", text(row(list, 0), R.id.tv_status));
        assertEquals("Trip", updated.modellist_leave.get(0).getSubject());
        assertEquals("2026-12-21", updated.modellist_leave.get(0).getLeave_from());
        assertEquals("2026-12-23", updated.modellist_leave.get(0).getLeave_upto());
    }

    /** Tile 1, the drawer and the PROFILE redirect all open the profile of what login and the pick stored. */
    @Test
    public void profileShowsWhatLoginAndThePickStored() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        tile(home, 1);
        // The profile is reached three ways, and only the first screen is kept for the checks; the
        // other two only need to open.
        ProfileActivity profile = next(home, ProfileActivity.class);
        drawer(home, R.id.nav_profile);
        next(home, ProfileActivity.class);
        next(redirect("PROFILE"), ProfileActivity.class);

        assertEquals("Riya Sharma", text(profile, R.id.tv_personname));
        assertEquals("asha.sharma@example.com", text(profile, R.id.tv_personemail));
        assertEquals("9876500001", text(profile, R.id.tv_mobile));
        assertEquals("Asha Sharma", text(profile, R.id.tv_parent));
        assertEquals("2016-04-14", text(profile, R.id.tv_birth));
        assertEquals("5", text(profile, R.id.tv_class));
        assertEquals("12", text(profile, R.id.tv_rollno));
        assertEquals("12 Lake View Road, Kothrud", text(profile, R.id.tv_address));
        assertEquals("Pune", text(profile, R.id.tv_city));
        assertEquals("Maharashtra", text(profile, R.id.tv_state));
    }

    /** Opens the edit screen through the profile's menu item. */
    private static Profile_Edit_Activity edit(ProfileActivity profile) {
        // Idling lets the action bar's menu be built before the item is fired, and
        // performIdentifierAction runs the same handler as a tap on the settings item.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = (Toolbar) profile.findViewById(android.support.v7.appcompat.R.id.action_bar);
        bar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        return next(profile, Profile_Edit_Activity.class);
    }

    @Test
    public void editingTheProfileSavesItAndShowsTheNewValues() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        tile(home, 1);
        Profile_Edit_Activity edit = edit(next(home, ProfileActivity.class));
        EditText name = (EditText) edit.findViewById(R.id.et_personname);
        assertEquals("Riya Sharma", name.getText().toString());
        assertEquals("9876500001", text(edit, R.id.et_mobile));
        assertEquals("Asha Sharma", text(edit, R.id.et_parent));
        assertEquals("12 Lake View Road, Kothrud", text(edit, R.id.et_address));
        assertEquals("2016-04-14", text(edit, R.id.tv_birth));

        Spinner state = (Spinner) edit.findViewById(R.id.spinner_state);
        Spinner city = (Spinner) edit.findViewById(R.id.spinner_city);
        // The states arrive, then the cities of the placeholder "SELECT STATE" selected first.
        until(() -> state.getCount() == 5 && city.getAdapter() != null);
        // Index 0 holds the placeholder, so the four states fill positions 1 to 4.
        assertEquals("Goa", state.getItemAtPosition(4));
        // The city adapter is replaced rather than refilled when the state changes, so waiting for
        // a different adapter object is how the test knows the new cities have arrived.
        SpinnerAdapter before = city.getAdapter();
        state.setSelection(4);
        until(() -> city.getAdapter() != before);
        // A state with no cities leaves only the city placeholder.
        assertEquals(1, city.getCount());
        assertEquals("SELECT CITY", city.getItemAtPosition(0));
        // The state at index 3 has three cities, and the third, at index 2, is picked; these
        // choices reappear on the profile as its state and city.
        state.setSelection(3);
        until(() -> city.getCount() == 3);
        assertEquals("Chennai", city.getItemAtPosition(0));
        city.setSelection(2);
        // Runs the selection callback so that the chosen city is recorded before submit.
        shadowOf(Looper.getMainLooper()).idle();

        // A single space counts as no name: the error appears on the field and nothing is sent.
        name.setText(" ");
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter your NAME", name.getError().toString());
        name.setText("Riya A. Sharma");
        ((EditText) edit.findViewById(R.id.et_address)).setText("7 Marina Street");
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Profile updated successfully", alertMessageThenOk());

        ProfileActivity updated = next(edit, ProfileActivity.class);
        assertEquals("Riya A. Sharma", text(updated, R.id.tv_personname));
        assertEquals("7 Marina Street", text(updated, R.id.tv_address));
        assertEquals("Tamil Nadu", text(updated, R.id.tv_state));
        assertEquals("Madurai", text(updated, R.id.tv_city));
        // The mobile number comes back unchanged because the test never edits it.
        assertEquals("9876500001", text(updated, R.id.tv_mobile));
    }

    /** Spinners left on their placeholders keep the stored state and city; with no reply the screen says so and keeps the form. */
    @Test
    public void editingOnlyTheNameKeepsTheStoredStateAndCity() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        tile(home, 1);
        Profile_Edit_Activity edit = edit(next(home, ProfileActivity.class));
        Spinner city = (Spinner) edit.findViewById(R.id.spinner_city);
        // Waits only for the cities of the placeholder state; neither spinner is then moved, so
        // both stay on their placeholders.
        until(() -> city.getAdapter() != null);
        ((EditText) edit.findViewById(R.id.et_personname)).setText("Riya A. Sharma");
        // The first submit gets no reply and must keep the form as it is; the second is answered
        // and saves only the changed name.
        withoutReply(() -> edit.findViewById(R.id.btn_submit).performClick(), edit.getString(R.string.please_try_again));
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Profile updated successfully", alertMessageThenOk());
        ProfileActivity updated = next(edit, ProfileActivity.class);
        assertEquals("Riya A. Sharma", text(updated, R.id.tv_personname));
        assertEquals("Maharashtra", text(updated, R.id.tv_state));
        assertEquals("Pune", text(updated, R.id.tv_city));
    }

    @Test
    public void queryBoxShowsQuestionsAnswersAndPostedTime() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        // The redirect route is checked first; the list opened from tile 10 is the one inspected.
        next(redirect("QUERYBOX"), QuerylistActivity.class);
        tile(home, 10);
        ListView list = (ListView) next(home, QuerylistActivity.class).findViewById(R.id.lv_query);
        // The adapter is set only once the reply has arrived, so the test waits for it.
        until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View answered = row(list, 0), open = row(list, 1);
        assertEquals("Has the bus stop changed?", text(answered, R.id.tv_questiontext));
        assertEquals("Yes, the bus stop was moved to Park Road from 5 November.", text(answered, R.id.tv_answertext));
        assertEquals("When will the sports day practice start?", text(open, R.id.tv_questiontext));
        // An unanswered question hides the answer view altogether instead of showing it empty.
        assertEquals(View.GONE, open.findViewById(R.id.tv_answertext).getVisibility());
        // Over a week ago, so the posted time is the day (with its year once that has passed).
        assertTrue(text(answered, R.id.tv_querydate).matches("Nov 2(, 2026)?"));
        assertTrue(text(open, R.id.tv_querydate).matches("Nov 18(, 2026)?"));
        // A recycled row whose earlier item had no date shows the next item's date again.
        answered.findViewById(R.id.tv_querydate).setVisibility(View.GONE);
        // The row is passed back as convertView with its date hidden, which checks that getView
        // makes the date visible again rather than keeping the recycled view's state.
        View reused = list.getAdapter().getView(1, answered, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_querydate).getVisibility());
    }

    @Test
    public void busTileShowsTheBusPositionOnTheMap() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        // TrackschoolbusActivity is nested inside LeaveResquest, so it is named through that
        // class.
        next(redirect("TRACK_LOCATION"), LeaveResquest.TrackschoolbusActivity.class);
        tile(home, 11);
        WebView map = (WebView) next(home, LeaveResquest.TrackschoolbusActivity.class).findViewById(R.id.wb_map);
        // The URL is loaded only after the bus position arrives, so the test waits for any URL;
        // the expected one puts the same latitude and longitude both in the marker parameters and
        // in the zoom-16 map fragment.
        until(() -> shadowOf(map).getLastLoadedUrl() != null);
        assertEquals("https://www.openstreetmap.org/?mlat=18.5074&mlon=73.8077#map=16/18.5074/73.8077",
                shadowOf(map).getLastLoadedUrl());
    }
}
