package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the calendar library's DayViewDecorator. For each day it shows, the calendar asks
 * shouldDecorate, and for the days accepted calls decorate with a facade that collects the spans
 * to put on that day's text.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
