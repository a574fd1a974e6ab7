/*
 * Unlike the library view, which also turns pages by swiping, this layout turns pages only with
 * the arrow buttons or a tap on a greyed day, keeps a single selected day, and applies no minimum
 * or maximum date.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the calendar library's MaterialCalendarView. A plain LinearLayout that shows one
 * page: the week (CalendarMode.WEEKS) or the month (CalendarMode.MONTHS, the default) holding the
 * selected date. On top is the month title between previous and next buttons, then the weekday
 * initials, then a grid of day TextViews, weeks starting on Sunday. Each day's number is a
 * SpannableString carrying the spans of every decorator that accepts the day, so DotSpan dots
 * show under it. Tapping a day selects it; previous, next, or tapping a greyed day of another
 * month turns the page. Only user actions call the listeners, setSelectedDate never does.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int MAX_ROWS = 6;
    /**
     * The week always starts on Sunday here, whatever the locale; the library takes the first day
     * from the locale unless state().edit().setFirstDayOfWeek sets it.
     */
    private static final DayOfWeek FIRST_DAY_OF_WEEK = DayOfWeek.SUNDAY;
    private static final int DEFAULT_SELECTION_COLOR = 0xFF3F51B5;
    private static final int DAY_TEXT_COLOR = 0xDE000000;
    private static final int OTHER_MONTH_TEXT_COLOR = 0x61000000;

    private final TextView title;
    private final LinearLayout[] rows = new LinearLayout[MAX_ROWS];
    private final TextView[][] cells = new TextView[MAX_ROWS][7];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final DateTimeFormatter titleFormat = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault());
    private final int selectionColor;

    private CalendarMode mode = CalendarMode.MONTHS;
    // First day of the page shown: the first of the month, or the Sunday starting the week.
    private LocalDate pageStart;
    private CalendarDay selectedDate;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selectionColor = resolveAccentColor(context);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton("<");
        previous.setOnClickListener(v -> showPage(mode == CalendarMode.WEEKS
                ? pageStart.minusWeeks(1) : pageStart.minusMonths(1)));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = headerButton(">");
        next.setOnClickListener(v -> showPage(mode == CalendarMode.WEEKS
                ? pageStart.plusWeeks(1) : pageStart.plusMonths(1)));
        header.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        for (int c = 0; c < 7; c++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(OTHER_MONTH_TEXT_COLOR);
            label.setText(FIRST_DAY_OF_WEEK.plus(c).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekdays.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Room under the number for a dot: the number sits at the top of a tall cell.
        int cellHeight = dp(52);
        for (int r = 0; r < MAX_ROWS; r++) {
            rows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                cell.setPadding(0, dp(8), 0, 0);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setOnClickListener(v -> onDayClicked((LocalDate) v.getTag()));
                cells[r][c] = cell;
                rows[r].addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(rows[r], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        pageStart = pageStartOf(LocalDate.now());
        render();
    }

    public State state() {
        return new State();
    }

    public void setSelectedDate(LocalDate date) {
        selectedDate = CalendarDay.from(date);
        pageStart = pageStartOf(date);
        render();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /** The first day of the page on screen. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(pageStart);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    /** The display settings of the calendar; edit() starts a change of them. */
    public class State {

        State() {
        }

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** A change of display settings, applied by commit(). */
    public class StateBuilder {

        private CalendarMode calendarMode = mode;

        StateBuilder() {
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode calendarMode) {
            this.calendarMode = calendarMode;
            return this;
        }

        public void commit() {
            mode = calendarMode;
            pageStart = pageStartOf(selectedDate != null ? selectedDate.getDate() : pageStart);
            render();
        }
    }

    private void onDayClicked(LocalDate day) {
        LocalDate dayPageStart = pageStartOf(day);
        if (!dayPageStart.equals(pageStart)) {
            showPage(dayPageStart);
        }
        // Set after the month listener, which may itself move the selection.
        selectedDate = CalendarDay.from(day);
        render();
        if (dateListener != null) {
            dateListener.onDateSelected(this, selectedDate, true);
        }
    }

    private void showPage(LocalDate newPageStart) {
        boolean monthChanged = newPageStart.getYear() != pageStart.getYear()
                || newPageStart.getMonth() != pageStart.getMonth();
        pageStart = newPageStart;
        render();
        if (monthChanged && monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(pageStart));
        }
    }

    private LocalDate pageStartOf(LocalDate date) {
        if (mode == CalendarMode.WEEKS) {
            return date.with(TemporalAdjusters.previousOrSame(FIRST_DAY_OF_WEEK));
        }
        return date.withDayOfMonth(1);
    }

    private void render() {
        title.setText(pageStart.format(titleFormat));
        LocalDate gridStart = pageStart.with(TemporalAdjusters.previousOrSame(FIRST_DAY_OF_WEEK));
        int shownRows = 1;
        if (mode == CalendarMode.MONTHS) {
            LocalDate lastOfMonth = pageStart.plusMonths(1).minusDays(1);
            // Only the weeks the month reaches are shown, where the library keeps six rows unless
            // dynamic height is enabled. For example, a 28-day month starting on a Sunday gives 27
            // days from grid start to its last day, so 27 / 7 + 1 = 4 rows, and a 31-day month
            // starting on a Saturday gives 36 days, so 6 rows.
            shownRows = (int) (ChronoUnit.DAYS.between(gridStart, lastOfMonth) / 7) + 1;
        }
        for (int r = 0; r < MAX_ROWS; r++) {
            rows[r].setVisibility(r < shownRows ? VISIBLE : GONE);
            for (int c = 0; c < 7; c++) {
                bindDay(cells[r][c], gridStart.plusDays(r * 7L + c));
            }
        }
    }

    private void bindDay(TextView cell, LocalDate day) {
        CalendarDay calendarDay = CalendarDay.from(day);
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(calendarDay)) {
                decorator.decorate(facade);
            }
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDayOfMonth()));
        for (Object span : facade.getSpans()) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cell.setText(text);
        cell.setTag(day);

        boolean selected = calendarDay.equals(selectedDate);
        boolean inPageMonth = mode == CalendarMode.WEEKS || day.getMonth() == pageStart.getMonth();
        if (selected) {
            // The selected day gets a rounded rectangle in the accent color, where the library
            // draws a circle.
            GradientDrawable background = new GradientDrawable();
            background.setColor(selectionColor);
            background.setCornerRadius(dp(8));
            cell.setBackground(background);
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setBackground(null);
            cell.setTextColor(inPageMonth ? DAY_TEXT_COLOR : OTHER_MONTH_TEXT_COLOR);
        }
    }

    private TextView headerButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setPadding(dp(16), dp(8), dp(16), dp(8));
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return DEFAULT_SELECTION_COLOR;
    }
}
