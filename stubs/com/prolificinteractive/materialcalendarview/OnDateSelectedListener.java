// Stand-in for material-calendarview's date listener (com.prolificinteractive.materialcalendarview).
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
