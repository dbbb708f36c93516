/*
 * Keeps a Calendar pinned to the first day of the shown month and derives everything from it: the
 * inner adapter makes leading blank cells for the weekday the month starts on, then one cell per
 * day, and a click turns its grid position back into a date through the same arithmetic. Moving
 * months shifts that Calendar, refreshes the adapter and returns the new title.
 */
package com.mivenix.kct.widgets.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * One month of days in seven columns (Sunday first), starting at the current month: the arrows of
 * its dialog move it a month back or on, and a tapped day is reported as its date.
 */
public class CalendarView extends GridView {

    public interface OnItemClickListener {
        void OnItemClick(Date date);
    }

    /** the first day of the month shown */
    private final Calendar month = Calendar.getInstance();
    private OnItemClickListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        // Only the day is reset, so the time of day stays that of construction and shows in
        // getCurDate().
        month.set(Calendar.DAY_OF_MONTH, 1);
        setAdapter(new Days());
        // super is needed because this class overloads setOnItemClickListener with its own
        // date-based interface.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Date day = dayAt(position);
                // Blank leading cells map to null and are not reported.
                if (day != null && listener != null) {
                    listener.OnItemClick(day);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** e.g. "2026年12月" */
    public String getYearAndmonth() {
        // MONTH counts from 0, hence the + 1.
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }

    public String clickLeftMonth() {
        return moveMonth(-1);
    }

    public String clickRightMonth() {
        return moveMonth(1);
    }

    /** The first day of the month shown. */
    public Date getCurDate() {
        return month.getTime();
    }

    private String moveMonth(int by) {
        // With the day fixed at 1 adding months never clamps, and December plus one becomes
        // January of the next year.
        month.add(Calendar.MONTH, by);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        return getYearAndmonth();
    }

    /** blank cells before the first day: its weekday, Sunday = 0 */
    private int lead() {
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so a month starting on a Wednesday (4)
        // gives 3 blank cells.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private Date dayAt(int position) {
        // With 3 blank cells, position 3 is day 1 and position 33 is day 31; positions 0 to 2 fall
        // below 1 and give null.
        int day = position - lead() + 1;
        if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    private class Days extends BaseAdapter {
        @Override
        public int getCount() {
            // For example, 3 blank cells plus a 31-day month make 34 cells; no trailing blanks
            // fill the last row.
            return lead() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public Object getItem(int position) {
            return dayAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            int day = position - lead() + 1;
            cell.setText(day >= 1 ? String.valueOf(day) : "");
            return cell;
        }
    }
}
