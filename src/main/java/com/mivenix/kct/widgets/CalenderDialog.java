/*
 * Shows a month calendar in a dialog pinned to the top of the screen and reports a picked day to
 * an OnDateClickListener. The arrow buttons page the CalendarView one month at a time, copy its
 * year-and-month text into the header and rerun validMonth, so an arrow hides once the shown month
 * reaches the month of minDate or maxDate. A tapped day passes only if canSelectedDate finds it
 * within the optional bounds. When it passes, the dialog dismisses and the listener gets the date;
 * otherwise a toast asks for another day.
 */
package com.mivenix.kct.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.widgets.calender.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalenderDialog extends DialogFragment {

    private CalendarView calendarCard=null;
    private ImageButton calendarLeft=null;
    private TextView calendarCenter=null;
    private ImageButton calendarRight=null;
    private String dates="";
    /**
     * Receives the chosen day. It is set by the constructor or, failing that, taken from the host
     * activity in onAttach; while it stays null, valid taps neither dismiss the dialog nor report
     * anything.
     */
    private OnDateClickListener dateClickListener;
    private Date minDate;
    private Date maxDate;

    protected Bundle args;

    /**
     * No-argument constructor, which the framework uses when it recreates the fragment; the
     * listener then has to come from the activity in onAttach.
     */
    public CalenderDialog(){
    }

    public CalenderDialog(OnDateClickListener dateClickListener){
            this.dateClickListener=dateClickListener;
    }

    @Override
    public void onAttach(Activity activity) {
        args=getArguments();
        // A listener passed to the constructor takes priority; the activity is used only as a
        // fallback, and only when it implements the interface.
        if(dateClickListener==null && activity instanceof OnDateClickListener){
            dateClickListener=(OnDateClickListener) activity;
        }
        super.onAttach(activity);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        LayoutInflater albumInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; setContentView below attaches it to the dialog window.
        final View dailogView = albumInflater.inflate(getDailogLayout(), null,
                false);

        initDailogView(dailogView);

        dialog.setContentView(dailogView);
        // Tapping outside the calendar cancels the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        //dialog 显示在屏幕顶部，宽度占满屏幕，高度自适应
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.TOP;
        // The width is the full display width in pixels, so the calendar spans the screen while
        // its height wraps the content.
        lp.width = defaultDisplay.getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * 初始化布局
     */
    private void initDailogView(View v) {
        calendarCard= (CalendarView) v.findViewById(R.id.calendar);
        calendarCenter= (TextView) v.findViewById(R.id.calendarCenter);
        // The header starts with the calendar's own current year-and-month text.
        String yearAndmonth = calendarCard.getYearAndmonth();
        calendarCenter.setText(yearAndmonth);
        calendarLeft= (ImageButton) v.findViewById(R.id.calendarLeft);
        calendarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String leftYearAndmonth = calendarCard.clickLeftMonth();
                calendarCenter.setText(leftYearAndmonth);
                // Arrow visibility is checked against the bounds again after every page turn.
                validMonth(calendarCard.getCurDate());
            }
        });

        calendarRight= (ImageButton) v.findViewById(R.id.calendarRight);
        calendarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rightYearAndmonth = calendarCard.clickRightMonth();
                calendarCenter.setText(rightYearAndmonth);
                validMonth(calendarCard.getCurDate());
            }
        });
        // Sets the initial arrow state, so both buttons must already be found above. Bounds set
        // after the dialog is built only take effect at the next page turn.
        validMonth(calendarCard.getCurDate());

        calendarCard.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date date) {
                if(canSelectedDate(date)) {
                    if (dateClickListener != null) {
                        // The dialog dismisses first, then the date goes to the listener.
                        dismiss();
                        dateClickListener.OnItemClick(date);
                    }
                }else{
                    ToastUtil.show(getContext(),"所选日期无内容，请选择其他日期");
                }
            }
        });
    }
    public void setMinDate(Date date){
        this.minDate=date;
    }
    public void setMaxDate(Date date){
        this.maxDate=date;
    }
    /**
     * Compares days as yyyyMMdd integers, whose numeric order matches calendar order, so the time
     * of day is ignored. A day equal to either bound is allowed, and a null bound leaves that side
     * open.
     */
    public Boolean canSelectedDate(Date day){
        int d=formatDate(day);
        if(this.minDate!=null && formatDate(minDate)>d){
            return false;
        }
        if(this.maxDate!=null && formatDate(maxDate)<d){
            return false;
        }
        return true;
    }
    /**
     * The left arrow shows only while the displayed month is strictly after the month of minDate,
     * and the right arrow only while it is strictly before the month of maxDate. For example, when
     * the displayed month equals the month of minDate, the left arrow hides. INVISIBLE keeps the
     * button's space in the layout.
     */
    public void validMonth(Date day){
        int d=formatMonth(day);
        if(this.minDate!=null){
            if(formatMonth(minDate)<d){
                calendarLeft.setVisibility(View.VISIBLE);
            }else{
                calendarLeft.setVisibility(View.INVISIBLE);
            }
        }else{
            calendarLeft.setVisibility(View.VISIBLE);
        }
        if(this.maxDate!=null){
            if(formatMonth(maxDate)>d){
                calendarRight.setVisibility(View.VISIBLE);
            }else{
                calendarRight.setVisibility(View.INVISIBLE);
            }
        }else{
            calendarRight.setVisibility(View.VISIBLE);
        }

    }
    /**
     * The yyyyMMdd digits are parsed to an int, using the default locale and time zone.
     */
    private int formatDate(Date day){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return  Integer.valueOf(formatter.format(day));
    }
    /**
     * Gives a yyyyMM int, so whole months can be compared and days ignored.
     */
    private int formatMonth(Date day){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
        return  Integer.valueOf(formatter.format(day));
    }

    private int getDailogLayout() {
        return R.layout.calender_dialog_layout;
    }
    public interface OnDateClickListener {
         void OnItemClick(Date date);
    }


}
