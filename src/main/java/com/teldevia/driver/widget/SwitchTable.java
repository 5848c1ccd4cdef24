/*
 * Vertical layout holding a title text view over a row of equal-width cells, which buildCells
 * rebuilds from the current date whenever the mode is set. Each cell keeps its own Calendar. A tap
 * marks that cell selected and coloured, clears the others, then reports the cell's day or month
 * range to the listener if one is set. getTitleView hands the page the title to fill in.
 */
package com.teldevia.driver.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 账单日期表: a title line (the page shows the total there) over a row of date cells.
 * Mode 1 (by day) shows the last seven days, today last; a tap picks that day (yyyy-MM-dd).
 * Mode 0 (by month) shows the last six months, this month last; a tap picks the range from the
 * month's first to its last day. Either pick goes to the DateListener. Mode 1 is the start mode.
 */
public class SwitchTable extends LinearLayout {

    public interface DateListener {
        void onDateRangeSelected(TextView choicedView, String startDate, String endDate);

        void onDateSelected(TextView choicedView, String date);
    }

    public static final int MODE_MONTH = 0;
    public static final int MODE_DAY = 1;

    private static final int DAY_COUNT = 7;
    private static final int MONTH_COUNT = 6;
    private static final int SELECTED_COLOR = Color.parseColor("#27b5fd");
    private static final int NORMAL_COLOR = Color.parseColor("#4f5a67");

    private final TextView titleView;
    private final LinearLayout cellRow;
    private DateListener dateListener;
    /**
     * Any value other than MODE_MONTH is built and handled as day mode.
     */
    private int mode = MODE_DAY;

    public SwitchTable(Context context) {
        this(context, null);
    }

    public SwitchTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(NORMAL_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cellRow = new LinearLayout(context);
        cellRow.setOrientation(HORIZONTAL);
        addView(cellRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buildCells();
    }

    public void setDateListener(DateListener listener) {
        this.dateListener = listener;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * This month, yyyy-MM.
     */
    public String getMonth() {
        return format("yyyy-MM", Calendar.getInstance());
    }

    /**
     * MODE_MONTH (0) or MODE_DAY (1); the cells are rebuilt and none is picked.
     */
    public void setMode(int mode) {
        this.mode = mode;
        buildCells();
    }

    private void buildCells() {
        cellRow.removeAllViews();
        int count = mode == MODE_MONTH ? MONTH_COUNT : DAY_COUNT;
        // Counting down from count - 1 puts the oldest date first and today or this month last;
        // e.g. day mode steps back 6, 5, ... 0 days.
        for (int i = count - 1; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            if (mode == MODE_MONTH) {
                // Moving to day 1 before stepping back keeps every month cell on its first day,
                // which is the start of the range a tap reports.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, -i);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, -i);
            }
            // Width 0 with weight 1 shares the row equally among the cells.
            cellRow.addView(createCell(calendar), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private TextView createCell(final Calendar date) {
        final TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(NORMAL_COLOR);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        cell.setPadding(0, padding, 0, padding);
        // Calendar.MONTH counts from 0, so 1 is added for the label.
        cell.setText(mode == MODE_MONTH ? (date.get(Calendar.MONTH) + 1) + "月" : format("MM-dd", date));
        // The lambda keeps this cell's Calendar, so the date is fixed when the cells are built,
        // not when tapped.
        cell.setOnClickListener(v -> onCellClick(cell, date));
        return cell;
    }

    private void onCellClick(TextView cell, Calendar date) {
        for (int i = 0; i < cellRow.getChildCount(); i++) {
            TextView other = (TextView) cellRow.getChildAt(i);
            other.setSelected(other == cell);
            other.setTextColor(other == cell ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (dateListener == null) {
            return;
        }
        if (mode == MODE_MONTH) {
            // A clone is changed so the cell's own Calendar keeps its first day and a second tap
            // reports the same range; e.g. a February in a leap year gives 29 as the last day.
            Calendar last = (Calendar) date.clone();
            last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
            dateListener.onDateRangeSelected(cell, format("yyyy-MM-dd", date), format("yyyy-MM-dd", last));
        } else {
            dateListener.onDateSelected(cell, format("yyyy-MM-dd", date));
        }
    }

    private static String format(String pattern, Calendar calendar) {
        // A fresh formatter on each call means no formatter state is shared between calls.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
