/*
 * Lets the user pick a start date and an end date, then returns them to the caller as an activity
 * result. Two underlined text fields hold the dates as yyyy-MM-dd. Tapping a field highlights it
 * and opens a wheel picker inside fl_content, and every wheel change is written straight back into
 * that field. Each picker's range runs from 180 days back to today, narrowed by the other field's
 * date so the start cannot pass the end while picking. The right action-bar text validates and
 * returns the range, and the left text cancels.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.view.UnderLineTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import per.goweii.actionbarex.SimpleActionBar;

import com.bigkoo.pickerview.view.TimePickerView;

public class SelectTimeAct extends XActivity {

    private SimpleActionBar actionBar;
    private UnderLineTextView startTimeText;
    private UnderLineTextView endTimeText;
    private FrameLayout contentContainer;
    private View startTimeClickArea;
    private View endTimeClickArea;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @Override
    public Object newP() {
        return null;
    }



    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        startTimeText = (UnderLineTextView) rootView.findViewById(R.id.tv_start_time);
        endTimeText = (UnderLineTextView) rootView.findViewById(R.id.tv_end_time);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_content);

        // These point to the same views as startTimeText and endTimeText, so tapping the displayed
        // date opens its picker.
        startTimeClickArea = rootView.findViewById(R.id.tv_start_time);
        endTimeClickArea = rootView.findViewById(R.id.tv_end_time);

        startTimeClickArea.setOnClickListener((view)->{
            onDateClick(view);
        });
        endTimeClickArea.setOnClickListener((view)->{
            onDateClick(view);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // The caller's current range is shown first. These strings must be in yyyy-MM-dd form for
        // the pickers and the confirm check to parse them.
        String startTime = extras.getString("startTime");
        String endTime = extras.getString("endTime");

        startTimeText.setText(startTime);
        endTimeText.setText(endTime);

        //加载开始时间
        Calendar selectTime = Calendar.getInstance();
        // On entry the start field is active, with a picker covering the last 180 days up to
        // today.
        selectTime.setTime(DateUtils.subtractDays(selectTime.getTime(),180));
        Calendar endTime2 = Calendar.getInstance();
        showDatePicker(startTimeText,selectTime,endTime2);
        highlightSelected(startTimeText,endTimeText);

        setupClickListeners();

    }

    private void highlightSelected(UnderLineTextView selectedView, UnderLineTextView unselectedView) {
        selectedView.setLineColor(R.color.mainColor);
        unselectedView.setLineColor(R.color.light_gray_color);
    }

    /**
     * Leaves the calendar unchanged when the field's text does not parse, so the default bound
     * stays in place.
     */
    private void loadDateInto(TextView textView, Calendar calendar) {
        Date date = TimeUtils.string2Date(textView.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
        if(date != null){
            calendar.setTime(date);
        }
    }

    /**
     * Turns a yyyy-MM-dd string into the long form with year, month and day characters.
     */
    private String formatDate(String inputDate) {
        return TimeUtils.date2String(
                TimeUtils.string2Date(inputDate, new SimpleDateFormat("yyyy-MM-dd")),
                new SimpleDateFormat("yyyy年MM月dd日")
        );
    }

    private void setupClickListeners() {
        actionBar.getLeftTextView().setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        actionBar.getRightTextView().setOnClickListener(view -> {
            String start = startTimeText.getText().toString().trim();
            String end = endTimeText.getText().toString().trim();
            Date startDate = TimeUtils.string2Date(start, new SimpleDateFormat("yyyy-MM-dd"));
            Date endDate = TimeUtils.string2Date(end, new SimpleDateFormat("yyyy-MM-dd"));

            // An empty field is rejected first, then a start later than the end. Equal dates are
            // accepted.
            if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                ToastUtils.showShort("请选择开始时间或结束时间");
                return;
            }

            if (startDate.after(endDate)) {
                ToastUtils.showShort("开始时间不能大于结束时间");
                return;
            }

            String result = formatDateRange(start, end);
            Intent intent = new Intent();
            intent.putExtra("result", result);
            intent.putExtra("startTime", start);
            intent.putExtra("endTime", end);
            // The caller receives the display label and also the raw start and end strings.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Builds a short label by dropping the parts the end shares with the start, and both strings
     * must have three dash-separated parts. For example, when the year and month match and the end
     * day is 09, the result is the full start label followed by -09日. When only the year matches,
     * the end's month and day are appended instead. A single day gives just the start label.
     */
    private String formatDateRange(String start, String end) {
        String[] startParts = start.split("-");
        String[] endParts = end.split("-");

        String startYear = startParts[0], startMonth = startParts[1], startDay = startParts[2];
        String endYear = endParts[0], endMonth = endParts[1], endDay = endParts[2];

        boolean sameYear = TextUtils.equals(startYear, endYear);
        boolean sameMonth = TextUtils.equals(startMonth, endMonth);
        boolean sameDay = TextUtils.equals(startDay, endDay);

        if (sameYear && sameMonth && sameDay) {
            return formatDate(start);
        }

        if (sameYear && sameMonth) {
            return formatDate(start) + "-" + endDay + "日";
        }

        if (sameYear) {
            return formatDate(start) + "-" + endMonth + "月" + endDay + "日";
        }

        return formatDate(start) + "-" + formatDate(end);
    }

    /**
     * Both bounds start as 180 days back and today. For the start field the upper bound becomes
     * the chosen end date; for the end field the lower bound becomes the chosen start date.
     */
    private void onDateClick(View view) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(DateUtils.subtractDays(startDate.getTime(), 180));

        Calendar endDate = Calendar.getInstance();

        switch (view.getId()) {
            case R.id.tv_start_time:
                highlightSelected(startTimeText, endTimeText);
                loadDateInto(endTimeText, endDate);
                showDatePicker(startTimeText, startDate, endDate);
                break;

            case R.id.tv_end_time:
                highlightSelected(endTimeText, startTimeText);
                loadDateInto(startTimeText, startDate);
                showDatePicker(endTimeText, startDate, endDate);
                break;
        }
    }

    /**
     * Builds a new picker on each call. It opens on today's date rather than the field's current
     * text, and the back key does not close it. Because the change listener writes every wheel
     * movement into dateText, no separate confirm step is needed.
     */
    private void showDatePicker(TextView dateText, Calendar startDate, Calendar endDate) {
        TimePickerView pickerView = new TimePickerBuilder(this, null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        dateText.setText(TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM-dd")));
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View view) {

                    }
                })
                .setLabel("年", "月", "日", "", "", "")
                .setRangDate(startDate, endDate)
                .setDecorView(contentContainer)
                .build();

        pickerView.setKeyBackCancelable(false);
        pickerView.setDate(Calendar.getInstance());
        pickerView.show(false);
    }
}
