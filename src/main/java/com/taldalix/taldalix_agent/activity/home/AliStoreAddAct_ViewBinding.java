/*
 * Binds AliStoreAddAct to its layout. The action bar and two edit fields become activity fields,
 * the address text view becomes both a field and a click target, and the next-step button gets
 * only a click listener. Both clicks go to the activity's onViewClicked, and unbind clears the
 * fields and removes both listeners.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AliStoreAddAct_ViewBinding<T extends AliStoreAddAct> implements Unbinder {
  protected T target;

  private View viewAddress;

  private View viewNextStep;

  @UiThread
  public AliStoreAddAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.aliAccountEdit = Utils.findRequiredViewAsType(source, R.id.et_ali, "field 'aliAccountEdit'", EditText.class);
    // The same view object becomes target.addressView and viewAddress, so one lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'addressView' and method 'onViewClicked'");
    // castView checks the view already found against TextView and throws if the layout uses
    // another class under this id.
    target.addressView = Utils.castView(view, R.id.tv_address, "field 'addressView'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Address and next-step taps reach the same handler, so onViewClicked must branch on the
        // id of v.
        target.onViewClicked(v);
      }
    });
    target.storeNameEdit = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'storeNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of unbind keep clearing
    // the activity, while a repeat call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.aliAccountEdit = null;
    target.addressView = null;
    target.storeNameEdit = null;

    // viewAddress is the same view as addressView. Nulling target.addressView above does not detach
    // its listener; this line does.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
