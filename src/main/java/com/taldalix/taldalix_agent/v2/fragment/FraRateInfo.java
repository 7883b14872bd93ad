/*
 * Shows a merchant's settlement and payment-rate details. newInstance stores a MerDetailEntity
 * under "info", onCreate reads it back into merchantDetail, and initData passes it to showDetail
 * after bindUI has found the views. showDetail chooses one source for the settlement display and,
 * separately, fills the pay-rate list. The tip icon opens a dialog explaining the settlement
 * modes.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.PayRateAdapter;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.modelv2.BusinessInfos;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.PayRateHelper;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import java.util.ArrayList;
import java.util.Map;

public class FraRateInfo extends XFragment {


    private LinearLayout hintLayout;
    private RecyclerView payRateList;
    private SwitchButton d0Switch;
    private SwitchButton d1Switch;
    private LinearLayout d0MoneyLayout;
    private CalFloatNumView d0RateView;
    private LinearLayout d1MoneyLayout;
    private CalFloatNumView d1RateView;
    private LinearLayout settleTimeLayout;
    private TextView settleTimeText;
    private View tipIcon;
    /**
     * Null until onCreate reads the arguments, and still null if the fragment was created without
     * them.
     */
    MerDetailEntity merchantDetail;

    @Override
    public int getLayoutId() {
        return R.layout.layout_rate_info;
    }

    @Override
    public void bindUI(View rootView) {
        hintLayout = rootView.findViewById(R.id.ll_hint);
        payRateList = rootView.findViewById(R.id.rcv_pay_rate);
        d0Switch = rootView.findViewById(R.id.switch_button);
        d1Switch = rootView.findViewById(R.id.switch_d1_button);
        d0MoneyLayout = rootView.findViewById(R.id.ll_d0_money);
        d0RateView = rootView.findViewById(R.id.cfn_rate_d0);
        d1MoneyLayout = rootView.findViewById(R.id.ll_d1_money);
        d1RateView = rootView.findViewById(R.id.cfn_rate_d1);
        settleTimeLayout = rootView.findViewById(R.id.ll_time_settele);
        settleTimeText = rootView.findViewById(R.id.tv_settle_time);
        tipIcon = rootView.findViewById(R.id.iv_tip);
        tipIcon.setOnClickListener(this::onClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Skipped when no entity was supplied, which leaves the layout in its default state.
        if (merchantDetail != null) {
            showDetail(merchantDetail);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            merchantDetail = (MerDetailEntity) getArguments().getSerializable("info");
        }
    }

    public void showDetail(MerDetailEntity infoBean) {
        // The settlement views are changed inside runOnUiThread on the host activity, while the
        // pay-rate list below is set up on the calling thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Settlement sources, in order of priority: the settleTimer of basic.merinfo, then
                // the first business info whose JSON data has a settleTimer key, then the D0/D1
                // value rate. Once a branch is chosen the others are never consulted, so a
                // non-empty business list with no settleTimer in it leaves every settlement row
                // hidden.
                String settleTimer = infoBean.getBasic().getMerinfo().getSettleTimer();
                if (!TextUtils.isEmpty(settleTimer)) {
                    settleTimeLayout.setVisibility(View.VISIBLE);
                    // Appends the hour suffix, e.g. 15 shows as 15点.
                    settleTimeText.setText(settleTimer + "点");

                } else if (infoBean.getBusinessInfos().size() > 0) {
                    for (BusinessInfos entity : infoBean.getBusinessInfos()) {
                        // A parse failure is only logged, and the loop moves on to the next entry.
                        try {
                            Map<String, String> maps = JsonUtils2.parseMap(entity.getData());
                            if (maps.containsKey("settleTimer")) {
                                settleTimeLayout.setVisibility(View.VISIBLE);
                                settleTimeText.setText(maps.get("settleTimer") + "点");
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    ValueRateBean valueRateBean = infoBean.getValueRate();
                    if (valueRateBean != null) {
                        // A settle type can equal at most one of D0 and D1, so at most one of
                        // these blocks runs. Each block shows its row, checks and disables its
                        // switch, and shows the hint.
                        if (TextUtils.equals(valueRateBean.getSettleType(), "D0")) {
                            d0MoneyLayout.setVisibility(View.VISIBLE);
                            d0Switch.setChecked(true);
                            d0Switch.setEnabled(false);
                            d0RateView.setCanAdd(false);
                            // The result of formatValue is turned into text by concatenation.
                            d0RateView.setDefaultValue(ImageUtils.formatValue(valueRateBean.getCalcVal()) + "");
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.equals(valueRateBean.getSettleType(), "D1")) {
                            d1MoneyLayout.setVisibility(View.VISIBLE);
                            d1Switch.setChecked(true);
                            d1Switch.setEnabled(false);
                            d1RateView.setCanAdd(false);
                            d1RateView.setDefaultValue(ImageUtils.formatValue(valueRateBean.getCalcVal()) + "");
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
        // The list is built only when function info is present; PayRateHelper converts that info
        // into the rows PayRateAdapter shows.
        if (infoBean.getFuncInfoList() != null && infoBean.getFuncInfoList().size() != 0) {
            ArrayList payRates = PayRateHelper.toPayRates(infoBean.getFuncInfoList(), "", 2);
            PayRateAdapter payRateAdapter = new PayRateAdapter(payRates);
            payRateAdapter.setCanAdd(false);
            payRateList.setLayoutManager(new LinearLayoutManager(getContext()));
            payRateList.setAdapter(payRateAdapter);
        }
    }

    public static FraRateInfo newInstance(MerDetailEntity entity) {
        Bundle args = new Bundle();

        args.putSerializable("info", entity);
        FraRateInfo fragment = new FraRateInfo();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No presenter is created for this fragment.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Only the tip icon is handled. The cast to AppCompatActivity fails unless the host is one,
     * and the message is null, so the explanation appears only through the custom TextView.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tip:
                SpanUtils spanUtils = new SpanUtils();
                // SpanUtils applies setForegroundColor to the last appended part, so only the
                // final sentence is red.
                spanUtils.append("\nT+1结算\n" +
                        "  入网时选择T+1模式，入网成功后商户可申请\"开通提现\"以及\"D+0\"结算模式\n" +
                        "\n" +
                        "D+1(隔天到)结算\n" +
                        "  入网时选择D+1模式，入网后商户可申请\"D+0\"结算模式，").append("商户不可申请\"开通提现\"").setForegroundColor(Color.RED);
                TextView textView = new TextView(context);
                textView.setTextColor(Color.BLACK);
                textView.setText(spanUtils.create());
                // Gives the text 15dp of padding on the left and right, with none at the top or
                // bottom.
                textView.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                MessageDialog.show((AppCompatActivity) context, "结算方式说明", null)
                        .setMessageTextInfo(new TextInfo().setGravity(Gravity.START))
                        .setCustomView(textView);
                break;
            default:
                break;
        }
    }
}
