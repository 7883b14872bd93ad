/*
 * Checks the income screen opened from the direct agent's data tab and the lists behind it:
 * transactions grouped by merchant, withdrawals, one merchant's orders with the device filter, and
 * a trade's detail. openIncome signs in, opens the income screen and waits for today's total, so
 * each test starts on that screen showing today's range. The date range popup and the filter popup
 * are driven as a user would drive them, and the trade detail is launched as a calling screen
 * would launch it. Every check waits for the reloaded header or rows, because the lists update
 * only once the server answers.
 */
package com.taldalix.taldalix_agent.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectOrder;
import com.taldalix.taldalix_agent.v2.activity.overview.ActMerOrderList;
import com.taldalix.taldalix_agent.v2.activity.overview.ActTradeContent;
import com.taldalix.taldalix_agent.v2.activity.overview.ActTranDetail;
import com.taldalix.taldalix_agent.v2.activity.overview.ActWithdrawIncome;
import com.taldalix.taldalix_agent.v2.fragment.FraDirectData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

/**
 * Transactions, withdrawals, a merchant's orders and a trade's detail, from the direct agent's data tab
 * (seed-agents.json: today 鲜果时光 120.00, 1.50 and 20.00, 晨光文具 880.00; yesterday 鲜果时光 300.00, 老街面馆 58.00).
 */
public class OrdersTest extends AgentScreens {

    /**
     * The income screen shared by the tests; later screens are opened from it or from one another.
     */
    private ActDirectOrder income;

    @Before
    public void openIncome() {
        FragmentActivity shell = signIn("13800000020", "Abc12345");
        income = open(shell, tab(shell, FraDirectData.class).getView().findViewById(R.id.ll_deal_detail));
        // 1,021.50 is today's 120.00 + 1.50 + 20.00 + 880.00; waiting for it means the first load
        // has finished before any test begins.
        waitFor(() -> "1,021.50".equals(text(income.getWindow().getDecorView(), R.id.tv_money)));
    }

    @Test
    public void incomeAndTransactionsShowTheTeamsOrdersOfTheChosenDays() {
        RecyclerView payways = income.findViewById(R.id.rv);
        // Today's money per pay way; the six figures add up to the same 1,021.50.
        assertEquals(Arrays.asList("140.00", "1.50", "0.00", "880.00", "0.00", "0.00"), column(payways, R.id.tv_money));

        ActTranDetail transactions = open(income, income.findViewById(R.id.iv_order_list));
        View header = transactions.getHeaderLayout();
        // The header joins the count and the money: today's 4 orders and 1,021.50. There is one
        // row per merchant, with 晨光文具's 880.00 above 鲜果时光's three orders of 141.50 in all.
        waitFor(() -> "共4笔 1,021.50元".equals(text(header, R.id.tv_shop_money)));
        assertEquals(Arrays.asList("晨光文具", "鲜果时光"), column(transactions.contentList, R.id.tv_shop_name));
        assertEquals(Arrays.asList("1笔", "3笔"), column(transactions.contentList, R.id.tv_count));

        transactions.actionBar.getRightTextView().performClick();
        View range = popup().getContentView();
        pickDate(range.findViewById(R.id.stv_start_time), LocalDate.now().minusDays(1));
        pickDate(range.findViewById(R.id.stv_end_time), LocalDate.now());
        range.findViewById(R.id.btn_confirm).performClick();
        // Adding yesterday gives 6 orders and 1,021.50 + 300.00 + 58.00 = 1,379.50; 鲜果时光 becomes
        // 141.50 + 300.00 = 441.50, and 老街面馆 joins with 58.00, with the rows ordered by money.
        waitFor(() -> "共6笔 1,379.50元".equals(text(header, R.id.tv_shop_money)));
        assertEquals(Arrays.asList("晨光文具", "鲜果时光", "老街面馆"),
                column(transactions.contentList, R.id.tv_shop_name));
        assertEquals(Arrays.asList("880.00", "441.50", "58.00"), column(transactions.contentList, R.id.tv_shop_money));
    }

