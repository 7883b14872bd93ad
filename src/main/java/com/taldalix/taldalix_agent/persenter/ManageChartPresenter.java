/*
 * Fetches four agent-management statistics for a chart fragment and turns them into chart data.
 * Each load method shows the fragment's dialog and posts its parameter map merged with the common
 * and token params. In its subscriber it dismisses the dialog, decrypts the response with the
 * common key, re-serializes the data to JSON and parses it. Pay-way totals become pie slices with
 * matching colors. The two trend responses become two series of line entries plus one shared
 * maximum. The overview bean is posted on the default EventBus instead of going to the view.
 * Exceptions while decoding or building become a short toast, and network failures go to the
 * view's showError.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.fragment.ManageChartFragment;
import com.taldalix.taldalix_agent.model.AgentOverviewBean;
import com.taldalix.taldalix_agent.model.LineChartBean;
import com.taldalix.taldalix_agent.model.PayWayOrderBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ManageChartPresenter extends XPresent<ManageChartFragment> {
    /**
     * 构造微信、支付宝、银联扫码等圆形统计图数据
     */
    public void loadAmountByPayWay(String countMonth) {
        HashMap<String, Object> params = new HashMap<>();
        // The month string is sent unchanged as the "date" field.
        params.put("date", countMonth);
        // The dialog opened here is dismissed on both paths, in handleResponse and in onFail.
        getV().showDialog();
        Api.getApiService().post("agentManage/countAmountByPayway", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram rd = (ResponseDatagram) data;
                        handleResponse(rd);
                    }

                    // Dismissing the dialog before the try block closes it even when decoding
                    // fails. Exceptions from decryption, parsing or buildPayWayChart, such as a
                    // non-numeric amount, are caught and only their message is toasted, so the pie
                    // is not updated.
                    public void handleResponse(ResponseDatagram rd) {
                        getV().disDialog();
                        try {
                            Object decryptData =
                                    rd.decryptHexDes(HttpNetParams.commonKey()).getData();
                            PayWayOrderBean result = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(decryptData),
                                    PayWayOrderBean.class);
                            buildPayWayChart(result, countMonth);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    // 代理商概览，结果通过 EventBus 发出
    public void loadAgentOverview(boolean isGroup) {
        HashMap<String, Object> params = new HashMap<>();
        // The boolean argument is sent under the key "isDirectMer".
        params.put("isDirectMer", isGroup);
        getV().showDialog();
        Api.getApiService().post("agentManage/agentOverview", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram rd = (ResponseDatagram) data;
                        handleResponse(rd);
                    }

                    public void handleResponse(ResponseDatagram rd) {
                        getV().disDialog();
                        try {
                            Object decryptData =
                                    rd.decryptHexDes(HttpNetParams.commonKey()).getData();
                            AgentOverviewBean bean = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(decryptData),
                                    AgentOverviewBean.class);
                            // The bean is not handed to getV(). Only subscribers for
                            // AgentOverviewBean registered on the default bus receive it.
                            EventBus.getDefault().post(bean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * 构造折线图数据
     */
    public void loadMonthAmountTrend(String countMonth) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("date", countMonth);
        getV().showDialog();
        Api.getApiService().post("agentManage/monthAmountTrend", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram rd = (ResponseDatagram) data;
                        handleResponse(rd);
                    }

                    public void handleResponse(ResponseDatagram rd) {
                        getV().disDialog();
                        try {
                            Object decryptData =
                                    rd.decryptHexDes(HttpNetParams.commonKey()).getData();
                            // The decrypted data is turned back into a JSON string so that the two
                            // named fields can be extracted as separate JSON strings and parsed on
                            // their own.
                            String json = JsonUtils2.toJsonNonNull(decryptData);
                            String monthDataList = JsonUtils2.getJsonField(json,
                                    "monthDataList");
                            String topMonthDataList =
                                    JsonUtils2.getJsonField(json,
                                            "topMonthDataList");
                            Gson gson = new Gson();
                            // "monthDataList" becomes the first series and "topMonthDataList" the
                            // second, each a map from a date key to a LineChartBean. If an
                            // extracted string is null, Gson returns a null map, and the resulting
                            // NullPointerException in buildAmountChart is caught by the handler
                            // below.
                            Map<String, LineChartBean> groupMonthDatas = gson.fromJson(monthDataList,
                                    new TypeToken<Map<String, LineChartBean>>() {
                                    }.getType());

                            Map<String, LineChartBean> monthDatas = gson.fromJson(topMonthDataList,
                                    new TypeToken<Map<String, LineChartBean>>() {
                                    }.getType());
                            buildAmountChart(groupMonthDatas, monthDatas);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * 构造月度活跃商户趋势数据
     */
    public void loadMonthActiveMerchantTrend(String countMonth) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("date", countMonth);
        getV().showDialog();
        Api.getApiService().post("agentManage/monthActiveMerchantTrend", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram rd = (ResponseDatagram) data;
                        handleResponse(rd);
                    }

                    public void handleResponse(ResponseDatagram rd) {
                        getV().disDialog();
                        try {
                            Object decryptData = rd.decryptHexDes(HttpNetParams.commonKey()).getData();
                            String json = JsonUtils2.toJsonNonNull(decryptData);
                            String activeMerList = JsonUtils2.getJsonField(json,
                                    "activeMerList");
                            String topAtiveMerList =
                                    JsonUtils2.getJsonField(json,
                                            "topAtiveMerList");
                            Gson gson = new Gson();
                            // Same two-map shape as the amount trend, but the values are plain
                            // integer counts. "activeMerList" feeds the first series and
                            // "topAtiveMerList" the second, with the key spelled as it appears in
                            // the response.
                            Map<String, Integer> groupMonthDatas = gson.fromJson(activeMerList,
                                    new TypeToken<Map<String, Integer>>() {
                                    }.getType());

                            Map<String, Integer> monthDatas = gson.fromJson(topAtiveMerList,
                                    new TypeToken<Map<String, Integer>>() {
                                    }.getType());
                            buildCountChart(groupMonthDatas, monthDatas);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }


    /**
     * Turns two count maps into line entries. Each entry's x is the day taken from the key, its y
     * is the count, and its data is the count as text. Entries are added in the maps' iteration
     * order, and nothing is sorted here. One maximum is tracked across both maps so both series
     * share an upper bound. For example, a largest count of 12 in the first map and 30 in the
     * second gives 30f.
     */
    private void buildCountChart(Map<String, Integer> groupMonthDatas, Map<String, Integer> monthDatas) {
        ArrayList<Entry> xVals_1 = new ArrayList<Entry>();
        ArrayList<Entry> xVals_2 = new ArrayList<Entry>();
        // Starting at 0 means an empty pair of maps, or only negative values, yields a bound of 0.
        double maxValue = 0.0;
        for (String key : groupMonthDatas.keySet()) {
            // substring(6, 8) takes the characters at index 6 and 7, so keys must be at least
            // eight characters long. If those characters are "07", the x value is 7.0. A shorter
            // key throws StringIndexOutOfBoundsException, which is caught in the calling
            // handleResponse.
            String date = key.substring(6, 8);
            Integer value = groupMonthDatas.get(key);
            // The Integer is unboxed here, so a null count throws a NullPointerException, which is
            // also caught upstream.
            xVals_1.add(new Entry(Float.parseFloat(date), value, String.valueOf(value)));
            if (value > maxValue) {
                maxValue = value;
            }
        }

        for (String key : monthDatas.keySet()) {
            String date = key.substring(6, 8);
            Integer value = monthDatas.get(key);
            xVals_2.add(new Entry(Float.parseFloat(date), value, String.valueOf(value)));
            if (value > maxValue) {
                maxValue = value;
            }
        }
        ManageChartFragment fragment = getV();
        // The active-merchant series go to setMonthData in the order first map, second map, shared
        // maximum.
        fragment.setMonthData(xVals_1, xVals_2, (float) maxValue);
    }

    /**
     * Same procedure as buildCountChart, but y comes from each bean's orderAmount string and the
     * result goes to setDailyData.
     */
    private void buildAmountChart(Map<String, LineChartBean> groupMonthDatas,
                                  Map<String, LineChartBean> monthDatas) {
        ArrayList<Entry> xVals_1 = new ArrayList<Entry>();
        ArrayList<Entry> xVals_2 = new ArrayList<Entry>();
        double maxValue = 0.0;
        for (String key : groupMonthDatas.keySet()) {
            String date = key.substring(6, 8);
            LineChartBean bean = groupMonthDatas.get(key);
            // A non-numeric or null orderAmount throws here, and the exception is caught and
            // toasted by the calling handler.
            double value = Double.parseDouble(bean.getOrderAmount());
            // The value passes from double to String to float. An amount string "100" becomes y =
            // 100.0f with the label "100.0", because the label is the double's string form and not
            // the raw amount.
            xVals_1.add(new Entry(Float.parseFloat(date), Float.parseFloat(String.valueOf(value)),
                    String.valueOf(value)));
            if (value > maxValue) {
                maxValue = value;
            }
        }

        for (String key : monthDatas.keySet()) {
            String date = key.substring(6, 8);
            LineChartBean bean = monthDatas.get(key);
            double value = Double.parseDouble(bean.getOrderAmount());
            xVals_2.add(new Entry(Float.parseFloat(date), Float.parseFloat(String.valueOf(value)),
                    String.valueOf(value)));
            if (value > maxValue) {
                maxValue = value;
            }
        }
        ManageChartFragment fragment = getV();
        fragment.setDailyData(xVals_1, xVals_2, (float) maxValue);
    }


    /**
     * 构造圆形统计图所需要的数据
     */
    private void buildPayWayChart(PayWayOrderBean bean, String countMonth) {
        // Always builds exactly six slices in a fixed order, one per pay way, even when an amount
        // is zero. yVals1 and colors grow together, so slice i always gets color i.
        ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        addPayWayEntry(yVals1, bean.getWx(), colors, 0);
        addPayWayEntry(yVals1, bean.getZfb(), colors, 1);
        addPayWayEntry(yVals1, bean.getScj(), colors, 2);
        addPayWayEntry(yVals1, bean.getScd(), colors, 3);
        addPayWayEntry(yVals1, bean.getYlj(), colors, 4);
        addPayWayEntry(yVals1, bean.getYld(), colors, 5);
        ManageChartFragment fragment = getV();
        fragment.setPieData(yVals1, colors, countMonth);
    }

    /**
     * These two arrays are matched by index with the calls in buildPayWayChart. Index 0 pairs
     * getWx() with the first name and R.color.chartColorWX.
     */
    protected final String[] payWayNames = {"微信", "支付宝", "刷卡借", "刷卡贷", "银联二维码-借", "银联二维码-贷"};
    private final int[] payWayColors = new int[]{R.color.chartColorWX, R.color.chartColorAli, R.color.chartColorCardJ
            , R.color.chartColorCardD, R.color.chartColorYLJ, R.color.chartColorYLD};

    public void addPayWayEntry(ArrayList<PieEntry> yVals1, String value, ArrayList<Integer> colors,
                               int index) {
        // The slice value is the parsed amount, its label comes from payWayNames, and the original
        // string is kept as the entry's data. A null string throws NullPointerException and
        // non-numeric text throws NumberFormatException, and both abort the whole pie build.
        yVals1.add(new PieEntry(Float.parseFloat(value), payWayNames[index], value));
        ManageChartFragment fragment = getV();
        // The color resource id is resolved to an actual color through the fragment, so this needs
        // getV() to return the view.
        colors.add(fragment.getColorValue(payWayColors[index]));
    }
}
