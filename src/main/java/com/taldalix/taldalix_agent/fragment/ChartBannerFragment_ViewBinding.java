package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

/**
 * Binds eighteen TextViews. Money and merchant figures each have a value view and a hint view for
 * today, weak and mouth. Each merchant ..._add view also has its own hint.
 */
public class ChartBannerFragment_ViewBinding<T extends ChartBannerFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread. If an id is missing, or a view under it is not a TextView, the
   * constructor throws, naming the field.
   */
  @UiThread
  public ChartBannerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHintMoneyToday = Utils.findRequiredViewAsType(source, R.id.tv_hint_money_today, "field 'tvHintMoneyToday'", TextView.class);
    target.tvHintMoneyWeak = Utils.findRequiredViewAsType(source, R.id.tv_hint_money_weak, "field 'tvHintMoneyWeak'", TextView.class);
    target.tvHintMoneyMouth = Utils.findRequiredViewAsType(source, R.id.tv_hint_money_mouth, "field 'tvHintMoneyMouth'", TextView.class);
    target.tvHintMerchantToday = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_today, "field 'tvHintMerchantToday'", TextView.class);
    target.tvHintMerchantWeak = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_weak, "field 'tvHintMerchantWeak'", TextView.class);
    target.tvHintMerchantMouth = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_mouth, "field 'tvHintMerchantMouth'", TextView.class);
    target.tvMerchantTodayAdd = Utils.findRequiredViewAsType(source, R.id.tv_merchant_today_add, "field 'tvMerchantTodayAdd'", TextView.class);
    target.tvHintMerchantTodayAdd = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_today_add, "field 'tvHintMerchantTodayAdd'", TextView.class);
    target.tvMerchantWeakAdd = Utils.findRequiredViewAsType(source, R.id.tv_merchant_weak_add, "field 'tvMerchantWeakAdd'", TextView.class);
    target.tvHintMerchantWeakAdd = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_weak_add, "field 'tvHintMerchantWeakAdd'", TextView.class);
    target.tvMerchantMouthAdd = Utils.findRequiredViewAsType(source, R.id.tv_merchant_mouth_add, "field 'tvMerchantMouthAdd'", TextView.class);
    target.tvHintMerchantMouthAdd = Utils.findRequiredViewAsType(source, R.id.tv_hint_merchant_mouth_add, "field 'tvHintMerchantMouthAdd'", TextView.class);
    target.tvMoneyToday = Utils.findRequiredViewAsType(source, R.id.tv_money_today, "field 'tvMoneyToday'", TextView.class);
    target.tvMoneyWeak = Utils.findRequiredViewAsType(source, R.id.tv_money_weak, "field 'tvMoneyWeak'", TextView.class);
    target.tvMoneyMouth = Utils.findRequiredViewAsType(source, R.id.tv_money_mouth, "field 'tvMoneyMouth'", TextView.class);
    target.tvMerchantToday = Utils.findRequiredViewAsType(source, R.id.tv_merchant_today, "field 'tvMerchantToday'", TextView.class);
    target.tvMerchantWeak = Utils.findRequiredViewAsType(source, R.id.tv_merchant_weak, "field 'tvMerchantWeak'", TextView.class);
    target.tvMerchantMouth = Utils.findRequiredViewAsType(source, R.id.tv_merchant_mouth, "field 'tvMerchantMouth'", TextView.class);
  }

  /**
   * Subclasses that override this must call super. After it returns, all eighteen fields are null,
   * so code running later that reads them gets null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHintMoneyToday = null;
    target.tvHintMoneyWeak = null;
    target.tvHintMoneyMouth = null;
    target.tvHintMerchantToday = null;
    target.tvHintMerchantWeak = null;
    target.tvHintMerchantMouth = null;
    target.tvMerchantTodayAdd = null;
    target.tvHintMerchantTodayAdd = null;
    target.tvMerchantWeakAdd = null;
    target.tvHintMerchantWeakAdd = null;
    target.tvMerchantMouthAdd = null;
    target.tvHintMerchantMouthAdd = null;
    target.tvMoneyToday = null;
    target.tvMoneyWeak = null;
    target.tvMoneyMouth = null;
    target.tvMerchantToday = null;
    target.tvMerchantWeak = null;
    target.tvMerchantMouth = null;

    this.target = null;
  }
}
