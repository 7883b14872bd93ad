/*
 * Shows a merchant's settlement and fee settings, taken from a sticky NetInfoShowBean event
 * delivered through EventBus. bindUI looks up the views first and then registers the fragment.
 * EventBus hands a sticky event over on registration, so that order means the event always finds
 * the views in place. onNetInfoMsg reveals and locks the D0 or D1 controls according to the settle
 * type, then picks a rate group, appends an extra entry built by newRateBean and sorts the list by
 * payway id. The tip icon opens a dialog that explains the settlement modes.
 */
package com.taldalix.taldalix_agent.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RateInfoFragment extends XFragment {

    /**
     * Amount row and value view for D0 settlement; onNetInfoMsg makes the row visible only when
     * the settle type is D0.
     */
    LinearLayout d0MoneyLayout;
    CalFloatNumView rateD0View;
    /**
     * Amount row and value view for D1 settlement, shown only when the settle type is D1.
     */
    LinearLayout d1MoneyLayout;
    CalFloatNumView rateD1View;

    RecyclerView rateRecycler;
    SwitchButton switchButton;
    SwitchButton switchD1Button;
    LinearLayout hintLayout;
    private View tipIcon;


    @Override
    public int getLayoutId() {
        return R.layout.layout_rate_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void bindUI(View rootView) {
        hintLayout = rootView.findViewById(R.id.ll_hint);

        rateRecycler = rootView.findViewById(R.id.rcv_pay_rate);
        switchButton = rootView.findViewById(R.id.switch_button);
        switchD1Button = rootView.findViewById(R.id.switch_d1_button);
        d0MoneyLayout = rootView.findViewById(R.id.ll_d0_money);
        rateD0View = rootView.findViewById(R.id.cfn_rate_d0);
        d1MoneyLayout = rootView.findViewById(R.id.ll_d1_money);
        rateD1View = rootView.findViewById(R.id.cfn_rate_d1);

        tipIcon = rootView.findViewById(R.id.iv_tip);
        tipIcon.setOnClickListener(this::onClick);

        // The guard prevents a second registration if bindUI runs again for a new view, because
        // EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }



    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindUI, so the bus stops holding this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means the last posted NetInfoShowBean reaches this method as soon as the
     * fragment registers, even if it was posted before the fragment existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNetInfoMsg(NetInfoShowBean netInfo) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A settle type of D0 or D1 shows that row, ticks its switch and disables it,
                // stops its value view from being raised and seeds it with the computed value. Any
                // other type, or a null value rate, leaves these views unchanged.
                ValueRateBean data = netInfo.getValueRate();
                if (data != null) {
                    if (TextUtils.equals(data.getSettleType(), "D0")) {
                        d0MoneyLayout.setVisibility(View.VISIBLE);
                        switchButton.setChecked(true);
                        switchButton.setEnabled(false);
                        rateD0View.setCanAdd(false);
                        rateD0View.setDefaultValue(data.getCalcVal());
                        hintLayout.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(data.getSettleType(), "D1")) {
                        d1MoneyLayout.setVisibility(View.VISIBLE);
                        switchD1Button.setChecked(true);
                        switchD1Button.setEnabled(false);
                        rateD1View.setCanAdd(false);
                        rateD1View.setDefaultValue(data.getCalcVal());
                        hintLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // The rate group falls back in order: D0 when present, otherwise D1, otherwise T1.
        NetInfoShowBean.RateInofsBean.RateBean settlement;
        if ((netInfo.getRateInfos().getD0()) != null) {
            settlement = netInfo.getRateInfos().getD0();
        } else if (netInfo.getRateInfos().getD1() != null) {
            settlement = netInfo.getRateInfos().getD1();
        } else {
            settlement = netInfo.getRateInfos().getT1();
        }

        List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> ratesBeans = settlement.getRates();

        // Appends one more rate for the union pay offer; with three existing rates, the new
        // entry's payway id becomes "4".
        ratesBeans.add(newRateBean(ratesBeans.size(), settlement.getUnionpayOffersRate()));

        // Sorts ascending by numeric payway id, so "2","4","1" ends as "1","2","4".
        // Integer.valueOf throws NumberFormatException on an id that is not a number.
        Collections.sort(ratesBeans, (o, o1) -> Integer.valueOf(o.getPaywayId()) - Integer.valueOf(o1.getPaywayId()));
    }


    /**
     * Builds a rate entry whose payway id is 支付方式 plus one, with max fixed at "0" and rate set to
     * 費率. Passing the current list size therefore makes the id one past the count.
     */
    private NetInfoShowBean.RateInofsBean.RateBean.RatesBean newRateBean(int 支付方式, String 费率) {
        NetInfoShowBean.RateInofsBean.RateBean.RatesBean paytypeBean = new NetInfoShowBean.RateInofsBean.RateBean.RatesBean();
        paytypeBean.setPaywayId(String.valueOf(支付方式 + 1));
        paytypeBean.setMax("0");
        paytypeBean.setRate(费率);
        return paytypeBean;
    }

    /**
     * Only the tip icon is handled. The dialog body is a custom TextView, because the dialog's own
     * message is passed as null.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tip:
                SpanUtils spanUtils = new SpanUtils();
                // SpanUtils colours the most recently appended segment, so only the final sentence
                // turns red.
                spanUtils.append("\nT+1结算\n  入网时选择T+1模式，入网成功后商户可申请\"开通提现\"以及\"D+0\"结算模式\n\nD+1(隔天到)结算\n  入网时选择D+1模式，入网后商户可申请\"D+0\"结算模式，")
                        .append("商户不可申请\"开通提现\"")
                        .setForegroundColor(Color.RED);
                TextView layout = new TextView(context);
                layout.setTextColor(Color.BLACK);
                layout.setText(spanUtils.create());
                layout.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);

                // The cast requires the hosting context to be an AppCompatActivity; any other type
                // throws ClassCastException.
                MessageDialog dialog = MessageDialog.show(((AppCompatActivity) context), "结算方式说明", null);
                dialog.setMessageTextInfo(new TextInfo().setGravity(Gravity.START | Gravity.LEFT));
                dialog.setCustomView(layout);

                break;
        }
    }
}
