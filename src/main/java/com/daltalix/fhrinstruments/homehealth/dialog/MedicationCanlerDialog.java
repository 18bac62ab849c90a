/*
 * Shows a month calendar in a top-anchored dialog for picking one date. It opens scrolled to the
 * year, month and day given to the constructor. A header shows the year and month, arrows page
 * between months, a button jumps to today, and a clicked day is reported through MedicationCanler
 * before the dialog closes. When isShow is true, days that are not before the current moment are
 * blocked with a toast. setMedicationCanler has to be called before any date is picked.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.hjq.toast.Toaster;
import com.daltalix.common.base.BaseDialog;
import com.daltalix.fhrinstruments.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// 服药提醒日历dialog
public class MedicationCanlerDialog extends BaseDialog implements View.OnClickListener{
    CalendarView calendarViews;
    /**
     * The selected year, month and day start at 0, are set to the calendar's current date in
     * initData, and are replaced by each clicked day.
     */
    int selecteYear=0;
    int selecteMonth=0;
    int selectDay=0;
    int year;
    int month;
    int day;
    boolean isShow;
MedicationCanler medicationCanler;
    public MedicationCanlerDialog(int year, int month, int day,boolean isShow) {
        super(R.layout.medication_month_dialog, 0);
        this.year=year;
        this.month=month;
        this.day=day;
        this.isShow =isShow;
    }

    public void setMedicationCanler(com.daltalix.fhrinstruments.homehealth.dialog.MedicationCanlerDialog.MedicationCanler medicationCanler) {
        this.medicationCanler = medicationCanler;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llLeft) {
            calendarViews.scrollToPre(true);
        } else if (v.getId() == R.id.llRight) {
            calendarViews.scrollToNext(true);
        }else if (v.getId() == R.id.ll_close) {
            dismiss();
        }else if (v.getId() == R.id.receiverToday) {
            // Dismisses the dialog, scrolls the calendar to today, and reports the calendar's
            // current year, month and day as the picked date.
            dismiss();
            calendarViews.scrollToCurrent();
            medicationCanler.selectDate(calendarViews.getCurYear(),calendarViews.getCurMonth(),calendarViews.getCurDay());

        }
    }

    @Override
    protected void initData(View v) {
        setGravity(Gravity.TOP);
        LinearLayout llLeft = v.findViewById(R.id.llLeft);
        final TextView tvYear = v.findViewById(R.id.tvYear);
        LinearLayout llRight = v.findViewById(R.id.llRight);
        calendarViews = v.findViewById(R.id.calendarViews);
        RelativeLayout rlClose=v.findViewById(R.id.ll_close);
        TextView  receiverToday=v.findViewById(R.id.receiverToday);
        calendarViews.setSelectSingleMode();
        // The header starts with today's year and month. The month listener below keeps it in step
        // as the calendar pages.
        tvYear.setText(calendarViews.getCurYear()  + "年" + calendarViews.getCurMonth() + "月");
        selecteYear=calendarViews.getCurYear();
        selecteMonth=calendarViews.getCurMonth();
        selectDay=calendarViews.getCurDay();
        calendarViews.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year1, int month) {
                tvYear.setText(year1 + "年" + month + "月");

            }
        });
        // Jumps to the date the caller passed in, after the header listener is registered.
        calendarViews.scrollToCalendar(year, month, day);
        calendarViews.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only user clicks report a date. A selection made without a click does not
                // dismiss the dialog.
                if (isClick) {
                    selecteYear=calendar.getYear();
                    selecteMonth=calendar.getMonth();
                    selectDay=calendar.getDay();
                    tvYear.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    dismiss();
                   // Reports the stored selection after the dialog is dismissed.
                   medicationCanler.selectDate(selecteYear,selecteMonth,selectDay);
                }
            }
        });

        // Date blocking is active only when the dialog was built with isShow true. Otherwise every
        // day can be picked.
        if (isShow) {
            calendarViews.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                @Override
                public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                    // Builds an unpadded year-month-day string. The single-digit month or day it
                    // may hold is still accepted by the yyyy-MM-dd parser.
                    String s = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
                    Date date = null;
                    boolean isS = false;
                    try {
                        date = sdf.parse(s);
                        // The parsed day is midnight at the start of that day. That is before now
                        // for today and any earlier day, so those stay selectable, while tomorrow
                        // and later days are blocked.
                        isS= date.before(new Date());
                        if(!isS){
                            Toaster.show("不能选择未来时间");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Returning true blocks the day. If parsing fails, isS stays false, so the day
                    // is blocked without a toast.
                    return !isS;
                }

                @Override
                public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                }
            });
        }


        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        rlClose.setOnClickListener(this);
        receiverToday.setOnClickListener(this);

    }
    public interface  MedicationCanler{
        void selectDate(int year1,int month1,int day1);

    }
    @Override
    public int dialogType() {
        return 1;
    }
}
