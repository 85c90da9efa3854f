/*
 * Checks the content screens the dashboard opens: timetable, attendance, notices, homework,
 * progress report, exam schedule, fee reminders and events, along with the routes to them from the
 * drawer and from redirect values. Most tests log in as the first parent with child 0, tap a tile
 * by number and inspect the screen's list, pager or calendar through adapter views and the texts
 * helper. The last two tests cover routing and failures. The first walks a table that pairs drawer
 * ids and redirect strings with activity classes, and the second checks the alert or toast shown
 * for no records, no reply and no network.
 */
package com.peldeDor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldeDor.fragments.ShowCalendarFragment;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The sections the dashboard, the drawer and a redirect open. */
public class SectionsTest extends AppDriver {

    private static <T extends Activity> T openTile(long id, Class<T> cls) {
        // Every tile test uses the same parent and child 0, so the tile id alone decides which
        // screen opens.
        HomeActivity home = openHome("P1001", "asha123", 0);
        tile(home, id);
        return next(home, cls);
    }

    /** The texts of the given views in a row (or any view) from a list's adapter. */
    private static String[] texts(View row, int... ids) {
        String[] out = new String[ids.length];
        // Each id must name a TextView inside the given view; the result keeps the order of ids,
        // so one assertArrayEquals can check a whole row.
        for (int i = 0; i < ids.length; i++) {
            out[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        }
        return out;
    }

    @Test
    public void timetableShowsEachDaysPeriodsInOrder() {
        RoutineActivity routine = openTile(2, RoutineActivity.class);
        ListView list = (ListView) routine.findViewById(R.id.lv_timetable);
        int[] ids = {R.id.tv_periodno, R.id.tv_subjectname, R.id.tv_classtiming};
        // The first tab shows six periods; selecting the tab at index 5 swaps the adapter's data
        // to that day's four periods.
        assertEquals(6, list.getAdapter().getCount());
        assertArrayEquals(new String[] {"Period 1", "Mathematics", "08:00 - 08:45"}, texts(row(list, 0), ids));
        ((TabLayout) routine.findViewById(R.id.tl_days)).getTabAt(5).select();
        assertEquals(4, list.getAdapter().getCount());
        assertArrayEquals(new String[] {"Period 1", "Art", "08:00 - 08:45"}, texts(row(list, 0), ids));
        assertArrayEquals(new String[] {"Period 4", "Science", "10:30 - 11:15"}, texts(row(list, 3), ids));
    }

    @Test
    public void attendancePagesMonthsAndMarksDays() {
        AttendanceActivity attendance = openTile(3, AttendanceActivity.class);
        ViewPager pager = (ViewPager) attendance.findViewById(R.id.vp_attendance);
        assertEquals(2, pager.getAdapter().getCount());
        // There is one page per month of attendance, titled by month name and year.
        assertEquals("October 2026", pager.getAdapter().getPageTitle(0));
        assertEquals("November 2026", pager.getAdapter().getPageTitle(1));
        // The calendar page is found among the fragment manager's fragments rather than through
        // the pager, and findFirst takes the first ShowCalendarFragment listed.
        View page = attendance.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShowCalendarFragment).findFirst().get().getView();
        assertArrayEquals(new String[] {"1", "24", "2"}, texts(page, R.id.tv_absent, R.id.tv_present, R.id.tv_holiday));
        CalendarPickerView calendar = (CalendarPickerView) page.findViewById(R.id.cpv_showcalattendance);
        // The present count of 24 matches both the calendar's selected dates and the cells drawn
        // as selected.
        assertEquals(24, calendar.getSelectedDates().size());
        List<String> selected = new ArrayList<>(), highlighted = new ArrayList<>();
        // getView(0) builds the first month's view afresh, and cells reads each day cell's
        // selected and highlighted state from that tree.
        cells(calendar.getAdapter().getView(0, null, calendar), selected, highlighted);
        assertEquals(24, selected.size());
        assertEquals(Arrays.asList("13"), highlighted);
    }

