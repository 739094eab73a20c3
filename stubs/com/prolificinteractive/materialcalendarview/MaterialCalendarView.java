// Stand-in for material-calendarview's MaterialCalendarView (com.prolificinteractive.materialcalendarview): a month grid.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MaterialCalendarView extends LinearLayout implements View.OnClickListener {
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    private final Calendar month = Calendar.getInstance();
    private final Set<CalendarDay> selected = new HashSet<CalendarDay>();
    private final List<TextView> cells = new ArrayList<TextView>();
    private final TextView prev, title, next;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int showOtherDates;
    private int selectionColor = Color.GRAY;
    private CalendarDay minimum;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout bar = row();
        prev = cell(bar, "<");
        title = cell(bar, null);
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        next = cell(bar, ">");
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        LinearLayout week = row();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            cell(week, names[i]);
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int i = 0; i < 7; i++) {
                TextView v = cell(line, null);
                v.setOnClickListener(this);
                cells.add(v);
            }
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, 16, 0, 16);
        v.setText(text);
        row.addView(v, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return v;
    }

    private void render() {
        title.setText(new SimpleDateFormat("yyyy-MM").format(month.getTime()));
        Calendar c = (Calendar) month.clone();
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        for (TextView v : cells) {
            CalendarDay day = new CalendarDay(c);
            boolean inMonth = c.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            boolean inRange = minimum == null || !day.isBefore(minimum);
            boolean on = selected.contains(day);
            v.setTag(day);
            v.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            // Only bits 1 (other months) and 2 (out of range) are read; the library's flag 4 for
            // decorated disabled dates has no effect here.
            v.setVisibility((inMonth || (showOtherDates & 1) != 0) && (inRange || (showOtherDates & 2) != 0)
                    ? VISIBLE : INVISIBLE);
            v.setEnabled(inRange);
            v.setTextColor(on ? Color.WHITE : inMonth && inRange ? Color.BLACK : Color.LTGRAY);
            v.setBackgroundColor(on ? selectionColor : Color.TRANSPARENT);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == prev || v == next) {
            month.add(Calendar.MONTH, v == prev ? -1 : 1);
            render();
            return;
        }
        if (!v.isEnabled()) {
            return;
        }
        CalendarDay day = (CalendarDay) v.getTag();
        boolean on = selectionMode == SELECTION_MODE_SINGLE || !selected.contains(day);
        if (selectionMode == SELECTION_MODE_SINGLE) {
            selected.clear();
        }
        setDateSelected(day, on);
        if (listener != null) {
            listener.onDateSelected(this, day, on);
        }
    }

    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        render();
    }

    /**
     * Any mode other than SELECTION_MODE_SINGLE acts as multiple selection here, so the library's
     * none mode, 0, would still let taps select dates.
     */
    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    public void setArrowColor(int color) {
        prev.setTextColor(color);
        next.setTextColor(color);
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setMinimumDate(Date date) {
        minimum = CalendarDay.from(date);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setDateSelected(CalendarDay day, boolean select) {
        if (day == null) {
            return;
        }
        if (select) {
            selected.add(day);
        } else {
            selected.remove(day);
        }
        render();
    }
}
