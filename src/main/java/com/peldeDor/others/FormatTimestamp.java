package com.peldeDor.others;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a "yyyy-MM-dd HH:mm:ss" time as how long ago it was, e.g. "3 days ago".
 */
public class FormatTimestamp {
    public static String getPostedTime(Context context, String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            long time = sdf.parse(timestamp).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            // A time in another form is shown as it came.
            return timestamp;
        }
    }
}
