package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the calendar library's OnDateSelectedListener, called when the user taps a day.
 */
public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