    /** Collects the day numbers of the calendar cells shown selected and highlighted. */
    private static void cells(View view, List<String> selected, List<String> highlighted) {
        // A cell is matched before the ViewGroup case, so the walk stops at the cell and does not
        // go into the views inside it.
        if (view instanceof CalendarCellView) {
            String day = ((CalendarCellView) view).getDayOfMonthTextView().getText().toString();
            if (view.isSelected()) {
                selected.add(day);
            }
            // The highlighted state shows only in the drawable state, so the times-square
            // attribute is looked for there, and each match adds the day once.
            for (int state : view.getDrawableState()) {
                if (state == R.attr.tsquare_state_highlighted) {
                    highlighted.add(day);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells(((ViewGroup) view).getChildAt(i), selected, highlighted);
            }
        }
    }

    @Test
    public void noticeTapOpensDetailWithVideoAndImage() {
        NoticeActivity notices = openTile(4, NoticeActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.lv_notice);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping the first notice opens its detail, where the video goes to the WebView as an
        // embed URL and the image is loaded through Picasso.
        row(list, 0).performClick();
        NoticeDetail detail = next(notices, NoticeDetail.class);
        assertArrayEquals(new String[] {"Annual Sports Day", "Thursday", "12 Nov 2026"},
                texts(detail.getWindow().getDecorView(), R.id.tv_title, R.id.tv_day, R.id.tv_asing_date));
        assertEquals("https://www.youtube.com/embed/sportsday2026",
                shadowOf((WebView) detail.findViewById(R.id.wb_view)).getLastLoadedUrl());
        ImageView image = (ImageView) detail.findViewById(R.id.iv_notice);
        // Picasso hands its results over after a delay on the paused clock, so waiting moves it on.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return image.getDrawable() != null;
        });
        assertEquals(800, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void homeworkTapOpensDetailWithAllFourValues() {
        HomeworkActivity homework = openTile(5, HomeworkActivity.class);
        ListView list = (ListView) homework.findViewById(R.id.lv_homework);
        assertEquals(2, list.getAdapter().getCount());
        // The detail screen must show all four values of the tapped row: subject, assigned date,
        // submit date and description.
        row(list, 0).performClick();
        HomeWorkDetail detail = next(homework, HomeWorkDetail.class);
        assertArrayEquals(new String[] {"Mathematics", "2026-11-16", "2026-11-18", "Exercise 4.2, questions 1 to 10."},
                texts(detail.getWindow().getDecorView(), R.id.tv_subject, R.id.tv_asing_date, R.id.tv_submit_date, R.id.tv_des));
    }

    @Test
    public void progressReportExpandsToSubjectsAndTotal() {
        ProgressreportActivity report = openTile(6, ProgressreportActivity.class);
        ExpandableListView list = (ExpandableListView) report.findViewById(R.id.elv_progressreport);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Before anything is expanded, flat position 1 of the list adapter is the second group
        // header.
        assertEquals("Unit Test 2", texts(list.getAdapter().getView(1, null, list), R.id.tv_progressexamname)[0]);
        list.expandGroup(0);
        // Once group 0 is expanded, flat position 1 becomes that group's child, whose table has a
        // header row, five subject rows and a total row, seven in all.
        ViewGroup table = (ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.ll_basereportlayout);
        assertEquals(7, table.getChildCount());
        int[] ids = {R.id.tv_subject, R.id.tv_score};
        assertArrayEquals(new String[] {"Subject", "Percentage"}, texts(table.getChildAt(0), ids));
        assertArrayEquals(new String[] {"Mathematics", "82"}, texts(table.getChildAt(1), ids));
        assertArrayEquals(new String[] {"Total", "394"}, texts(table.getChildAt(6), ids));
    }

    @Test
    public void examTapOpensThatExamsSubjects() {
        ExamtimeActivity exams = openTile(7, ExamtimeActivity.class);
        ListView list = (ListView) exams.findViewById(R.id.lv_exam);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Annual Exam", texts(row(list, 1), R.id.tv_exam_name)[0]);
        row(list, 0).performClick();
        // Tapping exam 0 opens ExamDetail with that exam's four subjects, each with its date and
        // time.
        ListView subjects = (ListView) next(exams, ExamDetail.class).findViewById(R.id.lv_exam_detail);
        assertEquals(4, subjects.getAdapter().getCount());
        assertArrayEquals(new String[] {"Mathematics", "2026-12-07", "09:00 - 11:00"},
                texts(row(subjects, 0), R.id.tv_Examsubject_detail, R.id.tv_Examdate_date, R.id.tv_Examtime_detail));
    }

    @Test
    public void feeRemindersListAMonthARowUnderTheHeader() {
        ListView list = (ListView) openTile(9, FeereminderActivity.class).findViewById(R.id.lv_feereminderlist);
        assertEquals(1, list.getHeaderViewsCount());
        // With a header added, the adapter's count includes it, so the nine items are one header
        // and eight months, and row 1 is the first month.
        assertEquals(9, list.getAdapter().getCount());
        int[] ids = {R.id.tv_month, R.id.tv_payment_status};
        assertArrayEquals(new String[] {"April 2026", "Paid"}, texts(row(list, 1), ids));
        assertArrayEquals(new String[] {"November 2026", "Unpaid"}, texts(row(list, 8), ids));
    }

    @Test
    public void eventsFromTheDrawerAreListed() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        drawer(home, R.id.nav_event);
        // Events has no tile among the checks here and is reached from the drawer.
        ListView list = (ListView) next(home, Events_Activity.class).findViewById(R.id.lv_events);
        assertEquals(2, list.getAdapter().getCount());
        assertArrayEquals(new String[] {"Science Exhibition", "2026-11-21", "10:00 AM"},
                texts(row(list, 0), R.id.tv_event_name, R.id.tv_date, R.id.tv_time));
    }

