// Stand-in for the IM SDK kit's date helper (io.rong.imkit.utils.RongDateUtils): the time label of a
// message and whether two messages are far enough apart to show it.
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import io.rong.imkit.R;

public final class RongDateUtils {

    private RongDateUtils() {
    }

    /** "HH:mm" today, the word for yesterday and the time yesterday, else the date. */
    public static String getConversationFormatDate(long time, Context context) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        if (sameDay(then, today)) {
            return clock;
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, today)) {
            return context.getString(R.string.rc_date_yesterday) + " " + clock;
        }
        return new SimpleDateFormat(context.getString(R.string.rc_date_format), Locale.getDefault())
                .format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the two times are more than intervalSeconds apart. */
    public static boolean isShowChatTime(Context context, long currentTime, long preTime, int intervalSeconds) {
        return Math.abs(currentTime - preTime) > intervalSeconds * 1000L;
    }
}