    @Test
    public void withdrawalsShowTheTeamsRecordsOfTheChosenDays() {
        ActWithdrawIncome withdrawals = open(income, income.findViewById(R.id.iv_order_tixian));
        View header = withdrawals.getHeaderLayout();
        // Today's 2 withdrawals total 978.20; adding yesterday later brings a third record of
        // 1,035.20 − 978.20 = 57.00 from 老街面馆.
        waitFor(() -> "共2笔 978.20元".equals(text(header, R.id.tv_shop_money)));
        assertEquals(Arrays.asList("鲜果时光", "晨光文具"), column(withdrawals.contentList, R.id.tv_shop_name));

        withdrawals.actionBar.getRightTextView().performClick();
        View range = popup().getContentView();
        pickDate(range.findViewById(R.id.stv_start_time), LocalDate.now().minusDays(1));
        // the popup's own check: no end date, nothing is asked for
        range.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择开始时间或结束时间", toast());
        // The popup stays open after the refused confirm, so the same content view is still used
        // when the end date is picked below.
        assertTrue(popup().isShowing());

        pickDate(range.findViewById(R.id.stv_end_time), LocalDate.now());
        range.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "共3笔 1,035.20元".equals(text(header, R.id.tv_shop_money)));
        assertEquals(Arrays.asList("鲜果时光", "晨光文具", "老街面馆"),
                column(withdrawals.contentList, R.id.tv_shop_name));
    }

    @Test
    public void merchantOrdersFollowTheFiltersAndOpenATradesDetail() {
        ActTranDetail transactions = open(income, income.findViewById(R.id.iv_order_list));
        // Today's range lists 2 merchants; 鲜果时光's 3 orders today appear under a single date group,
        // with the date written in basic ISO form (yyyyMMdd) and the count 共3笔.
        waitFor(() -> rows(transactions.contentList).size() == 2);
        ActMerOrderList orders = open(transactions, row(transactions.contentList, R.id.tv_shop_name, "鲜果时光"));
        waitFor(() -> column(orders.contentList, R.id.tv_collect_money).size() == 3);
        assertEquals(Arrays.asList(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)),
                column(orders.contentList, R.id.tv_record_time));
        assertEquals(Arrays.asList("共3笔"), column(orders.contentList, R.id.tv_record_count));

        // the filter: the merchant's scan device only (its popup is built when the merchant's devices have come)
        waitFor(() -> ReflectionHelpers.getField(orders, "selectPopup") != null);
        orders.actionBar.getRightTextView().performClick();
        View filter = popup().getContentView();
        RecyclerView groups = filter.findViewById(R.id.rcv_left);
        // The left list chooses the device group and the right list the device within it; keeping
        // only the scan box leaves its two orders, 1.5 and 20.0, and drops the 120.00 one.
        row(groups, R.id.tv_left_title, "扫码设备").performClick();
        RecyclerView devices = filter.findViewById(R.id.rcv_right);
        row(devices, R.id.tv_right_title, "扫码盒子").performClick();
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        waitFor(() -> column(orders.contentList, R.id.tv_collect_money).size() == 2);
        assertEquals(Arrays.asList("1.5", "20.0"), column(orders.contentList, R.id.tv_collect_money));

        // The 20.0 order's detail shows its number, merchant, pay way, device and status; its
        // settle money of 19.92 is 20.00 less 0.08.
        ActTradeContent trade = open(orders, row(orders.contentList, R.id.tv_collect_money, "20.0"));
        View detail = trade.getWindow().getDecorView();
        waitFor(() -> "T21013".equals(text(detail, R.id.tv_receiver_no)));
        assertEquals("鲜果时光", text(detail, R.id.tv_shop_name));
        assertEquals("微信", text(detail, R.id.tv_pay_type));
        assertEquals("SN21010002", text(detail, R.id.tv_device_no));
        assertEquals("交易成功", text(detail, R.id.tv_trade_status));
        assertEquals("19.92元", text(detail, R.id.stv_settle_money));
    }

    @Test
    public void resetDropsTheDevicesPickedInTheFilter() {
        ActTranDetail transactions = open(income, income.findViewById(R.id.iv_order_list));
        waitFor(() -> rows(transactions.contentList).size() == 2);
        ActMerOrderList orders = open(transactions, row(transactions.contentList, R.id.tv_shop_name, "鲜果时光"));
        waitFor(() -> column(orders.contentList, R.id.tv_collect_money).size() == 3);
        waitFor(() -> ReflectionHelpers.getField(orders, "selectPopup") != null);
        orders.actionBar.getRightTextView().performClick();
        View filter = popup().getContentView();
        row(filter.findViewById(R.id.rcv_left), R.id.tv_left_title, "扫码设备").performClick();
        row(filter.findViewById(R.id.rcv_right), R.id.tv_right_title, "扫码盒子").performClick();
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        waitFor(() -> column(orders.contentList, R.id.tv_collect_money).size() == 2);

        // reset clears the days too: all four of its orders, yesterday's 300.00 among them
        orders.actionBar.getRightTextView().performClick();
        // The views fetched from the first showing are clicked again, which relies on the popup
        // showing the same content view each time it opens.
        filter.findViewById(R.id.tv_filter_reset).performClick();
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        waitFor(() -> column(orders.contentList, R.id.tv_collect_money).size() == 4);
    }

    @Test
    public void aTradeOutsideTheTeamIsRefused() {
        // the trade detail screen as ActMerOrderList starts it, for another agent's order
        ActTradeContent trade = Robolectric.buildActivity(ActTradeContent.class,
                new Intent().putExtra("orderId", "O19010001")).setup().get();
        // The server answers with the not-found toast, and the receiver number field must not show
        // the refused order's number.
        waitFor(() -> "订单不存在".equals(toast()));
        assertFalse("O19010001".equals(text(trade.getWindow().getDecorView(), R.id.tv_receiver_no)));
    }
}
