package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the calendar library's OnMonthChangedListener, called when the user moves the
 * calendar to a page of another month. date is the first day of the page now shown.
 */
public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
