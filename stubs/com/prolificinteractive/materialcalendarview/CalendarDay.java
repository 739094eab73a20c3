// Stand-in for material-calendarview's CalendarDay (com.prolificinteractive.materialcalendarview): one calendar date.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class CalendarDay {
    private final int year, month, day;

    CalendarDay(Calendar c) {
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public static CalendarDay today() {
        return new CalendarDay(Calendar.getInstance());
    }

    static CalendarDay from(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new CalendarDay(c);
    }

    public Date getDate() {
        return new GregorianCalendar(year, month, day).getTime();
    }

    /**
     * Package-private here, like from(Date), whereas the library makes both public.
     */
    boolean isBefore(CalendarDay other) {
        return (year * 12 + month) * 32 + day < (other.year * 12 + other.month) * 32 + other.day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && !isBefore((CalendarDay) o) && !((CalendarDay) o).isBefore(this);
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }
}
