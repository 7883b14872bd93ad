/*
 * Lets the user pick a start date and an end date as yyyy-MM-dd text in two tabs, and hands the
 * pair to a listener on confirm. Tapping a tab highlights it and opens a date wheel. The wheel's
 * range runs from a fixed minimum up to the calendar given at construction, which defaults to the
 * current time. The end wheel is further capped at ninety days after the chosen start. Confirm
 * checks that both dates are present, that start is not after end and that they span at most
 * ninety days, then notifies the listener and dismisses. Reset clears both texts.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

public class FilterTimePop extends BasePopupWindow {
    @BindView(R.id.stv_start_time)
    SuperTextView stvStartTime;
    @BindView(R.id.stv_end_time)
    SuperTextView stvEndTime;

    /**
     * Optional: confirm checks it for null before calling.
     */
    private OnTimeSelectedListener listener;

    /**
     * Hold the last confirmed text. Reset does not clear them.
     */
    private String startDate;
    private String endDate;

    /**
     * Upper bound for both pickers. onClick narrows a copy, tempMaxCalendar, rather than this
     * field.
     */
    private Calendar calendar = Calendar.getInstance();

    public FilterTimePop(Context context) {
        super(context);
        // Taps outside the popup do not close it. The only dismiss() in this class follows a
        // successful confirm.
        setOutSideDismiss(false);
    }

    public FilterTimePop(Context context, Calendar calendar) {
        super(context);
        // Stored by reference, not copied, so later changes the caller makes to this Calendar move
        // the upper bound.
        this.calendar = calendar;
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_filter_time);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.stv_start_time, R.id.stv_end_time, R.id.btn_reset, R.id.btn_confirm})
    public void onClick(View view) {
            //2019年1月1日为最小范围
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.setTimeInMillis(1546272000000L);
            // Built fresh on each click, so the ninety-day cap from one end-date pick does not
            // carry over to the next pick.
            Calendar tempMaxCalendar = Calendar.getInstance();
            tempMaxCalendar.setTime(calendar.getTime());
            switch (view.getId()) {
                case R.id.stv_start_time:
                    applyTabStyles(stvStartTime, stvEndTime);
                    showDatePicker(stvStartTime, minCalendar, tempMaxCalendar);
                    break;
                case R.id.stv_end_time:
                    // The end picker's range depends on the start date, so it stays blocked until
                    // a start has been chosen.
                    if (TextUtils.isEmpty(stvStartTime.getText().toString().trim())) {
                        ToastUtils.showShort("请先选择起始时间");
                        return;
                    }
                    applyTabStyles(stvEndTime, stvStartTime);
                    // Moves minCalendar to the chosen start, which becomes both the end picker's
                    // lower bound and the base of the cap. If the text does not parse, minCalendar
                    // keeps the fixed minimum.
                    initCalendarFromText(stvStartTime, minCalendar);
                    // Example: with start on day 0 the cap is day 90. An upper bound on day 200 is
                    // lowered to day 90, while one on day 30 stays at day 30.
                    Date date = DateUtils.addDays(minCalendar.getTime(), 90);
                    if (date.compareTo(tempMaxCalendar.getTime()) < 0) {
                        tempMaxCalendar.setTime(date);
                    }
                    // tempMaxCalendar can only be lowered from calendar's time. So the else branch
                    // runs when no cap applied, and it passes calendar itself, which holds the
                    // same time.
                    if (tempMaxCalendar.before(calendar)) {
                        showDatePicker(stvEndTime, minCalendar, tempMaxCalendar);
                    } else {
                        showDatePicker(stvEndTime, minCalendar, calendar);
                    }
                    break;
                case R.id.btn_reset:
                    // Clears the text only. No listener is called and the popup stays open.
                    stvStartTime.setText("");
                    stvEndTime.setText("");
                    break;
                case R.id.btn_confirm:
                    startDate = stvStartTime.getText().toString();
                    endDate = stvEndTime.getText().toString();

                    // These parsed dates are compared only after the empty-text check below has
                    // passed.
                    Date startTimeDate = TimeUtils.string2Date(startDate, new SimpleDateFormat("yyyy-MM-dd"));
                    Date endTimeDate = TimeUtils.string2Date(endDate, new SimpleDateFormat("yyyy-MM-dd"));
                    if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                        ToastUtils.showShort("请选择开始时间或结束时间");
                        return;
                    } else if (startTimeDate.after(endTimeDate)) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                        return;
                    } else {
                        // Uses the same 90 as the end picker's cap. Changing one without the other
                        // lets the pickers offer ranges that confirm then rejects.
                        if (DateUtils.getDiffDays(startTimeDate, endTimeDate) > 90) {
                            ToastUtils.showShort("时间间隔不能超过90天");
                            return;
                        }
                    }
                    // With no listener the range is dropped, but dismiss() below still runs.
                    if(listener != null){
                        listener.onTimeSelected(startDate,endDate);
                    }
                    dismiss();
                    break;
            }
    }

    /**
     * Gives the tab being edited the main colour and the other tab light grey, for both fill and
     * stroke.
     */
    private void applyTabStyles(SuperTextView selectedTab, SuperTextView unselectedTab) {
        // 选中样式
        selectedTab.setSolid(resolveColor(R.color.mainColor));
        selectedTab.setStrokeColor(resolveColor(R.color.mainColor));

        // 未选中样式
        unselectedTab.setSolid(resolveColor(R.color.light_gray_color));
        unselectedTab.setStrokeColor(resolveColor(R.color.light_gray_color));
    }

    /**
     * Leaves calendar unchanged when parsing the text yields null, for example when the text is
     * empty.
     */
    private void initCalendarFromText(TextView textView, Calendar calendar) {
        Date date = TimeUtils.string2Date(textView.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
        if (date != null) {
            calendar.setTime(date);
        }
    }

    /**
     * Builds a new dialog picker on each call. The chosen date is written back to textView as
     * yyyy-MM-dd, the same format onClick parses later.
     */
    private void showDatePicker(final TextView textView, Calendar minCalendar, Calendar maxCalendar) {
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
            }
        })
                .setSubmitColor(resolveColor(R.color.mainColor))
                .setCancelColor(resolveColor(R.color.mainColor))
                .setLabel("年", "月", "日", "", "", "")
                .setRangDate(minCalendar, maxCalendar)
                .isDialog(true)
                .build();
        // The back key does not cancel the picker dialog.
        pvTime.setKeyBackCancelable(false);
        // Opens the wheel at the upper bound. For the end tab this is the capped date.
        pvTime.setDate(maxCalendar);
        pvTime.show();
    }

    private int resolveColor(@ColorRes int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String startTime, String endTime);
    }
}
