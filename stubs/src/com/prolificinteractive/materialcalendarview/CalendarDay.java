package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * Stand-in for the calendar library's CalendarDay: one day of the calendar, wrapping a LocalDate.
 * Two days are equal when their dates are equal, so days can be kept in sets and compared.
 */
public final class CalendarDay {

    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay from(LocalDate date) {
        return new CalendarDay(date);
    }

    public LocalDate getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }
}