    /** The class name of the screen the activity starts next, once it has started one. */
    private static String opened(Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Peeking in the wait leaves the intent queued, and getNextStartedActivity then takes it,
        // so the next call sees only later starts.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The drawer's items (0: none) and the redirect values (null: tested elsewhere) open the screens
     * of their tiles; profile, query box and bus are in ParentScreensTest, logout in LoginFlowTest.
     */
    @Test
    public void drawerItemsAndRedirectsOpenTheTilesScreens() {
        HomeActivity home = openHome("P1001", "asha123", 0);
        // The grid holds eleven tiles, and each entry in the table pairs a drawer id and a
        // redirect value with the activity its tile opens.
        assertEquals(11, ((AdapterView<?>) home.findViewById(R.id.gv_dashboard)).getCount());
        Object[][] sections = {
                {R.id.nav_timetable, "TIMETABLE", RoutineActivity.class},
                {R.id.nav_attendance, "ATTENDANCE", AttendanceActivity.class},
                {R.id.nav_notice, "NOTICE", NoticeActivity.class},
                {R.id.nav_homework, "HOMEWORK", HomeworkActivity.class},
                {R.id.nav_progressreport, "PROGRESS_REPORT", ProgressreportActivity.class},
                {R.id.nav_examtime, "EXAM_SCHEDULE", ExamtimeActivity.class},
                {R.id.nav_leaveapplication, null, LeaveResquest.class},
                {0, "FEE_REMINDER", FeereminderActivity.class}};
        for (Object[] section : sections) {
            String screen = ((Class<?>) section[2]).getName();
            if ((int) section[0] != 0) {
                drawer(home, (int) section[0]);
                // Routes are compared by the started intent's class name, so none of the target
                // screens is built here.
                assertEquals(screen, opened(home));
            }
            if (section[1] != null) {
                // Each redirect is a separate start, so opened is asked of the activity that
                // redirect returns, not of home.
                assertEquals(screen, opened(redirect((String) section[1])));
            }
        }
    }

    /** The message of the alert the action leads to (the login's progress dialog is an alert too). */
    private static CharSequence alertAfter(Runnable action) {
        // Clearing first stops an alert from an earlier step from satisfying the wait.
        ShadowAlertDialog.reset();
        action.run();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    /** No rows: the no_record alert; no reply: please_try_again; no connection: the no_internet toast. */
    @Test
    public void failuresAlertOrToast() {
        HomeActivity home = openHome("P1002", "ravi456", 1);
        // This parent's second child has no events, so the drawer item yields the no_record alert
        // instead of a screen.
        assertEquals(home.getString(R.string.no_record), alertAfter(() -> drawer(home, R.id.nav_event)));
        service.stop();
        // With the service stopped, the timetable tile's request gets no reply and the
        // please_try_again alert follows.
        assertEquals(home.getString(R.string.please_try_again), alertAfter(() -> tile(home, 2)));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network the toast appears at once, with no wait, and the null check
        // confirms that no screen was started.
        tile(home, 3);
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
