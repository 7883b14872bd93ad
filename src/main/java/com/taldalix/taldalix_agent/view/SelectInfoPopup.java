/*
 * Builds a filter popup for a transaction list with a start and end date, one payment method tag,
 * one settlement period tag and a two-level device picker. In the device picker, the left list
 * holds groups and the right list holds the devices of the selected group. Tag selections are
 * copied into payTypeCode and settleType as they change, and the date fields hold yyyy-MM-dd text.
 * Confirming checks the date range and hands every value to FilterConfirmListener, with selected
 * devices joined by commas. Reset clears all of it.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.infopop.LeftAdapter;
import com.taldalix.taldalix_agent.adapter.infopop.RightAdapter;
import com.taldalix.taldalix_agent.model.AllDeviceBean;
import com.taldalix.taldalix_agent.model.PayTypeBean;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import razerdp.basepopup.BasePopupWindow;

public class SelectInfoPopup extends BasePopupWindow {

    private View startTimeView;
    private View endTimeView;
    private View resetView;
    private View confirmView;
    private TagFlowLayout payTypeLayout;
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    private TextView resetButton;
    private TextView confirmButton;
    private SuperTextView startTimeText;
    private SuperTextView endTimeText;
    private TagFlowLayout tradeTypeLayout;
    /**
     * An empty string means no settlement period is chosen.
     */
    private String settleType = "";
    /**
     * Starts null and stays null until a pay-method tag selection changes, so onConfirm may
     * receive null for the payment type while the settlement type is an empty string.
     */
    private String payTypeCode;
    private RightAdapter rightAdapter;
    private LeftAdapter leftAdapter;
    private FilterConfirmListener filterListener;

    public interface FilterConfirmListener {
        void onConfirm(String startDate, String endDate, String payType, String settleType, String deviceNo);
    }

    /**
     * Display-name and code pairs; the tag layout reports list positions, so the order here
     * decides which code a tapped tag yields.
     */
    private ArrayList<PayTypeBean> payTypes = new ArrayList<PayTypeBean>() {{
        add(new PayTypeBean("微信", "1"));
        add(new PayTypeBean("支付宝", "2"));
        add(new PayTypeBean("刷卡-借", "3"));
        add(new PayTypeBean("刷卡-贷", "4"));
        add(new PayTypeBean("银联小额优惠-借", "5"));
        add(new PayTypeBean("银联小额优惠-贷", "6"));
    }};

    /**
     * Serve both as the tag labels and as the values sent as the settlement type.
     */
    private String [] settleTypes = {"T1", "D1", "D0"};
    private String [] singleSettleTypes = {"D1"};

    public SelectInfoPopup(Context context, List<AllDeviceBean> hierarchy) {
        this(context, hierarchy, "", "");
    }

    /**
     * The date fields, lists and tag layouts used here are assigned in initViews, reached from
     * onCreateContentView, so they must already be bound when these calls run. An end date is only
     * applied when a start date is also given.
     */
    public SelectInfoPopup(Context context, List<AllDeviceBean> hierarchy, String startDate, String endDate) {
        super(context);
        setupDeviceLists(hierarchy);
        setupTagAdapters();
        bindSelectListeners();
        if (!TextUtils.isEmpty(startDate)) {
            startTimeText.setText(startDate);
            if (!TextUtils.isEmpty(endDate)) {
                endTimeText.setText(endDate);
            }
        }
    }

    /**
     * 设备选择列表初始化（左侧设备分类 + 右侧设备列表）。
     */
    private void setupDeviceLists(List<AllDeviceBean> hierarchy) {
        // With no device groups the adapters stay null; getSelectedDeviceNos then returns an empty
        // string and resetFilter skips the device lists.
        if (hierarchy == null || hierarchy.size() <= 0) {
            return;
        }

        leftAdapter = new LeftAdapter(hierarchy);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
        leftRecyclerView.setAdapter(leftAdapter);
        // The first group starts selected and its devices are loaded into the right list below, so
        // both sides agree when the popup opens.
        leftAdapter.setSelectedPosition(0);

        rightAdapter = new RightAdapter();
        rightRecyclerView.addItemDecoration(createDividerDecoration(R.drawable.search_history_solid));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
        rightRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener((adapter, view1, position) -> rightAdapter.toggleSelect(position));

        rightAdapter.setNewData(hierarchy.get(0).getDeviceList());
        // Switching groups replaces the right list's data with that group's devices, so only one
        // group's devices are in the adapter at a time.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setSelectedPosition(position);
            List<AllDeviceBean.DeviceListBean> device = hierarchy.get(position).getDeviceList();
            rightAdapter.setNewData(device);
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightAdapter.toggleSelect(position);
            }
        });
    }

    /**
     * 支付方式与结算周期标签流式布局初始化。
     */
    private void setupTagAdapters() {
        payTypeLayout.setAdapter(new TagAdapter<PayTypeBean>(payTypes) {


            @Override
            public View getView(FlowLayout parent, int position, PayTypeBean s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_text, null, false);
                tv.setText(s.getTrade_type_name());
                return tv;
            }
        });

        tradeTypeLayout.setAdapter(new TagAdapter<String>(settleTypes) {


            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_text, null, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * 获取当前右侧已选设备编号列表。
     */
    private String getSelectedDeviceNos() {
        // Reads only the devices currently loaded in the right list, that is the displayed group.
        // For selected devices A and B the builder holds "A,B," and the trailing comma is dropped
        // to give "A,B"; with none selected the result is an empty string.
        if (rightAdapter == null) {
            return "";
        }
        StringBuilder deviceNos = new StringBuilder();
        for (AllDeviceBean.DeviceListBean device : rightAdapter.getData()) {
            if (device.isSelect()) {
                deviceNos.append(device.getDeviceNo()).append(",");
            }
        }
        if (deviceNos.length() > 0) {
            deviceNos.deleteCharAt(deviceNos.toString().length() - 1);
        }
        return deviceNos.toString();
    }


    public RecyclerView.ItemDecoration createDividerDecoration(
            @DrawableRes int drawableId
    ) {
        CustomDividerItemDecoration dividerDecoration = new CustomDividerItemDecoration(getContext(), 1);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), drawableId));
        return dividerDecoration;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_filter_info);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        payTypeLayout = view.findViewById(R.id.fl_pay_type);
        leftRecyclerView = view.findViewById(R.id.rcv_left);
        rightRecyclerView = view.findViewById(R.id.rcv_right);
        resetButton = view.findViewById(R.id.tv_filter_reset);
        confirmButton = view.findViewById(R.id.tv_filter_confirm);
        startTimeText = view.findViewById(R.id.stv_start_time);
        endTimeText = view.findViewById(R.id.stv_end_time);
        tradeTypeLayout = view.findViewById(R.id.fl_trade_type);

        startTimeView = view.findViewById(R.id.stv_start_time);
        endTimeView = view.findViewById(R.id.stv_end_time);
        resetView = view.findViewById(R.id.tv_filter_reset);
        confirmView = view.findViewById(R.id.tv_filter_confirm);

        // All four controls share onFilterClick, which branches on the view id.
        startTimeView.setOnClickListener(v -> {onFilterClick(v);});
        endTimeView.setOnClickListener(v -> {onFilterClick(v);});
        resetView.setOnClickListener(v -> {onFilterClick(v);});
        confirmView.setOnClickListener(v -> {onFilterClick(v);});
    }

    private void bindSelectListeners() {
        // The loop keeps the code of whichever selected position it visits last, so one code
        // results even if several positions are selected; an emptied selection sets an empty
        // string.
        payTypeLayout.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.size() > 0) {
                for (Integer pos : selectPosSet) {
                    payTypeCode = payTypes.get(pos).getTrade_type_code();
                }
            } else {
                payTypeCode = "";
            }
        });

        // Same rule as the payment tags: one settlement value, or an empty string when nothing is
        // picked.
        tradeTypeLayout.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.size() > 0) {
                for (Integer pos : selectPosSet) {
                    settleType = settleTypes[pos];
                }
            } else {
                settleType = "";
            }
        });
    }

    private int resolveColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    /**
     * Marks the field being edited with the main colour and greys out the other one; both keep a
     * transparent fill.
     */
    private void highlightDateFields(SuperTextView activeField, SuperTextView passiveField) {
        activeField.setTextColor(resolveColor(R.color.mainColor));
        activeField.setStrokeColor(resolveColor(R.color.mainColor));
        activeField.setSolid(Color.TRANSPARENT);

        passiveField.setTextColor(resolveColor(R.color.light_gray_color));
        passiveField.setStrokeColor(resolveColor(R.color.light_gray_color));
        passiveField.setSolid(Color.TRANSPARENT);
    }

    private void setCalendarFromText(TextView textView, Calendar calendar) {
        // Leaves the calendar unchanged when the text is empty or not in yyyy-MM-dd form, because
        // the parsed date is then null.
        Date date = TimeUtils.string2Date(textView.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
        if (date != null) {
            calendar.setTime(date);
        }
    }

    private void showDatePicker(TextView targetView, Calendar startDate, Calendar endDate) {
        // The chosen date is written back to the target field as yyyy-MM-dd text, the same form
        // that the other methods parse.
        com.bigkoo.pickerview.view.TimePickerView timePicker = new TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                targetView.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
            }
        }).setSubmitColor(resolveColor(R.color.mainColor))
                .setCancelColor(resolveColor(R.color.mainColor))
                .setLabel("年", "月", "日", "", "", "")
                .setRangDate(startDate, endDate)
                .isDialog(true).build();
        // The back key does not close the picker, and the wheel opens on the latest allowed day.
        timePicker.setKeyBackCancelable(false);
        timePicker.setDate(endDate);
        timePicker.show();
    }

    private void onFilterClick(View v) {
        // selectedDate starts at a fixed lower bound and maxDate at the current moment; the start
        // picker allows any day between them.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(1546272000000L); // 2019-01-01 00:00:00 (UTC+8)
        Calendar maxDate = Calendar.getInstance();

        switch (v.getId()) {
            case R.id.stv_start_time:
                highlightDateFields(startTimeText, endTimeText);
                showDatePicker(startTimeText, selectedDate, maxDate);
                break;
            case R.id.stv_end_time:
                // The end picker needs a start date, because its range is derived from it.
                if (TextUtils.isEmpty(startTimeText.getText().toString().trim())) {
                    ToastUtils.showShort("请选择起始日期");
                    return;
                }
                highlightDateFields(endTimeText, startTimeText);
                // The end range runs from the start date to the earlier of today and start plus 90
                // days. A start 100 days ago caps the end at start+90, while a start 10 days ago
                // leaves today as the limit.
                setCalendarFromText(startTimeText, selectedDate);
                Date fallbackDate = DateUtils.addDays(selectedDate.getTime(), 90);
                if (fallbackDate.compareTo(maxDate.getTime()) < 0) {
                    maxDate.setTime(fallbackDate);
                }
                showDatePicker(endTimeText, selectedDate, maxDate);
                break;
            case R.id.tv_filter_reset:
                resetFilter();
                break;
            case R.id.tv_filter_confirm:
                String startDate = startTimeText.getText().toString();
                String endDate = endTimeText.getText().toString();
                // Validation runs only when both dates are filled; with one or none, the texts are
                // passed on unchecked and possibly empty.
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    Date formatStart = TimeUtils.string2Date(startDate, new SimpleDateFormat("yyyy-MM-dd"));
                    Date formatEnd = TimeUtils.string2Date(endDate, new SimpleDateFormat("yyyy-MM-dd"));
                    // A start after the end, or a gap of more than 90 days as counted by
                    // DateUtils.getDiffDays, keeps the popup open with a toast and sends nothing.
                    if (formatStart.after(formatEnd)) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                        return;
                    }
                    if (DateUtils.getDiffDays(formatStart, formatEnd) > 90) {
                        ToastUtils.showShort("时间间隔不能超过90天");
                        return;
                    }
                }
                // Without a listener the popup still closes, and the chosen filter values are
                // dropped.
                if (filterListener != null) {
                    filterListener.onConfirm(startDate, endDate, payTypeCode, settleType, getSelectedDeviceNos());
                }
                dismiss();
                break;
        }
    }

    private void resetFilter() {
        startTimeText.setText("");
        endTimeText.setText("");
        payTypeCode = "";
        // onChanged refreshes each tag layout so its visual selection matches the cleared codes.
        payTypeLayout.onChanged();
        settleType = "";
        tradeTypeLayout.onChanged();
        // Each group's devices are loaded into the right list in turn so that toggleSelect can
        // clear their selected flags. The first group is then shown again, matching the left list
        // reset to position 0.
        if (leftAdapter != null) {
            leftAdapter.setSelectedPosition(0);
            for (AllDeviceBean group : leftAdapter.getData()) {
                rightAdapter.setNewData(group.getDeviceList());
                for (int i = 0; i < rightAdapter.getData().size(); i++) {
                    if (rightAdapter.getData().get(i).isSelect()) {
                        rightAdapter.toggleSelect(i);
                    }
                }
            }
            rightAdapter.setNewData(leftAdapter.getData().get(0).getDeviceList());
        }
    }

    public void setFilterConfirmListener(FilterConfirmListener l) {
        this.filterListener = l;
    }
}
