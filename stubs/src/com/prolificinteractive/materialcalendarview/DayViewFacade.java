package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar library's DayViewFacade: what a decorator may change on one day. It
 * collects the spans added, and the calendar sets them over the whole day number.
 */
public class DayViewFacade {

    private final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    List<Object> getSpans() {
        return spans;
    }
}
