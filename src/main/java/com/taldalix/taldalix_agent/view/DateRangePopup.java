/*
 * Popup for choosing a start and an end date, each shown as yyyy-MM-dd text in a SuperTextView.
 * The span is capped at 90 days, and the end can be no later than the calendar given to the
 * constructor (now by default). Tapping a field highlights it and opens a wheel date picker with a
 * range worked out in onOptionClick, and the picker writes its choice back into that field.
 * Confirm re-reads both texts, checks them, then sends them as strings to the DateRangeListener
 * and dismisses; reset only clears the texts. Outside taps do not dismiss it.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import razerdp.basepopup.BasePopupWindow;

/**
 * 开始时间和结束时间选择页面
 */
public class DateRangePopup extends BasePopupWindow {

    private SuperTextView startTimeView, endTimeView;
    /**
     * Upper limit for every picker. The end picker is capped at this date or at start plus 90
     * days, whichever is earlier.
     */
    private Calendar calendar;
    private DateRangeListener listener;
    private View btnReset, btnConfirm;
    /**
     * Set only when confirm is tapped, before validation.
     */
    private String startDate, endDate;
    private View startTimeClickView, endTimeClickView;

    public DateRangePopup(Context context) {
        super(context);
        calendar = Calendar.getInstance();
        setOutSideDismiss(false);
    }

    public DateRangePopup(Context context, Calendar calendar) {
        super(context);
        Calendar.getInstance();
        this.calendar = calendar;
        setOutSideDismiss(false);
    }

    public void bindViews(View popView) {
        startTimeView = popView.findViewById(R.id.stv_start_time);
        endTimeView = popView.findViewById(R.id.stv_end_time);
        btnReset = popView.findViewById(R.id.btn_reset);
        btnConfirm = popView.findViewById(R.id.btn_confirm);
        // These are the same ids as the display views, so each date field is both what is shown
        // and what is tapped.
        startTimeClickView = popView.findViewById(R.id.stv_start_time);
        endTimeClickView = popView.findViewById(R.id.stv_end_time);

        btnReset.setOnClickListener(this::onOptionClick);
        btnConfirm.setOnClickListener(this::onOptionClick);
        startTimeClickView.setOnClickListener(this::onOptionClick);
        endTimeClickView.setOnClickListener(this::onOptionClick);
    }

    private void onOptionClick(View v) {
        // The bounds are rebuilt on every click, so a previous picker's range never carries over.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startCalendar = Calendar.getInstance();
        //2019-1-1是起点日期
        startCalendar.setTimeInMillis(1546272000000L);
        Calendar endCalendar = Calendar.getInstance();
        // Works on a copy of the limit, so narrowing it below leaves the shared field unchanged.
        endCalendar.setTime(calendar.getTime());
        switch (v.getId()) {
            case R.id.stv_start_time:
                highlightTabs(startTimeView, endTimeView);
                showDatePicker(startTimeView, startCalendar, endCalendar);
                break;
            case R.id.stv_end_time:
                // The end range is derived from the start, so the end cannot be picked until a
                // start exists.
                if (TextUtils.isEmpty(startTimeView.getText().toString().trim())) {
                    ToastUtils.showShort("请先选择起始时间");
                    return;
                }
                highlightTabs(endTimeView, startTimeView);
                //结束时间只能发起时间+90天
                initCalendarFromText(startTimeView, startCalendar);
                Date maxDate = DateUtils.addDays(startCalendar.getTime(), 90);
                // If the start is 100 days before the limit, start plus 90 is earlier and becomes
                // the end cap. If the start is 30 days before, the limit stays.
                if ((maxDate.compareTo(endCalendar.getTime())) < 0) {
                    //结束时间不能大于当前日期，取最小的时间
                    endCalendar.setTime(maxDate);
                }
                // endCalendar is before calendar only when it was cut to start plus 90 days.
                // Otherwise it equals calendar, and the limit itself is passed.
                if (endCalendar.before(calendar)) {
                    //最大时间是开始时间+90天
                    showDatePicker(endTimeView, startCalendar, endCalendar);
                } else {
                    //否则最大时间是当前设定日期
                    showDatePicker(endTimeView, startCalendar, calendar);
                }
                break;
            case R.id.btn_reset:
                startTimeView.setText("");
                endTimeView.setText("");
                break;
            case R.id.btn_confirm:
                startDate = startTimeView.getText().toString();
                endDate = endTimeView.getText().toString();
                // Both are parsed before the emptiness check, but the parsed dates are used only
                // after that check passes.
                Date startDateObject = TimeUtils.string2Date(startDate, sdf);
                Date endDateObject = TimeUtils.string2Date(endDate, sdf);
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                    ToastUtils.showShort("请选择开始时间或结束时间");
                } else if (startDateObject.after(endDateObject)) {
                    ToastUtils.showShort("开始时间不能大于结束时间");
                } else if (DateUtils.getDiffDays(startDateObject, endDateObject) > 90) {
                    ToastUtils.showShort("时间间隔不能超过90天");
                } else {
                    if (listener != null) {
                        listener.onRangeSelected(startDate, endDate);
                    }
                    // Dismisses only on a valid range; every failure leaves the popup open with a
                    // toast.
                    dismiss();
                }
                break;
        }
    }

    /**
     * Builds a new picker on each call. Its selection callback is what writes the formatted date
     * into displayView.
     */
    private void showDatePicker(final TextView displayView, Calendar minDate, Calendar maxDate) {
        TimePickerView pview = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                displayView.setText(TimeUtils.date2String(date, sdf));
            }
        })
                .setSubmitColor(getColor2(R.color.mainColor))
                .setCancelColor(getColor2(R.color.mainColor))
                .setLabel("年", "月", "日", "", "", "")
                .setRangDate(minDate, maxDate)
                .isDialog(true)
                .build();
        pview.setKeyBackCancelable(false);
        // Opens the wheel at the latest allowed date, not at the field's current value.
        pview.setDate(maxDate);
        pview.show();

    }

    private int getColor2(int resId) {
        return getContext().getResources().getColor(resId);
    }


    /**
     * Leaves cd unchanged when the text does not parse as yyyy-MM-dd.
     */
    private void initCalendarFromText(TextView tv, Calendar cd) {
        Date date = TimeUtils.string2Date(tv.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
        if (date != null) cd.setTime(date);
    }

    /**
     * Gives the tapped field the main color for both stroke and fill, and resets the other field
     * to light gray.
     */
    private void highlightTabs(SuperTextView highView, SuperTextView normalView) {
        highView.setStrokeColor(getColor2(R.color.mainColor));
        highView.setSolid(getColor2(R.color.mainColor));
        normalView.setStrokeColor(getColor2(R.color.light_gray_color));
        normalView.setSolid(getColor2(R.color.light_gray_color));
    }

    @Override
    public View onCreateContentView() {
        View popView = createPopupById(R.layout.layout_filter_time);
        bindViews(popView);
        return popView;
    }

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    public interface DateRangeListener {
        void onRangeSelected(String startTime, String endTime);
    }
}
