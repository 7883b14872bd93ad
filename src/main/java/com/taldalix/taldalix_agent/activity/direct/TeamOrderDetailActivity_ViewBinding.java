/*
 * Binds TeamOrderDetailActivity's action bar and sixteen text views from source, and unbind nulls
 * each of them before dropping the target. By their ids, the text views fall into three groups:
 * today and month figures, two max comparisons, and yesterday figures with their one and
 * compare_weak variants. No click listeners are wired, so teardown is only field clearing.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class TeamOrderDetailActivity_ViewBinding<T extends TeamOrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the detail layout must contain all seventeen ids. The first
    // absent id stops binding with an IllegalStateException and leaves later fields unset.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    // Today's and this month's figures: money and num for both, plus a merchant count for today
    // only.
    target.tvMoneyToday = Utils.findRequiredViewAsType(source, R.id.tv_money_today, "field 'tvMoneyToday'", TextView.class);
    target.tvNumToday = Utils.findRequiredViewAsType(source, R.id.tv_num_today, "field 'tvNumToday'", TextView.class);
    target.tvMerchantNumToday = Utils.findRequiredViewAsType(source, R.id.tv_merchant_num_today, "field 'tvMerchantNumToday'", TextView.class);
    target.tvMoneyMonth = Utils.findRequiredViewAsType(source, R.id.tv_money_month, "field 'tvMoneyMonth'", TextView.class);
    target.tvNumMonth = Utils.findRequiredViewAsType(source, R.id.tv_num_month, "field 'tvNumMonth'", TextView.class);
    target.tvMaxMoneyCompare = Utils.findRequiredViewAsType(source, R.id.tv_max_money_compare, "field 'tvMaxMoneyCompare'", TextView.class);
    target.tvMaxNumCompare = Utils.findRequiredViewAsType(source, R.id.tv_max_num_compare, "field 'tvMaxNumCompare'", TextView.class);
    // Yesterday block: money, num and merchant each have three ids, total, one and compare_weak,
    // bound in that order.
    target.tvMoneyTotalYestoday = Utils.findRequiredViewAsType(source, R.id.tv_money_total_yestoday, "field 'tvMoneyTotalYestoday'", TextView.class);
    target.tvMoneyOneYestoday = Utils.findRequiredViewAsType(source, R.id.tv_money_one_yestoday, "field 'tvMoneyOneYestoday'", TextView.class);
    target.tvMoneyYestodayCompareWeak = Utils.findRequiredViewAsType(source, R.id.tv_money_yestoday_compare_weak, "field 'tvMoneyYestodayCompareWeak'", TextView.class);
    target.tvNumTotalYestoday = Utils.findRequiredViewAsType(source, R.id.tv_num_total_yestoday, "field 'tvNumTotalYestoday'", TextView.class);
    target.tvNumOneYestoday = Utils.findRequiredViewAsType(source, R.id.tv_num_one_yestoday, "field 'tvNumOneYestoday'", TextView.class);
    target.tvNumYestodayCompareWeak = Utils.findRequiredViewAsType(source, R.id.tv_num_yestoday_compare_weak, "field 'tvNumYestodayCompareWeak'", TextView.class);
    target.tvMerchantTotalYestoday = Utils.findRequiredViewAsType(source, R.id.tv_merchant_total_yestoday, "field 'tvMerchantTotalYestoday'", TextView.class);
    target.tvMerchantOneYestoday = Utils.findRequiredViewAsType(source, R.id.tv_merchant_one_yestoday, "field 'tvMerchantOneYestoday'", TextView.class);
    target.tvMerchantYestodayCompareWeak = Utils.findRequiredViewAsType(source, R.id.tv_merchant_yestoday_compare_weak, "field 'tvMerchantYestodayCompareWeak'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call before any field is touched, so a double teardown is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing follows the binding order field for field. A field added above needs a matching
    // null here, or the activity keeps that view after unbind.
    target.actionBar = null;
    target.tvMoneyToday = null;
    target.tvNumToday = null;
    target.tvMerchantNumToday = null;
    target.tvMoneyMonth = null;
    target.tvNumMonth = null;
    target.tvMaxMoneyCompare = null;
    target.tvMaxNumCompare = null;
    target.tvMoneyTotalYestoday = null;
    target.tvMoneyOneYestoday = null;
    target.tvMoneyYestodayCompareWeak = null;
    target.tvNumTotalYestoday = null;
    target.tvNumOneYestoday = null;
    target.tvNumYestodayCompareWeak = null;
    target.tvMerchantTotalYestoday = null;
    target.tvMerchantOneYestoday = null;
    target.tvMerchantYestodayCompareWeak = null;

    this.target = null;
  }
}
