package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the calendar library's CalendarMode: whether the calendar shows one week or one
 * month at a time.
 */
public enum CalendarMode {
    WEEKS,
    MONTHS
}
