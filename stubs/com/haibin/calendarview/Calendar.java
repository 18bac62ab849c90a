// Stand-in for huanghaibin's CalendarView library (com.haibin.calendarview): one day of the calendar
// view, with the marks (schemes) that the app puts on it.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    /** 1 to 12. */
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public boolean isCurrentMonth() { return currentMonth; }

    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }

    public boolean isCurrentDay() { return currentDay; }

    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }

    public String getScheme() { return scheme; }

    public void setScheme(String scheme) { this.scheme = scheme; }

    public int getSchemeColor() { return schemeColor; }

    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public List<Scheme> getSchemes() { return schemes; }

    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public void addScheme(Scheme scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(scheme);
    }

    /** A mark of this colour and text. */
    public void addScheme(int schemeColor, String scheme) {
        Scheme s = new Scheme();
        s.setShcemeColor(schemeColor);
        s.setScheme(scheme);
        addScheme(s);
    }

    /** A day is marked when it has a scheme text or scheme entries. */
    public boolean hasScheme() {
        return (scheme != null && !scheme.isEmpty()) || (schemes != null && !schemes.isEmpty());
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** Takes over the marks of the same day from the map given to CalendarView.setSchemeDate. */
    void mergeScheme(Calendar from) {
        // The library fills an empty scheme text with the view's default scheme text, so such a
        // day still counts as marked; this stub copies the empty text as it is.
        if (from == null) {
            scheme = null;
            schemeColor = 0;
            schemes = null;
        } else {
            scheme = from.scheme;
            schemeColor = from.schemeColor;
            schemes = from.schemes;
        }
    }

    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    @Override
    public int compareTo(Calendar other) {
        if (other == null) return 1;
        return Integer.compare(year * 10000 + month * 100 + day,
                other.year * 10000 + other.month * 100 + other.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd: the key of setSchemeDate's map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }

    /** One mark of a day: a type, a colour, a short text and free data. */
    public static class Scheme implements Serializable {
        private int type;
        private int shcemeColor;
        private String scheme;
        private String other;

        public Scheme() {
        }

        public Scheme(int type, int color, String scheme, String other) {
            this.type = type;
            this.shcemeColor = color;
            this.scheme = scheme;
            this.other = other;
        }

        public int getType() { return type; }

        public void setType(int type) { this.type = type; }

        public int getShcemeColor() { return shcemeColor; }

        public void setShcemeColor(int shcemeColor) { this.shcemeColor = shcemeColor; }

        public String getScheme() { return scheme; }

        public void setScheme(String scheme) { this.scheme = scheme; }

        public String getOther() { return other; }

        public void setOther(String other) { this.other = other; }
    }
}
