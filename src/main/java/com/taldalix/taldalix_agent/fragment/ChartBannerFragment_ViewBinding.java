/*
 * Binds a chart banner fragment's eighteen text views, six groups of three labels for today, week
 * and month, and releases them on unbind. The constructor needs every listed id present in the
 * source layout and must run on the UI thread. unbind must follow exactly once, after which all of
 * the fragment's label fields are null.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class ChartBannerFragment_ViewBinding<T extends ChartBannerFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the guard in unbind relies on this to reject a second
   * call.
   */
  protected T target;

  @UiThread
  public ChartBannerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Several ids below are spelled differently from their field names, so the id and the field
    // cannot be matched by name alone. The quoted description carries the field name into the
    // error thrown when an id is missing or has the wrong class.
    target.hintMoneyToday = Utils.findRequiredViewAsType(source, R.id.tv_hint_money_today, "field 'hintMoneyToday'", TextView.class);
    target.hintMoneyWeek = Utils.findRequiredViewAsType(source, R.id.tv_hint_money_weak, "field 'hintMoneyWeek'", TextView.class);
    target.hintMoneyMonth = Utils.findRequiredViewAsType(source, R.id.tv_hint_money_mouth, "field 'hintMoneyMonth'", TextView.class);
    target.hintMerchantToday = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_today, "field 'hintMerchantToday'", TextView.class);
    target.hintMerchantWeek = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_weak, "field 'hintMerchantWeek'", TextView.class);
    target.hintMerchantMonth = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_mouth, "field 'hintMerchantMonth'", TextView.class);
    target.merchantTodayAdd = Utils.findRequiredViewAsType(source, R.id.tv_merchant_today_add, "field 'merchantTodayAdd'", TextView.class);
    target.hintMerchantTodayAdd = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_today_add, "field 'hintMerchantTodayAdd'", TextView.class);
    target.merchantWeekAdd = Utils.findRequiredViewAsType(source, R.id.tv_merchant_weak_add, "field 'merchantWeekAdd'", TextView.class);
    target.hintMerchantWeekAdd = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_weak_add, "field 'hintMerchantWeekAdd'", TextView.class);
    target.merchantMonthAdd = Utils.findRequiredViewAsType(source, R.id.tv_merchant_mouth_add, "field 'merchantMonthAdd'", TextView.class);
    target.hintMerchantMonthAdd = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_mouth_add, "field 'hintMerchantMonthAdd'", TextView.class);
    target.moneyToday = Utils.findRequiredViewAsType(source, R.id.tv_money_today, "field 'moneyToday'", TextView.class);
    target.moneyWeek = Utils.findRequiredViewAsType(source, R.id.tv_money_weak, "field 'moneyWeek'", TextView.class);
    target.moneyMonth = Utils.findRequiredViewAsType(source, R.id.tv_money_mouth, "field 'moneyMonth'", TextView.class);
    target.merchantToday = Utils.findRequiredViewAsType(source, R.id.tv_merchant_today, "field 'merchantToday'", TextView.class);
    target.merchantWeek = Utils.findRequiredViewAsType(source, R.id.tv_merchant_weak, "field 'merchantWeek'", TextView.class);
    target.merchantMonth = Utils.findRequiredViewAsType(source, R.id.tv_merchant_mouth, "field 'merchantMonth'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super so that all eighteen labels are released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled so the fragment stops holding text views from a
    // destroyed layout. A new label needs lines in both methods.
    target.hintMoneyToday = null;
    target.hintMoneyWeek = null;
    target.hintMoneyMonth = null;
    target.hintMerchantToday = null;
    target.hintMerchantWeek = null;
    target.hintMerchantMonth = null;
    target.merchantTodayAdd = null;
    target.hintMerchantTodayAdd = null;
    target.merchantWeekAdd = null;
    target.hintMerchantWeekAdd = null;
    target.merchantMonthAdd = null;
    target.hintMerchantMonthAdd = null;
    target.moneyToday = null;
    target.moneyWeek = null;
    target.moneyMonth = null;
    target.merchantToday = null;
    target.merchantWeek = null;
    target.merchantMonth = null;

    // Cleared last, so a second unbind call hits the guard above and throws.
    this.target = null;
  }
}
