/*
 * Shows one AttendanceModel on a calendar, with present days selected and absent days highlighted.
 * Three text views hold the absent, present and holiday counts. The model travels in the fragment
 * arguments as a serialized byte array and is restored in onCreate. onCreateView then runs a fixed
 * chain, setCalendarRange to setupArrayLists to sortingArrayLists to initializeCalendar, where
 * each step calls the next and all share the date fields. Any tap on a date re-runs
 * initializeCalendar, which restores the same selection, so the user cannot change what is shown.
 */
package com.peldeDor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeDor.R;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;
import com.peldeDor.models.AttendanceModel;
import com.peldeDor.models.AttendancedataModel;
import com.peldeDor.others.Serializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A simple {@link Fragment} subclass showing attendance on a calendar.
 */
public class ShowCalendarFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the serialized model and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Set only by onCreate from the argument bundle; stays null if the arguments are missing or
     * cannot be deserialized.
     */
    private AttendanceModel am;
    CalendarPickerView cpv_showcalattendance;

    private Date startDate;
    private Date endDate;
    /**
     * Calendar bounds passed to init: prevDay is the start date, nextDay the day after the end
     * date.
     */
    private Calendar prevDay;
    private Calendar nextDay;
    private ArrayList<AttendancedataModel> alAbsent;
    private ArrayList<AttendancedataModel> alPresent;
    /**
     * Filled by setupArrayLists and read by initializeCalendar on every re-initialisation.
     */
    ArrayList<Date> presentDateRange;
    ArrayList<Date> absentDateRange;

    public ShowCalendarFragment() {
        // Required empty public constructor
    }

    public static ShowCalendarFragment newInstance(AttendanceModel attendanceModel) {
        ShowCalendarFragment fragment = new ShowCalendarFragment();
        Bundle args = new Bundle();
        try {
            // If serialization fails, only the stack trace is printed and the bundle lacks the
            // key.
            args.putByteArray(ARG_PARAM1, Serializer.serialize(attendanceModel));
        } catch (IOException e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                am = (AttendanceModel) Serializer.deserialize(getArguments().getByteArray(ARG_PARAM1));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }


    private void setCalendarRange() {
        System.out.println("Inside setCalendarRange method");

        startDate=stringToDate(am.getStart_date());
        prevDay = new GregorianCalendar();
        prevDay.setTime(startDate);

        endDate=stringToDate(am.getEnd_date());
        nextDay = new GregorianCalendar();
        nextDay.setTime(endDate);
        // The extra day keeps the end date itself on the calendar, since the picker's upper bound
        // is exclusive. Adding to DAY_OF_MONTH rolls over, so an end date of 31 March yields 1
        // April.
        nextDay.add(Calendar.DAY_OF_MONTH, 1);

        System.out.println("Startdate is: " + startDate.toString());
        System.out.println("Enddate is: " + endDate.toString());

        System.out.println("prevDay is: " + prevDay.getTime().toString());
        System.out.println("nextDay is: " + nextDay.getTime().toString());

        setupArrayLists();

    }

    private void setupArrayLists() {
        System.out.println("Inside setupArrayLists method");

        presentDateRange = new ArrayList<Date>();

        ArrayList<AttendancedataModel> attendanceDataList=am.getAttendanceDataList();
        absentDateRange= new ArrayList<Date>();

        for(AttendancedataModel adm: attendanceDataList)
        {
            Date date=stringToDate(adm.getDate());
            String attendanceStatus=adm.getStatus();

            // Entries whose date failed to parse are skipped. Among the rest, status "A" goes to
            // the absent list, "P" goes to the present list, and any other status is not shown on
            // the calendar.
            if(date!=null)
            {
                if(attendanceStatus.equals("A"))
                {
                    absentDateRange.add(date);
                    System.out.println("Added in deliveredDateRange: "+date.toString());
                }
                else if(attendanceStatus.equals("P"))
                {
                    presentDateRange.add(date);
                    System.out.println("Added in dateRange: "+date.toString());
                }

            }
        }
        sortingArrayLists();
    }

    private void sortingArrayLists() {
        System.out.println("Inside sortingArrayLists method");
        Collections.sort(absentDateRange);
        Collections.sort(presentDateRange);

        initializeCalendar();
    }

    public void initializeCalendar()
    {
        System.out.println("Inside initializeCalendar method");
        // The day view and an empty decorator list are set before init, so cells use the library's
        // default look.
        cpv_showcalattendance.setCustomDayView(new DefaultDayViewAdapter());
        cpv_showcalattendance.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        // MULTIPLE mode lets all present dates be selected at once; each must fall inside the
        // prevDay to nextDay range.
        cpv_showcalattendance.init(prevDay.getTime(), nextDay.getTime())
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(presentDateRange);

        // Absent days are marked separately from the selection, so both sets show together.
        cpv_showcalattendance.highlightDates(absentDateRange);

        // Re-initialising on every tap keeps the displayed attendance unchanged
        cpv_showcalattendance.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener()
        {
            @Override
            public void onDateSelected(Date date)
            {
                // Resets the range, selection and highlights from the stored lists, undoing the
                // tap.
                initializeCalendar();
            }

            @Override
            public void onDateUnselected(Date date)
            {
                initializeCalendar();
            }
        });
    }

    /**
     * Returns true when any present date equals dateToCompare to the millisecond; dates from
     * stringToDate fall at midnight, so equal days match.
     */
    private boolean compareDate(Date dateToCompare)
    {
        boolean toReturn = false;

        for(Date date: presentDateRange){

            int flag = date.compareTo(dateToCompare);
            if(flag == 0)
            {
                toReturn = true;
                break;
            }
        }
        return toReturn;
    }

    private boolean isToday(Date date)
    {

        // today carries the current time of day, and the result is true only when date equals it
        // to the millisecond.
        Date today = Calendar.getInstance().getTime();

        int flag = today.compareTo(date);
        if(flag == 0)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Parses "yyyy-MM-dd" in the default time zone, giving midnight of that day; returns null on a
     * parse failure rather than throwing.
     */
    private Date stringToDate(String strDate)
    {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            System.out.println("Problem in parsing stringToDate");

        }

        return date;
    }

    private String dateToString(Date date)
    {
        System.out.println("Inside dateToString value of date is: "+date.toString());
        String strDate;

        // Uses the same pattern as stringToDate, so formatting a parsed date gives back its
        // string.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");

        strDate = formater.format(date);
        System.out.println("Inside dateToString method strDate is: "+strDate);

        return strDate;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_show_calendar, container, false);
        // Must be found before setCalendarRange, because that chain ends in initializeCalendar,
        // which uses this view.
        cpv_showcalattendance = (CalendarPickerView) view.findViewById(R.id.cpv_showcalattendance);
        setCalendarRange();

        TextView tv_absent=(TextView)view.findViewById(R.id.tv_absent);
        tv_absent.setText(am.getApsent_count());

        TextView tv_present=(TextView)view.findViewById(R.id.tv_present);
        tv_present.setText(am.getPresent_count());

        TextView tv_holiday=(TextView)view.findViewById(R.id.tv_holiday);
        tv_holiday.setText(am.getHoliday_count());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
